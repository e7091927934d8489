// Stand-in for the Baichuan trade SDK's AlibcResultType: a trade ended in the cart or in a payment.
package com.alibaba.baichuan.trade.biz.context;

public enum AlibcResultType {
    TYPECART, TYPEPAY
}

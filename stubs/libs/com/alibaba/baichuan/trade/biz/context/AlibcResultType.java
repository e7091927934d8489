// Stand-in for the Baichuan trade SDK's AlibcResultType: how a trade ended (in the cart or in a
// payment). No trade is reported here, so the app names none of its values and none is kept.
package com.alibaba.baichuan.trade.biz.context;

public enum AlibcResultType {
}

// Stand-in for the Baichuan trade SDK's AliPayResult: the order ids paid and not paid.
package com.alibaba.baichuan.trade.biz.alipay;

import java.util.List;

public class AliPayResult {
    public List<String> paySuccessOrders;
    public List<String> payFailedOrders;
}

// Stand-in for the Baichuan trade SDK's AlibcTradeResult: what a finished trade reports.
package com.alibaba.baichuan.trade.biz.context;

import com.alibaba.baichuan.trade.biz.alipay.AliPayResult;

public class AlibcTradeResult {
    public AlibcResultType resultType;
    public AliPayResult payResult;
}

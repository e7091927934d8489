/*
 * Receives trade results from Baichuan pages and only logs them: a success with the result
 * object's string form, a failure with its code and message.
 */
package com.milefen.activity;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.milefen.utils.LogUtils;

/**
 * 百川打开页面的交易回调，只记录日志
 */
public class TradeCallback implements AlibcTradeCallback {

    @Override
    public void onTradeSuccess(AlibcTradeResult tradeResult) {
        LogUtils.log("TradeCallback", "onTradeSuccess " + tradeResult);
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.log("TradeCallback", "onFailure " + code + " " + msg);
    }
}

// Stand-in for the Baichuan trade SDK's AlibcShowParams. AlibcTrade.show here opens in the WebView
// when one is given and through an ACTION_VIEW intent otherwise, whatever the open type.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    public AlibcShowParams(OpenType openType, boolean isClose) {
    }
}

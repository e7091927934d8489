// Stand-in for the Alibaba Baichuan trade SDK's AlibcTradeSDK, which can't be had: there is nothing
// to set up, so init reports success; the settings only concern the real SDK's own backend.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

public class AlibcTradeSDK {

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        callback.onSuccess();
    }

    public static void setShouldUseAlipay(boolean shouldUseAlipay) {
    }

    public static void setSyncForTaoke(boolean syncForTaoke) {
    }

    public static void setTaokeParams(AlibcTaokeParams taokeParams) {
    }

    /** (sic, the SDK's spelling) Releases the SDK; this stand-in holds nothing. */
    public static void destory() {
    }
}

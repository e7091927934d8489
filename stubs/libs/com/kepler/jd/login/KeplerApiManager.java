// Stand-in for JD Kepler's KeplerApiManager (com.kepler.jd.login), which can't be had: there is
// nothing to set up, so init reports success.
package com.kepler.jd.login;

import android.app.Application;

import com.kepler.jd.Listener.AsyncInitListener;

public class KeplerApiManager {

    public static void asyncInitSdk(Application application, String appKey, String keySecret, AsyncInitListener listener) {
        listener.onSuccess();
    }
}

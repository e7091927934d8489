// Stand-in for JD Kepler's AsyncInitListener (com.kepler.jd.Listener): the outcome of the SDK's init.
package com.kepler.jd.Listener;

public interface AsyncInitListener {
    void onSuccess();

    void onFailure();
}

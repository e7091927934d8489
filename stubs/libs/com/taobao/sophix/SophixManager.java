// Stand-in for Aliyun hot fix (com.taobao.sophix.SophixManager), which can't be had: there is no
// patch server, so a patch query reports "no new patch" and nothing is ever loaded.
package com.taobao.sophix;

import android.app.Application;
import android.os.Process;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {
    /** Status code: the server has no new patch. */
    private static final int CODE_REQ_NOPATCH = 6;
    private static final SophixManager INSTANCE = new SophixManager();
    private PatchLoadStatusListener listener;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application application) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        return this;
    }

    public SophixManager setAesKey(String aesKey) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
    }

    public void queryAndLoadNewPatch() {
        if (listener != null) {
            listener.onLoad(0, CODE_REQ_NOPATCH, "no new patch", 0);
        }
    }

    /** Ends the process (so that a loaded patch takes effect on the next start). */
    public void killProcessSafely() {
        Process.killProcess(Process.myPid());
    }
}

// Stand-in for Aliyun hot fix's PatchLoadStatusListener: the outcome of a patch query or load.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}

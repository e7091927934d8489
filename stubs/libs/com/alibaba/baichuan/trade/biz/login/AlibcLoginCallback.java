// Stand-in for the Baichuan SDK's AlibcLoginCallback: the outcome of a Taobao login or logout.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int code);

    void onFailure(int code, String msg);
}

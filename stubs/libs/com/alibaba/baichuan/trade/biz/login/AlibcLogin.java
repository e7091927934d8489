// Stand-in for the Baichuan SDK's Taobao login (AlibcLogin), which can't be had: login and logout
// report success.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(AlibcLoginCallback callback) {
        callback.onSuccess(0);
    }

    public void logout(AlibcLoginCallback callback) {
        callback.onSuccess(0);
    }
}

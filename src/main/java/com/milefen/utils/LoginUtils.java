package com.milefen.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.milefen.activity.LoginActivity;

/**
 * The app login (a stored user id) and the Taobao authorization (the stored TAOBAO_AUTH flag).
 */
public class LoginUtils {

    public static boolean isNotLoggedIn(Context context) {
        return TextUtils.isEmpty(SpUtils.getString(context, AppConstants.USER_ID, ""));
    }

    public static void toLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static boolean isTaobaoAuthorized(Context context) {
        return "true".equals(SpUtils.getString(context, AppConstants.TAOBAO_AUTH, ""));
    }

    /** Runs the Taobao login; on success the authorization is stored (Settings can revoke it). */
    public static void authorizeTaobao(final Context context) {
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code) {
                SpUtils.putString(context, AppConstants.TAOBAO_AUTH, "true");
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.log("淘宝授权失败", code + " " + msg);
            }
        });
    }
}

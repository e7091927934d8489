/*
 * Collects the new phone and its SMS code in SimpleFormActivity's shared fields and posts them
 * with the stored user id and token. On success it broadcasts "tuichu" and empties the stored
 * token, user id and phone, so the user has to sign in again.
 */
package com.milefen.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.milefen.bean.EventBean;
import com.milefen.utils.AppConstants;
import com.milefen.utils.SpUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 更换手机号, step 2: the new phone and the code sent to it. Success logs out as GaiMiActivity
 * does, which also closes step 1.
 */
public class GaiPhone2Activity extends SimpleFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle("更换手机号");
        // field1 gets the phone keypad and field2 gets the number pad.
        show(field1, "请输入新手机号").setInputType(InputType.TYPE_CLASS_PHONE);
        show(field2, "请输入验证码").setInputType(InputType.TYPE_CLASS_NUMBER);
        show(codeButton, "获取验证码").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        show(submitButton, "确定").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePhone();
            }
        });
    }

    /**
     * Checks only that both fields are non-empty, phone first, and leaves the server to validate
     * the number and the code. If either field is empty it shows a toast and sends nothing.
     */
    private void changePhone() {
        if (TextUtils.isEmpty(text(field1))) {
            toast("请输入手机号");
        } else if (TextUtils.isEmpty(text(field2))) {
            toast("请输入正确验证码");
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("user_id", SpUtils.getString(this, AppConstants.USER_ID, ""));
            map.put("token_text", SpUtils.getString(this, AppConstants.TOKEN, ""));
            map.put("user_phone", text(field1));
            map.put("user_code", text(field2));
            post(AppConstants.URL_CHANGE_PHONE, map, new OnSuccess() {
                @Override
                public void onSuccess(JSONObject result) {
                    // The event goes out before the stored values are emptied, so a subscriber
                    // that runs within post still sees the old user id and token.
                    EventBus.getDefault().post(new EventBean("tuichu"));
                    toast(result.optString("result_message") + ",请重新登录");
                    // Empty strings, not removal, mark the user as logged out, matching the ""
                    // defaults that the reads above use.
                    SpUtils.putString(GaiPhone2Activity.this, AppConstants.TOKEN, "");
                    SpUtils.putString(GaiPhone2Activity.this, AppConstants.USER_ID, "");
                    SpUtils.putString(GaiPhone2Activity.this, AppConstants.USER_PHONE, "");
                    finish();
                }
            });
        }
    }
}

/*
 * Signs the user in with phone, password and an optional SMS code, using SimpleFormActivity's
 * shared fields. On success it stores the user id, token, phone and login state, broadcasts
 * "denglu" and closes. The code button hands off to sendCode, and the 忘记密码 link opens
 * GaiMiActivity in forgot-password mode.
 */
package com.milefen.activity;

import android.content.Intent;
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
 * 登录: phone and password, checked by the backend, which registers a phone it does not know
 * when the SMS code sent to it comes along (result_data.is_register 1).
 */
public class LoginActivity extends SimpleFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle("登录");
        show(field1, "请输入手机号").setInputType(InputType.TYPE_CLASS_PHONE);
        // The password variation masks the input, and it only takes effect when combined with
        // TYPE_CLASS_TEXT.
        show(field3, "请输入密码").setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        show(field2, "新用户注册请输入验证码").setInputType(InputType.TYPE_CLASS_NUMBER);
        show(codeButton, "获取验证码").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        show(submitButton, "登录").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        show(linkText, "忘记密码？").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, GaiMiActivity.class).putExtra(AppConstants.PWD_TYPE, "wjpwd"));
            }
        });
    }

    /**
     * Only phone and password are required. The code field is sent even when empty, leaving the
     * server to decide whether it is needed.
     */
    private void login() {
        final String phone = text(field1);
        String pwd = text(field3);
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号");
        } else if (TextUtils.isEmpty(pwd)) {
            toast("请输入密码");
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("user_phone", phone);
            map.put("user_password", pwd);
            map.put("user_code", text(field2));
            // A device id that was never set is sent as an empty string rather than left out.
            map.put("device_id", SpUtils.getString(this, AppConstants.DEVICE_ID, ""));
            post(AppConstants.URL_LOGIN, map, new OnSuccess() {
                @Override
                public void onSuccess(JSONObject result) throws Exception {
                    JSONObject data = result.getJSONObject("result_data");
                    SpUtils.putString(LoginActivity.this, AppConstants.USER_ID, data.getString("user_id"));
                    SpUtils.putString(LoginActivity.this, AppConstants.TOKEN, data.getString("token"));
                    SpUtils.putString(LoginActivity.this, AppConstants.USER_PHONE, phone);
                    // LOGIN_STATE is stored as the string "true", so code that reads it must
                    // compare strings.
                    SpUtils.putString(LoginActivity.this, AppConstants.LOGIN_STATE, "true");
                    // optInt gives 0 when is_register is absent, so only an explicit 1 sets the
                    // flag; nothing here ever clears it.
                    if (data.optInt("is_register") == 1) {
                        // NewHomeFragment asks for the after-login popup once it sees this.
                        SpUtils.putString(LoginActivity.this, AppConstants.KEY_REGISTER_STATE, "zhuce");
                    }
                    toast(result.optString("result_message"));
                    // The event goes out after all values are stored, so subscribers already see
                    // the new user id and token.
                    EventBus.getDefault().post(new EventBean("denglu"));
                    finish();
                }
            });
        }
    }
}

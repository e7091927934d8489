/*
 * Sets up SimpleFormActivity's shared fields according to the type read in onCreate. On submit it
 * validates them and posts the user id with that type's fields to its endpoint. On success it
 * shows the server message, posts a refresh event for the nickname and Alipay types, and closes.
 * Any type other than "name" or "zfb", null included, gets the feedback form.
 */
package com.milefen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.milefen.bean.EventBean;
import com.milefen.utils.AppConstants;
import com.milefen.utils.SpUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * One form for three jobs, chosen by BIND_TYPE_KEY: "name" changes the nickname ("info_nick" is
 * the current one), "zfb" binds an Alipay account with its real name, "yijian" sends feedback.
 */
public class BoundActivity extends SimpleFormActivity {

    /**
     * Read once in onCreate and used again by submit, so both methods take the same branch.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra(AppConstants.BIND_TYPE_KEY);
        if ("name".equals(type)) {
            setScreenTitle("修改昵称");
            // The nickname field is prefilled; a missing "info_nick" extra leaves it empty.
            show(field1, "请输入昵称").setText(getIntent().getStringExtra("info_nick"));
        } else if ("zfb".equals(type)) {
            setScreenTitle("绑定支付宝");
            show(field1, "请输入支付宝账号");
            show(field2, "请输入真实姓名");
        } else {
            setScreenTitle("意见反馈");
            // Feedback gets at least four lines so there is room for a longer message.
            show(field1, "请输入您的意见或建议").setMinLines(4);
        }
        show(submitButton, "提交").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        HashMap<String, Object> map = new HashMap<>();
        // user_id comes from preferences and is "" if nobody has signed in.
        map.put("user_id", SpUtils.getString(this, AppConstants.USER_ID, ""));
        String url;
        // Declared final so the success callback can read it; null marks feedback, which posts no
        // event.
        final String event;
        if ("name".equals(type)) {
            if (TextUtils.isEmpty(text(field1))) {
                toast("请输入昵称");
                return;
            }
            map.put("nickname", text(field1));
            url = AppConstants.URL_CHANGE_NICKNAME;
            event = "syshuaxin";
        } else if ("zfb".equals(type)) {
            if (TextUtils.isEmpty(text(field1)) || TextUtils.isEmpty(text(field2))) {
                toast("请输入支付宝账号和真实姓名");
                return;
            }
            map.put("alipaynum", text(field1));
            map.put("real_name", text(field2));
            url = AppConstants.URL_BIND_ALIPAY;
            event = "zfbshuaxin";
        } else {
            if (TextUtils.isEmpty(text(field1))) {
                toast("请输入反馈内容");
                return;
            }
            map.put("content", text(field1));
            url = AppConstants.URL_FEEDBACK;
            event = null;
        }
        // Nothing is sent unless the chosen branch passed its check; each failing check returns
        // right after its toast.
        post(url, map, new OnSuccess() {
            @Override
            public void onSuccess(JSONObject result) {
                toast(result.optString("result_message"));
                if (event != null) {
                    EventBus.getDefault().post(new EventBean(event));
                }
                finish();
            }
        });
    }
}

/*
 * Moves an amount from the wallet into the balance. onCreate shows the balance from the "yue"
 * extra, an amount field and a submit button. transfer posts the amount through
 * SimpleFormActivity.post. On success it shows the server's message, posts a "tixiantongzhi"
 * EventBean on the default EventBus for any subscribers, and closes the screen.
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
 * 提现到余额: shows the balance ("yue") and moves the amount typed to the available balance. The
 * backend checks the amount; "tixianstate" (0 from the wallet) goes with it as the source.
 */
public class TiXianDaoYueActivity extends SimpleFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle("提现到余额");
        String yue = getIntent().getStringExtra("yue");
        // The info line stays hidden when the extra is absent or empty.
        if (!TextUtils.isEmpty(yue)) {
            show(infoText, "可提现金额：" + yue + "元");
        }
        // Number input with a decimal flag accepts amounts such as 12.50; no range or format check
        // happens here.
        show(field1, "请输入提现金额").setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        show(submitButton, "确认提现").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transfer();
            }
        });
    }

    private void transfer() {
        // Only emptiness is checked here; the trimmed text is sent as typed.
        if (TextUtils.isEmpty(text(field1))) {
            toast("请输入提现金额");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", SpUtils.getString(this, AppConstants.USER_ID, ""));
        // Without the extra, the type sent is 0.
        map.put("type", getIntent().getIntExtra("tixianstate", 0));
        map.put("money", text(field1));
        post(AppConstants.URL_TO_BALANCE, map, new OnSuccess() {
            @Override
            public void onSuccess(JSONObject result) {
                toast(result.optString("result_message"));
                EventBus.getDefault().post(new EventBean("tixiantongzhi"));
                finish();
            }
        });
    }
}

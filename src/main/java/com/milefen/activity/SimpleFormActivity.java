package com.milefen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.milefen.R;
import com.milefen.utils.AppConstants;
import com.milefen.utils.CountDownButtonHelper;
import com.milefen.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * Base of the plain screens on layout activity_simple_form: a title with a back button, an info
 * text, three fields (the code field with a code button), a submit button and a link, all hidden until
 * a screen shows the ones it uses.
 */
public abstract class SimpleFormActivity extends BaseActivity {

    protected TextView infoText;
    protected EditText field1;
    protected EditText field2;
    protected EditText field3;
    protected Button codeButton;
    protected Button submitButton;
    protected TextView linkText;
    private Gson gson = new Gson();

    /** Called with the decoded answer when result_code is 200. */
    protected interface OnSuccess {
        void onSuccess(JSONObject result) throws Exception;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_form);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        infoText = (TextView) findViewById(R.id.form_info);
        field1 = (EditText) findViewById(R.id.form_field1);
        field2 = (EditText) findViewById(R.id.form_field2);
        field3 = (EditText) findViewById(R.id.form_field3);
        codeButton = (Button) findViewById(R.id.form_code_button);
        submitButton = (Button) findViewById(R.id.form_submit);
        linkText = (TextView) findViewById(R.id.form_link);
    }

    protected void setScreenTitle(String title) {
        ((TextView) findViewById(R.id.title_text)).setText(title);
    }

    /** Shows the view with the text (a hint for a field) and returns it. */
    protected <T extends TextView> T show(T view, String text) {
        view.setVisibility(View.VISIBLE);
        if (view instanceof EditText) {
            view.setHint(text);
        } else {
            view.setText(text);
        }
        return view;
    }

    protected String text(EditText field) {
        return field.getText().toString().trim();
    }

    protected void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** Sends a code to the phone in field1 and counts down on the code button. */
    protected void sendCode() {
        if (TextUtils.isEmpty(text(field1))) {
            toast("请输入正确的手机号");
            return;
        }
        CountDownButtonHelper helper = new CountDownButtonHelper(codeButton, "获取验证码", 60, 1);
        helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void onFinish() {
                codeButton.setText("重新获取验证码");
            }
        });
        helper.start();
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_phone", text(field1));
        post(AppConstants.URL_GET_CODE, map, new OnSuccess() {
            @Override
            public void onSuccess(JSONObject result) {
            }
        });
    }

    /**
     * Posts the map as a JSON body; a 200 answer goes to onSuccess, any other shows its
     * result_message.
     */
    protected void post(String url, Map<String, Object> body, final OnSuccess onSuccess) {
        showLoading();
        OkHttpUtils.postString().url(url).content(gson.toJson(body))
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                LogUtils.log("onError", "" + e.getMessage());
                Toast.makeText(SimpleFormActivity.this, R.string.onError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                try {
                    String content = new String(response.getBytes("ISO-8859-1"), "utf-8");
                    JSONObject result = new JSONObject(content);
                    if (result.getInt("result_code") == 200) {
                        onSuccess.onSuccess(result);
                    } else {
                        toast(result.optString("result_message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

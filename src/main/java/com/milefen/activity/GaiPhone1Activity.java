/*
 * Confirms the stored phone number with a verification code before opening GaiPhone2Activity.
 * onCreate shows the stored number masked, disables the next button and opens a dialog whose
 * cancel button closes the page. A 200 reply to the code request enables the next button. The next
 * button then posts the code for checking, and a 200 reply opens GaiPhone2Activity. The page is
 * registered on EventBus from onCreate to onDestroy and finishes when a "tuichu" event arrives.
 */
package com.milefen.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.milefen.R;
import com.milefen.bean.EventBean;
import com.milefen.bean.YzmDate;
import com.milefen.utils.AppConstants;
import com.milefen.utils.CountDownButtonHelper;
import com.milefen.utils.LogUtils;
import com.milefen.utils.SpUtils;
import com.milefen.view.ClearEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 这是更换手机号里面的更换手机号 页面
 */

public class GaiPhone1Activity extends BaseActivity {

    @BindView(R.id.gaiphone1_btimg_back)
    ImageView gaiphone1BtimgBack;
    @BindView(R.id.gaiphone1_text_bdphone)
    TextView gaiphone1TextBdphone;
    @BindView(R.id.gaiphone1_bt_hqyzm)
    Button gaiphone1BtHqyzm;
    @BindView(R.id.gaiphone1_ed_yzm)
    ClearEditText gaiphone1EdYzm;
    @BindView(R.id.gaiphone1_bt_next)
    Button gaiphone1BtOk;
    /**
     * Set once in showMaskedPhone from USER_PHONE and used unmasked by both requests.
     */
    private String phone;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gai_phone1);
        ButterKnife.bind(this);
        // Registration has to come before any "tuichu" event is posted for this page to receive
        // it; onDestroy undoes it.
        EventBus.getDefault().register(this);
        //显示遮盖后的手机号
        showMaskedPhone();
        //提醒更换手机号成功后会退出登录
        showWarningDialog();
    }

    /***************************************************
     * 显示遮盖后的手机号
     **************************************************/
    private void showMaskedPhone() {
        phone = SpUtils.getString(GaiPhone1Activity.this, AppConstants.USER_PHONE, "");
        // Keeps the first three characters and everything from index 7 on, so "12345678901"
        // becomes "123****8901". The stored value needs at least 7 characters, or substring
        // throws.
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        gaiphone1TextBdphone.setText("手机号：" + masked);

        //下一步按钮禁用
        gaiphone1BtOk.setEnabled(false);
        // color_btbg_e7 marks the disabled state; the 200 branch of the code request replaces it
        // with yellow_bt_shape.
        gaiphone1BtOk.setBackgroundColor(getResources().getColor(R.color.color_btbg_e7));
    }

    /***************************************************
     * 显示提示信息引导功能-提醒
     **************************************************/
    private void showWarningDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("更换手机号成功后会退出登录，请确定是否继续？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Confirming only closes the dialog and leaves the page open for the code steps.
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Cancelling closes the whole page, not just the dialog.
                GaiPhone1Activity.this.finish();
            }
        });
        builder.show();
    }

    /**
     * Delivered on the main thread; any message other than "tuichu" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        if (event.getMsg().equals("tuichu")) {
            finish();
        }
    }

    @OnClick({R.id.gaiphone1_btimg_back, R.id.gaiphone1_bt_hqyzm, R.id.gaiphone1_bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gaiphone1_btimg_back:
                finish();
                break;
            case R.id.gaiphone1_bt_hqyzm:
                //获取验证码
                CountDownButtonHelper countDownHelper = new CountDownButtonHelper(gaiphone1BtHqyzm, "获取验证码", 60, 1);
                countDownHelper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        gaiphone1BtHqyzm.setText("重新获取验证码");
                    }
                });
                // The countdown starts whatever the outcome, and the next button stays disabled
                // until a 200 reply arrives.
                countDownHelper.start();
                HashMap map = new HashMap();
                // The number comes from preferences, not from any input on this page.
                map.put("user_phone", phone);
                OkHttpUtils.postString().url(AppConstants.URL_GET_CODE).content(gson.toJson(map))
                        .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(GaiPhone1Activity.this, R.string.onError, Toast.LENGTH_SHORT).show();
                    }

                    public void handleResponse(String res, int id) {
                        if (res != null) {
                            try {
                                String content = new String(res.getBytes("ISO-8859-1"), "utf-8");
                                LogUtils.log("修改手机号获取验证码返回数据", content);
                                YzmDate yzmDate = gson.fromJson(content, YzmDate.class);
                                if (yzmDate.getResult_code() == 200) {
                                    // Only a successful code request enables the next button, so
                                    // the check request below cannot be sent before a code was
                                    // issued.
                                    gaiphone1BtOk.setEnabled(true);
                                    gaiphone1BtOk.setBackground(getResources().getDrawable(R.drawable.yellow_bt_shape));
                                } else {
                                    Toast.makeText(GaiPhone1Activity.this, yzmDate.getResult_message(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // An empty or non-JSON body counts as an error.
                                e.printStackTrace();
                                Toast.makeText(GaiPhone1Activity.this, R.string.onError, Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });
                break;
            case R.id.gaiphone1_bt_next:
                // The code is not trimmed, and when it is empty the click does nothing and shows
                // no toast.
                String yzm = gaiphone1EdYzm.getText().toString();
                if (!TextUtils.isEmpty(yzm)) {
                    // The check body holds the stored phone, the stored user_id (empty if missing)
                    // and the typed code.
                    HashMap checkParams = new HashMap();
                    checkParams.put("user_phone", phone);
                    checkParams.put("user_id", SpUtils.getString(GaiPhone1Activity.this, AppConstants.USER_ID, ""));
                    checkParams.put("user_code", yzm);
                    OkHttpUtils.postString().url(AppConstants.URL_PHONE_CHECK_CODE).content(gson.toJson(checkParams))
                            .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(GaiPhone1Activity.this, R.string.onError, Toast.LENGTH_SHORT).show();
                        }

                        public void handleResponse(String res, int id) {
                            if (res != null) {
                                try {
                                    String content = new String(res.getBytes("ISO-8859-1"), "utf-8");
                                    LogUtils.log("修改手机号确定返回数据", content);
                                    YzmDate yzmDate = gson.fromJson(content, YzmDate.class);
                                    // Both outcomes show the server message, but only 200 opens
                                    // GaiPhone2Activity; this page stays underneath until a
                                    // "tuichu" event or the back button closes it.
                                    if (yzmDate.getResult_code() == 200) {
                                        Toast.makeText(GaiPhone1Activity.this, yzmDate.getResult_message(), Toast.LENGTH_SHORT).show();
                                        startActivity(new Intent(GaiPhone1Activity.this, GaiPhone2Activity.class));
                                    } else {
                                        Toast.makeText(GaiPhone1Activity.this, yzmDate.getResult_message(), Toast.LENGTH_SHORT).show();
                                    }

                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });


                }

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in onCreate so the bus no longer holds a reference to the
        // destroyed page.
        EventBus.getDefault().unregister(this);
    }
}

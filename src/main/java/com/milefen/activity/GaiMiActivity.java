/*
 * Collects a verification code and a new password entered twice, checks them on the device and
 * posts them as JSON to one of two password endpoints. The endpoint is chosen by the PWD_TYPE
 * intent extra. onCreate stores that extra in type, and both click paths read type again to decide
 * where the phone number comes from: the stored USER_PHONE for "gaimi", or the wjpwdEdNum field
 * for "wjpwd". The code button starts a countdown and requests a code. The save button checks the
 * input in a fixed order before it sends anything. A 200 reply to the save request posts a
 * "tuichu" event, blanks the stored session values and closes the page.
 */
package com.milefen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改密码 / 忘记密码页面
 */
public class GaiMiActivity extends BaseActivity {


    /**
     * ButterKnife.bind in onCreate fills the views below, so they are null before that call and
     * again after the binding is cleared.
     */
    @BindView(R.id.gaimi_btimg_back)
    ImageView gaimiBtimgBack;
    @BindView(R.id.gaimi_ed_yzm)
    ClearEditText gaimiEdYzm;
    @BindView(R.id.gaimi_bt_hqyzm)
    Button gaimiBtHqyzm;
    @BindView(R.id.gaimi_ed_pwd)
    ClearEditText gaimiEdPwd;
    @BindView(R.id.gaimi_ed_pwdto)
    ClearEditText gaimiEdPwdto;
    @BindView(R.id.gaimi_bt_save)
    Button gaimiBtSave;
    @BindView(R.id.gaimi_text_zhuyi)
    TextView gaimiTextZhuyi;
    @BindView(R.id.gaimi_rl_pro)
    RelativeLayout gaimiRlPro;
    @BindView(R.id.gaimi_text_title)
    TextView gaimiTextTitle;
    /**
     * The phone input is shown only for the "wjpwd" type; for "gaimi" it is hidden and the phone
     * comes from preferences instead.
     */
    @BindView(R.id.wjpwd_ed_num)
    ClearEditText wjpwdEdNum;
    @BindView(R.id.shouzhi_pro)
    ProgressBar shouzhiPro;
    /**
     * Each click sets this again from type; if type matches neither value, it keeps whatever an
     * earlier click stored, and it starts as null.
     */
    private String phone;
    /**
     * The same Gson instance serialises request maps and parses both kinds of reply into YzmDate.
     */
    private Gson gson = new Gson();
    private String type;//用来区分修改密码还是忘记密码
    private String apiUrl;//根据“修改密码”和“忘记密码”选择不同的接口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gai_mi);
        // Binding must follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        // A missing or empty extra leaves the title and the phone field as the layout defines
        // them, and neither click branch then assigns phone or apiUrl.
        type = getIntent().getStringExtra(AppConstants.PWD_TYPE);
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("gaimi")) {
                wjpwdEdNum.setVisibility(View.GONE);
                gaimiTextTitle.setText("修改登录密码");
            } else if (type.equals("wjpwd")) {
                wjpwdEdNum.setVisibility(View.VISIBLE);
                gaimiTextTitle.setText("忘记登录密码");

            }
        }

    }


    @OnClick({R.id.gaimi_btimg_back, R.id.gaimi_bt_hqyzm, R.id.gaimi_bt_save})
    public void onViewClicked(View view) {
        // All three bound buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.gaimi_btimg_back:
                finish();
                break;
            case R.id.gaimi_bt_hqyzm:
                // The phone source depends on type in the same way as in the save branch below, so
                // both requests use the same number.
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("gaimi")) {
                        phone = SpUtils.getString(GaiMiActivity.this, AppConstants.USER_PHONE, "");
                    } else if (type.equals("wjpwd")) {
                        phone = wjpwdEdNum.getText().toString().trim();
                    }
                }
                // Only emptiness is checked here; a typed number of any length or format is sent
                // for a code.
                if (!TextUtils.isEmpty(phone)) {
                    //获取验证码
                    CountDownButtonHelper countDownHelper = new CountDownButtonHelper(gaimiBtHqyzm, "获取验证码", 60, 1);
                    countDownHelper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            gaimiBtHqyzm.setText("重新获取验证码");
                        }
                    });
                    // The countdown starts before the request goes out, so the button counts down
                    // even when the request later fails.
                    countDownHelper.start();
                    // The code request body is just {"user_phone": phone}, serialised by Gson.
                    HashMap map = new HashMap();
                    map.put("user_phone", phone);
                    OkHttpUtils.postString().url(AppConstants.URL_GET_CODE).content(gson.toJson(map))
                            .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(GaiMiActivity.this, R.string.onError, Toast.LENGTH_SHORT).show();
                        }

                        // This is not an override; onResponse forwards to it, and a null body is
                        // ignored with no message.
                        public void handleResponse(String res, int id) {
                            if (res != null) {
                                try {
                                    // Each char becomes one byte, and those bytes are decoded as
                                    // UTF-8, so a body that was read as ISO-8859-1 gets its real
                                    // characters back.
                                    String utf8 = new String(res.getBytes("ISO-8859-1"), "utf-8");
                                    YzmDate yzmDate = gson.fromJson(utf8, YzmDate.class);
                                    // Success shows nothing here; only a non-200 result shows the
                                    // server message. An empty or non-JSON body counts as an error.
                                    if (yzmDate.getResult_code() != 200) {
                                        Toast.makeText(GaiMiActivity.this, yzmDate.getResult_message(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(GaiMiActivity.this, R.string.onError, Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                    });
                } else {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.gaimi_bt_save:
                // apiUrl and phone are chosen together: "gaimi" pairs URL_CHANGE_PWD with the
                // stored phone, and "wjpwd" pairs URL_FORGET_PWD with the typed one.
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("gaimi")) {
                        apiUrl = AppConstants.URL_CHANGE_PWD;
                        phone = SpUtils.getString(GaiMiActivity.this, AppConstants.USER_PHONE, "");
                    } else if (type.equals("wjpwd")) {
                        apiUrl = AppConstants.URL_FORGET_PWD;
                        phone = wjpwdEdNum.getText().toString().trim();
                    }
                }

                // All three inputs are trimmed, so the length limits below count characters after
                // leading and trailing spaces are removed.
                String yzm = gaimiEdYzm.getText().toString().trim();
                String pwd = gaimiEdPwd.getText().toString().trim();
                String pwdTo = gaimiEdPwdto.getText().toString().trim();
                // The checks run in the order phone, code, then passwords, and only the first
                // failure is reported.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(yzm)) {
                    Toast.makeText(this, "请输入正确验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // If either password box is empty, the 请输入密码 toast is shown; both must be
                    // filled before any length is checked.
                    if (!TextUtils.isEmpty(pwdTo) && !TextUtils.isEmpty(pwd)) {
                        // Both entries must be 6 to 16 characters long. For example, a 5-character
                        // pwd fails here even when pwdTo is valid, and a 17-character one reaches
                        // the next branch.
                        if (pwdTo.length() < 6 || pwd.length() < 6) {
                            Toast.makeText(this, "密码不能小于6位", Toast.LENGTH_SHORT).show();

                        } else if (pwdTo.length() > 16 || pwd.length() > 16) {
                            // Only the too-long case turns the note red; a later attempt within
                            // range sets it back to color_text_999999.
                            gaimiTextZhuyi.setTextColor(getResources().getColor(R.color.red));
                            Toast.makeText(this, "密码不能大于16位", Toast.LENGTH_SHORT).show();
                        } else {
                            gaimiTextZhuyi.setTextColor(getResources().getColor(R.color.color_text_999999));
                            // Equality is compared only once both lengths are in range.
                            if (!pwd.equals(pwdTo)) {
                                Toast.makeText(this, "两次密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
                            } else {
                                // The overlay and the loading indicator shown here are hidden
                                // again in onError, in both result branches and for a body
                                // that can't be read.
                                gaimiRlPro.setVisibility(View.VISIBLE);
                                //接口请求
                                HashMap map = new HashMap();
                                // Besides phone, password and code, the body carries device_id,
                                // user_id and token_text from preferences; any that are missing
                                // are sent as empty strings.
                                map.put("user_phone", phone);
                                map.put("user_password", pwd);
                                map.put("user_code", yzm);
                                map.put("device_id", SpUtils.getString(GaiMiActivity.this, AppConstants.DEVICE_ID, ""));
                                map.put("user_id", SpUtils.getString(GaiMiActivity.this, AppConstants.USER_ID, ""));
                                map.put("token_text", SpUtils.getString(GaiMiActivity.this, AppConstants.TOKEN, ""));

                                // showLoading comes from BaseActivity and is paired with each
                                // dismissLoading call below.
                                showLoading();
                                OkHttpUtils.postString().url(apiUrl).content(gson.toJson(map))
                                        .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        handleResponse(response, id);

                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        LogUtils.log("qwe", e.toString());
                                        gaimiRlPro.setVisibility(View.GONE);
                                        dismissLoading();
                                        Toast.makeText(GaiMiActivity.this, "服务器自己玩去了，请稍后重试", Toast.LENGTH_SHORT).show();
                                    }

                                    // This is not an override; onResponse forwards to it, and a
                                    // null body leaves the overlay and loading indicator showing.
                                    public void handleResponse(String res, int id) {
                                        if (res != null) {
                                            try {
                                                String content = new String(res.getBytes("ISO-8859-1"), "utf-8");
                                                LogUtils.log("修改密码或忘记登录密码返回数据", content);
                                                YzmDate yzmDate = gson.fromJson(content, YzmDate.class);
                                                // On 200 the session ends. The "tuichu" event lets
                                                // any subscribed page finish itself, as
                                                // GaiPhone1Activity does on that message.
                                                if (yzmDate.getResult_code() == 200) {
                                                    //密码修改成功或者设置新密码成功则退出登录
                                                    //退出登录
                                                    //关闭所有的Activity
                                                    EventBus.getDefault().post(new EventBean("tuichu"));
                                                    Toast.makeText(GaiMiActivity.this, yzmDate.getResult_message() + ",请重新登录", Toast.LENGTH_SHORT).show();
                                                    // The token, user id and stored phone are set to
                                                    // empty strings, the same value this file uses as
                                                    // the default when it reads them.
                                                    SpUtils.putString(GaiMiActivity.this, AppConstants.TOKEN, "");
                                                    SpUtils.putString(GaiMiActivity.this, AppConstants.USER_ID, "");
                                                    SpUtils.putString(GaiMiActivity.this, AppConstants.USER_PHONE, "");
                                                    gaimiRlPro.setVisibility(View.GONE);
                                                    dismissLoading();
                                                    // The overlay and loading indicator are hidden
                                                    // before finish so nothing stays on screen while the
                                                    // page closes.
                                                    finish();
                                                } else {
                                                    gaimiRlPro.setVisibility(View.GONE);
                                                    dismissLoading();
                                                    Toast.makeText(GaiMiActivity.this, yzmDate.getResult_message(), Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (Exception e) {
                                                // An empty or malformed body ends as onError does.
                                                e.printStackTrace();
                                                gaimiRlPro.setVisibility(View.GONE);
                                                dismissLoading();
                                                Toast.makeText(GaiMiActivity.this, "服务器自己玩去了，请稍后重试", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                });
                            }
                        }


                    } else {
                        Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }
}

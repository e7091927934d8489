/*
 * Runs the settings screen. It shows three stored switches (Taobao authorization, push, and the
 * one under the baoliao key) as checkboxes and shows the logout button only when a login state is
 * stored. It also fills in the cache size and version, and posts the user id to fetch a company
 * name. Each switch is a string in SpUtils, where only "true" means on and off is written as "". A
 * switch's row and its checkbox call the same toggle, which updates the store and the box
 * together. Other rows open pages in ZHJTActivity, clear the cache or log out.
 */
package com.milefen.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.google.gson.Gson;
import com.milefen.R;
import com.milefen.bean.EventBean;
import com.milefen.fragment.MyFragment;
import com.milefen.utils.AppConstants;
import com.milefen.utils.AppUtils;
import com.milefen.utils.CacheUtils;
import com.milefen.utils.LogUtils;
import com.milefen.utils.LoginUtils;
import com.milefen.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {

    /**
     * Serializes the request map into the JSON body that loadCompanyName sends.
     */
    private Gson gson = new Gson();
    @BindView(R.id.setting_btimg_back)
    ImageView settingBtimgBack;//返回键
    @BindView(R.id.Setting_checkbox_jieliu)
    CheckBox settingCheckboxJieliu;//绑定淘宝
    @BindView(R.id.Setting_checkbox_tuisong)
    CheckBox settingCheckboxTuisong;//消息推送
    @BindView(R.id.Setting_checkbox_baoliao)
    CheckBox settingCheckboxBaoliao;
    @BindView(R.id.setting_bt_quit)
    Button settingBtQuit;//退出登录
    @BindView(R.id.setting_text_cache)
    TextView settingTextCache;//缓存大小
    @BindView(R.id.setting_btrl_hellpcenter)
    RelativeLayout settingBtrlHellpcenter;//关于我们
    @BindView(R.id.setting_btrl_wenti)
    RelativeLayout settingBtrlWenti;//帮助中心
    @BindView(R.id.setting_btrl_yijian)
    RelativeLayout settingBtrlYijian;//意见反馈
    @BindView(R.id.setting_btrl_clear)
    RelativeLayout settingBtrlClear;//清空缓存
    @BindView(R.id.setting_btrl_jiesheng)
    RelativeLayout settingBtrlJiesheng;//绑定淘宝
    @BindView(R.id.setting_btrl_xiaoxitui)
    RelativeLayout settingBtrlXiaoxitui;//消息推送
    @BindView(R.id.setting_btrl_baoliao)
    RelativeLayout settingBtrlBaoliao;
    @BindView(R.id.seeting_app_name)
    TextView seetingAppName;//版本号
    @BindView(R.id.seeting_app_from)
    TextView seetingAppFrom;//公司名称
    @BindView(R.id.seting_btrl_inspect)
    RelativeLayout setingBtrlInspect;
    @BindView(R.id.seting_btrl_pingjia)
    RelativeLayout setingBtrlPingjia;
    @BindView(R.id.seting_btrl_chakan)
    RelativeLayout setingBtrlChakan;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // initSettings reads local state only; the reply to loadCompanyName arrives later through
        // a callback and may replace the footer text.
        initSettings();
        loadCompanyName();
    }

    /**
     * 加载公司名称
     */
    private void loadCompanyName() {
        HashMap map = new HashMap();
        // If no user id was stored, the null default goes into the map as the value.
        map.put("user_id", SpUtils.getString(SettingActivity.this, AppConstants.USER_ID, null));//用户id
        OkHttpUtils
                .postString()
                .url(AppConstants.COMPANY_INFO_URL)
                .content(gson.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseCompanyName(response, id);
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged, so the footer keeps its layout text.
                        LogUtils.log("onError", "" + e.getMessage());
                    }

                    // A null reply is ignored; otherwise the reply is parsed as JSON and used to
                    // update seetingAppFrom.
                    public void parseCompanyName(String result, int id) {
                        if (result != null) {
                            try {
                                // Each char is taken back as one ISO-8859-1 byte and the bytes are
                                // decoded as UTF-8, so the text comes out right only if the reply
                                // was read as ISO-8859-1.
                                result = new String(result.getBytes("ISO-8859-1"), "utf-8");
                                LogUtils.log("收益钱包返回数据", "" + result);
                                try {
                                    // 创建json对象
                                    JSONObject jsonObject = new JSONObject(result);
                                    // result_data may be either a nested object or a string
                                    // holding JSON, since getString returns the text of either and
                                    // that text is parsed again. A missing key throws
                                    // JSONException, which is only printed and leaves the footer
                                    // unchanged.
                                    String result_data=jsonObject.getString("result_data");
                                    JSONObject dataObject=new JSONObject(result_data);
                                    String company_name=dataObject.getString("company_name");
                                    // An empty name keeps the layout's text; a name such as ABC
                                    // shows as ©ABC.
                                    if (!company_name.equals("")){
                                        seetingAppFrom.setText("©"+company_name);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void initSettings() {
        // Unset keys read as "", so with nothing stored every box starts unchecked.
        if (SpUtils.getString(SettingActivity.this, AppConstants.TAOBAO_AUTH, "").equals("true")) {
            settingCheckboxJieliu.setChecked(true);
        } else {
            settingCheckboxJieliu.setChecked(false);
        }
        if (SpUtils.getString(SettingActivity.this, AppConstants.PUSH_ENABLED, "").equals("true")) {
            settingCheckboxTuisong.setChecked(true);
        } else {
            settingCheckboxTuisong.setChecked(false);
        }
        if (SpUtils.getString(SettingActivity.this, AppConstants.BAOLIAO_ENABLED, "").equals("true")) {
            settingCheckboxBaoliao.setChecked(true);
        } else {
            settingCheckboxBaoliao.setChecked(false);
        }
        if (TextUtils.isEmpty(SpUtils.getString(this, AppConstants.LOGIN_STATE, ""))) {
            settingBtQuit.setVisibility(View.GONE);
        } else {
            settingBtQuit.setVisibility(View.VISIBLE);
        }
        // A failure while measuring the cache is only printed, and the text stays as laid out.
        try {
            String cacheSize = CacheUtils.getCacheSize(this);
            settingTextCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A version name of 1.0 displays as 版本号v1.0.
            seetingAppName.setText("版本号v" + AppUtils.getVersionName(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clicking a checkbox flips its own checked state before this runs, so each toggle sets the
     * box from the stored value rather than relying on that flip.
     */
    @OnClick({R.id.setting_btimg_back, R.id.setting_btrl_jiesheng, R.id.setting_btrl_xiaoxitui, R.id.setting_btrl_baoliao, R.id.Setting_checkbox_jieliu, R.id.Setting_checkbox_tuisong, R.id.Setting_checkbox_baoliao, R.id.setting_btrl_clear, R.id.setting_btrl_yijian, R.id.setting_btrl_wenti, R.id.setting_btrl_hellpcenter, R.id.seting_btrl_inspect, R.id.seting_btrl_pingjia, R.id.seting_btrl_chakan,R.id.setting_bt_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_btimg_back:
                finish();//返回键
                break;
            case R.id.setting_btrl_jiesheng: //绑定淘宝
            case R.id.Setting_checkbox_jieliu:
                toggleTaobaoAuth();
                break;
            case R.id.setting_btrl_xiaoxitui: //消息推送
            case R.id.Setting_checkbox_tuisong:
                toggleNotification();
                break;
            case R.id.setting_btrl_baoliao:
            case R.id.Setting_checkbox_baoliao:
                toggleBaoliao();
                break;
            case R.id.setting_btrl_clear: //清理缓存
                showClearCacheDialog();
                break;
            case R.id.setting_btrl_yijian: //意见反馈
                startActivity(new Intent(SettingActivity.this, BoundActivity.class).
                        putExtra(AppConstants.BIND_TYPE_KEY, "yijian"));
                break;
            case R.id.setting_btrl_wenti: //帮助中心
                // The help page address is BASE_URL followed by a fixed path, and it opens with
                // the title 帮助中心.
                String zhjturl = AppConstants.BASE_URL + "/soukeAppService/h5/html/help.html";
                startActivity(new Intent(SettingActivity.this, ZHJTActivity.class).
                        putExtra("zhjturl", zhjturl).putExtra("title", "帮助中心"));
                break;
            case R.id.setting_btrl_hellpcenter:
                startActivity(new Intent(SettingActivity.this, ZHJTActivity.class).
                        putExtra("zhjturl", AppConstants.ABOUT_US_URL).putExtra("title", "关于我们"));
               break;
            case R.id.seting_btrl_inspect:
                // No version query is made here; the row only shows a toast saying the app is up
                // to date.
                Toast.makeText(this, "已是最新版本哦~", Toast.LENGTH_SHORT).show();
                break;
            case R.id.seting_btrl_pingjia:
                // MyFragment.downloadUrl is a static field read at click time, so it holds
                // whatever value was last assigned to it.
                startActivity(new Intent(SettingActivity.this, ZHJTActivity.class).
                        putExtra("zhjturl", MyFragment.downloadUrl).putExtra("title", "评价我们"));
                break;
            case R.id.seting_btrl_chakan:
                startActivity(new Intent(SettingActivity.this, ZHJTActivity.class).
                        putExtra("zhjturl", AppConstants.USER_AGREEMENT_URL).putExtra("title", "用户服务协议"));
                break;
            case R.id.setting_bt_quit:
                showLogoutDialog();
                break;
        }
    }

    private void showClearCacheDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so only 确定 or 取消 close it.
        builder.setCancelable(false);
        builder.setTitle("温馨提示");
        builder.setMessage("您确定要清理缓存？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                CacheUtils.clearCache(SettingActivity.this);
                Toast.makeText(SettingActivity.this, "清空缓存成功", Toast.LENGTH_SHORT).show();
                try {
                    // The size is measured again after clearing so that the row shows the new
                    // figure.
                    String cacheSize = CacheUtils.getCacheSize(SettingActivity.this);
                    settingTextCache.setText(cacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

            }
        });
        builder.show();
    }

    /**
     * Reached only through the quit button, which initSettings hides when no login state is
     * stored.
     */
    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("温馨提示");
        builder.setMessage("您确定要退出登录吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The login state, user id, user info, Taobao info and Taobao authorization are all
                // set to "" before the "tuichu" event is posted and the activity closes.
                SpUtils.putString(SettingActivity.this, AppConstants.LOGIN_STATE, "");
                SpUtils.putString(SettingActivity.this, AppConstants.USER_ID, "");
                SpUtils.putString(SettingActivity.this,AppConstants.USER_INFO,"");
                SpUtils.putString(SettingActivity.this, AppConstants.TAOBAO_INFO, "");
                SpUtils.putString(SettingActivity.this, AppConstants.TAOBAO_AUTH, "");
                // The event carries the string tuichu for any EventBus subscriber. The Taobao
                // logout then starts, and the activity closes without waiting for its callback.
                EventBus.getDefault().post(new EventBean("tuichu"));
                logoutTaobao();
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        });
        builder.show();
    }

    /**
     * Asks the Alibaba trade SDK to log out; both the logout dialog and the authorization-off path
     * call it.
     */
    private void logoutTaobao() {
        // Both callbacks are empty, so the success or failure of the Taobao logout has no effect
        // on this screen.
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code) {
                // 取消授权或账号退出成功的回调
            }

            @Override
            public void onFailure(int code, String msg) {
                // 取消授权或账号退出失败的回调
            }
        });
    }

    private void toggleTaobaoAuth() {
        // When authorization is on, turning it off needs confirmation; when it is off, it is
        // switched on at once.
        if (SpUtils.getString(SettingActivity.this, AppConstants.TAOBAO_AUTH, "").equals("true")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle("温馨提示");
            builder.setMessage("您确定要取消淘宝授权吗？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    logoutTaobao();
                    SpUtils.putString(SettingActivity.this, AppConstants.TAOBAO_INFO, "");
                    SpUtils.putString(SettingActivity.this, AppConstants.TAOBAO_AUTH, "");
                    // The box is unchecked explicitly, because a click on the row leaves the box
                    // as it was.
                    settingCheckboxJieliu.setChecked(false);
                    dialogInterface.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Cancelling re-checks the box, since the click that opened the dialog may
                    // already have unchecked it.
                    settingCheckboxJieliu.setChecked(true);
                }
            });
            builder.show();
        } else {
            LoginUtils.authorizeTaobao(SettingActivity.this);
            // The box and the stored flag switch on as soon as authorizeTaobao returns.
            settingCheckboxJieliu.setChecked(true);
            SpUtils.putString(SettingActivity.this, AppConstants.TAOBAO_AUTH, "true");
        }
    }

    private void toggleNotification() {
        // A press flips the stored flag between "true" and "", and the box is set to match. For
        // example, starting unset gives "true" and a checked box, and a second press clears both.
        if (SpUtils.getString(SettingActivity.this, AppConstants.PUSH_ENABLED, "").equals("true")) {
            SpUtils.putString(SettingActivity.this, AppConstants.PUSH_ENABLED, "");
            settingCheckboxTuisong.setChecked(false);
        } else {
            settingCheckboxTuisong.setChecked(true);
            SpUtils.putString(SettingActivity.this, AppConstants.PUSH_ENABLED, "true");
        }
    }

    private void toggleBaoliao() {
        // This is the same flip as in toggleNotification, applied to the baoliao flag and its
        // checkbox.
        if (SpUtils.getString(SettingActivity.this, AppConstants.BAOLIAO_ENABLED, "").equals("true")) {
            SpUtils.putString(SettingActivity.this, AppConstants.BAOLIAO_ENABLED, "");
            settingCheckboxBaoliao.setChecked(false);
        } else {
            settingCheckboxBaoliao.setChecked(true);
            SpUtils.putString(SettingActivity.this, AppConstants.BAOLIAO_ENABLED, "true");
        }
    }
}

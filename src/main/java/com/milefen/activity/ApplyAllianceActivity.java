/*
 * Shows the partner application screen and sends the application to the server. onCreate reads the
 * applystate extra and sets the main button's label and background; for state 4 it first asks the
 * server whether a new application is allowed, which may set pendingState to 4. onClick opens a
 * confirm dialog only when applyState is 0 or pendingState is 4, and the dialog's positive button
 * calls submitApply with 0 or 4. Both requests post a JSON body with the stored user id and update
 * the button from the reply, while the agreement checkbox enables or disables that same button.
 */
package com.milefen.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.milefen.R;
import com.milefen.utils.AppConstants;
import com.milefen.utils.LogUtils;
import com.milefen.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyAllianceActivity extends BaseActivity {
    /**
     * Value of the applystate extra, -1 when absent; onCreate only reacts to 0, 1, 3 and 4, so -1
     * or 2 leave the label the layout gives it.
     */
    private int applyState;
    /**
     * Starts at 0 and becomes 4 only when checkReapplyState gets re_day 0; that is what lets the
     * button open the dialog for a repeat applicant.
     */
    private int pendingState;


    @BindView(R.id.apply_back)
    ImageView applyBack;
    @BindView(R.id.apply_iv_bt)
    TextView applyIvBt;
    @BindView(R.id.apply_xieyi_dianji)
    TextView applyXieyiDianji;
    @BindView(R.id.apply_radio)
    CheckBox applyRadio;


    public Context context = this;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_alliance);
        ButterKnife.bind(this);

        // Checking the box from code fires no click, so the button keeps the enabled state and
        // background from the layout until the user taps the box.
        applyRadio.setChecked(true);
        applyState = getIntent().getIntExtra("applystate", -1);
        if (applyState == 0) {
            applyIvBt.setText("申请成为合伙人");
        } else if (applyState == 1) {
            applyIvBt.setText("审核中");
            applyIvBt.setBackgroundResource(R.mipmap.wd_lmhhr_btn_tuichu_d);
        } else if(applyState == 3){
            applyIvBt.setText("申请退出审核中");
            applyIvBt.setBackgroundResource(R.mipmap.wd_lmhhr_btn_tuichu_d);
        } else if(applyState == 4){
            // The label stays as laid out until the asynchronous reply arrives and its callback
            // updates applyIvBt.
            checkReapplyState();
        }
    }

    @Override
    @OnClick({R.id.apply_back, R.id.apply_iv_bt, R.id.apply_xieyi_dianji, R.id.apply_radio})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_back:
                finish();
                break;
            case R.id.apply_xieyi_dianji:
                // Opens the agreement page in ZHJTActivity, passing the page address under zhjturl
                // and the screen title under title.
                startActivity(new Intent(ApplyAllianceActivity.this, ZHJTActivity.class).putExtra("zhjturl", AppConstants.BASE_URL + "/soukeDistribution/h5/hhr_xieyi.html").putExtra("title", "合伙人协议"));
                break;
            case R.id.apply_iv_bt:
                // States 1 and 3, and state 4 before a re_day 0 reply, fall through with no
                // dialog, so in those states a tap on the button does nothing.
                if(applyState == 0 || pendingState == 4) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ApplyAllianceActivity.this);
                    builder.setCancelable(false);
                    builder.setTitle("提示");
                    builder.setMessage("您确定要申请成为联盟合伙人吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // applyState is checked first; pendingState can only be 4 when
                            // applyState is 4, so at most one branch matches: is_again is 0 for a
                            // first application and 4 for a repeat.
                            if (applyState == 0) {
                                submitApply(0);
                            } else if (pendingState == 4) {
                                submitApply(4);
                            }
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();

                }
                break;
            case R.id.apply_radio:
                // The click has already toggled the box, so isChecked is the new state.
                // Re-checking enables the button and gives it the colour background whatever
                // applyState is, though the case above still decides whether a dialog opens.
                if (applyRadio.isChecked()) {
                    applyIvBt.setBackgroundColor(getResources().getColor(R.color.zhudiaocolor));
                    applyIvBt.setEnabled(true);
                } else {
                    applyIvBt.setBackgroundResource(R.mipmap.wd_lmhhr_btn_tuichu_d);
                    applyIvBt.setEnabled(false);
                }
                break;
        }
    }

    /**
     * Posts the stored user_id to REAPPLY_STATE_URL. The reply's result_data holds a second JSON
     * object with re_day and tips: re_day 0 turns the button into an apply button and sets
     * pendingState, while re_day 5 shows the server's tips text on the greyed background.
     */
    private void checkReapplyState() {
        HashMap<String, Object> keyValues = new HashMap<>();
        keyValues.put("user_id", SpUtils.getString(this, AppConstants.USER_ID, null));

        OkHttpUtils.postString().url(AppConstants.REAPPLY_STATE_URL).content(gson.toJson(keyValues)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                try {
                    if (response != null) {
                        // Re-decode the response body as UTF-8
                        String res = new String(response.getBytes("ISO-8859-1"), "utf-8");
                        LogUtils.log("再次申请合伙人返回数据", "" + res);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            String resultData = jsonObject.getString("result_data");
                            // result_data is read as a string and parsed again, so it must hold a
                            // JSON object; a missing key throws JSONException, which is only
                            // printed and leaves the button unchanged.
                            JSONObject dataObject = new JSONObject(resultData);
                            int reDay = dataObject.getInt("re_day");
                            String tips = dataObject.getString("tips");
                            // Only re_day 0 allows a repeat application; any other value leaves
                            // pendingState at 0, so a tap on the button opens no dialog.
                            if (reDay == 0) {
                                pendingState = 4;
                                applyIvBt.setText("申请成为合伙人");
                            } else {
                                applyIvBt.setText(tips);
                                applyIvBt.setBackgroundResource(R.mipmap.wd_lmhhr_btn_tuichu_d);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * isAgain goes into the body as is_again beside user_id: 0 for a first application, 4 for a
     * repeat that checkReapplyState allowed.
     */
    private void submitApply(int isAgain) {
        HashMap<String, Object> keyValues = new HashMap<>();
        keyValues.put("user_id", SpUtils.getString(this, AppConstants.USER_ID, null));
        keyValues.put("is_again", isAgain);

        OkHttpUtils.postString().url(AppConstants.APPLY_PARTNER_URL).content(gson.toJson(keyValues)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                try {
                    if (response != null) {
                        // Re-decode the response body as UTF-8
                        String res = new String(response.getBytes("ISO-8859-1"), "utf-8");
                        LogUtils.log("申请合伙人返回数据", "" + res);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            // Here result_data must be a number; a value that cannot be read as an
                            // int throws JSONException, which the catch below only prints.
                            int resultData = jsonObject.getInt("result_data");
                            // result_data 0 opens AddRarningsActivity and finishes this
                            // screen, so back does not return here. Any other number shows the
                            // pending label with the greyed background.
                            if (resultData == 0) {
                                startActivity(new Intent(ApplyAllianceActivity.this, AddRarningsActivity.class));
                                ApplyAllianceActivity.this.finish();
                            } else {
                                applyIvBt.setText("审核中");
                                applyIvBt.setBackgroundResource(R.mipmap.wd_lmhhr_btn_tuichu_d);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

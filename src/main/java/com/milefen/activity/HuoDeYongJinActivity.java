/*
 * Shows three income amounts for the stored user. onCreate binds the views and calls loadIncome,
 * which posts the user id as JSON. On result_code 200 the answer is parsed into incomeBean, and
 * showIncome writes the three formatted amounts into their text views. Any other code, a network
 * error or a parse error leaves the views as the layout set them, with the error only logged or
 * printed.
 */
package com.milefen.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.milefen.R;
import com.milefen.bean.HuoDeYongJinBean;
import com.milefen.utils.AppConstants;
import com.milefen.utils.LogUtils;
import com.milefen.utils.MoneyUtils;
import com.milefen.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class HuoDeYongJinActivity extends BaseActivity {
    /**
     * Set only by a result_code 200 answer. showIncome reads it, so showIncome must not run before
     * that answer arrives.
     */
    private HuoDeYongJinBean incomeBean;
    @BindView(R.id.huode_yongjin_back)
    ImageView huodeYongjinBack;
    @BindView(R.id.huode_yongjin_money)
    TextView huodeYongjinMoney;
    @BindView(R.id.yijiesuan_yongjin_money)
    TextView yijiesuanYongjinMoney;
    @BindView(R.id.weijiesuan_yongjin_money)
    TextView weijiesuanYongjinMoney;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huode_yongjin_layout);
        ButterKnife.bind(this);
        loadIncome();
    }

    private void loadIncome() {
        HashMap<String, Object> map = new HashMap<>();
        // The default here is null, so when no user id is stored the map carries null for user_id.
        map.put("user_id", SpUtils.getString(HuoDeYongJinActivity.this, AppConstants.USER_ID, null));
        OkHttpUtils
                .postString()
                .url(AppConstants.INCOME_URL)
                .content(gson.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.log("onError", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        if (response != null) {
                            try {
                                /*必须这么转换一下，才能正确显示数据中的中文*/
                                String result = new String(response.getBytes("ISO-8859-1"), "utf-8");

                                JSONObject jsonObject = new JSONObject(result);
                                // A missing or non-numeric result_code throws JSONException, which
                                // is only printed, so the views stay unchanged.
                                int resultCode = jsonObject.getInt("result_code");
                                if (resultCode == 200) {
                                    LogUtils.log("收益钱包返回数据", "" + result);
                                    incomeBean = gson.fromJson(result, HuoDeYongJinBean.class);
                                    // Runs inside the callback, after incomeBean has been assigned
                                    // from this answer.
                                    showIncome();
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Writes each amount to its own view: cash_commission, total_quota and outstand_amount, each
     * passed through MoneyUtils.formatPrice. A null incomeBean or result_data throws here.
     */
    public void showIncome() {
        huodeYongjinMoney.setText(MoneyUtils.formatPrice(incomeBean.getResult_data().getCash_commission()));
        yijiesuanYongjinMoney.setText(MoneyUtils.formatPrice(incomeBean.getResult_data().getTotal_quota()));
        weijiesuanYongjinMoney.setText(MoneyUtils.formatPrice(incomeBean.getResult_data().getOutstand_amount()));
    }

    /**
     * Bound only to the back image, so this closes the screen.
     */
    @OnClick(R.id.huode_yongjin_back)
    public void onClick() {
        finish();
    }
}

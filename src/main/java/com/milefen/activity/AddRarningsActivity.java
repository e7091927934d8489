/*
 * Shows a partner earnings screen with a swipeable summary pager and a bottom row of figures for a
 * chosen day range. onCreate binds the views, inflates both pager pages, then sends two JSON
 * POSTs: the commission request and a settlement request for today's earnings. The commission
 * reply decides whether the pager holds one page (earnings) or two (earnings and deposits), fills
 * the header total and the page fields, and only then builds the pager. Range buttons and page
 * swipes both call loadSettlementData, taking the type from currentPage and the day count from
 * selectedRange. Both handlers read and write these two fields, so each keeps the other's choice.
 */
package com.milefen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.milefen.R;
import com.milefen.utils.AppConstants;
import com.milefen.utils.LogUtils;
import com.milefen.utils.SpUtils;
import com.milefen.view.NianXingIndicator;
import com.liji.circleimageview.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class AddRarningsActivity extends BaseActivity {

    private String totalMoney;//总收益
    private String depositTotal;//总存款
    /**
     * Starts at 0 before any range button is tapped; the swipe handler maps 0 to day count "0",
     * the same as today.
     */
    private int selectedRange;//当前文本为 1 今日 2 昨日 3 7天 4 30天;
    private int currentPage;//是viewpager的滑动的当前页 现在只有两页 0 时为收益 1 时为存款
    private Gson gson = new Gson();
    @BindView(R.id.alliance_back)
    ImageView allianceBack;
    @BindView(R.id.alliance_user_name)
    TextView allianceUserName;
    @BindView(R.id.alliance_user_state)
    TextView allianceUserState;
    @BindView(R.id.alliance_state_logo)
    ImageView allianceStateLogo;
    @BindView(R.id.alliance_user_recommend)
    TextView allianceUserRecommend;
    @BindView(R.id.alliance_yongjin)
    TextView allianceYongjin;
    @BindView(R.id.alliance_yongjin_name)
    TextView allianceYongjinName;
    @BindView(R.id.alliance_shengji)
    TextView allianceShengji;
    @BindView(R.id.indicator)
    NianXingIndicator indicator;
    @BindView(R.id.alliance_viewpager)
    ViewPager allianceViewpager;
    @BindView(R.id.alliancepartner_today)
    RadioButton alliancepartnerToday;
    @BindView(R.id.alliancepartner_zuoday)
    RadioButton alliancepartnerZuoday;
    @BindView(R.id.alliancepartner_jinday)
    RadioButton alliancepartnerJinday;
    @BindView(R.id.alliancepartner_qiday)
    RadioButton alliancepartnerQiday;
    @BindView(R.id.alliancepartner_tuiguang)
    ImageView alliancepartnerTuiguang;
    @BindView(R.id.alliancepartner_my_family)
    ImageView alliancepartnerMyFamily;
    @BindView(R.id.alliancepartner_hero_list)
    ImageView alliancepartnerHeroList;
    @BindView(R.id.alliancepartner_xiaoguo)
    TextView alliancepartnerXiaoguo;
    @BindView(R.id.alliancepartner_heng1)
    TextView alliancepartnerHeng1;
    @BindView(R.id.alliancepartner_heng1_text)
    TextView alliancepartnerHeng1Text;
    @BindView(R.id.alliancepartner_heng2)
    TextView alliancepartnerHeng2;
    @BindView(R.id.alliancepartner_heng2_text)
    TextView alliancepartnerHeng2Text;
    @BindView(R.id.alliancepartner_heng3)
    TextView alliancepartnerHeng3;
    @BindView(R.id.alliancepartner_heng3_text)
    TextView alliancepartnerHeng3Text;
    @BindView(R.id.alliancepartner_order)
    TextView alliancepartnerOrder;//跳转到订单详情
    @BindView(R.id.alliancepartner_tixiandaoyue)
    ImageView alliancepartnerTixiandaoyue;
    @BindView(R.id.lianmeng_smart_refresh)
    SmartRefreshLayout lianmengSmartRefresh;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    /**
     * Pages served by PartnerPagerAdapter; filled once by the commission reply, before
     * setupViewPager runs, because getCount returns its size.
     */
    private List<View> pages = new ArrayList<>();
    /**
     * Both pages are inflated once and reused for the activity's lifetime, so text set on them
     * stays when they are swiped away and back.
     */
    private View pageOneView;
    private View pageTwoView;
    private TextView pageOneHeng1;
    private TextView pageOneHeng2;
    private TextView pageTwoHeng1;
    private TextView pageTwoHeng2;
    private TextView pageOneHeng1Text;
    private TextView pageOneHeng2Text;
    private TextView pageOneZhuyiText;
    private TextView pageTwoHeng1Text;
    private TextView pageTwoHeng2Text;
    private TextView pageTwoZhuyiText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alliance_partner_layout_test);
        // Binding must come before initPageViews, which already uses the bound allianceViewpager.
        ButterKnife.bind(this);
        //加入loading等待框
        showLoading();
        initPageViews();
        loadCommissionData();
        // Type "0" and range "0" match the starting state, where currentPage is 0 (earnings page)
        // and no range button is tapped yet.
        loadSettlementData("0", "0");//获取当天的数据
    }

    private void initPageViews() {
        // Inflated with no parent; the adapter attaches each page to the pager in instantiateItem
        // and detaches it in destroyItem.
        pageOneView = LayoutInflater.from(this).inflate(R.layout.alliance_partner_pager1_layout, null);
        pageTwoView = LayoutInflater.from(this).inflate(R.layout.alliance_partner_pager2_layout, null);
        //获取控件 给控件赋值
        pageOneHeng1 = (TextView) pageOneView.findViewById(R.id.viewpager1_heng1);
        pageOneHeng1Text = (TextView) pageOneView.findViewById(R.id.viewpager1_heng1_text);
        pageOneHeng2 = (TextView) pageOneView.findViewById(R.id.viewpager1_heng2);
        pageOneHeng2Text = (TextView) pageOneView.findViewById(R.id.viewpager1_heng2_text);
        pageOneZhuyiText = (TextView) pageOneView.findViewById(R.id.viewpager1_zhuyi_text);

        pageTwoHeng1 = (TextView) pageTwoView.findViewById(R.id.viewpager2_heng1);
        pageTwoHeng1Text = (TextView) pageTwoView.findViewById(R.id.viewpager2_heng1_text);
        pageTwoHeng2 = (TextView) pageTwoView.findViewById(R.id.viewpager2_heng2);
        pageTwoHeng2Text = (TextView) pageTwoView.findViewById(R.id.viewpager2_heng2_text);
        pageTwoZhuyiText = (TextView) pageTwoView.findViewById(R.id.viewpager2_zhuyi_text);

        //使viewpager获得所有的焦点
        allianceViewpager.setFocusable(true);
        allianceViewpager.setFocusableInTouchMode(true);
        allianceViewpager.requestFocus();
    }


    @OnClick({R.id.alliance_back, R.id.alliance_shengji, R.id.alliancepartner_tixiandaoyue, R.id.alliancepartner_today,
            R.id.alliancepartner_zuoday, R.id.alliancepartner_qiday, R.id.alliancepartner_jinday, R.id.alliancepartner_xiaoguo,
            R.id.alliancepartner_order, R.id.alliancepartner_my_family, R.id.alliancepartner_hero_list, R.id.alliancepartner_tuiguang})
    @Override
    public void onClick(View v) {
        // Handles only the listed ids; other clicks fall through the switch without any effect.
        switch (v.getId()) {
            case R.id.alliancepartner_today:
                // A range button reloads only when it is checked after the tap. The type comes
                // from the visible page: "0" on page 0, "1" on any other. selectedRange is stored
                // so a later swipe reuses it. Example: on the deposits page, tapping the 7-day
                // button sends type "1" with day_num "7" and sets selectedRange to 3.
                if (alliancepartnerToday.isChecked()) {
                    //加载loading图标
                    showLoading();
                    if (currentPage == 0) {
                        loadSettlementData("0", "0");
                    } else {
                        loadSettlementData("1", "0");
                    }
                    selectedRange = 1;
                }
                break;
            case R.id.alliancepartner_zuoday:
                if (alliancepartnerZuoday.isChecked()) {
                    //加载loading图标
                    showLoading();
                    if (currentPage == 0) {
                        loadSettlementData("0", "-1");
                    } else {
                        loadSettlementData("1", "-1");
                    }
                    selectedRange = 2;
                }
                break;
            case R.id.alliancepartner_qiday:
                if (alliancepartnerQiday.isChecked()) {
                    //加载loading图标
                    showLoading();
                    if (currentPage == 0) {
                        loadSettlementData("0", "7");
                    } else {
                        loadSettlementData("1", "7");
                    }
                    selectedRange = 3;
                }
                break;
            case R.id.alliancepartner_jinday:
                if (alliancepartnerJinday.isChecked()) {
                    //加载loading图标
                    showLoading();
                    if (currentPage == 0) {
                        loadSettlementData("0", "30");
                    } else {
                        loadSettlementData("1", "30");
                    }
                    selectedRange = 4;
                }
                break;
            case R.id.alliancepartner_xiaoguo:
                startActivity(new Intent(this, XiaoGuoChartActivity.class));
                break;
            case R.id.alliancepartner_order:
                // Opens the order list with order type "quanbu" and the saved rebate name as
                // "flag", or "" when none is saved.
                startActivity(new Intent(this, DingDanActivity.class).putExtra(AppConstants.ORDER_TYPE, "quanbu")
                        .putExtra("flag", SpUtils.getString(this, AppConstants.REBATE_NAME, "")));
                break;
        }
    }

    /**
     * Posts {"user_id": id} as JSON, with "" as the id when none is saved. The reply is parsed on
     * the callback.
     */
    private void loadCommissionData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", SpUtils.getString(this, AppConstants.USER_ID, ""));
        OkHttpUtils
                .postString()
                .url(AppConstants.COMMISSION_URL)
                .content(gson.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))//设置请求内容type
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseCommissionResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(AddRarningsActivity.this, R.string.onError, Toast.LENGTH_SHORT).show();
                        dismissLoading();
                    }

                    public void parseCommissionResponse(String response, int id) {
                        if (response != null) {
                            try {
                                // Turns each char of the reply into one ISO-8859-1 byte and
                                // decodes those bytes as UTF-8, so UTF-8 text that was read as
                                // Latin-1 characters is rebuilt.
                                String result = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                LogUtils.log("获取新的联盟合伙人数据", result);
                                JSONObject jsObject;
                                jsObject = new JSONObject(result);
                                // Only result_code 200 updates the screen. Any other code just
                                // dismisses the loading view and shows no message.
                                if (jsObject.getInt("result_code") == 200) {
                                    JSONObject dataObject = jsObject.getJSONObject("result_data");
                                    // is_information 0 gives the earnings page alone. Any other
                                    // value adds the deposits page as the second page.
                                    if (dataObject.getInt("is_information") == 0) {
                                        pages.add(pageOneView);
                                    } else {
                                        pages.add(pageOneView);
                                        pages.add(pageTwoView);
                                    }
                                    // Both totals are kept so the page listener can swap the
                                    // header between them. The header starts with totalMoney
                                    // because the pager opens on page 0.
                                    totalMoney = dataObject.getString("total_money");
                                    depositTotal = dataObject.getString("depositTotal");
                                    allianceYongjin.setText(totalMoney);
                                    //给viewpager设置数据
                                    setupViewPager();
                                    pageOneHeng1Text.setText(dataObject.getString("currTotal"));
                                    pageOneHeng2Text.setText(dataObject.getString("lastTotal"));
                                    // The deposit page's fields are filled even when that page was
                                    // not added, so they are ready but never shown.
                                    pageTwoHeng1Text.setText(dataObject.getString("currDeposit"));
                                    pageTwoHeng2Text.setText(dataObject.getString("lastDeposit"));

                                    // Each hint is shown prefixed with "注:". A missing key makes
                                    // getString throw JSONException, which the catch below turns
                                    // into the error toast.
                                    pageOneZhuyiText.setText("注:" + dataObject.getString("settlmet_hint"));
                                    pageTwoZhuyiText.setText("注:" + dataObject.getString("deposit_hint"));
                                }
                                dismissLoading();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                // A reply missing a field or not JSON ends as a failed request.
                                e.printStackTrace();
                                Toast.makeText(AddRarningsActivity.this, R.string.onError, Toast.LENGTH_SHORT).show();
                                dismissLoading();
                            }
                        }
                    }
                });
    }

    /**
     * @param type   0为收益 1为存款
     * @param ranges 天数 0 -1 7 30
     */
    public void loadSettlementData(String type, String ranges) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", SpUtils.getString(this, AppConstants.USER_ID, ""));
        map.put("settlement_type", type);
        map.put("day_num", ranges);
        OkHttpUtils
                .postString()
                .url(AppConstants.SETTLEMENT_URL)
                .content(gson.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))//设置请求内容type
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseSettlementResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(AddRarningsActivity.this, R.string.onError, Toast.LENGTH_SHORT).show();
                        dismissLoading();
                    }

                    public void parseSettlementResponse(String response, int id) {
                        if (response != null) {
                            try {
                                String result = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                LogUtils.log("获取底部返回数据", result);
                                JSONObject jsObject;
                                jsObject = new JSONObject(result);
                                if (jsObject.getInt("result_code") == 200) {
                                    JSONObject dataObject = jsObject.getJSONObject("result_data");
                                    // Both branches fill the same three values from the same keys.
                                    // Only the label of the third figure differs: income for type
                                    // "0", deposit for any other type.
                                    if (type.equals("0")) {//0 收益
                                        alliancepartnerHeng1Text.setText(dataObject.getString("pay_money"));
                                        alliancepartnerHeng2Text.setText(dataObject.getString("count"));
                                        alliancepartnerHeng3Text.setText(dataObject.getString("forecastIncom"));
                                        alliancepartnerHeng3.setText("预估收入(元)");
                                    } else {
                                        alliancepartnerHeng1Text.setText(dataObject.getString("pay_money"));
                                        alliancepartnerHeng2Text.setText(dataObject.getString("count"));
                                        alliancepartnerHeng3Text.setText(dataObject.getString("forecastIncom"));
                                        alliancepartnerHeng3.setText("预估存入(元)");
                                    }
                                }
                                dismissLoading();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                // A reply missing a field or not JSON ends as a failed request.
                                e.printStackTrace();
                                Toast.makeText(AddRarningsActivity.this, R.string.onError, Toast.LENGTH_SHORT).show();
                                dismissLoading();
                            }
                        }
                    }
                });
    }


    /**
     * Gives the indicator the same adapter and adds it as a page listener, so it follows swipes. A
     * second listener then reloads the data on each page change. Called only from a successful
     * commission reply.
     */
    public void setupViewPager() {
        PartnerPagerAdapter adapter = new PartnerPagerAdapter();
        allianceViewpager.setAdapter(adapter);
        allianceViewpager.addOnPageChangeListener(indicator);
        indicator.setAdapter(allianceViewpager.getAdapter());
        allianceViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //重新加载数据
                AddRarningsActivity.this.currentPage = position;
                // Page 0 shows totalMoney and makes alliancepartnerTixiandaoyue visible. Page 1
                // shows depositTotal and hides it, taking it out of the layout.
                if (position == 0) {
                    allianceYongjin.setText(AddRarningsActivity.this.totalMoney);//收益
                    alliancepartnerTixiandaoyue.setVisibility(View.VISIBLE);
                } else {
                    allianceYongjin.setText(AddRarningsActivity.this.depositTotal);//存款
                    alliancepartnerTixiandaoyue.setVisibility(View.GONE);
                }

                showLoading();
                // Swiping keeps the range of the checked button (selectedRange, today until one
                // is tapped).
                loadSettlementData(position + "", selectedRange == 2 ? "-1" : selectedRange == 3 ? "7" : selectedRange == 4 ? "30" : "0");
                LogUtils.log("是滑动时获取的数据吗", totalMoney + depositTotal + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Serves the prebuilt views in pages rather than creating new ones. Each view is its own key,
     * so isViewFromObject is an identity check, and destroyItem only detaches the view.
     */
    private class PartnerPagerAdapter extends PagerAdapter {
        public int[] icons = {R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher};

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return o == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }
}

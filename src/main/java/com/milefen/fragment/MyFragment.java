/*
 * Shows the account tab: a logged-out panel with a login button or, once logged in, a
 * pull-to-refresh panel filled from the user-info service with nickname, rank, balance, points and
 * avatar. onCreateView binds the views, registers for EventBus events, picks the panel from
 * LoginUtils, sets up refresh and fetches the rebate label, and onDestroyView undoes the
 * registration and the binding. Login, logout and withdrawal events posted elsewhere switch panels
 * or call loadUserInfo again. Each network reply is re-decoded as UTF-8 and must carry result_code
 * 200 before it touches views, and only while the view still exists. Clicks are routed by view id
 * to other screens, some with order-type, title or URL extras.
 */
package com.milefen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.milefen.MainActivity;
import com.milefen.R;
import com.milefen.activity.AliSdkWebViewProxyActivity;
import com.milefen.activity.AddRarningsActivity;
import com.milefen.activity.AnQuanActivity;
import com.milefen.activity.ApplyAllianceActivity;
import com.milefen.activity.BaseActivity;
import com.milefen.activity.DingDanActivity;
import com.milefen.activity.ConsumeTotalActivity;
import com.milefen.activity.LiuLanZuJiActivity;
import com.milefen.activity.LoginActivity;
import com.milefen.activity.MyDengJiActivity;
import com.milefen.activity.SettingActivity;
import com.milefen.activity.UserInfoActivity;
import com.milefen.activity.ZHJTActivity;
import com.milefen.bean.DLBean;
import com.milefen.bean.EventBean;
import com.milefen.bean.UserInfoBean;
import com.milefen.utils.AppConstants;
import com.milefen.utils.DelayUtils;
import com.milefen.utils.LogUtils;
import com.milefen.utils.LoginUtils;
import com.milefen.utils.SpUtils;
import com.liji.circleimageview.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the account tab; its host activity must extend BaseActivity, and for the login
 * event it must be MainActivity, because both are cast directly.
 */
public class MyFragment extends Fragment {


    /**
     * Settings icon and login button, handled in onViewClicked.
     */
    @BindView(R.id.wdno_btimg_setting)
    ImageView wdnoBtimgSetting;
    @BindView(R.id.wdno_bt_login)
    Button wdnoBtLogin;
    @BindView(R.id.wdno_ll)
    LinearLayout wdnoLl;//未登录显示出来的ll


    /**
     * Logged-in panel. It is shown or hidden opposite wdnoLl, both in onCreateView and in onEvent.
     */
    @BindView(R.id.wd_smart_refresh)
    SmartRefreshLayout wdSmartRefresh;//下拉刷新布局
    @BindView(R.id.wd_smart_class)
    ClassicsHeader wdSmartClass;//刷新头
    @BindView(R.id.wd_btimg_setting)
    ImageView wdBtimgSetting;
    @BindView(R.id.wd_rl_info)
    RelativeLayout wdRlInfo;
    /**
     * Avatar, loaded by Glide from the user-info reply.
     */
    @BindView(R.id.wd_btimg_touxiang)
    CircleImageView wdBtimgTouxiang;
    @BindView(R.id.wd_text_name)
    TextView wdTextName;
    @BindView(R.id.wd_btimg_msg)
    ImageView wdBtimgMsg;


    @BindView(R.id.wd_text_dengji)
    TextView wdTextDengji;
    /**
     * Label set to "我的" plus the rebate name fetched by loadRebateName.
     */
    @BindView(R.id.my_zidingyi_name)
    TextView myZidingyiName;
    @BindView(R.id.wd_rl_fu)
    RelativeLayout wdRlFu;


    /**
     * Order-filter buttons. Each opens DingDanActivity with its own ORDER_TYPE value.
     */
    @BindView(R.id.wd_text_dingdan)
    TextView wdTextDingdan;
    @BindView(R.id.wd_bt_quanbu)
    Button wdBtQuanbu;
    @BindView(R.id.wd_bt_daifk)
    Button wdBtDaifk;
    @BindView(R.id.wd_bt_yifk)
    Button wdBtYifk;
    @BindView(R.id.wd_bt_success)
    Button wdBtSuccess;
    @BindView(R.id.wd_bt_wuxiao)
    Button wdBtWuxiao;

    @BindView(R.id.wd_text_availableprice)
    TextView wdTextAvailableprice;//可用余额

    @BindView(R.id.wd_btrl_keyongye)
    LinearLayout wdBtrlKeyongye;//可用余额那个区域
    @BindView(R.id.my_user_jifen)
    TextView myUserJifen;//我的用户积分显示
    @BindView(R.id.wd_btrl_jifenbao)
    LinearLayout wdBtrlJifenbao;//我的积分区域


    @BindView(R.id.wd_bt_qiandao)
    Button wdBtQiandao;
    @BindView(R.id.wd_bt_yaoqingjl)
    Button wdBtYaoqingjl;
    @BindView(R.id.wd_bt_tbgouwuche)
    Button wdBtTbgouwuche;

    @BindView(R.id.wd_bt_tbsq)
    Button wdBtTbsq;   //购物车

    @BindView(R.id.wd_bt_vip)
    Button wdBtVip;
    @BindView(R.id.wd_bt_footprint)
    Button wdBtFootprint;
    @BindView(R.id.wd_bt_helpcenter)
    Button wdBtHelpcenter;
    /**
     * Also carries a tag, "1" when the reply's is_rank is 0 and "2" otherwise. The wd_bt_vip click
     * reads it to decide between a toast and the level page.
     */
    @BindView(R.id.wd_text_lv)
    TextView wdTextLv;//显示等级的文本
    @BindView(R.id.kuaisu_zhuanqu_yongjin)
    RelativeLayout kuaisuZhuanquYongjin;//快速赚取佣金


    /**
     * Last parsed user-info reply. It is replaced on each successful load.
     */
    private UserInfoBean userInfo;
    //for butterknife
    Unbinder unbinder;
    /**
     * Root of the inflated layout, returned from onCreateView.
     */
    private View rootView;
    private BaseActivity baseActivity;
    /**
     * Holds the last parsed rebate-name reply.
     */
    private DLBean rebateBean;//获取返利名称的bean
    /**
     * Static, so it is shared by every instance. It starts null and is set by loadRebateName, and
     * each order click passes it as the "flag" extra.
     */
    public static String rebateName;
    /**
     * Static. It is overwritten with download_url from each successful user-info reply.
     */
    public static String downloadUrl = "";//自定义app的下载地址
    //for gson
    private Gson gson = new Gson();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root element's layout_* attributes are not applied from a
        // container. The fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.my_layout, null);
        //for butterknife
        unbinder = ButterKnife.bind(this, rootView);
        // Registered once per view creation and unregistered in onDestroyView. The subscriber below
        // runs on the main thread, so it may touch views directly.
        EventBus.getDefault().register(this);
        // Throws ClassCastException if the host is not a BaseActivity.
        baseActivity = (BaseActivity) getActivity();
        // The starting panel depends only on the stored login state. Later changes arrive as
        // "denglu" and "tuichu" events in onEvent.
        if (LoginUtils.isNotLoggedIn(getContext())) {
            //如果状态是未登录,则显示 未登录ll
            wdnoLl.setVisibility(View.VISIBLE);
            wdSmartRefresh.setVisibility(View.GONE);
        } else {
            // The data is fetched only when logged in. The logged-out panel needs no user info.
            loadUserInfo();//刷新用户个人资料,同时返回数据
            wdnoLl.setVisibility(View.GONE);
            wdSmartRefresh.setVisibility(View.VISIBLE);
        }
        //刷新
        initRefresh();
        // Runs whether or not the user is logged in, so the rebate label and the static rebateName
        // are filled on every view creation.
        loadRebateName();
        return rootView;
    }


    /**
     * Each branch compares the message with equals. One event can match only one branch, since the
     * strings differ.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean bean) {
        // After login, the logged-in panel is shown and refilled, and the host is asked to show
        // fragment 0.
        if (bean.getMsg().equals("denglu")) {
            wdnoLl.setVisibility(View.GONE);
            wdSmartRefresh.setVisibility(View.VISIBLE);
            loadUserInfo();//刷新用户个人资料,同时返回数据
            ((MainActivity) getActivity()).showFragment(0);
        }
        //listener login out
        if (bean.getMsg().equals("tuichu")) {
            // On logout only visibility changes. The logged-in panel keeps its old texts until the
            // next load.
            wdnoLl.setVisibility(View.VISIBLE);
            wdSmartRefresh.setVisibility(View.GONE);
        }
        //刷新个人信息
        if (bean.getMsg().equals("syshuaxin")) {
            loadUserInfo();//刷新用户个人资料,同时返回数据
        }
        // Balance refresh and the withdrawal notices below all end in a full reload of the user
        // info.
        if (bean.getMsg().equals("kyyeshuaxin")) {
            loadUserInfo();//刷新用户个人资料,同时返回数据
        }
        if (bean.getMsg().equals("tixiantongzhi")) {
            //提现以后刷新数据
            loadUserInfo();//刷新用户个人资料,同时返回数据
        }
        //联盟提现
        if (bean.getMsg().equals("alliancetixian")) {
            loadUserInfo();//刷新用户个人信息
        }
    }

    /**
     * Wires pull-down refresh. The header is closed after 1000 ms, and the reload is posted for
     * the same 1000 ms delay, so the request starts as the header closes.
     */
    private void initRefresh() {
        wdSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                wdSmartRefresh.finishRefresh(1000);
                //延迟1s提交下拉刷新的请求
                DelayUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // the tab's view may be gone by then
                        if (getView() != null) loadUserInfo();
                    }
                }, 1000);
            }
        });
        // Pull-up load-more is turned off, since the tab has no paged list.
        wdSmartRefresh.setEnableLoadmore(false);
    }


    /**
     * Posts a JSON body holding only user_id, read from SharedPreferences, to USER_INFO_URL. The
     * reply is parsed on the callback and written into the views.
     */
    private void loadUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        //赋值
        params.put("user_id", SpUtils.getString(getActivity(), AppConstants.USER_ID, ""));
        // The map is serialised by Gson into a JSON object and sent with an explicit JSON UTF-8
        // media type.
        OkHttpUtils.postString().url(AppConstants.USER_INFO_URL).content(gson.toJson(params)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // an answer that comes after the view was destroyed has nothing to fill
                if (getView() != null) parseUserInfo(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The error toast is skipped once the view is destroyed, just as the success path
                // is.
                if (getView() != null) Toast.makeText(getActivity(), R.string.onError, Toast.LENGTH_SHORT).show();
            }

            /**
             * 解析用户个人信息
             * @param response
             * @param id
             */
            public void parseUserInfo(String response, int id) {
                // Both catch blocks only print the stack trace, so a malformed reply leaves the
                // views with their previous values.
                try {
                    if (response != null) {
                        //解决乱码问题
                        response = new String(response.getBytes("ISO-8859-1"), "utf-8");
                        LogUtils.log("我的个人信息", "" + response);
                        JSONObject jsonObject = new JSONObject(response);
                        // getInt throws JSONException if result_code is missing or not a number.
                        // That is caught below and nothing is updated.
                        if (jsonObject.getInt("result_code") == 200) {
                            userInfo = gson.fromJson(response, UserInfoBean.class);
                            if (userInfo.getResult_code() == 200) {
                                downloadUrl = userInfo.getDownload_url();
                                wdTextName.setText(userInfo.getResult_user().getNickname());//设置昵称
                                wdTextLv.setText(userInfo.getResult_user().getRankName());//显示等级信息
                                // The balance gets the "元" suffix, while the points text is the
                                // plain number.
                                wdTextAvailableprice.setText(userInfo.getResult_user().getBalance() + "元");
                                myUserJifen.setText(userInfo.getResult_user().getIntegral() + "");//用户的积分显示
                                //判断是否返回来用户等级，加载相应数据
                                if (userInfo.getResult_user().getIs_rank() == 0) {
                                    wdTextLv.setVisibility(View.GONE);
                                    wdTextLv.setTag("1");
                                } else {
                                    wdTextLv.setVisibility(View.VISIBLE);
                                    wdTextLv.setTag("2");
                                }
                                //设置信用等级
                                if (userInfo.getResult_user().getIs_credit() == 0) {
                                    wdTextDengji.setVisibility(View.GONE);
                                } else {
                                    wdTextDengji.setVisibility(View.VISIBLE);
                                }
                                // dontAnimate avoids the crossfade on the circular avoid view;
                                // SOURCE caches the original downloaded image on disk.
                                Glide.with(getActivity()).load(userInfo.getResult_user().getHead()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(wdBtimgTouxiang);
                                //保存phone手机号到sp
                                SpUtils.putString(getActivity(), AppConstants.USER_PHONE, userInfo.getResult_user().getPhone());
                            } else {
                                Toast.makeText(getActivity(),"更新个人信息失败，请稍后重试",Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取返利名称
     */
    private void loadRebateName() {
        HashMap<String, String> params = new HashMap<>();
        params.put("", "");
        OkHttpUtils.postString().url(AppConstants.REBATE_NAME_URL).content(gson.toJson(params)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getView() != null) parseRebateName(response, id);
            }

            // Failures are silent here. The label keeps whatever it showed before.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            public void parseRebateName(String response, int id) {
                if (response != null) {
                    try {
                        response = new String(response.getBytes("ISO-8859-1"), "utf-8");
                        JSONObject jsonObject = new JSONObject(response);
                        // Two checks of result_code: first on the raw JSON, then on the Gson bean,
                        // before result_data is read.
                        if (jsonObject.getInt("result_code") == 200) {
                            rebateBean = gson.fromJson(response, DLBean.class);
                            if (rebateBean.getResult_code() == 200) {
                                rebateName = rebateBean.getResult_data().getRebate_name();
                                //将返利名称 保存sp 保存标记
                                SpUtils.putString(getActivity(), AppConstants.REBATE_NAME, rebateName);
                                myZidingyiName.setText("我的" + rebateName);//显示自定义名称
                            }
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
     * ButterKnife binds all of these ids to this one method. None is marked optional, so each id
     * must exist in my_layout or binding fails.
     */
    @OnClick({R.id.wdno_btimg_setting, R.id.wdno_bt_login, R.id.wd_btimg_msg, R.id.wd_btimg_setting, R.id.wd_rl_info, R.id.wd_text_lv,
            R.id.wd_btrl_keyongye, R.id.wd_btrl_jifenbao,
            R.id.wd_bt_quanbu, R.id.wd_bt_daifk, R.id.wd_bt_yifk, R.id.wd_bt_success, R.id.wd_bt_wuxiao,
            R.id.kuaisu_zhuanqu_yongjin, R.id.wd_bt_qiandao, R.id.wd_bt_yaoqingjl,
            R.id.wd_bt_tbgouwuche, R.id.wd_bt_vip, R.id.wd_bt_footprint,
            R.id.wd_bt_anquancenter, R.id.wd_bt_helpcenter,R.id.wd_bt_tbsq})
    public void onViewClicked(View view) {
        // One Intent variable is reused by the cases that build an intent before starting it.
        Intent intent;
        switch (view.getId()) {
            case R.id.wd_bt_tbsq://淘宝购物车
                intent = new Intent(getActivity(),AliSdkWebViewProxyActivity.class);
                // The cart entry opens the Alibaba web view with a "cartflag" extra and no URL
                // extra. The order entry below passes "isurl" instead.
                intent.putExtra("cartflag","gouwuche");
                intent.putExtra("title","购物车");
                startActivity(intent);
                break;
            case R.id.wdno_btimg_setting:
                //设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.wdno_bt_login:
                //点击后跳转登陆界面
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.wd_btimg_msg:
                //帮助中心
                String url = AppConstants.BASE_URL + "/soukeAppService/h5/html/help.html";
                intent = new Intent(getActivity(), ZHJTActivity.class);
                intent.putExtra("zhjturl", url);
                intent.putExtra("title", "帮助中心");
                startActivity(intent);
                break;
            case R.id.wd_btimg_setting:
                //点击跳转到设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.wd_rl_info:
                //点击跳转到个人资料
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.wd_text_lv:
                // Tab index 1 of the level page, the same target as the wd_bt_vip button when a
                // rank exists.
                startActivity(new Intent(getActivity(), MyDengJiActivity.class).putExtra("tabflag", 1));
                break;
            case R.id.wd_btrl_keyongye:
                //点击跳转到可用余额界面
                startActivity(new Intent(getActivity(), ConsumeTotalActivity.class).putExtra("shouyi_title", "可用余额").putExtra("query_type", 3));
                break;
            case R.id.wd_btrl_jifenbao:
                //我的积分区域
                startActivity(new Intent(getActivity(), ConsumeTotalActivity.class).putExtra("shouyi_title", "可用余额").putExtra("query_type", 3));
                break;
            case R.id.wd_bt_quanbu:
                //点击跳转到我的订单 全部订单
                startActivity(new Intent(getActivity(), DingDanActivity.class).putExtra(AppConstants.ORDER_TYPE, "quanbu").putExtra("flag", rebateName));
                // The event is posted right after startActivity, before the new activity exists,
                // so it reaches only subscribers already registered. The opened screen gets the
                // order type from the ORDER_TYPE extra. This fragment also receives the event, and
                // onEvent ignores it.
                EventBus.getDefault().post(new EventBean("quanbu"));
                break;
            case R.id.wd_bt_daifk:
                //待付款
                startActivity(new Intent(getActivity(), DingDanActivity.class).putExtra(AppConstants.ORDER_TYPE, "dfk").putExtra("flag", rebateName));
                EventBus.getDefault().post(new EventBean("dfk"));
                break;
            case R.id.wd_bt_yifk:
                //已付款
                startActivity(new Intent(getActivity(), DingDanActivity.class).putExtra(AppConstants.ORDER_TYPE, "yfk").putExtra("flag", rebateName));
                EventBus.getDefault().post(new EventBean("yfk"));
                break;
            case R.id.wd_bt_success:
                //已完成
                startActivity(new Intent(getActivity(), DingDanActivity.class).putExtra(AppConstants.ORDER_TYPE, "ywc").putExtra("flag", rebateName));
                EventBus.getDefault().post(new EventBean("ywc"));
                break;
            case R.id.wd_bt_wuxiao:
                //无效订单
                startActivity(new Intent(getActivity(), DingDanActivity.class).putExtra(AppConstants.ORDER_TYPE, "wx").putExtra("flag", rebateName));
                EventBus.getDefault().post(new EventBean("wx"));
                break;

            case R.id.kuaisu_zhuanqu_yongjin:
                //点击快速赚取佣金
                SpUtils.putString(getActivity(), "tuichu", "");
                // The screen to open depends on the server reply, so no activity starts here.
                checkAllianceStatus();
                break;
            case R.id.wd_bt_qiandao:
                //签到界面
                intent = new Intent(getContext(), ZHJTActivity.class);
                // The sign-in page gets the stored user id and BASE_URL as query parameters.
                intent.putExtra("zhjturl", AppConstants.SIGN_IN_URL + "?userId=" + SpUtils.getString(getContext(), AppConstants.USER_ID, "") + "&domain_Name=" + AppConstants.BASE_URL);
                intent.putExtra("title", "签到");
                startActivity(intent);
                break;
            case R.id.wd_bt_yaoqingjl:
                //邀请记录,邀请奖励
                //加载url 进入h5界面
                String inviteUrl = AppConstants.BASE_URL + "/soukeAppService/h5/html/yaoqing.html?userId=" + SpUtils.getString(getContext(), AppConstants.USER_ID, "");
                intent = new Intent(getActivity(), ZHJTActivity.class);
                intent.putExtra("zhjturl", inviteUrl);
                intent.putExtra("title", "邀请奖励");
                startActivity(intent);
                break;
            case R.id.wd_bt_tbgouwuche:
                //淘宝订单
                String orderUrl = "https://ai.m.taobao.com/myTaobao.html?spm=&pid=" + AppConstants.TAOKE_PID;
                intent = new Intent(getActivity(), AliSdkWebViewProxyActivity.class);
                intent.putExtra("isurl", orderUrl);
                intent.putExtra("title", "淘宝订单");
                startActivity(intent);
                break;
            case R.id.wd_bt_vip:
                // Rank "1" means no rank, so only a toast shows. Any other tag, or none before the
                // user info has loaded, opens the level page on tab 1.
                if ("1".equals(wdTextLv.getTag())) {
                    Toast.makeText(getActivity(),"没有相关会员特权",Toast.LENGTH_SHORT).show();

                } else {
                    startActivity(new Intent(getActivity(), MyDengJiActivity.class).putExtra("tabflag", 1));
                }
                break;
            case R.id.wd_bt_footprint:
                //我的足迹
                startActivity(new Intent(getActivity(), LiuLanZuJiActivity.class));
                break;
            case R.id.wd_bt_anquancenter:
                //跳转到安全中心
                startActivity(new Intent(getActivity(), AnQuanActivity.class));
                break;
            case R.id.wd_bt_helpcenter:
                //帮助中心
                url = AppConstants.BASE_URL + "/soukeAppService/h5/html/help.html";
                intent = new Intent(getActivity(), ZHJTActivity.class);
                intent.putExtra("zhjturl", url);
                intent.putExtra("title", "帮助中心");
                startActivity(intent);
                break;
        }
    }

    /**
     * 申请联盟合伙人状态
     */
    public void checkAllianceStatus() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SpUtils.getString(getActivity(), AppConstants.USER_ID, null));
        OkHttpUtils.postString().url(AppConstants.ALLIANCE_STATUS_URL).content(gson.toJson(params)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (getView() != null) parseAllianceStatus(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // As in the other requests, the error toast is skipped once the view is destroyed.
                if (getView() != null) Toast.makeText(getActivity(), R.string.onError, Toast.LENGTH_SHORT).show();
            }

            /**
             * 解析申请联盟状态
             * @param response
             * @param id
             */
            public void parseAllianceStatus(String response, int id) {
                try {
                    if (response != null) {
                        //解决乱码问题
                        response = new String(response.getBytes("ISO-8859-1"), "utf-8");
                        LogUtils.log("申请联盟合伙人返回数据", "" + response);
                        // The inner try handles parsing errors. The outer one handles only the
                        // re-encoding step.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("result_code") == 200) {
                                // getString on a nested object returns its JSON text, so reparsing
                                // works whether result_data arrives as an object or as a JSON
                                // string.
                                String resultData = jsonObject.getString("result_data");
                                JSONObject resultObject = new JSONObject(resultData);
                                // getInt throws if dis_power is missing. The catch then leaves the
                                // screen unchanged with nothing opened.
                                int status = resultObject.getInt("dis_power");
                                if (status == 2) {
                                    //申请已通过,直接进入联盟合伙人的页面
                                    startActivity(new Intent(getActivity(), AddRarningsActivity.class));
                                } else if (status == 5) {
                                    //黑名单用户
                                    Toast.makeText(getActivity(),"您是黑名单用户",Toast.LENGTH_SHORT).show();
                                } else {
                                    //其他状态,带上状态进入申请页面
                                    startActivity(new Intent(getActivity(), ApplyAllianceActivity.class).putExtra("applystate", status));
                                }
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

    @Override
    public void onResume() {
        super.onResume();
        // Only logs. Data is reloaded through events and pull-to-refresh, not on resume.
        LogUtils.log("我是我的的onresume方法  我走了吗");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls the Alibaba trade SDK's teardown whenever this fragment is destroyed.
        AlibcTradeSDK.destory();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbinding, so no "denglu" or "tuichu" event can reach views that
        // ButterKnife has just cleared.
        EventBus.getDefault().unregister(this);
        //unbind butterknife
        unbinder.unbind();
    }
}

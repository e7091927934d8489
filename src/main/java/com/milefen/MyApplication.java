/*
 * Sets up the process when the app starts: stores static handles to itself and its context, reads
 * appUrl from the albc.properties asset, configures the patching, trade, HTTP, WXAPI and push
 * SDKs, and registers ActivityLifecycleTracker. The SophixManager load callback writes "hotfix" as
 * "ok" to preferences, which MainActivity.onResume reads before killing the process. A static
 * stack of activities lets exitApp finish them all in one pass.
 */
package com.milefen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification;
import com.milefen.utils.ActivityLifecycleTracker;
import com.milefen.utils.AppConstants;
import com.milefen.utils.LogUtils;
import com.milefen.utils.SpUtils;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null before the Application has been created.
     */
    public static MyApplication instance;
    private static Context appContext;
    static String propertyValue;
    /**
     * Static, so every MyApplication object shares it, including the one MainActivity creates for
     * exitApp; it stays null until the first addActivity.
     */
    private static Stack<Activity> activityStack;
    private IWXAPI wxApi;
    private CloudPushService cloudPushService;
    /**
     * Filled with the appkey when the trade SDK init succeeds, then set as the extraParams map of
     * AlibcTaokeParams.
     */
    public Map<String, String> taokeExtraParams = new HashMap<>();
    public static String appUrl;

    public static String getAppUrl() {
        return appUrl;
    }

    public static void setAppUrl(String appUrl) {
        MyApplication.appUrl = appUrl;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    static {
        ClassicsFooter.REFRESH_FOOTER_PULLUP = "";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // appContext must be set before initAppUrl and initCloudPush, which read it.
        appContext = getApplicationContext();
        initAppUrl();
        initLogSwitch();
        initSophix();
        initKepler();
        initAlibcTrade();
        initOkHttp();
        initWechat();
        initCloudPush(appContext);
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        // Glide then keeps its request under R.id.glide_tag rather than the view's plain tag,
        // leaving setTag free for app code.
        com.bumptech.glide.request.target.ViewTarget.setTagId(R.id.glide_tag);
    }

    /**
     * If opening or loading the asset throws, the error is printed and properties stays empty, so
     * this returns null; an absent key also returns null. Each call reopens the asset and also
     * stores the result in propertyValue.
     */
    public static String getAlbcProperty(Context context, String key) {
        Properties properties = new Properties();
        InputStream inputStream;
        try {
            inputStream = context.getAssets().open("albc.properties");
            properties.load(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        propertyValue = properties.getProperty(key);
        return propertyValue;
    }

    private void initAppUrl() {
        setAppUrl(getAlbcProperty(appContext, "appUrl"));
    }

    private void initLogSwitch() {
        LogUtils.enabled = false;
    }

    private void initWechat() {
        wxApi = WXAPIFactory.createWXAPI(appContext, AppConstants.WX_APP_ID, true);
        wxApi.registerApp(AppConstants.WX_APP_ID);
    }

    private void initOkHttp() {
        OkHttpClient okHttpClient =
                new OkHttpClient.Builder().connectTimeout(15000L, TimeUnit.MILLISECONDS).readTimeout(15000L, TimeUnit.MILLISECONDS).build();
        OkHttpUtils.initClient(okHttpClient);
    }


    private void initAlibcTrade() {
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                // Runs only when the async init succeeds; onFailure is empty, so after a failure
                // no taoke parameters are set.
                AlibcTradeSDK.setShouldUseAlipay(true);
                AlibcTradeSDK.setSyncForTaoke(true);
                //设置淘客参数
                AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams();
                taokeExtraParams.put("taokeAppkey", AppConstants.TAOKE_APPKEY);// 阿里妈妈appkey
                alibcTaokeParams.extraParams = taokeExtraParams;
                alibcTaokeParams.setAdzoneid(AppConstants.TAOKE_ADZONE_ID);//淘客推广位
                alibcTaokeParams.setPid(AppConstants.TAOKE_PID);
                AlibcTradeSDK.setTaokeParams(alibcTaokeParams);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private void initCloudPush(final Context context) {
        PushServiceFactory.init(context);
        cloudPushService = PushServiceFactory.getCloudPushService();
        // The device id is passed under AppConstants.DEVICE_ID only after registration succeeds; failures
        // are just logged.
        cloudPushService.register(context, AppConstants.PUSH_APP_KEY, AppConstants.PUSH_APP_SECRET, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.log("这是初始化阿里云推送", "init cloudchannel success");
                BasicCustomPushNotification notification = new BasicCustomPushNotification();
                notification.setStatusBarDrawable(R.mipmap.icon_app);

                // The service was assigned before register was called, so this is the same object
                // that registered.
                if (cloudPushService != null) {
                    LogUtils.log("设备唯一信息", cloudPushService.getDeviceId() + "");
                    SpUtils.putString(context, AppConstants.DEVICE_ID, cloudPushService.getDeviceId());
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.log("这是初始化阿里云推送", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    private void initSophix() {
        // Stays "1.0.0" only when getPackageInfo throws; the empty catch lets startup continue.
        String appVersion = "1.0.0";
        try {
            appVersion =
                    this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        final SophixManager sophixManager = SophixManager.getInstance();
        // Debug output is enabled only when the app's FLAG_DEBUGGABLE bit is set.
        sophixManager.setContext(this)
                .setAppVersion(appVersion)
                .setAesKey(null)
                .setEnableDebug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
                        // 记录热修复状态，供界面恢复时处理
                        if (code == 12) {
                            // Only code 12 writes the flag; other codes leave it as it was, and
                            // MainActivity sets it to "no" after acting on it.
                            SpUtils.putString(appContext, "hotfix", "ok");
                        }
                    }
                })
                .initialize();
        // Called after initialize, so the query uses the settings chained above.
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    private void initKepler() {
        // Both callbacks are empty, so startup neither waits on nor reacts to this init.
        KeplerApiManager.asyncInitSdk(this, AppConstants.KEPLER_APP_KEY, AppConstants.KEPLER_APP_SECRET,
                new AsyncInitListener() {

                    public void onSuccess() {
                    }

                    public void onFailure() {
                    }

                });
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        // Created on the first add; removeActivity and finishAllActivities read the stack without
        // this check, so they expect addActivity to have run.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 移除Activity从堆栈
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            // Removes that one reference and finishes the activity; a null argument is ignored.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        // Size is read once and null entries are skipped; clear then empties the stack so finished
        // activities are not kept.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出App
     */
    public void exitApp() {
        // Any exception from finishAllActivities is swallowed, such as a null stack before the
        // first addActivity, so exit then does nothing.
        try {
            finishAllActivities();
        } catch (Exception e) {
        }
    }
}

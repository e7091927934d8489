/*
 * Holds the app's shared constant strings. The keys, ids and QUAN_LINK_SUFFIX are compile-time
 * constants that javac copies into each caller, while BASE_URL and every URL built on it are
 * computed when this class is first initialized. Reading any URL field therefore initializes the
 * class, and if that happens before MyApplication has read appUrl, each URL keeps whatever
 * getAppUrl returned at that moment for the life of the process.
 */
package com.milefen.utils;

import com.milefen.MyApplication;

/**
 * URLs, SharedPreferences keys, intent-extra keys and SDK ids. The keys and ids are compile-time
 * constants; the URLs are built from appUrl in albc.properties, which MyApplication reads first.
 */
public class AppConstants {

    // ---- SDK ids and keys (placeholders) ----
    public static final String WX_APP_ID = "wx0000000000000000";
    /**
     * TAOKE_PID is also part of QUAN_LINK_SUFFIX below, so a coupon link built with that suffix
     * ends in "&pid=" followed by this value.
     */
    public static final String TAOKE_APPKEY = "00000000";
    public static final String TAOKE_PID = "mm_0000000_0000000_0000000";
    public static final String TAOKE_ADZONE_ID = "0000000";
    public static final String KEPLER_APP_KEY = "kepler_app_key";
    public static final String KEPLER_APP_SECRET = "kepler_app_secret";
    public static final String PUSH_APP_KEY = "00000000";
    public static final String PUSH_APP_SECRET = "push_app_secret";

    // ---- SharedPreferences keys ----
    public static final String USER_ID = "user_id";
    /**
     * These are SharedPreferences key names, used as in SpUtils.getString(activity, USER_ID, "")
     * in the goods fragment; renaming one means values already saved under the old name are no
     * longer found.
     */
    public static final String DEVICE_ID = "device_id";
    public static final String USER_PHONE = "user_phone";
    public static final String TOKEN = "token";
    public static final String LOGIN_STATE = "login_state";
    public static final String USER_INFO = "user_info";
    public static final String TAOBAO_INFO = "taobao_info";
    public static final String TAOBAO_AUTH = "taobao_auth";
    public static final String PUSH_ENABLED = "push_enabled";
    public static final String BAOLIAO_ENABLED = "baoliao_enabled";
    public static final String KEY_REGISTER_STATE = "register_state";
    /** The backend's name for the rebate unit (e.g. 积分), shown after amounts. */
    public static final String REBATE_NAME = "rebate_name";

    // ---- intent-extra keys ----
    public static final String ORDER_TYPE = "order_type";
    /**
     * A sender and a receiver see the same extra only if both use these exact names.
     */
    public static final String BIND_TYPE_KEY = "bind_type";
    public static final String PWD_TYPE = "pwd_type";

    /** Appended to an item's coupon link (quan_link). */
    public static final String QUAN_LINK_SUFFIX = "&pid=" + TAOKE_PID;

    // ---- server ----
    public static final String BASE_URL = MyApplication.getAppUrl();

    // H5 pages
    public static final String SIGN_IN_URL = BASE_URL + "/soukeAppService/h5/html/qiandao.html";
    /**
     * The H5 pages sit under a different path prefix from the JSON endpoints, which all start with
     * /api.
     */
    public static final String ABOUT_US_URL = BASE_URL + "/soukeAppService/h5/html/about.html";
    public static final String USER_AGREEMENT_URL = BASE_URL + "/soukeAppService/h5/html/xieyi.html";

    // goods and home sections
    public static final String GOODS_LIST_URL = BASE_URL + "/api/goods/list";
    /**
     * GOODS_LIST_URL takes a JSON POST of title, pageNo and client_type, and GOODS_CLICK_URL one
     * of num_iid and user_id, as SearchQuanChildFragment sends them.
     */
    public static final String GOODS_CLICK_URL = BASE_URL + "/api/goods/click";
    public static final String BIQIANG_SHOP_URL = BASE_URL + "/api/goods/must_buy";
    public static final String TAB_TITLE_URL = BASE_URL + "/api/home/tabs";
    public static final String URL_NEW_HOME_CATEGORY = BASE_URL + "/api/home/category";
    public static final String SECTION_URL = BASE_URL + "/api/section/list";
    public static final String SECTION_LINK_URL = BASE_URL + "/api/section/link";
    public static final String SECTION_BANNER_URL = BASE_URL + "/api/section/banner";
    public static final String SECTION_GOODS_URL = BASE_URL + "/api/section/goods";
    /** section_id of the 超级券, 9块9 and 分享赚 goods lists */
    public static final String SECTION_ID_SUPER_QUAN = "41";
    public static final String SECTION_ID_NINE = "42";
    public static final String SECTION_ID_SHARE_ZHUAN = "43";
    /**
     * Each URL is BASE_URL plus a fixed path, e.g. a BASE_URL of "X" gives "X/api/activity/popup",
     * so a BASE_URL ending in a slash would produce a doubled slash.
     */
    public static final String ACTIVITY_POPUP_URL = BASE_URL + "/api/activity/popup";
    public static final String URL_CHECK_UPDATE = BASE_URL + "/api/app/update";
    public static final String COMPANY_INFO_URL = BASE_URL + "/api/app/company";
    public static final String REBATE_NAME_URL = BASE_URL + "/api/app/rebate_name";

    // Taobao codes and links
    public static final String VERIFY_TKL_URL = BASE_URL + "/api/tkl/verify";
    /**
     * The three tkl endpoints share /api/tkl, while BROWSE_HISTORY_URL in this group lies under
     * /api/goods.
     */
    public static final String CREATE_TKL_URL = BASE_URL + "/api/tkl/create";
    public static final String CONVERT_LINK_URL = BASE_URL + "/api/tkl/convert";
    public static final String BROWSE_HISTORY_URL = BASE_URL + "/api/goods/history";

    // sharing
    public static final String SHARE_REPORT_URL = BASE_URL + "/api/share/report";
    public static final String SHARE_HAIBAO_URL = BASE_URL + "/api/share/poster";
    public static final String URL_ANNUALIZED_SHOW = BASE_URL + "/api/share/annualized";
    /** Fetched with GET. */
    public static final String SHARE_COPY_URL = BASE_URL + "/api/share/copy";

    // user
    public static final String USER_INFO_URL = BASE_URL + "/api/user/info";
    /**
     * The user endpoints differ only in their last path segment; URL_GET_CODE and
     * URL_PHONE_CHECK_CODE are the two here under /api/sms.
     */
    public static final String UPLOAD_IMAGE_URL = BASE_URL + "/api/user/avatar";
    public static final String URL_GET_CODE = BASE_URL + "/api/sms/send";
    public static final String URL_PHONE_CHECK_CODE = BASE_URL + "/api/sms/check";
    public static final String URL_CHANGE_PWD = BASE_URL + "/api/user/change_pwd";
    public static final String URL_FORGET_PWD = BASE_URL + "/api/user/forget_pwd";
    public static final String URL_LOGIN = BASE_URL + "/api/user/login";
    public static final String URL_CHANGE_PHONE = BASE_URL + "/api/user/change_phone";
    public static final String URL_CHANGE_NICKNAME = BASE_URL + "/api/user/nickname";
    public static final String URL_BIND_ALIPAY = BASE_URL + "/api/user/alipay";
    public static final String URL_FEEDBACK = BASE_URL + "/api/user/feedback";

    // wallet and orders
    public static final String WALLET_INFO_URL = BASE_URL + "/api/wallet/info";
    /**
     * This group mixes two prefixes: the wallet endpoints under /api/wallet and the order
     * endpoints under /api/order.
     */
    public static final String INCOME_URL = BASE_URL + "/api/wallet/income";
    public static final String MONEY_DETAIL_URL = BASE_URL + "/api/wallet/details";
    public static final String WITHDRAW_RECORD_URL = BASE_URL + "/api/wallet/withdrawals";
    public static final String URL_TO_BALANCE = BASE_URL + "/api/wallet/to_balance";
    public static final String ORDER_LIST_URL = BASE_URL + "/api/order/list";
    public static final String ORDER_TRACK_URL = BASE_URL + "/api/order/track";

    // alliance partner
    public static final String ALLIANCE_STATUS_URL = BASE_URL + "/api/alliance/status";
    /**
     * All five partner endpoints share /api/alliance, so a change of that prefix means editing
     * each of these strings together.
     */
    public static final String APPLY_PARTNER_URL = BASE_URL + "/api/alliance/apply";
    public static final String REAPPLY_STATE_URL = BASE_URL + "/api/alliance/reapply";
    public static final String COMMISSION_URL = BASE_URL + "/api/alliance/commission";
    public static final String SETTLEMENT_URL = BASE_URL + "/api/alliance/settlement";
}

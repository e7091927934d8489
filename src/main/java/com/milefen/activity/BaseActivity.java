/*
 * Gives every screen that extends it shared setup and helpers: onCreate hides the title bar, tints
 * the status bar, registers with the application's activity list and creates the WeChat API
 * handle. Each onResume reads plain clipboard text, takes a code between ￥ or # marks plus a name
 * from the first bracket pair, and posts the code for checking. A 200 answer shows a product
 * sheet; a 404 shows a dialog whose go button starts a chain through resolveTaoKouLing,
 * fetchItemInfo for coupon links, queryAlimamaItem, recordBrowseHistory and
 * convertToAffiliateLink. Other helpers open Baichuan trade pages, share to WeChat and show
 * server-driven popups, passing state between requests and later clicks through fields.
 */
package com.milefen.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.milefen.MyApplication;
import com.milefen.R;
import com.milefen.bean.TaoKeDialogBean;
import com.milefen.bean.TaoKouLing;
import com.milefen.diyprogress.LoadingDialog;
import com.milefen.utils.AppConstants;
import com.milefen.utils.LogUtils;
import com.milefen.utils.LoginUtils;
import com.milefen.utils.MoneyUtils;
import com.milefen.utils.SpUtils;
import com.milefen.utils.StatusBarUtils;
import com.milefen.wxapi.WxThumbUtils;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing OnClickListener lets the share views built here register the activity itself as
 * their listener; a subclass that overrides onClick replaces the handling of the two share dialog
 * buttons unless it calls super.
 */
public abstract class BaseActivity extends AutoLayoutActivity implements View.OnClickListener {
	/**
	 * Package-private so DialogFragmentListener can store the dialog it converts here.
	 */
	DialogFragment dialogFragment;
	/**
	 * Holds only the latest dialog from showLoading or showLoadingWithMessage; each call replaces
	 * the reference, so dismissLoading closes only that latest one.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Inflated once in initShareView and never attached to a parent; it only owns the icon and
	 * title views that verifyTaoKouLing fills.
	 */
	private View shareLayout;
	private TextView shareTitleView;
	private ImageView shareImageView, shareShopIcon;
	private TextView shareShopTitle;
	/**
	 * Read by shareWebpageToWeChat, shareWebpageWithThumb and shareImageToWeChat; the two timeline
	 * methods set their scene directly and ignore this field.
	 */
	private int shareScene = SendMessageToWX.Req.WXSceneSession;// 0 分享到会话 1 分享到朋友圈
	/**
	 * Set from goodType in generateShareCode and read on the copy click: 1 shares the captured
	 * image to a chat, 2 to the timeline.
	 */
	private int shareType;
	private AlertDialog.Builder alertDialogBuilder = null;
	private Dialog shareDialog = null;
	private ClipboardManager clipboardManager;
	/**
	 * Capture of the share image made on the copy click; the share methods recycle it after
	 * scaling their thumbnail.
	 */
	private Bitmap shareBitmap;
	private IWXAPI wxApi;
	/**
	 * Filled from a 200 answer in generateShareCode; the copy click puts its share text on the
	 * clipboard.
	 */
	private TaoKouLing taoKouLingBean;
	/**
	 * Filled from the verify answer in verifyTaoKouLing; showShareDialog reads its text, picture
	 * and address when its view is converted.
	 */
	private TaoKeDialogBean shareDialogBean;
	/**
	 * Set in onResume from the first bracket pair in the clipboard and shown by showNoShopDialog;
	 * it keeps its last value when the clipboard holds no pair.
	 */
	private String shopName;
	/**
	 * Last code cut from the clipboard in onResume; the no-product dialog's go button passes it to
	 * resolveTaoKouLing.
	 */
	public String tklCode;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题栏
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);// 设置为无title样式
		// getResources is overridden below, so this color lookup already uses the reset
		// configuration.
		StatusBarUtils.setColor(BaseActivity.this, getResources().getColor(R.color.zhudiaocolor));
		// Paired with removeActivity in onDestroy.
		MyApplication.getInstance().addActivity(this);// 添加activity到全局变量
		// 初始化微信sdk
		wxApi = WXAPIFactory.createWXAPI(BaseActivity.this, AppConstants.WX_APP_ID);
		// verifyTaoKouLing writes into these views when a clipboard code checks out, which
		// onResume can trigger right after creation.
		initShareView();
	}

	/**
	 * Inflates the sheet layout with no parent and keeps its icon and title so a verified code can
	 * fill them before the sheet is shown.
	 */
	public void initShareView() {
		shareLayout = LayoutInflater.from(BaseActivity.this).inflate(R.layout.jianting_layout, null);
		shareShopIcon = (ImageView) shareLayout.findViewById(R.id.share_shop_icon);
		shareShopTitle = (TextView) shareLayout.findViewById(R.id.share_shop_title);
		shareShopIcon.setOnClickListener(this);
		shareShopTitle.setOnClickListener(this);
	}



	/**
	 * Creates a fresh LoadingDialog on each call; convertToAffiliateLink calls this before its
	 * request and closes it through dismissLoading.
	 */
	public void showLoading() {
		loadingDialog = new LoadingDialog(BaseActivity.this);
		loadingDialog.showDialog();
	}

	public void showLoadingWithMessage(String msg) {
		loadingDialog = new LoadingDialog(BaseActivity.this);
		loadingDialog.showWithMessage(msg);
	}

	/**
	 * Requires loadingDialog to have been set by one of the show methods, which is why onDestroy
	 * checks it for null first.
	 */
	public void dismissLoading() {
		loadingDialog.closeDialog();
	}

	@Override
	public void onClick(View v) {
		// Handles the back and copy buttons of the dialog that generateShareCode builds; any other
		// id does nothing.
		switch (v.getId()) {
		case R.id.share_zhuan_back:
			shareDialog.dismiss();
			break;
		case R.id.share_zhuan_copy:
			clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// The share text is copied on every copy click, whatever shareType holds.
			clipboardManager.setText(taoKouLingBean.getResult_share_context());
			// The drawing cache is switched on just for this capture and off again after sharing;
			// the share methods recycle the bitmap they receive, so shareBitmap must not be drawn
			// afterwards.
			shareImageView.setDrawingCacheEnabled(true);
			shareBitmap = Bitmap.createBitmap(shareImageView.getDrawingCache());
			// shareType 1 sends to a chat and 2 to the timeline; any other value shares no image
			// but still closes the dialog.
			if (shareType == 1) {
				shareImageToWeChat(shareBitmap);
			} else if (shareType == 2) {
				shareImageToTimeline(shareBitmap);
			}
			shareImageView.setDrawingCacheEnabled(false);
			shareDialog.dismiss();
			break;
		default:
			break;
		}
	}


	@Override
	public Resources getResources() {
		// Runs on every call: setToDefaults sets the font scale to 1, so sizes scaled by it ignore
		// the user's system font setting.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 退出百川sdk
		AlibcTradeSDK.destory();
		MyApplication.getInstance().removeActivity(this);
		// Screens that never showed a loading dialog have a null reference, and dismissLoading
		// would dereference it.
		if (loadingDialog != null) {
			dismissLoading();
		}
	}

	/**
	 * Page for the last open call; openDetailPage leaves it unchanged for an empty id, so an
	 * earlier page is reused, or null is passed if none was ever set.
	 */
	private AlibcBasePage alibcPage;
	private AlibcShowParams showParams;
	/**
	 * Public and shared by both open methods; each call puts the app key again, so any other keys
	 * a subclass adds stay for later calls, and the map goes both into taokeParams and as a
	 * separate argument.
	 */
	public Map<String, String> taokeExtraParams = new HashMap<>();
	private AlibcTaokeParams taokeParams;

	/**
	 * Builds a detail page for the item id, native open type, and taoke params carrying the app
	 * key, pid and ad zone, then hands all of them to AlibcTrade.show.
	 */
	public void openDetailPage(String numIid) {
		if (!TextUtils.isEmpty(numIid)) {
			alibcPage = new AlibcDetailPage(numIid);
		}
		showParams = new AlibcShowParams(OpenType.Native, false);
		taokeExtraParams.put("taokeAppkey", AppConstants.TAOKE_APPKEY);
		taokeParams = new AlibcTaokeParams();
		taokeParams.extraParams = taokeExtraParams;
		// 调用taokeSDK提供的方法，设置sdk内部出现的跳手淘页面的pid
		taokeParams.setPid(AppConstants.TAOKE_PID);
		taokeParams.setAdzoneid(AppConstants.TAOKE_ADZONE_ID);
		AlibcTrade.show(this, null, null, null, alibcPage, showParams, taokeParams, taokeExtraParams, new TradeCallback());
	}

	/**
	 * TextUtils.isEmpty treats null as empty, so a null or "" address opens the orders page with
	 * orderType; showShareDialog passes the product address with order type 0.
	 */
	public void openTaobaoPage(String url, int orderType) {// 商品地址为空时打开我的订单
		if (!TextUtils.isEmpty(url)) {
			alibcPage = new AlibcPage(url);
		} else {
			alibcPage = new AlibcMyOrdersPage(orderType, true);
		}

		showParams = new AlibcShowParams(OpenType.Native, false);
		taokeExtraParams.put("taokeAppkey", AppConstants.TAOKE_APPKEY);
		taokeParams = new AlibcTaokeParams();
		taokeParams.extraParams = taokeExtraParams;
		// 调用taokeSDK提供的方法，设置sdk内部出现的跳手淘页面的pid
		taokeParams.setPid(AppConstants.TAOKE_PID);
		taokeParams.setAdzoneid(AppConstants.TAOKE_ADZONE_ID);
		AlibcTrade.show(this, null, null, null, alibcPage, showParams, taokeParams, taokeExtraParams, new TradeCallback());
	}

	// 分享webpage到微信聊天
	public void shareWebpageToWeChat(String webpageUrl, String title, String desc) {
		// Sends a link card: title, description and the app icon as thumbnail, in the scene held
		// by shareScene.
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;
		// 设置缩略图
		Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_app);
		// The thumbnail is the app icon scaled to 150 by 150; the full-size decode is recycled
		// once the scaled copy exists.
		Bitmap scaledThumb = Bitmap.createScaledBitmap(thumbBmp, 150, 150, true);
		thumbBmp.recycle();
		msg.thumbData = WxThumbUtils.bmpToByteArray(scaledThumb, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Example: a call at 12345 ms gives the id "webpage12345".
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = shareScene;
		wxApi.sendReq(req);
	}

	// 分享webpage到微信聊天其他带缩略图
	public void shareWebpageWithThumb(String webpageUrl, String title, String desc, Bitmap thumb) {
		// Same card as shareWebpageToWeChat, but with the caller's thumbnail compressed through
		// compressToByteArray with 35.
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;
		// 设置缩略图
		Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_app);
		// Only the scaled copy is made from thumb; the caller's bitmap is not recycled here and
		// stays the caller's to manage.
		Bitmap scaledThumb = Bitmap.createScaledBitmap(thumb, 150, 150, true);
		thumbBmp.recycle();
		msg.thumbData = WxThumbUtils.compressToByteArray(scaledThumb, 35);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = shareScene;
		wxApi.sendReq(req);
	}

	/**
	 * Same card as shareWebpageToWeChat, but always sent to the timeline whatever shareScene
	 * holds.
	 */
	public void shareWebpageToTimeline(String webpageUrl, String title, String desc) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;
		// 设置缩略图
		Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_app);
		Bitmap scaledThumb = Bitmap.createScaledBitmap(thumbBmp, 150, 150, true);
		thumbBmp.recycle();
		msg.thumbData = WxThumbUtils.bmpToByteArray(scaledThumb, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// 分享至朋友圈
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		wxApi.sendReq(req);
	}

	/**
	 * Takes ownership of bitmap: it is recycled here, so callers must not draw it afterwards.
	 */
	public void shareImageToWeChat(Bitmap bitmap) {
		WXImageObject imgObj = new WXImageObject(bitmap);// 设置图片

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		// The thumbnail must be scaled before the recycle on the next line, since a recycled
		// bitmap can no longer be drawn from.
		Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
		bitmap.recycle();
		// 设置缩略图
		msg.thumbData = WxThumbUtils.compressToByteArray(thumbBitmap, 35);
		// 构造请求
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("img");
		req.message = msg;
		// 分享至微信好友
		req.scene = shareScene;
		wxApi.sendReq(req);
	}

	/**
	 * Timeline twin of shareImageToWeChat with the same ownership rule: the passed bitmap is
	 * recycled after its 150 by 150 thumbnail is made.
	 */
	public void shareImageToTimeline(Bitmap bitmap) {
		WXImageObject imgObj = new WXImageObject(bitmap);// 设置图片
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
		bitmap.recycle();
		// 设置缩略图
		msg.thumbData = WxThumbUtils.compressToByteArray(thumbBitmap, 35);
		// 构造请求
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("img");
		req.message = msg;
		// 分享至朋友圈
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		wxApi.sendReq(req);
	}

	private String buildTransaction(final String type) {
		// A null type gives bare milliseconds; otherwise the type is prefixed, e.g. "img" at 1000
		// ms gives "img1000". Two calls with one type in the same millisecond get the same id.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * Draws the view at its current size into an ARGB_8888 bitmap; the view must already be laid
	 * out, since a zero width or height makes createBitmap throw IllegalArgumentException.
	 */
	public Bitmap captureView(View v) {
		int height = v.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		v.draw(canvas);
		return bitmap;
	}

	/**
	 * 检测微信是否安装
	 * 
	 * @param context
	 * @return true 安装 false 未安装
	 */
	public static boolean isWeChatInstalled(Context context) {
		// Walks the full installed package list and returns at the first exact name match; a null
		// list gives false.
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> packages = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		if (packages != null) {
			for (int i = 0; i < packages.size(); i++) {
				String packageName = packages.get(i).packageName;
				if (packageName.equals("com.tencent.mm")) {//微信的包名
					return true;
				}
			}
		}
		return false;
	}



	public void showShareDialog() {

		clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);// 获取系统剪贴板
		// Clearing the clipboard first means the next onResume finds no ￥ or # and sends no repeat
		// request for the same code.
		clipboardManager.setText("");

		// Builds its own views from the sheet layout on each show, separate from the views
		// inflated in initShareView.
		NiceDialog.init().setLayoutId(R.layout.jianting_layout).setConvertListener(new ViewConvertListener() {
			@Override
			public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
				// shareDialogBean is read when the view is converted, not when showShareDialog is
				// called.
				holder.setText(R.id.share_shop_title, shareDialogBean.getResult_share_context());
				Glide.with(BaseActivity.this).load(shareDialogBean.getResult_share_pic()).into((ImageView) holder.getView(R.id.share_shop_icon));
				holder.setOnClickListener(R.id.share_dismiss, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				holder.setOnClickListener(R.id.share_shop_ll, new View.OnClickListener() {// 点击详情页面
					@Override
					public void onClick(View v) {

						// An empty product address takes the orders-page branch of openTaobaoPage
						// instead.
						openTaobaoPage(shareDialogBean.getResult_share_url(), 0);
						dialog.dismiss();

					}
				});

			}
		}).setDimAmount(0.3f).setShowBottom(true).show(getSupportFragmentManager());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning to any extending screen re-checks whatever text is on
		// the clipboard.
		clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);// 获取系统剪贴板
		// Returns unless the primary clip is described as plain text.
		if (!(clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
			return;
		}
		ClipData.Item clipItem = clipboardManager.getPrimaryClip().getItemAt(0);
		// A clip item can carry a URI or intent instead of text, in which case getText is null.
		if (clipItem.getText() == null) {
			return;
		}
		String clipData = clipItem.getText().toString();// 获取剪贴板中的字符串
		// 截取分隔符后面的口令，分隔符后没有内容时不处理
		if (clipData.contains("￥")) {
			String[] parts = clipData.split("￥");
			if (parts.length > 1) {
				String[] codeParts = parts[1].split("￥");
				LogUtils.log("包含￥字符的截取", Arrays.toString(codeParts));
				tklCode = codeParts[0];
				verifyTaoKouLing(codeParts[0]);
			}
		} else if (clipData.contains("#")) {
			String[] parts = clipData.split("#");
			if (parts.length > 1) {
				String[] codeParts = parts[1].split("#");
				LogUtils.log("包含#字符的截取", Arrays.toString(codeParts));
				tklCode=codeParts[0];
				verifyTaoKouLing(codeParts[0]);
			}
		}

		// Shop name check order: ASCII parentheses, then 【】, then full-width parentheses. The
		// first pair present decides, and text before the opening bracket is skipped. The limit -1
		// keeps the empty name of an empty pair such as "()", which split would otherwise drop.
		if (clipData.contains("(") && clipData.contains(")")) {
			// Example: "buy (Shop A) now" splits into ["buy ","Shop A) now"], then the second
			// split gives "Shop A". This parse runs whether or not a code was found above.
			String[] afterOpen = clipData.split("\\(");
			if (afterOpen.length > 1) {
				String[] nameParts = afterOpen[1].split("\\)", -1);
				LogUtils.log("包含()字符的截取", Arrays.toString(nameParts));
				shopName=nameParts[0];
			}
		} else if (clipData.contains("【") && clipData.contains("】")) {
			String[] afterOpen = clipData.split("【");
			if (afterOpen.length > 1) {
				String[] nameParts = afterOpen[1].split("】", -1);
				LogUtils.log("包含【】字符的截取", Arrays.toString(nameParts));
				shopName=nameParts[0];
			}
		} else if (clipData.contains("（") && clipData.contains("）")) {
			String[] afterOpen = clipData.split("（");
			if (afterOpen.length > 1) {
				String[] nameParts = afterOpen[1].split("）", -1);
				LogUtils.log("包含（）字符的截取", Arrays.toString(nameParts));
				shopName=nameParts[0];
			}
		}

	}


	/**
	 * One Gson instance builds every JSON body and parses the verify and share-code answers.
	 */
	private Gson gson = new Gson();
	/**
	 * Posts the user id and code as JSON. On 200 it fills the preview views, shows the sheet and
	 * clears the clipboard; on 404 it shows the no-product dialog and clears it. Any other code
	 * leaves the clipboard as is, so the next resume sends the code again.
	 */
	private void verifyTaoKouLing(String tkl) {
		Map<String, Object> codeParams = new HashMap<>();
		// An empty string is sent when no user id is stored.
		codeParams.put("user_id", SpUtils.getString(this, AppConstants.USER_ID, ""));
		codeParams.put("password", tkl);
		String jsonString = gson.toJson(codeParams);
		OkHttpUtils.postString().url(AppConstants.VERIFY_TKL_URL).content(jsonString).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				LogUtils.log("onError", e.getMessage() + "");
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					// Re-reads the text as UTF-8 bytes that had been decoded as ISO-8859-1: "é"
					// arriving as "Ã©" turns back into "é".
					String result = new String(response.getBytes("ISO-8859-1"), "utf-8");
					LogUtils.log("解析淘口令", result + "");
					shareDialogBean = gson.fromJson(result, TaoKeDialogBean.class);
					if (shareDialogBean.getResult_code() == 200) {
						Glide.with(BaseActivity.this).load(shareDialogBean.getResult_share_pic()).into(shareShopIcon);// 加载商品图片
						shareShopTitle.setText(shareDialogBean.getResult_share_context());
						showShareDialog();
						// Uses the manager stored in the field by onResume, which started this
						// request.
						clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));//清除剪贴板的淘口令
					} else if (shareDialogBean.getResult_code() == 404){
						showNoShopDialog();
						clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));//清除剪贴板的淘口令
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * 解析淘口令
	 * @param tkl
	 */
	public void resolveTaoKouLing(String tkl){
		final String resolveUrl;
		try {
			// URLEncoder uses form encoding, so a space in the code becomes "+".
			resolveUrl = "http://top361.cc/api/tkl/tkl.php?tkl={tkl}&type=demo".replace("{tkl}", URLEncoder.encode(tkl, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return;
		}
		OkHttpUtils.get().url(resolveUrl).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {}

			@Override
			public void onResponse(String response, int id) {
				LogUtils.log("第一步解析头口令返回数据", response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					// getString returns a nested object as its JSON text, which is parsed again
					// here.
					JSONObject data = new JSONObject(jsonObject.getString("data"));
					String url = data.getString("url");
					// This local shadows the field of the same name; changes to it below are only
					// logged and never reach showNoShopDialog.
					String shopName = data.getString("content");
					// Three link shapes are handled; any other address does nothing, and a JSON
					// error is only printed.
					if (url.startsWith("https://uland")){
						// Example: a path ending "/coupon/edetail?e=1" becomes "/cp/coupon?e=1"
						// before fetchItemInfo requests it.
						String ulandStr = url.replace("/coupon/edetail","/cp/coupon");
						LogUtils.log("获取uland链接换字符串", ulandStr);
						fetchItemInfo(ulandStr);
					} else 	if(url.startsWith("https://a.m.taobao.com")){
						// The host has no "i", so the first "i" is in a path like "/i123.htm"; the
						// id runs from after it to ".h", giving "123".
						int startIndex = url.indexOf("i")+1;
						int endIndex = url.indexOf(".h");
						String numId=	url.substring(startIndex, endIndex);
						queryAlimamaItem(numId);
						LogUtils.log("https://a.m.taobao.com", startIndex+"==="+endIndex+"===="+numId+shopName);
					} else if(url.contains("item.taobao.com")){
						// The id runs from after the first "=" to the first "&", or to the end of
						// a link that has no "&".
						int startIndex = url.indexOf("=")+1;
						// Example: "?id=456&spm=x" gives "456". The first "=" of the whole address
						// is used, so the id must be the first parameter.
						int endIndex = url.indexOf("&") < 0 ? url.length() : url.indexOf("&");
						String numId=	url.substring(startIndex, endIndex);
						if (shopName.startsWith("我剁手都要买的宝贝（")){
							// Keeps the text between the full-width brackets after that prefix.
							shopName = shopName.substring(shopName.indexOf("（")+1,shopName.indexOf("）"));
							LogUtils.log("我剁手都要买的宝贝（", startIndex+"==="+endIndex+"===="+numId+shopName);
						}
						queryAlimamaItem(numId);
						LogUtils.log("http://item.taobao.com", startIndex+"==="+endIndex+"===="+numId+shopName);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}



	/**
	 * 获取商品详情
	 */
	public void fetchItemInfo(String url){
		// Fetches the rewritten coupon page; only when "success" is true does it read
		// result.item.itemId and pass it to queryAlimamaItem.
		OkHttpUtils.get().url(url).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {}

			@Override
			public void onResponse(String response, int id) {
				LogUtils.log("第二步解析商品信息", response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					boolean success = jsonObject.getBoolean("success");
					if(success){
						JSONObject resultObject = new JSONObject(jsonObject.getString("result"));
						JSONObject item = new JSONObject(resultObject.getString("item"));
						LogUtils.log("商品ID", item.getString("itemId"));
						LogUtils.log("商品名称", item.getString("title"));
						queryAlimamaItem(item.getString("itemId"));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 *  根据商品ID查全部商品详情
	 * @param itemId
	 */
	public void queryAlimamaItem(final String itemId){
		final String encodedItemId;
		try {
			encodedItemId = URLEncoder.encode(itemId, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return;
		}
		// The query is an already encoded item-page address that ends in "id%3D", so only the
		// encoded id is appended.
		OkHttpUtils.get().url("http://pub.alimama.com/items/search.json?q=http%3A%2F%2Fitem.taobao.com%2Fitem.htm%3Fid%3D" + encodedItemId).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {}

			@Override
			public void onResponse(String response, int id) {
				LogUtils.log("这是站外商品详情数据吗", response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					JSONObject data = jsonObject.getJSONObject("data");
					LogUtils.log("data" + data.toString());
					String pageList = data.getString("pageList");
					LogUtils.log("pageList1" + pageList);
					// org.json returns the text "null" for a JSON null, so this catches a missing
					// list; execution then continues, getJSONArray throws for the null value, and
					// the catch prints it, so no history is recorded.
					if ((pageList == null)||pageList.equals("null")) {
						LogUtils.log("这是进判断null了吗+++++++");
						//此商品购买后不支持存入
						Toast.makeText(MyApplication.getAppContext(), "此商品购买后不支持存入", Toast.LENGTH_SHORT).show();
						openDetailPage(itemId);
					}
					JSONArray pageListArray = data.getJSONArray("pageList");
					LogUtils.log("pageList" + pageListArray.toString());
					// Only the first hit is used; an empty list does nothing.
					if (pageListArray.length() != 0) {
						JSONObject firstHit = (JSONObject) pageListArray.get(0);
						String auctionId = firstHit.getString("auctionId");//商品ID
						String title = firstHit.getString("title");//商品标题
						String pictUrl = firstHit.getString("pictUrl");//商品主图
						String zkPrice = firstHit.getString("zkPrice");//商品价钱
						String shopTitle = firstHit.getString("shopTitle");//店铺名
						String tkRate = firstHit.getString("tkRate");//返利费率
						recordBrowseHistory(auctionId, title, pictUrl, zkPrice,shopTitle, tkRate);
						LogUtils.log("这是站外商品详情数据吗", auctionId + title + pictUrl + zkPrice+ shopTitle + tkRate);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 *
	 * @param auctionId 商品ID
	 * @param title 商品标题
	 * @param pictUrl 商品主图
	 * @param zkPrice 商品价钱
	 * @param shopTitle 店铺名
	 * @param tkRate 返利费率
	 */
	private void recordBrowseHistory(final String auctionId, final String title, final String pictUrl, final String zkPrice, final String shopTitle, final String tkRate) {
		// Posts the six fields with the user id; on a 200 answer it goes on to
		// convertToAffiliateLink.
		Map<String, Object> historyParams = new HashMap<>();
		historyParams.put("user_id", SpUtils.getString(this, AppConstants.USER_ID, ""));
		historyParams.put("auctionId", auctionId);
		historyParams.put("title", title);
		historyParams.put("pictUrl", pictUrl);
		historyParams.put("zkPrice", zkPrice);
		historyParams.put("shopTitle", shopTitle);
		historyParams.put("tkRate", tkRate);
		String jsonString = gson.toJson(historyParams);
		OkHttpUtils.postString().url(AppConstants.BROWSE_HISTORY_URL).content(jsonString).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				LogUtils.log("onError", e.getMessage() + "");
			}

			@Override
			public void onResponse(String response, int id) {

				if (response != null) {
					try {
						String result = new String(response.getBytes("ISO-8859-1"), "utf-8");
						LogUtils.log("记录浏览历史返回数据", result + "");
						JSONObject jsonObject = new JSONObject(result);
						int result_code = jsonObject.getInt("result_code");
						if (result_code == 200){
							// Traced with goodUrl and shopName both "": not the "tianjia" branch,
							// so 200 opens result_data, while 500 fails the "http" and shopName
							// checks and opens openShopWebView(itemId).
							convertToAffiliateLink(auctionId, title, 0, "", "");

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


	public void showNoShopDialog() {
		// Fixed width 270 and no cancel by touching outside, so the user must pick cancel or go.
		NiceDialog.init().setLayoutId(R.layout.app_noshop_center_popu).setConvertListener(new ViewConvertListener() {
			@Override
			public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
				// shopName may come from an earlier clipboard if the current one had no bracket
				// pair, and is null if none was ever parsed.
				holder.setText(R.id.app_noshop_popu_shopname, shopName);
				holder.setOnClickListener(R.id.app_noshop_popu_cancel, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				holder.setOnClickListener(R.id.app_noshop_popu_go, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						resolveTaoKouLing(tklCode);
						dialog.dismiss();
					}
				});

			}
		}).setWidth(270).setOutCancel(false).setAnimStyle(R.style.EnterExitAnimation).show(getSupportFragmentManager());

	}

	public void generateShareCode(String goodId, String userId, int goodType) {
		// Stored before the request so the copy click knows the share target when the dialog later
		// appears.
		shareType = goodType;
		// The dialog this fills and shows, built only when a share code is asked for; its two
		// buttons are handled in onClick.
		View shareDialogView = LayoutInflater.from(BaseActivity.this).inflate(R.layout.share_zhuan_dialog, null);
		shareTitleView = (TextView) shareDialogView.findViewById(R.id.share_zhuan_text);
		shareImageView = (ImageView) shareDialogView.findViewById(R.id.share_zhuan_pic);
		shareDialogView.findViewById(R.id.share_zhuan_back).setOnClickListener(this);
		shareDialogView.findViewById(R.id.share_zhuan_copy).setOnClickListener(this);
		// Each call builds a new dialog and replaces shareTitleView, shareImageView and
		// shareDialog, so onClick acts on the latest dialog.
		shareDialog = new Dialog(BaseActivity.this);
		shareDialog.setContentView(shareDialogView);
		Map<String, Object> shareCodeParams = new HashMap<String, Object>();
		shareCodeParams.put("num_iid", goodId);
		shareCodeParams.put("user_id", userId);
		String jsonString = gson.toJson(shareCodeParams);
		OkHttpUtils.postString().url(AppConstants.CREATE_TKL_URL).content(jsonString).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				LogUtils.log("onError", e.getMessage() + "");
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					String result = new String(response.getBytes("ISO-8859-1"), "utf-8");
					JSONObject jsonObject = new JSONObject(result);
					int result_code = jsonObject.getInt("result_code");
					// Only a 200 answer shows the dialog; other codes leave it built but hidden.
					if (result_code == 200) {
						taoKouLingBean = gson.fromJson(result, TaoKouLing.class);
						if (taoKouLingBean != null) {
							shareTitleView.setText(taoKouLingBean.getResult_share_context());// 商品文字
							Glide.with(BaseActivity.this).load(taoKouLingBean.getResult_share_pic()).into(shareImageView);// 加载商品图片
							shareDialog.show();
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
	 * 商品转链用这个方法
	 * 
	 * @param itemId
	 * @param itemTitle
	 */
	public void convertToAffiliateLink(final String itemId, String itemTitle, final int openWhat, final String goodUrl, final String shopName) {
		// The loading dialog is closed at the end of onError and after the branching in
		// onResponse.
		showLoading();
		Map<String, Object> itemDetail = new HashMap<>();
		itemDetail.put("is_ios", 0);
		itemDetail.put("item_id", itemId);
		itemDetail.put("item_title", itemTitle);
		// openWhat is sent as url_type; recordBrowseHistory passes 0.
		itemDetail.put("url_type", openWhat);
		itemDetail.put("user_id", SpUtils.getString(this, AppConstants.USER_ID, ""));
		OkHttpUtils.postString().url(AppConstants.CONVERT_LINK_URL).content(gson.toJson(itemDetail)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				// Fallback on network failure: a goodUrl containing "http" opens directly;
				// otherwise a non-empty shopName still opens goodUrl, and with neither the shop
				// page opens by itemId.
				if (goodUrl.contains("http")){
					openItemWebView(goodUrl);
				} else {
					if (!TextUtils.isEmpty(shopName)) {
						openItemWebView(goodUrl);
					} else {
						openShopWebView(itemId);
					}
				}
				dismissLoading();
				LogUtils.log("onError", e.getMessage() + "");
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					String result = new String(response.getBytes("ISO-8859-1"), "utf-8");
					LogUtils.log("转链返回信息", result);
					JSONObject jsonObject = new JSONObject(result);
					int result_code = jsonObject.getInt("result_code");
					// The marker "tianjia" skips the result code check: a non-empty shopName
					// argument is opened as the page address, otherwise result_data.
					if (goodUrl .equals("tianjia")){
						if (!TextUtils.isEmpty(shopName)) {
							openItemWebView(shopName);
						} else {
							openItemWebView(jsonObject.getString("result_data"));
						}
					} else {
						// 200 opens the converted link, 500 takes the same fallback as onError,
						// and any other code only shows a toast.
						if (result_code == 200) {
							openItemWebView(jsonObject.getString("result_data"));
						} else if (result_code == 500) {
							if (goodUrl.contains("http")){
								openItemWebView(goodUrl);
							} else {
								if (!TextUtils.isEmpty(shopName)) {
									openItemWebView(goodUrl);
								} else {
									openShopWebView(itemId);
								}
							}
						} else {
							// 商品被抢光了
							Toast.makeText(BaseActivity.this, "商品被抢光~~", Toast.LENGTH_SHORT).show();
						}
					}


					dismissLoading();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}


	public void openItemWebView(String goodUrl) {
		// Passes the address under "isurl" with a fixed title.
		startActivity(new Intent(BaseActivity.this, AliSdkWebViewProxyActivity.class).putExtra("isurl", goodUrl).putExtra("title", "商品详情"));
	}

	public void openShopWebView(String itemId) {
		// Passes the item id under "isshopid".
		startActivity(new Intent(BaseActivity.this, H5ShopWebAcitivity.class).putExtra("isshopid", itemId));
	}




	public void reportShareEvent(int scene, int type) {
		// Sends user id, current time, type and scene; both callbacks are empty, so the outcome is
		// ignored.
		Map<String, Object> params = new HashMap<>();
		params.put("user_id", SpUtils.getString(this, AppConstants.USER_ID, ""));
		params.put("time", MoneyUtils.currentTime());
		params.put("type", type);
		params.put("scene", scene);
		OkHttpUtils.postString().url(AppConstants.SHARE_REPORT_URL).content(gson.toJson(params)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
			}
			@Override
			public void onResponse(String response, int id) {
			}
		});

	}

	public void fetchLoginPopup(){
		// Uses the same endpoint as fetchActivityPopup with type 0 and scene 0; on 200 the dialog
		// reports under scene 1, and 500 does nothing.
		Map<String, Object> params = new HashMap<>();
		params.put("user_id", SpUtils.getString(this, AppConstants.USER_ID, ""));
		params.put("time", MoneyUtils.currentTime());
		params.put("type", 0);
		params.put("scene", 0);
		OkHttpUtils.postString().url(AppConstants.ACTIVITY_POPUP_URL).content(gson.toJson(params)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
			}
			@Override
			public void onResponse(String response, int id) {
				if (response != null) {
					try {
						String result = new String(response.getBytes("ISO-8859-1"), "utf-8");
						LogUtils.log("这是登录完请求活动返回的数据", result + "");
						JSONObject jsonObject = new JSONObject(result);
						LogUtils.log(jsonObject.getInt("result_code"));
						if (jsonObject.getInt("result_code") == 200) {
							JSONObject dataObject = jsonObject.getJSONObject("result_data");
							showActivityDialog(dataObject.getString("img"), dataObject.getString("link"), dataObject.getString("title"), 1);
						} else if (jsonObject.getInt("result_code") == 500) {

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

	public void fetchActivityPopup(final int scene){
		// Requests with type 1 and the given scene, and the dialog it shows reports under that
		// same scene.
		Map<String, Object> params = new HashMap<>();
		params.put("user_id", SpUtils.getString(this, AppConstants.USER_ID, ""));
		params.put("time", MoneyUtils.currentTime());
		params.put("type", 1);
		params.put("scene", scene);
		OkHttpUtils.postString().url(AppConstants.ACTIVITY_POPUP_URL).content(gson.toJson(params)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
			}
			@Override
			public void onResponse(String response, int id) {
				try {
					String result = new String(response.getBytes("ISO-8859-1"), "utf-8");
					LogUtils.log("这请求活动返回的数据", result + "");
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.getInt("result_code") == 200){
						JSONObject dataObject = jsonObject.getJSONObject("result_data");
						showActivityDialog(dataObject.getString("img"), dataObject.getString("link"), dataObject.getString("title"), scene);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void showActivityDialog(final String imageUrl, final String link, final String title, final int scene) {
		NiceDialog.init().setLayoutId(R.layout.activity_dialog_layout).setConvertListener(new ViewConvertListener() {
			@Override
			public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
				// dontAnimate makes the image appear without Glide's default crossfade.
				Glide.with(BaseActivity.this).load(imageUrl).dontAnimate().into((ImageView) holder.getView(R.id.activity_dialog_img));
				holder.setOnClickListener(R.id.activity_dialog_img, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opening and closing the popup both report with type 1 under the popup's
						// scene.
						reportShareEvent(scene, 1);
						// An empty link still reports and closes the dialog but opens nothing.
						if (!TextUtils.isEmpty(link)) {
							startActivity(new Intent(BaseActivity.this, ZHJTActivity.class).putExtra("zhjturl", link).putExtra("title", title));
						}
						dialog.dismiss();
					}
				});
				holder.setOnClickListener(R.id.activity_dialog_dismiss, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						reportShareEvent(scene, 1);
						dialog.dismiss();
					}
				});
			}
		}).setWidth(270).setOutCancel(false).setAnimStyle(R.style.EnterExitAnimation).show(getSupportFragmentManager());
	}

	/**
	 * Ids "3", "7" and "12" open the same list screen with id and title, "8" opens the shop search
	 * screen without extras, and any other id does nothing; the intent is built from context but
	 * started by this activity.
	 */
	public void openShangXinByType(Context context, String itemid, String title) {
		LogUtils.log("收到了吗",itemid);
		if (itemid.equals("3")) {
			startActivity(new Intent(context, JinRiShangXinActivity.class).putExtra("shangxinid", itemid).putExtra("fourimagetitle", title));
		} else if (itemid.equals("7")) {
			startActivity(new Intent(context, JinRiShangXinActivity.class).putExtra("shangxinid", itemid).putExtra("fourimagetitle", title));
		} else if (itemid.equals("8")) {
			startActivity(new Intent(context, SearchShopXiangQingAcitivity.class));
		} else if (itemid.equals("12")) {
			startActivity(new Intent(context, JinRiShangXinActivity.class).putExtra("shangxinid", itemid).putExtra("fourimagetitle", title));
		}

	}

	public void openSearchPage(String searchKeyWord){
		// Uri.encode percent-encodes the keyword, so "red shoes" becomes "q=red%20shoes", followed
		// by the taoke pid.
		String searchUrl  = "https://ai.m.taobao.com/search.html?" +
				"q="+Uri.encode(searchKeyWord) +
				"&pid="+AppConstants.TAOKE_PID;
		// Opens the search page only when the user is logged in; otherwise it goes to login.
		if (!LoginUtils.isNotLoggedIn(BaseActivity.this)) {
			startActivity(new Intent(BaseActivity.this, AliSdkWebViewProxyActivity.class).putExtra("isurl", searchUrl).putExtra("title", "搜索"));
		} else {
			LoginUtils.toLogin(BaseActivity.this);
		}
	}

}

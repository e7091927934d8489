/*
 * Shows one of five shareable posters, fills it with data and lets the user send it as an image.
 * onCreate reads the intent extras, then applyHaiBaoLayout picks the poster from the "haibaostate"
 * extra. States 1 to 4 fetch the user's figures with loadShareInfo and fill the poster in the
 * response callback. State 5 is a product poster built at once from the extras alone. The share
 * button opens a bottom dialog, and each target in it captures the poster that is showing as a
 * bitmap and sends it. The haibaostate field ties the layout choice, the data binding and the
 * capture together.
 */
package com.milefen.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.milefen.R;
import com.milefen.bean.ShareHaiBaoBean;
import com.milefen.utils.AppConstants;
import com.milefen.utils.ApkUtils;
import com.milefen.utils.LogUtils;
import com.milefen.utils.ImageLoader;
import com.milefen.utils.SpUtils;
import com.milefen.utils.MoneyUtils;
import com.milefen.view.CenterImageSpan;
import com.liji.circleimageview.CircleImageView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareHaiBaoActivity extends BaseActivity {

    @BindView(R.id.share_haibao_back)
    ImageView shareHaibaoBack;
    @BindView(R.id.share_haibao_tv)
    TextView shareHaibaoTv;
    @BindView(R.id.share_haibao_user_icon)
    CircleImageView shareHaibaoUserIcon;
    @BindView(R.id.share_haibao_user_name)
    TextView shareHaibaoUserName;
    @BindView(R.id.share_haibao_user_dan)
    TextView shareHaibaoUserDan;
    @BindView(R.id.share_haibao_user_money)
    TextView shareHaibaoUserMoney;
    @BindView(R.id.share_haibao_user_erweima)
    ImageView shareHaibaoUserErweima;
    @BindView(R.id.haibao1_auto_rl)
    AutoRelativeLayout haibao1AutoRl;
    @BindView(R.id.share_haibao1_money)
    TextView shareHaibao1Money;
    @BindView(R.id.share_haibao1_erweima)
    ImageView shareHaibao1Erweima;
    @BindView(R.id.haibao2_auto_rl)
    AutoRelativeLayout haibao2AutoRl;
    @BindView(R.id.haibao_user_duoshou)
    TextView haibaoUserDuoshou;
    @BindView(R.id.haibao_user_cunkuan)
    TextView haibaoUserCunkuan;
    @BindView(R.id.haibao_user_shouyi)
    TextView haibaoUserShouyi;
    @BindView(R.id.haibao_user_erweima)
    ImageView haibaoUserErweima;
    @BindView(R.id.haibao_user_icon)
    CircleImageView haibaoUserIcon;
    @BindView(R.id.haibao_user_name)
    TextView haibaoUserName;
    @BindView(R.id.haibao_from)
    TextView haibaoFrom;
    @BindView(R.id.haibao_from2)
    TextView haibaoFrom2;
    @BindView(R.id.haibao_from3)
    TextView haibaoFrom3;
    @BindView(R.id.haibao3_auto_rl)
    AutoRelativeLayout haibao3AutoRl;
    @BindView(R.id.haibao3_from2)
    TextView haibao3From2;
    @BindView(R.id.haibao3_from3)
    TextView haibao3From3;
    @BindView(R.id.haibao4_auto_rl)
    AutoRelativeLayout haibao4AutoRl;
    @BindView(R.id.haibao4_user_icon)
    CircleImageView haibao4UserIcon;
    @BindView(R.id.haibao4_user_dan)
    TextView haibao4UserDan;
    @BindView(R.id.haibao4_user_money)
    TextView haibao4UserMoney;
    @BindView(R.id.haibao4_user_lixi)
    TextView haibao4UserLixi;
    @BindView(R.id.haibao4_user_erweima)
    ImageView haibao4UserErweima;
    @BindView(R.id.haibao4_from)
    TextView haibao4From;
    @BindView(R.id.shop_haibao_nested)
    NestedScrollView shopHaibaoNested;
    @BindView(R.id.shop_haibao_name)
    TextView shopHaibaoName;
    @BindView(R.id.shop_haibao_price)
    TextView shopHaibaoPrice;
    @BindView(R.id.shop_haibao_jian)
    TextView shopHaibaoJian;
    @BindView(R.id.shop_haibao_quanhou)
    TextView shopHaibaoQuanhou;
    @BindView(R.id.shop_haibao_shopurl)
    ImageView shopHaibaoShopurl;
    @BindView(R.id.shop_haibao_erurl)
    ImageView shopHaibaoErurl;
    @BindView(R.id.shop_haibao_rl)
    RelativeLayout shopHaibaoRl;

    /**
     * Stays null until a response to loadShareInfo parses with result_code 200. bindHaiBaoData
     * skips states 1 to 4 while it is null, so a failed request leaves those posters unfilled.
     */
    private ShareHaiBaoBean haiBaoBean;
    private Gson gson = new Gson();

    /**
     * Read from the intent in applyHaiBaoLayout, with 0 when the extra is absent. It chooses which
     * container is shown, which branch of bindHaiBaoData fills it, which post_id is sent, and
     * which view the share buttons capture.
     */
    private int haibaostate;

    /**
     * This field and the shop fields below are read from the intent in onCreate and are used only
     * by the state 5 product poster.
     */
    private String shopName;
    private String shopYuanJia;
    private String shopJian;
    /**
     * Defaults to -1 when the extra is missing. Only 0 selects the common_icon_taobao drawable;
     * every other value, -1 included, gets the commom_icon_tianmao one.
     */
    private int shopState;
    private String shopQuanHou;
    private String shopUrl;
    private String erUrl;
    private SpannableStringBuilder tmallNameText;
    private SpannableStringBuilder taobaoNameText;
    /**
     * Link to the invite page with the stored user id as its query value. States 1 to 4 render it
     * as the code image on their posters.
     */
    private String shareUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_hai_bao);
        // Must come before applyHaiBaoLayout, which changes the visibility of the bound
        // containers.
        ButterKnife.bind(this);
        // Built before applyHaiBaoLayout so it is already set when any binding reads it.
        shareUrl = AppConstants.BASE_URL +"/h5/invite/wx.html?user_id="+ SpUtils.getString(this, AppConstants.USER_ID, "");
        shopName = getIntent().getStringExtra("shopName");
        shopYuanJia = getIntent().getStringExtra("shopYuanJia");
        shopJian = getIntent().getStringExtra("shopJian");
        shopState = getIntent().getIntExtra("shopState", -1);
        shopQuanHou = getIntent().getStringExtra("shopQuanHou");
        shopUrl = getIntent().getStringExtra("shopUrl");
        erUrl = getIntent().getStringExtra("erUrl");
        // Called only after every shop extra is read, because state 5 binds synchronously from
        // those fields inside this call.
        applyHaiBaoLayout();

        LogUtils.log(shopName + shopYuanJia + shopJian + shopUrl + erUrl);
    }

    /**
     * Makes exactly one container VISIBLE and the other four GONE for states 1 to 5. For example,
     * state 3 shows haibao3AutoRl and hides the haibao1, haibao2 and haibao4 containers and
     * shopHaibaoRl. Any other value changes no visibility but is still sent to loadShareInfo.
     */
    public void applyHaiBaoLayout() {
        haibaostate = getIntent().getIntExtra("haibaostate", 0);
        if (haibaostate == 1) {
            haibao1AutoRl.setVisibility(View.VISIBLE);
            haibao2AutoRl.setVisibility(View.GONE);
            haibao3AutoRl.setVisibility(View.GONE);
            haibao4AutoRl.setVisibility(View.GONE);
            shopHaibaoRl.setVisibility(View.GONE);
        } else if (haibaostate == 2) {
            haibao2AutoRl.setVisibility(View.VISIBLE);
            haibao1AutoRl.setVisibility(View.GONE);
            haibao3AutoRl.setVisibility(View.GONE);
            haibao4AutoRl.setVisibility(View.GONE);
            shopHaibaoRl.setVisibility(View.GONE);
        } else if (haibaostate == 3) {
            haibao3AutoRl.setVisibility(View.VISIBLE);
            haibao2AutoRl.setVisibility(View.GONE);
            haibao1AutoRl.setVisibility(View.GONE);
            haibao4AutoRl.setVisibility(View.GONE);
            shopHaibaoRl.setVisibility(View.GONE);
        } else if (haibaostate == 4) {
            haibao4AutoRl.setVisibility(View.VISIBLE);
            haibao2AutoRl.setVisibility(View.GONE);
            haibao3AutoRl.setVisibility(View.GONE);
            haibao1AutoRl.setVisibility(View.GONE);
            shopHaibaoRl.setVisibility(View.GONE);
        }else if (haibaostate==5){
            shopHaibaoRl.setVisibility(View.VISIBLE);
            haibao4AutoRl.setVisibility(View.GONE);
            haibao2AutoRl.setVisibility(View.GONE);
            haibao3AutoRl.setVisibility(View.GONE);
            haibao1AutoRl.setVisibility(View.GONE);
            bindHaiBaoData();
        }
        // The product poster needs no server data. All other states, including unknown values,
        // fetch the user's figures, and binding for them waits for the response.
        if (haibaostate!=5) {
            loadShareInfo(haibaostate);
        }
    }

    /**
     * Back closes the screen. The share text opens the target dialog, which does the capture only
     * when a target is tapped.
     */
    @Override
    @OnClick({R.id.share_haibao_back, R.id.share_haibao_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_haibao_back:
                finish();
                break;
            case R.id.share_haibao_tv:
                showPosterShareDialog();
                break;
        }
    }

    /**
     * States 1 to 4 fill their poster from haiBaoBean and do nothing while it is null. State 5
     * fills the product poster from the intent fields and never reads haiBaoBean. Any other state
     * value changes nothing.
     */
    public void bindHaiBaoData() {

        if (haibaostate == 1) {
            if (haiBaoBean!=null){
                shareHaibao1Money.setText(MoneyUtils.formatPrice(haiBaoBean.getResult_interest_price()));
                // Draws shareUrl as a 200-size code image, black on white, into the poster's code
                // view. States 2 to 4 repeat this for their own code views.
                ImageLoader.from(shareUrl)
                        .backgroundColor(getResources().getColor(R.color.white))
                        .codeColor(getResources().getColor(R.color.black))
                        .size(200)
                        .into(shareHaibao1Erweima);
            }
        } else if (haibaostate == 2) {
            if (haiBaoBean!=null) {
                Glide.with(ShareHaiBaoActivity.this).load(haiBaoBean.getResult_user_head()).diskCacheStrategy(DiskCacheStrategy.ALL).into(haibaoUserIcon);
                haibaoUserName.setText(haiBaoBean.getResult_user_nick());
                // Count and deposit are joined into the sentence exactly as the bean returns them.
                // Only the interest price goes through MoneyUtils.formatPrice.
                haibaoUserDuoshou.setText("我已经剁手了" + haiBaoBean.getResult_count() + "次");
                haibaoUserCunkuan.setText("我已经累计了" + haiBaoBean.getResult_deposit() + "元存款了");
                haibaoUserShouyi.setText("我今天领了" + MoneyUtils.formatPrice(haiBaoBean.getResult_interest_price()) + "元的收益呦");
                haibaoFrom.setText("带您玩转" + haiBaoBean.getResult_app_name());
                haibaoFrom2.setText("首先，通过" + haiBaoBean.getResult_app_name() + "到淘宝，天猫京东购物");
                haibaoFrom3.setText("就酱紫，在" + haiBaoBean.getResult_app_name() + "网购就积累了很多存款");
                ImageLoader.from(shareUrl)
                        .backgroundColor(getResources().getColor(R.color.white))
                        .codeColor(getResources().getColor(R.color.black))
                        .size(200)
                        .into(haibaoUserErweima);
            }
        } else if (haibaostate == 3) {
            if (haiBaoBean!=null) {
                Glide.with(ShareHaiBaoActivity.this).load(haiBaoBean.getResult_user_head()).diskCacheStrategy(DiskCacheStrategy.ALL).into(shareHaibaoUserIcon);
                shareHaibaoUserName.setText(haiBaoBean.getResult_user_nick());
                // Appending "" turns the value into text, so setText shows it as written and never
                // treats it as a resource id.
                shareHaibaoUserDan.setText(haiBaoBean.getResult_count() + "");
                shareHaibaoUserMoney.setText(MoneyUtils.formatPrice(haiBaoBean.getResult_interest_price()));
                haibao3From2.setText("我通过" + haiBaoBean.getResult_app_name() + "在淘宝，京东");
                haibao3From3.setText("每天都在" + haiBaoBean.getResult_app_name() + "赚");
                ImageLoader.from(shareUrl)
                        .backgroundColor(getResources().getColor(R.color.white))
                        .codeColor(getResources().getColor(R.color.black))
                        .size(200)
                        .into(shareHaibaoUserErweima);
            }
        } else if (haibaostate == 4) {
            if (haiBaoBean!=null) {
                Glide.with(ShareHaiBaoActivity.this).load(haiBaoBean.getResult_user_head()).diskCacheStrategy(DiskCacheStrategy.ALL).into(haibao4UserIcon);
                haibao4UserDan.setText(haiBaoBean.getResult_count() + "");
                haibao4UserMoney.setText(haiBaoBean.getResult_deposit() + "");
                haibao4UserLixi.setText(MoneyUtils.formatPrice(haiBaoBean.getResult_interest_price()));
                haibao4From.setText("我通过" + haiBaoBean.getResult_app_name() + "在淘宝天猫购物了");
                ImageLoader.from(shareUrl)
                        .backgroundColor(getResources().getColor(R.color.white))
                        .codeColor(getResources().getColor(R.color.black))
                        .size(200)
                        .into(haibao4UserErweima);
            }
        }else if (haibaostate==5){
            // Uses the display width for both sides, so the product image is a square as wide as
            // the screen. For example, a 1080-pixel-wide display gives a 1080 by 1080 image.
            int width = getWindowManager().getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
            shopHaibaoShopurl.setLayoutParams(layoutParams);
            if (shopState==0){
                Drawable icon = getResources().getDrawable(R.mipmap.common_icon_taobao);
                // The bounds must be set before the span can draw the drawable. Here they are the
                // drawable's own intrinsic size.
                icon.setBounds(0,0,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
                // The two leading spaces matter. The icon span replaces only the first character
                // (0 to 1), and the second space keeps the icon apart from the name. A null
                // shopName shows as "null" after the icon.
                taobaoNameText = new SpannableStringBuilder("  "+shopName);
                taobaoNameText.setSpan(new CenterImageSpan(icon),0,1,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                shopHaibaoName.setText(taobaoNameText);
            }else {
                Drawable icon = getResources().getDrawable(R.mipmap.commom_icon_tianmao);
                icon.setBounds(0,0,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
                tmallNameText = new SpannableStringBuilder("  "+shopName);
                tmallNameText.setSpan(new CenterImageSpan(icon),0,1,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                shopHaibaoName.setText(tmallNameText);
            }
            // OR-ing keeps the paint's existing flags and adds a strike-through, so the original
            // price is shown crossed out.
            shopHaibaoPrice.getPaint().setFlags(shopHaibaoPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            shopHaibaoPrice.setText(shopYuanJia);
            shopHaibaoJian.setText(shopJian);
            shopHaibaoQuanhou.setText(shopQuanHou);
            // dontAnimate makes the image appear without a fade-in.
            Glide.with(ShareHaiBaoActivity.this).load(shopUrl).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(shopHaibaoShopurl);
            // Draws erUrl as a code image, unlike shareUrl in the other states. Its background is
            // transparent, so the poster shows through behind the black code.
            ImageLoader.from(erUrl)
                    .backgroundColor(getResources().getColor(R.color.transparent))
                    .codeColor(getResources().getColor(R.color.black))
                    .size(200)
                    .into(shopHaibaoErurl);
        }
    }
    //查询海报数据
    private void loadShareInfo(int postId) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", SpUtils.getString(this, AppConstants.USER_ID, ""));
        map.put("post_id", postId);
        OkHttpUtils
                .postString()
                .url(AppConstants.SHARE_HAIBAO_URL)
                .content(gson.toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a toast is shown. haiBaoBean keeps its old value, so the poster
                        // stays as it was.
                        Toast.makeText(ShareHaiBaoActivity.this, R.string.onError, Toast.LENGTH_SHORT).show();
                    }

                    public void handleResponse(String response, int id) {
                        // An answer that comes after the screen is gone is dropped: the image
                        // library takes no load for a destroyed activity.
                        if (response != null && !isDestroyed()) {
                            try {
                                // 响应按ISO-8859-1读入，转回UTF-8
                                String result = new String(response.getBytes("ISO-8859-1"), "utf-8");
                                JSONObject obj = new JSONObject(result);
                                // getInt throws JSONException when result_code is missing or not a
                                // number. That is caught below, and nothing is bound.
                                int result_code = obj.getInt("result_code");
                                if (result_code == 200) {
                                    LogUtils.log("分享海报查询信息", "" + result);
                                    // Gson parses the whole re-decoded body into the bean.
                                    // bindHaiBaoData reads from this bean for states 1 to 4.
                                    haiBaoBean = gson.fromJson(result, ShareHaiBaoBean.class);
                                    // Binding happens only when the parsed bean also reports code
                                    // 200. That is the point where haiBaoBean becomes non-null, so
                                    // bindHaiBaoData's null checks pass.
                                    if (haiBaoBean.getResult_code() == 200) {
                                        bindHaiBaoData();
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
     * Builds a bottom dialog from fenxiang_layout with two share targets and a cancel button. Both
     * share targets capture the poster selected by haibaostate, hand the bitmap to the matching
     * share method and then dismiss the dialog. For any other state value, the dialog is just
     * dismissed.
     */
    public void showPosterShareDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.fenxiang_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.weixin, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The capture happens at tap time, so it includes whatever images
                                // have finished loading by then.
                                if (haibaostate == 1) {
                                    shareImage(captureView(haibao1AutoRl));
                                } else if (haibaostate == 2) {
                                    shareImage(captureView(haibao2AutoRl));
                                } else if (haibaostate == 3) {
                                    shareImage(captureView(haibao3AutoRl));
                                } else if (haibaostate == 4) {
                                    shareImage(captureView(haibao4AutoRl));
                                } else if (haibaostate==5){
                                    // The product poster sits inside a NestedScrollView, so it is
                                    // captured with ApkUtils.captureScrollView instead of
                                    // captureView.
                                    shareImage(ApkUtils.captureScrollView(shopHaibaoNested));
                                }
                                // Dismissed after the share call returns, whether or not a bitmap
                                // was sent.
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.pengyouquan, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (haibaostate == 1) {
                                    // Same state-to-container mapping as the first target, but the
                                    // bitmap goes to shareImageToTimeline.
                                    shareImageToTimeline(captureView(haibao1AutoRl));
                                } else if (haibaostate == 2) {
                                    shareImageToTimeline(captureView(haibao2AutoRl));
                                } else if (haibaostate == 3) {
                                    shareImageToTimeline(captureView(haibao3AutoRl));
                                } else if (haibaostate == 4) {
                                    shareImageToTimeline(captureView(haibao4AutoRl));
                                }else if (haibaostate==5){
                                    shareImageToTimeline(ApkUtils.captureScrollView(shopHaibaoNested));
                                }
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.fenxiang_cancal, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmount(0.3f)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * Sends the bitmap through the media store. insertImage saves it with an empty title and
     * description and returns a content URI string. That string is parsed into the Uri sent as
     * EXTRA_STREAM, so every share adds another picture to the device's media library.
     */
    public void shareImage(Bitmap bitmap) {

        String imagePath = "";
        //MediaStore.Images.Media.insertImage函数会自动保存到媒体库
        imagePath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "", "");
        //imagePath是图片在媒体库中的路径
        Uri imgUri = Uri.parse(imagePath);
        // The intent is made explicit with a fixed package and activity name, so the send goes
        // straight to that component rather than to any app that accepts images.
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.setComponent(comp);
        share_intent.setPackage("com.tencent.mm");
        share_intent.putExtra(Intent.EXTRA_STREAM, imgUri);
        share_intent.setType("image/*");
        startActivity(Intent.createChooser(share_intent, "分享到"));
    }
}

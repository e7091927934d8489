/*
 * Shows a user's annualized return on six swipeable card pages and shares a snapshot of the chosen
 * card as an image. onCreate binds the views, builds the pages and per-page view lists in
 * initViews, and then posts the user id to the server. The JSON reply is parsed into annualBean,
 * and bindResults fills card i and small preview i from model entry i. The radio buttons and the
 * pager stay in step through onClick and ViewPagerChangeListener. The group listener records the
 * checked button's text in selectedPage, which the share dialog reads to pick the page to capture
 * with captureView.
 */
package com.milefen.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.milefen.R;
import com.milefen.bean.ShaiNianHuaBean;
import com.milefen.utils.AppConstants;
import com.milefen.utils.ImageLoader;
import com.milefen.utils.LogUtils;
import com.milefen.utils.MoneyUtils;
import com.milefen.utils.MutilRadioGroup;
import com.milefen.utils.SpUtils;
import com.milefen.view.NonPageTransformer;
import com.liji.circleimageview.CircleImageView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 晒年化收益率模块
 */
public class AnnualizedShowActivity extends BaseActivity {
    /**
     * Six small preview images in the activity layout, outside the pager pages. initViews adds
     * them to smallImages in order, so imageBc1 pairs with model entry 0.
     */
    @BindView(R.id.image_bc1)
    ImageView imageBc1;
    @BindView(R.id.image_bc2)
    ImageView imageBc2;
    @BindView(R.id.image_bc3)
    ImageView imageBc3;
    @BindView(R.id.image_bc4)
    ImageView imageBc4;
    @BindView(R.id.image_bc5)
    ImageView imageBc5;
    @BindView(R.id.image_bc6)
    ImageView imageBc6;
    @BindView(R.id.id_viewpager)
    ViewPager idViewpager;
    @BindView(R.id.details_btimg_back)
    ImageView detailsBtimgBack;
    /**
     * One radio button per card: radio_pifuN selects pager position N-1 in onClick, and is checked
     * again when that position is selected by swiping.
     */
    @BindView(R.id.radio_pifu1)
    RadioButton radioPifu1;
    @BindView(R.id.radio_pifu2)
    RadioButton radioPifu2;
    @BindView(R.id.radio_pifu3)
    RadioButton radioPifu3;
    @BindView(R.id.radio_pifu4)
    RadioButton radioPifu4;
    @BindView(R.id.radio_pifu5)
    RadioButton radioPifu5;
    @BindView(R.id.radio_pifu6)
    RadioButton radioPifu6;
    /**
     * Group holding the six radio buttons; its check listener writes the checked button's text
     * into selectedPage.
     */
    @BindView(R.id.shai_group)
    MutilRadioGroup shaiGroup;
    /**
     * Tapping it opens the bottom share dialog built in onClick.
     */
    @BindView(R.id.shai_start)
    TextView shaiStart;

    /**
     * Per-page views found inside each inflated card. Every list below is filled in page order, so
     * index i always matches pager position i and model entry i in bindResults.
     */
    private ImageView qrImage1, qrImage2, qrImage3, qrImage4, qrImage5, qrImage6;
    private List<ImageView> qrImages = new ArrayList<>();

    private ImageView bgImage1, bgImage2, bgImage3, bgImage4, bgImage5, bgImage6;
    private List<ImageView> bgImages = new ArrayList<>();
    /**
     * Holds the bound imageBc views rather than views from the pages, so bindResults loads each
     * entry's small image into the activity's preview strip.
     */
    private List<ImageView> smallImages = new ArrayList<>();

    private TextView nameText1, nameText2, nameText3, nameText4, nameText5, nameText6;
    private List<TextView> nameTexts = new ArrayList<>();
    private TextView priceText1, priceText2, priceText3, priceText4, priceText5, priceText6;
    private List<TextView> priceTexts = new ArrayList<>();

    private TextView rateText1, rateText2, rateText3, rateText4, rateText5, rateText6;
    private List<TextView> rateTexts = new ArrayList<>();

    private TextView profitText1, profitText2, profitText3, profitText4, profitText5, profitText6;
    private List<TextView> profitTexts = new ArrayList<>();

    private TextView fromText1, fromText2, fromText3, fromText4, fromText5, fromText6;
    private List<TextView> fromTexts = new ArrayList<>();

    private TextView todayFromText1, todayFromText2, todayFromText3, todayFromText4, todayFromText5, todayFromText6;
    private List<TextView> todayFromTexts = new ArrayList<>();

    private CircleImageView avatar1, avatar2, avatar3, avatar4, avatar5, avatar6;
    private List<CircleImageView> avatars = new ArrayList<>();

    /**
     * Card pages, inflated once and reused. The adapter attaches and detaches these same objects,
     * and the share handlers capture them directly.
     */
    private View pageView1, pageView2, pageView3, pageView4, pageView5, pageView6;

    /**
     * Serves the fixed pages list that is built in initViews.
     */
    private PagerAdapter pagerAdapter;
    /**
     * Text of the checked radio button, starting at "1". The share handlers only act when it
     * equals one of "1" to "6", so the radio labels must be those digits.
     */
    private String selectedPage = "1";

    /**
     * Stays null until a reply with result_code 200 parses, so bindResults is only reached after
     * that.
     */
    private ShaiNianHuaBean annualBean;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initViews, which reads idViewpager, shaiGroup and the
        // imageBc fields. initViews must also run before requestData, so the view lists are full
        // when the reply arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annualized_show);
        ButterKnife.bind(this);
        initViews();
        requestData();
    }
    /**
     * 请求数据
     */


    private void requestData() {
        // Request body is the JSON form of this one-entry map. The stored user id is read with a
        // null default when none has been saved.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", SpUtils.getString(this,AppConstants.USER_ID,null));
        OkHttpUtils.postString().
                mediaType(MediaType.parse("application/json; charset=utf-8")).
                url(AppConstants.URL_ANNUALIZED_SHOW).content(gson.toJson(map)).
                build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Delegates to handleResponse, which parses the reply and fills the cards.
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only the message is logged, so the cards keep their layout
                // placeholders.
                LogUtils.log("onError",""+e.getMessage());
            }

            /**
             * 处理响应
             */
            public void handleResponse(String response, int id) {
                // Re-encodes the reply's characters as ISO-8859-1 bytes and reads those bytes as
                // UTF-8. This repairs text whose UTF-8 bytes were each read as one character; for
                // example, the two characters "Ã©" (bytes C3 A9) become "é".
                if (response != null) {
                    try {
                        String result =  new String(response.getBytes("ISO-8859-1"),"utf-8");
                        JSONObject object = new JSONObject(result);
                        // getInt throws JSONException if result_code is missing or not a number.
                        // That exception is caught below and printed, so nothing is bound.
                        int statusCode = object.getInt("result_code");
                        if (statusCode == 200) {//成功
                            LogUtils.log("晒年化收益率返回数据",""+result);
                            // The repaired string, not the raw response, is handed to Gson, so the
                            // bean sees the corrected text.
                            annualBean = gson.fromJson(result, ShaiNianHuaBean.class);
                            if (annualBean != null) {
                                bindResults();
                            }
                        }

                    } catch (UnsupportedEncodingException e) {
                        // Either parse failure leaves annualBean unchanged and the cards unfilled.
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 绑定结果
     */
    public void bindResults() {
        // Fills card i, preview i and QR image i from model entry i. The per-page lists hold six
        // views each, so model indexes must stay below six. An empty list skips all binding.
        if (annualBean.getResult_model_list().size() != 0) {
            // The avatar, QR content, nickname, rate, price and interest come from top-level bean
            // fields, so every card shows the same user data. Only the big and small images differ
            // per entry.
            for (int i = 0; i < annualBean.getResult_model_list().size(); i++) {
                //头像
                Glide.with(this).load(annualBean.getResult_user_head()).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatars.get(i));
                //背景图
                Glide.with(this).load(annualBean.getResult_model_list().get(i).getMode_big_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(bgImages.get(i));
                //小图
                Glide.with(this).load(annualBean.getResult_model_list().get(i).getMode_small_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(smallImages.get(i));
                //二维码
                ImageLoader.from(annualBean.getResult_url())
                        .backgroundColor(getResources().getColor(R.color.transparent))
                        .codeColor(getResources().getColor(R.color.black))
                        .size(500).
                        into(qrImages.get(i));
                //昵称
                nameTexts.get(i).setText("我是" + annualBean.getResult_user_nick());
                profitTexts.get(i).setText(annualBean.getResult_user_rate());
                //收益率
                rateTexts.get(i).setText(annualBean.getResult_user_rate() + "%");
                //价格
                priceTexts.get(i).setText(annualBean.getResult_user_price() );

                // The final value for the profit view is the interest passed through
                // MoneyUtils.formatPrice.
                profitTexts.get(i).setText(MoneyUtils.formatPrice(annualBean.getResult_user_interest()));
            }
        }
    }

    /**
     * Builds the six pages, collects each page's subviews into the index-aligned lists, and
     * installs the adapter and page listener. Each page layout must contain every id looked up
     * here, or the matching list entry is null.
     */
    private void initViews() {
        // Puts 40 pixels between pages. With six pages, an offscreen limit of 4 keeps pages within
        // four positions of the current one attached; at position 0, pages 0 to 4 stay attached
        // and page 5 is detached.
        idViewpager.setPageMargin(40);
        idViewpager.setOffscreenPageLimit(4);
        //单选组切换时记录选中的页
        shaiGroup.setOnCheckedChangeListener(new MutilRadioGroup.OnGroupCheckListener() {
            @Override
            public void onGroupChecked(MutilRadioGroup group, int checkedId) {
                // Looks up the checked button by id in the activity and stores its label. The
                // label, not the id, is what the share handlers compare against.
                RadioButton radio = (RadioButton)AnnualizedShowActivity.this.findViewById(checkedId);
                selectedPage = radio.getText().toString();
            }
        });
        //各页的view
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so each view is attached only when the adapter adds it to the
        // pager.
        pageView1 = inflater.inflate(R.layout.shai_layout_1, null);
        pageView2 = inflater.inflate(R.layout.shai_layout_2, null);
        pageView3 = inflater.inflate(R.layout.shai_layout_3, null);
        pageView4 = inflater.inflate(R.layout.shai_layout_4, null);
        pageView5 = inflater.inflate(R.layout.shai_layout_5, null);
        pageView6 = inflater.inflate(R.layout.shai_layout_6, null);

        //二维码
        qrImage1 = (ImageView) pageView1.findViewById(R.id.ceshi_erweima);
        // Each layout reuses the same ids, so every lookup is scoped to its own page view.
        qrImage2 = (ImageView) pageView2.findViewById(R.id.ceshi_erweima);
        qrImage3 = (ImageView) pageView3.findViewById(R.id.ceshi_erweima);
        qrImage4 = (ImageView) pageView4.findViewById(R.id.ceshi_erweima);
        qrImage5 = (ImageView) pageView5.findViewById(R.id.ceshi_erweima);
        qrImage6 = (ImageView) pageView6.findViewById(R.id.ceshi_erweima);
        qrImages.add(qrImage1);
        qrImages.add(qrImage2);
        qrImages.add(qrImage3);
        qrImages.add(qrImage4);
        qrImages.add(qrImage5);
        qrImages.add(qrImage6);

        todayFromText1 = (TextView) pageView1.findViewById(R.id.shai_today_from);
        todayFromText2 = (TextView) pageView2.findViewById(R.id.shai_today_from);
        todayFromText3 = (TextView) pageView3.findViewById(R.id.shai_today_from);
        todayFromText4 = (TextView) pageView4.findViewById(R.id.shai_today_from);
        todayFromText5 = (TextView) pageView5.findViewById(R.id.shai_today_from);
        todayFromText6 = (TextView) pageView6.findViewById(R.id.shai_today_from);
        todayFromTexts.add(todayFromText1);
        todayFromTexts.add(todayFromText2);
        todayFromTexts.add(todayFromText3);
        todayFromTexts.add(todayFromText4);
        todayFromTexts.add(todayFromText5);
        todayFromTexts.add(todayFromText6);

        fromText1 = (TextView) pageView1.findViewById(R.id.shai_from_text);
        fromText2 = (TextView) pageView2.findViewById(R.id.shai_from_text);
        fromText3 = (TextView) pageView3.findViewById(R.id.shai_from_text);
        fromText4 = (TextView) pageView4.findViewById(R.id.shai_from_text);
        fromText5 = (TextView) pageView5.findViewById(R.id.shai_from_text);
        fromText6 = (TextView) pageView6.findViewById(R.id.shai_from_text);
        fromTexts.add(fromText1);
        fromTexts.add(fromText2);
        fromTexts.add(fromText3);
        fromTexts.add(fromText4);
        fromTexts.add(fromText5);
        fromTexts.add(fromText6);

        //昵称
        nameText1 = (TextView) pageView1.findViewById(R.id.user_name);
        nameText2 = (TextView) pageView2.findViewById(R.id.user_name);
        nameText3 = (TextView) pageView3.findViewById(R.id.user_name);
        nameText4 = (TextView) pageView4.findViewById(R.id.user_name);
        nameText5 = (TextView) pageView5.findViewById(R.id.user_name);
        nameText6 = (TextView) pageView6.findViewById(R.id.user_name);
        nameTexts.add(nameText1);
        nameTexts.add(nameText2);
        nameTexts.add(nameText3);
        nameTexts.add(nameText4);
        nameTexts.add(nameText5);
        nameTexts.add(nameText6);

        //头像
        avatar1 = (CircleImageView) pageView1.findViewById(R.id.user_icon);
        avatar2 = (CircleImageView) pageView2.findViewById(R.id.user_icon);
        avatar3 = (CircleImageView) pageView3.findViewById(R.id.user_icon);
        avatar4 = (CircleImageView) pageView4.findViewById(R.id.user_icon);
        avatar5 = (CircleImageView) pageView5.findViewById(R.id.user_icon);
        avatar6 = (CircleImageView) pageView6.findViewById(R.id.user_icon);
        avatars.add(avatar1);
        avatars.add(avatar2);
        avatars.add(avatar3);
        avatars.add(avatar4);
        avatars.add(avatar5);
        avatars.add(avatar6);

        //价格
        priceText1 = (TextView) pageView1.findViewById(R.id.shai_maidao_price);
        priceText2 = (TextView) pageView2.findViewById(R.id.shai_maidao_price);
        priceText3 = (TextView) pageView3.findViewById(R.id.shai_maidao_price);
        priceText4 = (TextView) pageView4.findViewById(R.id.shai_maidao_price);
        priceText5 = (TextView) pageView5.findViewById(R.id.shai_maidao_price);
        priceText6 = (TextView) pageView6.findViewById(R.id.shai_maidao_price);
        priceTexts.add(priceText1);
        priceTexts.add(priceText2);
        priceTexts.add(priceText3);
        priceTexts.add(priceText4);
        priceTexts.add(priceText5);
        priceTexts.add(priceText6);

        profitText1 = (TextView) pageView1.findViewById(R.id.shai_shouyi_price);
        profitText2 = (TextView) pageView2.findViewById(R.id.shai_shouyi_price);
        profitText3 = (TextView) pageView3.findViewById(R.id.shai_shouyi_price);
        profitText4 = (TextView) pageView4.findViewById(R.id.shai_shouyi_price);
        profitText5 = (TextView) pageView5.findViewById(R.id.shai_shouyi_price);
        profitText6 = (TextView) pageView6.findViewById(R.id.shai_shouyi_price);
        profitTexts.add(profitText1);
        profitTexts.add(profitText2);
        profitTexts.add(profitText3);
        profitTexts.add(profitText4);
        profitTexts.add(profitText5);
        profitTexts.add(profitText6);

        //收益率
        rateText1 = (TextView) pageView1.findViewById(R.id.shai_shouyilv);
        rateText2 = (TextView) pageView2.findViewById(R.id.shai_shouyilv);
        rateText3 = (TextView) pageView3.findViewById(R.id.shai_shouyilv);
        rateText4 = (TextView) pageView4.findViewById(R.id.shai_shouyilv);
        rateText5 = (TextView) pageView5.findViewById(R.id.shai_shouyilv);
        rateText6 = (TextView) pageView6.findViewById(R.id.shai_shouyilv);
        rateTexts.add(rateText1);
        rateTexts.add(rateText2);
        rateTexts.add(rateText3);
        rateTexts.add(rateText4);
        rateTexts.add(rateText5);
        rateTexts.add(rateText6);

        //背景图
        bgImage1 = (ImageView) pageView1.findViewById(R.id.shai_bc);
        bgImage2 = (ImageView) pageView2.findViewById(R.id.shai_bc);
        bgImage3 = (ImageView) pageView3.findViewById(R.id.shai_bc);
        bgImage4 = (ImageView) pageView4.findViewById(R.id.shai_bc);
        bgImage5 = (ImageView) pageView5.findViewById(R.id.shai_bc);
        bgImage6 = (ImageView) pageView6.findViewById(R.id.shai_bc);
        bgImages.add(bgImage1);
        bgImages.add(bgImage2);
        bgImages.add(bgImage3);
        bgImages.add(bgImage4);
        bgImages.add(bgImage5);
        bgImages.add(bgImage6);

        // These come from the activity layout bound by ButterKnife rather than from the pages.
        // That is why ButterKnife.bind has to run before this method.
        smallImages.add(imageBc1);
        smallImages.add(imageBc2);
        smallImages.add(imageBc3);
        smallImages.add(imageBc4);
        smallImages.add(imageBc5);
        smallImages.add(imageBc6);

        // This fixed list backs the adapter; its order sets the pager positions 0 to 5.
        final List<View> pages = new ArrayList();
        pages.add(pageView1);
        pages.add(pageView2);
        pages.add(pageView3);
        pages.add(pageView4);
        pages.add(pageView5);
        pages.add(pageView6);


        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // Six pages, matching the six radio buttons and the six entries in each view list.
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so plain identity
                // decides whether a view belongs to an item.
                return view == object;
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(pages.get(position));
            }

            // Adds the prebuilt view for this position rather than inflating a new one, so text
            // and images set in bindResults persist across detach and re-attach.
            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(pages.get(position));
                return pages.get(position);
            }
        };
        // The transformer and listener are set after the adapter. The listener keeps the radio
        // buttons in step when the user swipes.
        idViewpager.setAdapter(pagerAdapter);
        idViewpager.setPageTransformer(true, NonPageTransformer.INSTANCE);
        idViewpager.setOnPageChangeListener(new ViewPagerChangeListener());
    }

    /**
     * The radio cases move the pager. If the page changes, ViewPager calls onPageSelected, which
     * checks the same button again.
     */
    @OnClick({R.id.details_btimg_back, R.id.radio_pifu1, R.id.radio_pifu2, R.id.radio_pifu3,
            R.id.radio_pifu4, R.id.radio_pifu5, R.id.radio_pifu6,R.id.shai_start})
    @Override
    public void onClick(View v) {
        // The back button closes the activity; shai_start opens the share dialog at the bottom of
        // the screen.
        switch (v.getId()) {
            case R.id.details_btimg_back:
                finish();
                break;
            case R.id.radio_pifu1:
                idViewpager.setCurrentItem(0);
                break;
            case R.id.radio_pifu2:
                idViewpager.setCurrentItem(1);
                break;
            case R.id.radio_pifu3:
                idViewpager.setCurrentItem(2);
                break;
            case R.id.radio_pifu4:
                idViewpager.setCurrentItem(3);
                break;
            case R.id.radio_pifu5:
                idViewpager.setCurrentItem(4);
                break;
            case R.id.radio_pifu6:
                idViewpager.setCurrentItem(5);
                break;
            case R.id.shai_start:
                //开始晒
                NiceDialog.init().setLayoutId(R.layout.fenxiang_layout).setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // The share buttons both snapshot the page named by selectedPage at the
                        // moment of the tap. If no branch matches, nothing is shared, but the
                        // dialog still closes.
                        holder.setOnClickListener(R.id.weixin, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //微信好友
                                if (selectedPage.equals("1")) {
                                    // captureView draws the page at its current size. The page
                                    // must already have been laid out, because Bitmap.createBitmap
                                    // rejects zero width or height.
                                    Bitmap bitmap = captureView(pageView1);
                                    shareToWeChat(bitmap);
                                } else if (selectedPage.equals("2")) {
                                    Bitmap bitmap = captureView(pageView2);
                                    shareToWeChat(bitmap);
                                } else if (selectedPage.equals("3")) {
                                    Bitmap bitmap = captureView(pageView3);
                                    shareToWeChat(bitmap);
                                } else if (selectedPage.equals("4")) {
                                    Bitmap bitmap = captureView(pageView4);
                                    shareToWeChat(bitmap);
                                } else if (selectedPage.equals("5")) {
                                    Bitmap bitmap = captureView(pageView5);
                                    shareToWeChat(bitmap);
                                } else if (selectedPage.equals("6")) {
                                    Bitmap bitmap = captureView(pageView6);
                                    shareToWeChat(bitmap);
                                }
                                dialog.dismiss();
                            }
                        });
                        // Same page choice as the handler above, but the bitmap goes to
                        // shareImageToTimeline, which BaseActivity or this class's parents must
                        // provide.
                        holder.setOnClickListener(R.id.pengyouquan, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (selectedPage.equals("1")) {
                                    Bitmap bitmap = captureView(pageView1);
                                    shareImageToTimeline(bitmap);
                                } else if (selectedPage.equals("2")) {
                                    Bitmap bitmap = captureView(pageView2);
                                    shareImageToTimeline(bitmap);
                                } else if (selectedPage.equals("3")) {
                                    Bitmap bitmap = captureView(pageView3);
                                    shareImageToTimeline(bitmap);
                                } else if (selectedPage.equals("4")) {
                                    Bitmap bitmap = captureView(pageView4);
                                    shareImageToTimeline(bitmap);
                                } else if (selectedPage.equals("5")) {
                                    Bitmap bitmap = captureView(pageView5);
                                    shareImageToTimeline(bitmap);
                                } else if (selectedPage.equals("6")) {
                                    Bitmap bitmap = captureView(pageView6);
                                    shareImageToTimeline(bitmap);
                                }
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.fenxiang_cancal, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling only shows a short toast and closes the dialog;
                                // nothing is captured.
                                Toast.makeText(AnnualizedShowActivity.this, "取消了", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        });
                    }
                }).setDimAmount(0.3f).setShowBottom(true).show(getSupportFragmentManager());
                break;
        }
    }


    /**
     * 分享照片到微信
     */
    public void shareToWeChat(Bitmap bitmap) {
        // Writes the bitmap into the shared image store and uses the returned content URI string
        // as the stream to send. This adds a new gallery entry for each share.
        Uri imgUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "", ""));
        // Names an explicit package and activity as the send target, so the intent goes to that
        // component instead of any image handler. The chooser wraps it with the title "分享到".
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setComponent(comp);
        intent.setPackage("com.tencent.mm");
        intent.putExtra(Intent.EXTRA_STREAM, imgUri);
        // The wildcard image type goes with the EXTRA_STREAM URI set above.
        intent.setType("image/*");
        startActivity(Intent.createChooser(intent, "分享到"));


    }
    /**
     * 获取一个 View 的缓存视图
     */
    @Override
    public Bitmap captureView(View view){
        // Renders the view into a new ARGB_8888 bitmap the same size as the view by drawing onto a
        // Canvas. This costs 4 bytes per pixel, so a 1080 by 1920 page takes about 8 MB.
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    /**
     * viewPager的切换事件监听
     */
    public class ViewPagerChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Maps positions 0 to 5 onto radio_pifu1 to radio_pifu6, so the radio buttons mirror the
         * current page after a swipe. Any other position changes nothing.
         */
        @Override
        public void onPageSelected(int position) {
            switch (position){
                case 0:
                    radioPifu1.setChecked(true);
                    break;
                case 1:
                    radioPifu2.setChecked(true);
                    break;
                case 2:
                    radioPifu3.setChecked(true);
                    break;
                case 3:
                    radioPifu4.setChecked(true);
                    break;
                case 4:
                    radioPifu5.setChecked(true);
                    break;
                case 5:
                    radioPifu6.setChecked(true);
                    break;
            }
        }

        /**
         * Scroll progress and state changes are not used; only the final page selection matters
         * here.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}

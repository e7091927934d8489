/*
 * Binds BanKuaiShop items to shop_item rows through BaseQuickAdapter, which calls convert for each
 * item in its list. Each row gets a Glide-loaded image, the real price and a struck-through
 * original price, and a rebate label chosen by single_status. It also shows the sold count, the
 * integer part of the coupon amount and a title that starts with a Taobao or Tmall icon.
 */
package com.milefen.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milefen.R;
import com.milefen.bean.BanKuaiShop;
import com.milefen.utils.AppConstants;
import com.milefen.utils.SpUtils;
import com.milefen.utils.MoneyUtils;
import com.milefen.view.CenterImageSpan;

public class SuperBackShopAdapter extends BaseQuickAdapter<BanKuaiShop.ResultDataBean.ItemsBean, BaseViewHolder> {
    private Context context;
    /**
     * Checked in bindItem: only the value 1 shows the share block, where share_integral is
     * followed by the rebate name stored under AppConstants.REBATE_NAME (empty if none is stored).
     */
    private int viewMode;
    private SpannableStringBuilder taobaoTitle;
    private SpannableStringBuilder tmallTitle;

    public SuperBackShopAdapter(Context context) {
        // Every item uses the same layout; the data comes from BaseQuickAdapter's own list.
        super(R.layout.shop_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BanKuaiShop.ResultDataBean.ItemsBean shopData) {
        bindItem(helper, shopData);
    }

    /**
     * A null item sets nothing, so the recycled row keeps its previous contents.
     */
    protected void bindItem(BaseViewHolder helper, BanKuaiShop.ResultDataBean.ItemsBean shopData) {
        if (null != shopData) {
            if (viewMode == 1) {
                helper.setVisible(R.id.share_zhuan_ll, true);
                helper.setText(R.id.share_zhuan_jifen, shopData.getShare_integral() + SpUtils.getString(context, AppConstants.REBATE_NAME, ""));
            }
            Glide.with(context)
                    .load(shopData.getPict_url())
                    .placeholder(R.mipmap.commom_images_banner_shangpin)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into((ImageView) helper.getView(R.id.linear_icon));
            helper.setText(R.id.linear_price, "￥" + shopData.getReal_price());
            TextView originalPrice = ((TextView) helper.getView(R.id.linear_zongjia));
            // The flag is ORed in on every bind, so applying it again to a recycled view leaves
            // the flags unchanged.
            originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setText(R.id.linear_zongjia, "￥" + shopData.getZk_final_price());
            String rebate = shopData.getSingleitem_rebate();
            // Status 0 shows the rebate and status 1 hides it. Status 2 shows the prepaid real
            // price in it.
            if (shopData.getSingle_status() == 0) {
                helper.setVisible(R.id.linear_fanlijia, true);
                // Only the exact string "0.00" falls back to the section rebate. Either value is
                // then formatted by MoneyUtils.formatPrice, for example as 返￥ followed by the
                // formatted amount.
                if (rebate.equals("0.00")) {
                    helper.setText(R.id.linear_fanlijia, "返￥" + MoneyUtils.formatPrice(shopData.getSection_rebate()));
                } else {
                    helper.setText(R.id.linear_fanlijia, "返￥" + MoneyUtils.formatPrice(shopData.getSingleitem_rebate()));
                }

            } else if (shopData.getSingle_status() == 1) {
                helper.setVisible(R.id.linear_fanlijia, false);

            } else if (shopData.getSingle_status() == 2) {
                helper.setVisible(R.id.linear_fanlijia, true);
                helper.setText(R.id.linear_fanlijia, "预存￥" + MoneyUtils.formatPrice(shopData.getReal_price()));
            }
            helper.setText(R.id.linear_yiqiang, "已抢：" + shopData.getVolume());
            // Keeps the part before the first dot, so "5.00" shows 减5.
            String[] couponParts = shopData.getCoupon_jian().split("\\.");
            helper.setText(R.id.linear_jian, "减" + couponParts[0]);

            // user_type 0 gets the Taobao icon; any other value gets the Tmall icon.
            if (shopData.getUser_type() == 0) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.common_icon_taobao);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // The CenterImageSpan over [0,1) draws the icon in place of the first of the two
                // leading spaces.
                taobaoTitle = new SpannableStringBuilder("  " + shopData.getTitle());
                taobaoTitle.setSpan(new CenterImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.linear_title, taobaoTitle);
            } else {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.commom_icon_tianmao);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tmallTitle = new SpannableStringBuilder("  " + shopData.getTitle());
                tmallTitle.setSpan(new CenterImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.linear_title, tmallTitle);
            }
        }
    }


}

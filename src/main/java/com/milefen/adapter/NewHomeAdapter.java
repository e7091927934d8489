/*
 * Renders home-page product grid cells through BaseQuickAdapter from shop_grid_item, with convert
 * forwarding each ItemsBean to bindItem. bindItem loads the picture with Glide and shows
 * real_price as the price, with zk_final_price struck through as the original price. It shows a
 * rebate label only for single_status 0, along with the sold volume, the whole-number coupon
 * amount and a title led by a store badge.
 */
package com.milefen.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milefen.R;
import com.milefen.bean.BanKuaiShop;
import com.milefen.utils.MoneyUtils;
import com.milefen.view.CenterImageSpan;

/**
 * 新版首页商品版块适配器
 */

public class NewHomeAdapter extends BaseQuickAdapter<BanKuaiShop.ResultDataBean.ItemsBean, BaseViewHolder> {
    private Context context;

    public NewHomeAdapter(Context context) {
        // Inflates the same grid layout, with the same view ids, that AllTabAdapter uses for its
        // grid rows.
        super(R.layout.shop_grid_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BanKuaiShop.ResultDataBean.ItemsBean item) {
        bindItem(baseViewHolder,item);
    }

    protected void bindItem(BaseViewHolder holder, BanKuaiShop.ResultDataBean.ItemsBean bean){
        if (bean != null) {
            ImageView icon = (ImageView) holder.getView(R.id.linear_icon);
            //加载图片
            Glide.with(context)
                    .load(bean.getPict_url())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.mipmap.commom_images_banner_shangpin)
                    .into(icon);
            //券后价
            holder.setText(R.id.linear_price,"￥"+bean.getReal_price());
            //原价
            TextView originalPrice = (TextView) holder.getView(R.id.linear_zongjia);
            // The flag is added on every bind because the holder is reused; the paint's other
            // flags stay.
            originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.setText(R.id.linear_zongjia,"￥"+bean.getZk_final_price());
            //返利
            String singleitem_rebate = bean.getSingleitem_rebate();
            // For status 0 the label shows the item's rebate, or section_rebate when the item's
            // rebate string is exactly "0.00".
            if (bean.getSingle_status() == 0) {
                holder.setVisible(R.id.linear_fanlijia,true);
                if (singleitem_rebate.equals("0.00")) {
                    holder.setText(R.id.linear_fanlijia,"返￥" + MoneyUtils.formatPrice(bean.getSection_rebate()));
                } else {
                    holder.setText(R.id.linear_fanlijia,"返￥" + MoneyUtils.formatPrice(bean.getSingleitem_rebate()));
                }
            } else if (bean.getSingle_status() == 1) {
                // Statuses 1 and 2 both hide the label here, whereas NewCategoryAdapter shows a
                // prepay amount for 2; other statuses leave the label as the previous bind left
                // it.
                holder.setVisible(R.id.linear_fanlijia,false);
            } else if (bean.getSingle_status() == 2) {
                holder.setVisible(R.id.linear_fanlijia,false);
            }
            //已抢
            holder.setText(R.id.linear_yiqiang,"已抢：" + bean.getVolume());
            //券额
            String couponAmount = bean.getCoupon_jian().split("\\.")[0];
            // coupon_jian "10.00" splits on the escaped dot to "10", which is shown as "减10".
            holder.setText(R.id.linear_jian,"减" + couponAmount);
            //标签
            if (bean.getUser_type() == 0) {
                // user_type 0 takes the Taobao icon and any other value the Tmall icon;
                // AllTabAdapter instead tests for 1 to choose Tmall.
                Drawable drawable = context.getResources().getDrawable(R.mipmap.common_icon_taobao);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // Two spaces go before the title so that span 0 to 1 can become the icon, leaving
                // one space as a gap.
                taobaoTitle = new SpannableStringBuilder("  " + bean.getTitle());
                taobaoTitle.setSpan(new CenterImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.setText(R.id.linear_title,taobaoTitle);
            } else {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.commom_icon_tianmao);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tmallTitle = new SpannableStringBuilder("  " + bean.getTitle());
                tmallTitle.setSpan(new CenterImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.setText(R.id.linear_title,tmallTitle);
            }


        }
    }


    /**
     * Each keeps only the last built title; every bind creates a new builder.
     */
    private SpannableStringBuilder tmallTitle;
    private SpannableStringBuilder taobaoTitle;
}

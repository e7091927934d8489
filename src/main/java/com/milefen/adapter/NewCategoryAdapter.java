/*
 * Renders category product cards with BaseQuickAdapter, which inflates category_shop_item and
 * calls convert for each ItemsBean; convert forwards to bindItem. bindItem loads the picture
 * through Glide and puts a Taobao or Tmall badge before the title. It also sets the coupon price,
 * buyer count and coupon amount, plus a rebate or prepay label chosen by single_status.
 */
package com.milefen.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milefen.R;
import com.milefen.bean.BanKuaiShop;
import com.milefen.utils.MoneyUtils;
import com.milefen.view.CenterImageSpan;

public class NewCategoryAdapter extends BaseQuickAdapter<BanKuaiShop.ResultDataBean.ItemsBean, BaseViewHolder> {

    private Context context;

    public NewCategoryAdapter(Context context) {
        // Passes the layout id so the base adapter inflates every row from it.
        super(R.layout.category_shop_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BanKuaiShop.ResultDataBean.ItemsBean item) {
        bindItem(baseViewHolder,item);
    }

    protected void bindItem(BaseViewHolder holder, BanKuaiShop.ResultDataBean.ItemsBean bean){
        // A null bean leaves the recycled row showing its previous content.
        if (bean != null) {
            // The image view is taken from the holder for Glide; dontAnimate below swaps the
            // placeholder for the image without a fade.
            ImageView icon = (ImageView) holder.getView(R.id.linear_icon);
            //加载图片
            Glide.with(context)
                    .load(bean.getPict_url())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.mipmap.commom_images_banner_shangpin)
                    .into(icon);
            //标签
            if (bean.getUser_type() == 0) {
                // user_type 0 takes the Taobao badge; any other value falls to the Tmall branch.
                Drawable drawable = context.getResources().getDrawable(R.mipmap.fenlei_biaoqian_taobao);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // The first of the two spaces is replaced by the centred badge span (0 to 1), and
                // the second keeps a gap before the title.
                taobaoTitle = new SpannableStringBuilder("  " + bean.getTitle());
                taobaoTitle.setSpan(new CenterImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.setText(R.id.linear_title,taobaoTitle);
            } else {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.fenlei_biaoqian_tianmao);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tmallTitle = new SpannableStringBuilder("  " + bean.getTitle());
                tmallTitle.setSpan(new CenterImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.setText(R.id.linear_title,tmallTitle);
            }
            //券后价
            holder.setText(R.id.linear_quanhoujia,"￥"+bean.getReal_price());
            //领用
            holder.setText(R.id.linear_lingyong,bean.getVolume() + "人已购买");
            //券额
            holder.setText(R.id.linear_quane,bean.getCoupon_jian() + "元券");
            String singleitem_rebate = bean.getSingleitem_rebate();
            if (bean.getSingle_status() == 0) {
                holder.setVisible(R.id.linear_yucun,true);
                // An exact string comparison, so only "0.00" switches the label to section_rebate;
                // any other string is formatted as the item's own rebate.
                if (singleitem_rebate.equals("0.00")) {
                    holder.setText(R.id.linear_yucun,"返￥" + MoneyUtils.formatPrice(bean.getSection_rebate()));
                } else {
                    holder.setText(R.id.linear_yucun,"返￥" + MoneyUtils.formatPrice(bean.getSingleitem_rebate()));
                }
            } else if (bean.getSingle_status() == 1) {
                holder.setVisible(R.id.linear_yucun,false);
            } else if (bean.getSingle_status() == 2) {
                holder.setVisible(R.id.linear_yucun,true);
                // Status 2 shows a prepay label built from real_price; statuses other than 0, 1
                // and 2 leave the label's visibility and text from the previous bind.
                holder.setText(R.id.linear_yucun,"预存￥" + MoneyUtils.formatPrice(bean.getReal_price()));
            }
        }

    }
    /**
     * Each keeps only the last built title; every bind makes a fresh builder.
     */
    private SpannableStringBuilder tmallTitle;
    private SpannableStringBuilder taobaoTitle;
}

/*
 * Binds a DataRoot's result list into a RecyclerView whose row layout follows the span count of
 * the shared GridLayoutManager: one span gives a full-width list row, more spans give a grid cell.
 * onCreateViewHolder and onBindViewHolder hand off to createHolder and bindViewHolder. These
 * inflate the layout for the view type and fill in the image, prices, rebate text, sold count,
 * coupon amount and a title led by a store icon. Each row view uses the adapter itself as its
 * click listener and carries its position in its tag, which onClick passes to the listener set
 * through setOnItemClickListener.
 */
package com.milefen.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milefen.R;
import com.milefen.bean.DataRoot;
import com.milefen.listener.ItemClickListener;
import com.milefen.utils.MoneyUtils;
import com.milefen.view.CenterImageSpan;
import com.milefen.view.MyProgress;

/**
 * 全部标签页面RecyclerView的适配器
 */
public class AllTabAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private DataRoot data;

    /**
     * Queried on each getItemViewType call, so the row layout follows the current span count
     * rather than the count at construction.
     */
    private GridLayoutManager layoutManager;

    public AllTabAdapter(){}

    public AllTabAdapter(Context context, GridLayoutManager layoutManager,DataRoot data) {
        this.context = context;
        this.layoutManager = layoutManager;
        // A null data argument leaves the field unset rather than overwriting it.
        if (data != null) {
            this.data = data;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Span count 1 yields type 3 (list row from shop_item); any other count, e.g. 2, yields
        // type 1 (grid cell from shop_grid_item).
        return layoutManager.getSpanCount() == 1 ? 3 : 1;
    }


    public ProductHolder createHolder(ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built without one, e.g. through
        // the no-arg constructor.
        if (context == null) {
            context = parent.getContext();
        }
        View view;
        if (viewType == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.shop_item, parent, false);
            // The shared onClick reads the clicked position from this view's tag, which
            // bindViewHolder sets.
            view.setOnClickListener(this);
        } else {//viewType==1
            view = LayoutInflater.from(context).inflate(R.layout.shop_grid_item, parent, false);
            view.setOnClickListener(this);
        }
        return new ProductHolder(view,viewType);
    }

    public void bindViewHolder(ProductHolder holder, int position) {
        // A null result list binds nothing and also skips the position tag; the non-empty check
        // follows because position indexes this list.
        if (data.getResult_data()!=null){
            if (data.getResult_data().size()!=0){
                Glide.with(context)
                        .load(data.getResult_data().get(position).getPict_url())
                        .placeholder(R.mipmap.commom_images_banner_shangpin)
                        .into(holder.icon);
                holder.price.setText("￥"+data.getResult_data().get(position).getZk_final_price_wap());
                holder.originalPrice.setText(data.getResult_data().get(position).getReserve_price());
                // single_status picks the badge: 0 shows the rebate amount, 1 hides the badge, 2
                // shows a prepay amount taken from the final price; any other value leaves the
                // badge as the recycled view had it.
                if (data.getResult_data().get(position).getSingle_status()==0) {
                    holder.rebate.setVisibility(View.VISIBLE);
                    holder.rebate.setText("返￥"+ MoneyUtils.formatPrice(data.getResult_data().get(position).getRebate_amount()));
                }else if (data.getResult_data().get(position).getSingle_status()==1){
                    holder.rebate.setVisibility(View.GONE);
                }else if (data.getResult_data().get(position).getSingle_status()==2){
                    holder.rebate.setVisibility(View.VISIBLE);
                    holder.rebate.setText("预存￥"+ MoneyUtils.formatPrice(data.getResult_data().get(position).getZk_final_price_wap()));
                }
                holder.soldCount.setText("已抢："+data.getResult_data().get(position).getVolume());
                // Keeps only the whole part of the coupon price: "5.00" splits on the escaped dot
                // into ["5", "00"], giving "减5"; a value with no dot is used whole.
                String[] couponParts=data.getResult_data().get(position).getCoupon_info_price().split("\\.");
                holder.couponAmount.setText("减"+couponParts[0]);
                //天猫标签
                 if (data.getResult_data().get(position).getUser_type()==1){
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.commom_icon_tianmao);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    // The two leading spaces give the span a character to replace: index 0 to 1
                    // becomes the centred icon, and the second space separates it from the title.
                    tmallTitle = new SpannableStringBuilder("  " + data.getResult_data().get(position).getTitle());
                    tmallTitle.setSpan(new CenterImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.title.setText(tmallTitle);
                }else {
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.common_icon_taobao);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    taobaoTitle = new SpannableStringBuilder("  " + data.getResult_data().get(position).getTitle());
                    taobaoTitle.setSpan(new CenterImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.title.setText(taobaoTitle);
                }
            }
            // onClick reads this tag back as the clicked position.
            holder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return data.getResult_data()!=null?data.getResult_data().size():0;
    }

    /**
     * Looks up the same view ids for both layouts, so shop_item and shop_grid_item both need to
     * define them; the viewType argument is not read here.
     */
    class ProductHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;
        private TextView originalPrice;
        private TextView rebate;
        private TextView price;
        private TextView soldCount;
        private TextView couponAmount;
        private MyProgress progress;

        ProductHolder(View view,int viewType) {
            super(view);
            title= (TextView) view.findViewById(R.id.linear_title);
            icon=(ImageView) view.findViewById(R.id.linear_icon);
            originalPrice=(TextView)view.findViewById(R.id.linear_zongjia);
            // Sets strikethrough once per holder, ORed into the existing paint flags, so the
            // original price shows crossed out in every later bind.
            originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            rebate=(TextView)view.findViewById(R.id.linear_fanlijia);
            price=(TextView)view.findViewById(R.id.linear_price);
            soldCount=(TextView)view.findViewById(R.id.linear_yiqiang);
            couponAmount=(TextView)view.findViewById(R.id.linear_jian);
            progress=(MyProgress)view.findViewById(R.id.progressBar);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ProductHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }
    /**
     * Each holds only the most recently built title; every bind creates a new builder.
     */
    private SpannableStringBuilder tmallTitle;
    private SpannableStringBuilder taobaoTitle;

    private ItemClickListener listener = null;

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The int cast relies on the tag set in bindViewHolder, so the position reported is
            // the one from the view's last bind.
            listener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

}

/*
 * Binds the result_item list of a BiQiangShop into a horizontal row of product cards, each showing
 * an image loaded through Glide, a final price and a real price. createHolder inflates
 * hengxiang_shop_layout and registers the adapter as the click listener. bindViewHolder fills the
 * card and stores the position in the view's tag, which onClick hands to the ItemClickListener.
 */
package com.milefen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.milefen.R;
import com.milefen.bean.BiQiangShop;
import com.milefen.listener.ItemClickListener;

/**
 * 横向商品Adapter
 */
public class HengXiangAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private BiQiangShop data;

    public HengXiangAdapter(Context context,BiQiangShop data) {
        this.context = context;
        this.data = data;
    }
    public ShopHolder createHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.hengxiang_shop_layout, parent, false);
        ShopHolder holder = new ShopHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    public void bindViewHolder(ShopHolder holder, int position) {
        // When data is null the card is left unfilled, but the position tag below is still set.
        if (data != null){
            // DiskCacheStrategy.SOURCE keeps the downloaded original image in the disk cache
            // rather than the resized result.
            Glide.with(context)
                    .load(data.getResult_item().get(position).getPict_url())
                    .placeholder(R.mipmap.commom_images_banner_shangpin)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.image);
            // zk_final_price fills the price view and real_price the activity price view, each
            // prefixed with a yuan sign.
            holder.price.setText("￥" + data.getResult_item().get(position).getZk_final_price());
            holder.activityPrice.setText("￥"+data.getResult_item().get(position).getReal_price());
        }


        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Reads the count straight from result_item, so both data and its list are expected to be
        // non-null here.
        return data.getResult_item().size();
    }

    class ShopHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView price;
        private TextView activityPrice;

        public ShopHolder(View view) {
            super(view);
            image=(ImageView)view.findViewById(R.id.hengxiang_image);
            price=(TextView)view.findViewById(R.id.hengxiang_price);
            activityPrice = (TextView)view.findViewById(R.id.hengxiang_price_activity);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ShopHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }



    private ItemClickListener listener = null;

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

}

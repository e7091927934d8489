/*
 * Shows a single banner image from the advert_middle list of a BanKuaiLunBo in a RecyclerView,
 * loaded through Glide. Clicks on the row are reported to an ItemClickListener with the position
 * read back from the view's tag.
 */
package com.milefen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.milefen.R;
import com.milefen.listener.ItemClickListener;
import com.milefen.bean.BanKuaiLunBo;

public class SuperBackHengAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private BanKuaiLunBo lunboData;
    private Context context;
    private ItemClickListener itemClickListener;

    /**
     * lunboData may be null; bindItemView then leaves the image as it was inflated and sets no
     * tag.
     */
    public SuperBackHengAdapter(Context context, BanKuaiLunBo lunboData) {
        this.context = context;
        this.lunboData = lunboData;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public HengViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (context == null) {
            context = parent.getContext();
        }
        view = LayoutInflater.from(context).inflate(R.layout.super_back_image_layout, parent, false);
        view.setOnClickListener(this);
        return new HengViewHolder(view);
    }

    /**
     * Reads advert_middle at position, so that list needs at least position+1 entries. With
     * getItemCount fixed at 1, only index 0 is ever bound.
     */
    public void bindItemView(HengViewHolder holder, final int position) {
        if (null != lunboData) {
            Glide.with(context)
                    .load(lunboData.getResult_data().getAdvert_middle().get(position).getImg_url())
                    .dontAnimate()
                    .placeholder(R.mipmap.commom_images_banner_shangpin)
                    .into(holder.iconView);
            holder.itemView.setTag(position);
        }
    }


    @Override
    public int getItemCount() {
        // Always exactly one row, however many adverts the data holds.
        return 1;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The tag is set in bindItemView only when lunboData was non-null at bind time.
            int position = (int) v.getTag();
            itemClickListener.onItemClick(v, position);
        }
    }

    class HengViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;

        public HengViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.chaoji_icon);
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView(((HengViewHolder) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

}

/*
 * Shows the home page category grid from a list of BanKuaiGroup.ResultDataBean. Each cell has an
 * icon loaded through Glide, the class_cn title and the class_discription text. createHolder
 * inflates new_home_grid_rv_item and makes the adapter the cell's click listener. bindViewHolder
 * fills the cell and tags it with its position, which onClick passes to the ItemClickListener set
 * through setOnItemClickListener.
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
import com.milefen.bean.BanKuaiGroup;
import com.milefen.listener.ItemClickListener;

import java.util.List;

/**
 * 首页分类grid的适配器
 */

public class NewHomeCategoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    /**
     * Held by reference, so the caller's later changes to the list show once the adapter is
     * notified.
     */
    List<BanKuaiGroup.ResultDataBean> categories;

    public NewHomeCategoryAdapter(Context context, List<BanKuaiGroup.ResultDataBean> categories) {
        this.context = context;
        this.categories = categories;
    }


    public CategoryHolder createHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.new_home_grid_rv_item, parent, false);
        CategoryHolder holder = new CategoryHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    public void bindViewHolder(CategoryHolder holder, int position) {
        // The size check mirrors getItemCount; position indexes this list directly.
        if (categories.size() != 0) {
            Glide.with(context)
                    .load(categories.get(position).getPic_url())
                    .placeholder(R.mipmap.commom_images_banner_shangpin)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.icon);
            holder.title.setText(categories.get(position).getClass_cn());
            holder.name.setText(categories.get(position).getClass_discription());
        }

        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        if (categories.size() != 0) {
            return categories.size();
        }
        return 0;
    }

    class CategoryHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;
        private TextView name;

        public CategoryHolder(View view) {
            super(view);
            // In bindViewHolder, title receives class_cn and name receives class_discription.
            icon = (ImageView) view.findViewById(R.id.new_home_category_rv_icon);
            title = (TextView) view.findViewById(R.id.new_home_category_rv_title);
            name = (TextView) view.findViewById(R.id.new_home_category_rv_name);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CategoryHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    private ItemClickListener listener = null;

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a listener is set; the int cast relies on the tag written in
        // bindViewHolder.
        if (listener != null) {
            listener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}

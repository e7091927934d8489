/*
 * Shows a grid of name-and-image cells from one of two sources: a local list of GridData with
 * drawable resource ids, or a BanKuaiLunBo's advert banners loaded by URL through Glide. The
 * constructor used picks the source, and the other source keeps its default (an empty list or a
 * null banner). getItemCount and bindViewHolder both check the local list first and use the banner
 * list only when the local list is empty. Clicks go to the ItemClickListener with the position
 * stored in the cell's tag.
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
import com.milefen.R;
import com.milefen.bean.BanKuaiLunBo;
import com.milefen.bean.GridData;
import com.milefen.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<GridData> items = new ArrayList<>();
    private Context context;
    private BanKuaiLunBo banner;

    /**
     * Leaves items as the empty list, so counting and binding take the banner branch.
     */
    public GridAdapter(Context context, BanKuaiLunBo banner) {
        this.context = context;
        this.banner=banner;
    }

    /**
     * Replaces the default empty list with the caller's list by reference; later changes to that
     * list are visible here.
     */
    public GridAdapter(Context context, List<GridData> items) {
        this.context = context;
        this.items = items;
    }


    public GridItemHolder createHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        GridItemHolder holder = new GridItemHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    public void bindViewHolder(GridItemHolder holder, int position) {
        // Checked the same way as in getItemCount, so position indexes the list that was counted.
        if (items.size() !=0){
            currentItem = items.get(position);
            holder.name.setText(currentItem.getName());
            // getImage is treated as a drawable resource id here, not a URL.
            holder.image.setImageResource(currentItem.getImage());
        }else if(banner.getResult_data().getAdvert_banner().size() != 0){
            holder.name.setText(banner.getResult_data().getAdvert_banner().get(position).getAdv_name());
            Glide.with(context)
            .load(banner.getResult_data().getAdvert_banner().get(position).getImg_url())
                    .into(holder.image);
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        if (items.size() != 0){
            return items.size();
        }else if (banner.getResult_data().getAdvert_banner().size() != 0){
            return banner.getResult_data().getAdvert_banner().size();
        }else {
            return 0;
        }
    }

    class GridItemHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private ImageView image;

        public GridItemHolder(View view) {
            super(view);
            name=(TextView) view.findViewById(R.id.grid_name);
            image= (ImageView) view.findViewById(R.id.grid_image);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((GridItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    private ItemClickListener listener = null;
    /**
     * Holds the last bound GridData; it is read and written only inside bindViewHolder.
     */
    private GridData currentItem;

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

/*
 * Lays out a grid of text cells, one per string in the given list, inflated from
 * recyclerview_grid_layout. Each cell uses the adapter as its click listener and stores its
 * position in its tag at bind time. onClick then reports the clicked index to the listener set
 * through setOnItemClickListener.
 */
package com.milefen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milefen.R;
import com.milefen.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RecyclerviewGridAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<String> items = new ArrayList<>();
    private Context context;

    public RecyclerviewGridAdapter(Context context, List<String> items) {
        this.context = context;
        // Replaces the initial empty list with the caller's reference; getItemCount and binding
        // read it directly.
        this.items = items;
    }


    public GridHolder createHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_grid_layout, parent, false);
        GridHolder holder = new GridHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    public void bindViewHolder(GridHolder holder, int position) {
        // position stays below items.size() because getItemCount reports that size, provided the
        // list is not changed without notifying the adapter.
        holder.name.setText(items.get(position));
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class GridHolder extends RecyclerView.ViewHolder {

        private TextView name;

        public GridHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.grid_name);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((GridHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    private ItemClickListener listener = null;

    @Override
    public void onClick(View view) {
        // Without a listener clicks are dropped; the int cast relies on bindViewHolder having
        // tagged this view.
        if (listener != null) {
            listener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

}

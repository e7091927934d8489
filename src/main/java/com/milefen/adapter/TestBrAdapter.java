/*
 * Binds BanKuaiShop items to a layout chosen by the caller through BaseQuickAdapter, setting a
 * title and a Glide-loaded image. The type passed to the constructor picks a branch in bindItem;
 * types 1 and 2 bind the same fields, and any other type binds nothing.
 */
package com.milefen.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milefen.R;
import com.milefen.bean.BanKuaiShop;

public class TestBrAdapter extends BaseQuickAdapter<BanKuaiShop.ResultDataBean.ItemsBean, BaseViewHolder> {
    private int type;
    private Context context;

    public TestBrAdapter(Context context,int type,int layoutResId) {
        // Starts with a null data list; items are supplied later through BaseQuickAdapter.
        super(layoutResId, null);
        this.type=type;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BanKuaiShop.ResultDataBean.ItemsBean shopData) {
        bindItem(helper, shopData);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * A null item, or a type other than 1 or 2, leaves the row's views as they were.
     */
    protected void bindItem(BaseViewHolder helper, BanKuaiShop.ResultDataBean.ItemsBean shopData) {
        switch (type){
            case 1:
                if (null != shopData) {
                    helper.setText(R.id.linear_title, shopData.getTitle());
                    // No placeholder or cache strategy is set, so Glide's defaults apply here.
                    Glide.with(context)
                            .load(shopData.getPict_url())
                            .into((ImageView) helper.getView(R.id.linear_icon));
                }
                break;
            case 2:
                if (null != shopData) {
                    helper.setText(R.id.linear_title, shopData.getTitle());
                    Glide.with(context)
                            .load(shopData.getPict_url())
                            .into((ImageView) helper.getView(R.id.linear_icon));
                }
                break;
        }

    }

}

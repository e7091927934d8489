package com.milefen.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.milefen.R;
import com.milefen.adapter.ShareZhuanAdapter;
import com.milefen.bean.BanKuaiShop;
import com.milefen.listener.ItemClickListener;
import com.milefen.utils.AppConstants;

/**
 * 分享赚 goods list in ShareZhuanAdapter's one-column rows. The adapter has no load-more of its
 * own, so the next page is asked for when the last row scrolls into view.
 */
public class ShareZhuanActivity extends SectionGoodsActivity {

    private ShareZhuanAdapter shareAdapter;
    private BanKuaiShop shopData;
    private boolean loading = true;
    private boolean noMore;

    @Override
    protected String getSectionId() {
        return AppConstants.SECTION_ID_SHARE_ZHUAN;
    }

    @Override
    protected String getScreenTitle() {
        return "分享赚";
    }

    @Override
    protected void initList() {
        layoutManager.setSpanCount(1);
        goodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!loading && !noMore && shareAdapter != null
                        && layoutManager.findLastVisibleItemPosition() >= shareAdapter.getItemCount() - 1) {
                    loading = true;
                    loadGoods(++page);
                }
            }
        });
    }

    @Override
    protected void showGoods(int pageNo, BanKuaiShop data) {
        loading = false;
        if (data.getResult_data().getItems().size() == 0) {
            noMore = true;
            Toast.makeText(this, R.string.loadmore, Toast.LENGTH_SHORT).show();
        } else if (pageNo == 1) {
            shopData = data;
            shareAdapter = new ShareZhuanAdapter(this, layoutManager, shopData, 0);
            shareAdapter.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    openGoods(shopData.getResult_data().getItems().get(position));
                }
            });
            goodsList.setAdapter(shareAdapter);
        } else {
            shopData.getResult_data().getItems().addAll(data.getResult_data().getItems());
            shareAdapter.notifyDataSetChanged();
        }
    }

    /** The failed page is asked for again on the next scroll. */
    @Override
    protected void onLoadFailed() {
        loading = false;
        if (page > 1) {
            page--;
        }
    }
}

package com.milefen.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.milefen.R;
import com.milefen.adapter.ShareZhuanAdapter;
import com.milefen.bean.BanKuaiShop;
import com.milefen.listener.ItemClickListener;
import com.milefen.listener.ItemLongClickListener;
import com.milefen.listener.ItemTouchListener;
import com.milefen.utils.AppConstants;

/**
 * 分享赚 goods list in ShareZhuanAdapter's one-column rows, in its share mode. The adapter has no
 * load-more of its own, so the next page is asked for when the last row scrolls into view. A row's
 * share button opens the item's poster, with the link that the item's own tap would open.
 */
public class ShareZhuanActivity extends SectionGoodsActivity {

    private ShareZhuanAdapter shareAdapter;
    private BanKuaiShop shopData;
    private boolean loading = true;
    private boolean noMore;
    /** The item whose converted link goes to its poster instead of the item page. */
    private BanKuaiShop.ResultDataBean.ItemsBean shareItem;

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
            shareAdapter = new ShareZhuanAdapter(this, layoutManager, shopData, 1);
            final ItemClickListener openRow = new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    shareItem = null;
                    openGoods(shopData.getResult_data().getItems().get(position));
                }
            };
            shareAdapter.setItemClickListener(openRow);
            // The picture has its own click, which opens the item as the row does.
            shareAdapter.setIconClickListener(new ItemTouchListener() {
                @Override
                public void onItemTouch(View v, int position) {
                    openRow.onItemClick(v, position);
                }
            });
            shareAdapter.setShareClickListener(new ItemLongClickListener() {
                @Override
                public void onItemLongClick(View v, int position) {
                    shareItem = shopData.getResult_data().getItems().get(position);
                    openGoods(shareItem);
                }
            });
            goodsList.setAdapter(shareAdapter);
        } else {
            shopData.getResult_data().getItems().addAll(data.getResult_data().getItems());
            shareAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void openItemWebView(String goodUrl) {
        if (shareItem == null) {
            super.openItemWebView(goodUrl);
            return;
        }
        startActivity(new Intent(this, ShareHaiBaoActivity.class).putExtra("haibaostate", 5)
                .putExtra("shopName", shareItem.getTitle()).putExtra("shopYuanJia", shareItem.getZk_final_price())
                .putExtra("shopJian", shareItem.getCoupon_jian()).putExtra("shopQuanHou", shareItem.getReal_price())
                .putExtra("shopState", shareItem.getUser_type()).putExtra("shopUrl", shareItem.getPict_url()).putExtra("erUrl", goodUrl));
        shareItem = null;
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

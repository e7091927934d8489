/*
 * A RecyclerView that calls its listener once when a downward scroll reaches the bottom. After
 * each call, loading stays blocked until finishLoadMore() is called, and that call also decides
 * whether later calls happen. Auto loading is off until enabled.
 */
package com.milefen.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 滑到底部时回调加载更多的RecyclerView
 */
public class LoadMoreRecyclerView extends RecyclerView {
    /**
     * False by default, so setAutoLoadMoreEnable(true) is required for the first load.
     */
    private boolean autoLoadMore;
    /**
     * Set when the listener is called and cleared only by finishLoadMore, so a missed
     * finishLoadMore stops all later loads.
     */
    private boolean loadingMore;
    private LoadMoreListener loadMoreListener;

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoLoadMoreEnable(boolean enable) {
        autoLoadMore = enable;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * 加载完毕；hasMore为false时不再自动加载更多
     */
    public void finishLoadMore(boolean hasMore) {
        loadingMore = false;
        autoLoadMore = hasMore;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // canScrollVertically(1) false means the list can't move further down; dy > 0 limits this
        // to scrolls toward the end.
        if (autoLoadMore && !loadingMore && dy > 0 && loadMoreListener != null && !canScrollVertically(1)) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}

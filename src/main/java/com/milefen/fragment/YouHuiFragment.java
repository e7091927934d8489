package com.milefen.fragment;

/**
 * 优惠 tab of the message centre: the same empty state as the 通知 tab.
 */
public class YouHuiFragment extends TongZhiFragment {

    @Override
    protected String getEmptyText() {
        return "暂无优惠消息";
    }
}

// Stand-in for SmartRefreshLayout 1.x's OnLoadmoreListener: the content was pulled up at its bottom.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}

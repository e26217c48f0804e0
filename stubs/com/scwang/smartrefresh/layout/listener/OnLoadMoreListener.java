// Stand-in for SmartRefreshLayout's load-more listener (com.scwang.smartrefresh, not served by a
// registry here): told when the user scrolls the content to its end and more can be loaded.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}

// Stand-in for SmartRefreshLayout's refresh listener (com.scwang.smartrefresh, not served by a
// registry here): told when the user pulls the container down to refresh.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}

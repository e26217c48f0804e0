// Stand-in for SmartRefreshLayout's combined listener (com.scwang.smartrefresh, not served by a
// registry here): one object told both of a pull-to-refresh and of a load-more at the end.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}

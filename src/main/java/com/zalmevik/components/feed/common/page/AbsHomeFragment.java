/*
 * Declares what a BaseFragment subclass must supply: touch interception by x and y position,
 * queries on paging state, data reload, tab selection by position and extra string parameters;
 * nothing is implemented here.
 */
package com.zalmevik.components.feed.common.page;

import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public abstract class AbsHomeFragment extends BaseFragment {
    public abstract boolean canInterceptTouch(float x, float y);

    public abstract boolean hasMoreData();

    public abstract boolean isLoadingMore();

    public abstract void reloadData();

    public abstract void selectTab(int position);

    public abstract void setExtraParams(@Nullable Map<String, String> paramMap);
}

/*
 * A lazily initialised fragment base that binds a FeedInfo at a list position and refreshes in two
 * forms, with or without a RefreshLayout. It keeps a RefreshListener for subclasses to use.
 */
package com.zalmevik.components.feed.common.page;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment;

import org.jetbrains.annotations.Nullable;

import app.refresh.RefreshListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public abstract class AbsPicTextFragment extends BaseLazyInitFragment {
    /**
     * Public and null until setListener is called, so subclasses must check before using it.
     */
    @Nullable
    public RefreshListener listener;

    public abstract void bindFeedItem(@Nullable FeedInfo feedInfo, int position);

    public abstract void onRefresh();

    public abstract void onRefresh(@Nullable RefreshLayout refreshLayout);

    public void setListener(@Nullable RefreshListener refreshListener) {
        this.listener = refreshListener;
    }
}

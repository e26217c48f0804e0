/*
 * A shared singleton listener. It passes successful values to ViewerListFragment.consumeValue and
 * hands failures, together with itself, to ListenerHelper.bindListener.
 */
package com.zalmevik.features.feed.main.detail.viewer;

import com.zalmevik.framework.common.tools.hisense.util.CommonListener;

import app.util6.ListenerHelper;

public final class ViewerListCallback implements CommonListener {
    public static final ViewerListCallback INSTANCE = new ViewerListCallback();

    @Override
    public final void onSuccess(Object o) {
        ViewerListFragment.consumeValue(o);
    }

    @Override
    public void onFailed(Object o) {
        ListenerHelper.bindListener(this, o);
    }
}

/*
 * Single shared CommonListener. Failures go to ListenerHelper.bindListener together with this
 * listener, and successes go to BarrageLibraryListFragment.SuccessHandler.
 */
package com.zalmevik.features.feed.main.barrage_library.ui;

import com.zalmevik.framework.common.tools.hisense.util.CommonListener;

import app.util6.ListenerHelper;

public final class BarrageLibraryListener implements CommonListener {

    public static final BarrageLibraryListener instance = new BarrageLibraryListener();

    @Override
    public void onFailed(Object obj) {
        ListenerHelper.bindListener(this, obj);
    }

    @Override
    public final void onSuccess(Object obj){
        BarrageLibraryListFragment.SuccessHandler.handle(obj);
    }
}

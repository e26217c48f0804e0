/*
 * Routes a successful result to BarrageViewModel.consume, and on failure passes itself and the
 * failure object to ListenerHelper.bindListener.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel;

import app.util6.ListenerHelper;

import com.zalmevik.framework.common.tools.hisense.util.CommonListener;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;

public final class BarrageResultListener implements CommonListener {
    /**
     * One shared instance; the class holds no fields, so every caller can use it.
     */
    public final static BarrageResultListener INSTANCE = new BarrageResultListener();

    @Override
    public void onFailed(Object obj) {
        ListenerHelper.bindListener(this, obj);
    }

    @Override
    public final void onSuccess(Object obj) {
        BarrageViewModel.consume(obj);
    }
}

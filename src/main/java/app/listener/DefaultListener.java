/*
 * Shared CommonListener: failure passes itself and the object to ListenerHelper.bindListener, and
 * success passes the object to BottleFeedViewModel.ignoreObject.
 */
package app.listener;

import com.zalmevik.framework.common.tools.hisense.util.CommonListener;

import app.util6.ListenerHelper;

public final class DefaultListener implements CommonListener {

    public static final DefaultListener INSTANCE = new DefaultListener();

    @Override
    public void onFailed(Object obj) {
        ListenerHelper.bindListener(this, obj);
    }

    @Override
    public final void onSuccess(Object obj) {
        BottleFeedViewModel.ignoreObject(obj);
    }
}

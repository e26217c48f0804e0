/*
 * Adapts ToogleRadioButton's click interceptor to one Listener method, passing the source id fixed
 * at construction so a single listener can tell its callbacks apart; the listener's boolean result
 * is returned unchanged.
 */
package com.kwai.module.component.media.gallery.generated.callback;

import com.kwai.module.component.media.gallery.ToogleRadioButton;

public final class ClickInterceptor implements ToogleRadioButton.ClickInterceptor {
    final Listener mListener;
    final int mSourceId;
    public ClickInterceptor(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean intercept(ToogleRadioButton arg0) {
        return mListener._internalCallbackIntercept(mSourceId , arg0);
    }
    public interface Listener {
        boolean _internalCallbackIntercept(int sourceId , ToogleRadioButton arg0);
    }
}

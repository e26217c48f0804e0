/*
 * Shared singleton listener: success data goes to UserProfileViewModel.consume, while a failure
 * passes this listener and the failure argument to ListenerHelper.bindListener.
 */
package app.listener4;

import com.zalmevik.framework.common.tools.hisense.util.CommonListener;

import app.util6.ListenerHelper;

public final class CallbackAdapter implements CommonListener {
    public static final CallbackAdapter INSTANCE = new CallbackAdapter();

    @Override
    public final void onSuccess(Object data) {
        UserProfileViewModel.consume(data);
    }

    @Override
    public void onFailed(Object weakRef) {
        ListenerHelper.bindListener(this, weakRef);
    }
}

package com.kwai.sun.hisense.ui.record.ktv.presenter;

/**
 * Called on the main thread after the 1 s debounce.
 */
public interface KtvHeadSetPresenter$HeadsetStateChangeListener {
    public void onHeadsetStateChange(KtvHeadSetPresenter$HeadsetState headsetState);
}

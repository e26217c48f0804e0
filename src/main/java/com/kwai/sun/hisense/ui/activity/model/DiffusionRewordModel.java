/*
 * Gson model for a response holding a toast message, an optional popup model and a device-bound
 * flag, each exposed by a getter and setter that pass values through unchanged.
 */
package com.kwai.sun.hisense.ui.activity.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class DiffusionRewordModel extends BaseItem {

    @Nullable
    public String toastMessage = "";

    @Nullable
    public DiffusionRewordPopupModel popup;

    // 设备是否绑定
    @Nullable
    public Boolean deviceBound = false;

    @Nullable
    public final Boolean getDeviceBound() {
        return deviceBound;
    }

    @Nullable
    public final DiffusionRewordPopupModel getPopup() {
        return popup;
    }

    @Nullable
    public final String getToastMessage() {
        return toastMessage;
    }

    public final void setDeviceBound(@Nullable Boolean deviceBound) {
        this.deviceBound = deviceBound;
    }

    public final void setPopup(@Nullable DiffusionRewordPopupModel popup) {
        this.popup = popup;
    }

    public final void setToastMessage(@Nullable String toastMessage) {
        this.toastMessage = toastMessage;
    }
}

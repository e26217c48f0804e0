/*
 * Gson model for the reply to a room-info update. It holds only an audit status and an audit
 * message, under the same JSON keys that CreateRoomInfo uses, and its getters and setters read and
 * write the public fields directly.
 */
package com.kwai.hisense.live.module.createroom.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

@Keep
public final class UpdateRoomInfoResponse extends BaseItem {

    /**
     * Boxed Integer: null means the reply had no auditStatus key or carried an explicit null, so
     * check it before unboxing.
     */
    @SerializedName("auditStatus")
    @Nullable
    public Integer auditStatus;

    @SerializedName("auditToast")
    @Nullable
    public String auditToast;

    @Nullable
    public final Integer getAuditStatus() {
        return auditStatus;
    }

    public final void setAuditStatus(@Nullable Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    @Nullable
    public final String getAuditToast() {
        return auditToast;
    }

    public final void setAuditToast(@Nullable String auditToast) {
        this.auditToast = auditToast;
    }
}

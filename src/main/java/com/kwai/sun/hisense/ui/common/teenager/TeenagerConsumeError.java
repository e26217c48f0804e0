/*
 * Immutable Gson-mapped error item with two optional values, a type code and identity-verification
 * info; both are final and may be null, the constructor sets them once and the getters return them
 * unchanged, so callers must null-check each.
 */
package com.kwai.sun.hisense.ui.common.teenager;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class TeenagerConsumeError extends BaseItem {

    @SerializedName("type")
    @Nullable
    public final Integer type;

    @SerializedName("identityVerifyInfo")
    @Nullable
    public final IdentityVerifyInfo identityVerifyInfo;

    public TeenagerConsumeError(@Nullable Integer type,
            @Nullable IdentityVerifyInfo identityVerifyInfo) {
        this.type = type;
        this.identityVerifyInfo = identityVerifyInfo;
    }

    @Nullable
    public final IdentityVerifyInfo getIdentityVerifyInfo() {
        return identityVerifyInfo;
    }

    @Nullable
    public final Integer getType() {
        return type;
    }
}

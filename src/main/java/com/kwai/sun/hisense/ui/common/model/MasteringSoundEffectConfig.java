/*
 * Carries two nullable lists of effect id strings. The final getters return the same list
 * references the fields hold, and the setters store the given reference as is, with no copy or
 * null check.
 */
package com.kwai.sun.hisense.ui.common.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class MasteringSoundEffectConfig extends BaseItem {
    /**
     * The Java name differs from its JSON key, tempFreeEffectIds, so look the key up through the
     * annotation.
     */
    @SerializedName("tempFreeEffectIds")
    @Nullable
    public List<String> limitFreeEffectIds;
    @Nullable
    public List<String> vipEffectIds;

    @Nullable
    public final List<String> getLimitFreeEffectIds() {
        return this.limitFreeEffectIds;
    }

    @Nullable
    public final List<String> getVipEffectIds() {
        return this.vipEffectIds;
    }

    public final void setLimitFreeEffectIds(@Nullable List<String> limitFreeEffectIds) {
        this.limitFreeEffectIds = limitFreeEffectIds;
    }

    public final void setVipEffectIds(@Nullable List<String> vipEffectIds) {
        this.vipEffectIds = vipEffectIds;
    }
}

/*
 * Holds a tips text, a dismiss-limit-days value kept as a string and a remaining calm time in
 * milliseconds, with a getter and setter over each public field.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class CompanionTips extends BaseItem {

    /**
     * Starts at 0 rather than null, so a fresh instance reports no remaining time; the setter
     * still accepts null.
     */
    @Nullable
    public Long calmRemainMs = 0L;

    @Nullable
    public String dismissLimitDays;

    @Nullable
    public String tips;

    /**
     * Both strings start empty instead of null, so a fresh instance returns "" until a value is
     * set.
     */
    public CompanionTips() {
        String empty = "";
        this.tips = empty;
        this.dismissLimitDays = empty;
    }

    @Nullable
    public final Long getCalmRemainMs() {
        return this.calmRemainMs;
    }

    @Nullable
    public final String getDismissLimitDays() {
        return this.dismissLimitDays;
    }

    @Nullable
    public final String getTips() {
        return this.tips;
    }

    public final void setCalmRemainMs(@Nullable Long calmRemainMs) {
        this.calmRemainMs = calmRemainMs;
    }

    public final void setDismissLimitDays(@Nullable String dismissLimitDays) {
        this.dismissLimitDays = dismissLimitDays;
    }

    public final void setTips(@Nullable String tips) {
        this.tips = tips;
    }
}

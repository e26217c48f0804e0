/*
 * Holds a single bubble tip string that starts as "". The setter can replace it with any value,
 * including null.
 */
package com.zalmevik.feature.apis.common.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class HistoryAccountData extends BaseItem {
    @Nullable
    public String bubbleTips = "";

    @Nullable
    public final String getBubbleTips() {
        return this.bubbleTips;
    }

    public final void setBubbleTips(@Nullable String string) {
        this.bubbleTips = string;
    }
}

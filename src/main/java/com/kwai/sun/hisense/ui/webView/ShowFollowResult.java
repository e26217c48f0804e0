/*
 * A single boxed flag under the key result, so it can be true, false, or null when the key is
 * absent or null. Callers must check before unboxing.
 */
package com.kwai.sun.hisense.ui.webView;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class ShowFollowResult extends BaseItem {
    @SerializedName(value = "result")
    @Nullable
    public Boolean result;

    public final void setResult(@Nullable Boolean result) {
        this.result = result;
    }

    @Nullable
    public final Boolean getResult() {
        return this.result;
    }
}

package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo;

import org.jetbrains.annotations.Nullable;

/**
 * Adds a callback to the team fields inherited from AuthorDrabeFenInfo. The class is final, so
 * nothing extends it.
 */
public final class JsJoinTeamParams extends AuthorDrabeFenInfo {

    @Nullable
    @SerializedName("callback")
    public String callback;

    /**
     * Returns null when the page sent no callback.
     */
    @Nullable
    public final String getCallback() {
        return this.callback;
    }

    public final void setCallback(@Nullable String str) {
        this.callback = str;
    }
}

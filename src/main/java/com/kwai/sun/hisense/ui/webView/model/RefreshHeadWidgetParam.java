/*
 * Final model with a nullable url that starts empty; the getter and setter read and write the
 * public field directly.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class RefreshHeadWidgetParam extends BaseItem {

    @Nullable
    public String url = "";

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(@Nullable String str) {
        this.url = str;
    }
}

/*
 * Response body holding a nullable list of hot search query strings. When the "hotQueries" key is
 * missing, the field has no initializer and stays null rather than empty.
 */
package com.kwai.hisense.features.social.im.emotion.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class HotQueriesResponse extends BaseItem {
    @Nullable
    public List<String> hotQueries;

    @Nullable
    public final List<String> getHotQueries() {
        return this.hotQueries;
    }

    public final void setHotQueries(@Nullable List<String> hotQueries) {
        this.hotQueries = hotQueries;
    }
}

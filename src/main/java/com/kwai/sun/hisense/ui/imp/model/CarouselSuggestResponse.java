/*
 * Response that carries an optional list of carousel suggestion strings; the field has no
 * initializer, so it stays null until set.
 */
package com.kwai.sun.hisense.ui.imp.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class CarouselSuggestResponse extends BaseItem {
    @Nullable
    public List<String> carouseSuggests;

    @Nullable
    public final List<String> getCarouseSuggests() {
        return this.carouseSuggests;
    }
}

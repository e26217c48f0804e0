/*
 * Gift description with type, name, amount, svga, icon and price, each reached through a getter
 * and setter. Every field is a nullable boxed number or string.
 */
package com.kwai.hisense.live.data.model;

import androidx.annotation.Keep;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

@Keep
public final class IxreNixGiftDetail extends BaseItem {
    /**
     * Starts at 0. name, svga and icon start as empty strings and price starts at 0.
     */
    @Nullable
    public Integer type = 0;
    @Nullable
    public String name = "";
    /**
     * The only field without a default, so getAmount returns null until it is set or read from
     * data.
     */
    @Nullable
    public Integer amount;
    @Nullable
    public String svga = "";
    @Nullable
    public String icon = "";
    @Nullable
    public Integer price = 0;

    @Nullable
    public final Integer getAmount() {
        return this.amount;
    }

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final Integer getPrice() {
        return this.price;
    }

    @Nullable
    public final String getSvga() {
        return this.svga;
    }

    @Nullable
    public final Integer getType() {
        return this.type;
    }

    /**
     * The setters accept null, so the defaults above are no guarantee: a getter may return null
     * after a setter call.
     */
    public final void setAmount(@Nullable Integer amount) {
        this.amount = amount;
    }

    public final void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setPrice(@Nullable Integer price) {
        this.price = price;
    }

    public final void setSvga(@Nullable String svga) {
        this.svga = svga;
    }

    public final void setType(@Nullable Integer type) {
        this.type = type;
    }
}

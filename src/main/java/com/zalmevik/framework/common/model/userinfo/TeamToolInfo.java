/*
 * Carries one team tool entry: id, display text, name, tips, a status code and a type code, each
 * with a plain getter and setter that reads or replaces the public field directly. The string
 * fields start as "" and both codes start at -1, so an entry nobody filled in reports
 * STATUS_UN_KNOW. The STATUS_* constants give names to the status values, and Companion holds no
 * members.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import markers.DefaultConstructorMarker;

public final class TeamToolInfo extends BaseItem {
    @Nullable
    public String id = "";

    @Nullable
    public String text = "";

    @Nullable
    public String name = "";

    @Nullable
    public String tips = "";

    /**
     * Boxed, so setStatus(null) is allowed; comparing getStatus() with an int constant such as
     * STATUS_USING then unboxes null and throws NullPointerException.
     */
    @Nullable
    public Integer status = -1; //1使用中，0去使用，-1为未知，2已完成

    /**
     * No constants name the type values; -1 is only the starting value.
     */
    @Nullable
    public Integer type = -1;

    @Nullable
    public final String getId() {
        return id;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final Integer getStatus() {
        return status;
    }

    @Nullable
    public final String getText() {
        return text;
    }

    @Nullable
    public final String getTips() {
        return tips;
    }

    @Nullable
    public final Integer getType() {
        return type;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setStatus(@Nullable Integer status) {
        this.status = status;
    }

    public final void setText(@Nullable String text) {
        this.text = text;
    }

    public final void setTips(@Nullable String tips) {
        this.tips = tips;
    }

    public final void setType(@Nullable Integer type) {
        this.type = type;
    }

    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    public static final int STATUS_TO_USE = 0;
    public static final int STATUS_USING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_UN_KNOW = -1;
}

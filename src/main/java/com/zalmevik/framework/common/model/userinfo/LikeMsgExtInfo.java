/*
 * Holds the quick button type for a like message as a nullable Integer read from key quickBtnType,
 * next to named int values 0, 1 and 2.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LikeMsgExtInfo extends BaseItem {
    /**
     * Compile-time constants, so comparing them with quickBtnType needs a null check before
     * unboxing.
     */
    public static final int HEART = 1;
    public static final int IM = 2;
    public static final int NONE = 0;

    /**
     * Single empty holder created once. Its marker constructor ignores the argument and only
     * delegates to the no-arg one.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    @Nullable
    @SerializedName("quickBtnType")
    public Integer quickBtnType;

    @Nullable
    public final Integer getQuickBtnType() {
        return this.quickBtnType;
    }

    public final void setQuickBtnType(@Nullable Integer quickBtnType) {
        this.quickBtnType = quickBtnType;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

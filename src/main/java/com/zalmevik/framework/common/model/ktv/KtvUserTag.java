/*
 * Holds a user tag made of a label text plus text and background color strings, each starting as
 * "" and allowed to be null. isValid is true only when all three parts are non-empty. The nested
 * companion class has no members, and its marker constructor only calls the plain one.
 */
package com.zalmevik.framework.common.model.ktv;

import android.text.TextUtils;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class KtvUserTag extends BaseItem {
    @NotNull
    public static final KtvUserTagCompanion Companion = new KtvUserTagCompanion((DefaultConstructorMarker) null);
    @Nullable
    public String backColor = "";
    @Nullable
    public String tag = "";
    @Nullable
    public String textColor = "";

    @Nullable
    public final String getBackColor() {
        return this.backColor;
    }

    @Nullable
    public final String getTag() {
        return this.tag;
    }

    @Nullable
    public final String getTextColor() {
        return this.textColor;
    }

    public final boolean isValid() {
        Object result = PatchProxy.apply((Object) null, this, KtvUserTag.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // Example: tag "VIP", textColor "#fff" and backColor "" gives false, because any empty or
        // null part fails the check.
        return !TextUtils.isEmpty(this.tag) && !TextUtils.isEmpty(this.textColor) && !TextUtils.isEmpty(this.backColor);
    }

    public final void setBackColor(@Nullable String backColor) {
        this.backColor = backColor;
    }

    public final void setTag(@Nullable String tag) {
        this.tag = tag;
    }

    public final void setTextColor(@Nullable String textColor) {
        this.textColor = textColor;
    }

    /**
     * Has no fields or methods; the marker constructor ignores its argument and delegates to the
     * no-argument constructor.
     */
    public static final class KtvUserTagCompanion {
        public KtvUserTagCompanion() {
        }

        public KtvUserTagCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

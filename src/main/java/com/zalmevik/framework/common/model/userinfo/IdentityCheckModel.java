/*
 * Read-only model of an identity check prompt: title, text, accept and reject button labels, a
 * check URL, a verify id, and two Integer codes for the check action and source. Gson fills the
 * public fields from keys with the same names. Only getters are provided, and every field may be
 * null.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class IdentityCheckModel extends BaseItem {

    @Nullable
    @SerializedName("acceptButtonText")
    public String acceptButtonText;

    /**
     * Boxed Integer, so it is null when unset, and unboxing it unchecked throws
     * NullPointerException; checkSource behaves the same.
     */
    @Nullable
    @SerializedName("checkAction")
    public Integer checkAction;

    @Nullable
    @SerializedName("checkSource")
    public Integer checkSource;

    @Nullable
    @SerializedName("checkUrl")
    public String checkUrl;

    @Nullable
    @SerializedName("rejectButtonText")
    public String rejectButtonText;

    @Nullable
    @SerializedName("text")
    public String text;

    @Nullable
    @SerializedName("title")
    public String title;

    @Nullable
    @SerializedName("verifyId")
    public String verifyId;

    @Nullable
    public final String getAcceptButtonText() {
        return this.acceptButtonText;
    }

    @Nullable
    public final Integer getCheckAction() {
        return this.checkAction;
    }

    @Nullable
    public final Integer getCheckSource() {
        return this.checkSource;
    }

    @Nullable
    public final String getCheckUrl() {
        return this.checkUrl;
    }

    @Nullable
    public final String getRejectButtonText() {
        return this.rejectButtonText;
    }

    @Nullable
    public final String getText() {
        return this.text;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getVerifyId() {
        return this.verifyId;
    }
}

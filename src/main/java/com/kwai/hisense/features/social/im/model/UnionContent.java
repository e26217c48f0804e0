/*
 * Gson-mapped content item made of an id, a list of UnionContentParagraph entries, an expiry
 * timestamp and a jump link. Every field is nullable and is exposed only through plain getters,
 * with no setters.
 */
package com.kwai.hisense.features.social.im.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class UnionContent extends BaseItem {
    @SerializedName("contentId")
    @Nullable
    public String contentId;
    @SerializedName("paragraphs")
    @Nullable
    public List<UnionContentParagraph> paragraphs;
    /**
     * Boxed Long so that a missing key stays null instead of reading as 0. The time unit is not
     * set by this class.
     */
    @SerializedName("expireTs")
    @Nullable
    public Long expireTs;
    @SerializedName("jumpLink")
    @Nullable
    public String jumpLink;

    @Nullable
    public final String getContentId() {
        return this.contentId;
    }

    @Nullable
    public final List<UnionContentParagraph> getParagraphs() {
        return this.paragraphs;
    }

    @Nullable
    public final Long getExpireTs() {
        return this.expireTs;
    }

    @Nullable
    public final String getJumpLink() {
        return this.jumpLink;
    }
}

/*
 * Holds a photo wall: a list of cover images, a like count and a liked flag, each with a getter
 * and setter.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class PhotoWall extends BaseItem {

    @Nullable
    public ArrayList<UserCover> images;

    /**
     * Named likeCount here but parsed from the JSON key likeCnt; null until set.
     */
    @Nullable
    @SerializedName("likeCnt")
    public Integer likeCount;

    /**
     * Defaults to FALSE rather than null, so a fresh wall reads as not liked; the setter may still
     * store null.
     */
    @Nullable
    public Boolean liked = Boolean.FALSE;

    @Nullable
    public final ArrayList<UserCover> getImages() {
        return this.images;
    }

    @Nullable
    public final Integer getLikeCount() {
        return this.likeCount;
    }

    @Nullable
    public final Boolean getLiked() {
        return this.liked;
    }

    public final void setImages(@Nullable ArrayList<UserCover> images) {
        this.images = images;
    }

    public final void setLikeCount(@Nullable Integer likeCount) {
        this.likeCount = likeCount;
    }

    public final void setLiked(@Nullable Boolean liked) {
        this.liked = liked;
    }
}

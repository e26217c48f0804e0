package com.zalmevik.framework.common.model.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's like style for a work: the icons of the liked and not-yet-liked states and the
 * animations played on a single or double tap. Any field may be absent.
 */
public class LikeStyleInfo implements Serializable {
    @SerializedName("likedIcon")
    public String likedIcon;
    @SerializedName("grayIcon")
    public String grayIcon;
    @SerializedName("singleClickEffect")
    public String singleClickEffect;
    @SerializedName("doubleClickEffect")
    public String doubleClickEffect;
    /** Frame animation played once on the detail page of a work liked many times. */
    @SerializedName("multiLikedEffect")
    public String multiLikedEffect;
}

/*
 * Gson model for a friends list page: a follow count, several lists of entries and a cursor for
 * the next page.
 */
package com.kwai.hisense.features.social.im.ui.choose_member.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class FriendsResponse extends BaseItem {
    @SerializedName("followCnt")
    public int followCnt;

    /**
     * Elements are typed as Object, so Gson fills them with generic maps and values, not typed
     * items.
     */
    @SerializedName("follows")
    public List<Object> follows;

    @SerializedName("friends")
    public List<Object> friends;

    @SerializedName("nextCursor")
    public String nextCursor;

    @SerializedName("officials")
    public List<Object> officials;

    @SerializedName("recentTalk")
    public List<Object> recentTalk;

    @SerializedName("searchRes")
    public List<Object> searchRes;
}

/*
 * Gson-mapped model of one chirp feed post: author, counters, flags, an optional link card, topics
 * and @-mention entries. Each field is bound to its JSON key by @SerializedName. A post can embed
 * another ChirpFeedInfo in sourceChirpInfo, which Gson fills recursively from the nested object.
 */
package com.zalmevik.features.social.chirper.data.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class ChirpFeedInfo extends BaseItem {
    @SerializedName("itemId")
    public String itemId;

    @SerializedName("authorInfo")
    public ChirperInfo authorInfo;

    @SerializedName("itemAuthorType")
    public int itemAuthorType;

    @SerializedName("createType")
    public int createType;

    @SerializedName("createTime")
    public long createTime;

    @SerializedName("cid")
    public String cid;

    @SerializedName("content")
    public String content;

    /**
     * JSON keys ending in Cnt map to fields ending in Count here, so the annotation string, not
     * the field name, must match the response.
     */
    @SerializedName("forwardCnt")
    public int forwardCount;

    @SerializedName("likeCnt")
    public int likeCount;

    @SerializedName("cmtCnt")
    public int commentCount;

    @SerializedName("deleted")
    public boolean deleted;

    @SerializedName("liked")
    public boolean liked;

    @SerializedName("hyperLink")
    public HyperLink hyperLink;

    @SerializedName("topics")
    public ArrayList<String> topics;

    @SerializedName("userAtMarkInfos")
    public ArrayList<ChirpAtParam> userAtMarkInfoList;

    @SerializedName("llsid")
    public String llsid;

    /**
     * Same type as the enclosing class, so nesting depth follows the JSON; it stays null when the
     * key is absent.
     */
    @SerializedName("sourceChirpInfo")
    public ChirpFeedInfo sourceChirpInfo;

    public static class HyperLink extends BaseItem {
        @SerializedName("summary")
        public String summary;

        @SerializedName("title")
        public String title;

        @SerializedName("thumbnail")
        public String thumbnail;

        @SerializedName("newsItemId")
        public String newsItemId;
    }
}

/*
 * Holds a user feed card: a cid, friend avatars and count, one friend name, an llsid, the author,
 * a background image and type, and a list of UserFeedVideo entries. getVideoUrl reaches into that
 * list to pull out a single audio URL. UserFeedVideo carries an item's author id, item id,
 * thumbnail and audio CDN URLs.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.feed.ThumbnailInfo;
import com.zalmevik.framework.common.model.image.CDNUrl;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import app.util6.CollectionUtils2;

public class UserFeedInfo extends BaseItem {

    public String cid;
    public List<String> friendAvatars;
    public int friendCnt;
    public String oneFriendName;
    public String llsid;
    public AuthorInfo userInfo;
    public List<UserFeedVideo> videos;
    @SerializedName("backgroundImage")public String backgroundImage; //背景图
    /**
     * A primitive, so it reads 0 when the JSON has no backgroundType.
     */
    @SerializedName("backgroundType")public int backgroundType; //背景类型

    /**
     * Returns the first audio URL of the first video only. It gives "" when videos or that video's
     * audioUrls is empty per CollectionUtils2.isListEmpty, and later videos are never looked at.
     */
    public String getVideoUrl() {
        // A non-PatchProxyResult.class value from PatchProxy.apply is returned in place of the
        // lookup below.
        Object result = PatchProxy.apply(null, this, UserFeedInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        if (CollectionUtils2.isListEmpty(videos)) {
            return "";
        }

        UserFeedVideo userFeedVideo = videos.get(0);
        List<CDNUrl> audioUrls = userFeedVideo.audioUrls;
        if (CollectionUtils2.isListEmpty(audioUrls)) {
            return "";
        }
        return audioUrls.get(0).getUrl();
    }

    public static class UserFeedVideo extends BaseItem{
        public String authorId;
        public String itemId;
        public ThumbnailInfo thumbnailInfo;
        public List<CDNUrl> audioUrls;
    }
}

/*
 * Describes a topic parsed by Gson: ids, counts, userHeads strings, background images, managers
 * and a banner. getBackgroundImage picks the first background's URL and returns null when the list
 * is null or empty, unless PatchProxy supplies a value first.
 */
package com.zalmevik.features.feed.main.topic.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.Banner;
import com.zalmevik.framework.common.model.image.CDNUrl;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.User;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class TopicInfoResponse extends BaseItem {
    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("type")
    public int type;

    /**
     * defaultFeedType, topicManagers and banner have no annotation, so Gson matches them by their
     * Java names.
     */
    public int defaultFeedType;

    @SerializedName("userCount")
    public long userCount;

    @SerializedName("videoCount")
    public long videoCount;

    @SerializedName("userHeads")
    public List<String> userHeads = new ArrayList<>();

    @SerializedName("background")
    public List<CDNUrl> background = new ArrayList<>();

    public List<User> topicManagers;

    public Banner banner;

    public String getBackgroundImage() {
        Object result = PatchProxy.apply(null, this, TopicInfoResponse.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Only index 0 is read: with three CDNUrl entries, the first one's mUrl is returned and
        // the rest are ignored.
        String image = null;
        if (background != null && !background.isEmpty()) {
            image = background.get(0).mUrl;
        }
        return image;
    }
}

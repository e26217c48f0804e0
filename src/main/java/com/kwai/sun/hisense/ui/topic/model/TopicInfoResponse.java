/*
 * Holds a topic's data as Gson maps it from JSON: id, type, name, description, user and video
 * counts, user head strings and a list of background CDN URLs. getBackgroundImage reduces that
 * list to a single image URL.
 */
package com.kwai.sun.hisense.ui.topic.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.ui.detail.model.CDNUrl;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class TopicInfoResponse extends BaseItem
{
    @SerializedName("id")
    public long id;
    @SerializedName("type")
    public int type;
    @SerializedName("name")
    public String name;
    @SerializedName("background")
    public List<CDNUrl> background = new ArrayList<>();
    @SerializedName("description")
    public String description;
    @SerializedName("userCount")
    public long userCount;
    @SerializedName("videoCount")
    public long videoCount;
    @SerializedName("userHeads")
    public List<String> userHeads = new ArrayList<>();

    /**
     * Returns the mUrl of the first CDNUrl only, or null when the list is null or empty.
     */
    public String getBackgroundImage()
    {
        if (null != background && !background.isEmpty())
        {
            return background.get(0).mUrl;
        }
        return null;
    }
}

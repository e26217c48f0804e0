/*
 * Video metadata model extending BaseItem. String fields default to empty rather than null, counts
 * are kept as strings, and the sizes start at zero.
 */
package com.kwai.sun.hisense.ui.detail.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class VideoInfo extends BaseItem {
    public String videoId = "";
    public String authorId = "";
    public String authorName = "";
    public String authorHeadUrl = "";
    public String title = "";
    public String introduction = "";
    public String officialIntroduction = "";
    public String videoUrl = "";
    public String videoCover = "";
    public String likeCount = "";
    public String commentCount = "";
    public String shareCount = "";
    public long playTime = 0;
    public int publicFlag = 1; //0不公开，1所有人可见
    public int width = 0;
    public int height = 0;
}

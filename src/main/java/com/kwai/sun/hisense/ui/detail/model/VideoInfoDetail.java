/*
 * Detail-page data model holding a VideoInfo plus like and follow flags. It is annotated for
 * Parceler so the generated wrapper can copy it across a Parcel. The no-argument constructor
 * leaves videoInfo null. The VideoItem constructor builds a new VideoInfo from the item's fields.
 */
package com.kwai.sun.hisense.ui.detail.model;

import com.kwai.sun.hisense.ui.feed.model.VideoItem;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import org.parceler.Parcel;

@Parcel
public class VideoInfoDetail extends BaseItem {
    /**
     * 详情页面的数据
     */
    public VideoInfo videoInfo;
    /**
     * 当前登录用户是否点赞当前视频
     */
    public boolean like;

    public boolean follow;

    public VideoInfoDetail() {}
    public VideoInfoDetail(VideoItem item) {
        videoInfo = new VideoInfo();
        videoInfo.authorId = item.authorId;
        videoInfo.videoId = item.videoId;
        videoInfo.authorHeadUrl = item.authorHeadUrl;
        videoInfo.playTime = item.playTime;
        videoInfo.title = item.title;
        videoInfo.height = item.height;
        videoInfo.width = item.width;
        videoInfo.videoUrl = item.videoUrl;
        videoInfo.authorName = item.authorName;
        // VideoInfo holds the counts as strings, so String.valueOf converts each one. For example,
        // a commentCount of 12 becomes "12".
        videoInfo.commentCount = String.valueOf(item.commentCount);
        videoInfo.officialIntroduction = item.officialIntroduction;
        videoInfo.videoCover = item.videoCover;
        this.follow = item.follow;
        this.like = item.like;
        videoInfo.introduction = item.introduction;
        videoInfo.likeCount = String.valueOf(item.likeCount);
        videoInfo.shareCount = String.valueOf(item.shareCount);
    }
}

/*
 * A feed item model that Gson fills from JSON, as its @SerializedName keys show. It holds type
 * codes together with music, video, audio, author and thumbnail data. Its accessors derive display
 * values from these: a cover URL from the first thumbnail, a name that falls back from the caption
 * to the music name, and whether anything is playable. toMediaBean picks video or audio fields by
 * item type to build a MediaBean.
 */
package com.kwai.hisense.framework.model.feed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.hisense.framework.model.music.MusicInfo;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import com.kwai.sun.hisense.util.GeneralUtil;

import media.MediaBean;

public class BaseFeedInfo extends BaseItem {

    /**
     * The sentinel that getAuthorRelationship returns when there is no author.
     */
    public static final int INVALID_VALUE_INT = -1;

    public int dataType;

    /**
     * Item type: 1 user work, 11 music
     */
    public int itemType;

    public String llsid;

    public String caption;
    public String summary;
    public String itemId;

    @SerializedName("cid")
    public String cid;

    @SerializedName("createType")
    public int createType;

    /**
     * The kind of work as the upload sent it (UploadInfo.VIDEO_TYPE_*, MvSyncHelper): 3 import,
     * 16 chorus builder, 17 chorus joiner, 18 dubbing.
     */
    @SerializedName("videoType")
    public int videoType;

    public MusicInfo musicInfo;
    public VideoInfo videoInfo;
    public AudioInfo audioInfo;
    public AuthorInfo authorInfo;
    public ThumbnailInfo thumbnailInfo;
    /**
     * Starts empty rather than null, so an item that never received this parameter still has a
     * string.
     */
    public String passbackParam = "";
    @SerializedName("bottleExtInfo")
    public com.kwai.hisense.features.cynozo.data.model.BottleExtInfo bottleExtInfo;
    /** A pal card's content type, the produce pages' codes: 1 sing together, 2 voice, 3 photo, 4 text, 5 play together. */
    @SerializedName("bottleType")
    public int bottleType;

    public AudioInfo getAudioInfo() {
        return audioInfo;
    }

    public void setAudioInfo(AudioInfo audioInfo) {
        this.audioInfo = audioInfo;
    }

    public AuthorInfo getAuthorInfo() {
        return authorInfo;
    }

    /**
     * Returns the author's follow status, or -1 when authorInfo is null.
     */
    public int getAuthorRelationship() {
        if (authorInfo != null) {
            return authorInfo.getFollowStatus();
        }
        return INVALID_VALUE_INT;
    }

    public void setAuthorInfo(AuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Uses the first CDN URL of the thumbnail. It returns "" when thumbnailInfo is null or its
     * list is null or empty.
     */
    public String getCoverUrl() {
        if (thumbnailInfo != null && !GeneralUtil.isListEmpty(thumbnailInfo.urls)) {
            return thumbnailInfo.urls.get(0).getUrl();
        }
        return "";
    }

    public int getDataType() {
        return dataType;
    }

    public String getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public String getLlsid() {
        return llsid;
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    /**
     * A non-empty caption wins over the music name. For example, caption "" and music name "Song"
     * gives "Song", and both empty gives "".
     */
    public String getMusicName() {
        if (!TextUtils.isEmpty(getCaption())) {
            return getCaption();
        }
        if (getMusicInfo() != null && !TextUtils.isEmpty(getMusicInfo().getName())) {
            return getMusicInfo().getName();
        }
        return "";
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public ThumbnailInfo getThumbnailInfo() {
        return thumbnailInfo;
    }

    public void setThumbnailInfo(ThumbnailInfo thumbnailInfo) {
        this.thumbnailInfo = thumbnailInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public boolean isMusicType() {
        return itemType == 11;
    }

    public boolean isUserWorkType() {
        return itemType == 1;
    }

    /** A user card among the feed items (FeedInfo.TYPE_USER). */
    public boolean isUserInfoCard() {
        return itemType == 24;
    }

    /** A live-room card among the feed items. */
    public boolean isIxreNixType() {
        return itemType == 28;
    }

    /** A duet guide card; only FeedInfo, which can hold the duet feed, can be one. */
    public boolean isDuetGuideType() {
        return false;
    }

    /**
     * A null audioInfo or audio URL makes the chain throw. The exception is caught, so any such
     * failure counts as not playable.
     */
    public boolean isAudioPlay() {
        try {
            return !TextUtils.isEmpty(getAudioInfo().getAudioUrl().getUrl());
        } catch (Exception ignored) {

        }
        return false;
    }

    public boolean isPlayUrlAvailable() {
        // True when the video URL is non-empty or the audio URL is non-empty. Video is checked
        // first.
        return (videoInfo != null && !videoInfo.getUrl().isEmpty()) || (audioInfo != null && audioInfo.getAudioUrl() != null && !TextUtils.isEmpty(audioInfo.getAudioUrl().getUrl()));
    }

    /** A work made from an imported video (UploadInfo.VIDEO_TYPE_IMPORT). */
    public boolean isImportType() {
        return videoType == 3;
    }

    /** A chorus template waiting for others to join (UploadInfo.VIDEO_TYPE_DUET_BUILDER). */
    public boolean isSolmelixTemplate() {
        return videoType == 16;
    }

    /** A chorus work that joined a template (UploadInfo.VIDEO_TYPE_DUET_JOINER). */
    public boolean isSolmelix() {
        return videoType == 17;
    }

    /**
     * Reads createType. isImportType reads videoType, so the two can disagree for the same item.
     */
    public boolean isImportVideo() {
        return createType == 3;
    }

    /**
     * For user works it needs a non-null videoInfo. For all other items it needs a non-null
     * audioInfo and audio URL, or a NullPointerException is thrown. Non-user items always start at
     * position 0.
     */
    public MediaBean toMediaBean() {
        MediaBean mediaBean = new MediaBean();
        if (isUserWorkType()) {
            mediaBean.url = videoInfo.getUrl();
            mediaBean.duration = videoInfo.duration;
            mediaBean.startPosition = videoInfo.startPosition;
        } else {
            mediaBean.url = audioInfo.getAudioUrl().getUrl();
            mediaBean.duration = audioInfo.getDuration();
            mediaBean.startPosition = 0;
        }
        mediaBean.itemId = itemId;
        if (musicInfo != null) {
            musicInfo.getId();
        }
        return mediaBean;
    }
}

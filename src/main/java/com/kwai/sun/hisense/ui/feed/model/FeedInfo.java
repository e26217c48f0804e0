/*
 * Gson model of one feed item: the video, its author, counters, music, thumbnail and
 * recommendation data, plus local flags for drafts and UI state. Fields with @SerializedName map
 * to those JSON keys, other non-transient fields map under their own names, and transient fields
 * are never read from or written to JSON. Identity rests on itemId together with the draft flag.
 * getMusicInfo and getMusicName merge the separate music and tag data into one view.
 */
package com.kwai.sun.hisense.ui.feed.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.editor.video_edit.model.DraftItem;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.imp.model.MusicTagInfo;
import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;
import com.kwai.sun.hisense.util.util.CollectionUtils;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import com.zalmevik.components.feed.common.model.SingChainsVoiceVO;
import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.AtParam;

import java.util.List;
import java.util.Locale;

/**
 * server data model
 */
public class FeedInfo extends BaseItem {
  @SerializedName(value = "cid")
  public String cid;
  @SerializedName(value = "musicTagInfo")
  private MusicTagInfo tagInfo;
  @SerializedName(value = "newbieItem")
  public boolean isNewbieItem;
  /**
   * Being transient keeps this UI flag out of JSON, so it is false on every newly parsed copy.
   */
  public transient boolean hasTooltipsShown;
  /**
   * Set while the finger rests on an empty part of the playing video; local state only.
   */
  public transient boolean isPressedInEmpty;
  @SerializedName("shareCnt")
  public long shareCnt;
  @SerializedName("pinTop")
  public boolean pinTop;
  @SerializedName("danmuStyle")
  public int danmuStyle;
  /**
   * Stays 0 when the JSON has no danmuLayout key, because Gson runs the no-arg constructor and
   * keeps initializers for keys it does not see.
   */
  @SerializedName("danmuLayout")
  public int layout = 0;
  public int isDanmuOpen = 1;
  public int splitOpen = 1;
  @SerializedName("publishTs")
  public long publishTs;
  public long totalReplyCnt;
  public boolean collected;
  public int dataType;
  @SerializedName("createType")
  public int createType;
  @SerializedName("recoReason")
  public String recoReason;
  @SerializedName("recoReasonType")
  public int recoReasonType;
  @SerializedName("userAtMarkInfos")
  public List<AtParam> userAtMarkInfos;
  @SerializedName("sequencedVoiceVO")
  public SingChainsVoiceVO sequencedVoiceVO;

  private String itemId;
  private AuthorInfo authorInfo;
  private int itemType;
  private int publicFlag;
  private String caption;
  private String summary;
  private String officialSummary;
  private long viewCnt;
  private long likeCnt;
  private long cmtCnt;
  @SerializedName(value = "coinCnt")
  private long coinCnt;
  private ThumbnailInfo thumbnailInfo;
  private VideoInfo videoInfo;
  private MusicInfo musicInfo;
  private String llsid;
  private boolean liked;
  private boolean isDraft = false;
  private DraftItem draftInfo;
  private int followedCnt;

  public FeedInfo() {
  }

  /**
   * Two items are equal when their draft flags match and their itemIds match, and two null ids
   * count as equal; a draft and a published item with the same id are therefore different.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == null || !(obj instanceof FeedInfo)) {
      return false;
    }
    FeedInfo feed = (FeedInfo) obj;
    if (feed.isDraft != isDraft) {
      return false;
    }
    if (!TextUtils.equals(feed.itemId, itemId)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Consistent with equals: the id hash times 31, plus 1 for a draft; a null id hashes as 0, so
    // a draft with a null id hashes to 1.
    int result = itemId != null ? itemId.hashCode() : 0;
    return 31 * result + (isDraft ? 1 : 0);
  }

  public String getItemId() {
    return itemId;
  }

  public void setItemId(String itemId) {
    this.itemId = itemId;
  }

  public int getItemType() {
    return itemType;
  }

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }

  public int getPublicFlag() {
    return publicFlag;
  }

  public void setPublicFlag(int publicFlag) {
    this.publicFlag = publicFlag;
  }

  public String getCaption() {
    return caption;
  }

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public String getSummary() {
    return summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public String getOfficialSummary() {
    return officialSummary;
  }

  public void setOfficialSummary(String officialSummary) {
    this.officialSummary = officialSummary;
  }

  public long getViewCnt() {
    return viewCnt;
  }

  public void setViewCnt(long viewCnt) {
    this.viewCnt = viewCnt;
  }

  public long getLikeCnt() {
    return likeCnt;
  }

  public void setLikeCnt(long likeCnt) {
    this.likeCnt = likeCnt;
  }

  /**
   * The author's follow status, or -1 when there is no author.
   */
  public int getAuthorRelationship() {
    if (authorInfo != null) {
      return authorInfo.getFollowStatus();
    }
    return -1;
  }

  public int getDataType() {
    return dataType;
  }

  public boolean isChains() {
    return sequencedVoiceVO != null;
  }

  public SingChainsVoiceVO getSequencedVoiceVO() {
    return sequencedVoiceVO;
  }

  public long getTotalReplyCnt() {
    return totalReplyCnt;
  }

  public void setTotalReplyCnt(long totalReplyCnt) {
    this.totalReplyCnt = totalReplyCnt;
  }

  public long getCmtCnt() {
    return cmtCnt;
  }

  public void setCmtCnt(long cmtCnt) {
    this.cmtCnt = cmtCnt;
  }

  public long getCoinCnt() {
    return coinCnt;
  }

  public void setCoinCnt(long coinCnt) {
    this.coinCnt = coinCnt;
  }

  /**
   * Counts below 1000 print as they are, negatives included; from 1000 up the count is divided by
   * 1000 and printed with one decimal and a K suffix, so 1234 gives "1.2K" and 999950 gives
   * "1000.0K". Locale.CHINA keeps the decimal separator a dot.
   */
  public static String computeCountResult(long totalCount) {
    if (totalCount < 1000) {
      return String.valueOf(totalCount);
    } else
      return String.format(Locale.CHINA,"%.1fK", totalCount / 1000f);
  }

  public AuthorInfo getAuthorInfo() {
    return authorInfo;
  }

  public void setAuthorInfo(AuthorInfo authorInfo) {
    this.authorInfo = authorInfo;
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

  public String getLlsid() {
    return llsid;
  }

  public void setLlsid(String llsid) {
    this.llsid = llsid;
  }

  public boolean isLiked() {
    return this.liked;
  }

  public void setLiked(boolean liked) {
    this.liked = liked;
  }

  public String getCoverUrl() {

    // Returns the first thumbnail URL, or an empty string when there is no thumbnail info or it
    // has no URLs.
    if (thumbnailInfo != null && !CollectionUtils.isEmpty(thumbnailInfo.urls)) {
      return thumbnailInfo.urls.get(0).getUrl();
    }

    return "";
  }

  public boolean isDraft() {
    return this.isDraft;
  }

  public void setDraft(boolean draft) {
    this.isDraft = draft;
  }

  public DraftItem getDraftInfo() {
    return this.draftInfo;
  }

  public void setDraftInfo(DraftItem draftInfo) {
    this.draftInfo = draftInfo;
  }

  /**
   * Returns the followedCnt field, which is read under its own name from JSON.
   */
  public int getFollowCnt() {
    return followedCnt;
  }

  public MusicTagInfo getTagInfo() {
    return tagInfo;
  }

  public MusicInfo getMusicInfo() {
    // When musicInfo has no tag of its own, this getter copies the top-level tag onto it, so the
    // getter changes musicInfo; a tag already on musicInfo is kept.
    if (musicInfo != null && musicInfo.getTagInfo() == null) {
      musicInfo.setTagInfo(tagInfo);
    }
    return musicInfo;
  }

  public String getMusicName() {
    // Falls back from the music name to the caption and then to an empty string; a null name and
    // an empty name both fall through.
    if (getMusicInfo() != null && !TextUtils.isEmpty(getMusicInfo().getName())) {
      return getMusicInfo().getName();
    } else if (!TextUtils.isEmpty(getCaption())) {
      return getCaption();
    }
    return "";
  }
}

/*
 * Holds one video's feed data: author, texts, URLs, counters and flags, readable by Gson and
 * passable between Android components. An item is built empty with defaults, copied from a
 * VideoInfo, or rebuilt from a Parcel. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them. draftInfo is not part of the parcel, so it comes back null
 * after a round trip.
 */
package com.kwai.sun.hisense.ui.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.ui.detail.model.VideoInfo;
import com.kwai.sun.hisense.ui.editor.draft.DraftInfo;
import com.kwai.sun.hisense.util.okhttp.BaseItem;
import com.velbeno.utility.Log;

import java.io.Serializable;

public class VideoItem extends BaseItem implements Parcelable, Serializable {
    /**
     * Parcelable needs this static CREATOR to rebuild items from a Parcel.
     */
    public static final Creator<VideoItem> CREATOR = new VideoItemCreator();
    /**
     * Gson fills this field from the JSON key "authorHeadUrl" or, if that is absent, from
     * "headUrl".
     */
    @SerializedName(value = "authorHeadUrl", alternate = {"headUrl"})
    public String authorHeadUrl;
    public String authorId;
    public String authorName;
    /**
     * No constructor sets authorMvp explicitly, so it stays 0 unless read from a parcel.
     */
    public int authorMvp;
    public long commentCount;
    /**
     * draftInfo is set by no constructor and is not written to or read from the parcel.
     */
    public DraftInfo draftInfo;
    public boolean follow;
    public int height;
    public String introduction;
    public boolean isDraft;
    public boolean like;
    public long likeCount;
    public long playCount;
    public long playTime;
    /**
     * Every constructor starts publicFlag at 1; only the Parcel constructor changes it.
     */
    public int publicFlag;
    public String selectedDate;
    public long shareCount;
    public String title;
    public int width;

    public String videoCover;
    public String videoId;
    public String videoUrl;
    public String officialTitle;
    public String officialIntroduction;
    /**
     * Strings start as "" and numbers as 0, so a fresh item has no null text fields.
     */
    public VideoItem() {
        this.videoId = "";
        this.authorId = "";
        this.title = "";
        this.introduction = "";
        this.videoUrl = "";
        this.videoCover = "";
        this.likeCount = 0;
        this.playCount = 0;
        this.width = 0;
        this.height = 0;
        this.authorName = "";
        this.authorHeadUrl = "";
        this.officialTitle = "";
        this.officialIntroduction ="";
        this.commentCount = 0;
        this.shareCount = 0;
        this.playTime = 0;
        this.selectedDate = "";
        this.publicFlag = 1;
        this.follow = false;
        this.like = false;
        this.isDraft = false;
    }

    /**
     * The defaults are set first and then overwritten by the reads. A string that was written as
     * null reads back as null, replacing the "" default.
     */
    protected VideoItem(Parcel parcel) {
        this.videoId = "";
        this.authorId = "";
        this.title = "";
        this.introduction = "";
        this.videoUrl = "";
        this.videoCover = "";
        this.likeCount = 0;
        this.playCount = 0;
        this.width = 0;
        this.height = 0;
        this.authorName = "";
        this.authorHeadUrl = "";
        this.officialTitle = "";
        this.officialIntroduction ="";
        this.commentCount = 0;
        this.shareCount = 0;
        this.playTime = 0;
        this.selectedDate = "";
        this.publicFlag = 1;
        this.follow = false;
        this.like = false;
        this.isDraft = false;
        this.videoId = parcel.readString();
        this.authorId = parcel.readString();
        this.title = parcel.readString();
        this.introduction = parcel.readString();
        this.videoUrl = parcel.readString();
        this.videoCover = parcel.readString();
        this.likeCount = parcel.readLong();
        this.playCount = parcel.readLong();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.authorName = parcel.readString();
        this.authorHeadUrl = parcel.readString();
        // authorMvp sits between authorHeadUrl and officialTitle here and in writeToParcel. Moving
        // it in only one of the two shifts every later read.
        this.authorMvp = parcel.readInt();
        this.officialTitle = parcel.readString();
        this.officialIntroduction = parcel.readString();
        this.commentCount = parcel.readLong();
        this.shareCount = parcel.readLong();
        this.playTime = parcel.readLong();
        this.selectedDate = parcel.readString();
        this.publicFlag = parcel.readInt();
        // Booleans travel as single bytes, where any nonzero byte reads as true.
        this.follow = parcel.readByte() != 0;
        this.like = parcel.readByte() != 0;
        this.isDraft = parcel.readByte() != 0;
    }

    /**
     * String fields are copied directly, so nulls in the VideoInfo stay null here. officialTitle,
     * selectedDate, publicFlag, authorMvp, follow, like, isDraft and draftInfo keep their
     * defaults.
     */
    public VideoItem(VideoInfo videoInfo) {
        this.videoId = "";
        this.authorId = "";
        this.title = "";
        this.introduction = "";
        this.videoUrl = "";
        this.videoCover = "";
        this.likeCount = 0;
        this.playCount = 0;
        this.width = 0;
        this.height = 0;
        this.authorName = "";
        this.authorHeadUrl = "";
        this.officialTitle = "";
        this.officialIntroduction ="";
        this.commentCount = 0;
        this.shareCount = 0;
        this.playTime = 0;
        this.selectedDate = "";
        this.publicFlag = 1;
        this.follow = false;
        this.like = false;
        this.isDraft = false;
        this.videoId = videoInfo.videoId;
        this.authorId = videoInfo.authorId;
        this.title = videoInfo.title;
        this.introduction = videoInfo.introduction;
        this.videoUrl = videoInfo.videoUrl;
        this.videoCover = videoInfo.videoCover;
        // playCount is not taken from VideoInfo and stays 0.
        this.playCount = 0;
        this.width = videoInfo.width;
        this.height = videoInfo.height;

        // The counts arrive as strings. Null, non-numeric or out-of-long-range input throws, is
        // logged, and leaves the count at 0.
        try {
            this.likeCount = Long.parseLong(videoInfo.likeCount);
        } catch (Exception e2) {
            Log.e("VideoItem", e2.getMessage());
        }

        try {
            // commentCount follows the same parse-or-keep-0 rule as likeCount.
            this.commentCount = Long.parseLong(videoInfo.commentCount);
        } catch (Exception e3) {
            Log.e("VideoItem", e3.getMessage());
        }

        this.authorName = videoInfo.authorName;
        this.authorHeadUrl = videoInfo.authorHeadUrl;
        this.officialIntroduction = videoInfo.officialIntroduction;

        try {
            this.shareCount = Long.parseLong(videoInfo.shareCount);
        } catch (Exception e4) {
            Log.e("VideoItem", e4.getMessage());
        }

        // playTime is copied as a number, with no parsing.
        this.playTime = videoInfo.playTime;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i2) {
        // The write order here is the read order of the Parcel constructor. Adding a field means
        // adding it at the same position in both.
        parcel.writeString(this.videoId);
        parcel.writeString(this.authorId);
        parcel.writeString(this.title);
        parcel.writeString(this.introduction);
        parcel.writeString(this.videoUrl);
        parcel.writeString(this.videoCover);
        parcel.writeLong(this.likeCount);
        parcel.writeLong(this.playCount);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeString(this.authorName);
        parcel.writeString(this.authorHeadUrl);
        parcel.writeInt(this.authorMvp);
        parcel.writeString(this.officialTitle);
        parcel.writeString(this.officialIntroduction);
        parcel.writeLong(this.commentCount);
        parcel.writeLong(this.shareCount);
        parcel.writeLong(this.playTime);
        parcel.writeString(this.selectedDate);
        parcel.writeInt(this.publicFlag);
        // Writes 1 for true and 0 for false, matching the nonzero test on reading.
        parcel.writeByte(this.follow ? (byte) 1 : 0);
        parcel.writeByte(this.like ? (byte) 1 : 0);
        parcel.writeByte(this.isDraft ? (byte) 1 : 0);
    }

    @Override
    public String toString() {
        // The sb2…sb23 variables all refer to this one builder, so every append extends the same
        // string. For example, an item with videoId "v1" and likeCount 5 gives
        // VideoItem{videoId='v1', …, likeCount=5, …}, with strings quoted and numbers and booleans
        // unquoted.
        StringBuilder sb = new StringBuilder();
        sb.append("VideoItem{videoId='");
        sb.append(this.videoId);
        StringBuilder sb2 = sb;
        sb2.append('\'');
        sb2.append(", authorId='");
        sb2.append(this.authorId);
        StringBuilder sb3 = sb2;
        sb3.append('\'');
        sb3.append(", title='");
        sb3.append(this.title);
        StringBuilder sb4 = sb3;
        sb4.append('\'');
        sb4.append(", introduction='");
        sb4.append(this.introduction);
        StringBuilder sb5 = sb4;
        sb5.append('\'');
        sb5.append(", videoUrl='");
        sb5.append(this.videoUrl);
        StringBuilder sb6 = sb5;
        sb6.append('\'');
        sb6.append(", videoCover='");
        sb6.append(this.videoCover);
        StringBuilder sb7 = sb6;
        sb7.append('\'');
        sb7.append(", likeCount=");
        sb7.append(this.likeCount);
        StringBuilder sb8 = sb7;
        sb8.append(", playCount=");
        sb8.append(this.playCount);
        StringBuilder sb9 = sb8;
        sb9.append(", width=");
        sb9.append(this.width);
        StringBuilder sb10 = sb9;
        sb10.append(", height=");
        sb10.append(this.height);
        StringBuilder sb11 = sb10;
        sb11.append(", authorName='");
        sb11.append(this.authorName);
        StringBuilder sb12 = sb11;
        sb12.append('\'');
        sb12.append(", authorHeadUrl='");
        sb12.append(this.authorHeadUrl);
        StringBuilder sb13 = sb12;
        sb13.append('\'');
        sb13.append(", authorMvp=");
        sb13.append(this.authorMvp);
        sb13.append(", officialTitle='");
        sb13.append(this.officialTitle);
        StringBuilder sb14 = sb13;
        sb14.append('\'');
        sb14.append(", officialIntroduction='");
        sb14.append(this.officialIntroduction);
        StringBuilder sb15 = sb14;
        sb15.append('\'');
        sb15.append(", commentCount=");
        sb15.append(this.commentCount);
        StringBuilder sb16 = sb15;
        sb16.append(", shareCount=");
        sb16.append(this.shareCount);
        StringBuilder sb17 = sb16;
        sb17.append(", playTime=");

        sb17.append(this.playTime);
        StringBuilder sb18 = sb17;
        sb18.append(", selectedDate='");
        sb18.append(this.selectedDate);
        StringBuilder sb19 = sb18;
        sb19.append('\'');
        sb19.append(", publicFlag=");
        sb19.append(this.publicFlag);
        StringBuilder sb20 = sb19;
        sb20.append(", follow=");
        sb20.append(this.follow);
        StringBuilder sb21 = sb20;
        sb21.append(", like=");
        sb21.append(this.like);
        StringBuilder sb22 = sb21;
        sb22.append(", isDraft=");
        sb22.append(this.isDraft);
        StringBuilder sb23 = sb22;
        sb23.append(", draftInfo=");
        // draftInfo is appended through its own toString, or as "null" when unset.
        sb23.append(this.draftInfo);
        sb23.append('}');
        return sb23.toString();
    }
}

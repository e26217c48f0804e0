/*
 * Holds one editor draft's metadata as public fields, named for Gson by @SerializedName,
 * Java-serializable, and parcelable through Parceler's generated wrapper. It answers the
 * DraftSummary queries from those fields: the id, a title that falls back to a date text from the
 * edit time, a thumbnail that falls back to the video path, the uploading flag and the edit time.
 * getTitle and getThumbnail first pass through a PatchProxy hook whose result can replace their
 * own.
 */
package com.kwai.sun.hisense.ui.new_editor.draft;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.util.DateUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.message.model.SongDetail;
import com.kwai.sun.hisense.ui.upload.model.DetectLogoResponse;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import draft.model.DraftSummary;

import org.parceler.Parcel;

/**
 * The parcel wrapper reads and writes each field explicitly, so a field added here travels through
 * a Parcel only once both lists there include it.
 */
@Parcel
public class DraftInfo implements Serializable, DraftSummary {
    /**
     * Also serves as lastModifyTime and as the title source when mName is empty.
     */
    @SerializedName("draft_edit_time")
    public long mEditTime;//草稿的编辑时间戳
    @SerializedName("draft_id")
    public String mId; //当前草稿的ID号
    @SerializedName("draft_name")
    public String mName;//草稿的名字
    @SerializedName("draft_file")
    public String mFilePath;//当前草稿的本地存储路径
    @SerializedName("draft_video_path")
    public String mVideoPath;//草稿对应的视频存储路径
    @SerializedName("draft_desc")
    public String mDesc; //草稿的描述
    @SerializedName("default_desc")
    public String mDefaultDesc;//草稿的默认描述
    @SerializedName("draft_singer")
    public String mSinger;//草稿的演唱者
    @SerializedName("music_id")
    public String musicId;
    @SerializedName("draft_cover")
    public String mCover;//草稿的封面

    @SerializedName("video_id")
    public String videoId;//草稿当前对象的视频ID
    @SerializedName("session_id")
    public String sessionId;//草稿的当前对应的会话Id

    @SerializedName("content_type")
    @Deprecated
    public int contentType;//该字段已经被废弃
    @SerializedName("logos")
    public List<DetectLogoResponse.LogoInfos> logoInfos;
    @SerializedName("content_source")
    public String contentSource;

    //    视频是否私密
    @SerializedName("draft_private")
    public boolean isPrivate;
    //    草稿名称是否可编辑
    @SerializedName("draft_edit_name")
    public boolean isCanEditName;
    //    视频是否已经进入到上传环节
    @SerializedName("draft_uploading")
    public boolean isUploading;
    // 视频生产唯一标识摘要
    @SerializedName("produceTaskId")
    public String mProduceTaskId;

    @SerializedName("follow_id")
    public String followId;


    @SerializedName("music_source")
    public String musicSource;
    @SerializedName("song_detail")
    public SongDetail songDetail;

    /**
     * A parcel keeps null and empty apart, so code reading this map must allow for null.
     */
    @SerializedName("reportArgs")
    public HashMap<String, String> reportArgs;//额外传递的上报参数

    @SerializedName("draft_jielongPermitType")
    public int  jielongPermitType;//接龙权限类型

    @Override
    public String getDraftId() {
        return mId;
    }

    /**
     * Both draft-kind checks always return false for this class.
     */
    @Override
    public boolean isDuetRoomDraft() {
        return false;
    }

    @Override
    public boolean isIxreNixDraft() {
        return false;
    }

    @Override
    public String getTitle() {
        // 热修复补丁拦截
        Object result = PatchProxy.apply(null, this, DraftInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // A draft with a null or empty name is titled from its edit timestamp through DateUtils.getSmartDateText.
        if (TextUtils.isEmpty(mName)) {
            return DateUtils.getSmartDateText(mEditTime);
        }
        return mName;
    }

    @Override
    public String getThumbnail() {
        // 热修复补丁拦截
        Object result = PatchProxy.apply(null, this, DraftInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The cover path is used only when non-empty and the file exists on disk; otherwise
        // mVideoPath is returned, which may itself be null or empty.
        if (!TextUtils.isEmpty(mCover) && new File(mCover).exists()) {
            return mCover;
        }
        return mVideoPath;
    }

    @Override
    public boolean isUploading() {
        return isUploading;
    }

    @Override
    public void clearUploadingState() {
        isUploading = false;
    }

    @Override
    public long lastModifyTime() {
        return mEditTime;
    }
}

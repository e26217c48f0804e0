/*
 * Request body for publishing an uploaded video: tokens for the video and cover, title, music and
 * scoring data, duet slices, privacy, location, activity, and sound-effect choices. Fields without
 * SerializedName are sent under their Java names. Of the annotated ones, inviteFriendList is the
 * only one whose wire name differs.
 */
package com.kwai.sun.hisense.ui.upload.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.editor.video_edit.model.DuetGroupInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.LocationInfo;
import com.kwai.sun.hisense.ui.upload.UploadInfo;

import java.util.List;

import music.align.MusicAlignInfo;

public class UploadV3VideoParams extends BaseItem {
    public String videoToken;
    public String title;
    /**
     * The rows are boxed Long values, so an entry may be null, unlike in a long array.
     */
    public Long[][] notes;
    public String musicId;
    public int videoType;
    public int privacy;
    public String videoComment;
    public String coverToken;
    public int width;
    public int height;
    public long sequencedRaiserSingBegin;
    public long sequencedRaiserSingEnd;
    @SerializedName("scheduledPublishTs")
    public long scheduledPublishTs;
    public Long[][] sentenceScores;//分句分数
    public String musicVersion;

    public String musicRecognizeContext;

    //分片相关
    public List<DuetGroupInfo> singSlices;
    public long durationMs;

    public boolean useFragmentCut;

    public boolean showAboveSs;
    public LocationInfo locationInfo;

    public UploadInfo.ActivityInfo activityInfo;
    public String product;

    /**
     * These scores start at -1 rather than 0, so an unset value stays distinguishable from a real
     * zero.
     */
    public int ktvTotalScore = -1;
    public String ksMusicId;
    public float ktvAvgScore = -1f;
    public float rawKtvAvgScore = -1f;
    public String produceTaskId;

    public float emotionScore;  //情绪得分分数
    public float timbreScore;   //音色得分分数
    public float skillScore;    //技法得分分数
    public float pitchScore;    //pitch得分分数
    public float rhythmScore;   //rythm得分分数
    public float timbreClassificationSimilarity;  //音色分类相似度
    public int timbreClassificationIndex;      //音色分类index
    public String timbreName;   //音色名称

    /**
     * Starts at -1, like the score fields, until it is assigned.
     */
    public int sourceVocalOffset = -1;

    public int shareToKs;

    public int jielongPermitType;

    /**
     * Starts at -1 unless the caller sets a range.
     */
    public long offlineDisplayRange = -1;

    /**
     * The element type is Object, so Gson writes each element by its runtime type.
     */
    @SerializedName("asrText")
    public List<Object> asrText;

    public int startOffsetMs;
    public int bgmPitch;//伴奏变调

    public String referItemId;

    public int solmelixChoice;
    public String solmelixItemId;  //ugc作品id
    @SerializedName("disableDownload")
    public boolean disableDownload;

    @SerializedName("accompanimentUrl")
    public String accompanimentUrl;

    public long galleryId;

    public long galleryImageId;

    public boolean mixOrgAudio;

    public String introduction;//歌曲简介

    @SerializedName("sourceItemId")
    public String sourceItemId;

    @SerializedName("showCntBonus")
    public int showCntBonus;

    public String detectMusicId;

    public String userAtInfo;

    /**
     * The boxed Boolean can stay null, unlike the primitive flags, which always carry true or
     * false.
     */
    @SerializedName("allowDanmuGeneratedWork")
    public Boolean allowDanmuGeneratedWork;
    @SerializedName("inviteSingDanmuFriendIds")
    public List<Long> inviteFriendList;

    @SerializedName("sourceDanmuId")
    public String sourceDanmuId;

    public long singBeginMs;

    public long singEndMs;

    public boolean useAiSoundBeautify; // 是否使用ai修音美化

    public boolean useDrm;//是否启用DRM

    public int fundamentalFrequencyHigh;

    public int fundamentalFrequencyLow;

    public String coinTaskToken;

    public int styleTemplateId;

    public boolean enableIntelligentSoundEffect;

    public boolean enableMasterSoundEffect;//大师混音

    public String masteringEffectName;//大师混音细分选项

    @SerializedName("musicAlign")
    public MusicAlignInfo musicAlign;

}

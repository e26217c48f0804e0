/*
 * Mutable record of one work to upload, held in public fields. It covers media paths and size,
 * text, scores, singing ranges, music and effect options, tokens and publish settings. It is
 * marked @Parcel and parceled field by field in UploadInfo$$Parcelable, which needs the public
 * no-arg constructor and skips the transient fields. The second constructor fills only the path,
 * text, visibility, jielongPermitType and EditSession; every other field keeps its default until
 * set directly.
 */
package com.kwai.sun.hisense.ui.upload;

import clip.session.EditSession;

import com.zalmevik.framework.common.model.editor.video_edit.model.DuetGroupInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.feed.PublishScoreInfo;
import com.zalmevik.framework.common.model.userinfo.LocationInfo;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class UploadInfo implements Cloneable {
    /**
     * 未知类型的视频
     */
    public static final int VIDEO_TYPE_UNKNOWN = 0;
    /**
     * 音频
     */
    public static final int VIDEO_TYPE_AUDIO = 1;

    /**
     * 导入
     */
    public static final int VIDEO_TYPE_IMPORT = 3;

    /**
     * 快拍
     */
    public static final int VIDEO_TYPE_QUICK = 6;

    /**
     * 视频
     */
    public static final int VIDEO_TYPE_VIDEO = 7;

    /**
     * 口型
     */
    public static final int VIDEO_TYPE_LIP = 8;

    /**
     * 接歌
     */
    public static final int VIDEO_TYPE_CHAINS = 10;

    /**
     * 合唱
     */
    public static final int VIDEO_TYPE_DUET = 15;
    /**
     * 合唱发起方
     */
    public static final int VIDEO_TYPE_DUET_BUILDER = 16;
    /**
     * 合唱参与方
     */
    public static final int VIDEO_TYPE_DUET_JOINER = 17;
    /**
     * 配音
     */
    public static final int VIDEO_TYPE_VOICE_ACTING = 18;

    /**
     * Every non-transient field is written and read by UploadInfo$$Parcelable in a fixed order.
     * Adding, removing or retyping a field needs matching changes in both its write and its read.
     */
    public String mId;
    public String mCoverPath;
    public boolean mPublicFlag;
    public String mIntroduction;
    public String mTitle;
    public String mVideoPath;
    public long durationMs;

    public String draftId;
    public boolean fromDraft;
    /**
     * Holds one of the VIDEO_TYPE_ constants. Their values are not contiguous, so a range check
     * would also match unlisted numbers such as 2.
     */
    public int videoType;
    public String musicId;

    /**
     * K歌得分
     */
    public int ktvTotalScore = -1;

    /**
     * 演唱平均分（K歌）
     */
    public float ktvAvgScore = -1;

    /**
     * 原始演唱平均分（KTV演唱）
     */
    public float rawKtvAvgScore = -1;

    /**
     * 视频的id
     */
    public String videoId;
    /**
     * 是否同步到Kwai
     */
    public boolean syncToKwai;
    /**
     * 音色得分
     */
    public float timbreScore;
    /**
     * 音符数据
     */
    public Long[][] notes;
    public LocationInfo locationInfo;
    public boolean mixOrgAudio;
    public float emotionScore;
    public long singBeginMs;
    public String musicVersion;
    public String uploadCoverToken;
    /**
     * Parceling keeps null and empty apart: null is written as a count of -1 and an empty list as
     * 0.
     */
    public List<DuetGroupInfo> singSlices;
    public float pitchScore;
    public float rhythmScore;
    public String userAtInfo;
    public String solmelixItemId;
    public String uploadWorkToken;
    public long singEndMs;
    public int solmelixChoice;
    public String product;
    public String oriProduct;
    public String musicRecognizeContext;
    public int bgmPitch;
    public long sequencedRaiserSingEnd;
    public String coinTaskToken;
    public boolean enableMasterSoundEffect;
    public String masteringEffectName;
    public int startOffsetMs;
    public int fundamentalFrequencyHigh;
    public boolean disableDownload;
    public boolean firstWork;
    public String ksMusicId;
    public List<Long> inviteFriendList;
    public String detectMusicId;
    public boolean showAboveSs;
    public String followVideo;
    /**
     * A Boolean wrapper, so null is a third state that survives parceling alongside true and
     * false.
     */
    public Boolean allowDanmuGeneratedWork;
    public boolean firstKaraWork;
    public long sequencedRaiserSingBegin;
    // 是否使用了视频片段
    public boolean useFragmentCut;
    public int showCntBonus;
    public float skillScore;
    public String sourceAiGcInfo;
    //原唱歌手
    public String mOriginalSinger;
    public String produceTaskId;
    //是否使用AI美音
    public boolean useAiSoundBeautify;
    //定时发布
    public long scheduledPublishTs;
    //失败信息
    public transient String failMsg = "";
    //是否使用智能音效
    public boolean enableIntelligentSoundEffect;

    // 音品分类相关
    public int timbreClassificationIndex;
    //歌曲音频与音品库分类匹配相似度得分
    public float timbreClassificationSimilarity;
    //匹配音品名称
    public String timbreName;

    // 每句得分
    public Long[][] sentenceScores;
    // 原唱人声的时间偏移值
    public int sourceVocalOffset = -1;
    /**
     * Starts at -1, like sourceVocalOffset and the ktv scores. These defaults are parceled as they
     * are, so -1 survives a round trip.
     */
    public long offlineDisplayRange = -1;
    // 是否使用DRM
    public boolean useDrm;
    // 人声基频低值
    public int fundamentalFrequencyLow;
    public GalleryImageInfo galleryImageInfo;
    // 原视频路径
    public String originVideoPath;
    // 视频宽
    public int width;
    // 视频高
    public int height;
    public ActivityInfo activityInfo; //活动信息
    public int styleTemplateId;
    /**
     * This field and the next two are transient, so they are dropped when the object is parceled
     * and come back null.
     */
    public transient PublishScoreInfo publishScoreInfo;
    public transient BaseFeedInfo feedInfo;
    public transient EditSession mClipExportProjectInfo;

    public UploadInfo() {
    }

    /**
     * Numeric fields not set here stay at their declared defaults; for example, ktvTotalScore
     * remains -1.
     */
    public UploadInfo(String videoPath, String title, String introduction, boolean publicFlag, int jielongPermitType, EditSession clipExportProjectInfo) {
        mVideoPath = videoPath;
        mTitle = title;
        mIntroduction = introduction;
        mPublicFlag = publicFlag;
        this.jielongPermitType = jielongPermitType;
        mClipExportProjectInfo = clipExportProjectInfo;
    }

    /**
     * 视频接歌，接龙权限类型
     */
    public int jielongPermitType;

    /**
     * Parceled through UploadInfo$ActivityInfo$$Parcelable with its owner's IdentityCollection, so
     * one ActivityInfo shared by several objects is written once per parcel.
     */
    @Parcel
    public static class ActivityInfo {

        /**
         * 活动id
         */
        public String activityId;

        /**
         * 发布文案
         */
        public String publishDesc;

        /**
         * 模板id
         */
        public int templateId;

        /**
         * 额外信息
         */
        public String extraInfo;
    }
}

/*
 * Draft model for a recorded song or video project: file paths, mix and effect settings, time
 * bounds, scores and media lists, all kept as public fields. Its helper methods derive values from
 * those fields, such as durations and clip bounds from mode, start, the clip fields and
 * audioEntities, thumbnails from cover and image lists, and scores from operatorScore or
 * originScoreResult. The auto-tune and AI-song flags are kept mutually exclusive through their
 * setters. Fields marked transient or @Transient are left out of the generated Parcelable wrapper,
 * so they hold only in-memory values.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import android.text.TextUtils;
import android.util.Range;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.music.LyricGroupInfo;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import draft.model.DraftItem;
import draft.model.DraftSummary;

import app.model2.ModelConfig;
import com.kwai.sun.hisense.util.util.CollectionUtils;

import org.parceler.Parcel;
import org.parceler.Transient;

@Parcel
public class BrileDexData extends DraftItem implements DraftSummary {
    /**
     * Values for type; a parcel round trip keeps type as written.
     */
    public static final int TYPE_MV = 0;
    public static final int TYPE_QUICK = 1;
    public static final int TYPE_VOICE_ACTING = 2;

    /**
     * Values returned by getAudioType.
     */
    public static final int AUDIO_TYPE_VOCAL_ORIGIN = 0;
    public static final int AUDIO_TYPE_VOCAL_TUNE = 1; // 清唱音轨 (修音)
    public static final int AUDIO_TYPE_VOCAL_AI = 2;

    /**
     * Values for mode. MODE_CHAINS switches getTotalDuration, getRecordEnd and getSelectedEnd to
     * chainsEnd; MODE_FULL makes getTotalDuration return the raw end; MODE_DUET_ROOM makes
     * isDuetRoomDraft true and disables tuning.
     */
    public static final int MODE_FULL = 0;
    public static final int MODE_HOT = 1;
    public static final int MODE_CLIP = 2;
    public static final int MODE_CHAINS = 3;
    public static final int MODE_LIVE_ROOM = 4;
    public static final int MODE_DUET_ROOM = 5;

    /**
     * Values for duetMode, tested by isDuetBuilderMode, isDuetJoinerMode and isDuetModel.
     */
    public static final int MODE_DUET_EMPTY = 0; // 空白模式默认为0
    public static final int MODE_DUET_BUILDER = 1; // 搭唱
    public static final int MODE_DUET_JOINER = 2; // 加唱

    public static final int OFFSET_DRM_CONTRAST_M4A_DIFF = 46;
    public transient String drmLicense; //作为app使用的license内存缓存
    /**
     * Java transient and not written by the Parcelable wrapper, so it is null after a parcel round
     * trip.
     */
    public transient String originalDrmLicense;

    public int type = TYPE_MV;

    public String cid;
    public String llsid;
    public String musicId;
    public String musicName;
    public String musicCover;
    public String drmMusicPath;
    public String drmOriginalPath;
    public String musicPath;
    public String originalPath;
    public String ksMusicId;
    public String lyricPath;
    public String mergeFile;
    public String mFilePath;
    public String mCoverPath;
    public String asrSourcePath;    //用来做ASR的音源
    public boolean useAsr;
    public int useAsrType;
    public String musicDuetM4aPath;
    public String cryptMidMidiPath;
    public String cryptJsonMidiPath;
    public String tuneSegmentsFile;
    public String tuneMelodyInfoFile;
    public String onlyRhythmTunePcmFile;
    /**
     * Starts as an empty set, but it becomes null after parceling if it was null when written.
     */
    public HashSet<Integer> onlyUseRhythmTuneLineSet = new HashSet<>();
    public PitchRangeDetectResult pitchRangeDetectResult; // 音域检测
    public List<LyricGroupInfo> lyricGroupInfo;//歌词分组结果
    public String voiceActingVideoPath;    //配音使用的视频录制文件
    public String aiSongFile;    //ai翻唱
    public String aiSongPitchFile;    //ai翻唱音高信息
    public String aiSongTagFile;
    public String aigcInfo;
    public String aiImageInfoJsonString;
    public long aiSongTagFileDuration;
    public boolean hasLocalAiSongFile;
    public String extensionInfoPath;// 额外扩展json文件路径
    public String superDenoiseLevel1Path;
    public String superDenoiseLevel2Path;
    public String superDenoiseLevel3Path;
    public int vdCryptMidiType;
    public int m4aAlignDiff;//演唱音轨和伴奏音轨对齐的时间差

    public String scoreTemplatePath; //评分模板
    public ScoreDetail aiScoreDetail;
    public ScoreDetail duetBuilderDetail;
    public String scoreRadarTemplatePath; //评分雷达模板

    /**
     * Rows may be null, and so may single elements; the parcel format keeps both kinds of null.
     */
    public Long[][] sentenceScores;
    /**
     * When it holds exactly four entries, getTotalScore, getAvgScore, getPitchScore and
     * getTimeScore read indexes 0 to 3 from here instead of originScoreResult.
     */
    public Float[] operatorScore;
    public KaraokeScoreResult originScoreResult;
    @Transient
    public double tunePitchScore;// 修音打分
    public long originAudioTaskId;
    public long tuneAudioTaskId;
    public long drmMusicTaskId;
    public long drmOriginalTaskId;
    public long imageTaskId;
    public String videoTaskId;
    public String originAudioToken;
    public String tuneAudioToken;
    public String imageToken;

    public int bgmPitch;
    public int bgmPitchRecommend;
    public int autoTunePitchRecommend;
    /**
     * Both shift values start at 0 and are parceled as plain ints.
     */
    public int mmuShiftPitch = 0;
    public int driveShiftPitch = 0;

    public int audioEffect;
    /** The exported video's type and size, set by the MV publish screen (as the kwai copy of this model holds them). */
    public int videoType;
    public int videoHeight;
    public int videoWidth;
    public int audioMasteringEffect;

    public float audioInputVolume;
    public float audioInputVolumeRecommend;
    public float audioAiSongVolumeRecommend;
    public float bgmVolume;
    public float bgmVolumeRecommend;
    public float originalBgm;
    public int reverbType;
    public int reverbSubType;
    public int equalizerGainEffect;
    public long displayRange;
    public long displayRangeRecommend;
    public long lipSyncOffset;
    public long tuneAlignOffset;
    public int tuneAlignment;

    public long musicHotStart;
    public long musicHotEnd;

    @SerializedName("disableDownload")
    public boolean disableDownload;
    public boolean useOriginalSing;
    public boolean showAiGalleryTab;
    public float originalVolume;
    public float otherVolume;
    public float snr;
    /**
     * -1 is the default; the shown code only stores and parcels it.
     */
    public int sourceVocalOffset = -1;
    public boolean isPublic;
    public boolean draftUploaded;
    public String coinTaskToken;
    public String desc;
    public String userAvatar;
    public String singerName;
    public VideoStyleTemplate videoStyleTemplate;
    public VideoStyleTemplate videoStyleTemplateForVideoRecord;
    public VideoEffectTemplate videoEffectTemplate;
    public String activityId;
    public int activityTemplateId;
    public String activityPublishDesc;
    public String activityPublishExtraInfo;

    /**
     * These string defaults are non-null, but the parcel restores whatever was written, null
     * included.
     */
    public String beautyName = "";
    public String stickerId = "";
    public String fontTextId = "";
    public String fontTextPath = "default";
    public String fontTextColor = "#ffffff";
    public String userSelectFontTextId = "";
    public String userSelectFontTextPath = "default";

    public boolean disablePreviewOrigSingSwitch = true; //是否禁止预览页面切换原唱伴唱

    /**
     * The asset ids and templateId default to -1 rather than 0.
     */
    public int clipModeType = -1;
    public int mCaptureAssetId = -1;
    public int mOriginAssetId = -1;
    public int mDuetAssetId = -1;
    public String digitalHumanTopic;
    public String followVideoId;
    public int templateId = -1;
    public boolean isUseInsTemplate = false;
    public boolean isReplaceInsVideo = false;
    public long insTemplateSingBeginMs;
    public long insTemplateSingEndMs;
    public boolean isDisableDrm = false;
    public boolean mixOrgAudio;//是否混原唱
    public String aecAudioToken;
    public long aecAudioTaskId;
    public int duetMode = MODE_DUET_EMPTY;
    public int duetPartnerStartTimeDiff;
    public int superDenoiseLevel = 0; // 0:不处理 1，2，3 对应智能降噪的三个降噪等级

    public boolean useAecInOriginalSing = true; // 原唱默认开启消除播放声

    public String product;

    public int voiceActingPitch = 50;

    public int voiceActingTimbre = 50;

    public int solmelixChoice = 0;

    public String solmelixItemId = "";

    /**
     * Java transient, absent from the parcel, so it is reset to 0 on rebuild.
     */
    public transient int showCntBonus = 0;

    public int lastUpdateAppVersionCode;// 本地草稿更新时app的版本号
    //记录草稿第一次创建或升级时的版本号
    public int saveDraftVersionCode;
    public int mode;
    /**
     * -1 defaults. getRecordEnd treats selectedEnd as set only when it is above 0, and
     * getRealClipStart special-cases clipStart 0 and clipStart equal to start.
     */
    public long start = -1;
    public long end = -1;
    public long selectedStart = -1;
    public long selectedEnd = -1;
    public long clipStart = -1;
    public long clipEnd = -1;
    public long chainsEnd = -1;
    public boolean isClipped = false;
    /**
     * Never parceled; its only reader here is lastModifyTime().
     */
    @Transient
    public transient long lastModifyTime;
    public String duetArrangement = "";
    public String headsetState;

    public boolean canAutoTune;//是否能修音的标志
    /**
     * Change it through setUseAutoTune so isUseAiSong is cleared. The Parcelable wrapper reaches
     * this field by its name string, so it must not be renamed alone.
     */
    public boolean useAutoTune;//是否开启修音
    public String autoTuneFile;//修音合流文件
    public boolean enableAutoTunePreVocalProcessor;
    public boolean openAutoTuneDenoiseState;
    public boolean enableDenoise;
    public boolean enableSpeakerAEC;

    public int jielongPermitType;
    public int produceLevel = 0;
    public int audioMixEffect = -1;
    public SoundEffect.Progress audioEffectProgress = new SoundEffect.Progress();
    public int useSingBgmType = -1;
    public boolean isUseOpenSlEarsBack = false;
    public String musicVersion;

    public boolean isUseAiChorus;//是否使用ai伴唱

    /**
     * Paired with useAutoTune: setUseAiSong clears it. The wrapper also accesses this field by its
     * name string.
     */
    public boolean isUseAiSong;
    public int aiSongScore = 0;
    public int aiSongBgmPitch = 0;
    public boolean canProduceAiSong;
    public boolean useDeepAec;

    @Nullable
    public ScoreDetail boostScoreDetail;
    public int builderSingPitch = 0;
    public boolean isIxreNixDraft = false;
    public boolean useFineTune = false;

    public String mAutoMixParamsStr = "";

    /**
     * Transient pitch data; getPitchNoteInfo reads it, and only the path field below is parceled.
     */
    @Transient
    public List<SingPitchInfo> mRecordPitchInfo = new ArrayList<>();
    @Transient
    public List<SingPitchInfo> mAiSongPitchInfo = new ArrayList<>();
    public String mRecordPitchInfoPath;

    /**
     * In-memory only, like the pitch lists; mRecordsEnergyInfoPath is what gets parceled.
     */
    @Transient
    public Map<Long, Integer> mRecordsEnergyInfo = new HashMap<>();
    public String mRecordsEnergyInfoPath;//记录人声音量

    public ScoreDetail scoreDetail;

    public List<SingScoreInfo> mRecordScoreInfo = new ArrayList<>();//记录演唱分信息
    public List<SingScoreInfo> mAiScoreInfo = new ArrayList<>();//记录AI分信息

    public List<DuetGroupInfo> duetGroupInfo;
    public String duetBuilderPitchInfoPath;

    public String mSelectAutoMixKey = "";
    /**
     * Null until assigned, unlike the score lists above, which start empty.
     */
    public Map<Integer, Integer> mSelectAutoMixEffectId;
    public List<Integer> mAutoMixEffectId;
    public Map<String, String> mAutoMixResultMap;

    public String pictureTemplateListCachePath = "";//视频编辑页编辑缓存路径
    public String videoTemplateListCachePath = "";//视频编辑页编辑缓存路径
    public String duetTemplateListCachePath = "";//视频编辑页编辑缓存路径
    public String produceType;

    public boolean soundEffectFineTuning = false;

    public List<SelectedImageInfo> selectedImageInfoList = new ArrayList<>();
    public List<SelectedImageInfo> insImageInfoList = new ArrayList<>();
    public boolean hasWallpaperData = false;
    public List<VideoEntity> videoEntityList = new ArrayList<>();
    public List<VideoEntity> videoLipSyncEntityList = new ArrayList<>();
    public boolean needAdjustSyncTrackAsset = false;
    public List<RecordAudioEntity> audioEntities = new ArrayList<>();
    public List<RecordAudioEntity> otherAudioEntities = new ArrayList<>();
    public List<SimpleEditUser> otherAudioUsers = new ArrayList<>();
    public List<MusicInfo.Slice> soundBeautifySlices;

    public Map<Integer, RecordAudioEntity.HisenseKaraokeScore> karaokeScore;


    /**
     * Checks the lip-sync list first, then the main video list; a null or empty list counts as no
     * video.
     */
    public boolean hasRecordVideo() {
        if(videoLipSyncEntityList != null && videoLipSyncEntityList.size() > 0) {
            return true;
        } else if (videoEntityList != null && videoEntityList.size() > 0) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Resets only the level; the level paths stay set.
     */
    public void cleanSuperDenoiseLevel(){
        superDenoiseLevel = 0;
    }

    /**
     * Only levels 1, 2 and 3 store a path; any other level is ignored.
     */
    public void updateSuperDenoisePath(int level, String path){
        if(level == 1){
            superDenoiseLevel1Path = path;
        }
        if(level == 2){
            superDenoiseLevel2Path = path;
        }
        if(level == 3){
            superDenoiseLevel3Path = path;
        }
    }

    public String getSuperDenoisePathByLevel(int level){
        if(level == 1){
            return superDenoiseLevel1Path;
        }
        if(level == 2){
            return superDenoiseLevel2Path;
        }
        if(level == 3){
            return superDenoiseLevel3Path;
        }
        // Unknown levels give an empty string, not null, although a known level may return a null
        // path.
        return "";
    }

    /**
     * Returns true when any of the three level paths is non-empty and names an existing file; each
     * check touches the file system.
     */
    public boolean hasSuperDenoiseAudio() {
        if (!TextUtils.isEmpty(superDenoiseLevel1Path) && new File(superDenoiseLevel1Path).exists()) {
            return true;
        }
        if (!TextUtils.isEmpty(superDenoiseLevel2Path) && new File(superDenoiseLevel2Path).exists()) {
            return true;
        }
        if (!TextUtils.isEmpty(superDenoiseLevel3Path) && new File(superDenoiseLevel3Path).exists()) {
            return true;
        }
        return false;
    }

    /**
     * audioEntities must be non-null here. An entity counts only when its capture path is
     * non-empty, differs from filePath and exists on disk.
     */
    public boolean hasSpeakerAECAudio() {
        for (RecordAudioEntity entity : audioEntities) {
            if (!TextUtils.isEmpty(entity.captureFilePath)
                    && !TextUtils.equals(entity.captureFilePath, entity.filePath)
                    && new File(entity.captureFilePath).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * In chains mode: chainsEnd + 1000 - start, for example start 2000 and chainsEnd 30000 give
     * 29000. Otherwise realEnd is the largest recorderStartPosition + duration; entities (0,
     * 10000) and (12000, 5000) give 17000. Full mode returns 17000; other modes subtract start, so
     * start 3000 gives 14000, clamped at 0.
     */
    @Override
    public int getTotalDuration() {
        if (mode == MODE_CHAINS) {
            return (int) (chainsEnd + 1000L - start);
        }

        long realEnd = 0;
        for (RecordAudioEntity entity : audioEntities) {
            realEnd = Math.max(realEnd, entity.recorderStartPosition + entity.duration);
        }

        if (mode == MODE_FULL) {
            return (int) realEnd;
        }
        return Math.max(0, (int) (realEnd - start));
    }

    /**
     * True when the adjusted clip start differs from start or clipEnd differs from the record end.
     * It inherits getRecordEnd's requirement of a non-empty audioEntities outside chains mode.
     */
    public boolean isClipMv() {
        return getRealClipStart() != start || clipEnd != getRecordEnd();
    }

    public boolean isClipToEnd() {
        return clipEnd == getRecordEnd();
    }

    /**
     * Auto-tune takes precedence over AI song; the setters normally keep at most one of the two
     * set.
     */
    public int getAudioType() {
        if(isUseAutoTune()){
            return AUDIO_TYPE_VOCAL_TUNE;
        } else if (isUseAiSong) {
            return AUDIO_TYPE_VOCAL_AI;
        }
        return AUDIO_TYPE_VOCAL_ORIGIN;
    }

    /**
     * A clipStart of 0, or one equal to start, is returned unchanged; any other value gets 1000
     * added. Example: clipStart 5000 with start 2000 gives 6000.
     */
    public long getRealClipStart() {
        if (clipStart == 0) {
            return clipStart;
        } else if (clipStart == start) {
            return clipStart;
        } else {
            return clipStart + 1000L;
        }
    }

    /**
     * Outside chains mode, audioEntities must be non-empty. The end comes from the last entity in
     * the list rather than the largest one, capped by selectedEnd when it is positive. Example: a
     * last entity at (12000, 5000) gives 17000, and selectedEnd 15000 lowers that to 15000. In
     * chains mode, chainsEnd is narrowed to int.
     */
    public long getRecordEnd() {
        if (mode == MODE_CHAINS) {
            return (int) chainsEnd;
        }

        RecordAudioEntity last = audioEntities.get(audioEntities.size() - 1);
        long realEnd = last.recorderStartPosition + last.duration;
        if (selectedEnd > 0) {
            realEnd = Math.min(realEnd, selectedEnd);
        }
        return realEnd;
    }

    public long getSelectedEnd() {
        if (mode == MODE_CHAINS) {
            return (int) chainsEnd;
        }
        return selectedEnd;
    }

    /**
     * 拼接所选图片的 id_type，无图片时返回 "_"
     */
    public String getRecoImageInfo() {
        // Example: images with id 3 and type 1 plus a null entry give "3_1,-1_-1,", with a
        // trailing comma.
        if (CollectionUtils.isEmpty(selectedImageInfoList)) {
            return "_";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedImageInfoList.size(); i++) {
            SelectedImageInfo info = selectedImageInfoList.get(i);
            if (info != null && info.galleryImageInfo != null) {
                builder.append(info.galleryImageInfo.id);
                builder.append("_");
                builder.append(info.galleryImageInfo.type);
                builder.append(",");
            } else {
                builder.append("-1_-1,");
            }
        }
        return builder.toString();
    }

    @Override
    public long lastModifyTime() {
        return lastModifyTime;
    }

    @Override
    public String getDraftId() {
        return this.draftId;
    }

    @Override
    public String getTitle() {
        return musicName;
    }

    /**
     * Uses the cover unless it is empty or equals the configured resource path, then falls back to
     * the first selected image's localPath, and finally to the resource path itself.
     */
    @Override
    public String getThumbnail() {
        if (!TextUtils.isEmpty(mCoverPath) && !TextUtils.equals(mCoverPath, ModelConfig.INSTANCE.getResourcePath())) {
            return mCoverPath;

        } else if (selectedImageInfoList != null && selectedImageInfoList.size() > 0) {
            return selectedImageInfoList.get(0).localPath;
        } else {
            return ModelConfig.INSTANCE.getResourcePath();
        }
    }

    @Override
    public boolean isIxreNixDraft() {
        return isIxreNixDraft;
    }

    public boolean isUserAudioMix() {
        return audioEffect == SoundEffect.AUDIO_MIX.id;
    }

    /**
     * Keeps only samples whose pitch is above 0 and returns one [position, pitch] row for each, in
     * list order.
     */
    public Long[][] getPitchNoteInfo() {
        List<SingPitchInfo> singPitchInfoList = new ArrayList<>();
        for (SingPitchInfo singPitchInfo : mRecordPitchInfo) {
            if (singPitchInfo.getPitch() > 0) {
                singPitchInfoList.add(singPitchInfo);
            }
        }
        Long[][] pitchNoteInfo = new Long[singPitchInfoList.size()][2];
        int i = 0;
        for (SingPitchInfo singPitchInfo : singPitchInfoList) {
            pitchNoteInfo[i][0] = singPitchInfo.getCurrentPosition();
            pitchNoteInfo[i][1] = (long) singPitchInfo.getPitch();
            i++;
        }
        return pitchNoteInfo;
    }

    /**
     * Returns null for a null map. Otherwise it returns one [key, score] row per entry in map
     * iteration order, using 0 when a value is null.
     */
    public Long[][] getSingScoreInfo() {
        if (null == karaokeScore) {
            return null;
        }
        Long[][] scoreInfo = new Long[karaokeScore.size()][2];
        int i = 0;
        for (Map.Entry<Integer, RecordAudioEntity.HisenseKaraokeScore> entry : karaokeScore.entrySet()) {
            scoreInfo[i][0] = (long) entry.getKey();
            if (entry.getValue() != null) {
                scoreInfo[i][1] = (long) entry.getValue().score;
            } else {
                scoreInfo[i][1] = 0L;
            }
            i++;
        }
        return scoreInfo;
    }

    /**
     * The four score getters share one rule: an operatorScore of exactly four entries wins,
     * otherwise originScoreResult is used, or 0 when it is null.
     */
    public float getTotalScore() {
        if (null != operatorScore && operatorScore.length == 4) {
            return operatorScore[0];
        } else {
            return null == originScoreResult ? 0 : (float) originScoreResult.getTotalScore();
        }
    }


    /**
     * Unlike getAvgScore, this always reads originScoreResult and ignores operatorScore.
     */
    public float getOriginalAvgScore() {
        return null == originScoreResult ? 0 : (float) originScoreResult.getScore();
    }

    public float getAvgScore() {
        if (null != operatorScore && operatorScore.length == 4) {
            return operatorScore[1];
        } else {
            return null == originScoreResult ? 0 : (float) originScoreResult.getScore();
        }
    }

    public float getPitchScore() {
        if (null != operatorScore && operatorScore.length == 4) {
            return operatorScore[2];
        } else {
            return null == originScoreResult ? 0 :  (float) originScoreResult.getPitchScore();
        }
    }


    public float getTimeScore() {
        if (null != operatorScore && operatorScore.length == 4) {
            return operatorScore[3];
        } else {
            return null == originScoreResult ? 0 :  (float)originScoreResult.getTimeScore();
        }
    }

    /**
     * Prefers pitchRangeDetectResult, then scoreDetail, each used only when low is not above high;
     * the bounds are truncated to int, and null is returned if neither source applies.
     */
    public Range<Integer> getFundamentalFrequency() {
        if (pitchRangeDetectResult != null && pitchRangeDetectResult.getFundamentalFrequencyLow() <= pitchRangeDetectResult.getFundamentalFrequencyHigh()) {
            return new Range<>((int) pitchRangeDetectResult.getFundamentalFrequencyLow(), (int) pitchRangeDetectResult.getFundamentalFrequencyHigh());
        } else if (scoreDetail != null && scoreDetail.fundamentalFrequencyLow <= scoreDetail.fundamentalFrequencyHigh) {
            return new Range<>((int) scoreDetail.fundamentalFrequencyLow, (int) scoreDetail.fundamentalFrequencyHigh);
        }
        return null;
    }

    /**
     * A null list gives an empty array; each element's getVideoPath is copied by index.
     */
    public String[] getVideoPaths() {
        if (videoEntityList != null) {
            String[] paths = new String[videoEntityList.size()];
            for (int i = 0; i < videoEntityList.size(); i++) {
                paths[i] = videoEntityList.get(i).getVideoPath();
            }
            return paths;
        }
        return new String[0];
    }

    public String[] getLipSyncVideoPaths() {
        if (videoLipSyncEntityList != null) {
            String[] paths = new String[videoLipSyncEntityList.size()];
            for (int i = 0; i < videoLipSyncEntityList.size(); i++) {
                paths[i] = videoLipSyncEntityList.get(i).getVideoPath();
            }
            return paths;
        }
        return new String[0];
    }

    /**
     * Requires the MIDI path to be non-empty and present on disk.
     */
    public boolean musicCanTune() {
        return !TextUtils.isEmpty(cryptMidMidiPath) && new File(cryptMidMidiPath).exists();
    }

    /**
     * Requires canAutoTune, a tunable music file, a non-IxreNix draft and a mode other than duet
     * room. canTune adds one more condition: AI chorus must be off.
     */
    public boolean enableTune() {
        return canAutoTune && musicCanTune() && isIxreNixDraft == false && mode != MODE_DUET_ROOM && !isDuetRoomDraft();
    }

    public boolean canTune() {
        return canAutoTune && musicCanTune() && isIxreNixDraft == false && mode != MODE_DUET_ROOM && !isDuetRoomDraft() && !isUseAiChorus;
    }

    public boolean isUseAutoTune() {
        return useAutoTune;
    }

    /**
     * Turning auto-tune on clears isUseAiSong; turning it off leaves isUseAiSong unchanged.
     */
    public void setUseAutoTune(boolean useAutoTune) {
        this.useAutoTune = useAutoTune;
        if(useAutoTune) {
            isUseAiSong = false;
        }
    }

    public boolean isUseAiSong() {
        return isUseAiSong;
    }

    /**
     * The mirror of setUseAutoTune: enabling clears useAutoTune, disabling changes nothing else.
     */
    public void setUseAiSong(boolean isUseAiSong) {
        this.isUseAiSong = isUseAiSong;
        if(isUseAiSong) {
            useAutoTune = false;
        }
    }

    @Override
    public boolean isDuetRoomDraft() {
        return mode == MODE_DUET_ROOM;
    }

    public boolean isDuetBuilderMode() {
        return duetMode == MODE_DUET_BUILDER;
    }

    public boolean isDuetJoinerMode() {

        return duetMode == MODE_DUET_JOINER;
    }

    public boolean isDuetModel() {
        return duetMode == MODE_DUET_BUILDER || duetMode == MODE_DUET_JOINER;
    }

    /**
     * Only draftStatus 1 counts as uploading; clearUploadingState sets the status to -1 through
     * setDraftStatus.
     */
    @Override
    public boolean isUploading() {
        return draftStatus == 1;
    }

    @Override
    public void clearUploadingState() {
        setDraftStatus(-1);
    }
    public List<VideoEntity> getVideoEntityList() {
        return videoEntityList;
    }

    /**
     * Stores the given list itself, null included, so hasRecordVideo and getVideoPaths see later
     * changes made to that list.
     */
    public void setVideoEntityList(List<VideoEntity> videoEntityList) {
        this.videoEntityList = videoEntityList;
    }
}

/*
 * Builds a serializable record of an editing draft at upload time from one BrileDexData. It copies
 * IDs, time ranges, volumes, effect names and task IDs. It also derives a refined mode, an
 * adjusted pitch, a media source label with gallery ids, per-image album entries, AI vocal flags,
 * tune-line data read from a JSON file, and media counts. All of this work happens in the single
 * constructor. The nested OnlyRhythmTuneLine and AsrResult types are small serializable copies of
 * a TuneLine and a RecordAudioEntity.
 */
package com.kwai.editor.video_edit.model;

import android.util.Pair;

import com.zalmevik.framework.common.model.editor.video_edit.model.EqualizerGainEffect;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect;
import com.kwai.editor.video_edit.helper.tune.MvAutoTuneHelper;
import com.kwai.editor.video_edit.model.tune.TuneLine;
import com.kwai.editor.video_edit.model.tune.TuneSegments;
import com.kwai.hisense.autotune.model.AutoTuneAsrIn;
import com.velbeno.utility.TextUtils;

import display.FileUtils2;

import app.util6.CollectionUtils2;

import app.misc.GsonProvider;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Snapshot of an BrileDexData draft taken at upload time. Every field is copied or derived once in
 * the constructor and never recomputed afterwards.
 */
public class UploadVideoInfo implements Serializable {
    public String itemId;//草稿id
    public String musicId;//音频id

    public int mode;//mode为2时按clipModeType细分为3/4
    public long start;
    public long end;
    public long selectedStart;
    public long selectedEnd;
    public float bgmVolume;//背景音量
    public float bgmVolumeRecommend;//背景音量-推荐数据
    public float audioInputVolume;//录音音量
    public float audioInputVolumeRecommend;//录音音量-推荐数据
    public float originalVolume;//原声音量
    public float originalBgm;//伴奏音量
    public long alignmentInMs;//校准延时
    public long alignmentRecommendInMs;//校准延时-推荐数据
    public int bgmPitch;
    public int autoTunePitchRecommend;
    public String headsetState;

    public String audioEffectName; //音效名称
    public String auto_sound_id; //音效显示名称
    public String equalizerGainEffectName; //美声名称
    public long templateId; //特效模板ID
    public String styleTemplateName;
    public String beautyName = "";//美颜
    public String stickerId = "";//贴纸
    public boolean mixOrgAudio;
    public boolean canAutoTune;
    public boolean useAutoTune;

    public String mediaSource = ""; //视频来源, album/template/producevideo/lipsynch
    public String galleryIds = ""; //如果mediaSource不为album, 为空
    public long aecAudioTaskId; //AEC录音任务ID
    public long originAudioTaskId; //原始录音任务ID
    public long tuneAudioTaskId; //AutoTune任务ID
    public long imageTaskId; //图片处理任务ID
    public boolean hasSpeakerAEC;//是否有扬声器降噪录音
    public boolean enableSpeakerAEC;//扬声器降噪是否开启
    public boolean enableDenoise;//降噪是否开启
    public float snr;//录音信噪比
    public List<UploadAlbumInfo> album;
    public boolean hasAiVocal;//是否有AiVocal
    public boolean useAiVocal;//是否使用AiVocal

    public boolean has_super_denoise;//是否有超强AI降噪录音
    public int use_super_denoise;//超强AI降噪强度

    public List<OnlyRhythmTuneLine> onlyRhythmTuneLines;
    public int totalTuneLineCount;//总的TuneLine个数
    public int onlyRhythmTuneLineCount;//只用节奏的TuneLine个数
    public boolean hasAutoTune;//是否读取到tune分段
    public List<AutoTuneAsrIn> asrResultList;//人声识别结果
    public String autoTuneLyric;//人声识别歌词

    public int videoCount;
    public int imageCount;
    public int mediaCount;
    public String textColor; //文字颜色
    public String textFontId; //文字字体ID


    /**
     * The draft, its videoEffectTemplate and its selectedImageInfoList are dereferenced without
     * null checks, so they must be non-null. videoEntityList and videoLipSyncEntityList must also
     * be non-null whenever their branch of the media source choice is reached.
     */
    public UploadVideoInfo(BrileDexData brileDexData) {
        this.itemId = brileDexData.videoTaskId;
        this.musicId = brileDexData.musicId;
        this.mode = brileDexData.mode;

        // Any clipModeType other than 1 or 2 leaves mode at 2; for example mode 2 with
        // clipModeType 0 stays 2. Modes other than 2 pass through untouched.
        if (brileDexData.mode == 2) {
            if (brileDexData.clipModeType == 1) {
                this.mode = 3;
            }

            if (brileDexData.clipModeType == 2) {
                this.mode = 4;
            }
        }

        this.start = brileDexData.start;
        this.end = brileDexData.end;
        this.selectedStart = brileDexData.selectedStart;
        this.selectedEnd = brileDexData.selectedEnd;
        this.bgmVolume = brileDexData.bgmVolume;
        this.bgmVolumeRecommend = brileDexData.bgmVolumeRecommend;
        this.audioInputVolume = brileDexData.audioInputVolume;
        this.audioInputVolumeRecommend = brileDexData.audioInputVolumeRecommend;
        this.originalVolume = brileDexData.originalVolume;
        this.originalBgm = brileDexData.originalBgm;
        // The calibration delay fields are filled from the draft's displayRange and
        // displayRangeRecommend values.
        this.alignmentInMs = brileDexData.displayRange;
        this.alignmentRecommendInMs = brileDexData.displayRangeRecommend;

        // bgmPitch stores the effective pitch: when auto-tune is in use, the recommended shift is
        // added. For example, draft pitch 2 with recommendation -3 gives -1.
        // autoTunePitchRecommend still keeps the raw recommendation.
        this.bgmPitch = brileDexData.bgmPitch;
        if (brileDexData.isUseAutoTune()) {
            this.bgmPitch += brileDexData.autoTunePitchRecommend;
        }
        this.autoTunePitchRecommend = brileDexData.autoTunePitchRecommend;
        this.headsetState = brileDexData.headsetState;


        this.audioEffectName = SoundEffect.findById(brileDexData.audioEffect).displayName;
        SoundEffect soundEffect = SoundEffect.findById(brileDexData.audioEffect);
        // auto_sound_id receives the same display name that audioEffectName holds.
        if(soundEffect != null)
            this.auto_sound_id = soundEffect.displayName;

        this.equalizerGainEffectName = EqualizerGainEffect.findById(brileDexData.equalizerGainEffect).displayName;

        this.templateId = brileDexData.videoEffectTemplate.effectId;

        // Without a style template, or with an empty style name, the name is
        // reported as "默认".
        if (brileDexData.videoStyleTemplate == null || TextUtils.isEmpty(brileDexData.videoStyleTemplate.styleName)) {
            this.styleTemplateName = "默认";
        } else {
            this.styleTemplateName = brileDexData.videoStyleTemplate.styleName;
        }

        this.beautyName = brileDexData.beautyName;
        this.stickerId = brileDexData.stickerId;
        this.mixOrgAudio = brileDexData.mixOrgAudio;
        this.canAutoTune = brileDexData.canAutoTune;
        this.useAutoTune = brileDexData.isUseAutoTune();
        this.aecAudioTaskId = brileDexData.aecAudioTaskId;
        this.originAudioTaskId = brileDexData.originAudioTaskId;
        this.tuneAudioTaskId = brileDexData.tuneAudioTaskId;
        this.imageTaskId = brileDexData.imageTaskId;
        this.hasSpeakerAEC = brileDexData.hasSpeakerAECAudio();
        this.enableSpeakerAEC = brileDexData.enableSpeakerAEC;
        this.enableDenoise = brileDexData.enableDenoise;
        this.snr = brileDexData.snr;

        // The source is chosen in priority order. A style template with a positive styleId gives
        // "template". Otherwise a non-empty video list gives "producevideo", and a non-empty
        // lip-sync list gives "lipsynch". Anything else gives "album". For example, styleId 0 with
        // one video entity gives "producevideo". Only the album branch fills galleryIds.
        if (brileDexData.videoStyleTemplate != null && brileDexData.videoStyleTemplate.styleId > 0) {
            this.mediaSource = "template";
        } else if (!brileDexData.videoEntityList.isEmpty()) {
            this.mediaSource = "producevideo";
        } else if (!brileDexData.videoLipSyncEntityList.isEmpty()) {
            this.mediaSource = "lipsynch";
        } else {
            this.mediaSource = "album";
            // Only images with gallery info contribute; each id is followed by a comma.
            StringBuilder builder = new StringBuilder();
            for (SelectedImageInfo imageInfo : brileDexData.selectedImageInfoList) {
                if (imageInfo.galleryImageInfo != null) {
                    builder.append(imageInfo.galleryImageInfo.id).append(",");
                }
            }
            // The trailing comma is dropped, so ids 5 and 9 give "5,9". With no gallery images,
            // galleryIds keeps its "" initial value.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
                galleryIds = builder.toString();
            }
        }

        // The album list is built whatever the media source is, with one entry per selected image
        // in order. Gallery type 1 maps to live_photo and any other type to featured_photo with
        // its id. An image without gallery info becomes phone_album with id "0". Its size
        // therefore equals selectedImageInfoList's size.
        List<UploadAlbumInfo> tmpAlbum = new ArrayList<>();
        for (SelectedImageInfo imageInfo : brileDexData.selectedImageInfoList) {
            if (imageInfo.galleryImageInfo != null) {
                tmpAlbum.add(new UploadAlbumInfo(imageInfo.galleryImageInfo.type == 1 ? "live_photo" : "featured_photo", String.valueOf(imageInfo.galleryImageInfo.id)));
            } else {
                tmpAlbum.add(new UploadAlbumInfo("phone_album", "0"));
            }
        }
        this.album = tmpAlbum;

        // Using the AI song forces both flags true. Otherwise hasAiVocal reflects whether a local
        // AI song file exists, and useAiVocal is false.
        if (brileDexData.isUseAiSong()) {
            this.hasAiVocal = true;
            this.useAiVocal = true;
        } else {
            this.hasAiVocal = brileDexData.hasLocalAiSongFile;
            this.useAiVocal = false;
        }
        this.has_super_denoise = brileDexData.hasSuperDenoiseAudio();
        this.use_super_denoise = brileDexData.superDenoiseLevel;
        // Tune fields are filled only when the path is non-empty and the file exists. Otherwise
        // onlyRhythmTuneLines and asrResultList stay null, both counts stay 0 and hasAutoTune
        // stays false.
        if (!TextUtils.isEmpty(brileDexData.tuneSegmentsFile)) {
            File tuneSegmentsFile = new File(brileDexData.tuneSegmentsFile);
            if (tuneSegmentsFile.exists()) {
                try {
                    // The whole file is read as text and parsed as JSON into TuneSegments with the
                    // shared Gson instance.
                    String content = fileutil.FileUtils2.readText(tuneSegmentsFile);
                    TuneSegments tuneSegments = GsonProvider.getGson().fromJson(content, TuneSegments.class);
                    this.onlyRhythmTuneLines = new ArrayList<>();
                    for (Integer idx : brileDexData.onlyUseRhythmTuneLineSet) {
                        if (idx >= 0 && idx < tuneSegments.getTuneLines().size()) {
                            this.onlyRhythmTuneLines.add(new OnlyRhythmTuneLine(idx, tuneSegments.getTuneLines().get(idx)));
                        }
                    }
                    this.totalTuneLineCount = tuneSegments.getTuneLines().size();
                    // This counts the whole index set, including dropped indices, so it can exceed
                    // onlyRhythmTuneLines.size(). In the example above it is 2 while the list
                    // holds 1.
                    this.onlyRhythmTuneLineCount = brileDexData.onlyUseRhythmTuneLineSet.size();

                    // Set only after parsing and the rhythm-line copy succeed.
                    this.hasAutoTune = true;

                    // Only the list half of the returned pair is kept; its Double half is not read
                    // here. When the helper returns null, asrResultList stays null.
                    Pair<Double, ArrayList<AutoTuneAsrIn>> buildAsrPair = MvAutoTuneHelper.buildAsrAudioInputs(brileDexData, null);
                    if (buildAsrPair != null) {
                        this.asrResultList = buildAsrPair.second;
                    }
                    this.autoTuneLyric = MvAutoTuneHelper.getLyricText(brileDexData);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Each selected item counts as either a video or an image, so videoCount plus imageCount
        // equals mediaCount. An empty list leaves all three at 0.
        if (!CollectionUtils2.isEmpty(brileDexData.selectedImageInfoList)) {
            for (SelectedImageInfo si : brileDexData.selectedImageInfoList) {
                if (si.isVideo) {
                    videoCount++;
                } else {
                    imageCount++;
                }
            }
            mediaCount = brileDexData.selectedImageInfoList.size();
        }

        this.textColor = brileDexData.fontTextColor;
        this.textFontId = brileDexData.fontTextId;
    }

    /**
     * A rhythm-only tune line, keeping its position in the parsed tune lines together with that
     * line's start, duration and text.
     */
    public static class OnlyRhythmTuneLine implements Serializable {
        public int index;
        public int start;
        public int duration;
        public String text;

        public OnlyRhythmTuneLine(int index, TuneLine tuneLine) {
            this.index = index;
            this.start = tuneLine.getStart();
            this.duration = tuneLine.getDuration();
            this.text = tuneLine.getText();
        }
    }

    /**
     * Timing copied from one recording, plus the text of its ASR result file.
     */
    public static class AsrResult implements Serializable {
        public String data;
        public long duration;
        public int rangeStartPosition;
        public int recorderStartPosition;

        public AsrResult(RecordAudioEntity recordAudio) {
            this.duration = recordAudio.duration;
            this.rangeStartPosition = recordAudio.rangeStartPosition;
            this.recorderStartPosition = recordAudio.recorderStartPosition;
            // data stays null when the result path is empty or the file does not exist.
            if (!TextUtils.isEmpty(recordAudio.asrResultFile)) {
                File file = new File(recordAudio.asrResultFile);
                if (file.exists()) {
                    this.data = FileUtils2.readFileToString(file);
                }
            }
        }
    }


    public static final String STATE_BLUETOOTH_ON = "BLUETOOTH_ON";
    public static final String STATE_WIRED_ON = "WIRED_ON";
    public static final String STATE_OFF = "OFF";
}

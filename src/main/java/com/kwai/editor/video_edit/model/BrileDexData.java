/*
 * Holds one draft's editing state: chosen images, recorded takes, music and MIDI file paths,
 * volume and pitch values with their recommended counterparts, font settings, and the draft id and
 * status. The DraftData methods derive the draft's title from the music name, its thumbnail from
 * the first image and its duration from the recorded takes. Instances cross Parcel boundaries
 * through BrileDexData$$Parcelable, which copies every field declared here except the two
 * transient ones.
 */
package com.kwai.editor.video_edit.model;

import android.text.TextUtils;

import com.kwai.editor.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@SuppressWarnings("StringConditionalStatementCanBeIf")
@Parcel
public class BrileDexData extends DraftEntity implements DraftData {

    /**
     * Values for type. A new object starts as TYPE_MV.
     */
    public static final int TYPE_MV = 0;
    public static final int TYPE_QUICK = 1;

    /**
     * Values for mode. Any mode other than MODE_FULL makes getTotalDuration measure from start.
     */
    public static final int MODE_FULL = 0;
    public static final int MODE_HOT = 1;
    public static final int MODE_CLIP = 2;

    public String mergeFile;
    public String videoTaskId;
    public int videoHeight;
    public int videoWidth;
    public int audioEffect;

    public List<SelectedImageInfo> selectedImageInfoList = new ArrayList<>();

    public int type = TYPE_MV;
    public String drmMusicPath;
    public long drmMusicTaskId;
    public long bgmPitch;
    public int videoType;
    public long displayRange;

    public long displayRangeRecommend;
    public String followVideoId;
    public boolean canAutoTune;
    public String autoTuneFile;
    public String cryptMidMidiPath;
    public String cryptJsonMidiPath;
    public String musicPath;
    public long bgmPitchRecommend;  //! 推荐的bgm音调
    public float audioInputVolume;
    public float audioInputVolumeRecommend;
    public float bgmVolume;
    public float bgmVolumeRecommend;
    public String headsetState;
    public int mode;
    public long start = -1L;
    public long end = -1L;

    /**
     * Marked transient and not written by the parcel wrapper, so after a round trip drmLicense is
     * null and lastModifyTime is 0.
     */
    public transient String drmLicense;
    public String mFilePath;
    public String musicId; //! 音乐文件的id
    public String musicName; //! 音乐名
    public String singerName; //! 歌手名
    public String mCoverPath; //! 歌曲的图片路径
    public String lyricPath; //! 歌词文件路径
    public transient long lastModifyTime; //! 更新时间
    public String desc; //! 作品描述
    public boolean isPublic; //! 是否公开
    public int equalizerGainEffect;
    public List<RecordAudioEntity> audioEntities = new ArrayList<>();    //! 录音文件列表
    public VideoEffectTemplate videoEffectTemplate;

    //! tune audio
    public boolean useAutoTune;
    public String originAudioToken;
    public String tuneAudioToken;
    public long originAudioTaskId;
    public long tuneAudioTaskId;
    public String fontTextPath = "default";
    public String fontTextId;
    public String fontTextColor = "#ffffff";

    /**
     * Takes the latest end point (recorderStartPosition + duration) over all takes, which is 0
     * when there are no takes. Outside MODE_FULL it subtracts start and clamps at 0. For example,
     * takes ending at 6000 and 7000 with MODE_HOT and start 2000 give 5000.
     */
    @Override
    public int getTotalDuration() {
        long duration = 0;
        for (RecordAudioEntity media : audioEntities) {
            duration = Math.max(duration, media.recorderStartPosition + media.duration);
        }

        if (mode == MODE_FULL) {
            return (int) duration;
        } else {
            return Math.max(0, (int) (duration - start));
        }
    }

    /**
     * Only status 1 counts as uploading. clearUploadingState sets it to -1.
     */
    @Override
    public boolean isUploading() {
        return draftStatus == 1;
    }

    @Override
    public String getDraftId() {
        return draftId;
    }

    @Override
    public String getTitle() {
        return musicName;
    }

    /**
     * Uses the first selected item's localPath. A null or empty list falls back to the default
     * cover.
     */
    @Override
    public String getThumbnail() {
        if (selectedImageInfoList != null && selectedImageInfoList.size() > 0) {
            return selectedImageInfoList.get(0).localPath;
        }
        return AppConfig.DefaultCoverPaths.getDefaultCoverPath();
    }

    @Override
    public long lastModifyTime() {
        return lastModifyTime;
    }

    public void clearUploadingState() {
        setDraftStatus(-1);
    }

    /**
     * Needs canAutoTune plus at least one of the two MIDI paths being non-empty and pointing at an
     * existing file. The file check runs on every call, so deleting the file turns the result
     * false.
     */
    public boolean canTune() {
        return canAutoTune && ((!TextUtils.isEmpty(cryptMidMidiPath) && new File(cryptMidMidiPath).exists()) || (!TextUtils.isEmpty(cryptJsonMidiPath) && new File(cryptJsonMidiPath).exists()));
    }
}

/*
 * Holds the shared state of one karaoke recording session: the song and its duet groups, full and
 * clipped lyrics, midi data, the selected range, playback and recording positions, the recorded
 * audio and video segments, and the audio engine handle. init reads the launching intent, works
 * out the total duration and the selection range, and loads midi and lyrics. After that, setters
 * change state and pass changes on to the controller (status, prepare status, selection range), to
 * the engine (background music, speaker balance, switch type), or to the two listener sets.
 * Recording callbacks add finished segments on the UI thread, back() trims or drops segments when
 * rewinding, and clearAllRecordAudios deletes their files. mStannis and mController are used
 * without null checks, so they must be assigned before the music, switch-type, status or selection
 * methods run.
 */
package com.kwai.sun.hisense.ui.record.ktv;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.StringRes;

import com.zalmevik.component.ui.record.ktv.SingStatus;
import com.zalmevik.component.ui.record.ktv.score.SelectionRange;
import com.zalmevik.framework.common.model.editor.video_edit.model.PitchRangeDetectResult;
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity;
import com.zalmevik.framework.common.model.editor.video_edit.model.SingPitchInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.SingScoreInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.VideoEntity;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState;
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.kwai.hisense.features.record.common.view.lyric.KtvDuetLyricView;
import com.kwai.hisense.features.record.module.duet.prepare.model.DuetExtraInfo;
import com.kwai.hisense.features.record.utils.ProduceInfoManager;
import com.kwai.incubation.audioengine.audiosoundmix.AutoMixParams;
import com.kwai.incubation.audioengine.audiosoundmix.AutoMixStrategyGenerator;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.KtvRecordActivity;
import com.kwai.sun.hisense.ui.record.ktv.controller.KtvRecordController;
import com.kwai.sun.hisense.ui.record.ktv.score.helper.OfflineDuetHelper;
import com.kwai.sun.hisense.ui.record.model.Lyrics;
import com.kwai.video.stannis.Stannis;

import app.music2.StannisUtil;

import app.logging2.Logger2;

import app.prefs2.AppPreferences;

import app.analytics.KanasReporter;

import analytics.events.RecordTrackingEvents;

import app.task3.Task2;

import app.util6.AppContextHolder;

import app.util6.CollectionUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import app.music3.MusicCacheFiles;

import app.bridge6.FeatureFlags;

import app.switchconfig.SwitchConfigManagerImpl;

import app.util8.ThreadUtils2;

import service.ServiceLocator;

import app.progress.FileUtil2;

import app.ktv.progress.PlayProgressNotifier;

/**
 * Serializable, so transient fields (activity, engine, controller, listener sets, segment lists,
 * lyrics, positions) are not written out; after deserialization they hold null or zero, because a
 * Serializable class's own field initializers do not run then. Both lyric line-updater callbacks
 * store the line in mCurrentLine.
 */
public class KtvRecordContext implements Serializable, KtvLyricView.LineUpdater, KtvDuetLyricView.DuetLineUpdater {
    public String mProduceTaskId;
    /**
     * Start and duration in milliseconds (init builds HOT as begin and end minus begin); it stays
     * (0, 0) until init or setSelectionRange replaces it.
     */
    public SelectionRange mRange = new SelectionRange(0, 0);
    /**
     * Read from the intent in init and passed to the OfflineDuetHelper checks that pick the duet
     * and joiner branches.
     */
    public int duetMode = 0;
    public int solmelixChoice;
    public MusicInfo mMusicInfo;
    public ArrayList<MusicInfo.DuetGroup> mDuetGroups;
    /**
     * 歌词与midi
     */
    transient public Lyrics mFullLyrics;
    transient public Lyrics mClipLyrics;
    transient public Lyrics.Line mCurrentLine;
    public DuetExtraInfo mDuetExtraInfo;
    /**
     * Null when loading from the music info fails; canTestTune then returns false.
     */
    public MusicCacheFiles.MidiData2 mMidiInfo;
    /**
     * 选择模式
     */
    public volatile SelectionMode mSelection = SelectionMode.FULL;
    /**
     * 录制伴奏对应bgm的总时间
     */
    public int mTotalDuration;
    public int mBgmPitch;
    public int mBgmRecommend = -99;
    public String recordThemeId = "";
    public String recordStyleId = "";
    /**
     * Read once when the instance is built; setBgmPlaying uses it to choose the speaker stereo
     * balance when no headset is connected.
     */
    public int speakerStereoOutputVolumeTypeEpx = SwitchConfigManagerImpl.getInstance()
            .getInt("speakerStereoOutputVolumeTypeExp", 0);
    public KtvStatus mKtvStatus = KtvStatus.SING;
    public boolean isGotoEditActivity = false;
    public AutoMixStrategyGenerator mAutoMixStrategyGenerator = new AutoMixStrategyGenerator();
    public ArrayList<String> mLicences = new ArrayList<>();
    public ArrayList<String> mMusicPath = new ArrayList<>();
    /**
     * 是否使用美颜
     */
    public boolean useBeauty;
    /**
     * Reset to 0, together with lastPlayDuration, whenever the playing state changes or the music
     * is seeked.
     */
    public long lastPlayTime = 0;
    public long lastPlayDuration = 0;
    public String mFollowId;
    /**
     * Lead-in base for getOffsetStart and the origin of mAccRecordingTs outside FULL mode;
     * notifyRangeChanged moves it in HOT mode.
     */
    public long mClipStart;
    public long mClipEnd;
    public AutoMixParams mAutoMixParams;
    public PitchRangeDetectResult pitchRangeDetectResult;
    public long mChainsEnd;
    public List<SingPitchInfo> mRecordPitchInfo = new ArrayList<>();
    public List<SingScoreInfo> mRecordScoreInfo = new ArrayList<>();
    public Map<Integer, RecordAudioEntity.HisenseKaraokeScore> karaokeScore;
    /**
     * Stored negated by setDisplayRange and reset to 0 by clearAllRecordAudios.
     */
    public transient long displayRange;
    public HashMap<Long, Integer> mRecordsEnergy = new HashMap<>();
    public transient long mAsrOffsetPosition;
    /**
     * 段落信息 {@link KtvRecordContext#setSegmentPosition(int, String)}
     */
    public transient int mSegmentPosition;
    public transient Stannis mStannis;
    public transient KtvRecordController mController;
    public transient Activity mActivity = null;

    /**
     * HashSets, so a listener added twice is called once and the call order is not fixed;
     * recordComplete, recordErr and updateRecordingProgress iterate this set on the UI thread.
     */
    public transient Set<KtvAccRecordProgressListener> mAccRecordListener = new HashSet<>();
    public transient Set<KtvPlayProgressListener> mPlayListeners = new HashSet<>();

    /**
     * Must be assigned before recordVideoComplete runs, since that method counts it down without a
     * null check.
     */
    public transient CountDownLatch mCountDownLatch;

    /**
     * Index-paired with mRecordVideos: back() treats video i as belonging to audio i.
     */
    public transient List<RecordAudioEntity> mRecordAudios = new ArrayList<>();

    public transient List<VideoEntity> mRecordVideos = new ArrayList<>();
    /**
     * 当前状态格式：OFF  BLUETOOTH_ON WIRED_ON
     */
    public String mHeadsetState;

    /**
     * Volatile, so a write on one thread is seen by readers on other threads.
     */
    public volatile PrepareStatus mPrepareStatus = PrepareStatus.INIT;
    public volatile SingStatus mSingStatus = SingStatus.UNSTART;

    public int sourceVocalOffset = -1;
    /**
     * Default 2 matches the fallback branch of setSwitchType, which also forces 2 in duet joiner
     * mode.
     */
    public int mTempVarSwitchType = 2;
    public transient boolean mIsBgmPlaying;
    public transient boolean mDragging;
    public transient boolean mIsTicking;
    public transient boolean mResumeInPrelude;
    /**
     * Recording progress in ms, counted from the clip start outside FULL mode; written by
     * updateRecordingProgress.
     */
    public long mAccRecordingTs;
    public transient int mPreludeTime;
    /**
     * Written by setPlayPosition and narrowed to int when passed to listeners.
     */
    public transient long mPlayPosition;
    public transient int mPausePosition;
    // 统计卡顿的次数和时长
    public long totalBlockCount;
    public long totalBlockDuration;
    /**
     * Snapshot of the engine configuration taken in init; stopBgm compares it with the current one
     * to choose its reporting path.
     */
    public Task2 mStannisConfig;

    public KtvRecordContext() {
    }

    /**
     * Must run before the other methods, with an activity whose intent carries the record extras.
     * It reads the ids and duet settings, loads midi (reporting a failure only when a midi suffix
     * exists), and then sets the total duration and range for the chosen mode. For example, HOT
     * with hot begin 30000 and hot end 75000 gives range (30000, 45000). Finally it loads the
     * lyrics and takes the engine configuration snapshot.
     */
    public void init(Activity activity, MusicInfo musicInfo, ArrayList<MusicInfo.DuetGroup> duetGroups,
                     KtvRecordController controller, KtvStatus ktvStatus) {
        // When a patched implementation takes this call, applyVoid returns true and the body is
        // skipped; most methods below start with the same gate, and value-returning ones return
        // the patch result whenever it is not PatchProxyResult.class.
        if (PatchProxy.isSupport(KtvRecordContext.class) && PatchProxy.applyVoid(new Object[]{activity, musicInfo,
                duetGroups, controller, ktvStatus}, this, KtvRecordContext.class, "1")) {
            return;
        }
        this.mActivity = activity;
        this.mMusicInfo = musicInfo;
        this.mDuetGroups = duetGroups;
        Intent intent = activity.getIntent();
        mProduceTaskId = intent.getStringExtra("produceTaskId");
        duetMode = intent.getIntExtra("extra_duet_model", 0);
        solmelixChoice = intent.getIntExtra("extra_duet_solmelix_choice", 0);
        recordThemeId = intent.getStringExtra("extra_record_theme_id");
        recordStyleId = intent.getStringExtra("extra_record_style_id");
        mDuetExtraInfo = (DuetExtraInfo) intent.getSerializableExtra("extra_duet_extra_info");
        mMidiInfo = MusicCacheFiles.loadMidiFromInfo(mMusicInfo);
        if (mMidiInfo == null) {
            String midiType = MusicCacheFiles.getMidiSuffix(mMusicInfo);
            if (!TextUtils.isEmpty(midiType)) {
                reportMidiLoadFailed(midiType);
            }
        }
        this.mController = controller;
        this.mKtvStatus = ktvStatus;
        if (mMusicInfo != null) {
            // In joiner mode the music's own duration is skipped; mTotalDuration is set later in
            // the clip branch.
            if (mMusicInfo.hashMusicUrl(OfflineDuetHelper.INSTANCE.isDuetJoinerMode(duetMode))) {
                if (!OfflineDuetHelper.INSTANCE.isDuetJoinerMode(duetMode)) {
                    mTotalDuration = (int) KtvRecordUtils.getMusicDuration(musicInfo);
                }
                mSelection = (SelectionMode) intent.getSerializableExtra("musicMode");
                if (mSelection == KtvRecordContext.SelectionMode.FULL) {
                    mRange = new SelectionRange(0, mTotalDuration);
                } else if (mSelection == KtvRecordContext.SelectionMode.HOT) {
                    if (OfflineDuetHelper.INSTANCE.isDuetModel(duetMode)) {
                        mRange = new SelectionRange(mMusicInfo.getDuetHotBegin(),
                                mMusicInfo.getDuetHotEnd() - mMusicInfo.getDuetHotBegin());
                    } else {
                        mRange = new SelectionRange(mMusicInfo.getHotBegin(),
                                mMusicInfo.getHotEnd() - mMusicInfo.getHotBegin());
                    }
                } else {
                    // Modes other than FULL and HOT (FREE, CHAINS) take the clip from the extras:
                    // start 12000 and length 20000 give range (12000, 20000).
                    long clipStart = intent.getLongExtra("musicClippedStart", 0);
                    long clipDuration = intent.getLongExtra("musicClippedLength", 0);
                    mRange = new SelectionRange((int) clipStart, (int) clipDuration);
                    mChainsEnd = intent.getLongExtra("musicChainsEnd", 0);
                    if (OfflineDuetHelper.INSTANCE.isDuetJoinerMode(duetMode)) {
                        // Joiner total duration defaults to the clip end (12000 + 20000 = 32000 in
                        // the example above) and is replaced by the fill file's player duration
                        // only when that duration is positive.
                        long defaultDuration = mRange.start + mRange.duration;
                        String duetFeedFillPath = musicInfo != null ? musicInfo.getDuetFeedFillPath() : "";
                        if (!TextUtils.isEmpty(duetFeedFillPath)) {
                            long tempDuration = KtvRecordUtils.getDurationByPlayer(duetFeedFillPath);
                            if (tempDuration > 0) {
                                defaultDuration = tempDuration;
                            }
                        }
                        mTotalDuration = (int) defaultDuration;
                    }
                }
            }

            if (KtvRecordUtils.hasLyric(mMusicInfo)) {
                Logger2.ImLogger.warn(KtvRecordContext.sTAG, "init mRange start=" + mRange.start + " duration=" + mTotalDuration);
                // Both fields point at the same Lyrics object until notifyRangeChanged assigns a
                // clipped copy to mClipLyrics.
                mClipLyrics = mFullLyrics = KtvRecordUtils.loadFullLyrics(mMusicInfo);
            }
            Logger2.ImLogger.warn(sTAG, "init this=" + toString());
        }
        mStannisConfig = StannisUtil.instance;
    }

    /**
     * Lead-in before the clip, capped at 1000 ms and 0 in FULL mode: mClipStart 600 gives 600, and
     * 15000 gives 1000.
     */
    public long getOffsetStart() {
        Object result = PatchProxy.apply(null, this, KtvRecordContext.class, "19");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        if (mSelection == SelectionMode.FULL) {
            return 0;
        }
        return Math.min(mClipStart, 1000);
    }

    /**
     * Tail after the clip, capped at 2000 ms and 0 in FULL mode: total 180000 with clip end 179000
     * gives 1000, and clip end 60000 gives 2000.
     */
    public long getOffsetEnd() {
        Object result = PatchProxy.apply(null, this, KtvRecordContext.class, "20");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        if (mSelection == SelectionMode.FULL) {
            return 0;
        }
        return Math.min(mTotalDuration - mClipEnd, 2000);
    }

    /**
     * Filled during recording and emptied by clearAllRecordAudios; getAutoMixFeature returns this
     * same list object.
     */
    public transient List<Pair<Integer, Integer>> mAutoMixFeatureList = new ArrayList<>();

    public void addAutoMixFeature(Pair<Integer, Integer> pair) {
        if (PatchProxy.applyVoidOneRefs(pair, this, KtvRecordContext.class, "27")) {
            return;
        }
        mAutoMixFeatureList.add(pair);
    }

    public List<Pair<Integer, Integer>> getAutoMixFeature() {
        return mAutoMixFeatureList;
    }

    public int getSwitchType() {
        return mTempVarSwitchType;
    }

    /**
     * Maps the type to engine settings: 1 selects bgm index (0, 0) with auto guidance off, 3
     * selects (1, 1) with guidance on, and any other value selects (1, 1) with guidance off. In
     * duet joiner mode the type is forced to 2 before it is stored, so the stored value may differ
     * from the argument.
     */
    public void setSwitchType(int type) {
        if (PatchProxy.isSupport(KtvRecordContext.class)
                && PatchProxy.applyVoidOneRefs(type, this, KtvRecordContext.class, "15")) {
            return;
        }
        Logger2.ImLogger.warn(sTAG, "setSwitchType switchType=" + type);
        if (OfflineDuetHelper.INSTANCE.isDuetJoinerMode(duetMode)) {
            type = 2;
        }
        mTempVarSwitchType = type;
        if (type == 1) {
            mStannis.updateBgmIndex(0, 0);
            mStannis.setEnableAutoGuidance(false);
        } else if (type == 3) {
            mStannis.updateBgmIndex(1, 1);
            mStannis.setEnableAutoGuidance(true);
        } else {
            mStannis.updateBgmIndex(1, 1);
            mStannis.setEnableAutoGuidance(false);
        }
    }

    /**
     * Rewinds the recorded segments to backPosition. It walks from the newest segment, collecting
     * every segment that starts at or after backPosition, together with the video at the same
     * index. It stops at the first segment that starts earlier; if that segment reaches
     * backPosition, its duration becomes backPosition minus its recorder start. For example, with
     * segments starting at 0 and 10000 (8000 long), back(14000) trims the second, while back(5000)
     * drops the second and trims the first.
     */
    public void back(long backPosition) {
        if (PatchProxy.isSupport(KtvRecordContext.class) && PatchProxy.applyVoidOneRefs(backPosition, this, KtvRecordContext.class, "38")) {
            return;
        }

        Logger2.ImLogger.warn(sTAG, "back position=" + backPosition + " size =" + ((mRecordAudios == null || mRecordAudios.isEmpty()) ? " 0" : mRecordAudios.size()));
        List<RecordAudioEntity> listN = new ArrayList<>();
        List<VideoEntity> listV = new ArrayList<>();
        for (int i = mRecordAudios.size() - 1; i >= 0; --i) {
            RecordAudioEntity audio = mRecordAudios.get(i);
            VideoEntity videoEntity = null;
            // There may be fewer videos than audios, so a missing video is skipped instead of read
            // out of bounds.
            if (i < mRecordVideos.size()) {
                videoEntity = mRecordVideos.get(i);
            }
            if (audio.rangeStartPosition >= backPosition) {
                listN.add(audio);
                if (videoEntity != null) listV.add(videoEntity);
                continue;
            }
            if (audio.rangeStartPosition < backPosition && audio.rangeStartPosition + audio.duration >= backPosition) {
                long newDuration = backPosition - audio.recorderStartPosition;
                // A non-positive result is only logged, and the value is still stored.
                if (newDuration <= 0) {
                    Logger2.ImLogger.error(sTAG, "back: negative newDuration detected! backPosition=" + backPosition
                            + " rangeStart=" + audio.rangeStartPosition
                            + " recorderStart=" + audio.recorderStartPosition
                            + " oldDuration=" + audio.duration
                            + " newDuration=" + newDuration);
                }
                audio.duration = newDuration;
            }
            break;
        }
        // Removal happens after the loop so the indexed walk is not disturbed while it runs.
        if (!listN.isEmpty()) {
            mRecordAudios.removeAll(listN);
            mRecordVideos.removeAll(listV);
        }
    }

    public boolean isMv() {
        return mKtvStatus == KtvStatus.MV;
    }

    public boolean isUseScoreDetail() {
        Object result = PatchProxy.apply(null, this, KtvRecordContext.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // False when no controller is attached.
        return mController != null && mController.isUseScoreDetail();
    }

    /**
     * 是否能测试调音
     */
    public boolean canTestTune() {
        // Needs loaded midi that also carries data.
        return mMidiInfo != null && mMidiInfo.data != null;
    }

    public boolean isBgmPlaying() {
        return mIsBgmPlaying;
    }

    /**
     * Also sets the speaker balance. When playing with no headset, config values 1, 3 and 4 send
     * full volume to the first channel and 0 to the second, value 2 does the reverse, and any
     * other value leaves the volume unchanged. In every other case both channels go to 1.0. The
     * headset state is read live here, not from mHeadsetState. The record activity, if that is the
     * host, is told of the change.
     */
    public void setBgmPlaying(boolean bgmPlaying) {
        if (PatchProxy.isSupport(KtvRecordContext.class) && PatchProxy.applyVoidOneRefs(bgmPlaying, this, KtvRecordContext.class, "4")) {
            return;
        }

        mIsBgmPlaying = bgmPlaying;
        lastPlayTime = 0;
        lastPlayDuration = 0;
        if (bgmPlaying && TextUtils.equals(readHeadsetState(), "OFF")) {
            switch (speakerStereoOutputVolumeTypeEpx) {
                case 1:
                case 3:
                case 4:
                    mStannis.setSpeakerStereoOutputVolume(1.0f, 0);
                    break;
                case 2:
                    mStannis.setSpeakerStereoOutputVolume(0, 1);
                    break;
                default:
                    break;
            }
        } else {
            mStannis.setSpeakerStereoOutputVolume(1.0f, 1.0f);
        }
        if (mActivity instanceof KtvRecordActivity) {
            ((KtvRecordActivity) mActivity).onBgmPlayStateChanged(bgmPlaying);
        }
    }

    /**
     * 跳转到bgm指定时间
     */
    public void seekBgmTs(long ts) {
        // The timestamp is narrowed to int for the engine, and the play-time counters are reset
        // first.
        if (PatchProxy.isSupport(KtvRecordContext.class) && PatchProxy.applyVoidOneRefs(ts, this, KtvRecordContext.class, "3")) {
            return;
        }
        Logger2.ImLogger.warn(sTAG, "seekBgmTs ts=" + ts);
        lastPlayTime = 0;
        lastPlayDuration = 0;
        mStannis.seekBgm((int) ts);
    }

    public void setSegmentPosition(int position, String from) {
        if (PatchProxy.isSupport(KtvRecordContext.class) && PatchProxy.applyVoidTwoRefs(position, from, this, KtvRecordContext.class, "10")) {
            return;
        }

        Logger2.ImLogger.warn(sTAG, "setSegmentPosition position=" + position + " from=" + from);
        mSegmentPosition = position;
    }

    /**
     * Order matters: the range and segment start are stored before the controller is told, so the
     * controller reads the new values; mController must not be null.
     */
    public void setSelectionRange(SelectionRange rang) {
        if (PatchProxy.applyVoidOneRefs(rang, this, KtvRecordContext.class, "11")) {
            return;
        }

        Logger2.ImLogger.warn(sTAG, "setSelectionRange " + rang);
        mRange = rang;
        setSegmentPosition(rang.start, "setSelectionRange");
        mController.changeSelectionRange();
    }

    public void setSingStatus(SingStatus singStatus, String from) {
        if (PatchProxy.applyVoidTwoRefs(singStatus, from, this, KtvRecordContext.class, "12")) {
            return;
        }
        setSingStatus(singStatus, true, from);
    }

    /**
     * Ignored once the activity is finishing. Setting the same status again does nothing, and
     * notify false changes the field without telling the controller.
     */
    public void setSingStatus(SingStatus singStatus, boolean notify, String from) {
        if (PatchProxy.isSupport(KtvRecordContext.class)
                && PatchProxy.applyVoidThreeRefs(singStatus, notify, from, this, KtvRecordContext.class, "13")) {
            return;
        }

        if (isFinished()) {
            return;
        }
        if (mSingStatus != singStatus) {
            Logger2.ImLogger.warn(sTAG, "setSingStatus " + singStatus + " from=" + from + " notify=" + notify);
            mSingStatus = singStatus;
            if (notify) {
                mController.changeStatus(singStatus);
            }
        }
    }

    public final boolean isFinished() {
        Object result = PatchProxy.apply(null, this, KtvRecordContext.class, "23");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // Used by the setters and the posted UI callbacks to drop work that arrives after the
        // activity is going away.
        return mActivity == null || mActivity.isFinishing();
    }

    /**
     * Unlike setSingStatus, this notifies the controller even when the status is unchanged.
     */
    public void setPrepareStatus(PrepareStatus preparing) {
        if (PatchProxy.applyVoidOneRefs(preparing, this, KtvRecordContext.class, "14")) {
            return;
        }

        if (isFinished()) {
            return;
        }
        Logger2.ImLogger.warn(sTAG, "setPrepareStatus " + preparing);
        mPrepareStatus = preparing;
        mController.changePrepareStatus(preparing);
    }

    /**
     * 视频录制完成
     */
    public void recordVideoComplete(String videoPath, long duration) {
        // The latch countdown lets a thread waiting for the video file continue; mCountDownLatch
        // must already exist.
        if (PatchProxy.isSupport(KtvRecordContext.class)
                && PatchProxy.applyVoidTwoRefs(videoPath, duration, this, KtvRecordContext.class, "34")) {
            return;
        }
        mRecordVideos.add(new VideoEntity(videoPath, duration));
        mCountDownLatch.countDown();
    }

    public void recordStart(String videoPath, String videoCover) {
        // The recording starts at the current segment position and the play position, narrowed to
        // int.
        if (PatchProxy.applyVoidTwoRefs(videoPath, videoCover, this, KtvRecordContext.class, "29")) {
            return;
        }
        AudioRecordManager.getInstance().startRecord(videoPath, videoCover, this.mSegmentPosition, (int) this.mPlayPosition);
    }

    public void recordStart(String audioFile) {
        if (PatchProxy.applyVoidOneRefs(audioFile, this, KtvRecordContext.class, "28")) {
            return;
        }

        AudioRecordManager.getInstance().startRecord(audioFile, this.mSegmentPosition, (int) this.mPlayPosition);
    }

    /**
     * 伴奏录制完成
     */
    public void recordComplete(String recordPcm, long duration) {
        // The manager builds the segment on the calling thread. Adding it and notifying listeners
        // is posted to the UI thread and skipped if the activity is finishing by then; a null
        // entity adds nothing.
        if (PatchProxy.isSupport(KtvRecordContext.class)
                && PatchProxy.applyVoidTwoRefs(recordPcm, duration, this, KtvRecordContext.class, "33")) {
            return;
        }

        RecordAudioEntity entity = AudioRecordManager.getInstance().finishRecord(recordPcm, duration);
        if (entity != null) {
            ThreadUtils2.runOnUiThread(() -> {
                if (isFinished()) {
                    return;
                }
                mRecordAudios.add(entity);
                new StringBuilder().append("recordComplete ts=").append(recordPcm).append(" 总的duration=").append(duration);
                for (KtvAccRecordProgressListener l : mAccRecordListener) {
                    l.onRecordOnCompleted(recordPcm, duration);
                }
            });
        }
    }

    public void recordErr(long errCode, String filePath) {
        // The manager is told of the error on the calling thread; listeners are notified later on
        // the UI thread, unless the activity is finishing.
        if (PatchProxy.isSupport(KtvRecordContext.class)
                && PatchProxy.applyVoidTwoRefs(errCode, filePath, this, KtvRecordContext.class, "35")) {
            return;
        }
        AudioRecordManager.getInstance().onError(filePath);
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                if (isFinished()) {
                    return;
                }
                for (KtvAccRecordProgressListener l : mAccRecordListener) {
                    l.onRecordErr(errCode, filePath);
                }
            }
        });
    }

    /**
     * Every listener first gets onPlayToImmediately; only when immediately is true does each one
     * also get onPlayToOnUiThread.
     */
    @MainThread
    public void setPlayPosition(int ts, boolean immediately) {
        if (PatchProxy.isSupport(KtvRecordContext.class)
                && PatchProxy.applyVoidTwoRefs(ts, immediately, this, KtvRecordContext.class, "24")) {
            return;
        }

        mPlayPosition = ts;
        new StringBuilder().append("setPlayPosition mPlayPosition=").append(mPlayPosition);
        for (KtvPlayProgressListener listener : mPlayListeners) {
            listener.onPlayToImmediately((int) mPlayPosition);
        }
        if (immediately) {
            for (KtvPlayProgressListener listener : mPlayListeners) {
                listener.onPlayToOnUiThread((int) mPlayPosition);
            }
        }
    }

    public void setDragging(boolean dragging) {
        if (PatchProxy.isSupport(KtvRecordContext.class) && PatchProxy.applyVoidOneRefs(dragging, this, KtvRecordContext.class, "21")) {
            return;
        }

        mDragging = dragging;
        new StringBuilder().append("setDragging ").append(dragging);
    }

    public boolean isDragging() {
        return mDragging;
    }

    public void setPreludeTime(int preludeTime) {
        if (PatchProxy.isSupport(KtvRecordContext.class) && PatchProxy.applyVoidOneRefs(preludeTime, this, KtvRecordContext.class, "22")) {
            return;
        }

        mPreludeTime = preludeTime;
        new StringBuilder().append("setPreludeTime ").append(preludeTime);
    }

    public void stopBgm() {
        // If the engine configuration is unchanged since init, this reads block and play times,
        // sets the "opensl_blocked" preference when shared mode played more than 10 s with a block
        // ratio above scale / 1000, stops the engine, and reports the stat. For example, scale 5,
        // 20000 ms played and 120 blocks gives 0.006 > 0.005. Otherwise it only reports the block
        // counters under "ktv_record_exit". In both cases the playing flag is cleared.
        if (PatchProxy.applyVoid(null, this, KtvRecordContext.class, "8")) {
            return;
        }

        if (!StannisUtil.isInstanceChanged(mStannisConfig)) {
            int blockTimes = Stannis.getInstance().getPlayBlockTimes();
            int playedTimes = Stannis.getInstance().getPlayedTimeByMs();
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("blockTimes:" + blockTimes + " playedTimes:" + playedTimes);
            }
            float scale = ServiceLocator.getService(FeatureFlags.class).getScale();
            // playedTimes must exceed 10000 before dividing, so a short or zero play time never
            // reaches the ratio.
            if (ServiceLocator.getService(FeatureFlags.class).isShared() && playedTimes > 10 * 1000 && ((float) blockTimes) / playedTimes > scale / 1000f) {
                AppPreferences.getInstance().putBoolean("opensl_blocked", true);
            }
            mStannis.stopBgm();

            HashMap<String, String> statMap = new HashMap<>();
            statMap.put("scene", "ktv_record");
            statMap.put("block_times", String.valueOf(blockTimes));
            statMap.put("player_times", String.valueOf(playedTimes));
            statMap.put("max_block_times", String.valueOf(scale));
            statMap.put("pitch", String.valueOf(mBgmPitch));
            statMap.put("playing_block_count", String.valueOf(totalBlockCount));
            statMap.put("playing_block_total_duration", String.valueOf(totalBlockDuration));
            statMap.put("is_opensl", ServiceLocator.getService(FeatureFlags.class).isShared() ? "1" : "0");
            KanasReporter.reportCustomStatWithMap("PLAY_BGM_BLOCK", statMap, false);
        } else {
            reportBgmBlock("ktv_record_exit");
        }
        setBgmPlaying(false);
    }

    /**
     * Report the bgm block count and total duration
     */
    public void reportBgmBlock(String scene) {
        // Counters are reset only after a successful report; an exception is ignored, and the
        // counters keep their values if it is thrown before the reset.
        if (PatchProxy.applyVoidOneRefs(scene, this, KtvRecordContext.class, "9")) {
            return;
        }
        try {
            HashMap<String, String> statMap = new HashMap<>();
            statMap.put("scene", scene);
            statMap.put("pitch", String.valueOf(mBgmPitch));
            statMap.put("playing_block_count", String.valueOf(totalBlockCount));
            statMap.put("playing_block_total_duration", String.valueOf(totalBlockDuration));
            statMap.put("is_opensl", ServiceLocator.getService(FeatureFlags.class).isShared() ? "1" : "0");
            KanasReporter.reportCustomStatWithMap("PLAY_BGM_BLOCK", statMap, false);
            totalBlockCount = 0;
            totalBlockDuration = 0;
        } catch (Exception e) {
        }
    }

    public void pauseBgm() {
        // The engine pauses first, then the flag is cleared, which also resets the speaker balance
        // to both channels at 1.0.
        if (PatchProxy.applyVoid(null, this, KtvRecordContext.class, "7")) {
            return;
        }
        mStannis.pauseBgm();
        setBgmPlaying(false);
    }

    public void resumeBgm(String from) {
        // The engine resumes first, then setBgmPlaying(true) applies the no-headset speaker
        // balance if needed.
        if (PatchProxy.applyVoidOneRefs(from, this, KtvRecordContext.class, "5")) {
            return;
        }

        Logger2.ImLogger.warn(sTAG, "resumeBgm from=" + from);
        mStannis.resumeBgm();
        setBgmPlaying(true);
    }

    public boolean isAudioRecordCompleted() {
        // True whenever the recording manager reports that it is not recording, including before
        // any recording has started.
        Object result = PatchProxy.apply(null, this, KtvRecordContext.class, "30");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return !AudioRecordManager.getInstance().isRecording();
    }


    public SelectionRange getSelectRange() {
        return mRange;
    }

    public List<RecordAudioEntity> getRecordAudioInfo() {
        // Returns the live list; callers that change it change this session's segments.
        return mRecordAudios;
    }

    public List<VideoEntity> getRecordVideoInfo() {
        return mRecordVideos;
    }

    public long getPlayPosition() {
        return mPlayPosition;
    }

    public int getPreludeTime() {
        return mPreludeTime;
    }

    /**
     * 删除用户在录制跟唱时生成的文件
     */
    public void clearAllRecordAudios() {
        // Files must be deleted before the lists are cleared, since deletion walks those lists;
        // the progress fields and play position then go back to 0.
        if (PatchProxy.applyVoid(null, this, KtvRecordContext.class, "36")) {
            return;
        }
        //清理audio 和video 文件
        deleteAllRecordAudiosFromSD();
        mRecordAudios.clear();
        mRecordVideos.clear();
        mAutoMixFeatureList.clear();
        mAccRecordingTs = 0;
        displayRange = 0;
        mPlayPosition = 0;
        Logger2.ImLogger.warn(sTAG, "clearAllRecordAudios mPlayPosition=" + mPlayPosition);
    }

    public final void deleteAllRecordAudiosFromSD() {
        // Deletes each segment's processed file and its capture file, then each video file.
        if (PatchProxy.applyVoid(null, this, KtvRecordContext.class, "37")) {
            return;
        }

        Logger2.ImLogger.warn(sTAG, "deleteAllRecordAudiosFromSD");
        for (RecordAudioEntity audio : mRecordAudios) {
            FileUtil2.deleteFile(audio.filePath);
            FileUtil2.deleteFile(audio.captureFilePath);
        }
        for (VideoEntity video : mRecordVideos) {
            FileUtil2.deleteFile(video.getVideoPath());
        }
    }

    public long findLastSingLyricEndTime() {
        // Clamps the play position to the range end, then finds lines i and i+1 with start(i) <
        // position <= start(i+1), and returns the end of line i+1. With lines starting at 1000,
        // 4000 and 7000, position 5000 returns 7000 plus that line's duration. A single line
        // returns its own end; a position at or before the first start, or past the last start, or
        // missing lyrics returns 0.
        Object result = PatchProxy.apply(null, this, KtvRecordContext.class, "26");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }

        if (mFullLyrics != null && mFullLyrics.mLines != null) {
            long clipEndPosition = mPlayPosition;
            if (clipEndPosition > mRange.getEnd()) {
                clipEndPosition = mRange.getEnd();
            }
            if (mFullLyrics.mLines.size() == 1) {
                return mFullLyrics.mLines.get(0).mStart + mFullLyrics.mLines.get(0).mDuration;
            }
            for (int i = 0; i < mFullLyrics.mLines.size() - 1; i++) {
                Lyrics.Line item1 = mFullLyrics.mLines.get(i);
                Lyrics.Line item2 = mFullLyrics.mLines.get(i + 1);
                boolean inLyric = clipEndPosition > item1.mStart && clipEndPosition <= item2.mStart;
                if (inLyric) {
                    return item2.mStart + item2.mDuration;
                }
            }
        }
        return 0L;
    }

    public long getRecordMaxDuration() {
        // The full song length in FULL mode; otherwise the range duration plus the tail offset,
        // for example 45000 + 2000 = 47000.
        Object result = PatchProxy.apply(null, this, KtvRecordContext.class, "25");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }

        return mSelection == KtvRecordContext.SelectionMode.FULL ? mTotalDuration : mRange.duration + getOffsetEnd();
    }

    public void updateRecordingProgress() {
        if (PatchProxy.applyVoid(null, this, KtvRecordContext.class, "31")) {
            return;
        }

        updateRecordingProgress(true);
    }

    public void updateRecordingProgress(boolean postToUi) {
        // Does nothing before the segment start. Outside FULL mode the progress is counted from
        // the clip start: play 42000 with clip start 30000 gives 12000. With postToUi false only
        // the field is updated, and the posted task reads the field when it runs, not when it is
        // posted.
        if (PatchProxy.isSupport(KtvRecordContext.class) && PatchProxy.applyVoidOneRefs(postToUi, this, KtvRecordContext.class, "32")) {
            return;
        }

        if (mPlayPosition < mSegmentPosition) {
            return;
        }
        mAccRecordingTs = (mSelection == KtvRecordContext.SelectionMode.FULL ? mPlayPosition : mPlayPosition - mClipStart);
        if (postToUi) {
            ThreadUtils2.runOnUiThread(() -> {
                if (isFinished()) {
                    return;
                }
                for (KtvAccRecordProgressListener l : mAccRecordListener) {
                    l.onRecordProgressOnUiThread((int) mAccRecordingTs);
                }
            });
        }
    }

    @Override
    public void updateCurrentLine(Lyrics.Line line) {
        this.mCurrentLine = line;
    }

    public void updateHeadphoneState() {
        // Once the cached state is "OFF" it is never refreshed here; only resetHeadphoneState
        // (back to null) allows a new read.
        if (PatchProxy.applyVoid(null, this, KtvRecordContext.class, "16")) {
            return;
        }
        if (TextUtils.equals(mHeadsetState, "OFF")) {
            return;
        }
        mHeadsetState = readHeadsetState();
    }

    public String readHeadsetState() {
        // Any receiver state other than Bluetooth or wired is reported as "OFF".
        Object result = PatchProxy.apply(null, this, KtvRecordContext.class, "17");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        HeadsetState state = HeadsetBroadcastReceiver.getHeadsetState();
        if (state == HeadsetState.BLUETOOTH_ON) {
            return "BLUETOOTH_ON";
        }
        if (state == HeadsetState.WIRED_ON) {
            return "WIRED_ON";
        }
        return "OFF";
    }

    public String getHeadphoneState() {
        return mHeadsetState;
    }

    public void resetHeadphoneState() {
        mHeadsetState = null;
    }

    public int getBgmPitch() {
        return mBgmPitch;
    }

    public void setBgmPitch(int bgmPitch) {
        // The direction is computed before the field is overwritten, so setting the same pitch
        // again is reported as "sub"; mMusicInfo must be set because its id keys the saved pitch.
        if (PatchProxy.isSupport(KtvRecordContext.class)
                && PatchProxy.applyVoidOneRefs(bgmPitch, this, KtvRecordContext.class, "18")) {
            return;
        }
        boolean isAdd = bgmPitch > mBgmPitch;
        mBgmPitch = bgmPitch;
        ProduceInfoManager.getInstance().setPitch(mMusicInfo.getId(), bgmPitch);
        RecordTrackingEvents.reportTransposeChange(bgmPitch, isAdd ? "add" : "sub");
    }

    public int getBgmPitchRecommend() {
        return mBgmRecommend;
    }

    public MusicInfo getMusicInfo() {
        return mMusicInfo;
    }

    public Lyrics getClipLyrics() {
        return mClipLyrics;
    }

    public SelectionMode getSelection() {
        return mSelection;
    }

    public long getDisplayRange() {
        return displayRange;
    }

    /**
     * Stores the value negated (3000 becomes -3000); 0 is ignored and keeps the previous value.
     */
    public void setDisplayRange(long displayRange) {
        if (displayRange != 0) {
            this.displayRange = -displayRange;
        }
    }

    public void notifyRangeChanged(SelectionMode selectionMode, int start, int duration) {
        // Clips the full lyrics to the new mode and range. In HOT mode with a non-empty clip,
        // mClipStart is moved to the first clipped line's start. setSelectionRange then stores the
        // range and notifies the controller.
        if (PatchProxy.isSupport(KtvRecordContext.class)
                && PatchProxy.applyVoidThreeRefs(selectionMode, start, duration, this, KtvRecordContext.class, "39")) {
            return;
        }

        Logger2.ImLogger.warn(sTAG, "rang change: " + selectionMode + ", start = " + start + ", duration = " + duration);
        SelectionRange range = new SelectionRange(start, duration);
        Lyrics lyrics = KtvRecordUtils.clipLyrics(mFullLyrics, selectionMode, range);
        mClipLyrics = lyrics;
        if (lyrics != null && selectionMode == SelectionMode.HOT && !CollectionUtils2.isListEmpty(lyrics.mLines)) {
            if (lyrics.mLines.get(0).mStart != mClipStart) {
                mClipStart = mClipLyrics.mLines.get(0).mStart;
            }
        }
        setSelectionRange(range);
    }

    public final void reportMidiLoadFailed(String suffix) {
        // Called from init only after midi loading fails; mMusicInfo must be non-null, since its
        // id is read without a check.
        if (PatchProxy.applyVoidOneRefs(suffix, this, KtvRecordContext.class, "2")) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("music_id", mMusicInfo.getId());
        param.put("produce_task_id", mProduceTaskId);
        param.put("midi_type", suffix);
        KanasReporter.reportCustomStatWithMap("MIDI_LOAD_FAILED", param, false);
    }

    public static final int RANGE_OFFSET = 2000;
    public static final int COUNT_DOWN_TIME = 5;
    /**
     * The same countdown as COUNT_DOWN_TIME, in milliseconds (5 × 1000).
     */
    public static final int COUNT_DOWN_TIME_IN_MILLIS = 5 * 1000;
    public static String sTAG = "KtvRecordContext@ktv_log";
    /**
     * Static and not final, so one value is shared by every instance and any change is seen by all
     * of them.
     */
    public static float vocalDB = 100;
    public static float bgmDB = 100;

    @Override
    public void updateCurrentDuetLine(Lyrics.Line line) {
        mCurrentLine = line;
    }

    public enum PrepareStatus {
        INIT,
        READY,
        FAIL
    }

    /**
     * isMv is true only for MV.
     */
    public enum KtvStatus {
        SING,
        MV,
    }

    /**
     * 选择范围
     *
     * @see #getOffsetStart() 默认头部偏移1秒
     * @see #getOffsetEnd() 默认尾部偏移2秒
     */
    public enum SelectionMode {
        /**
         * FULL is the only mode whose mUseFullRange is true.
         */
        FULL(KtvSelectionInfo.FULL, R.string.ktv_melody_selection_full, true),
        HOT(KtvSelectionInfo.HOT, R.string.ktv_melody_selection_hot, false),
        FREE(KtvSelectionInfo.FREE, R.string.ktv_melody_selection_free, false),
        CHAINS(KtvSelectionInfo.CHAINS, R.string.ktv_melody_selection_chains, false);

        public int mText;
        public KtvSelectionInfo mInfo;
        public boolean mUseFullRange;

        SelectionMode(KtvSelectionInfo info, @StringRes int text, boolean fullRange) {
            this.mInfo = info;
            this.mText = text;
            this.mUseFullRange = fullRange;
        }

        @Override
        public String toString() {
            Object result = PatchProxy.apply(null, this, SelectionMode.class, "3");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }

            return "SelectionMode{"
                    + "mInfo=" + this.mInfo
                    + ", mText=" + this.mText
                    + ", mUseFullRange=" + this.mUseFullRange
                    + '}';
        }
    }

    /**
     * This class delivers every callback of this interface on the UI thread; onRecordErr's second
     * argument receives the failed file path.
     */
    public interface KtvAccRecordProgressListener {

        /**
         * 录制完成的时候回调
         */
        void onRecordOnCompleted(String audioFile, long duration);

        /**
         * 跟唱进度回调，
         */
        @MainThread
        void onRecordProgressOnUiThread(int ts);

        void onRecordErr(long errCode, String ts);

    }

    public interface KtvPlayProgressListener {

        /**
         * By default each call is forwarded to PlayProgressNotifier with this listener and the
         * position.
         */
        @AnyThread
        default void onPlayToImmediately(int ts) {
            PlayProgressNotifier.notifyPlayProgressAnyThread(this, ts);
        }

        @MainThread
        default void onPlayToOnUiThread(int ts) {
            PlayProgressNotifier.notifyPlayProgress(this, ts);
        }
    }

}

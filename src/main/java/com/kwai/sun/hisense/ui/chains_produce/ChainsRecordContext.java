/*
 * Holds the shared state of one chains singing-record session. This state covers the feed, a music
 * info parsed from the feed's JSON, the selected clip range and its clipped lyrics, the play and
 * recording positions, the recorded audio segments and the sing status. init must run first: it
 * stores the activity and controller, sets up the Stannis audio engine and applies the feed's
 * grabbed slice as the selection range. Playback pushes positions through setPlayPosition and
 * updateRecordingProgress, which pass them to the registered play and record listeners.
 * recordStart, recordComplete and recordErr go through AudioRecordManager and post results to the
 * UI thread. Transient fields, including both listener sets and the controller, are not serialized
 * and come back null after deserialization.
 */
package com.kwai.sun.hisense.ui.chains_produce;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;

import app.audio.dump.VocalAlignCalculatorRouter;
import app.chains.songrecord.ChainsRecordController;
import app.logging2.Logger2;
import app.lyrics.LyricsClipper;
import app.music2.StannisUtil;
import app.music3.MusicCacheFiles;
import app.task3.Task2;
import app.util8.ThreadUtils2;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.SingChainsVoiceVO;
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity;
import com.zalmevik.framework.common.model.music.MusicInfo;
import app.util6.JsonUtils;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState;
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.kwai.sun.hisense.ui.record.ktv.AudioRecordManager;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordUtils;
import com.kwai.sun.hisense.ui.record.view.RecordShootState;
import com.kwai.sun.hisense.ui.record.model.Lyrics;
import com.kwai.video.stannis.Stannis;

import app.progress.FileUtil2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChainsRecordContext implements Serializable, KtvLyricView.LineUpdater {
    public static final int COUNT_DOWN_TIME_IN_MILLIS = 5000;
    /**
     * Added to the clip start in getOffsetEnd, and so also lengthens getRecordMaxDuration.
     */
    public static final int RANGE_OFFSET = 1000;
    public static final int COUNT_DOWN_TIME = 5;
    public static String sTAG = "ChainsRecordContext";

    public MusicCacheFiles.MidiData2 mMidiInfo;

    public FeedInfo mFeedInfo;
    /**
     * Filled eagerly, but initStannis replaces it with a fresh getInstance() whenever the engine
     * is rebuilt.
     */
    public transient Stannis mStannis = Stannis.getInstance();
    public MusicInfo mMusicInfo;
    public transient Activity mActivity = null;
    /**
     * A HashSet means a listener registered twice is notified once, and listeners are called in no
     * fixed order.
     */
    public transient Set<ChainsAccRecordProgressListener> mAccRecordListener = new HashSet<>();
    public transient Set<ChainsPlayProgressListener> mPlayListeners = new HashSet<>();
    public transient List<RecordAudioEntity> mRecordAudios = new ArrayList<>(); // 用户录制的音频段
    /**
     * Volatile so a status written by setSingStatus is seen by threads that read it without a
     * lock.
     */
    public volatile SingStatus mSingStatus = SingStatus.UNSTART;
    public volatile RecordShootState mRecordShootState = RecordShootState.SHOOT_IDLE;
    //// Start Variables // 当前播放Bgm/LrcView改变变量
    public transient boolean mIsBgmPlaying;
    public transient int mSegmentPosition; // 当前播放段的起始位置
    public transient Lyrics mClipLyrics; // 当前录制的片段的歌词片段，和 mRange 对应的歌词片段
    public transient Lyrics.Line mCurrentLine;
    public transient long mPlayPosition; // 当前已经播放的位置，总进度条
    /**
     * Holds the negated value passed to setDisplayRange; clearAllRecordAudios resets it to 0.
     */
    public transient long displayRange;
    public String mProduceTaskId;
    /**
     * Set in updateRecordingProgress to mPlayPosition minus the clip start; clearAllRecordAudios
     * resets it to 0.
     */
    public long mAccRecordingTs; // accrecord 内部进度, 需要录制中实时更新
    /**
     * The handle that StannisUtil.isInstanceChanged checks; it stays null until initStannis first
     * builds the engine.
     */
    public transient Task2 mStannisConfig;
    // End Variables //
    public String mHeadsetState;
    /**
     * Read back by getSwitchType; setSwitchType only changes the engine's bgm index for the values
     * 1 and 2.
     */
    public int mTempVarSwitchType = 2;
    /**
     * Static, so one value is shared by every context and is left out of serialization.
     */
    public static float bgmDB = 100;
    public static float vocalDB = 100;

    /**
     * An empty placeholder until setSelectionRange builds the range from the grabbed slice.
     */
    public SelectionRange mRange = new SelectionRange(0, 0);

    public enum SingStatus {
        UNSTART,
        COUNTDOWN,
        RECORDING, FINISH
    }

    public interface ChainsAccRecordProgressListener {
        @MainThread
        void onRecordProgressOnUiThread(int position);

        void onRecordErr(long code, String msg);

        void onRecordOnCompleted(String taskId, long duration);
    }

    public interface ChainsPlayProgressListener {
        @AnyThread
        void onPlayToImmediately(int position);

        @MainThread
        void onPlayToOnUiThread(int position);
    }

    /**
     * mController must be assigned before initStannis and setSelectionRange, because both call
     * into it. mMusicInfo is a new object parsed from the feed music info's JSON, not the feed's
     * own instance.
     */
    public void init(Activity activity, FeedInfo feedInfo, ChainsRecordController chainsRecordController, String taskId) {
        mActivity = activity;
        mFeedInfo = feedInfo;
        mMusicInfo = JsonUtils.fromJson(JsonUtils.toJson(feedInfo.getMusicInfo()), MusicInfo.class);
        mProduceTaskId = taskId;
        mMidiInfo = MusicCacheFiles.loadMidiFromInfo(mMusicInfo);
        mController = chainsRecordController;
        initStannis();
        setSelectionRange(mFeedInfo.mSequencedVoiceVO);
    }

    public boolean initStannis() {
        // Rebuilds and configures the engine only when the configured instance has changed.
        // Otherwise it just reapplies the pitch and restarts capture below.
        boolean needInit = StannisUtil.isInstanceChanged(mStannisConfig);
        if (needInit) {
            StannisUtil.clearStannis();
            VocalAlignCalculatorRouter.Companion.getInstance().setRecordScene("record chains");
            int format = 0;
            int systemAudioCaptureMethod = 2;
            mStannisConfig = StannisUtil.initStannis(format, systemAudioCaptureMethod);
            mStannis = Stannis.getInstance();
            mStannis.setRemoteBgmVolume(0);
            mController.updateBgmVolume(1.0f);
            mStannis.setEnableNoiseSuppression(true);
        }
        // Reapplied on every call, so a pitch change in the feed's voice VO takes effect on the
        // next resume.
        int pitch = getBgmPitch();
        mStannis.setBgmPitch(pitch);
        mStannis.startRecordDevice(); // 开始采集
        return needInit;
    }

    /**
     * True when the controller reports a wired or Bluetooth headset; false while no controller is
     * set.
     */
    public boolean isSpeckModel() {
        ChainsRecordController controller = mController;
        if (controller == null) {
            return false;
        }
        return controller.isWiredHeadsetOn() || controller.isBluetoothHeadsetOn();
    }

    public void pause() {
        // Stops capture and pauses only while the engine is still the one this context configured.
        if (mStannis != null && !StannisUtil.isInstanceChanged(mStannisConfig) ) {
            mStannis.stopRecordDevice();
            mStannis.pause();
        }
    }

    /**
     * Resuming reruns initStannis, so it returns true when the engine had to be rebuilt.
     */
    public boolean resume() {
        return initStannis();
    }

    public Lyrics getClipLyrics() {
        return mClipLyrics;
    }

    public long getRecordMaxDuration() {
        // Example: a range with start 20000 and duration 15000 gives an offset end of 21000 and a
        // maximum of 36000.
        return mRange.duration + getOffsetEnd();
    }

    public void pauseBgm() {
        mStannis.pauseBgm();
        setBgmPlaying(false);
    }

    public void resumeBgm(String from) {
        Logger2.ImLogger.warn(sTAG, "resumeBgm from=" + from);
        mStannis.resumeBgm();
        setBgmPlaying(true);
    }

    public void seekBgmTs(long startTs) {
        Logger2.ImLogger.warn(sTAG, "seekBgmTs ts=" + startTs);
        // The timestamp is narrowed to int for the engine's seek.
        mStannis.seekBgm((int) startTs);
    }

    public void stopBgm() {
        // The engine is stopped only if it is still the configured instance, but the playing flag
        // is cleared either way.
        if (!StannisUtil.isInstanceChanged(mStannisConfig)) {
            mStannis.stopBgm();
        }
        setBgmPlaying(false);
    }

    public boolean isBgmPlaying() {
        return mIsBgmPlaying;
    }

    public void setBgmPlaying(boolean bgmPlaying) {
        mIsBgmPlaying = bgmPlaying;
    }

    public void setSegmentPosition(int position, String from) {
        Logger2.ImLogger.warn(sTAG, "setSegmentPosition position=" + position + " from=" + from);
        mSegmentPosition = position;
    }

    /**
     * Example: a slice from 30000 to 45000 gives start 30000 and duration 15000, and the segment
     * position moves to 30000. The full lyrics are reloaded and clipped to that window on every
     * call.
     */
    public void setSelectionRange(SingChainsVoiceVO range) {
        mFeedInfo.mSequencedVoiceVO = range;
        long start = range.getGrabbedSlice().getBegin();
        long duration = range.getGrabbedSlice().getEnd() - range.getGrabbedSlice().getBegin();
        mRange = new SelectionRange((int) start, (int) duration);
        setSegmentPosition(mRange.start, "setSelectionRange");
        mController.refreshSelectionAsync();

        Lyrics totalLyrics = KtvRecordUtils.loadFullLyrics(mMusicInfo);
        mClipLyrics = LyricsClipper.clipLyrics(totalLyrics, start, duration);
    }

    /**
     * 当前播放位置
     * 由 setPlayPosition 更新
     */
    public long getPlayPosition() {
        return mPlayPosition;
    }

    public long getClipStart() {
        return mRange.start;
    }

    /**
     * Every listener first gets the immediate callback; the UI callbacks follow only when flushUi
     * is set. Both receive the position narrowed to int.
     */
    @MainThread
    public void setPlayPosition(int playPosition, boolean flushUi) {
        mPlayPosition = playPosition;
        for (ChainsPlayProgressListener playView : mPlayListeners) {
            playView.onPlayToImmediately((int) mPlayPosition);
        }
        if (flushUi) {
            for (ChainsPlayProgressListener playView : mPlayListeners) {
                playView.onPlayToOnUiThread((int) mPlayPosition);
            }
        }
    }

    public long getDisplayRange() {
        return displayRange;
    }

    public long getOffsetEnd() {
        return mRange.start + RANGE_OFFSET;
    }

    public void setDisplayRange(long range) {
        // Zero is ignored and leaves the last value in place; any other value is stored negated,
        // so 3000 becomes -3000.
        if (range != 0) {
            displayRange = -range;
        }
    }

    @Override
    public void updateCurrentLine(Lyrics.Line line) {
        mCurrentLine = line;
    }

    public void updateRecordingProgress() {
        updateRecordingProgress(true);
    }

    public void updateRecordingProgress(boolean flushUi) {
        // Positions before the current segment start are ignored, so no progress is reported
        // during lead-in.
        if (mPlayPosition < mSegmentPosition) {
            return;
        }
        // Measured from the clip start, not the segment start. Example: clip start 20000 and play
        // position 26500 give 6500.
        mAccRecordingTs = mPlayPosition - getClipStart();
        if (flushUi) {
            // The posted task reads mAccRecordingTs when it runs, so a later update may already
            // have replaced it. The task does nothing once the activity is finishing.
            ThreadUtils2.runOnUiThread(() -> {
                if (isFinished()) {
                    return;
                }
                for (ChainsAccRecordProgressListener recordView : mAccRecordListener) {
                    recordView.onRecordProgressOnUiThread((int) mAccRecordingTs);
                }
            });
        }
    }

    public void recordStart(String taskId) {
        // Hands the manager the segment start and the current play position as the recording's
        // anchors.
        AudioRecordManager.getInstance().startRecord(taskId, mSegmentPosition, (int) mPlayPosition);
    }

    public void recordStart(String taskId, String audioOutputPath ) {
        AudioRecordManager.getInstance().startRecord(taskId, audioOutputPath, mSegmentPosition, (int) mPlayPosition);
    }

    public void recordErr(long code, String msg) {
        // The manager hears of the error at once on the calling thread, while the listeners are
        // told later on the UI thread.
        AudioRecordManager.getInstance().onError(msg);
        ThreadUtils2.runOnUiThread(() -> {
            if (isFinished()) {
                return;
            }
            for (ChainsAccRecordProgressListener recordView : mAccRecordListener) {
                recordView.onRecordErr(code, msg);
            }
        });
    }

    public void recordComplete(String taskId, long durationMs) {
        RecordAudioEntity entity = AudioRecordManager.getInstance().finishRecord(taskId, durationMs);
        // A null entity from finishRecord adds nothing and notifies no listener.
        if (entity != null) {
            ThreadUtils2.runOnUiThread(() -> {
                if (isFinished()) {
                    return;
                }
                // The entity is added on the UI thread, so it is skipped if the activity finishes
                // before the task runs.
                mRecordAudios.add(entity);
                StringBuilder builder = new StringBuilder();
                builder.append("recordComplete ")
                        .append("ts=").append(taskId)
                        .append(" 总的duration=").append(durationMs);
                for (ChainsAccRecordProgressListener startRecordView : mAccRecordListener) {
                    startRecordView.onRecordOnCompleted(taskId, durationMs);
                }
            });
        }
    }

    /**
     * Rolls the recorded segments back to backPosition, walking from the last entry toward the
     * first. Entries starting at or after it are removed. The first entry that spans it is cut
     * short and the walk stops. An entry ending before it also stops the walk. Example: entries at
     * 0 and 5000, each lasting 5000, with back at 7000: the second spans it, and with
     * recorderStartPosition 5000 its duration becomes 2000.
     */
    public void back(long backPosition) {
        Logger2.ImLogger.warn(sTAG, "back position=" + backPosition + " size =" + (mRecordAudios == null || mRecordAudios.isEmpty() ? " 0" : mRecordAudios.size()));

        List<RecordAudioEntity> needDeleteList = new ArrayList<>(); // 需要被删除的列表
        List<RecordAudioEntity> needDeleteFiles = new ArrayList<>();

        for (int i = mRecordAudios.size() - 1; i >= 0; i--) {
            RecordAudioEntity currentItem = mRecordAudios.get(i);
            // 当做回删的位置在当前item时间轴的位置，则放入删除列表
            if (currentItem.rangeStartPosition >= backPosition) {
                needDeleteList.add(currentItem);
            } else if (currentItem.rangeStartPosition < backPosition &&
                    backPosition <= currentItem.rangeStartPosition + currentItem.duration) {
                // 此种情况： rangeStartPosition < backPosition 且 backPosition <= rangeStartPosition + duration
                long newDuration = backPosition - currentItem.recorderStartPosition;
                // A non-positive result is only logged; the duration is still assigned below.
                if (newDuration <= 0) {
                    Logger2.ImLogger.error(sTAG, "back: negative newDuration detected! " +
                            "backPosition=" + backPosition +
                            " rangeStart=" + currentItem.rangeStartPosition +
                            " recorderStart=" + currentItem.recorderStartPosition +
                            " oldDuration=" + currentItem.duration +
                            " newDuration=" + newDuration);
                }
                currentItem.duration = newDuration;
                break;
            } else { // 即 rangeStartPosition + duration < backPosition，说明这个item不是需要删除的
                break;
            }
        }
        if (!needDeleteList.isEmpty()) {
            // Removal happens after the walk, so the list is not changed while it is being
            // indexed.
            mRecordAudios.removeAll(needDeleteList);
        }
    }

    public MusicInfo getMusicInfo() {
        return mMusicInfo;
    }

    public String getHeadphoneState() {
        return mHeadsetState;
    }

    public void resetHeadphoneState() {
        mHeadsetState = null;
    }

    /**
     * Maps the receiver's state to one of three report strings, with any other state treated as
     * "OFF".
     */
    public String readHeadsetState() {
        HeadsetState state = HeadsetBroadcastReceiver.getHeadsetState();
        if (state == HeadsetState.BLUETOOTH_ON) {
            return "BLUETOOTH_ON";
        } else if (state == HeadsetState.WIRED_ON) {
            return "WIRED_ON";
        } else {
            return "OFF";
        }
    }

    // 如果不是关闭耳机，同步成上报的值
    public void updateHeadphoneState() {
        // Once "OFF" is recorded it sticks until resetHeadphoneState clears it to null, after
        // which the next call reads the live state again.
        if(TextUtils.equals(mHeadsetState, "OFF")) {
            return;
        }
        mHeadsetState = readHeadsetState();
    }

    public int getBgmPitch() {
        // Reads the feed's pitch as a long and narrows it to int for the engine.
        return (int) mFeedInfo.mSequencedVoiceVO.getBgmPitch().longValue();
    }

    public static class SelectionRange implements Serializable {
        public int start;
        public int duration;

        public SelectionRange(int start, int duration) {
            this.start = start;
            this.duration = duration;
        }

        /**
         * The exclusive end of the range, for example start 30000 plus duration 15000 gives 45000.
         */
        public int getEnd() {
            return start + duration;
        }

        @Override
        public String toString() {
            return "SelectionRange" +
                "[start = " + start +
                ", duration = " + duration +
                ']';
        }
    }

    public final boolean isFinished() {
        // A missing activity counts as finished, which makes the UI-thread callbacks bail out
        // before any activity is set.
        return mActivity == null || mActivity.isFinishing();
    }

    public void setSingStatus(SingStatus status, String from) {
        setSingStatus(status, true, from);
    }

    /**
     * Does nothing after the activity finishes or when the status is unchanged; the controller
     * hears the old and new status only when refresh is true.
     */
    public void setSingStatus(SingStatus status, boolean refresh, String from) {
        if (isFinished())
            return;

        if (mSingStatus != status) {
            Logger2.ImLogger.warn(sTAG, "setSingStatus " + status + " from=" + from + " notify=" + refresh);
            SingStatus oldSatus = mSingStatus;
            mSingStatus = status;
            if (refresh) {
                mController.onSingStatusChanged(oldSatus, mSingStatus);
            }
        }
    }

    public List<RecordAudioEntity> getRecordAudioInfo() {
        return mRecordAudios;
    }

    public void clearAllRecordAudios() {
        // Files are deleted first, because deletion walks mRecordAudios and the list is emptied
        // right after.
        deleteAllRecordAudiosFromSD();
        mRecordAudios.clear();
        mAccRecordingTs = 0;
        displayRange = 0;
        mPlayPosition = 0;
        Logger2.ImLogger.warn(sTAG, "clearAllRecordAudios mPlayPosition=" + mPlayPosition);
    }

    public final void deleteAllRecordAudiosFromSD() {
        Logger2.ImLogger.warn(sTAG, "deleteAllRecordAudiosFromSD");
        for (RecordAudioEntity entity : mRecordAudios) {
            FileUtil2.deleteFile(entity.filePath);
            FileUtil2.deleteFile(entity.captureFilePath);
        }
    }

    public boolean isAudioRecordCompleted() {
        // True whenever the manager is not recording, including before any recording has started.
        return !AudioRecordManager.getInstance().isRecording();
    }

    public int getSwitchType() {
        return mTempVarSwitchType;
    }

    public boolean setSwitchType(int switchType) {
        Logger2.ImLogger.warn(sTAG, "setSwitchType switchType=" + switchType);
        mTempVarSwitchType = switchType;
        // Value 1 sets the engine's bgm index to (0, 0) and value 2 sets it to (1, 1). Any other
        // value is stored but leaves the engine alone, and the method returns true in every case.
        if (switchType == 1) {
            mStannis.updateBgmIndex(0, 0);
        } else if (switchType == 2) {
            mStannis.updateBgmIndex(1, 1);
        }
        return true;
    }

    /**
     * Assigned by init and used by initStannis, setSelectionRange, setSingStatus and isSpeckModel.
     */
    public transient ChainsRecordController mController;

}

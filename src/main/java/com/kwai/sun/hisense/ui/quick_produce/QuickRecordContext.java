/*
 * Holds the shared state of one quick recording session for a song's highlight clip and passes it
 * between the accompaniment player, the audio recorder and registered listeners. init must run
 * first: it derives the recording window, the clipped lyrics, the prelude time and the total
 * duration from the MusicInfo, then asks the controller to refresh. The playback methods call
 * mStannis, which init does not assign, so it has to be set before seek, resume, pause, stop or
 * setSwitchType. Recording progress, completion and errors are posted to the global UI handler and
 * are dropped once the activity is null or finishing. Finished takes collect in mRecordAudios
 * until clearAllRecordAudios deletes their files.
 */
package com.kwai.sun.hisense.ui.quick_produce;

import android.app.Activity;
import android.text.TextUtils;

import com.kwai.editor.video_edit.model.RecordAudioEntity;
import com.kwai.logger.KwaiLog;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.receiver.HeadsetBroadcastReceiver;
import com.kwai.sun.hisense.ui.imp.download.MusicDownloadCache;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.quick_produce.controller.QuickRecordController;
import com.kwai.sun.hisense.ui.record.ktv.AudioRecordManager;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordUtils;
import com.kwai.sun.hisense.ui.record.view.RecordShootState;
import com.kwai.sun.hisense.ui.record.model.Lyrics;
import com.kwai.video.stannis.Stannis;
import com.zalmevik.component.ui.record.ktv.SingStatus;
import com.zalmevik.component.ui.record.ktv.score.SelectionRange;

import analytics.events.RecordTrackingEvents;
import app.progress.FileUtil2;
import com.velbeno.utility.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Only fields not marked transient are written by Java serialization, such as the song, the range
 * and clip bounds, the pitch, the switch type, the task id and the status values; players, lyrics,
 * listeners and recorded takes are left out.
 */
public class QuickRecordContext implements Serializable {
    public static String sTAG = "QuickRecordContext@ktv_log";
    public static final int COUNT_DOWN_TIME = 5;//伴奏播放前的倒计时时间
    public static final int COUNT_DOWN_TIME_IN_MILLIS = COUNT_DOWN_TIME * 1000;//伴奏播放前的倒计时时间
    public static final int RANGE_OFFSET = 1000; //前后需要各多1s的歌词和伴奏。
    //唱的状态 唱前/唱中/唱后
    public volatile SingStatus mSingStatus = SingStatus.UNSTART;
    /**
     * Stays null until updateHeadphoneState first reads it, and resetHeadphoneState sets it back
     * to null.
     */
    private   String mHeadsetState;//根据耳机插入情况，更新的耳机状态 OFF/BLUETOOTH_ON/WIRED_ON
    public volatile RecordShootState mControllerState = RecordShootState.SHOOT_IDLE;
    public String mProduceTaskId;//这首歌制作的任务id
    /**
     * Holds the negated value passed to setDisplayRange; clearAllRecordAudios sets it back to 0.
     */
    private transient long displayRange;//为了显示波形的滑动range
    public transient QuickRecordController mController;
    public transient Activity mActivity = null;
    public transient Stannis mStannis;//伴奏播放器
    /**
     * init sets it to the highlight range start, and recordStart passes it to the recorder.
     */
    public transient int mSegmentPosition;//播放片段的位置 重要锚点
    public transient int mTotalDuration;//伴奏的时长
    public transient long mPlayPosition; //用户唱歌的时间，也就是歌词的播放位置
    /**
     * Computed as mPlayPosition - mClipStart in updateRecordingProgress and reset to 0 by
     * clearAllRecordAudios.
     */
    public long mAccRecordingTs;//距离录制区域起点的偏移

    public transient Lyrics mClipLyrics;//高潮片段的歌词
    public transient Lyrics.Line mCurrentLine;//当前播放的歌词
    public long mBgmPitch;//变调  即移调
    public transient boolean mIsTicking;//用户正在唱
    public transient boolean mIsBgmPlaying;//伴奏正在播放
    public transient int mPreludeTime;//前奏时间

    /**
     * Hash sets, so adding an equal listener twice registers it once, and the order of callbacks
     * is not defined.
     */
    public transient Set<KtvRecordContext.KtvAccRecordProgressListener> mAccRecordListener = new HashSet<>();//伴奏录制监听器
    public transient Set<KtvRecordContext.KtvPlayProgressListener> mPlayListeners = new HashSet<>();//伴奏播放监听器
    public transient List<RecordAudioEntity> mRecordAudios = new ArrayList<>();// 片段的信息
    public MusicDownloadCache.DecryptedMidi mMidiInfo;//保存解密的midi
    public MusicInfo mMusicInfo;

    public int mClipStart; //录制区域的配置，包括上下文各扩一秒钟
    public int mClipEnd;//录制区域的配置，包括上下文各扩一秒钟
    public SelectionRange mRange;//录制区域

    private transient List<Float> mAutoMixFeatureList = new ArrayList<>();//自动混音的时候，取出一些波形的特征
    /**
     * Starts at 2; only setSwitchType changes it.
     */
    public int mTempVarSwitchType = 2;


    public void init(Activity activity, MusicInfo musicInfo,
                     QuickRecordController presenter,String produceTaskId) {
        mActivity = activity;
        mMusicInfo = musicInfo;
        mProduceTaskId = produceTaskId;
        mMidiInfo = MusicDownloadCache.decryptMusicMidi(mMusicInfo);
        mController = presenter;

        // The recording window is widened by RANGE_OFFSET on each side and clamped at zero:
        // hotBegin 30000 gives 29000, hotBegin 400 gives max(0, -600) = 0, and hotEnd 60000 gives
        // 61000.
        mClipStart = Math.max(0, mMusicInfo.getHotBegin() - RANGE_OFFSET);
        mClipEnd = mMusicInfo.getHotEnd() + RANGE_OFFSET;

        //刚进入的时候，先更新当前播放区域的range
        mRange = new SelectionRange(mMusicInfo.getHotBegin(), mMusicInfo.getHotDuration());
        //1.全部歌词，  2.高潮剪辑的歌词
        Lyrics fullLyrics = KtvRecordUtils.loadFullLyrics(musicInfo);
        // mRange must already be set, because the lyrics are clipped to the unwidened highlight
        // range and not to mClipStart..mClipEnd.
        mClipLyrics = KtvRecordUtils.clipLyrics(fullLyrics, mRange);

        initPreludeTime(fullLyrics);

        mTotalDuration = (int) KtvRecordUtils.getMusicDuration(musicInfo);

        // Anchors the segment at the highlight start, the position recordStart later hands to the
        // recorder.
        setSegmentPosition(mRange.start, "setSelectionRange");

        // Runs last so the controller refreshes against fully initialised state.
        mController.postRefreshPresenters();
    }


    private void initPreludeTime(Lyrics fullLyrics) {
        // The prelude ends 500 ms before the first lyric line: a first line starting at 12000 ms
        // gives 11500.
        mPreludeTime = fullLyrics.mLines.get(0).mStart - 500;
    }

    public void seekBgmTs(long ts) {
        KwaiLog.d(sTAG, "seekBgmTs ts=" + ts);
        // The timestamp is narrowed to int before it reaches the player.
        mStannis.seekBgm((int) ts);
    }

    //恢复背景音乐。
    public void resumeBgm(String from) {
        KwaiLog.d(sTAG, "resumeBgm from=" + from);
        mStannis.resumeBgm();
        // These flags only reflect calls made through resumeBgm, pauseBgm and stopBgm.
        mIsBgmPlaying = true;
    }

    public void pauseBgm() {
        mStannis.pauseBgm();
        mIsBgmPlaying = false;
    }

    public void stopBgm() {
        mStannis.stopBgm();
        mIsBgmPlaying = false;
    }

    public void setSegmentPosition(int segmentPosition, String from) {
        KwaiLog.d(sTAG, "setSegmentPosition position=" + segmentPosition + " from=" + from);
        mSegmentPosition = segmentPosition;
    }

    public void setSingStatus(SingStatus singStatus, String from) {
        // Once the activity is null or finishing, both the status change and the controller
        // callback are skipped.
        if (isFinished())//点回去的
            return;
        // Forwards to the controller only on a real change, so a repeated identical status causes
        // no callback; from is unused.
        if (mSingStatus != singStatus) {
            mSingStatus = singStatus;
            mController.setSingStatus(singStatus);
        }
    }

    public void setControllerState(RecordShootState controllerState) {
        mControllerState = controllerState;
    }

    public int getSwitchType() {
        return mTempVarSwitchType;
    }

    public boolean setSwitchType(int switchType) {
        KwaiLog.d(sTAG, "setSwitchType switchType=" + switchType);

        mTempVarSwitchType = switchType;

        //更新音乐
        if (switchType == 1) {
            // Type 1 selects bgm index 0, 0 and type 2 selects 1, 1. Any other value is stored
            // without touching the player, and the method returns true in every case.
            mStannis.updateBgmIndex(0, 0);
        } else if (switchType == 2) {
            mStannis.updateBgmIndex(1, 1);
        }
        return true;
    }

    //状态为OFF后不再更新
    public void updateHeadphoneState() {
        // Once the state is OFF it stays OFF until resetHeadphoneState clears it to null;
        // BLUETOOTH_ON or WIRED_ON is re-read on every call.
        if (TextUtils.equals(mHeadsetState, "OFF")) return;
        mHeadsetState = readHeadsetState();
    }

    //读取耳机状态
    public String readHeadsetState() {
        HeadsetBroadcastReceiver.HeadsetState currentState = HeadsetBroadcastReceiver.getCurrentState();
        // Any state other than the two connected ones, including null, maps to OFF.
        if (currentState == HeadsetBroadcastReceiver.HeadsetState.BLUETOOTH_ON)
            return "BLUETOOTH_ON";
        else if (currentState == HeadsetBroadcastReceiver.HeadsetState.WIRED_ON)
            return "WIRED_ON";
        else
            return "OFF";
    }


    public void resetHeadphoneState() {
        mHeadsetState = null;
    }

    public String getHeadphoneState() {
        return mHeadsetState;
    }

    public long getBgmPitch() {
        return mBgmPitch;
    }

    public void setBgmPitch(long bgmPitch) {
        // The new pitch is compared with the old one before it is overwritten, so raising 0 to 2
        // reports add, while lowering it or repeating the same value reports sub.
        boolean isAdd = bgmPitch > mBgmPitch;
        mBgmPitch = bgmPitch;
        RecordTrackingEvents.reportTransposeChange(bgmPitch, isAdd ? "add" : "sub");
    }

    public MusicInfo getMusicInfo() {
        return mMusicInfo;
    }

    public Lyrics getClipLyrics() {
        return mClipLyrics;
    }

    public void setClipLyrics(Lyrics clipLyrics) {
        mClipLyrics = clipLyrics;
    }

    public SelectionRange getSelectRange() {
        return mRange;
    }

    public int getPreludeTime() {
        return mPreludeTime;
    }

    private boolean isFinished() {
        // Also counts as finished when no activity has been set yet, which covers use before init.
        return mActivity == null || mActivity.isFinishing();
    }

    public void setPlayPosition(int ts, boolean isNotify) {
        mPlayPosition = ts;
        Log.d(sTAG, "setPlayPosition mPlayPosition=" + mPlayPosition);

        // Immediate callbacks always fire. Callbacks named for the UI thread fire only when
        // isNotify is set, and both loops run right here on the caller's thread.
        for (KtvRecordContext.KtvPlayProgressListener listener : mPlayListeners) {
            listener.onPlayToImmediately((int) mPlayPosition);
        }

        if (isNotify)
            for (KtvRecordContext.KtvPlayProgressListener listener : mPlayListeners) {
                listener.onPlayToOnUiThread((int) mPlayPosition);
            }
    }

    public long getPlayPosition() {
        return mPlayPosition;
    }

    //录制时候，取一些波形的特征
    public List<Float> getAutoMixFeature() {
        return mAutoMixFeatureList;
    }

    public void addAutoMixFeature(float amplitude) {
        mAutoMixFeatureList.add(amplitude);
    }

    public long getDisplayRange() {
        return displayRange;
    }

    public void setDisplayRange(long displayRange) {
        // Zero is ignored; any other value is stored with its sign flipped, so 300 becomes -300
        // and -300 becomes 300.
        if (displayRange == 0) return;
        this.displayRange = -displayRange;
    }

    public void recordStart(String hint) {
        // Hands the recorder the segment anchor and the current play position, narrowed to int.
        AudioRecordManager.getInstance().startRecord(hint, mSegmentPosition, (int) mPlayPosition);
    }

    public boolean isAudioRecordCompleted() {
        return !AudioRecordManager.getInstance().isRecording();
    }

    public void updateRecordingProgress() {
        updateRecordingProgress(true);
    }

    public void updateRecordingProgress(boolean isNotify) {
        // The offset is measured from the widened window start: play position 35000 with
        // mClipStart 29000 gives 6000. The posted task reads the field when it runs, so a later
        // call made before then changes what listeners receive.
        mAccRecordingTs = mPlayPosition - mClipStart;
        if (isNotify) {
            GlobalData.getGlobalUIHandler().post(() -> {
                if (isFinished()) return;
                for (KtvRecordContext.KtvAccRecordProgressListener listener : mAccRecordListener) {
                    listener.onRecordProgressOnUiThread((int) mAccRecordingTs);
                }
            });
        }
    }

    public void recordComplete(String reason, long duration) {
        // finishRecord runs on the calling thread. The resulting entity is added to mRecordAudios
        // only later, on the UI thread, and only while the activity is alive.
        RecordAudioEntity entity = AudioRecordManager.getInstance().finishRecord(duration);
        GlobalData.getGlobalUIHandler().post(() -> {
            if (isFinished()) return;
            if (entity != null) {
                mRecordAudios.add(entity);
                Log.d(sTAG, "recordComplete ts=" + reason + " 总的duration=" + duration);
            }
            // Listeners hear of completion even when finishRecord returned null.
            for (KtvRecordContext.KtvAccRecordProgressListener listener : mAccRecordListener) {
                listener.onRecordOnCompleted(reason, duration);
            }
        });
    }

    public void recordErr(final long ts, final String errMsg) {
        // The recorder is told first, on the caller's thread; listeners are notified later on the
        // UI thread unless the activity has finished.
        AudioRecordManager.getInstance().onError();
        GlobalData.getGlobalUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isFinished()) return;
                for (KtvRecordContext.KtvAccRecordProgressListener listener : mAccRecordListener) {
                    listener.onRecordErr(ts, errMsg);
                }
            }
        });
    }


    public void clearAllRecordAudios() {
        // Files are deleted before the list is cleared, because deletion walks mRecordAudios to
        // find the paths.
        deleteAllRecordAudiosFromSD();
        mRecordAudios.clear();
        mAutoMixFeatureList.clear();
        // Resets each derived progress value, so a new take starts from position 0 with no
        // waveform features.
        mAccRecordingTs = 0;
        displayRange = 0;
        mPlayPosition = 0;
        KwaiLog.d(sTAG, "clearAllRecordAudios mPlayPosition=" + mPlayPosition);
    }

    private void deleteAllRecordAudiosFromSD() {
        KwaiLog.d(sTAG, "deleteAllRecordAudiosFromSD");
        for (RecordAudioEntity item : mRecordAudios) {
            FileUtil2.deleteFile(item.filePath);
        }
    }

    public List<RecordAudioEntity> getRecordAudioInfo() {
        return mRecordAudios;
    }
}

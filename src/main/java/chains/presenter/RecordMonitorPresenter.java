/*
 * Starts and stops audio file recording for the chain flow through context.mStannis. The record
 * device opens on bind. During COUNTDOWN, each UI-thread progress update checks whether playback
 * has reached the segment start minus COUNTDOWN_LEAD_MS; if so, it switches the status to
 * RECORDING and starts a timestamped AAC file. UNSTART or FINISH stops the file, and destroy stops
 * it while swallowing errors. mIsAccRecording keeps start and stop from running twice, and
 * recordObserver forwards engine callbacks to the context.
 */
package chains.presenter;

import androidx.annotation.UiThread;

import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.chains_produce.ChainsRecordContext;
import com.kwai.video.stannis.observers.RecordFileObserver;
import com.velbeno.utility.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.switchconfig.SwitchConfigManagerImpl;

import app.logging2.Logger2;

import app.bridge6.FeatureFlags;

import service.ServiceLocator;

import app.task3.CacheDirs;

import app.progress.FileUtil2;

import app.music2.StannisUtil;

public class RecordMonitorPresenter extends ChainsPresenter implements ChainsRecordContext.ChainsPlayProgressListener {
    /**
     * Set before a start and cleared before a stop, so a second start while recording, or a stop
     * while idle, returns early.
     */
    public boolean mIsAccRecording;
    /**
     * Main output path; assigned on each start and passed again on stop so the engine stops the
     * same file.
     */
    public String mCurAudioFilePath;
    /**
     * Empty when capture is disabled for this take; otherwise a second AAC file in the same
     * folder.
     */
    public String mCaptureAudioFilePath;
    /**
     * Static, so shared by all instances; passed to setEnableAutoMixProcess on every start.
     */
    public static int audioMixMode = 1;
    /**
     * Read once from the switch config key useFileCacheForRecord (default false); when true, new
     * files go to the other cache dir instead of the normal one.
     */
    public boolean useFileCache;
    /**
     * 倒计时阶段，播放位置到达片段起点前该毫秒数时开始录音
     */
    public static int COUNTDOWN_LEAD_MS = 4500;
    public int mPlayPositionMS;
    public RecordMonitorPresenter(ChainsRecordContext context) {
        super(context);
        mIsAccRecording = false;
        mCurAudioFilePath = "";
        mCaptureAudioFilePath = "";
        useFileCache = SwitchConfigManagerImpl.getInstance().getBoolean("useFileCacheForRecord", false);
    }
    @Override
    public void onSingStatusChanged(ChainsRecordContext.SingStatus oldStatus, ChainsRecordContext.SingStatus newStatus) {
        if (PatchProxy.applyVoidTwoRefs(oldStatus, newStatus, this, RecordMonitorPresenter.class, "2")) {
            return;
        }
        super.onSingStatusChanged(oldStatus, newStatus);
        // COUNTDOWN is not handled here; recording starts either from this RECORDING branch or
        // from onNeedRecord, and mIsAccRecording makes whichever runs second return early.
        if (newStatus == ChainsRecordContext.SingStatus.UNSTART || newStatus == ChainsRecordContext.SingStatus.FINISH) {
            stopMonitor();
        } else if (newStatus == ChainsRecordContext.SingStatus.RECORDING) {
            startMonitor();
        }
    }
    @Override
    public void handleDestroy() {
        if (PatchProxy.applyVoid(null, this, RecordMonitorPresenter.class, "4")) {
            return;
        }
        super.handleDestroy();
        // Errors from stopping are swallowed so the listener is still removed below.
        safeStopRecordAcc();
        context.mPlayListeners.remove(this);
    }
    public final void safeStopRecordAcc() {
        if (PatchProxy.applyVoid(null, this, RecordMonitorPresenter.class, "7")) {
            return;
        }
        try {
            stopRecordAccFile();
        } catch (Exception ignored) {
        }
    }
    public void startMonitor() {
        if (PatchProxy.applyVoid(null, this, RecordMonitorPresenter.class, "5")) {
            return;
        }
        startRecordAccFile();
    }
    public void stopMonitor() {
        if (PatchProxy.applyVoid(null, this, RecordMonitorPresenter.class, "6")) {
            return;
        }
        stopRecordAccFile();
    }
    public final int getSegmentPosition() {
        return context.mSegmentPosition;
    }
    public final boolean shouldStartRecording() {
        Object proxyResult = PatchProxy.apply(null, this, RecordMonitorPresenter.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (context.mSingStatus != ChainsRecordContext.SingStatus.COUNTDOWN) {
            return false;
        }
        // With segment 10000 and lead 4500 the threshold is 5500, so recording starts once
        // progress reaches 5500. With segment 3000 it is -1500, so position is ignored and
        // recording starts as soon as the background music plays; outside COUNTDOWN the result is
        // false.
        int countdownStartPosition = getSegmentPosition() - COUNTDOWN_LEAD_MS;
        if (countdownStartPosition <= 0) {
            return context.isBgmPlaying();
        }
        return mPlayPositionMS >= countdownStartPosition;
    }
    @UiThread
    public void onNeedRecord() {
        if (PatchProxy.applyVoid(null, this, RecordMonitorPresenter.class, "9")) {
            return;
        }
        // Switches the status first and then starts the file; if that status change already
        // reached startMonitor, the flag makes the start in beginRecording return early.
        context.setSingStatus(ChainsRecordContext.SingStatus.RECORDING, tag + " onNeedRecord");
        beginRecording();
    }
    @Override
    public void onPlayToOnUiThread(int progressMs) {
        if (PatchProxy.isSupport(RecordMonitorPresenter.class) && PatchProxy.applyVoidOneRefs(progressMs, this, RecordMonitorPresenter.class, "3")) {
            return;
        }
        // The position is stored before the check because shouldStartRecording reads the field,
        // not the argument.
        mPlayPositionMS = progressMs;
        if (shouldStartRecording()) {
            new StringBuilder().append("finish countdown, start recording at ").append(mPlayPositionMS);
            onNeedRecord();
        }
    }
    @Override
    public void onPlayToImmediately(int progressMs) {
        // Immediate updates only record the position; starting is left to the UI-thread callback.
        mPlayPositionMS = progressMs;
    }
    public final void beginRecording() {
        if (PatchProxy.applyVoid(null, this, RecordMonitorPresenter.class, "10")) {
            return;
        }
        // Snapshots the context's play position and writes it back with setPlayPosition(...,
        // false) before the file is opened.
        mPlayPositionMS = (int) context.getPlayPosition();
        context.setPlayPosition(mPlayPositionMS, false);
        startRecordAccFile();
    }
    public final void startRecordAccFile() {
        if (PatchProxy.applyVoid(null, this, RecordMonitorPresenter.class, "11")) {
            return;
        }
        new StringBuilder().append("startRecordAccFile mIsAccRecording=").append(mIsAccRecording);
        if (mIsAccRecording) {
            return;
        }
        mIsAccRecording = true;
        File recordRoot;
        boolean enableCapture = false;
        // Capture is enabled only when the FeatureFlags service reports not focused and the
        // headset state is not BLUETOOTH_ON.
        enableCapture = !ServiceLocator.INSTANCE.getService(FeatureFlags.class).isFocused() && !"BLUETOOTH_ON".equals(context.readHeadsetState());
        if (useFileCache) {
            recordRoot = CacheDirs.getOtherCacheDir();
        } else {
            recordRoot = CacheDirs.getCacheDir();
        }
        // Names use second resolution, so two starts within the same second produce the same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String fileName = "/stannis/record_" + timeStamp + ".aac";
        mCurAudioFilePath = recordRoot + fileName;
        File outFile = new File(mCurAudioFilePath);
        String outFileRootPath = outFile.getParent();
        // Creates the stannis folder before the engine writes; the capture file uses the same
        // folder, so one call covers both.
        FileUtil2.ensureDirectory(outFileRootPath);
        if (enableCapture) {
            fileName = "/stannis/record_capture" + timeStamp + ".aac";
            mCaptureAudioFilePath = recordRoot + fileName;
        } else {
            mCaptureAudioFilePath = "";
        }
        Logger2.ImLogger.verbose(tag, "startRecordAccFile mCurAudioFilePath=" + mCurAudioFilePath
                + " mIsAccRecording is" + mIsAccRecording);
        // 开始录音
        startRecordFile();
        // After the file starts, the headphone state is refreshed, then vocal-BGM sync and pitch,
        // then echo cancellation and auto mix are configured.
        context.updateHeadphoneState();
        // Sync needs both a ready MIDI file and a loaded mMidiInfo; pitch is set only when
        // non-zero.
        if (context.getMusicInfo().midiFileIsReady() && context.mMidiInfo != null) {
            Logger2.ImLogger.verbose(tag, "startVocalBgmSync " + context.mMidiInfo.data.length + " midiType is" + context.mMidiInfo.format);
            context.mStannis.startVocalBgmSync(context.mMidiInfo.data, context.mMidiInfo.data.length, context.mMidiInfo.format);
            if (context.getBgmPitch() != 0) {
                context.mStannis.setBgmPitch(context.getBgmPitch());
            }
        }
        // Picks one of three AEC mode values: capture with the headset OFF, capture with any other
        // headset state, or no capture.
        if (enableCapture) {
            if ("OFF".equals(context.readHeadsetState())) {
                context.mStannis.enableRecordWithAEC(true, 7);
            } else {
                context.mStannis.enableRecordWithAEC(true, 10);
            }
        } else {
            context.mStannis.enableRecordWithAEC(true, 2);
        }
        context.mStannis.setEnableAutoMixProcess(true, RecordMonitorPresenter.audioMixMode);
    }
    public final void startRecordFile() {
        if (PatchProxy.applyVoid(null, this, RecordMonitorPresenter.class, "13")) {
            return;
        }
        // recordObserver receives the start, progress, error and completion callbacks for this
        // file.
        context.mStannis.startRecordFileForHisense(mCurAudioFilePath, recordObserver, mCaptureAudioFilePath);
    }
    public final void stopRecordAccFile() {
        if (PatchProxy.applyVoid(null, this, RecordMonitorPresenter.class, "15")) {
            return;
        }
        KwaiLog.t(tag, "stopRecordAccFile mCurAudioFilePath=" + mCurAudioFilePath
                + " mIsAccRecording=" + mIsAccRecording);
        if (!mIsAccRecording) {
            return;
        }
        // The flag is cleared before the instance check, so when the engine instance has changed,
        // only the flag is reset and the engine is left untouched.
        mIsAccRecording = false;
        if (StannisUtil.isInstanceChanged(context.mStannisConfig)) {
            return;
        }
        Logger2.ImLogger.verbose("ChainsProgressMonitorPresenter", "stopRecordAccFile "
                + " vocal_offset:" + context.mStannis.getVocalBgmShiftMs());
        // The vocal-to-BGM shift is read and stored as the display range before sync is stopped
        // and the file closed.
        context.setDisplayRange(context.mStannis.getVocalBgmShiftMs());
        context.mStannis.stopVocalBgmSync();
        stopRecordFile();
    }
    public final void stopRecordFile() {
        if (PatchProxy.applyVoid(null, this, RecordMonitorPresenter.class, "14")) {
            return;
        }
        context.mStannis.stopRecordFileForHisense(mCurAudioFilePath, mCaptureAudioFilePath);
    }
    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, RecordMonitorPresenter.class, "1")) {
            return;
        }
        super.onBind();
        context.mPlayListeners.add(this);
        // The record device is opened at bind time, before any file recording starts.
        context.mStannis.startRecordDevice();
    }
    public RecordFileObserver recordObserver = new RecordFileObserver() {
        @Override
        public void onStart(String recordFilePath) {
            if (PatchProxy.applyVoidOneRefs(recordFilePath, this, getClass(), "1")) {
                return;
            }
            KwaiLog.t(tag, "Stannis record onStart filePath=" + recordFilePath
                    + " fileSizeInfo=" + buildFileSizeInfo(recordFilePath));
            // Passes the capture path held at this moment, which is empty when capture was off.
            context.recordStart(recordFilePath, mCaptureAudioFilePath);
        }

        @Override
        public void onProgress(String recordFilePath, long durationMs, long latencyMs) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(recordFilePath, durationMs, latencyMs, this, getClass(), "2")) {
                return;
            }
            // Progress arguments are not forwarded; the context refreshes its own recording
            // progress.
            context.updateRecordingProgress();
        }
        @Override
        public void onError(String recordFilePath, int errorCode) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(recordFilePath, errorCode, this, getClass(), "3")) {
                return;
            }
            KwaiLog.t(tag, "Stannis record onError filePath=" + recordFilePath
                    + " erCode=" + errorCode + " fileSizeInfo=" + buildFileSizeInfo(recordFilePath));
            context.recordErr(errorCode, recordFilePath);
        }
        @Override
        public void onComplete(String filePath, long duration) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(filePath, duration, this, getClass(), "4")) {
                return;
            }
            // An empty path skips recordComplete but is still logged below; a duration of 0 or
            // less is logged as an error and still passed on.
            if (!TextUtils.isEmpty(filePath)) {
                Logger2.ImLogger.warn(tag, "Stannis onComplete filePath=" + filePath + " duration=" + duration
                        + " playPosition=" + context.mPlayPosition
                        + " segmentPosition=" + context.mSegmentPosition);
                if (duration <= 0) {
                    Logger2.ImLogger.error(tag, "Stannis onComplete ABNORMAL duration="
                            + duration + " filePath=" + filePath);
                }
                context.recordComplete(filePath, duration);
            }
            KwaiLog.t(tag, "Stannis record onComplete s=" + filePath
                    + " l" + duration + " fileSizeInfo=" + buildFileSizeInfo(filePath));
        }
    };
    public final String buildFileSizeInfo(String recordFilePath) {
        Object proxyResult = PatchProxy.applyOneRefs(recordFilePath, this, RecordMonitorPresenter.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // Null or empty paths give an empty string; a missing file reports exist=false and size=0,
        // since File.length returns 0 in that case.
        if (!TextUtils.isEmpty(recordFilePath)) {
            File recordFile = new File(recordFilePath);
            boolean exists = recordFile.exists();
            long fileLength = recordFile.length();
            return " exist=" + exists + " size=" + fileLength;
        }
        return "";
    }
}

/*
 * Handles the end of recording one sung slice of a chain. It turns the first recorded track into
 * an m4a slice with alignment data, transcodes it on a background thread against the feed video's
 * audio, and reports the outcome through the listener. tryFinishRecord and onRecordComplete share
 * mIsRecording and mWaitingResult, so the finish step runs once the user has tapped finish and the
 * recorder has reported completion, whichever comes first. Every failure path shows a toast and
 * then calls abortRecord.
 */
package app.chains.songrecord;

import app.audio.effect.AudioEffectHelper;

import app.solitaire.SolitaireEventReporter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zalmevik.components.feed.common.model.SingChainsSliceVO;
import com.zalmevik.feed.main.chains.model.LocalChainsSlice;
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.incubation.audioengine.AudioRemuxer;
import com.kwai.incubation.audioengine.audioencoder.AudioAutoVolTranscode;
import com.kwai.async.Async;
import com.kwai.sun.hisense.ui.chains_produce.ChainsRecordContext;
import com.kwai.sun.hisense.ui.chains_produce.intf.IChainsRecordListener;
import com.kwai.sun.hisense.ui.record.view.RecordShootState;

import karaoke.score.AudioLatency;

import app.music2.StannisUtil;

import barrage.FeedShareUtil;

import app.logging2.Logger2;

import app.util6.AppContextHolder;

import app.audio.dump.VocalAlignCalculatorRouter;

import recorder.RecordController;

import java.io.File;
import java.util.List;

import kotlin.io.FilesKt;

public class ChainsSongRecordController implements RecordController {
    public static final String TAG = "ChainsSongRecordController";

    /**
     * Set through setListener. abortRecord and the transcode callbacks call it without a null
     * check, so it must be set before a recording finishes.
     */
    public IChainsRecordListener listener;
    public ViewGroup container;
    public Activity activity;
    public ChainsRecordContext recordContext;

    /**
     * 当前用户正在录音
     */
    public boolean mIsRecording = false;
    /**
     * 用戶點了完成錄音, 等待录音回调确定最终音频文件再走finish录制流程
     */
    public boolean mWaitingResult = false;

    public ChainsSongRecordController(Activity activity, ViewGroup container,
                                      ChainsRecordContext recordContext) {
        this.container = container;
        this.activity = activity;
        this.recordContext = recordContext;
    }

    public void setListener(IChainsRecordListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true in both branches. When the shared state is already SHOOT_RECORDING,
     * mIsRecording is left untouched.
     */
    public boolean startRecord() {
        Logger2.INSTANCE.log(TAG, "startRecord");
        if (recordContext.mRecordShootState == RecordShootState.SHOOT_RECORDING) {
            return true;
        }

        mIsRecording = true;
        return true;
    }

    public void pauseShoot() {
        recordContext.mRecordShootState = RecordShootState.SHOOT_PAUSE;
    }

    public void stopRecordShoot() {
        pauseShoot();
    }

    public void reset() {
        resetRecording();
    }

    /**
     * Clears recorder and headphone state in the shared context before the listener redraws the
     * idle view.
     */
    public final void resetRecording() {
        recordContext.mController.resetRecording();
        recordContext.resetHeadphoneState();
        showIdleView();
    }

    /**
     * 展示空闲页面 ui
     */
    public final void showIdleView() {
        if (listener != null) {
            listener.onShowIdleStateView();
        }
    }

    /**
     * Unlike resetRecording, it does not show the idle view. It only resets sing status and closes
     * the progress dialog.
     */
    public final void abortRecord() {
        recordContext.mController.resetSingStatus("abortRecord");
        listener.onDismissProgressDialog();
    }

    /**
     * 录音结束点回调时尝试处理后面流程
     */
    @Override
    public void onRecordComplete() {
        mIsRecording = false;
        if (mWaitingResult) {
            tryFinishRecord();
        }
    }

    /**
     * 录音结束点击录音完成
     */
    public void tryFinishRecord() {
        // Set first so that a completion callback arriving later knows to call back into this
        // method.
        mWaitingResult = true;
        //有可能录音还没结束 当前结束是点击图标录音跟进度点间隔没那么长，需要等待录音结束
        if (!mIsRecording && recordContext.isAudioRecordCompleted()) {
            mWaitingResult = false;
            if (recordContext == null || recordContext.getRecordAudioInfo() == null
                    || recordContext.getRecordAudioInfo().isEmpty()) {
                ToastUtil.showToast("录制失败，请重试");
                abortRecord();
                return;
            }

            LocalChainsSlice localChainsSlice = buildChainsSlice();
            if (localChainsSlice == null) {
                ToastUtil.showToast("录制失败，请重试");
                abortRecord();
                return;
            }
            transcodeSliceAsync(localChainsSlice);
        }
    }

    /**
     * Corrects the slice start and length in milliseconds before queuing transcodeSlice. Example:
     * chainsBegin 30000, singBeginMs 10000 and a slice audioStart of 19000 give audioStartMS 20000
     * and vocalStartMS 20000 - 19000 - 500 = 500. The duration becomes audioDuration - 500, and
     * the stored audioStart becomes 19500.
     */
    public final void transcodeSliceAsync(LocalChainsSlice localChainsSlice) {
        AudioAutoVolTranscode transcode = new AudioAutoVolTranscode();

        String localPath = FeedShareUtil.INSTANCE.getLocalPath(recordContext.mFeedInfo);
        File videoFile = new File(localPath);
        // Uses the locally cached video file when it exists, and falls back to the feed's remote
        // URL otherwise.
        String videoUrl = !videoFile.exists() ? recordContext.mFeedInfo.getVideoInfo().getUrl() : localPath;
        String outputPath = localChainsSlice.getAudioPath()
                .replace(".m4a", "_final.m4a");
        boolean support = recordContext == null || !recordContext.isSpeckModel();
        //这里音频开始时间要比真实开始点提前500毫秒 需要订正
        int audioStartMS = (int) (((localChainsSlice.getChainsBegin() - recordContext
                .mFeedInfo.singBeginMs)));
        int vocalStartMS = (int) (audioStartMS - localChainsSlice.getAudioStart() - ALIGN_OFFSET_MS);
        long duration = localChainsSlice.getAudioDuration() - vocalStartMS;

        localChainsSlice.setAudioStart(audioStartMS - ALIGN_OFFSET_MS);
        localChainsSlice.setAudioDuration(duration);

        Async.getCacheThreadPoolExecutor()
                .execute(() -> transcodeSlice(transcode, support, videoUrl, localChainsSlice,
                        outputPath, vocalStartMS));
    }

    public static final int ALIGN_OFFSET_MS = 500;

    /**
     * Passes times to the transcoder in seconds: the slice offset from the sing start, the slice
     * length and vocalStart. Example: begin 30000, end 45000, singBeginMs 10000 and vocalStart 500
     * give 20.0, 15.0 and 0.5.
     */
    private void transcodeSlice(AudioAutoVolTranscode transcode, boolean support, String videoUrl,
                                final LocalChainsSlice localChainsSlice, String outputPath,
                                int vocalStart) {
        transcode.start(support, videoUrl, localChainsSlice.getAudioPath(), outputPath,
                (localChainsSlice.getChainsBegin() - recordContext.mFeedInfo.singBeginMs) / 1000.0f,
                (localChainsSlice.getChainsEnd() - localChainsSlice.getChainsBegin()) / 1000.0f,
                vocalStart / 1000.0f,
                0.5f, new AudioAutoVolTranscode.EncodeListener() {
                    @Override
                    public void onCompletion(int result) {
                        transcode.stop();

                        //删除临时音频文件
                        File rawVocaF = new File(localChainsSlice.getAudioPath());
                        FilesKt.deleteRecursively(rawVocaF);

                        // A result of 100 or less is reported as "no_voice" and aborts. Only
                        // larger results publish the slice, with its path switched to the
                        // transcoded file.
                        if (result <= 100) {
                            SolitaireEventReporter.reportReRecordClicked("no_voice");
                            ToastUtil.showToast("无法完成接龙，检测到你没有发声演唱哦！");

                            abortRecord();
                        } else {
                            localChainsSlice.setAudioPath(outputPath);
                            listener.onDismissProgressDialog();
                            listener.onRecordFinished(localChainsSlice);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        File file = new File(localChainsSlice.getAudioPath());
                        FilesKt.deleteRecursively(file);

                        ToastUtil.showToast("录制失败，请重试");
                        abortRecord();
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }

    /**
     * Builds the slice from the grabbed slice's range and index plus only the first recorded
     * track. It remuxes that track from aac to m4a synchronously, then adds the vocal alignment
     * and the AEC flag. It returns null after deleting the recorded file when the remux fails, and
     * tryFinishRecord treats null as a failed recording.
     */
    @Nullable
    public final LocalChainsSlice buildChainsSlice() {
        LocalChainsSlice localChainsSlice = new LocalChainsSlice();
        SingChainsSliceVO grabbedSlice = recordContext.mFeedInfo.mSequencedVoiceVO.getGrabbedSlice();
        localChainsSlice.setChainsBegin(grabbedSlice.getBegin());
        localChainsSlice.setChainsEnd(grabbedSlice.getEnd());
        localChainsSlice.setSliceIdx(grabbedSlice.getSliceIdx());
        localChainsSlice.setFeedId(recordContext.mFeedInfo.getItemId());

        List<RecordAudioEntity> recordAudioInfo = recordContext.getRecordAudioInfo();
        RecordAudioEntity audioInfo = recordAudioInfo.get(0);
        long recordStartTime = audioInfo.recorderStartPosition;
        localChainsSlice.setAudioStart(recordStartTime - recordContext.mFeedInfo.singBeginMs);
        localChainsSlice.setAudioDuration(audioInfo.duration);


        String audioPath = audioInfo.filePath;
        //通过aac转出m4a
        String m4aPath = audioPath.replace(".aac", ".m4a");
        AudioRemuxer remuxer = new AudioRemuxer();
        remuxer.init(audioPath, m4aPath);
        int ret = remuxer.remuxSync();
        if (ret >= 0) {
            //删除原来aac
            File file = new File(audioPath);
            FilesKt.deleteRecursively(file);
            // Updated in the shared record info so later readers of getRecordAudioInfo see the m4a
            // path instead of the deleted aac.
            audioInfo.filePath = m4aPath;
            localChainsSlice.setAudioPath(m4aPath);
        } else {
            File file = new File(audioInfo.filePath);
            FilesKt.deleteRecursively(file);
            return null;
        }

        // A zero display range only raises a toast in debuggable builds; the alignment below is
        // still computed from it.
        if (recordContext.getDisplayRange() == 0L
                && AppContextHolder.isDebuggable()) {
            ToastUtil.showToast("人声对齐检测失败");
        }
        // Adds two parts. The first is the seek for the display range, which depends on whether
        // Bluetooth headphones are on. The second is the audio latency, which depends on whether
        // any headphone is on and whether the BGM pitch is non-zero.
        long vocalAlignDiff =
                AudioEffectHelper.alignSeek(
                        recordContext.getDisplayRange(), TextUtils.equals(recordContext
                                .getHeadphoneState(), "BLUETOOTH_ON")) +
                        AudioLatency.getAudioLatency(
                                !TextUtils.equals(recordContext.getHeadphoneState(),
                                        "OFF"),
                                recordContext.mFeedInfo.mSequencedVoiceVO.getBgmPitch() != 0);
        localChainsSlice.setAlignment(vocalAlignDiff);
        Logger2.INSTANCE.log(TAG, "display range :" + recordContext.getDisplayRange() + " vocalAlignDiff:" +
                vocalAlignDiff);
        VocalAlignCalculatorRouter.Companion.getInstance().logRecordingParams(-1.0f,
                (int) recordContext.getDisplayRange());

        // AEC is enabled only when a capture file exists on disk and differs from the remuxed
        // track path.
        if (!TextUtils.isEmpty(audioInfo.captureFilePath) && !TextUtils.equals(audioInfo.captureFilePath, audioInfo.filePath) && new File(audioInfo.captureFilePath).exists()) {
            localChainsSlice.setEnableAec(true);
        }

        return localChainsSlice;
    }

    @Override
    public void switchMediaType(int mediaType) {

    }

    /**
     * Does nothing while the shared Stannis instance is null. Otherwise it always stops the BGM
     * and the shoot state, but stops the record device only when StannisUtil reports no instance
     * change for the stored config.
     */
    @Override
    public void destroy() {
        Logger2.INSTANCE.log(TAG, "destroy");
        if (recordContext.mStannis != null) {
            recordContext.stopBgm();
            if (!StannisUtil.isInstanceChanged(recordContext.mStannisConfig)) {
                recordContext.mStannis.stopRecordDevice();
            }
            stopRecordShoot();
        }
    }

    @Override
    public void pause(boolean byUser) {
        // 暂停录制
        pauseShoot();
    }

    @Override
    public void resume() {
    }
}

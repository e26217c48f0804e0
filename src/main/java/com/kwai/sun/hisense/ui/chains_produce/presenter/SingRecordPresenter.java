/*
 * Drives the backing-track player and the record controls for one chains sing segment. On bind it
 * starts the BGM through context.mStannis, seeks it to the segment start minus the lyric show
 * delay, pauses it and reports the controller as prepared. Status changes then pause, seek or
 * resume playback and switch between the progress ring with the recording icon and the record
 * button. Player callbacks go through ThreadUtils2.runOnUiThread before updating the lyric view
 * and play position, and they confirm recording when playback runs past the range or the track
 * completes. The shared state lives in the context: mRange, mSegmentPosition, mSingStatus and the
 * BGM-playing flag that gates progress handling.
 */
package com.kwai.sun.hisense.ui.chains_produce.presenter;

import android.view.View;

import app.logging2.Logger2;
import app.util6.AppContextHolder;
import app.util8.ThreadUtils2;
import analytics.events.RecordTrackingEvents;
import chains.presenter.ChainsPresenter;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.zalmevik.framework.common.ui.util.widget.DonutProgress;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chains_produce.ChainsRecordContext;
import com.kwai.video.stannis.observers.BgmObserver;
import com.velbeno.utility.TextUtils;

import java.util.ArrayList;

import ktv.util.KtvUtils;

public class SingRecordPresenter extends ChainsPresenter {
    /**
     * The volume passed to startBgm; its scale is defined by the player.
     */
    public final int bgmVolume = 50;

    public DonutProgress donutProgress;

    public View recordingIcon;

    public View recordButton;

    public KtvLyricView lyricView;

    public SingRecordPresenter(ChainsRecordContext context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        donutProgress = (DonutProgress) findViewById(R.id.progress_recording);
        recordingIcon = findViewById(R.id.iv_recording);
        recordButton = findViewById(R.id.btn_record);
        lyricView = (KtvLyricView) findViewById(R.id.sg_lyrics);
    }

    @Override
    public void onBind() {
        super.onBind();
        handleBind();
    }

    /**
     * The BGM is started and paused at once, so it sits at the seek point before the controller is
     * told it is prepared. A start below KtvUtils.SHOW_DELAY_MILLIS clamps the seek to 0; for
     * example, start 0 seeks to 0.
     */
    public void handleBind() {
        int start = context.mRange.start;
        context.setSegmentPosition(start, tag + "handleBind");
        int seek = Math.max(start - KtvUtils.SHOW_DELAY_MILLIS, 0);
        startBgm(seek);
        context.pauseBgm();
        context.mController.onPrepared();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Stops the lyric progress helper so it does not keep running after destroy.
        lyricView.ensureProgressHelper().stop();
    }

    @Override
    public void onSingStatusChanged(ChainsRecordContext.SingStatus preStatus, ChainsRecordContext.SingStatus singStatus) {
        super.onSingStatusChanged(preStatus, singStatus);

        // A repeated status needs no change, so nothing is done.
        if (preStatus == singStatus) {
            return;
        }
        // The branches test context.mSingStatus, not the singStatus argument.
        if (context.mSingStatus == ChainsRecordContext.SingStatus.UNSTART) {
            pause();
            donutProgress.setVisibility(View.INVISIBLE);
            recordingIcon.setVisibility(View.INVISIBLE);
            recordButton.setVisibility(View.VISIBLE);
            context.setSegmentPosition(context.mRange.start, tag + "UNSTART");
            // Rewinds to the range start less the show delay, clamped at 0, so the next attempt
            // starts where handleBind left it.
            int seekTo = Math.max(context.mSegmentPosition - KtvUtils.SHOW_DELAY_MILLIS, 0);
            context.seekBgmTs(seekTo);
            donutProgress.setProgress(0f);
        } else if (context.mSingStatus == ChainsRecordContext.SingStatus.COUNTDOWN) {
            donutProgress.setVisibility(View.VISIBLE);
            recordingIcon.setVisibility(View.VISIBLE);
            recordButton.setVisibility(View.INVISIBLE);
        } else if (context.mSingStatus == ChainsRecordContext.SingStatus.RECORDING) {
            // Only resumes playback; the controls were already switched during COUNTDOWN.
            play(tag + "onSingStatusChanged RECORDING");
        } else if (context.mSingStatus == ChainsRecordContext.SingStatus.FINISH) {
            pause();
            donutProgress.setVisibility(View.INVISIBLE);
            recordingIcon.setVisibility(View.INVISIBLE);
            recordButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Seeks backTime ms before the segment position. For example, position 8000 with backTime 3000
     * seeks to 5000 and plays. Position 2000 with backTime 3000 gives -1000, which seeks to 0 and
     * skips play. Without music info nothing happens.
     */
    public void countDown(int backTime) {
        if (context.mMusicInfo == null) {
            return;
        }
        int seekTo = context.mSegmentPosition - backTime;
        context.seekBgmTs(Math.max(seekTo, 0));
        context.mStannis.updateBgmIndex(0, 0);
        if (seekTo >= 0) {
            play(tag + "countDown backTime" + backTime);
        }
        new StringBuilder().append("countdown, current: ").append(context.mSegmentPosition).append(", seekTo ").append(seekTo);
    }

    /**
     * Stops the current BGM and clears the playing flag first, so progress callbacks are ignored
     * until onStart sets it again; the record device is started before the new BGM.
     */
    public final void startBgm(int seekTo) {
        if (context == null) {
            return;
        }
        context.mStannis.stopBgm();
        context.setBgmPlaying(false);
        context.mStannis.startRecordDevice();
        context.mStannis.startBgm(getBgmPaths(), getLyricPaths(), false, bgmVolume, new BgmObserver() {
            @Override
            public void onStart(String s) {
                context.setBgmPlaying(true);
                Logger2.ImLogger.log(tag, "startBgm onStart s=" + s);
            }

            @Override
            public void onProgressed(String s, float position, float total) {
                ThreadUtils2.runOnUiThread(() -> updateProgress(position));
            }

            private void updateProgress(float position) {
                // Progress is ignored while the playing flag is false, for example between
                // startBgm and onStart.
                if (!context.isBgmPlaying()) {
                    return;
                }
                lyricView.updateProgress(context.mSegmentPosition, (int) position);
                context.setPlayPosition((int) position, true);
                // Recording is confirmed automatically once playback passes the range end by more
                // than 1000 ms; for example, an end of 60000 triggers above 61000.
                if (context.mSingStatus == ChainsRecordContext.SingStatus.RECORDING &&
                        position > context.mRange.getEnd() + 1000) {
                    context.mController.onConfirmClicked();
                }
            }

            @Override
            public void onCompleted(String s) {
                // Track completion confirms only while recording; in any other status nothing
                // happens.
                ThreadUtils2.runOnUiThread(() -> restartRecording());
            }

            private void restartRecording() {
                if (context.mSingStatus == ChainsRecordContext.SingStatus.RECORDING) {
                    context.mController.onConfirmClicked();
                }
            }

            @Override
            public void onError(String s, BgmObserver.BgmErrorType bgmErrorType) {
                Logger2.ImLogger.log(tag, "startBgm onError s=" + s + " bgmErrorType=" + bgmErrorType);
                ThreadUtils2.runOnUiThread(() -> showPlayErrorAndFinish());
                // The report runs on the callback thread and sends the music id with the error
                // type's ordinal.
                RecordTrackingEvents.reportMusicPlayError(context.getMusicInfo().getId(), bgmErrorType.ordinal());
            }

            private void showPlayErrorAndFinish() {
                // The toast and finish happen only while the activity exists and is not already
                // finishing.
                if (context != null && context.mActivity != null && !context.mActivity.isFinishing()) {
                    ToastUtil.showToast("抱歉，伴奏播放出问题了");
                    context.mActivity.finish();
                }
            }
        });

        // The seek is issued right after startBgm is called, so playback starts from seekTo, not
        // from the track start.
        context.seekBgmTs(seekTo);
    }

    /**
     * For example, backing "b" with no original gives [b, b], and an empty backing with original
     * "o" gives [o, o].
     */
    public final ArrayList<String> getBgmPaths() {
        ArrayList<String> paths = new ArrayList<>();
        String path1;
        if (!TextUtils.isEmpty(context.getMusicInfo().getBackingTrackPath())) {
            path1 = context.getMusicInfo().getBackingTrackPath();
        } else {
            path1 = context.getMusicInfo().getOriginalSingPath();
        }
        String path2;
        if (!TextUtils.isEmpty(context.getMusicInfo().getOriginalSingPath())) {
            path2 = context.getMusicInfo().getOriginalSingPath();
        } else {
            path2 = path1;
        }
        // Original vocal first, then the backing track; each falls back to the other when missing
        paths.add(path2);
        paths.add(path1);
        return paths;
    }

    public final ArrayList<String> getLyricPaths() {
        // No lyric files are handed to the player; lyrics follow playback through
        // lyricView.updateProgress.
        return null;
    }

    /**
     * Any exception from resuming is rethrown in debuggable builds and swallowed otherwise.
     */
    public void play(String from) {
        try {
            new StringBuilder().append("play from=").append(from);
            context.resumeBgm(tag + " play");
        } catch (Exception e) {
            if (AppContextHolder.isDebuggable()) {
                throw e;
            }
        }
    }

    /**
     * Uses the same exception policy as play; if pauseBgm throws, the lyric progress helper is not
     * stopped.
     */
    public void pause() {
        try {
            context.pauseBgm();
            lyricView.ensureProgressHelper().stop();
        } catch (Exception e) {
            if (AppContextHolder.isDebuggable()) {
                throw e;
            }
        }
    }
}

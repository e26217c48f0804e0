/*
 * Drives background-music playback for a chains recording and keeps the record controls and
 * progress ring in step with the sing status. On bind it sets the segment position to the range
 * start, starts the BGM a fixed lead time earlier and pauses it, then tells the controller the BGM
 * is prepared. The BGM observer pushes progress to the lyric view and the context on the main
 * thread, ends recording when progress passes the range end by 1000 or the track completes, and
 * closes the activity on error. Status changes pause, resume or rewind playback and swap which
 * controls are visible.
 */
package com.kwai.sun.hisense.ui.chains_produce.presenter;

import android.view.View;

import butterknife.BindView;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.zalmevik.framework.common.ui.util.widget.DonutProgress;
import com.kwai.logger.KwaiLog;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chains_produce.ChainsRecordContext;
import com.kwai.sun.hisense.ui.chains_produce.ChainsRecordContext.SingStatus;
import com.kwai.video.stannis.observers.BgmObserver;
import com.velbeno.utility.TextUtils;

import common.MainHandler;

import drm.DrmManager;

import java.io.File;
import java.util.ArrayList;

import debug.DebugUtils;

import musicfile.MusicUtils;

import app.mvp.BasePresenter;

import playconfig.PlayConstants;

import report.BgmReporter;

public class ChainsPlayMusicPresenter extends BasePresenter {
    @BindView(R.id.progress_recording)
    public DonutProgress mProgressRecording;
    @BindView(R.id.iv_recording)
    public View mRecording;
    @BindView(R.id.btn_record)
    public View mStartRecord;
    @BindView(R.id.sg_lyrics)
    public KtvLyricView mLyricsView;

    public ChainsPlayMusicPresenter(ChainsRecordContext recordContext) {
        super(recordContext);
    }

    /**
     * Rewinds the BGM backTime before the segment position and plays only when that point is not
     * before 0. Example: segment position 3000 with backTime 5000 gives ts -2000, so it seeks to 0
     * and stays paused; with backTime 2000 it seeks to 1000 and plays.
     */
    public void countDown(int backTime) {
        if (null != recordContext.mMusicInfo) {
            int ts = recordContext.mSegmentPosition - backTime;
            int seekTs = Math.max(ts, 0);
            recordContext.seekBgmTs(seekTs);
            recordContext.mStannis.updateBgmIndex(0, 0);
            if (ts >= 0) {
                play(tag + "countDown backTime" + backTime);
            }
            new StringBuilder().append("countdown, current: ").append(recordContext.mSegmentPosition)
                    .append(", seekTo ").append(ts);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Besides the base teardown, lyric scrolling is stopped so the view does not keep
        // animating.
        mLyricsView.stopScroll();
    }

    @Override
    public void onBind() {
        super.onBind();
        handleBind();
    }

    @Override
    public void onSingStatusChanged(SingStatus oldStatus, SingStatus newStatus) {
        super.onSingStatusChanged(oldStatus, newStatus);
        // A repeated status leaves playback and views untouched.
        if (oldStatus == newStatus) {
            return;
        }
        // The branches test recordContext.mSingStatus, not the newStatus argument.
        if (recordContext.mSingStatus == SingStatus.UNSTART) {
            pause();
            mProgressRecording.setVisibility(View.INVISIBLE);
            mRecording.setVisibility(View.INVISIBLE);
            mStartRecord.setVisibility(View.VISIBLE);
            recordContext.setSegmentPosition(recordContext.mRange.start, tag + "UNSTART");
            // Seeks BACK_TIME before the range start, clamped at 0, giving the next take the same
            // lead-in that handleBind sets up.
            int ts = recordContext.mSegmentPosition - PlayConstants.BACK_TIME;
            ts = Math.max(ts, 0);
            recordContext.seekBgmTs(ts);
            mProgressRecording.setProgress(0);
        } else if (recordContext.mSingStatus == SingStatus.COUNTDOWN) {
            mProgressRecording.setVisibility(View.VISIBLE);
            mRecording.setVisibility(View.VISIBLE);
            mStartRecord.setVisibility(View.INVISIBLE);
        } else if (recordContext.mSingStatus == SingStatus.RECORDING) {
            // RECORDING only resumes playback; the visibility set on COUNTDOWN stays as it is.
            play(tag + "onSingStatusChanged RECORDING");
        } else if (recordContext.mSingStatus == SingStatus.FINISH) {
            pause();
            mProgressRecording.setVisibility(View.INVISIBLE);
            mRecording.setVisibility(View.INVISIBLE);
            mStartRecord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pauses the BGM and lyric scrolling; exceptions are rethrown in debug builds and swallowed
     * otherwise.
     */
    public void pause() {
        try {
            recordContext.pauseBgm();
            mLyricsView.stopScroll();
        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                throw e;
            }
        }
    }

    /**
     * The from string only labels the call; exceptions follow the same debug-only rethrow as
     * pause.
     */
    public void play(String from) {
        try {
            new StringBuilder().append("play from=").append(from);
            recordContext.resumeBgm(tag + " play");
        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                throw e;
            }
        }
    }

    /**
     * The segment position is set before startBgm because the observer reads it on each progress
     * update. Pausing right after the start leaves the track loaded at the lead-in point until
     * RECORDING resumes it, and onBgmPrepared is called only once that is done.
     */
    public void handleBind() {
        int start = recordContext.mRange.start;
        recordContext.setSegmentPosition(start, tag + "handleBind");
        startBgm(Math.max(start - PlayConstants.BACK_TIME, 0));// 初始定位回退
        recordContext.pauseBgm();
        recordContext.mController.onBgmPrepared();
    }

    /**
     * When bgDrmInfo is present, returns the task paths of singDrmInfo then bgDrmInfo, the same
     * order as the two tracks from getBgmPaths; otherwise null.
     */
    public final ArrayList<String> getDrmTaskIds() {
        if (recordContext.getMusicInfo().bgDrmInfo != null) {
            ArrayList<String> taskPaths = new ArrayList<>();
            taskPaths.add(DrmManager.getInstance().getTaskPath(recordContext.getMusicInfo().singDrmInfo.taskId));
            taskPaths.add(DrmManager.getInstance().getTaskPath(recordContext.getMusicInfo().bgDrmInfo.taskId));
            return taskPaths;
        }
        return null;
    }

    /**
     * A path with no file resolves to an empty string rather than null, so the track list still
     * gets its entry.
     */
    public final String resolveAbsolutePath(String mergePath) {
        File file = MusicUtils.getFile(mergePath);
        if (file == null) {
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * 拼接bgm播放地址
     */
    public final ArrayList<String> getBgmPaths() {
        // The list always holds two entries: the original-sing track first and the backing track
        // second.
        ArrayList<String> bgmTracks = new ArrayList<String>();
        if (recordContext.getMusicInfo().bgDrmInfo != null) {
            bgmTracks.add(resolveAbsolutePath(recordContext.getMusicInfo().getDrmOriginalSingPath()));
            bgmTracks.add(resolveAbsolutePath(recordContext.getMusicInfo().getDrmBgmTrackPath()));
        } else {
            // If the test on the backing path holds, the original path stands in for it; the
            // original path then falls back to this resolved backing path, so when only one of the
            // two passes, both entries use it.
            String backingTrackPath = TextUtils.j(recordContext.getMusicInfo().getBackingTrackPath())
                    ? recordContext.getMusicInfo().getOriginalSingPath()
                    : recordContext.getMusicInfo().getBackingTrackPath();
            String originalSingPath = TextUtils.j(recordContext.getMusicInfo().getOriginalSingPath())
                    ? backingTrackPath
                    : recordContext.getMusicInfo().getOriginalSingPath();
            bgmTracks.add(originalSingPath);
            bgmTracks.add(backingTrackPath);
        }
        return bgmTracks;
    }

    /**
     * Stops any current BGM and clears the playing flag before starting the record device and a
     * new BGM, so progress updates are ignored until the new track's onStart sets the flag again.
     */
    public final void startBgm(int seekTs) {
        if (recordContext == null) {
            return;
        }
        recordContext.mStannis.stopBgm();
        recordContext.setBgmPlaying(false);
        recordContext.mStannis.startRecordDevice();
        recordContext.mStannis.startBgm(getBgmPaths(), getDrmTaskIds(), false, 50, new BgmObserver() {
            @Override
            public void onStart(String s) {
                recordContext.setBgmPlaying(true);
                KwaiLog.t(tag, "startBgm onStart s=" + s);
            }

            @Override
            public void onProgressed(String s, float progress, float total) {
                // Progress is handled on the main thread, where the lyric view and context state
                // are updated.
                MainHandler.post(() -> {
                    if (!recordContext.isBgmPlaying()) {
                        return;
                    }
                    mLyricsView.updateProgress(recordContext.mSegmentPosition, (int) progress);
                    recordContext.setPlayPosition((int) progress, true);

                    if (recordContext.mSingStatus == SingStatus.RECORDING) {
                        // Ends the take once progress is more than 1000 past the range end; with
                        // an end of 30000, the first progress above 31000 finishes recording.
                        if (progress > recordContext.mRange.getEnd() + 1000) {
                            recordContext.mController.finishRecord();
                        }
                    }
                });
            }

            @Override
            public void onCompleted(String s) {
                MainHandler.post(() -> {
                    // Completion finishes only a take that is still recording; in any other status
                    // it does nothing.
                    if (recordContext.mSingStatus == SingStatus.RECORDING) {
                        recordContext.mController.finishRecord();
                    }
                });
            }

            @Override
            public void onError(String s, BgmErrorType bgmErrorType) {
                KwaiLog.t(tag, "startBgm onError s=" + s + " bgmErrorType=" + bgmErrorType);
                MainHandler.post(() -> {
                    // Toasts and finishes only while the activity exists and is not already
                    // finishing; the error report below runs on the callback's thread either way.
                    if (recordContext != null && recordContext.mActivity != null && !recordContext.mActivity.isFinishing()) {
                        ToastUtil.showToast("抱歉，伴奏播放出问题了");
                        recordContext.mActivity.finish();
                    }
                });
                BgmReporter.reportBgmError(recordContext.getMusicInfo().getId(), bgmErrorType.ordinal());
            }
        });
        // The seek comes after startBgm, so the new track begins at seekTs.
        recordContext.seekBgmTs(seekTs);
    }
}

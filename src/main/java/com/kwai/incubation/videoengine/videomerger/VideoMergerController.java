/*
 * Runs a native video merge and turns its polled state into listener callbacks. init stores the
 * listener and hands the paths to VideoMerger; start launches the merge and a Timer that polls it
 * every 50 ms; stop halts the merge and cancels the timer. Callbacks therefore arrive on the
 * Timer's background thread, not on the caller's thread. Every method first asks PatchProxy
 * whether to skip its own body.
 */
package com.kwai.incubation.videoengine.videomerger;

import com.kwai.robust.PatchProxy;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @filename VideoMergerController.java
 *
 */
public class VideoMergerController {
    public static final String TAG = "VideoMergerController";
    public VideoMerger mVideoMerger = null;
    public Timer mTimer;
    public TimerTask mTimerTask;
    public OnMergeListener mOnMergeListener;
    /**
     * Last progress value passed to the listener; it starts at 0, so readings of 0 never trigger
     * onUpdateProgress.
     */
    public int mLastProgress = 0;

    public VideoMergerController() {
        this.mVideoMerger = new VideoMerger();
    }

    public interface OnMergeListener {
        void onCompletion();

        void onError(int errorCode);

        void onUpdateProgress(int progress);
    }

    public void init(String firstInputPath, String secondInputPat, String outputPath, OnMergeListener onMergeListener) {
        // A true result from PatchProxy means the call was handled there, and the body below is
        // skipped; the same guard opens every method here.
        if (!PatchProxy.applyVoidFourRefs(firstInputPath, secondInputPat, outputPath, onMergeListener, this, VideoMergerController.class, "1")) {
            this.mOnMergeListener = onMergeListener;
            this.mVideoMerger.init(firstInputPath, secondInputPat, outputPath);
        }
    }

    public void start() {
        if (!PatchProxy.applyVoid(null, this, VideoMergerController.class, "2")) {
            VideoMerger videoMerger = this.mVideoMerger;
            if (videoMerger != null) {
                videoMerger.start();
            }
            startMergeTimer();
        }
    }

    public void stop() {
        if (!PatchProxy.applyVoid(null, this, VideoMergerController.class, "3")) {
            VideoMerger videoMerger = this.mVideoMerger;
            if (videoMerger != null) {
                videoMerger.stop();
            }
            cancelMergeTimer();
        }
    }

    public final void startMergeTimer() {
        if (!PatchProxy.applyVoid(null, this, VideoMergerController.class, "4")) {
            this.mTimer = new Timer();
            this.mTimerTask = new TimerTask() {

                @Override
                public void run() {
                    if (!PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        int progress = VideoMergerController.this.mVideoMerger.getMergeProgress();
                        // A reading of 100 or more ends the run: status 0 leads to onCompletion,
                        // and any other value is passed on as the error code, e.g. status 3 leads
                        // to onError(3).
                        if (progress >= 100) {
                            int errorCode = VideoMergerController.this.mVideoMerger.getMergeStatus();
                            if (errorCode == 0) {
                                if (VideoMergerController.this.mOnMergeListener != null) {
                                    VideoMergerController.this.mOnMergeListener.onCompletion();
                                }
                            } else if (VideoMergerController.this.mOnMergeListener != null) {
                                VideoMergerController.this.mOnMergeListener.onError(errorCode);
                            }
                            // Cancelling from inside the task stops further polls, so completion
                            // or error is reported once per timer.
                            VideoMergerController.this.cancelMergeTimer();
                        } else if (VideoMergerController.this.mLastProgress != progress) {
                            VideoMergerController.this.mLastProgress = progress;
                            if (VideoMergerController.this.mOnMergeListener != null) {
                                new StringBuilder().append("ffthread progress : ").append(VideoMergerController.this.mLastProgress);
                                VideoMergerController.this.mOnMergeListener.onUpdateProgress(VideoMergerController.this.mLastProgress);
                            }
                        }
                    }
                }
            };
            // No initial delay and a 50 ms period, so up to 20 polls per second run on the Timer
            // thread.
            this.mTimer.schedule(this.mTimerTask, 0, 50);
        }
    }

    public final void cancelMergeTimer() {
        if (!PatchProxy.applyVoid(null, this, VideoMergerController.class, "5")) {
            // Both references are cleared after cancelling, so repeated calls, from stop or from
            // the task itself, do nothing further.
            Timer timer = this.mTimer;
            if (timer != null) {
                timer.cancel();
                this.mTimer = null;
            }
            TimerTask timerTask = this.mTimerTask;
            if (timerTask != null) {
                timerTask.cancel();
                this.mTimerTask = null;
            }
        }
    }
}

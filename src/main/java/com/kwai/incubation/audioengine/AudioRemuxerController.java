/*
 * Wraps an AudioRemuxer with a java.util.Timer that polls its progress every 50 ms and relays the
 * results to one listener. Call init before start, since init stores the listener and hands both
 * paths to native code; start then launches the job and the poller. The poller reports each
 * progress value below 100 that differs from the last one reported. At 100 or more it reads the
 * status once, reports completion for 0 or an error carrying the status otherwise, then cancels
 * itself. stop halts the native job and cancels the poller.
 */
package com.kwai.incubation.audioengine;

import com.kwai.robust.PatchProxy;

import java.util.Timer;
import java.util.TimerTask;

public class AudioRemuxerController {

  public static final String TAG = "AudioRemuxerController";
  public AudioRemuxer mAudioRemuxer;
  /**
   * Starts at 0, so a first poll that returns 0 sends no update.
   */
  public int mLastProgress = 0;
  public Timer mTimer;
  public TimerTask mTimerTask;

  public interface OnAudioRemuxListener {
    void onUpdateProgress(int progress);

    void onCompletion();

    void onError(int errorType);
  }

  public OnAudioRemuxListener mOnMergeListener;

  public AudioRemuxerController() {
    mAudioRemuxer = new AudioRemuxer();
  }

  public void init(String mv, String audio, OnAudioRemuxListener listener) {
    if (PatchProxy.applyVoidThreeRefs(mv, audio, listener, this, AudioRemuxerController.class, "1")) {
      return;
    }
    this.mOnMergeListener = listener;
    mAudioRemuxer.init(mv, audio);
  }

  public void start() {
    if (PatchProxy.applyVoid(null, this, AudioRemuxerController.class, "2")) {
      return;
    }
    if (mAudioRemuxer != null) {
      mAudioRemuxer.start();
    }
    startMergeTimer();
  }

  public void stop() {
    if (PatchProxy.applyVoid(null, this, AudioRemuxerController.class, "3")) {
      return;
    }
    if (mAudioRemuxer != null) {
      mAudioRemuxer.stop();
    }
    cancelMergeTimer();
  }

  // Polls the native remuxer every 50 ms and reports progress, completion or error.
  public final void startMergeTimer() {
    if (PatchProxy.applyVoid(null, this, AudioRemuxerController.class, "4")) {
      return;
    }
    mTimer = new Timer();
    mTimerTask = new TimerTask() {
      @Override
      public void run() {
        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
          return;
        }
        // Runs on the Timer's own thread, so listener callbacks arrive on that thread too.
        int progress = mAudioRemuxer.getMergeProgress();
        if (progress >= 100) {
          int status = mAudioRemuxer.getMergeStatus();
          if (status == 0) {
            if (mOnMergeListener != null) {
              mOnMergeListener.onCompletion();
            }
          } else {
            if (mOnMergeListener != null) {
              mOnMergeListener.onError(status);
            }
          }
          // Timer allows cancelling from inside run; this run still finishes, but no further polls
          // occur afterwards.
          cancelMergeTimer();
        } else if (mLastProgress != progress) {
          mLastProgress = progress;
          if (mOnMergeListener != null) {
            mOnMergeListener.onUpdateProgress(mLastProgress);
          }
        }
      }
    };
    mTimer.schedule(mTimerTask, 0, 50);
  }

  public final synchronized void cancelMergeTimer() {
    if (PatchProxy.applyVoid(null, this, AudioRemuxerController.class, "5")) {
      return;
    }

    if (mTimer != null) {
      mTimer.cancel();
      mTimer = null;
    }
    if (mTimerTask != null) {
      mTimerTask.cancel();
      mTimerTask = null;
    }
  }
}

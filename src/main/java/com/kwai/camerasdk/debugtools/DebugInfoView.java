/*
 * A FrameLayout that inflates the debug root layout and polls a KwaiCameraSDKDebugInfoProvider
 * every 300 ms on a java.util.Timer thread. Each result is posted to the UI thread: non-null info
 * goes to render, and null goes to resetViews. render always routes to the video holder through
 * setViewHolder, which keeps the holder's shown state equal to the static sIsShown flag. The
 * switch button flips that flag. startMonitor replaces any running timer with a new one.
 * stopMonitor posts a reset, cancels the timer and drops the provider.
 */
package com.kwai.camerasdk.debugtools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwai.camerasdk.log.Log;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 相机调试信息展示界面
 * 定时从 KwaiCameraSDKDebugInfoProvider 获取调试信息并渲染
 */
public class DebugInfoView extends FrameLayout {
  public static final String TAG = "DebugInfoView";

  public KwaiCameraSDKDebugInfoProvider mDebugInfoProvider;

  public DefaultViewHolder mCurrentViewHolder;
  public VideoViewHolder mVideoViewHolder;

  public Timer mTimer;

  public long mReportIntervalMs = 300; // 默认300 ms刷新一次

  public View mRootView;

  public TextView mBtnSwitchMode;

  /**
   * Static, so the show/hide choice is shared by all instances. A newly built view starts with the
   * last state the button chose.
   */
  public static boolean sIsShown = false;

  public DebugInfoView(Context context) {
    super(context);
    mRootView = LayoutInflater.from(context).inflate(R.layout.dae_kwai_debug_info_root, this);

    mVideoViewHolder = new VideoViewHolder(context, mRootView);
    mVideoViewHolder.setShow(sIsShown);
    initComponent();
    // This must run after initComponent, because it sets a listener on mBtnSwitchMode, which is
    // only looked up there.
    initSwitchButton();
  }

  public final void initComponent() {
    if (PatchProxy.applyVoid(null, this, DebugInfoView.class, "7")) {
      return;
    }
    mBtnSwitchMode = mRootView.findViewById(R.id.tv_switch_mode);
    mBtnSwitchMode.setSelected(sIsShown);
  }

  public final void initSwitchButton() {
    if (PatchProxy.applyVoid(null, this, DebugInfoView.class, "8")) {
      return;
    }
    mBtnSwitchMode.setOnClickListener(v -> {
      sIsShown = !sIsShown;
      if (mCurrentViewHolder != null) {
        mCurrentViewHolder.setShow(sIsShown);
      }
      mBtnSwitchMode.setSelected(sIsShown);
    });
  }

  public final void render(KwaiCameraSDKDebugInfo debugInfo) {
    if (PatchProxy.applyVoidOneRefs(debugInfo, this, DebugInfoView.class, "5")) {
      return;
    }
    if (debugInfo == null) {
      Log.i(TAG, "debugInfo is null");
      return;
    }
    // The video holder is the only holder ever chosen, whatever the debug info contains.
    DefaultViewHolder currentViewHolder = mVideoViewHolder;
    setViewHolder(currentViewHolder);
    if (mCurrentViewHolder != null) {
      mCurrentViewHolder.render(debugInfo);
    }
  }

  public void resetViews() {
    if (PatchProxy.applyVoid(null, this, DebugInfoView.class, "6")) {
      return;
    }
    if (mCurrentViewHolder != null) {
      mCurrentViewHolder.setShow(false);
      mCurrentViewHolder.reset();
    }
  }


  public final void setViewHolder(DefaultViewHolder viewHolder) {
    if (PatchProxy.applyVoidOneRefs(viewHolder, this, DebugInfoView.class, "9")) {
      return;
    }
    // Switching to the holder that is already current only brings its shown state back in line.
    if (viewHolder == mCurrentViewHolder) {
      if (mCurrentViewHolder != null && sIsShown != mCurrentViewHolder.isShownDebugInfo()) {
        mCurrentViewHolder.setShow(sIsShown);
      }
      return;
    }
    // setShow is called only when the holder's reported state differs from the shared flag.
    mCurrentViewHolder = viewHolder;
    if (mCurrentViewHolder != null) {
      if (sIsShown != mCurrentViewHolder.isShownDebugInfo()) { // 需要考虑到界面切换
        mCurrentViewHolder.setShow(sIsShown);
      }
    }
  }

  /**
   * 注册相机SDK 的 Debug 信息提供者，并开始定时刷新
   * @param debugInfoProvider 调试信息提供者
   */
  public synchronized void startMonitor(KwaiCameraSDKDebugInfoProvider debugInfoProvider) {
    if (PatchProxy.applyVoidOneRefs(debugInfoProvider, this, DebugInfoView.class, "1")) {
      return;
    }
    if (debugInfoProvider == null) {
      Log.i(TAG, "debugInfoProvider is null");
      return;
    }
    // Cancelling first means a repeated start never leaves an earlier timer polling.
    stopTimer();
    mDebugInfoProvider = debugInfoProvider;
    startTimer();
  }

  /**
   * 停止定时刷新并重置界面
   */
  public synchronized void stopMonitor() {
    if (PatchProxy.applyVoid(null, this, DebugInfoView.class, "2")) {
      return;
    }
    // Posted, so the reset runs on the UI thread after any render the timer posted earlier.
    post(() -> {
      resetViews();
    });
    stopTimer();
    // Set to null after cancelling. A task run already in progress that then reads null throws
    // inside the task's try block, and the exception is logged.
    mDebugInfoProvider = null;
  }

  public final void startTimer() {
    if (PatchProxy.applyVoid(null, this, DebugInfoView.class, "3")) {
      return;
    }
    // A fresh Timer is created on each start because a cancelled Timer cannot be reused. The task
    // runs at once and then with a fixed 300 ms delay.
    mTimer = new Timer();
    mTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
          return;
        }
        try {
          // This runs off the UI thread, so every view change goes through post. With
          // KwaiCameraSDKDebugInfoProviderImpl the same object comes back each time, so a posted
          // render sees the field values present when it actually runs.
          KwaiCameraSDKDebugInfo cameraSDKDebugInfo = mDebugInfoProvider.getDebugInfo();
          if (cameraSDKDebugInfo != null) { // 如果存在debug信息才进行渲染
            Log.i(TAG, "render");
            post(() -> render(cameraSDKDebugInfo));
          } else {
            Log.i(TAG, "resetViews");
            post(() -> resetViews());
          }
        } catch (Exception e) {
          Log.e(TAG, "exception = " + e);
        }

      }
    }, 0, mReportIntervalMs);
  }


  public final void stopTimer() {
    if (PatchProxy.applyVoid(null, this, DebugInfoView.class, "4")) {
      return;
    }
    // Makes stopping safe to call repeatedly or before any start.
    if (mTimer != null) {
      mTimer.cancel();
      mTimer = null;
    }
  }

}

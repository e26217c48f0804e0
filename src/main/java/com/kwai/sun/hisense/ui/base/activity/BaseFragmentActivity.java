/*
 * Base for screens built on the module BaseActivity that repeats this package's BaseActivity
 * bookkeeping. onCreate registers the screen in ActivityStack and onDestroy removes it. onStop
 * posts a delayed background check on the AppGlobals handler that the next onStart or onResume
 * cancels, and the shared AppGlobals flag drives onEnterBackground and onReturnToForeground. Back
 * presses, key presses and unconsumed touches are first offered to optional listeners. It also
 * supplies the back caption from the screen below, page tracking on each resume, and a loading
 * dialog usable from any thread; unlike BaseActivity it emits no Rx lifecycle events.
 */
package com.kwai.sun.hisense.ui.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zalmevik.base.tracker.page.EventTracker;
import app.eventbus.AppLogger;
import com.kwai.sun.hisense.ui.base.ActivityStack;
import com.kwai.sun.hisense.ui.push.helper.PushSdkInitHelper;
import com.kwai.sun.hisense.ui.view.LoadingDialog;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.GeneralUtil;
import com.kwai.sun.hisense.util.KeyboardUtil;
import com.umeng.analytics.MobclickAgent;

public class BaseFragmentActivity extends com.kwai.module.component.common.base.BaseActivity {

    /**
     * Returning true consumes the back press and skips super.onBackPressed.
     */
    public interface  IOnBackPressedListener {
        boolean onBackPressed();
    }
    /**
     * Returning true marks the key as handled and skips super.onKeyDown.
     */
    public interface  IOnKeyDownListener {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }

    /**
     * Asked on each touch that reaches the activity; true hides the keyboard of the focused view.
     */
    public interface  IHideSoftInputInBlankAreaListener {
        boolean isHideSoftInputInBlankArea();
    }

    /**
     * One listener each; a setter replaces the previous one, and null restores default handling.
     */
    private IOnBackPressedListener onBackPressedListener = null;

    private IOnKeyDownListener onKeyDownListener = null;

    private IHideSoftInputInBlankAreaListener hideSoftInputListener = null;

  /*页面返回文案*/
  protected   String               hisenseBackStr = "";
  /*当前页面是否可见*/
  protected   boolean              resumed;
  /**
   * Class name plus identity hash, so two instances of one screen log apart.
   */
  protected final String           logTag      = getClass().getSimpleName() + "@" + this.hashCode();
  /**
   * Static and separate from BaseActivity's field, so a check pending here is not cancelled by a
   * screen of that class, and both checks may set the same AppGlobals flag.
   */
  private static Runnable backgroundCheckTask;
  private LoadingDialog progressDialog;
  /**
   * 主线程的Handler
   */
  private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      handleUiMessage(msg);
    }
  };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      EventTracker.onActivityCreate();

      AppLogger.INSTANCE.info(logTag, " onCreate()");
      PushSdkInitHelper.forwardIntent(getIntent());
      ActivityStack.getInstance().push(this);
      AppGlobals.initScreenMetrics(this);
      // Subclass hook run last, after the screen is registered in ActivityStack and screen metrics
      // are set.
      initPageData();
    }
  
    @Override
    protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      AppLogger.INSTANCE.info(logTag, " onNewIntent()");
      PushSdkInitHelper.forwardIntent(intent);
    }

    @Override
    protected void onStart() {
      super.onStart();
      Log.v(logTag, getClass().getName() + " onStart()");
      // Starting any screen of this class before the delayed check fires cancels it, so moving
      // between screens is not counted as background.
      if (backgroundCheckTask != null) {
        AppGlobals.getHandler().removeCallbacks(backgroundCheckTask);
        backgroundCheckTask = null;
      }
      // The same AppGlobals flag that BaseActivity reads. Whichever base class starts first after
      // backgrounding clears it and runs its own onReturnToForeground.
      if (AppGlobals.isEnabled()) {
        AppGlobals.setEnabled(false);
        Log.v(logTag, getClass().getName() + " 从后台恢复");
        Log.v("appStatus", "InForeground");
        onReturnToForeground();
      }
    }
  
    @Override
    protected void onResume() {
      super.onResume();
      // True only between onResume and onPause.
      resumed = true;
      AppLogger.INSTANCE.info(logTag, "onResume()");
      MobclickAgent.onResume(this);
      // Resuming also cancels the pending check.
      if (backgroundCheckTask != null) {
        AppGlobals.getHandler().removeCallbacks(backgroundCheckTask);
        backgroundCheckTask = null;
      }
      //页面埋点
      EventTracker.onPageResume(getPageName(), getPageParam());
    }
  
    @Override
    protected void onPause() {
      super.onPause();
      resumed = false;
      AppLogger.INSTANCE.info(logTag, "onPause()");
      MobclickAgent.onPause(this);
    }
  
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
      Log.v(logTag, getClass().getName() + " onRestoreInstanceState()");
    }
  
    @Override
    protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      Log.v(logTag, getClass().getName() + " onSaveInstanceState()");
    }
  
    @Override
    protected void onStop() {
      super.onStop();
      Log.v(logTag, getClass().getName() + " onStop()");
      Log.v("lock", "time = " + getBackgroundDelay());
      if (backgroundCheckTask != null) {
        AppGlobals.getHandler().removeCallbacks(backgroundCheckTask);
        backgroundCheckTask = null;
      }
      // Replaces any pending check with one delayed by getBackgroundDelay, 1000 ms by default.
      backgroundCheckTask = () -> checkBackground();
      AppGlobals.getHandler().postDelayed(backgroundCheckTask, getBackgroundDelay());
    }
    
    private void checkBackground() {
      // On a false answer it sets the shared flag, then runs onEnterBackground on the screen that
      // scheduled the check.
      if (!GeneralUtil.isAppInForeground(this)) {
        AppGlobals.setEnabled(true);
        onEnterBackground();
        Log.v("appStatus", "InBackground");
      }
    }
  
    @Override
    protected void onDestroy() {
      super.onDestroy();
      AppLogger.INSTANCE.info(logTag, "onDestroy()");
      // Popping here keeps ActivityStack free of destroyed screens, and removing the task drops
      // its reference to the screen that posted it.
      ActivityStack.getInstance().pop(this);
      if (backgroundCheckTask != null) {
        AppGlobals.getHandler().removeCallbacks(backgroundCheckTask);
        backgroundCheckTask = null;
      }
    }

    @Override
    public void onBackPressed() {
      // Logged before the listener is asked, so intercepted presses also show in the log.
      AppLogger.INSTANCE.info(logTag, "onBackPressed()");
      // 判断界面是否拦截back消息，如果拦截了，就不finish了
      if (onBackPressedListener != null && onBackPressedListener.onBackPressed()) {
        return;
      }
      super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

      // The listener sees every key first; super handles only keys it declines.
      if (onKeyDownListener != null && onKeyDownListener.onKeyDown(keyCode, event)) {
        return true;
      }

      return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
      // An activity's onTouchEvent only gets touches no view consumed, so this hides the keyboard
      // for taps on blank areas; the event still goes on to super either way.
      if (hideSoftInputListener != null
        && hideSoftInputListener.isHideSoftInputInBlankArea() && getCurrentFocus() != null) {
        KeyboardUtil.hideKeyboard(getCurrentFocus());
      }

      return super.onTouchEvent(event);
    }

    public IOnBackPressedListener getOnBackPressedListener() {
      return onBackPressedListener;
    }

    public void setOnBackPressedListener(final IOnBackPressedListener onBackPressedListener) {
      this.onBackPressedListener = onBackPressedListener;
    }

    public IOnKeyDownListener getOnKeyDownListener() {
      return onKeyDownListener;
    }

    public void setOnKeyDownListener(
      final IOnKeyDownListener onKeyDownListener) {
      this.onKeyDownListener = onKeyDownListener;
    }

    public IHideSoftInputInBlankAreaListener getHideSoftInputInBlankAreaListener() {
      return hideSoftInputListener;
    }

    public void setHideSoftInputInBlankAreaListener(
      final IHideSoftInputInBlankAreaListener hideSoftInputListener) {
      this.hideSoftInputListener = hideSoftInputListener;
    }

    /**
     * Caption this screen offers to the screen opened above it; empty by default.
     */
    public String getHisenseBackStr() {
      return hisenseBackStr;
    }

  /**
   * Reads the entry below the top of ActivityStack, e.g. with [Home, Detail] Detail gets Home's
   * caption; a missing screen, another type or an empty caption gives "返回".
   */
  public String getBackStr() {
    String backStr;
    Activity activity = ActivityStack.getInstance().getPreviousActivity();
    if (activity != null) {
      if (activity instanceof BaseActivity) {
        backStr = ((BaseActivity) activity).getHisenseBackStr();
      } else if (activity instanceof BaseFragmentActivity) {
        backStr = ((BaseFragmentActivity) activity).getHisenseBackStr();
      } else {
        backStr = "返回";
      }
    } else {
      backStr = "返回";
    }
    if (TextUtils.isEmpty(backStr)) {
      backStr = "返回";
    }
    return backStr;
  }

  @Override
  protected boolean isCustomLayout() {
    return true;
  }

  /**
   * Returns false without posting once destroyed; otherwise returns the result of Handler.post.
   */
  public final boolean postInUIHandler(Runnable runnable) {
    return !isDestroyed() ? uiHandler.post(runnable) : false;
  }

  /**
   * Reuses an open dialog, updating only cancelability and text, so repeated calls never stack
   * dialogs.
   */
  private void showProgress(CharSequence text, boolean cancelable) {
    if (progressDialog != null) {
      progressDialog.setCancelable(cancelable);
      progressDialog.setTip(text);
    } else {
      progressDialog = LoadingDialog.showDialogWithText(this, text, cancelable);
    }
  }

  private void showProgress(boolean cancelable) {
    if (progressDialog != null) {
      progressDialog.setCancelable(cancelable);
    } else {
      progressDialog = LoadingDialog.showDialog(this, cancelable);
    }
  }

  private void hideProgress() {
    if (this.progressDialog != null) {
      progressDialog.dismiss();
      // Clearing the field makes the next show create a new dialog.
      progressDialog = null;
    }
  }

  /**
   * Main-thread calls act at once; other threads post, and the work is dropped if the activity is
   * destroyed.
   */
  public final void showProgressDialog(CharSequence text, boolean cancelable) {
    if (Looper.myLooper() == uiHandler.getLooper()) {
      showProgress(text, cancelable);
    } else {
      postInUIHandler(() -> showProgressOnUi(text, cancelable));
    }
  }

  private void showProgressOnUi(CharSequence text, boolean cancelable) {
    showProgress(text, cancelable);
  }

  public final void showProgressDialog(boolean cancelable) {
    // Logs a timestamp on each call, as dismissProgressDialog does, so show and dismiss calls can
    // be paired in the log.
    Log.w(logTag, "showProgressDialog cancelable=" + cancelable + " ts=" + System
      .currentTimeMillis());
    if (Looper.myLooper() == uiHandler.getLooper()) {
      showProgress(cancelable);
    } else {
      postInUIHandler(() -> showProgressOnUi(cancelable));
    }
  }

  private void showProgressOnUi(boolean cancelable) {
    showProgress(cancelable);
  }

  public final void dismissProgressDialog() {
    Log.w(logTag, "dismissProgressDialog  ts=" + System.currentTimeMillis());
    if (Looper.myLooper() == uiHandler.getLooper()) {
      hideProgress();
    } else {
      postInUIHandler(() -> hideProgressOnUi());
    }
  }

  private void hideProgressOnUi() {
    hideProgress();
  }

  /**
   * Hook run on the main thread from uiHandler.handleMessage; does nothing by default.
   */
  protected void handleUiMessage(Message msg) {
  }

  /**
   * Milliseconds onStop waits before the background check.
   */
  protected int getBackgroundDelay() {
    return 1000;
  }

  /**
   * Called from onStart once per return from background; empty by default.
   */
  protected void onReturnToForeground() {
  }

  /**
   * Runs only after the delayed check finds the app not in foreground.
   */
  protected void onEnterBackground() {
  }

  /**
   * 页面埋点使用的页面名
   */
  public String getPageName() {
    // Empty by default; sent with getPageParam to EventTracker.onPageResume on every resume.
    return "";
  }

  public Bundle getPageParam() {
    return null;
  }

  /**
   * Empty by default; onCreate calls it last.
   */
  public void initPageData() {
  
  }

}

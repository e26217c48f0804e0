/*
 * Base for app screens that ties each activity to shared app state. onCreate registers it in
 * ActivityStack and onDestroy removes it. onStop posts a delayed background check on the
 * AppGlobals handler, the next onStart or onResume cancels it, and onStart calls
 * onReturnToForeground when that check had flagged the app as backgrounded. Each lifecycle
 * callback also pushes an ActivityEvent into a BehaviorSubject so Rx streams can be bound to the
 * screen. It further offers request-code result callbacks, a loading dialog usable from any
 * thread, and a back caption taken from the screen below.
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
import android.util.Pair;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zalmevik.base.tracker.page.EventTracker;
import app.eventbus.AppLogger;
import com.kwai.module.component.common.base.ILaunchActivityHelper;
import com.kwai.sun.hisense.ui.base.ActivityStack;
import com.kwai.sun.hisense.ui.push.helper.PushSdkInitHelper;
import com.kwai.sun.hisense.ui.view.LoadingDialog;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.GeneralUtil;
import com.kwai.sun.hisense.util.container.DataContainer;
import com.kwai.sun.hisense.util.container.DataItem;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.umeng.analytics.MobclickAgent;
import com.velbeno.bugly.BuglyReportHelper;
import com.velbeno.bugly.CustomException;
import com.velbeno.utility.callback.ActivityCallback;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 基类
 */
public class BaseActivity extends AppCompatActivity implements ILaunchActivityHelper, DataContainer, LifecycleProvider<ActivityEvent> {
  
  /**
   * Static, so one pending check serves every instance of this class: whichever screen starts,
   * resumes, stops or is destroyed next cancels it.
   */
  private static Runnable backgroundCheckTask;
  protected   LoadingDialog        progressDialog;
  /*当前页面是否可见*/
  protected   boolean              resumed;
  /**
   * Simple class name plus identity hash, e.g. "MainActivity@12345", so log lines from two
   * instances of one screen can be told apart.
   */
  protected final String           logTag      = getClass().getSimpleName() + "@" + this.hashCode();
  /*页面返回文案*/
  protected   String               hisenseBackStr = "";
  /** The page's title, set by screens that name themselves (FeedBackActivity). */
  protected   String               pageTitle;
  /**
   * Callbacks keyed by request code; each entry lives from startActivityCallback until its result
   * arrives.
   */
  private SparseArray<ActivityCallback> activityResultCallbacks = new SparseArray<>();
  private final Handler   uiHandler         = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      handleUiMessage(msg);
    }
  };
  //UI线程触发的相关生命周期
  private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Null until initDataContainer runs; getDataContainer returns it as is.
     */
    private List<Pair<DataItem, String>> dataContainer;
    
    /**
     * hide() keeps callers from casting back to the subject and emitting events; as a
     * BehaviorSubject it first replays the latest event to a new subscriber.
     */
    public final Observable<ActivityEvent> lifecycle() {
    return lifecycleSubject.hide();
  }
  
  /**
   * The bound stream ends when the given event is emitted, e.g. PAUSE ends it in onPause.
   */
  @Override
  public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
    return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
  }
  
  /**
   * Ends at the event paired with the latest one, as RxLifecycleAndroid maps it: after RESUME at
   * PAUSE, after START at STOP, after CREATE or STOP at DESTROY.
   */
  public final <T> LifecycleTransformer<T> bindToLifecycle() {
    return RxLifecycleAndroid.bindActivity(lifecycleSubject);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Must happen before super.onCreate, which restores fragments from this entry; subclasses opt
    // in through shouldClearFragmentState.
    if (savedInstanceState != null && shouldClearFragmentState()) {
      // 清理掉FragmentActivity需要保存的Fragment的信息
      savedInstanceState.remove("android:support:fragments");
    }
    super.onCreate(savedInstanceState);
    EventTracker.onActivityCreate();
    AppLogger.INSTANCE.info(logTag, " onCreate()");
    PushSdkInitHelper.forwardIntent(getIntent());
    // Pushed here and popped in onDestroy, so ActivityStack order follows creation order, which
    // getBackStr depends on.
    ActivityStack.getInstance().push(this);
    AppGlobals.initScreenMetrics(this);
  
    lifecycleSubject.onNext(ActivityEvent.CREATE);
  }
  
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Log.v(logTag, " onNewIntent()");
    PushSdkInitHelper.forwardIntent(intent);
  }
  
  @Override
  protected void onStart() {
    super.onStart();
    Log.v(logTag, " onStart()");
    // Starting any screen before the delayed check fires cancels it, so switching between screens
    // is not counted as going to background.
    if (backgroundCheckTask != null) {
      AppGlobals.getHandler().removeCallbacks(backgroundCheckTask);
      backgroundCheckTask = null;
    }
    // Only checkBackground sets this flag; clearing it before the hook means the hook runs once
    // per return, on the first screen to start.
    if (AppGlobals.isEnabled()) {
      AppGlobals.setEnabled(false);
      Log.v(logTag, " 从后台恢复");
      Log.v("appStatus", "InForeground");
      onReturnToForeground();
    }
  
    lifecycleSubject.onNext(ActivityEvent.START);
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    AppLogger.INSTANCE.info(logTag, " onResume()");
    // True only between onResume and onPause.
    resumed = true;
    MobclickAgent.onResume(this);
    if (backgroundCheckTask != null) {
      AppGlobals.getHandler().removeCallbacks(backgroundCheckTask);
      backgroundCheckTask = null;
    }
  
    lifecycleSubject.onNext(ActivityEvent.RESUME);
    //页面埋点
    if (shouldTrackPage()) {
      EventTracker.onPageResume(getPageName(), getPageParam());
    }
  }
  
  @Override
  protected void onPause() {
    super.onPause();
    resumed = false;
    AppLogger.INSTANCE.info(logTag, " onPause()");
    MobclickAgent.onPause(this);
    
    lifecycleSubject.onNext(ActivityEvent.PAUSE);
  }
  
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Any Throwable from dispatch is reported through Bugly instead of crashing, and the event
    // then counts as not consumed.
    try {
      return super.dispatchTouchEvent(ev);
    } catch (Throwable ex) {
      BuglyReportHelper.buglyReportException(new CustomException("dispatchTouchEvent failed->" + logTag, ex));
    }
    return false;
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
    // Replaces any pending check with one delayed by this screen's getBackgroundDelay, 1000 ms by
    // default.
    backgroundCheckTask = () -> checkBackground();
    AppGlobals.getHandler().postDelayed(backgroundCheckTask, getBackgroundDelay());

    lifecycleSubject.onNext(ActivityEvent.STOP);
  }
  
  private void checkBackground() {
    // Only a false answer sets the flag; the next onStart in either base class reads and clears
    // it.
    if (!GeneralUtil.isAppInForeground(this)) {
      AppGlobals.setEnabled(true);
      Log.v("appStatus", "InBackground");
    }
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    ActivityStack.getInstance().pop(this);
    // The pending task captures the screen that posted it; removing it here also drops that
    // reference.
    if (backgroundCheckTask != null) {
      AppGlobals.getHandler().removeCallbacks(backgroundCheckTask);
      backgroundCheckTask = null;
    }
    AppLogger.INSTANCE.info(logTag, " onDestroy()");

    lifecycleSubject.onNext(ActivityEvent.DESTROY);
    // isFinishing is false when the screen is destroyed only to be recreated, so data items are
    // cleared only on a real finish.
    if (isFinishing()) {
      clearFragmentState();
    }
  }
  
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    AppLogger.INSTANCE.info(logTag, " onBackPressed");
  }
  
  /**
   * Caption this screen offers to the screen opened above it; empty unless a subclass sets it.
   */
  public String getHisenseBackStr() {
    return hisenseBackStr;
  }

  /**
   * Meant for the top screen: it reads the entry below the top of ActivityStack, e.g. with [Home,
   * Detail] Detail gets Home's caption. No lower screen, another activity type or an empty caption
   * all give "返回".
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

  /**
   * Reusing a request code before its result arrives replaces the earlier callback, which then
   * never runs.
   */
  @Override
  public void startActivityCallback(Intent intent, int requestCode, ActivityCallback callback) {
    activityResultCallbacks.put(requestCode, callback);
    startActivityForResult(intent, requestCode);
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    ActivityCallback callback = activityResultCallbacks.get(requestCode);
    // Removed before calling back, so each callback runs at most once.
    activityResultCallbacks.remove(requestCode);
    if (callback != null) {
      callback.onActivityResult(resultCode, data);
    }
  }
  
  /**
   * Returns false without posting once destroyed; otherwise returns the result of Handler.post.
   */
  public final boolean postInUIHandler(Runnable runnable) {
    return !isDestroyed() ? uiHandler.post(runnable) : false;
  }
  
  public final void showProgressDialog(CharSequence text, boolean cancelable) {
    // On the main thread the dialog is shown at once; from other threads it is posted, and dropped
    // if the activity is destroyed.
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
    if (Looper.myLooper() == uiHandler.getLooper()) {
      hideProgress();
    } else {
      postInUIHandler(() -> hideProgress());
    }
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
   * Drops the data items still held, once the activity is finishing.
   */
  private void clearFragmentState() {
    if (dataContainer != null) {
      dataContainer.clear();
    }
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
   * Returning true drops saved fragment state in onCreate, so fragments are not restored after
   * recreation.
   */
  protected boolean shouldClearFragmentState() {
    return false;
  }

  /**
   * Subclasses return false to keep their page out of the page-view reports sent on resume.
   */
  protected boolean shouldTrackPage() {
    return true;
  }
  
  /**
   * Called from onStart once per return from background; empty by default.
   */
  protected void onReturnToForeground() {
  
  }
  
  protected <V extends View> V findView(int id) {
    return findViewById(id);
  }
  
  @Override
  public void initDataContainer() {
      // Each call replaces any earlier list with a new empty one.
      this.dataContainer = new ArrayList<>();
  }
  
  @Override
  public List<Pair<DataItem, String>> getDataContainer() {
      return dataContainer;
  }
  
  /**
   * 页面埋点使用的页面名
   */
  public String getPageName() {
    // Sent to EventTracker.onPageResume unless shouldTrackPage returns false.
    return "";
  }
  
  public Bundle getPageParam() {
    return null;
  }

}

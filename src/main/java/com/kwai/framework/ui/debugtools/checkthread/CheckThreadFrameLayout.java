/*
 * Detects invalidations that reach this layout from a thread other than the one stored in its view
 * root. The root's thread is read once through reflection handles resolved in the static
 * initializer, then cached per instance. onDescendantInvalidated compares it with the current
 * thread. On a mismatch it may send a sampled report through CheckThreadHooker, then either
 * reposts the invalidation with post() or passes it on at once, as the CheckThreadConfig from
 * getConfig decides.
 */
package com.kwai.framework.ui.debugtools.checkthread;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * FrameLayout that checks the thread of descendant invalidations against the thread of its ViewRootImpl.
 * Invalidations from another thread can be reported and, if enabled, reposted to this view's thread.
 */
public class CheckThreadFrameLayout extends FrameLayout {
  public static Method viewRootImplMethod;

  /**
   * Each lookup failure is caught and printed, leaving that handle null; fetchViewThread then
   * skips the lookup and the thread check stays off.
   */
  @SuppressLint({"PrivateApi", "SoonBlockedPrivateApi", "DiscouragedPrivateApi"})
  public static void initReflection() {
    try {
      viewRootImplMethod = View.class.getDeclaredMethod("getViewRootImpl");
      viewRootImplMethod.setAccessible(true);

      threadField = Class.forName("android.view.ViewRootImpl").getDeclaredField("mThread");
      threadField.setAccessible(true);
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    }
  }

  static {
    initReflection();
  }

  /**
   * Declared after the static block but without an initializer, so the value set by initReflection
   * is kept; adding "= null" here would overwrite it.
   */
  public static Field threadField;
  public volatile Thread illegalThread;
  public volatile boolean threadChecked;

  public CheckThreadFrameLayout(@NonNull Context context) {
    super(context);
  }

  /**
   * Calls FrameLayout's handling directly, skipping the thread check, for invalidations reposted
   * by onDescendantInvalidated.
   */
  private void dispatchInvalidated(View child, View target) {
    super.onDescendantInvalidated(child, target);
  }

  /**
   * Runs the lookup only once per instance: threadChecked is set even when reflection failed, so a
   * later attach to another root keeps the first result.
   */
  public final void fetchViewThread() {
    if (threadChecked) {
      return;
    }
    if (viewRootImplMethod != null && threadField != null) {
      try {
        Object viewRootImpl = viewRootImplMethod.invoke(this);
        illegalThread = (Thread) threadField.get(viewRootImpl);
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }
    }
    threadChecked = true;
  }

  public final boolean isOnUiThread() {
    fetchViewThread();
    // A null thread, left when the lookup failed, counts as the UI thread, so the check then never
    // fires.
    return Thread.currentThread() == illegalThread || illegalThread == null;
  }

  @Override
  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  public void onDescendantInvalidated(
      @NonNull View child, @NonNull View target) {
    if (isAttachedToWindow() && !isOnUiThread()) {
      // invalidate called from subThread.
      CheckThreadConfig config = CheckThreadHooker.getConfig();
      // Sampling example: with reportSampleRate 0.1, Math.random() is below it about one call in
      // ten, so roughly 10% of off-thread invalidations are reported.
      if (config.enableReport &&
          CheckThreadHooker.reporter != null && Math.random() < config.reportSampleRate) {
        CheckThreadHooker.reporter.report(new IllegalStateException("invalidate called from subThread"));
      }
      if (config.enableFix) {
        post(() -> dispatchInvalidated(child, target));
      } else {
        super.onDescendantInvalidated(child, target);
      }
    } else {
      super.onDescendantInvalidated(child, target);
    }
  }
}

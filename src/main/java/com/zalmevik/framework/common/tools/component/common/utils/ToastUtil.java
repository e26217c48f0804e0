/*
 * Shows toasts through KwaiToast and can defer a toast until a chosen activity resumes. Every
 * showToast overload ends in the three-argument form that takes a ToastMaker. Under a lock on the
 * class, that form cancels the previous toast if it is still reachable, removes any not-yet-run
 * show task and posts a new one. The posted task creates the toast, records it in mPreToast and
 * picks how long to show it. Deferred toasts live in PENDING_ACTIVITY_TOASTS;
 * savePendingActivityToast fills it, and the lifecycle callback registered when the class loads
 * drains it.
 */
package com.zalmevik.framework.common.tools.component.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.kwai.common.b.a_2;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.logging2.Logger2;
import app.util6.AppContextHolder;
import app.util8.ThreadUtils2;

import debug.DebugSettings;

import com.zalmevik.framework.common.tools.component.common.utils.toast.KwaiToast;

public final class ToastUtil {
  /**
   * Keyed by activity class name, or by NULL_STRING for the next resumed activity that has no
   * entry of its own. Each key holds one entry, so a later save replaces an earlier one.
   */
  public static final Map<String, PendingToast> PENDING_ACTIVITY_TOASTS = new ConcurrentHashMap<>();
  public static final String NULL_STRING = "emptyString";

  static {
    // Registered once at class load, so AppContextHolder must already return the application
    // before ToastUtil is first used.
    AppContextHolder.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override public void onActivityCreated(Activity activity, Bundle bundle) {

      }

      @Override public void onActivityStarted(Activity activity) {

      }

      @Override public void onActivityResumed(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, getClass(), "1")) {
          return;
        }
        // Each entry is consumed once. The resumed activity's own entry wins, and the NULL_STRING
        // entry is taken only when there is none.
        PendingToast pendingToast = PENDING_ACTIVITY_TOASTS.remove(activity.getClass().getName());
        if (pendingToast == null) {
          pendingToast = PENDING_ACTIVITY_TOASTS.remove(NULL_STRING);
        }
        if (pendingToast != null) {
          // Shown with the defaults of the one-argument overload: LENGTH_LONG and style 0.
          ToastUtil.showToast(pendingToast.text);
        }
      }

      @Override public void onActivityPaused(Activity activity) {

      }

      @Override public void onActivityStopped(Activity activity) {

      }

      @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

      }

      @Override public void onActivityDestroyed(Activity activity) {

      }
    });
  }

  public static void savePendingActivityToast(Class<? extends Activity> class_,
      String text) {
    if (PatchProxy.applyVoidTwoRefs(class_, text, null, ToastUtil.class, "6")) {
      return;
    }
    PendingToast pendingToast = new PendingToast();
    pendingToast.text = text;
    if (class_ == null) {
      PENDING_ACTIVITY_TOASTS.put(NULL_STRING, pendingToast);
    } else {
      PENDING_ACTIVITY_TOASTS.put(class_.getName(), pendingToast);
    }
  }

  public static void showToast(String text) {
    if (PatchProxy.applyVoidOneRefs(text, null, ToastUtil.class, "1")) {
      return;
    }
    showToast(text, Toast.LENGTH_LONG, 0);
  }

  public static void showToast(int resId) {
    if (PatchProxy.isSupport(ToastUtil.class) && PatchProxy.applyVoidOneRefs(resId, null, ToastUtil.class, "2")) {
      return;
    }
    // The resource is resolved against the application context at call time.
    showToast(AppContextHolder.getContext().getString(resId), Toast.LENGTH_LONG, 0);
  }

  public static void showToast(String text, int style) {
    if (PatchProxy.isSupport(ToastUtil.class) && PatchProxy.applyVoidTwoRefs(text, style, null, ToastUtil.class, "3")) {
      return;
    }
    showToast(text, Toast.LENGTH_LONG, style);
  }

  public static void showToast(String text, int duration, int style) {
    if (PatchProxy.isSupport(ToastUtil.class) && PatchProxy.applyVoidThreeRefs(text, duration, style, null, ToastUtil.class, "4")) {
      return;
    }
    ToastMaker toastMaker = buildToastMaker(style);
    showToast(text, duration, toastMaker);
  }

  public static void showToast(String text, int duration, ToastMaker toastMaker) {
    if (PatchProxy.isSupport(ToastUtil.class) && PatchProxy.applyVoidThreeRefs(text, duration, toastMaker, null, ToastUtil.class, "5")) {
      return;
    }
    // A null text is dropped without showing anything and without cancelling the previous toast.
    if (text == null) {
      return;
    }
    synchronized (ToastUtil.class) {
    // Cancelling the earlier toast and removing its queued task keep only the newest request
    // visible; rapid calls collapse so that only the last posted task can still run.
    if (null != mPreToast && null != mPreToast.get()) {
      mPreToast.get().cancel();
    }
    ThreadUtils2.removeCallbacks(mToastRunnable);
    try {
      mToastRunnable = new a_2() {
        @Override
        public void doRun() {
          if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
            return;
          }
          final Context context = AppContextHolder.getApplication();
          final boolean shouldShow = toastMaker.shouldShow();

          KwaiToast toast = toastMaker.create(context, text, duration);
          if(AppContextHolder.isDebuggable()) {
            Logger2.ImLogger.log("ToastUtil", "showToast: " + text + " shouldShow：" + shouldShow);
          }

          // Stored before showing so the next showToast can cancel this toast; the weak reference
          // does not keep it alive.
          mPreToast = new WeakReference<>(toast);
          if (!shouldShow) {
            toast.cancel();
          } else if (DebugSettings.isEnabled()) {
            toast.showFor(30000);
          } else if (duration == Toast.LENGTH_LONG || duration == Toast.LENGTH_SHORT) {
            toast.show();
          } else {
            toast.showFor(duration);
          }
        }
      };
      ThreadUtils2.post(mToastRunnable);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    }
  }

  public static Runnable mToastRunnable;
  @SuppressLint("StaticFieldLeak")
  public static WeakReference<KwaiToast> mPreToast;

  /**
   * Builds a maker whose shouldShow is always true. Its toasts get a bad-token listener that does
   * nothing, so a BadTokenException from show is swallowed instead of thrown.
   */
  public static ToastMaker buildToastMaker(int style) {
    if (PatchProxy.isSupport(ToastUtil.class)) {
      Object obj = PatchProxy.applyOneRefs(style, null, ToastUtil.class, "7");
      if (obj != PatchProxyResult.class) {
        return (ToastMaker)obj;
      }
    }
    return new ToastMaker() {
      @Override
      public KwaiToast create(Context context, CharSequence text, int duration) {
        if (PatchProxy.isSupport(getClass())) {
          Object obj = PatchProxy.applyThreeRefs(context, text, duration, this, getClass(), "1");
          if (obj != PatchProxyResult.class) {
            return (KwaiToast)obj;
          }
        }
        return KwaiToast.create(context, text, duration).setBadTokenListener(toast -> ignoreToast(toast));
      }

      @Override
      public boolean shouldShow() {
        return true;
      }

      private void ignoreToast(Toast toast) {
        // 忽略异常 Toast 即可
      }
    };
  }

  /**
   * Lets callers choose how a toast is created and whether it is shown. The posted task calls
   * shouldShow and create, and cancels the toast right away when shouldShow is false.
   */
  public interface ToastMaker {
    KwaiToast create(Context context, CharSequence text, int duration);

    boolean shouldShow();
  }

  public static class PendingToast {
    public String text;
  }
}

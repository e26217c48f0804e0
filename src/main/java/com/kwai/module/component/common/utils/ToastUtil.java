/*
 * Static entry points that turn a string or string resource into one of the custom toasts,
 * allowing only one at a time. Each request cancels the previous toast, withdraws any not-yet-run
 * request from e.a and hands a new runnable to e.a. That runnable builds and shows the toast with
 * the application context. Texts can also be parked per activity class and are shown the next time
 * a matching activity resumes.
 */
package com.kwai.module.component.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.kwai.common.android.utility.e;
import com.kwai.common.b.a_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ToastUtil {
    public static final int TYPE_TOAST_HINT = 0;

    public static void showToast(String message) {
        showToast(message, Toast.LENGTH_LONG, TYPE_TOAST_HINT);
    }

    public static void showToast(int resId) {
        String content = GlobalData.app().getString(resId);
        showToast(content, Toast.LENGTH_LONG, TYPE_TOAST_HINT);
    }

    public static void showToast(String message, @Toast.Duration int duration) {
        showToast(message, duration, TYPE_TOAST_HINT);
    }

    /**
     * Any type other than TYPE_TOAST_HINT is silently dropped.
     */
    public static void showToast(String message, @Toast.Duration int duration, int type) {
        if (type == TYPE_TOAST_HINT) {
            ToastMaker toastMaker = buildToastMaker();
            showToast(message, duration, toastMaker);
        }
    }

    /**
     * Synchronized so that cancelling the old toast, withdrawing the old runnable and storing the
     * new one happen as a unit across threads; null messages are ignored.
     */
    private static synchronized void showToast(final String message, @Toast.Duration final int duration,
                                  final ToastMaker toastMaker) {
        if (message == null)
            return;
        if (mPreToast != null)
            mPreToast.cancel();
        e.a.removeCallbacks(mToastRunnable);
        try {
            e.a(mToastRunnable = new a_2() {
                @Override
                public void doRun() {
                    final Context context = GlobalData.getApplication();
                    mPreToast = toastMaker.makeToast(context, message, duration);
                    // A maker that declines still had its toast created, so that toast is
                    // cancelled and mPreToast keeps pointing at a cancelled toast.
                    if (!toastMaker.showToast()) {
                        mPreToast.cancel();
                        return;
                    }
                    // LENGTH_LONG and LENGTH_SHORT use the platform timing; any other value, e.g.
                    // 4000, is taken as milliseconds and goes through show(int).
                    if ((duration == Toast.LENGTH_LONG || duration == Toast.LENGTH_SHORT)) {
                        mPreToast.show();
                    } else {
                        mPreToast.show(duration);
                    }
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private static Toast mPreToast;
    private static Runnable mToastRunnable;

    /**
     * @return nullable
     */
    public static Toast getCurrentToast() {
        // A cancelled toast, or one without a content view, counts as absent.
        if (mPreToast != null && !mPreToast.isCanceled() && mPreToast.getContentView() != null) {
            return mPreToast;
        } else {
            return null;
        }
    }

    /**
     * ConcurrentHashMap rejects null keys, so this sentinel string stands in for a null activity
     * class.
     */
    private static final String NULL_STRING = "emptyString";

    private static class PendingSnackbar {
        private String mPendingToastText;
    }

    private static final Map<String, PendingSnackbar> PENDING_ACTIVITY_TOASTS
            = new ConcurrentHashMap<>();

    static {
        // Registered once when the class initializes, so GlobalData.getApplication() must be ready
        // before any ToastUtil member is used.
        GlobalData.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // remove makes each parked text show at most once. A text saved for the resumed
                // activity's class wins over one saved without a class, which is shown on
                // whichever activity resumes next.
                PendingSnackbar pendingSnackbar
                        = PENDING_ACTIVITY_TOASTS.remove(activity.getClass().getName());
                if (pendingSnackbar == null) {
                    pendingSnackbar = PENDING_ACTIVITY_TOASTS.remove(NULL_STRING);
                }
                if (pendingSnackbar != null) {
                    showToast(pendingSnackbar.mPendingToastText);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * A later call for the same class replaces the earlier text; a null text is stored but shows
     * nothing, because showToast ignores null messages.
     */
    public static void savePendingActivityToast(Class<? extends Activity> cls, String toast) {
        PendingSnackbar pendingSnackbar = new PendingSnackbar();
        pendingSnackbar.mPendingToastText = toast;
        if (cls == null) {
            PENDING_ACTIVITY_TOASTS.put(NULL_STRING, (pendingSnackbar));
        } else {
            PENDING_ACTIVITY_TOASTS.put(cls.getName(), pendingSnackbar);
        }
    }

    /**
     * Builds a new maker on each call that uses Toast.makeText and always agrees to show.
     */
    public static ToastMaker buildToastMaker() {
        ToastMaker toastMaker = new ToastMaker() {
            @Override
            public Toast makeToast(Context context, CharSequence text, int duration) {
                return Toast.makeText(context, text, duration);
            }

            @Override
            public boolean showToast() {
                return true;
            }

        };
        return toastMaker;
    }

    /**
     * Creates the toasts shown by {@link ToastUtil#showToast}.
     */
    public interface ToastMaker {

        /**
         * @param context  application context
         * @param text     toast text
         * @param duration {@link com.kwai.module.component.common.utils.Toast#LENGTH_SHORT},
         *                 {@link com.kwai.module.component.common.utils.Toast#LENGTH_LONG} or a length in milliseconds
         * @return the created {@link Toast}
         */
        Toast makeToast(Context context, CharSequence text, int duration);

        /**
         * @return true if the created {@link Toast} should be shown, false to cancel it
         */
        boolean showToast();
    }
}

/*
 * Toast with a custom inflated view that fades in on its first layout, fades out after duration
 * milliseconds, then cancels itself. showFor keeps a toast up longer than the platform allows by
 * re-calling show every second on the main-thread handler, until cancel sets the cancelled flag.
 * cancel also clears that handler, the pending dismiss and the timer. show can hand a bad window
 * token failure to a BadTokenListener instead of throwing.
 */
package com.zalmevik.framework.common.tools.component.common.utils.toast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;

import com.kwai.common.android.view.ViewUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 动画的 Toast
 *
 */

public class KwaiToast extends Toast {
    public static final int DURATION_SHORT = 0;
    public static final int DURATION_LONG = 1;

    public static final int DEFAULT_OFFSET = 0;
    public static final int DEFAULT_GRAVITY = 0;

    public static final String PARAMS_FIELD_NAME = "mParams";

    // === Animation
    public static final int SLIDE_DURATION_MS = 280;
    public static final int FADE_DURATION_MS = 280;
    public static final String TN_FIELD_NAME = "mTN";

    public static final int DURATION_MAX_MS = 4000;

    public final Handler handler;

    public View contentView;
    // duration minus animation duration
    public long duration = 2000;
    /**
     * Set by cancel, and nothing in this class clears it, so a cancelled toast stops the
     * keepShowing loop for good.
     */
    public boolean cancelled;
    /**
     * Started by showFor and stopped by cancel or by a later showFor.
     */
    public ToastTimer timer;
    public int yOffset = DEFAULT_OFFSET;

    /** Told when showing fails on a bad window token; without one the failure is thrown. */
    public BadTokenListener badTokenListener;

    public KwaiToast(Context context) {
        // Built on the application context; the handler below uses the main looper, so keepShowing
        // and its reposts run on the main thread.
        super(context.getApplicationContext());

        handler = new Handler(Looper.getMainLooper());
        initView(context);
    }

    public static KwaiToast create(Context context, CharSequence text, int duration) {
        if (PatchProxy.isSupport(KwaiToast.class)) {
            Object obj = PatchProxy.applyThreeRefs(context, text, duration, null, KwaiToast.class, "2");
            if (obj != PatchProxyResult.class) {
                return (KwaiToast)obj;
            }
        }

        KwaiToast result = new KwaiToast(context);

        // The platform duration takes only the two constants, so any other value, such as
        // milliseconds meant for showFor, falls back to DURATION_LONG.
        if (duration != DURATION_SHORT && duration != DURATION_LONG) {
            result.setDuration(DURATION_LONG);
        } else {
            result.setDuration(duration);
        }
        // Relies on the inflated layout holding a TextView with id android.R.id.message; the cast
        // or setText fails otherwise.
        TextView tv = (TextView) result.getView().findViewById(android.R.id.message);
        tv.setText(text);
        return result;
    }

    @Override public void cancel() {
        if (PatchProxy.applyVoid(null, this, KwaiToast.class, "3")) {
            return;
        }
        // The flag and the cleared handler together stop the keepShowing loop, and removing
        // dismissRunnable keeps a pending fade-out from running.
        cancelled = true;
        contentView.removeCallbacks(dismissRunnable);
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.cancel();
    }

    public Runnable dismissRunnable = new Runnable() {
        @Override public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }

            // Fades out first and cancels when the animation ends; without a content view it
            // cancels at once.
            if (contentView != null) {
                fadeOut(contentView);
            } else {
                cancel();
            }
        }
    };

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DURATION_SHORT, DURATION_LONG})
    public @interface Duration {}

    public final void initView(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, KwaiToast.class, "1")) {
            return;
        }

        LinearLayout root = new LinearLayout(context.getApplicationContext());

        View view = ViewUtils.inflate(root, R.layout.widget_toast_layout);
        super.setView(view);
        // Centres the toast with zero offsets.
        super.setGravity(Gravity.CENTER, DEFAULT_GRAVITY, DEFAULT_OFFSET);
        contentView = getView().findViewById(R.id.toast_content);
        waitForLayout();
    }

    public final void waitForLayout() {
        if (PatchProxy.applyVoid(null, this, KwaiToast.class, "6")) {
            return;
        }
        // The listener runs once: it removes itself, starts the fade-in and posts dismissRunnable
        // after duration. A change to duration therefore counts only if made before the toast is
        // first laid out.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                fadeIn(contentView);
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                contentView.postDelayed(dismissRunnable, duration);
            }
        });
    }

    public KwaiToast setBadTokenListener(BadTokenListener listener) {
        badTokenListener = listener;
        return this;
    }

    @Override public void show() {
        try {
            super.show();
        } catch (WindowManager.BadTokenException e) {
            if (badTokenListener == null) {
                throw e;
            }
            badTokenListener.onBadTokenCaught(this);
        }
    }

    /**
     * Replaces the fixed platform length: the toast is re-shown every second until dismissRunnable
     * fades it out and cancels it.
     */
    public void showFor(int duration) {
        if (PatchProxy.isSupport(KwaiToast.class) && PatchProxy.applyVoidOneRefs(duration, this, KwaiToast.class, "4")) {
            return;
        }

        // Leaves room for the fade-out, so showFor(30000) posts the dismiss 29720 ms after layout
        // and the toast ends about 30000 ms in.
        this.duration = duration - FADE_DURATION_MS;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The timer runs for the full duration with one-second ticks; its onTick does nothing.
        timer = new ToastTimer(duration, 1000L);
        timer.start();
        keepShowing();
    }

    public void keepShowing() {
        if (PatchProxy.applyVoid(null, this, KwaiToast.class, "5")) {
            return;
        }

        if (cancelled) {
            return;
        }
        show();
        // Re-posts itself each second on the main-thread handler; cancel stops it by clearing the
        // handler and setting cancelled.
        handler.postDelayed(this::keepShowing, 1000L);
    }

    public static class ToastTimer extends CountDownTimer {
        public ToastTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (PatchProxy.applyVoid(null, this, ToastTimer.class, "1")) {
                return;
            }

            // This is the timer's own cancel, not the toast's: ToastTimer is a static nested class
            // and holds no toast, so finishing does not dismiss anything.
            cancel();
        }
    }

    // ===== Animation
    public final void fadeOut(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, KwaiToast.class, "8")) {
            return;
        }

        // Animates alpha to 0 over FADE_DURATION_MS and cancels the toast when the animation ends.
        view.animate().alpha(0f).setDuration(FADE_DURATION_MS).setListener(
            new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                        return;
                    }
                    cancel();
                }
            }).start();
    }

    public final void fadeIn(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, KwaiToast.class, "7")) {
            return;
        }

        // Starting from fully transparent keeps the first frame invisible before the view fades to
        // opaque over FADE_DURATION_MS.
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(FADE_DURATION_MS).start();
    }
}

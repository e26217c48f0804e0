/*
 * Shows a centred toast with a custom layout that fades in when first laid out and fades out after
 * a set delay. The constructor inflates the layout, adjusts the toast's window parameters through
 * reflection and registers ToastLayoutListener. On the first layout, that listener fades
 * contentView in and posts dismissRunnable after duration ms; ToastDismissTask then fades out for
 * 200 ms before ToastFadeOutListener calls cancel. showAndScheduleDismiss repeats show() every
 * 1000 ms on the main handler until cancel sets cancelled and clears all posted callbacks and the
 * countdown timer.
 */
package com.kwai.sun.hisense.util.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.HisenseApplication;
import com.velbeno.utility.DisplayUtils;
import com.velbeno.utility.ViewUtils;

import java.lang.reflect.Field;

public class CustomToast extends Toast {
    Runnable dismissRunnable;
    /**
     * Delay in ms from first layout to the start of fade-out. showWithDuration overwrites it, and
     * it must be set before layout, when ToastLayoutListener reads it.
     */
    long duration = 2000;
    View contentView;
    /**
     * Bound to the main looper, so ToastShowTask runs on the UI thread whichever thread posts it.
     */
    private Handler handler;
    private ToastCountdownTimer countDownTimer;
    /**
     * Set by cancel and never cleared, so a cancelled toast ignores later showAndScheduleDismiss
     * calls.
     */
    private boolean cancelled;

    protected CustomToast(Context context) {
        super(context.getApplicationContext());
        handler = new Handler(Looper.getMainLooper());
        dismissRunnable = new ToastDismissTask(this);

        LinearLayout root = new LinearLayout(context.getApplicationContext());
        View view = ViewUtils.inflate(root, R.layout.widget_toast_layout);
        super.setView(view);
        super.setGravity(Gravity.CENTER, 0, ViewUtils.dip2px(HisenseApplication.getAppContext(), 0.0F));

        // Must be found before registerLayoutListener runs, because that method dereferences it.
        contentView = getView().findViewById(R.id.toast_content);
        configureToastWindow();
        registerLayoutListener();
    }

    public static CustomToast makeText(Context context, CharSequence text, int duration) {
        CustomToast ret = new CustomToast(context);
        // Any other duration becomes LENGTH_LONG here; ToastTask passes such values to
        // showWithDuration as milliseconds.
        if (duration == Toast.LENGTH_LONG || duration == Toast.LENGTH_SHORT) {
            ret.setDuration(duration);
        } else {
            ret.setDuration(Toast.LENGTH_LONG);
        }
        TextView textView = ret.getView().findViewById(android.R.id.message);
        textView.setText(text);
        return ret;
    }

    void fadeIn(View view) {
        view.setAlpha(0.0f);
        view.animate().alpha(1.0f)
                .setDuration(300)
                .setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                .start();
    }

    private void configureToastWindow() {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(this);
            Field paramsField = tn.getClass().getDeclaredField("mParams");
            paramsField.setAccessible(true);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) paramsField.get(tn);
            // The window flags are replaced wholesale, then subclasses may adjust the params. If
            // the private fields are absent, the stack trace is printed and the default window
            // settings stay.
            params.windowAnimations = R.style.Animation_Toast;
            params.flags = 824;
            onConfigureWindowParams(params);
        } catch (IllegalAccessException ignored) {
            ignored.printStackTrace();
        } catch (NoSuchFieldException ignored) {
            ignored.printStackTrace();
        }
    }

    final void fadeOut(View v) {
        v.animate().alpha(0.0F).setDuration(200)
                .setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                .setListener(new ToastFadeOutListener(this))
                .start();
    }

    private void registerLayoutListener() {
        ViewTreeObserver treeObserver = contentView.getViewTreeObserver();
        ToastLayoutListener layoutListener = new ToastLayoutListener(this);
        treeObserver.addOnGlobalLayoutListener(layoutListener);
    }

    public void showAndScheduleDismiss() {
        if (!cancelled) {
            show();
            handler.postDelayed(new ToastShowTask(this), 1000);
        }
    }

    public void showWithDuration(int duration) {
        // The 200 ms subtracted equals the fade-out length, so showWithDuration(3000) waits 2800
        // ms and the fade ends about 3000 ms after layout.
        this.duration = duration - 200;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Any earlier timer is cancelled first so only one runs; the new one spans the full
        // duration and ticks every 1000 ms.
        countDownTimer = new ToastCountdownTimer(this, duration, 1000);
        countDownTimer.start();
        showAndScheduleDismiss();
    }

    protected void onConfigureWindowParams(WindowManager.LayoutParams params) {
    }

    @Override
    public void cancel() {
        cancelled = true;
        contentView.removeCallbacks(dismissRunnable);
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.cancel();
    }

    @Override
    public void show() {
        super.show();
    }
}

/*
 * Shows a text toast pinned to the top of the screen that slides down into view, then slides back
 * up and closes itself. The one-argument constructor inflates the layout, patches the hidden
 * window parameters through reflection, and arms a one-shot layout listener. That listener runs
 * the enter animation and schedules the hide runnable, whose exit animation ends in cancel().
 * show(int) sets how long the toast stays, then starts a loop that calls Toast.show() every second
 * until cancel() sets the canceled flag and clears the loop's handler.
 */
package com.kwai.module.component.common.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velbeno.utility.DensityUtil;

import com.velbeno.utility.ViewUtils;
import com.kwai.module.component.common.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;

public class KwaiToast extends Toast {
    public static final int LENGTH_4S = 4 * 1000;
    public static final int LENGTH_LONG = 0x1;
    public static final int LENGTH_SHORT = 0x0;
    public static final String FIELD_TN = "mTN";
    public static final String FIELD_TN_PARAMS = "mParams";
    public static final int TYPE_TOAST_HINT = 0;
    public static final int TYPE_TOAST_SUCCESS = 0;
    protected static final int TOAST_ENTER_DURATION = 280;
    protected static final int TOAST_EXIT_DURATION = 280;
    private View mContentView;
    private boolean mIsCanceled;
    /**
     * Delay in ms between the first layout of the content and the start of the exit animation; it
     * is read only once, when the layout listener fires.
     */
    private long mShowingDuration = 2000;
    private TimeCount timeCount;
    private int type = 0;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs after mShowingDuration; without a content view there is nothing to animate, so the
     * toast closes at once.
     */
    Runnable mHideToastRunnable = new Runnable() {
        @Override
        public void run() {
            if (KwaiToast.this.mContentView != null) {
                KwaiToast toast = KwaiToast.this;
                toast.startHideAnim(toast.mContentView);
            } else {
                KwaiToast.this.cancel();
            }
        }
    };

    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {
    }

    protected KwaiToast(Context context) {
        super(context.getApplicationContext());
        initParams(context);
    }

    protected KwaiToast(Context context, int type) {
        super(context.getApplicationContext());
        this.type = type;
    }

    private void initParams(Context context) {
        LinearLayout linearLayout = new LinearLayout(context.getApplicationContext());
        KwaiToast.super.setView(ViewUtils.inflate(linearLayout, R.layout.widget_toast_layout));
        KwaiToast.super.setGravity(48, 0, 0);
        View view = getView();
        this.mContentView = view.findViewById(R.id.toast_content);
        resetWindowManagerLayoutParams();
        // initToastAnimator dereferences mContentView, so it must come after the lookup above.
        initToastAnimator();
    }

    public static KwaiToast makeText(Context context, CharSequence message, int duration) {
        KwaiToast result = new KwaiToast(context);
        // Only 0 and 1 are kept; any other value, for example LENGTH_4S (4000), becomes 1.
        if (duration == 0 || duration == 1) {
            result.setDuration(duration);
        } else {
            result.setDuration(1);
        }
        // Relies on the inflated layout holding a TextView with the platform message id; otherwise
        // the cast or setText fails.
        TextView tv = (TextView) result.getView().findViewById(android.R.id.message);
        tv.setText(message);
        return result;
    }

    public View getContentView() {
        return this.mContentView;
    }

    public boolean isCanceled() {
        return this.mIsCanceled;
    }

    @Override
    public void cancel() {
        this.mIsCanceled = true;
        // mContentView is set only by the one-argument constructor.
        if (this.mContentView != null) {
            this.mContentView.removeCallbacks(this.mHideToastRunnable);
        }
        // Passing null drops every pending showUntilCancel repost, which ends the loop.
        this.mHandler.removeCallbacksAndMessages(null);
        TimeCount timeCount = this.timeCount;
        if (timeCount != null) {
            timeCount.cancel();
            this.timeCount = null;
        }
        super.cancel();
    }

    public void show(int time) {
        // Leaves room for the 280 ms exit animation: show(4000) starts hiding at 3720 ms, so the
        // toast is gone near 4000 ms. This is set before showUntilCancel so the layout listener
        // reads the new value.
        this.mShowingDuration = time - 280;
        TimeCount timeCount = this.timeCount;
        if (timeCount != null) {
            timeCount.cancel();
            this.timeCount = null;
        }
        // Any earlier timer is cancelled first, so only one runs at a time. On finish it cancels
        // only itself, never the toast.
        this.timeCount = new TimeCount(time, 1000);
        this.timeCount.start();
        showUntilCancel();
    }

    /**
     * The check stops reposting once cancel() has run, and nothing resets the flag, so a canceled
     * toast cannot be shown again this way.
     */
    public void showUntilCancel() {
        if (this.mIsCanceled) {
            return;
        }
        show();
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                KwaiToast.this.showUntilCancel();
            }
        }, 1000L);
    }

    private void resetWindowManagerLayoutParams() {
        try {
            // Reads the platform Toast's private mTN object and then its mParams field. If either
            // field is missing, the exception is printed and the toast keeps its default window
            // flags.
            Field tnField = Toast.class.getDeclaredField(FIELD_TN);
            tnField.setAccessible(true);
            Object tn = tnField.get(this);
            if (tn == null) {
                return;
            }
            Field tnParamsField = tn.getClass().getDeclaredField(FIELD_TN_PARAMS);
            tnParamsField.setAccessible(true);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) tnParamsField.get(tn);
            if (params == null) {
                return;
            }
            // Assigns the whole flag word rather than adding bits, replacing whatever flags were
            // set before.
            params.flags = 824;
        } catch (IllegalAccessException ignored) {
            ignored.printStackTrace();
        } catch (NoSuchFieldException ignored2) {
            ignored2.printStackTrace();
        }
    }

    private void initToastAnimator() {
        // Fires on the first layout pass and then removes itself, so the enter animation and the
        // hide timer are set up once per toast.
        this.mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                KwaiToast toast = KwaiToast.this;
                toast.startShowAnim(toast.mContentView);
                KwaiToast.this.mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                KwaiToast.this.mContentView.postDelayed(KwaiToast.this.mHideToastRunnable, KwaiToast.this.mShowingDuration);
            }
        });
    }

    private void startShowAnim(View view) {
        // Starts 100 dp above its resting spot and slides down over 280 ms.
        view.setTranslationY(-DensityUtil.dpToPx(GlobalData.app(), 100.0f));
        view.animate().translationY(0.0f).setDuration(280L).start();
    }

    private void startHideAnim(View view) {
        // Slides up 200 dp, twice the entry offset, and cancels the toast only once the animation
        // ends.
        view.animate().translationY(-DensityUtil.dpToPx(GlobalData.app(), 200.0f)).setDuration(280L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                KwaiToast.this.cancel();
            }
        }).start();
    }

    /**
     * The class is static, so cancel() in onFinish stops this timer, not the toast.
     */
    private static class TimeCount extends CountDownTimer {
        public void onFinish() {
            cancel();
        }

        public void onTick(long millisUntilFinished) {
        }

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
    }
}

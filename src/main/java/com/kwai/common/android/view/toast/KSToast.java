/*
 * Shows a short message either as a centred platform Toast, when the app context is not an
 * Activity, or by adding the instance's view to the Activity content view or to a configured
 * container. A static main-looper handler calls show for message what 0 and dismiss for what 1,
 * and message.obj must be the KSToast itself. On the view path, show attaches the view and runs
 * the enter step, which ends by reporting the record as shown to ToastManager. Dismiss runs the
 * exit step, which ends in removeView2; removeView2 reports the record as dismissed and detaches
 * the view. ToastConfig carries the text, placement, icon and colour, plus pluggable add, remove,
 * enter and exit callbacks; the defaults bind the content, set gravity and scale and slide the
 * view.
 */
package com.kwai.common.android.view.toast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.t;

import com.kwai.common.R;
import com.kwai.common.android.AppContextHolder;
import com.kwai.common.android.DensityUtil;
import com.kwai.common.android.view.ColorUtil;
import com.kwai.common.android.view.toast.internal.ToastFactory;
import com.kwai.common.android.view.toast.internal.ToastManager;
import com.kwai.common.util.DeviceUtil;

import java.lang.ref.WeakReference;

/**
 * Show and dismiss are private, so instances are driven only through the static handler below.
 */
public class KSToast {

    protected ToastConfig config;
    /**
     * Key for ToastManager; isShowing, onShown and onDismissed all pass this same record.
     */
    protected ToastManager.ToastRecord record;
    protected View view;
    /**
     * Milliseconds since boot, taken when the view path of show runs.
     */
    protected long startTime;

    // 保存当前显示的toast
    protected static WeakReference<KSToast> currentToast;


    // what 0 显示, 1 隐藏
    protected static final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        // Any other what value returns false, so the handler leaves the message unhandled.
        switch (message.what) {
            case 0:
                ((KSToast) message.obj).show();
                return true;
            case 1:
                ((KSToast) message.obj).dismiss();
                return true;
        }
        return false;
    });

    /**
     * The detach listener reads this to decide whether removal still has to run.
     */
    public boolean isShowing() {
        return ToastManager.getInstance().isShowing(record);
    }

    private void show() {
        Context context = AppContextHolder.getContext();
        // The application context decides the path, because a content container can only be found
        // through an Activity.
        if (!(context instanceof Activity)) {
            // 如果context不是Activity，使用系统Toast
            Toast toast = ToastFactory.makeText(context, config.text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // The system Toast keeps its own timing, so the record is reported shown at once, with
            // no enter animation.
            scheduleHide();
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        // A weak reference, so this static field does not keep a finished toast or its view from
        // being collected.
        currentToast = new WeakReference<>(this);
        // A null parent means the view is not attached yet; showing the same instance again skips
        // re-adding the listeners and re-binding the content.
        if (view.getParent() == null) {
            addListeners();
            // The view is added before onViewAdded runs, so it already carries the container's
            // layout params, which applyLayoutParams casts and inspects.
            getContainer((Activity) context).addView(view);
            config.viewAddListener.onViewAdded(view, config);
        }
        if (t.E(view)) {
            // When an enter animation is set, the shown report waits for it to end; without one,
            // the report happens immediately.
            if (config.enterAnimator != null) {
                animateEnter();
            } else {
                scheduleHide();
            }
        }
    }

    /**
     * Adds a one-shot layout listener that starts the enter step once the view has been measured,
     * so the slide distance uses its real height. Also adds a detach listener that removes the
     * toast if the view leaves the window while it still counts as showing.
     */
    private void addListeners() {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before anything else, so later layout passes do not
                // restart the enter step.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (config.enterAnimator != null) {
                    animateEnter();
                } else {
                    scheduleHide();
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removal runs only while ToastManager still reports the record as showing.
                if (isShowing()) {
                    // The call is posted to the main handler, so removeView2 runs after the
                    // current detach callback has returned.
                    handler.post(this::runRemoveView);
                }
            }

            private void runRemoveView() {
                removeView2();
            }
        });
    }

    /**
     * Uses config.container when it is set, otherwise the Activity's android.R.id.content frame.
     */
    private ViewGroup getContainer(Activity activity) {
        if (config.container == null) {
            return activity.findViewById(android.R.id.content);
        }
        return config.container;
    }

    /**
     * Clears currentToast, then either plays the exit animation, whose end calls removeView2, or
     * removes the view right away.
     */
    private void dismiss() {
        currentToast = null;
        if (config.exitAnimator != null) {
            animateExit();
        } else {
            removeView2();
        }
    }

    private void animateEnter() {
        this.config.enterAnimator.onStartAnimator(view, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                scheduleHide();
            }
        });
    }

    private void animateExit() {
        this.config.exitAnimator.onStartAnimator(view, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView2();
            }
        });
    }

    /**
     * Only reports the record as shown to ToastManager; no hide is queued anywhere in this class.
     */
    private void scheduleHide() {
        ToastManager.getInstance().onShown(record);
    }

    /**
     * Reports the dismissal first, then detaches the view from whichever ViewGroup holds it and
     * calls removeListener if one is set. A view with no parent is skipped without error.
     */
    private void removeView2() {
        ToastManager.getInstance().onDismissed(record);
        ViewParent par = view.getParent();
        if (par instanceof ViewGroup) {
            ((ViewGroup) par).removeView(view);
        }
        if (config.removeListener != null) {
            config.removeListener.onViewRemoved(view);
        }
    }


    public interface ViewRemoveListener {

        void onViewRemoved(@androidx.annotation.a_2 View toastView);
    }

    public interface ViewAddListener {

        void onViewAdded(@androidx.annotation.a_2 View toastView, @androidx.annotation.a_2 ToastConfig config);
    }

    /**
     * An implementation must start an animation on toastView with animatorListener attached,
     * because KSToast continues only from onAnimationEnd.
     */
    public interface AnimatorStarter {

        void onStartAnimator(@androidx.annotation.a_2 View toastView, @androidx.annotation.a_2 Animator.AnimatorListener animatorListener);
    }

    /**
     * A shallow copy shares the text, icon, container and callbacks with the original config.
     */
    public static class ToastConfig implements Cloneable {
        protected CharSequence text;

        protected int layoutRes = R.layout.a;

        protected int duration = 1;

        /**
         * 0 places the view at the top with margin as its top margin, 1 centres it and ignores
         * margin, and any other value places it at the bottom with margin as its bottom margin.
         */
        protected int position = 0;

        /**
         * Value in pixels, written straight into the layout margin.
         */
        protected int margin;

        protected ViewGroup container;

        protected ViewAddListener viewAddListener = defaultViewAddListener();

        protected ViewRemoveListener removeListener;

        protected AnimatorStarter enterAnimator = defaultEnterAnimator();

        protected AnimatorStarter exitAnimator = defaultExitAnimator();

        protected Drawable icon;

        /**
         * Used only when greater than zero, after passing through ColorUtil.getColor; zero keeps
         * the layout's own background.
         */
        protected int backgroundColor;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Falls back to a fresh default config if cloning throws, so the result is never null.
         */
        public ToastConfig copy() {
            try {
                return (ToastConfig) super.clone();
            } catch (Exception e) {
                return new ToastConfig();
            }
        }
    }

    private static ViewAddListener defaultViewAddListener() {
        return KSToast::bindViewContent;
    }


    private static void bindViewContent(View view, ToastConfig config) {
        applyLayoutParams(view, config);
        // 有图标且文字较短时使用方形布局
        if (config.icon != null && config.text.length() <= 7 && com.kwai.common.util.DeviceUtil.isSupported(DeviceUtil.getCurrent())) {
            int minSize = DensityUtil.dpToPx(110f);
            view.setMinimumWidth(minSize);
            view.setMinimumHeight(minSize);
            int hp = DensityUtil.dpToPx(10f);
            int vp = DensityUtil.dpToPx(20f);
            view.setPadding(hp, vp, hp, vp);

        }
        Drawable icon = config.icon;

        if (config.backgroundColor > 0) {
            view.findViewById(R.id.a).setBackgroundColor(ColorUtil.getColor(config.backgroundColor));
        }
        // The layout must contain a TextView with id android.R.id.message; the icon is drawn above
        // the text at its intrinsic size.
        TextView tv = view.findViewById(android.R.id.message);
        tv.setText(config.text);
        if (icon != null) {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
    }

    private static AnimatorStarter defaultEnterAnimator() {
        return (view, animatorListener) -> {
            animateShow(view, animatorListener);
        };
    }

    /**
     * Grows scaleY from 0 to 1 while sliding down from half the view's height above, over 300 ms.
     * For example, a 120 px tall view starts at translationY -60.
     */
    private static void animateShow(View view, Animator.AnimatorListener animatorListener) {
        ObjectAnimator sy = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0, 1);
        ObjectAnimator ty = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -view.getHeight() / 2, 0);
        AnimatorSet as = new AnimatorSet();
        as.playTogether(ty, sy);
        as.setDuration(300);
        as.setInterpolator(new androidx.d.a.a.b());
        as.addListener(animatorListener);
        as.start();
    }

    private static AnimatorStarter defaultExitAnimator() {
        return (view, animatorListener) -> {
            animateHide(view, animatorListener);
        };
    }

    /**
     * Reverses animateShow in 200 ms, ending flat at -height/2; the listener's end callback then
     * drives removeView2.
     */
    private static void animateHide(View view, Animator.AnimatorListener animatorListener) {
        ObjectAnimator sy = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1, 0);
        ObjectAnimator ty = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, -view.getHeight() / 2);
        AnimatorSet as = new AnimatorSet();
        as.playTogether(ty, sy);
        as.setDuration(200);
        as.setInterpolator(new androidx.d.a.a.b());
        as.addListener(animatorListener);
        as.start();
    }

    /**
     * Handles only Frame, Linear and Relative layout params, and throws for any other kind, so a
     * custom container must use one of these.
     */
    private static void applyLayoutParams(View view, ToastConfig config) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
            if (config.position == 0) {
                flp.topMargin = config.margin;
                flp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            } else if (config.position == 1) {
                flp.gravity = Gravity.CENTER;
            } else {
                flp.bottomMargin = config.margin;
                flp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }
        } else if (lp instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
            if (config.position == 0) {
                llp.topMargin = config.margin;
                llp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            } else if (config.position == 1) {
                llp.gravity = Gravity.CENTER;
            } else {
                llp.bottomMargin = config.margin;
                llp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }
        } else if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) lp;
            // RelativeLayout has no gravity, so top placement relies on its default top alignment
            // plus CENTER_HORIZONTAL.
            if (config.position == 0) {
                rlp.topMargin = config.margin;
                rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (config.position == 1) {
                rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                rlp.bottomMargin = config.margin;
                rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
        } else {
            throw new RuntimeException("not support " + lp.toString());
        }
    }
}

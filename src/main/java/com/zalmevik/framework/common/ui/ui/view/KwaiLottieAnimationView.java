/*
 * A Lottie animation view that forces software rendering on some older devices, enables Lottie
 * safe mode, and can pause and resume a running animation with its host lifecycle. Attaching
 * registers lifecycleObserver on the view tree's LifecycleOwner, while detaching or ON_DESTROY
 * removes it. The observer, playAnimation and onDetachedFromWindow share pausedByLifecycle, so
 * only animations this view paused on ON_PAUSE are resumed on ON_RESUME, and only while
 * useOptimizeDraw is true. In debuggable builds onDraw logs a status line about once every
 * DRAW_LOG_INTERVAL animating frames.
 */
package com.zalmevik.framework.common.ui.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.RenderMode;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.logging2.Logger2;
import app.system.RomDetector;
import app.util6.AppContextHolder;

public class KwaiLottieAnimationView extends LottieAnimationView {
    public static final String TAG = "KwaiLottieAnimationView";

    /**
     * True only between an ON_PAUSE that called pauseAnimation() and the next ON_RESUME, playAnimation() or detach.
     * It limits resumeAnimation() on resume to views this observer handled on pause.
     */
    public boolean pausedByLifecycle = false;

    /**
     * Defaults to false, so the lifecycle observer does nothing until setUseOptimizeDraw(true) is
     * called.
     */
    public boolean useOptimizeDraw = false;
    /**
     * Set only by setAnimation(String). Animations loaded any other way leave it null, and the
     * draw log then prints "(xml/res)".
     */
    public String animationName;

    public static final int DRAW_LOG_INTERVAL = 60; //界面60hz 看到的日志1hz
    /**
     * Counts consecutive onDraw calls made while animating; it goes back to 0 after each log line
     * and on any non-animating draw.
     */
    public int drawCount = 0;
    /**
     * The owner whose lifecycle currently holds lifecycleObserver, or null when it is registered
     * nowhere.
     */
    public LifecycleOwner lifecycleOwner = null;
    public final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (PatchProxy.applyVoidTwoRefs(source, event, this, getClass(), "1")) {
                return;
            }

            // With optimized drawing off, lifecycle events are ignored. A flag left true by an
            // earlier pause then stays set until playAnimation() or detach.
            if (!useOptimizeDraw) {
                return;
            }

            if (event == Lifecycle.Event.ON_PAUSE) {
                // Pauses only a running animation, so one the app stopped itself is not restarted
                // on ON_RESUME.
                boolean wasAnimating = isAnimating();
                if (wasAnimating) {
                    pauseAnimation();
                    pausedByLifecycle = true;

                    Logger2.imLogger.verbose(TAG, "HitOptimization:" + animationName + "[lifecycle pause]");
                }

            } else if (event == Lifecycle.Event.ON_RESUME) {
                if (pausedByLifecycle) {
                    resumeAnimation();
                    pausedByLifecycle = false;

                    Logger2.imLogger.verbose(TAG, "HitOptimization:" + animationName + "[lifecycle resume]");
                }

            } else if (event == Lifecycle.Event.ON_DESTROY) {
                // Unregisters itself so the destroyed owner holds no reference to this view;
                // pausedByLifecycle is left as it is.
                source.getLifecycle().removeObserver(this);
                lifecycleOwner = null;
            }
        }
    };

    public KwaiLottieAnimationView(Context context) {
        super(context);
        // Each constructor applies the render settings once the superclass has been built.
        applySafeRenderMode();
    }

    public KwaiLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applySafeRenderMode();
    }

    public KwaiLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applySafeRenderMode();
    }

    @Override
    public void playAnimation() {
        if (PatchProxy.applyVoid(null, this, KwaiLottieAnimationView.class, "4")) {
            return;
        }
        super.playAnimation();
        // Clearing the flag here means a later ON_RESUME does not call resumeAnimation().
        pausedByLifecycle = false;
    }

    /** The chest entry's names for playAnimation and cancelAnimation. */
    public void playLottieAnimation() { playAnimation(); }

    public void cancelLottieAnimation() { cancelAnimation(); }

    /** Stops the animation and goes back to its first frame. */
    public void resetAnimation() {
        // Cancelling first stops the animator, so nothing moves the progress away from 0
        // afterwards.
        cancelAnimation();
        setProgress(0f);
    }

    /**
     * Returns "null" when there is no parent and "no_id" when a View parent has id -1. Otherwise
     * it returns the parent's resource entry name, or a hex form such as "0x7f0a0123" when the
     * lookup throws. For a parent that is not a View, it returns the parent's class name.
     */
    public final String getParentIdName() {
        Object ptr = PatchProxy.apply(null, this, KwaiLottieAnimationView.class, "6");
        if (ptr != PatchProxyResult.class) {
            return (String) ptr;
        }
        if (getParent() == null) {
            return "null";
        }
        if (getParent() instanceof View) {
            int id = ((View) getParent()).getId();
            if (id == -1) return "no_id";
            try {
                return getResources().getResourceEntryName(id);
            } catch (Exception e) {
                return "0x" + Integer.toHexString(id);
            }
        }
        return getParent().getClass().getSimpleName();
    }

    /**
     * Same lookup as getParentIdName, applied to this view's own id.
     */
    public final String getViewIdName() {
        Object ptr = PatchProxy.apply(null, this, KwaiLottieAnimationView.class, "5");
        if (ptr != PatchProxyResult.class) {
            return (String) ptr;
        }
        int id = getId();
        if (id == -1) return "no_id";
        try {
            return getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return "0x" + Integer.toHexString(id);
        }
    }

    public final void applySafeRenderMode() {
        if (PatchProxy.applyVoid(null, this, KwaiLottieAnimationView.class, "1")) {
            return;
        }
        // Skipped in edit mode, so layout previews keep their default rendering.
        if (this.isInEditMode()) {
            return;
        }
        try {
            // Software rendering is forced up to API 24, and also up to API 28 when the
            // RomDetector check is true. Safe mode is turned on for every device. Any exception is
            // printed and ignored.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                setRenderMode(RenderMode.SOFTWARE);
            }
            if (RomDetector.isOnePlus() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                setRenderMode(RenderMode.SOFTWARE);
            }
            setSafeMode(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.applyVoid(null, this, KwaiLottieAnimationView.class, "7")) {
            return;
        }
        super.onAttachedToWindow();

        // This can be null when no owner is set on the view tree; then nothing is registered and
        // lifecycle events never reach this view.
        LifecycleOwner currentOwner = ViewTreeLifecycleOwner.get(this);

        // Skips re-adding to the same owner. Because detach clears lifecycleOwner, every reattach
        // registers again, and androidx delivers catch-up events up to the owner's current state.
        // pausedByLifecycle is false after detach, so a catch-up ON_RESUME does not resume
        // anything.
        if (currentOwner != null && currentOwner != lifecycleOwner) {
            if (lifecycleOwner != null) {
                lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
            }

            lifecycleOwner = currentOwner;
            currentOwner.getLifecycle().addObserver(lifecycleObserver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.applyVoid(null, this, KwaiLottieAnimationView.class, "8")) {
            return;
        }
        super.onDetachedFromWindow();
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
            lifecycleOwner = null;
        }

        // Reset so that a pause from before detach does not trigger resumeAnimation() after reattach.
        pausedByLifecycle = false;
    }

    public void setUseOptimizeDraw(boolean use) {
        this.useOptimizeDraw = use;
    }

    /**
     * Exceptions from drawing or logging are swallowed, so a failed frame is skipped instead of
     * crashing. With DRAW_LOG_INTERVAL 60, the 60th straight animating draw logs a line and
     * restarts the count.
     */
    public void onDraw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, KwaiLottieAnimationView.class, "2")) {
            return;
        }
        try {
            super.onDraw(canvas);
            // Logs once per DRAW_LOG_INTERVAL consecutive draws, only in debuggable builds while
            // isAnimating() is true; any other draw resets the count.
            if (AppContextHolder.isDebuggable() && isAnimating()) {
                drawCount++;
                if (drawCount >= DRAW_LOG_INTERVAL) {
                    drawCount = 0;
                    Logger2.imLogger.verbose(TAG,
                            "Drawing cls=" + getClass().getSimpleName() +
                                    " viewId=" + getViewIdName() +    // view id
                                    " parentId=" + getParentIdName() + " anim=" +
                                    // 打印动画名称
                                    (animationName != null && !animationName.isEmpty() ?
                                            animationName : "(xml/res)") +
                                    " owner=" + (lifecycleOwner == null ?
                                    "null" :
                                    lifecycleOwner.getClass().getSimpleName() +
                                            "@" + Integer.toHexString(lifecycleOwner.hashCode())) +
                                    " pauseLifecycle=" + pausedByLifecycle +
                                    " useOptimize=" + useOptimizeDraw
                    );
                }
            } else {
                drawCount = 0;
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Plays the view's loading animation in a loop, from the start; a view that holds no
     * composition shows nothing.
     */
    public void playLoadingAnimation() {
        if (getComposition() == null) {
            return;
        }
        // Progress is reset before playAnimation so playback always starts from the first frame;
        // playAnimation also clears pausedByLifecycle.
        setRepeatCount(LottieDrawable.INFINITE);
        setProgress(0f);
        playAnimation();
    }

    @Override
    public void setAnimation(String assetName) {
        if (PatchProxy.applyVoidOneRefs(assetName, this, KwaiLottieAnimationView.class, "3")) {
            return;
        }
        // The name is recorded only after the superclass has accepted the asset.
        super.setAnimation(assetName);
        this.animationName = assetName;
    }
}

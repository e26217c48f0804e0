/*
 * Fans each AnimatedDrawable2 callback out to every registered AnimationListener in the order they
 * were added, and exposes the metrics of the first listener that also implements
 * AnimationMetricsListener. The listeners sit in a CopyOnWriteArrayList, so each loop walks a
 * snapshot: a listener added during a callback starts receiving events from the next callback, and
 * no ConcurrentModificationException arises. Each method returns early when the PatchProxy check
 * takes the call.
 */
package com.velbeno.image.metrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.infer.annotation.ThreadSafe;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import imagemetrics.AnimationMetrics;
import imagemetrics.AnimationMetricsListener;

import java.util.concurrent.CopyOnWriteArrayList;

@ThreadSafe
public class ForwardingAnimationListener implements AnimationListener {

    public static final String TAG = "ForwardingAnimationListener";

    public CopyOnWriteArrayList<AnimationListener> mAnimationListeners = new CopyOnWriteArrayList<>();

    public void addAnimationListener(@NonNull AnimationListener l) {
        if (PatchProxy.applyVoidOneRefs(l, this, ForwardingAnimationListener.class, "6")) {
            return;
        }
        // Null is dropped here despite @NonNull; duplicates are not, so a listener added twice
        // receives every event twice.
        if (l == null) {
            return;
        }
        mAnimationListeners.add(l);
    }

    @Nullable
    public AnimationMetrics getAnimationInfoSnapShot() {
        Object result = PatchProxy.apply(null, this, ForwardingAnimationListener.class, "7");
        if (result != PatchProxyResult.class) {
            return (AnimationMetrics) result;
        }
        // The first match in insertion order wins; with no metrics listener registered the result
        // is null.
        for (AnimationListener animationListener : mAnimationListeners) {
            if (animationListener instanceof AnimationMetricsListener) {
                return ((AnimationMetricsListener) animationListener).getMetrics();
            }
        }
        return null;
    }

    @Override
    public void onAnimationStart(AnimatedDrawable2 drawable) {
        if (PatchProxy.applyVoidOneRefs(drawable, this, ForwardingAnimationListener.class, "1")) {
            return;
        }

        // If one listener throws, the exception leaves this loop and the listeners after it miss
        // that event.
        for (AnimationListener listener : mAnimationListeners) {
            listener.onAnimationStart(drawable);
        }
    }

    @Override
    public void onAnimationStop(AnimatedDrawable2 drawable) {
        if (PatchProxy.applyVoidOneRefs(drawable, this, ForwardingAnimationListener.class, "2")) {
            return;
        }
        for (AnimationListener listener : mAnimationListeners) {
            listener.onAnimationStop(drawable);
        }
    }

    @Override
    public void onAnimationReset(AnimatedDrawable2 drawable) {
        if (PatchProxy.applyVoidOneRefs(drawable, this, ForwardingAnimationListener.class, "3")) {
            return;
        }
        for (AnimationListener listener : mAnimationListeners) {
            listener.onAnimationReset(drawable);
        }
    }

    @Override
    public void onAnimationRepeat(AnimatedDrawable2 drawable) {
        if (PatchProxy.applyVoidOneRefs(drawable, this, ForwardingAnimationListener.class, "4")) {
            return;
        }
        for (AnimationListener listener : mAnimationListeners) {
            listener.onAnimationRepeat(drawable);
        }
    }

    @Override
    public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
        if (PatchProxy.isSupport(ForwardingAnimationListener.class)
                && PatchProxy.applyVoidTwoRefs(drawable, frameNumber, this, ForwardingAnimationListener.class, "5")) {
            return;
        }
        for (AnimationListener listener : mAnimationListeners) {
            listener.onAnimationFrame(drawable, frameNumber);
        }
    }
}

/*
 * Animates an ImageView flying up the screen along a curve, then removes it from its parent.
 * playFlyAndRemove starts three sets together on one clock. The first is a 280 ms grow-and-fade-in
 * from 0.1 scale. The second is a 2000 ms curved move from near the bottom centre to the top
 * centre. The third is a 500 ms shrink-and-fade-out delayed 1500 ms, so it ends with the move at
 * 2000 ms. createFlyPoint supplies the two points that shape the curve, and updateViewPosition
 * writes each computed point into the view.
 */
package com.zalmevik.features.ktv.duet.module.entrance.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import display.ScreenUtils;
import evaluator.BezierPointEvaluator;

import java.lang.ref.WeakReference;
import java.util.Random;

public class DuetCardAnimator {

    public static final Random random = new Random();

    public static void playFlyAndRemove(final ImageView view, int screenWidth, int screenHeight) {
        // When PatchProxy reports that it handled the call, no local animation is built or
        // started.
        if (PatchProxy.isSupport(DuetCardAnimator.class)
                && PatchProxy.applyVoidThreeRefs(view, screenWidth, screenHeight, null, DuetCardAnimator.class, "1")) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(createShowAnimator(view),
                createFlyAnimator(view, screenWidth, screenHeight),
                createHideAnimator(view));
        set.setTarget(view);
        final WeakReference<ImageView> viewRef = new WeakReference<>(view);
        // Removal runs only after the whole set ends at 2000 ms. A parent that is not a ViewGroup
        // is left alone, and any exception from removeView is ignored.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }
                if (viewRef.get() != null) {
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        try {
                            ((ViewGroup) parent).removeView(view);
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        });
        set.start();
    }


    public static AnimatorSet createHideAnimator(ImageView view) {
        // Any result other than the PatchProxyResult class is returned in place of the set built
        // below.
        Object result = PatchProxy.applyOneRefs(view, null, DuetCardAnimator.class, "3");
        if (result != PatchProxyResult.class) {
            return (AnimatorSet) result;
        }
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.1f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        set.setDuration(500);
        // With a 1500 ms delay and a 500 ms duration, the view is fully faded out at 2000 ms, as
        // the fly ends.
        set.setStartDelay(1500);
        return set;
    }

    public static AnimatorSet createShowAnimator(ImageView view) {
        Object result = PatchProxy.applyOneRefs(view, null, DuetCardAnimator.class, "2");
        if (result != PatchProxyResult.class) {
            return (AnimatorSet) result;
        }
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.1F, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.1F, 1f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        set.setDuration(280);
        set.setStartDelay(0);
        return set;
    }

    public static PointF createFlyPoint(int index, int width, int height) {
        if (PatchProxy.isSupport(DuetCardAnimator.class)) {
            Object result = PatchProxy.applyThreeRefs(index, width, height, null, DuetCardAnimator.class, "5");
            if (result != PatchProxyResult.class) {
                return (PointF) result;
            }
        }
        PointF point = new PointF();
        // Index 1 gives a point one width left of the screen at three-quarter height; any other
        // index gives a point one width right at quarter height. For example, 1080x1920 gives
        // (-1080, 1440) and (1080, 480).
        point.x = index == 1 ? -width : width;
        point.y = index == 1 ? (float) height / 4 * 3 : (float) height / 4;
        return point;
    }

    public static AnimatorSet createFlyAnimator(ImageView view, int screenWidth, int screenHeight) {
        if (PatchProxy.isSupport(DuetCardAnimator.class)) {
            Object result = PatchProxy.applyThreeRefs(view, screenWidth, screenHeight, null, DuetCardAnimator.class, "4");
            if (result != PatchProxyResult.class) {
                return (AnimatorSet) result;
            }
        }
        AnimatorSet set = new AnimatorSet();
        // The integer shift halves the width, so 1081 becomes 540.
        float centerX = screenWidth >> 1;
        PointF startPoint = new PointF(centerX,
                screenHeight - ScreenUtils.dpToPx(30.0F));
        PointF endPoint = new PointF(centerX, 0);
        // The index-2 point and then the index-1 point go to BezierPointEvaluator, which produces
        // each PointF between startPoint and endPoint.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierPointEvaluator(
                createFlyPoint(2, screenWidth, screenHeight),
                createFlyPoint(1, screenWidth, screenHeight)
        ), startPoint, endPoint);
        valueAnimator.addUpdateListener(animation -> updateViewPosition(view, animation));
        set.play(valueAnimator);
        set.setDuration(2000);
        return set;
    }

    /**
     * setX and setY place the view's top-left corner, so the path moves that corner, not the
     * view's centre.
     */
    public static void updateViewPosition(ImageView view, ValueAnimator animation) {
        PointF point = (PointF) animation.getAnimatedValue();
        view.setX(point.x);
        view.setY(point.y);
    }
}

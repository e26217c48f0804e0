/*
 * Displays a looping Lottie spinner above a text label on a dark background; LoadingStateView
 * inflates it from a stub. controlLoading is the single switch: showing starts or restarts the
 * animation and makes the view visible, and hiding pauses it and hides the view, with an optional
 * fade either way. animationStarted makes sure an animation asset is assigned only once, so
 * calling showGreyLoading before the first show keeps the grey asset instead of the default white
 * one.
 */
package com.caltetix.android.sticker.view.loading;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.common.android.view.ViewUtils;
import com.kwai.sun.hisense.R;

import app.util6.AppContextHolder;

import app.process2.ResourcesHelper;

public class SimpleLoadingView extends FrameLayout {
    public SimpleLoadingView(Context context) {
        super(context);
        initViews(context);
    }

    public SimpleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public String logTag = "SimpleLoadingView@" + hashCode();

    /**
     * Set once an asset has been assigned by startLottie or showGreyLoading; while true,
     * startLottie leaves the current asset in place.
     */
    public boolean animationStarted;
    public int displayMode = 1;
    public int animationMode = 1;
    public LottieAnimationView lottieView;
    public TextView loadingText;

    public View topWeightView;
    public View bottomWeightView;

    /**
     * Switches without the fade animation.
     */
    public void setLoading(boolean flag) {
        controlLoading(flag, false);
    }

    public void controlLoading(boolean show, boolean hasAnimation) {
        logDebug(
                "ctrlLoading show=" + show + ";showAnim=" + hasAnimation + "; visible= " + ViewUtils
                        .isVisible(this));
        // 已经在显示并且动画正在播放，无需处理
        if (show && ViewUtils.isVisible(this)
                && lottieView != null && lottieView.isAnimating()) {
            return;
        }
        // Hiding a view that is already not visible does nothing, so repeated hide calls have no
        // effect.
        if (show || ViewUtils.isVisible(this)) {
            boolean showAniamtion = hasAnimation;
            if (show) {
                startLottie();
                // pauseAnimation leaves isAnimating false, so a spinner paused by an earlier hide
                // is started again with playAnimation here.
                if (!lottieView.isAnimating()) {
                    lottieView.playAnimation();
                } else {
                    lottieView.resumeAnimation();
                }
                if (showAniamtion) {
                    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
                    startAnimation(anim);
                }
                ViewUtils.show(this);

            } else {
                lottieView.pauseAnimation();
                if (showAniamtion) {
                    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
                    startAnimation(anim);
                }
                ViewUtils.hide(this);
            }
        }
    }

    public final void initViews(Context context) {
        // The default black80 background is replaced later by showGreyLoading or setLoadingBg.
        inflate(context, R.layout.layout_loading_view, this);

        setBackgroundColor(
                ResourcesHelper.getColor(R.color.black80));
        lottieView = findViewById(R.id.lottie_loading);
        loadingText = findViewById(R.id.tv_loading);
        topWeightView = findViewById(R.id.top_weight_view);
        bottomWeightView = findViewById(R.id.down_weight_view);
    }

    public final void startLottie() {
        if (animationStarted) {
            return;
        }
        lottieView.setAnimation("lottie/global_loading_white.json");
        // INFINITE (-1) keeps the spinner looping until it is paused.
        lottieView.setRepeatCount(Animation.INFINITE);
        lottieView.playAnimation();
        animationStarted = true;
    }

    public final void logDebug(String msg) {
        AppContextHolder.isDebuggable();
    }

    /**
     * Starts playback immediately and sets animationStarted so a following startLottie does not
     * swap back to the white asset.
     */
    public void showGreyLoading() {
        setBackgroundColor(Color.TRANSPARENT);
        lottieView.setAnimation("lottie/global_loading_grey.json");
        lottieView.setRepeatCount(Animation.INFINITE);
        lottieView.playAnimation();
        loadingText
                .setTextColor(
                        ResourcesHelper.getColor(R.color.color_99949494));
        animationStarted = true;
    }

    /**
     * 设置背景色
     *
     * @param background
     */
    public void setLoadingBg(int background) {
        setBackgroundColor(background);
    }

    public void setLoadingText(int stringId) {
        // Ids of 0 or below leave the current text unchanged.
        if (stringId > 0) {
            loadingText.setText(stringId);
        }
    }

    public void setLoadingText(String text) {
        if (text != null) {
            loadingText.setText(text);
        }
    }
}

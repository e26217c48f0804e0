/*
 * Declares a transition listener that also produces animation objects. Two of its factories take a
 * duration in milliseconds, Dp anchors and an integer-to-integer easing function. Other methods
 * expose an Alignment converter, adjust a ContentTransform with an optional delay, and build an
 * animation from a config.
 */
package com.kwai.kcmp.compose.animation;

import com.kwai.kcmp.compose.animation.core.Transition;
import com.kwai.kcmp.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function1;

import app.ui.layout.Alignment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.kwai.hisense.features.social.im.ui.PalPaperTipPresenter;

import transition.ContentTransform;
import transition.SuperTeamDetailViewModel;

public interface AnimationSpecs<S> extends Transition.TransitionListener<S> {
    @NotNull
    FontFamilyAdapter createSpec(int durationMillis, @NotNull PalPaperTipPresenter<Dp> anchors, @NotNull Function1<? super Integer, Integer> easing);

    @NotNull
    Alignment getConverter();

    /**
     * This takes the same three inputs as createSpec but returns a ChorusRoomVocalGain instead of
     * a FontFamilyAdapter.
     */
    @NotNull
    ChorusRoomVocalGain createKeyframeSpec(int durationMillis, @NotNull PalPaperTipPresenter<Dp> anchors, @NotNull Function1<? super Integer, Integer> easing);

    @NotNull
    ContentTransform transformAnimation(@NotNull ContentTransform animation, @Nullable SuperTeamDetailViewModel delay);

    @NotNull
    FontFamilyAdapter createAnimation(@NotNull FontFamilyAdapter.Config config);
}

package com.kwai.barrage.module.feed.barrage.ui.produce

import com.airbnb.lottie.LottieAnimationView

/**
 * The record button's animation: the Lottie view that CommentRecordButton plays while recording.
 */
class CommentRecordAnimator(val lottieView: LottieAnimationView?)

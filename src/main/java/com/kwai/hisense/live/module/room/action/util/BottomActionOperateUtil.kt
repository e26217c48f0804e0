/*
 * Drives a circular progress ring and a Lottie icon for the gift entry from a LiveData pair of
 * (current count, target count). The ring uses 1000 progress units per count, so the observer sets
 * maxProgress to target × 1000 and animates progress toward current × 1000 with one reused
 * ObjectAnimator. When the current count reaches the target, the ring fills, fades out and resets,
 * and then the icon plays. Below the target, the ring is made opaque again and the icon is
 * stopped.
 */
package com.kwai.hisense.live.module.room.action.util

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.ui.ui.editor.lyrics.view.CircleProgressBar
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView

object BottomActionOperateUtil {

    fun dealWithGiftEntryAnimation(
        progressLiveRoomGiftEntry: CircleProgressBar,
        imageLiveRoomGiftEntry: KwaiLottieAnimationView,
        currentCountLiveData: MutableLiveData<Pair<Int, Int>>,
        lifecycleOwner: LifecycleOwner
    ) {
        // The 0-to-0 values are only a starting point, because animateProgress replaces them
        // before every start. Its 970 ms matches the fade's start delay, so the fade begins as the
        // fill ends.
        val progressAnimator = ObjectAnimator.ofInt(progressLiveRoomGiftEntry, "progress", 0, 0).apply {
            interpolator = LinearInterpolator()
            duration = 970
        }
        currentCountLiveData.observe(lifecycleOwner) { comboCount ->
            if (comboCount.second != 0 && comboCount.second != progressLiveRoomGiftEntry.maxProgress) {
                // A target of 0 leaves maxProgress unchanged; for example, a target of 3 gives a
                // maxProgress of 3000.
                progressLiveRoomGiftEntry.maxProgress = comboCount.second * 1000 }
            if (comboCount.first >= comboCount.second) {
                // A ring already at 0 means the end action has reset it, so the completion
                // sequence doesn't run again.
                if (progressLiveRoomGiftEntry.progress == 0) {
                    return@observe
                }
                animateProgress(progressLiveRoomGiftEntry, comboCount, progressAnimator)
                progressLiveRoomGiftEntry.animate()
                    .alpha(0f)
                    .setDuration(280)
                    .setStartDelay(970)
                    .withEndAction {
                        progressLiveRoomGiftEntry.progress = 0
                        imageLiveRoomGiftEntry.apply {
                            repeatCount = 10
                            playAnimation()
                        }
                    }
                    .start()
            } else {
                progressLiveRoomGiftEntry.alpha = 1f
                // The view's property animator is reused, so the 970 ms delay from the completion
                // branch would otherwise stay in place.
                progressLiveRoomGiftEntry.animate().setStartDelay(0)
                animateProgress(progressLiveRoomGiftEntry, comboCount, progressAnimator)
                // Rewinds the icon to its first frame and stops it.
                imageLiveRoomGiftEntry.progress = 0f
                imageLiveRoomGiftEntry.cancelAnimation()
            }
        }
    }

    /**
     * Each step covers at most one count. For example, progress 0 and count 3 give an end of 3000
     * and a start of 2000; progress 2500 and count 3 start at 2500.
     */
    private fun animateProgress(progressView: CircleProgressBar, comboCount: Pair<Int, Int>, animator: ObjectAnimator) {
        val progress = progressView.progress
        val end = comboCount.first * 1000
        val start = if (end - progress > 1000) {
            end - 1000
        } else {
            progress
        }
        animator.setIntValues(start, end)
        animator.start()
    }
}

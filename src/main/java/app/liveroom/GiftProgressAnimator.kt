/*
 * Drives a circular progress bar that fills 1000 progress units per counted item, then fades it
 * out and loops a Lottie animation once the count reaches the total. observeProgress creates one
 * ObjectAnimator on the bar's progress property and sends every Pair(count, total) from the
 * LiveData to updateProgress. updateProgress reuses that same animator through animateProgress.
 * resetAndPlay runs only as the end action of the completion fade. Each function first consults
 * PatchProxy and returns early when PatchProxy handles the call.
 */
package app.liveroom

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.ui.ui.editor.lyrics.view.CircleProgressBar
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 礼物序列进度条动画控制器
 *
 * 封装 CircleProgressBar 与 KwaiLottieAnimationView 的联动逻辑
 */
object GiftProgressAnimator {

    /**
     * 观察 LiveData，驱动进度条动画和礼物动画
     *
     * @param progressLiveRoomGiftEntry 圆形进度条
     * @param imageLiveRoomGiftEntry 礼物的 Lottie 动画
     * @param currentCountLiveData 观察的 LiveData，Pair(当前个数, 总个数)
     * @param lifecycleOwner 生命周期持有者
     */
    fun observeProgress(
        progressLiveRoomGiftEntry: CircleProgressBar,
        imageLiveRoomGiftEntry: KwaiLottieAnimationView,
        currentCountLiveData: MutableLiveData<Pair<Int, Int>>,
        lifecycleOwner: LifecycleOwner
    ) {
        if (PatchProxy.applyVoidFourRefs(progressLiveRoomGiftEntry, imageLiveRoomGiftEntry, currentCountLiveData, lifecycleOwner, this, GiftProgressAnimator::class.java, "1")) {
            return
        }
        // animateProgress sets the real start and end values before each start. The 970 ms
        // duration equals the fade's start delay in updateProgress, so fading begins as the roll
        // finishes.
        val switch_anim = ObjectAnimator.ofInt(progressLiveRoomGiftEntry, "progress", 0, 0)
        switch_anim.interpolator = LinearInterpolator()
        switch_anim.duration = 970
        // The observer is bound to lifecycleOwner, so LiveData stops delivering pairs once that
        // owner is destroyed.
        currentCountLiveData.observe(lifecycleOwner) { p -> updateProgress(progressLiveRoomGiftEntry, switch_anim, imageLiveRoomGiftEntry, p) }
    }

    /** 处理进度更新 */
    private fun updateProgress(
        progressBar: CircleProgressBar,
        animator: ObjectAnimator,
        lottieView: KwaiLottieAnimationView,
        it: Pair<Int, Int>
    ) {
        val result = PatchProxy.applyFourRefsWithListener(progressBar, animator, lottieView, it, null, GiftProgressAnimator::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return
        }
        // Sets max to total * 1000 so each item spans 1000 units; for example, a total of 5 gives
        // a max of 5000. A total of 0 leaves max unchanged.
        if (it.second != 0 && it.second != progressBar.getMaxProgress()) {
            progressBar.setMaxProgress(it.second * 1000)
        }
        if (it.first >= it.second) {
            // A bar whose progress is already 0 is left as it is, so repeated completion pairs
            // after resetAndPlay do not replay the roll and fade.
            if (progressBar.progress == 0) {
                PatchProxy.onMethodExit(GiftProgressAnimator::class.java, "4")
                return
            }
            animateProgress(progressBar, it, animator)
            // After the 970 ms roll the bar fades over 280 ms, and only then does resetAndPlay
            // zero it and loop the Lottie view.
            progressBar.animate().alpha(0f).setDuration(280).setStartDelay(970).withEndAction { resetAndPlay(progressBar, lottieView) }.start()
        } else {
            progressBar.setAlpha(1f)
            // Clears the 970 ms delay left by a completion fade, so later animate() calls on this
            // bar start at once.
            progressBar.animate().setStartDelay(0)
            animateProgress(progressBar, it, animator)
            // Below the total, the gift animation is rewound and stopped, so it plays only after
            // completion.
            lottieView.setProgress(0f)
            lottieView.cancelAnimation()
        }
        PatchProxy.onMethodExit(GiftProgressAnimator::class.java, "4")
    }

    /** 动画播放完成时重置进度并重新播放礼物动画 */
    private fun resetAndPlay(progressBar: CircleProgressBar, lottieView: KwaiLottieAnimationView) {
        if (PatchProxy.applyVoidTwoRefsWithListener(progressBar, lottieView, null, GiftProgressAnimator::class.java, "3")) {
            return
        }
        progressBar.setProgress(0)
        lottieView.setRepeatCount(10)
        lottieView.playAnimation()
        PatchProxy.onMethodExit(GiftProgressAnimator::class.java, "3")
    }

    /** 驱动进度条从当前进度向目标进度平滑滚动 */
    private fun animateProgress(progressBar: CircleProgressBar, it: Pair<Int, Int>, animator: ObjectAnimator) {
        if (PatchProxy.applyVoidThreeRefs(progressBar, it, animator, this, GiftProgressAnimator::class.java, "2")) {
            return
        }
        val currentInt = progressBar.progress
        val key = it.first * 1000
        // For example, at progress 2000 a count of 3 gives key 3000 and animates 2000→3000. A
        // count of 5 gives key 5000, starts from 4000 and animates only the final item.
        val i = if (key - currentInt <= 1000) currentInt else key - 1000 //每次变化个数<=1,进度不跳
        animator.setIntValues(i, key)
        animator.start()
    }
}

/*
 * Plays a result reveal on five bound image views and cleans them up afterwards. bindViews stores
 * the views and any frame-animation drawables they hold. startAnimation resets alpha, scale and
 * visibility, starts the beam frame animations, and runs a sequence: first the beams and overlay
 * fade for 500 ms, then the score image fades in and scales up from half size while the bomb frame
 * animation starts. When the fade ends, the top beam and the overlay are hidden and their images
 * released. A one-shot bomb is hidden by a delayed Runnable once its frames finish.
 * cancelAnimation stops the animator, removes that pending Runnable, stops the drawables and
 * leaves every view without an image.
 */
package app.score.level

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView

/**
 * 积分结果动画控制器
 * 负责管理和播放游戏结果相关的动画，包括光束渐变、分数缩放和炸弹动画
 */
class ResultAnimController {

    // 动画视图
    private var beamBottom: ImageView? = null
    private var beamTop: ImageView? = null
    private var scoreResultAnim: ImageView? = null
    private var scoreResult: ImageView? = null
    private var bombAnimation: ImageView? = null

    // 动画实例
    private var animatorSet: AnimatorSet? = null
    /**
     * Pending hide task posted to the bomb view, kept so cancelAnimation can remove it before it
     * fires.
     */
    private var hideBombRunnable: Runnable? = null

    // 动画资源
    private var beamBottomDrawable: AnimationDrawable? = null
    private var beamTopDrawable: AnimationDrawable? = null
    private var bombDrawable: AnimationDrawable? = null


    /**
     * When false, the bottom beam sits at full opacity and the top beam is neither started nor
     * faded.
     */
    private var showBeams: Boolean = true

    // 动画时长配置
    private var fadeDuration = 500L
    /**
     * Length of each of the three score animators, which run together, so the score phase lasts
     * 350 ms; the bomb's frame animation is not bound by it.
     */
    private var scaleDuration = 350L

    /**
     * 设置是否显示光束动画
     */
    fun setShowBeams(show: Boolean) {
        // Only read while resetting views and building animators, so a change takes effect on the
        // next startAnimation.
        this.showBeams = show
    }

    /**
     * 绑定动画视图
     */
    fun bindViews(
        beamBottom: ImageView,
        beamTop: ImageView,
        scoreResultAnim: ImageView,
        scoreResult: ImageView,
        bombAnimation: ImageView
    ) {
        this.beamBottom = beamBottom
        this.beamTop = beamTop
        this.scoreResultAnim = scoreResultAnim
        this.scoreResult = scoreResult
        this.bombAnimation = bombAnimation

        // 获取动画Drawable，不是AnimationDrawable时为null
        beamBottomDrawable = beamBottom.drawable as? AnimationDrawable
        beamTopDrawable = beamTop.drawable as? AnimationDrawable
        bombDrawable = bombAnimation.drawable as? AnimationDrawable

        // Puts the views into their pre-reveal state at once: score hidden at half scale, bomb
        // transparent, overlay opaque.
        resetViews()
    }

    /**
     * 获取drawable的总时长
     */
    private fun getDrawableDuration(drawable: AnimationDrawable): Long {
        var duration = 0L
        // Sums the per-frame durations in milliseconds; three frames of 100 ms give 300.
        for (i in 0 until drawable.numberOfFrames) {
            duration += drawable.getDuration(i)
        }
        return duration
    }


    /**
     * 开始动画
     */
    fun startAnimation() {
        // Runs before every start because a previous run leaves the top beam, overlay and bomb set
        // to GONE.
        resetViews()

        // 启动Drawable动画
        startDrawables()

        // 创建主动画
        animatorSet = AnimatorSet()
        val mainAnimator = createMainAnimator()
        // The nested sequence is wrapped in a set kept in a field so cancelAnimation can reach and
        // cancel it.
        animatorSet?.play(mainAnimator)
        animatorSet?.start()
    }

    /**
     * 停止所有动画
     */
    fun cancelAnimation() {
        animatorSet?.let {
            it.removeAllListeners()
            it.cancel()
            animatorSet = null
        }
        // Without this the delayed hide could still fire after cancellation and hide the bomb
        // view.
        hideBombRunnable?.let { bombAnimation?.removeCallbacks(it) }
        hideBombRunnable = null
        stopDrawables()

        clearImages()
    }

    /**
     * 创建主动画，组合所有子动画
     */
    private fun createMainAnimator(): AnimatorSet {
        val set = AnimatorSet()
        // The result phase starts only after the fade set ends, so the score begins to appear 500
        // ms after start.
        set.playSequentially(createBeamFadeAnimator(), createResultAnimator())
        return set
    }

    /**
     * 创建光束渐变动画
     */
    private fun createBeamFadeAnimator(): AnimatorSet {
        val set = AnimatorSet()
        val animators = mutableListOf<Animator>()

        // With beams off only the overlay fades, and the phase still lasts fadeDuration.
        if (showBeams) {
            animators.add(ObjectAnimator.ofFloat(beamBottom, "alpha", 0f, 1f).apply {
                duration = fadeDuration
            })

            // The top beam fades out while the bottom fades in, a cross-fade between the two.
            animators.add(ObjectAnimator.ofFloat(beamTop, "alpha", 1f, 0f).apply {
                duration = fadeDuration
            })
        }

        animators.add(ObjectAnimator.ofFloat(scoreResultAnim, "alpha", 1f, 0f).apply {
            duration = fadeDuration
        })

        set.playTogether(animators)
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Android reports end after cancel as well, so this can also run when the set is
                // cancelled.
                hideBeamsAndScore()
            }
        })

        return set
    }

    /**
     * 创建结果缩放动画
     */
    private fun createScoreAnimator(): AnimatorSet {
        val set = AnimatorSet()

        val animators = listOf(
            ObjectAnimator.ofFloat(scoreResult, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(scoreResult, "scaleX", 0.5f, 1f),
            ObjectAnimator.ofFloat(scoreResult, "scaleY", 0.5f, 1f)
        )
        animators.forEach { it.duration = scaleDuration }
        set.playTogether(animators)

        // An interpolator set on an AnimatorSet is applied to each of its child animators.
        set.interpolator = AccelerateDecelerateInterpolator()

        return set
    }

    /**
     * 创建结果显示动画
     */
    private fun createResultAnimator(): AnimatorSet {
        val set = AnimatorSet()
        set.playTogether(
            createScoreAnimator(),
            createBombAnimator(),
        )
        return set
    }

    /**
     * 创建炸弹动画
     */
    private fun createBombAnimator(): AnimatorSet {
        val set = AnimatorSet()
        val alphaAnimator = ObjectAnimator.ofFloat(bombAnimation, "alpha", 0f, 1f)

        // Zero length makes the bomb opaque instantly; the set's start callback is what launches
        // its frames together with the score animation.
        alphaAnimator.duration = 0
        set.play(alphaAnimator)

        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                playBombAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
                // Stops the bomb frames if the set is cancelled.
                bombDrawable?.stop()
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {}
        })

        return set
    }

    /**
     * 播放炸弹动画
     */
    private fun playBombAnimation() {
        bombDrawable?.let { drawable ->
            drawable.start()

            // Only a one-shot drawable ends by itself; a looping one keeps the bomb visible until
            // cancelAnimation.
            if (drawable.isOneShot) {
                // 播放完毕后隐藏炸弹视图
                val totalDuration = getDrawableDuration(drawable)

                val hide = Runnable { hideBombView() }
                hideBombRunnable = hide
                // Hides 100 ms after the last frame; frames totalling 800 ms hide the bomb 900 ms
                // after it starts.
                bombAnimation?.postDelayed(hide, totalDuration + 100)
            }
        }
    }

    /**
     * 启动所有Drawable动画
     */
    private fun startDrawables() {
        // The bomb drawable is not started here; playBombAnimation starts it when the result phase
        // begins.
        beamBottomDrawable?.start()
        if (showBeams) {
            beamTopDrawable?.start()
        }
    }

    /**
     * 停止所有Drawable动画
     */
    private fun stopDrawables() {
        beamBottomDrawable?.stop()
        beamTopDrawable?.stop()
        bombDrawable?.stop()
    }

    /**
     * 重置所有视图状态
     */
    private fun resetViews() {
        // No fade-in animator exists for the bottom beam when beams are off, so it is shown at
        // full alpha from the start.
        beamBottom?.alpha = if (showBeams) 0f else 1f
        beamTop?.alpha = 0f
        scoreResultAnim?.alpha = 1f
        scoreResult?.alpha = 0f
        scoreResult?.scaleX = 0.5f
        scoreResult?.scaleY = 0.5f

        bombAnimation?.alpha = 0f

        beamBottom?.visibility = View.VISIBLE
        beamTop?.visibility = View.VISIBLE
        scoreResultAnim?.visibility = View.VISIBLE
        scoreResult?.visibility = View.VISIBLE
        bombAnimation?.visibility = View.VISIBLE
    }

    /**
     * 隐藏光束和分数动画
     */
    private fun hideBeamsAndScore() {
        if (showBeams) {
            beamTopDrawable?.stop()
            // Only runs when beams are shown, matching startDrawables, which started the top beam
            // only in that case.
            beamTop?.visibility = View.GONE
            beamTop?.setImageDrawable(null)
        }

        scoreResultAnim?.visibility = View.GONE
        scoreResultAnim?.setImageDrawable(null)
    }

    /**
     * 隐藏炸弹动画
     */
    private fun hideBombView() {
        bombDrawable?.stop()
        bombAnimation?.visibility = View.GONE
        bombAnimation?.setImageDrawable(null) // 释放资源
    }

    /**
     * 清理所有图片资源
     */
    private fun clearImages() {
        stopDrawables()

        // Releases the images so the views no longer hold the frame drawables.
        beamBottom?.setImageDrawable(null)
        beamTop?.setImageDrawable(null)
        scoreResultAnim?.setImageDrawable(null)
        scoreResult?.setImageDrawable(null)
        bombAnimation?.setImageDrawable(null)
    }
}

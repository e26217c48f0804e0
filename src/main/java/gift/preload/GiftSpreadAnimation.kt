/*
 * Plays a burst of copies of a gift's icon across a FrameLayout. Each copy grows from the layout's
 * centre to a preset spot, pulses in scale, then swells and fades before it is removed.
 * showGiftSpread picks a set of parallel per-icon tables by the model's spreadType, and
 * addSpreadIcon builds one image view and one AnimatorSet for each table index. postSpread wraps
 * showGiftSpread in a post to the container. The time argument is the target total length, and
 * each icon's pulse phase is sized from it.
 */
package gift.preload

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.widget.FrameLayout
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.data.model.message.SendGiftMessageModel
import display.ScreenUtils

object GiftSpreadAnimation {

    /**
     * Side length in pixels of every icon view. It is an Int, so size / 2 below is integer
     * division.
     */
    private val ICON_SIZE = ScreenUtils.dpToPx(200f)

    /**
     * spreadType 为 3 时各图标的参数
     */
    private val SPREAD_DURATIONS = arrayOf(
        640L,
        640L,
        640L,
        640L,
        640L,
        640L,
        640L
    )
    /**
     * Each table below is indexed in parallel with SPREAD_DURATIONS: entry i of every array
     * describes icon i. All of them must keep the same length, or addSpreadIcon throws
     * ArrayIndexOutOfBoundsException.
     */
    private val APPEAR_ALPHAS = arrayOf(
        0.9f,
        0.9f,
        0.9f,
        0.9f,
        0.9f,
        0.9f,
        0.9f
    )
    /**
     * Fraction of the layout width where the icon's centre ends the show phase. A value of 0 puts
     * the centre on the left edge, so half the icon lies outside it.
     */
    private val START_X_FRACTIONS = arrayOf(
        0f, // 中间往左
        0.75f, // 中间偏右
        0.15f, // 中间偏左
        0.85f, // 中间偏右
        0.05f, // 中间偏左
        0.95f, // 中间偏右
        0.25f  // 中间偏左
    )
    /**
     * Same as START_X_FRACTIONS, but measured against the layout height.
     */
    private val START_Y_FRACTIONS = arrayOf(
        0.1f, // 左上角
        0.15f,
        0.25f, // 25% 远上方
        0.3f,
        0.6f,
        0.75f,
        0.95f  // 底部边缘 95%
    )
    /**
     * Scale reached at the end of the show phase. The pulse starts and ends at this scale, and the
     * fade starts from it.
     */
    private val PEAK_SCALES = arrayOf(
        0.8f, 0.7f, 0.9f, 0.8f, 0.8f, 0.7f, 1.0f
    )
    /**
     * Lowest scale, reached at the middle of the pulse phase.
     */
    private val DIP_SCALES = arrayOf(
        0.7f, 0.6f, 0.8f, 0.7f, 0.7f, 0.6f, 0.9f
    )
    /**
     * Scale reached when the fade ends. Values above PEAK_SCALES make the icon swell while it
     * fades.
     */
    private val END_SCALES = arrayOf(
        3.0f, 3.0f, 1.2f, 1.4f, 1.1f, 2.0f, 1.6f
    )
    /**
     * Fixed rotation in degrees, set once on the view and never animated.
     */
    private val ROTATIONS = arrayOf(
        0f, 29f, -14f, 20f, -7f, -9f, -6f
    )
    /**
     * Length in ms of the final fade-and-grow phase.
     */
    private val FADE_DURATIONS = arrayOf(
        1120L, 1120L, 1200L, 920L, 1160L, 1160L, 1000L
    )
    /**
     * Milliseconds taken off the pulse phase only. This is not a start delay, so a larger entry
     * makes the icon finish earlier rather than start later.
     */
    private val OFFSET_MS = arrayOf(
        360, 200, 0, 160, 0, 240, 0
    )
    /**
     * spreadType 为 4 时第一组图标的参数
     */
    private val TYPE4_DURATIONS = arrayOf(
        640L,
        640L,
        640L,
        640L,
        640L,
        640L,
        640L
    )
    /**
     * The type-4 tables follow the same per-index meaning and equal-length rule as the type-3
     * ones.
     */
    private val TYPE4_ALPHAS = arrayOf(
        0.9f,
        0.9f,
        0.9f,
        0.9f,
        0.9f,
        0.9f,
        0.9f
    )
    private val TYPE4_START_X = arrayOf(
        0f,    // 最左远方
        0.2f,  // 中间偏左
        0.9f,  // 右侧
        0.95f, // 右侧
        0.05f, // 左侧
        0.95f, // 右侧
        0.25f  // 中间偏左
    )
    private val TYPE4_START_Y = arrayOf(
        0.1f,  // 上方
        0.15f, // 上方
        0.4f,  // 中上
        0.55f, // 偏下
        0.75f, // 偏下
        0.8f,  // 偏下
        0.95f  // 底部
    )
    private val TYPE4_PEAK_SCALES = arrayOf(
        1.0f,
        0.9f,
        0.8f,
        1.0f,
        0.8f,
        0.7f,
        1.0f
    )
    private val TYPE4_DIP_SCALES = arrayOf(
        0.9f,
        0.8f,
        0.7f,
        0.9f,
        0.7f,
        0.6f,
        0.9f
    )
    private val TYPE4_END_SCALES = arrayOf(
        3.4f,
        1.6f,
        2.0f,
        2.2f,
        2.0f,
        2.0f,
        1.6f
    )
    private val TYPE4_ROTATIONS = arrayOf(
        0f,
        -14f,
        20f,
        13f,
        -7f,
        -9f,
        -17f
    )
    private val TYPE4_FADE_DURATIONS = arrayOf(
        1120L,
        1280L,
        1000L,
        1000L,
        1240L,
        1320L,
        1080L
    )
    /**
     * Example for index 3 with time 3000: 3000 - 0 - 640 - 1000 - 800 = 560 ms of pulse.
     */
    private val TYPE4_OFFSET_MS = arrayOf(
        560,
        240,
        400,
        800,
        240,
        480,
        240
    )
    /**
     * spreadType 为 4 时延迟 240ms 出现的第二组图标的参数
     */
    private val TYPE5_DURATIONS = arrayOf(
        640L,
        640L,
        640L,
        640L,
        640L,
        640L,
        640L,
        640L,
        640L,
        640L,
        640L,
        640L,
        640L
    )
    /**
     * Every table in this second group has 13 entries. Its alphas of 0.3 to 0.7 make its icons
     * fainter than the first group's 0.9.
     */
    private val TYPE5_ALPHAS = arrayOf(
        0.7f,
        0.7f,
        0.4f,
        0.5f,
        0.7f,
        0.4f,
        0.4f,
        0.7f,
        0.7f,
        0.3f,
        0.5f,
        0.6f,
        0.5f
    )
    private val TYPE5_START_X = arrayOf(
        0.5f, // 50%，中间
        0.7f, // 70%，中间偏右
        0.9f, // 90%，右侧
        0.5f, // 50%，中间
        0.9f, // 90%，右侧
        0.9f, // 90%，右侧
        0.1f, // 10%，左侧
        0.9f, // 90%，右侧
        0.1f,
        0.85f, // 85%，右侧
        0.1f,  // 10%，左侧
        0.4f,
        0.8f
    )
    private val TYPE5_START_Y = arrayOf(
        0.1f,  // 10%，上方
        0.15f, // 15%，上方
        0.05f, // 5%，靠近上边
        0.25f, // 25%，上方
        0.22f, // 22%，上方
        0.3f,  // 30%，上方
        0.35f, // 35%，上方
        0.45f,
        0.5f,
        0.75f,
        0.85f,
        0.8f,
        0.9f
    )
    private val TYPE5_PEAK_SCALES = arrayOf(
        0.9f, 0.9f, 0.8f, 0.7f, 0.6f, 1.0f, 0.6f, 0.5f, 0.8f, 0.8f, 0.9f, 0.9f, 0.6f
    )
    private val TYPE5_DIP_SCALES = arrayOf(
        0.8f, 0.8f, 0.7f, 0.6f, 0.5f, 0.9f, 0.5f, 0.4f, 0.7f, 0.7f, 0.8f, 0.8f, 0.5f
    )
    private val TYPE5_END_SCALES = arrayOf(
        3.0f, 3.0f, 2.5f, 3.0f, 2.2f, 1.4f, 1.8f, 2.6f, 1.5f, 2.0f, 2.2f, 1.6f, 2.7f
    )
    private val TYPE5_ROTATIONS = arrayOf(
        29f, 29f, 20f, 0f, 20f, -11f, -14f, -9f, -7f, -9f, -7f, -6f, -6f
    )
    private val TYPE5_FADE_DURATIONS = arrayOf(
        1200L,
        1200L,
        1000L,
        1200L,
        1000L,
        1000L,
        1280L,
        1240L,
        1240L,
        1240L,
        1240L,
        1080L,
        1080L
    )
    /**
     * Example for index 0 with time 3000: 3000 - 240 - 640 - 1200 - 200 = 720 ms of pulse, after a
     * 240 ms delay.
     */
    private val TYPE5_OFFSET_MS = arrayOf(
        200,
        200,
        160,
        360,
        160,
        160,
        0,
        240,
        0,
        240,
        0,
        0,
        0
    )

    /**
     * Posting defers the spread to a later run of the UI thread's message queue, behind work
     * already queued there, such as a pending layout pass. That pass sets the width and height
     * that addSpreadIcon reads.
     */
    fun postSpread(model: SendGiftMessageModel?, frameSpreadAnimContainer: FrameLayout, time: Long) {
        frameSpreadAnimContainer.post {
            showGiftSpread(model, frameSpreadAnimContainer, time)
        }
    }

    /**
     * Does nothing for a null model, a null gift icon, or a spreadType other than 3 or 4. Each
     * call adds new views without clearing earlier ones, so overlapping calls stack their icons in
     * the same container.
     */
    fun showGiftSpread(model: SendGiftMessageModel?, layout: FrameLayout, time: Long) {
        val icon = model?.gift?.icon
        if (model?.spreadType == 3) {
            if (icon != null) {
                // Looping over the durations array's indices makes its length the icon count,
                // which is 7 here.
                for (i in SPREAD_DURATIONS.indices) {
                    addSpreadIcon(
                        i,
                        icon,
                        layout,
                        time,
                        0,
                        SPREAD_DURATIONS,
                        APPEAR_ALPHAS,
                        START_X_FRACTIONS,
                        START_Y_FRACTIONS,
                        PEAK_SCALES,
                        DIP_SCALES,
                        END_SCALES,
                        ROTATIONS,
                        FADE_DURATIONS,
                        OFFSET_MS
                    )
                }
            }
        } else if (model?.spreadType == 4) {
            if (icon != null) {
                // Type 4 adds 7 icons at once, then 13 more whose show phase starts 240 ms later,
                // for 20 views in all.
                for (i in TYPE4_DURATIONS.indices) {
                    addSpreadIcon(
                        i,
                        icon,
                        layout,
                        time,
                        0,
                        TYPE4_DURATIONS,
                        TYPE4_ALPHAS,
                        TYPE4_START_X,
                        TYPE4_START_Y,
                        TYPE4_PEAK_SCALES,
                        TYPE4_DIP_SCALES,
                        TYPE4_END_SCALES,
                        TYPE4_ROTATIONS,
                        TYPE4_FADE_DURATIONS,
                        TYPE4_OFFSET_MS
                    )
                }
                for (i in TYPE5_DURATIONS.indices) {
                    addSpreadIcon(
                        i,
                        icon,
                        layout,
                        time,
                        240,
                        TYPE5_DURATIONS,
                        TYPE5_ALPHAS,
                        TYPE5_START_X,
                        TYPE5_START_Y,
                        TYPE5_PEAK_SCALES,
                        TYPE5_DIP_SCALES,
                        TYPE5_END_SCALES,
                        TYPE5_ROTATIONS,
                        TYPE5_FADE_DURATIONS,
                        TYPE5_OFFSET_MS
                    )
                }
            }

        }
    }

    /**
     * Creates one icon view, adds it to the layout and runs the show, pulse and fade phases in
     * sequence, removing the view when the set ends. It reads entry index from each table, and
     * delay holds back the show phase.
     */
    private fun addSpreadIcon(
        index: Int,
        icon: String,
        layout: FrameLayout,
        time: Long,
        delay: Long,
        durations: Array<Long>,
        alphas: Array<Float>,
        start_x: Array<Float>,
        start_y: Array<Float>,
        peak_scales: Array<Float>,
        dip_scales: Array<Float>,
        end_scales: Array<Float>,
        rotate: Array<Float>,
        fade_durations: Array<Long>,
        offset: Array<Int>
    ) {
        val context = layout.context
        val image = KwaiImageView(context)
        image.bindUrl(icon)
        // The size is given in pixels. A FrameLayout child with default gravity sits at the
        // top-left, so the translations below act as absolute positions.
        layout.addView(image, ICON_SIZE, ICON_SIZE)
        val size = ICON_SIZE
        // Translation that centres the icon. With width 1080 and size 600, centerX = 240.
        val centerX = (layout.width - size) / 2f
        val centerY = (layout.height - size) / 2f
        val alpha = alphas[index]
        // Translation that puts the icon's centre at the given fraction. With width 1080, size 600
        // and fraction 0.75, startX = 810 - 300 = 510.
        val startX = (layout.width * start_x[index]) - size / 2
        val startY = (layout.height * start_y[index]) - size / 2
        // With a delay, the view stays hidden until show starts, when the listener below restores
        // alpha. Without a delay, it is visible at once.
        image.alpha = if (delay > 0) 0f else alpha
        image.rotation = rotate[index]
        image.translationX = centerX
        image.translationY = centerY
        val peakScale = peak_scales[index]
        val dipScale = dip_scales[index]
        val endScale = end_scales[index]
        val halfDuration = durations[index]
        val fadeDuration = fade_durations[index]
        // The pulse length is whatever is left of time after the delay, show, fade and offset.
        // Type 3 index 0 with time 3000 gives 3000 - 0 - 640 - 1120 - 360 = 880. With time 2000 it
        // gives -120; the floor below lifts that to 400, and the icon then runs past time.
        val remaining = time - delay - halfDuration - fadeDuration - offset[index]
        // 闪烁阶段至少持续 400ms
        val remainingDuration = remaining.coerceAtLeast(400L)
        // Show phase: translationX and translationY move from the centre to the start point while
        // both scales grow from 0 to peakScale, all over halfDuration.
        val show = ObjectAnimator.ofPropertyValuesHolder(
            image,
            PropertyValuesHolder.ofFloat("translationX", centerX, startX)
        ).setDuration(halfDuration)
        // Restores the table alpha when show begins. This matters when alpha was zeroed for a
        // delay.
        show.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                image.alpha = alpha
            }
        })
        val show1 = ObjectAnimator.ofPropertyValuesHolder(
            image,
            PropertyValuesHolder.ofFloat("translationY", centerY, startY)
        ).setDuration(halfDuration)
        val show2 = ObjectAnimator.ofPropertyValuesHolder(
            image,
            PropertyValuesHolder.ofFloat("scaleX", 0.0f, peakScale)
        ).setDuration(halfDuration)
        val show3 = ObjectAnimator.ofPropertyValuesHolder(
            image,
            PropertyValuesHolder.ofFloat("scaleY", 0.0f, peakScale)
        ).setDuration(halfDuration)
        // Pulse: both scales go from peak to dip and back, so the fade starts from the same scale
        // the pulse ends on.
        val flash = ObjectAnimator.ofPropertyValuesHolder(
            image,
            PropertyValuesHolder.ofFloat("scaleX", peakScale, dipScale, peakScale)
        ).setDuration(remainingDuration)
        val flash1 = ObjectAnimator.ofPropertyValuesHolder(
            image,
            PropertyValuesHolder.ofFloat("scaleY", peakScale, dipScale, peakScale)
        ).setDuration(remainingDuration)
        // Fade: alpha drops to zero while both scales move from peakScale to endScale over
        // fadeDuration.
        val hide = ObjectAnimator.ofPropertyValuesHolder(
            image,
            PropertyValuesHolder.ofFloat("alpha", alpha, 0.0f)
        ).setDuration(fadeDuration)
        val hide1 =
            ObjectAnimator.ofPropertyValuesHolder(
                image,
                PropertyValuesHolder.ofFloat("scaleX", peakScale, endScale)
            )
                .setDuration(fadeDuration)
        val hide2 = ObjectAnimator.ofPropertyValuesHolder(
            image,
            PropertyValuesHolder.ofFloat("scaleY", peakScale, endScale)
        ).setDuration(fadeDuration)
        // The play/with/after calls chain three groups: the four show animators, then flash and
        // flash1, then hide, hide1 and hide2. The total length is delay + halfDuration + pulse +
        // fadeDuration.
        val toRemove = AnimatorSet()
        toRemove.play(hide).with(hide1).with(hide2)
        toRemove.play(hide).after(flash)
        toRemove.play(flash).with(flash1)
        toRemove.play(flash).after(show)
        toRemove.play(show).with(show1).with(show2).with(show3)
        if (delay > 0) {
            // after(delay) inserts a timed gap of delay ms before the show group.
            toRemove.play(show).after(delay)
        }
        toRemove.addListener(object : AnimatorListenerAdapter() {
            // Removes the view once the whole set finishes, so finished icons do not build up in
            // the container.
            override fun onAnimationEnd(animation: Animator) {
                layout.removeView(image)
            }
        })
        toRemove.start()
    }
}

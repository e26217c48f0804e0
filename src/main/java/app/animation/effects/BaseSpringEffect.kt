/*
 * Base for spring-driven effects. A subclass supplies the animated property and the target
 * position, and start() builds a SpringAnimation on them, running it at once or after a
 * main-thread delay. The end listener either loops a repeating effect or calls the caller's block.
 * cancel() removes any pending delayed run and calls c() on the stored spring. The handler is
 * reused across starts, and each start() replaces the stored spring.
 */
package app.animation.effects

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import floatutil.FloatProperty

/**
 * 动画效果基类。除了支持最一般的SpringForce动画，还支持属性动画延迟进入下一个状态。
 *
 */
abstract class BaseSpringEffect : AnimationEffect() {
    companion object {
        const val DEFAULT_DELAY_MS = 1000
        /**
         * The delayed runnable reads effect.animation only when it fires, so it acts on whatever
         * spring is stored at that moment.
         */
        private var finishAfterDelay = { effect: BaseSpringEffect ->
            effect.animation?.p()
        }
        /**
         * Only an uncancelled end continues. A repeating effect sets the same spring back to the
         * start that start() gives it, re-aims it at finalPosition and runs it again. Otherwise
         * the caller's end block runs.
         */
        private val handleAnimationEnd = { effect: BaseSpringEffect, spring: SpringAnimation, onAnimationEnd : ()->Unit,
                animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float ->
            if (!canceled) {
                if (effect.isRepeat) {
                    spring.n(effect.stiffness)
                    spring.spring.f(effect.finalPosition)
                    spring.p()
                } else {
                    onAnimationEnd()
                }
            }
        }
    }
    private var handler: Handler? = null
    private var animation: SpringAnimation? = null
    abstract val finalPosition: Float
    abstract fun createProperty(view: View): FloatProperty<View>
    private var startValue = 0f
    private var stiffness = 0f

    fun setStartValue(value: Float) {
        startValue = value
    }

    fun setStiffness(value: Float) {
        stiffness = value
    }

    override fun cancel() {
        handler?.removeCallbacksAndMessages(null)
        animation?.c()
    }


    override fun start(view: View, onAnimationEndBlock: () -> Unit) {
        val property = createProperty(view)
        val spring = SpringAnimation(view, property, finalPosition)
        spring.n(stiffness)
        val springForce = spring.spring
        // A startValue of 0 counts as unset and is replaced by 1, so e() never receives 0.
        springForce.e(if (startValue == 0f) 1f else startValue)
        spring.k(1f / 256f)
        spring.addEndListener({ animation: DynamicAnimation<*>?,
                          canceled: Boolean,
                          value: Float, velocity: Float ->
            handleAnimationEnd(this@BaseSpringEffect, spring, onAnimationEndBlock, animation, canceled, value, velocity)
        })

        animation = spring
        if (delay > 0) {
            if (handler == null) {
                handler = Handler(Looper.getMainLooper())
            }

            // The handler is created once on the main looper and reused. delay is multiplied by
            // 1000 to give milliseconds, so a delay of 2 posts after 2000 ms.
            handler?.postDelayed({ finishAfterDelay(this@BaseSpringEffect) }, (delay * 1000).toLong())
        } else {
            animation?.p()
        }
    }
}

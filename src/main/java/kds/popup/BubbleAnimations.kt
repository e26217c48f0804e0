/*
 * Builds show and hide animations for bubble popups and holds themed bubble layout ids. Each
 * factory returns a PopupInterface.Animation that, when played, fades and scales the view
 * together, after first moving its pivot onto the arrow child for the builder's current bubble
 * position. The whole object is marked deprecated with a replacement hint.
 */
package kds.popup

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import com.kwai.library.widget.popup.bubble.Bubble
import com.kwai.library.widget.popup.bubble.BubbleInterface.Position
import com.kwai.library.widget.popup.common.PopupInterface
import com.kwai.sun.hisense.R
import com.smile.gifshow.annotation.api.annotation.API
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel

@Deprecated(level = DeprecationLevel.WARNING, message = "废弃", replaceWith = ReplaceWith(expression = "使用Bubble.applyStyle()代替，针对强制Dark/Light的，推荐使用Popup.forceDark()或者forceLight()"))
@API(level = APIAccessLevel.DEPRECATED)
object BubbleAnimations {
    @LayoutRes
    @JvmField
    var lightDarkLeftLayout = R.layout.bubble_layout_light_dark_left

    @LayoutRes
    @JvmField
    var lightDarkTopLayout = R.layout.bubble_layout_light_dark_top

    @LayoutRes
    @JvmField
    var lightDarkRightLayout = R.layout.bubble_layout_light_dark_right

    @LayoutRes
    @JvmField
    var lightDarkBottomLayout = R.layout.bubble_layout_light_dark_bottom

    /** 白色主题 **/
    @LayoutRes
    @JvmField
    var whiteLeftLayout = R.layout.bubble_layout_white_left

    @LayoutRes
    @JvmField
    var whiteTopLayout = R.layout.bubble_layout_white_top

    @LayoutRes
    @JvmField
    var whiteRightLayout = R.layout.bubble_layout_white_right

    @LayoutRes
    @JvmField
    var whiteBottomLayout = R.layout.bubble_layout_white_bottom

    /** 黑色主题 **/
    @LayoutRes
    @JvmField
    var blackLeftLayout = R.layout.bubble_layout_black_left

    @LayoutRes
    @JvmField
    var blackTopLayout = R.layout.bubble_layout_black_top

    @LayoutRes
    @JvmField
    var blackRightLayout = R.layout.bubble_layout_black_right

    @LayoutRes
    @JvmField
    var blackBottomLayout = R.layout.bubble_layout_black_bottom

    /**
     * The builder is captured, not read here, so bubblePosition is taken each time play runs and a
     * later change to it affects later plays.
     */
    @JvmStatic
    fun createShowAnimation(builder: Bubble.Builder): PopupInterface.Animation {
        return object : PopupInterface.Animation {
            override fun play(view: View, listener: Animator.AnimatorListener?) {
                // Alpha goes from 0 to 1 while both scales go from 0.8 to 1, all in one 300 ms
                // set.
                val alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
                val scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.8f, 1f)
                val scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.8f, 1f)
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
                animatorSet.duration = 300
                // Tension 1.74 lets the scale pass 1 briefly before settling, giving a pop-in.
                animatorSet.interpolator = OvershootInterpolator(1.74f)
                if (listener != null) {
                    animatorSet.addListener(listener)
                }

                // The pivot must be set before start so the first frame already scales about the
                // arrow rather than the default pivot.
                adjustPivot(view, builder.bubblePosition)
                animatorSet.start()
            }
        }
    }

    @JvmStatic
    fun createHideAnimation(builder: Bubble.Builder): PopupInterface.Animation {
        return object : PopupInterface.Animation {
            override fun play(view: View, listener: Animator.AnimatorListener?) {
                // Mirrors the show animation: alpha 1 to 0, scales 1 to 0.8, shorter at 240 ms
                // with a decelerating curve and no overshoot.
                val alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
                val scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.8f)
                val scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.8f)
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
                animatorSet.duration = 240
                animatorSet.interpolator = DecelerateInterpolator(1.5f)
                if (listener != null) {
                    animatorSet.addListener(listener)
                }
                adjustPivot(view, builder.bubblePosition)
                animatorSet.start()
            }
        }
    }

    /**
     * Returns without change unless the view has an R.id.arrow descendant and is itself a
     * LinearLayout. Arrow x and y are relative to the arrow's parent, which matches target's
     * coordinates only when the arrow is a direct child.
     */
    private fun adjustPivot(target: View, position: Position) {
        val arrowTemp = target.findViewById<View?>(R.id.arrow)
        if (arrowTemp == null || target !is LinearLayout) {
            return
        }
        when (position) {
            Position.TOP -> {
                // Example: width 200 and arrow translationX 30 give pivotX 130; pivotY sits on the
                // arrow's top edge.
                target.pivotX = target.width / 2f + arrowTemp.translationX
                target.pivotY = arrowTemp.y
            }

            Position.RIGHT -> {
                // Pivot on the arrow's right edge; height 80 and arrow translationY -10 give
                // pivotY 30.
                target.pivotX = arrowTemp.x + arrowTemp.width
                target.pivotY = target.height / 2f + arrowTemp.translationY
            }

            Position.BOTTOM -> {
                target.pivotX = target.width / 2f + arrowTemp.translationX
                // Arrow y plus its height puts the pivot on the arrow's bottom edge.
                target.pivotY = arrowTemp.y + arrowTemp.height
            }

            Position.LEFT -> {
                target.pivotX = arrowTemp.x
                target.pivotY = target.height / 2f + arrowTemp.translationY
            }

            else -> {
            }
        }
    }
}

/*
 * Builds GradientDrawable backgrounds for Views, converts dp lengths to pixels, and finds a
 * FragmentActivity or checks liveness from a Context or View. Each background function makes a
 * fresh rectangle or oval GradientDrawable, sets its size to UNSET_SIZE, turns on clipToOutline
 * and assigns it as the background, so a later call replaces an earlier one rather than combining
 * with it. The dp conversions read density from AppContextHolder's context. Most functions first
 * pass their arguments to PatchProxy under a numeric key and return early when it takes the call;
 * angleToOrientation and the dpToPxRoundedInt() call form do not.
 */
@file:JvmName("ViewBackgroundKt")

package app.ui.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.appbar.AppBarLayout
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.util6.AppContextHolder

/**
 * Passed to GradientDrawable.setSize for both dimensions; in Android's Drawable contract an
 * intrinsic size of -1 means none, so each background takes the View's bounds instead of asking
 * for a size of its own.
 */
const val UNSET_SIZE = -1
const val UNSET_HEIGHT = -1

fun View.setGradientBackground(
    radius: Int = 0,
    startColor: Int,
    endColor: Int,
    strokeWidth: Int = 0,
    strokeColor: Int = 0,
    angle: Int
) {
    // The arguments travel as one array, and the body is skipped only when isSupport is true and
    // applyVoid also reports the call handled; the other background functions use the same check.
    if (PatchProxy.isSupport(Class.forName("app.ui.util.ViewBackgroundKt")) && PatchProxy.applyVoid(
            arrayOf(
                this,
                radius,
                startColor,
                endColor,
                strokeWidth,
                strokeColor,
                angle
            ),
            null,
            Class.forName("app.ui.util.ViewBackgroundKt"),
            "27"
        )
    ) {
        return
    };
    // Colors run from startColor to endColor along the direction angleToOrientation picks: angle
    // 90 lies in the 90 to 134 band and gives BOTTOM_TOP, so startColor sits at the bottom.
    val drawable = GradientDrawable().apply {
        colors = intArrayOf(startColor, endColor)
        // Only a positive width adds a stroke, so the default 0 draws no border and strokeColor
        // has no effect.
        if (strokeWidth > 0) {
            setStroke(strokeWidth, strokeColor)
        }
        orientation = angleToOrientation(angle)
        cornerRadius = radius.toFloat()
        shape = GradientDrawable.RECTANGLE
        setSize(UNSET_SIZE, UNSET_SIZE)
    }

    // With clipToOutline on, the View's content is clipped to the outline its background provides,
    // so what is drawn inside follows the rounded corners too.
    clipToOutline = true
    background = drawable
}

fun View.setGradientBackgroundWithRadii(
    topLeft: Int = 0,
    topRight: Int = 0,
    bottomLeft: Int = 0,
    bottomRight: Int = 0,
    startColor: Int,
    endColor: Int,
    orientation: GradientDrawable.Orientation? = GradientDrawable.Orientation.TL_BR
) {
    if (PatchProxy.isSupport(Class.forName("app.ui.util.ViewBackgroundKt")) && PatchProxy.applyVoid(
            arrayOf(
                this,
                topLeft,
                topRight,
                bottomLeft,
                bottomRight,
                startColor,
                endColor,
                orientation
            ), null, Class.forName("app.ui.util.ViewBackgroundKt"), "22"
        )
    ) {
        return
    };
    val drawable = GradientDrawable().apply {
        colors = intArrayOf(startColor, endColor)
        this.orientation = orientation
        // cornerRadii takes an x and a y radius for each corner, clockwise from top-left:
        // top-left, top-right, bottom-right, bottom-left. Both radii of a corner get the same
        // value, which is why bottomRight is written before bottomLeft even though the parameters
        // list bottomLeft first.
        cornerRadii = floatArrayOf(
            topLeft.toFloat(),
            topLeft.toFloat(),
            topRight.toFloat(),
            topRight.toFloat(),
            bottomRight.toFloat(),
            bottomRight.toFloat(),
            bottomLeft.toFloat(),
            bottomLeft.toFloat()
        )
        shape = GradientDrawable.RECTANGLE
        setSize(UNSET_SIZE, UNSET_SIZE)
    }
    clipToOutline = true
    background = drawable
}

fun View.setSolidBackgroundWithRadii(
    topLeft: Int = 0,
    topRight: Int = 0,
    bottomLeft: Int = 0,
    bottomRight: Int = 0,
    color: Int,
    orientation: GradientDrawable.Orientation? = GradientDrawable.Orientation.TL_BR
) {
    if (PatchProxy.isSupport(Class.forName("app.ui.util.ViewBackgroundKt")) && PatchProxy.applyVoid(
            arrayOf(
                this,
                topLeft,
                topRight,
                bottomLeft,
                bottomRight,
                color,
                orientation
            ), null, Class.forName("app.ui.util.ViewBackgroundKt"), "23"
        )
    ) {
        return
    };
    val drawable = GradientDrawable().apply {
        setColor(color)
        this.orientation = orientation
        // Same clockwise layout; for example topLeft 8, topRight 8 and both bottoms 0 give 8, 8,
        // 8, 8, 0, 0, 0, 0 and round only the top edge.
        cornerRadii = floatArrayOf(
            topLeft.toFloat(),
            topLeft.toFloat(),
            topRight.toFloat(),
            topRight.toFloat(),
            bottomRight.toFloat(),
            bottomRight.toFloat(),
            bottomLeft.toFloat(),
            bottomLeft.toFloat()
        )
        shape = GradientDrawable.RECTANGLE
        setSize(UNSET_SIZE, UNSET_SIZE)
    }

    clipToOutline = true
    background = drawable
}

fun View.setGradientBackgroundRadius(
    radius: Int,
    startColor: Int,
    endColor: Int,
    orientation: GradientDrawable.Orientation? = GradientDrawable.Orientation.TL_BR
) {
    if (PatchProxy.isSupport(Class.forName("app.ui.util.ViewBackgroundKt")) && PatchProxy.applyVoid(
            arrayOf(
                this,
                radius,
                startColor,
                endColor,
                orientation
            ), null, Class.forName("app.ui.util.ViewBackgroundKt"), "20"
        )
    ) {
        return
    };
    // One pixel radius for every corner, with the gradient direction given directly as an
    // Orientation rather than as an angle as in setGradientBackground.
    val drawable = GradientDrawable().apply {
        colors = intArrayOf(startColor, endColor)
        this.orientation = orientation
        cornerRadius = radius.toFloat()
        shape = GradientDrawable.RECTANGLE
        setSize(UNSET_SIZE, UNSET_SIZE)
    }

    clipToOutline = true
    background = drawable
}

fun View.setSolidBackground(radius: Int, color: Int) {
    if (PatchProxy.isSupport(Class.forName("app.ui.util.ViewBackgroundKt")) && PatchProxy.applyVoidThreeRefs(
            this,
            radius,
            color,
            null,
            Class.forName("app.ui.util.ViewBackgroundKt"),
            "18"
        )
    ) {
        return
    };
    val drawable = GradientDrawable().apply {
        cornerRadius = radius.toFloat()
        shape = GradientDrawable.RECTANGLE
        setSize(UNSET_SIZE, UNSET_SIZE)
        setColor(color)
    }

    clipToOutline = true
    background = drawable
}

fun View.setSolidBackgroundWithStroke(
    radius: Int,
    color: Int,
    strokeWidth: Int,
    strokeColor: Int
) {
    if (PatchProxy.isSupport(Class.forName("app.ui.util.ViewBackgroundKt")) && PatchProxy.applyVoid(
            arrayOf(
                this,
                radius,
                color,
                strokeWidth,
                strokeColor
            ), null, Class.forName("app.ui.util.ViewBackgroundKt"), "19"
        )
    ) {
        return
    };
    val drawable = GradientDrawable().apply {
        cornerRadius = radius.toFloat()
        shape = GradientDrawable.RECTANGLE
        setSize(UNSET_SIZE, UNSET_SIZE)
        setColor(color)
        // Applied for any strokeWidth, including 0, whereas setGradientBackground and
        // setOvalBackground add a stroke only for a positive width.
        setStroke(strokeWidth, strokeColor)
    }

    clipToOutline = true
    background = drawable
}

fun View.setOvalBackground(
    size: Int,
    color: Int,
    strokeWidth: Int,
    strokeColor: Int
) {
    if (PatchProxy.isSupport(Class.forName("app.ui.util.ViewBackgroundKt")) && PatchProxy.applyVoid(
            arrayOf(
                this,
                size,
                color,
                strokeWidth,
                strokeColor
            ), null, Class.forName("app.ui.util.ViewBackgroundKt"), "24"
        )
    ) {
        return
    };
    val drawable = GradientDrawable().apply {
        // OVAL ignores corner radii and fills an ellipse fitted to the View's bounds, so a circle
        // needs a View with equal width and height.
        shape = GradientDrawable.OVAL
        setSize(UNSET_SIZE, UNSET_SIZE)
        setColor(color)
        if (strokeWidth > 0) {
            setStroke(strokeWidth, strokeColor)
        }
    }

    clipToOutline = true
    background = drawable
}

val <T : Number> T.dpToPxInt: Int
    inline get() {
    val applyOneRefs = PatchProxy.applyOneRefs(
            this,
            null,
            Class.forName("app.ui.util.ViewBackgroundKt"),
            "1"
        )
    if (applyOneRefs !== PatchProxyResult::class.java) {
        return (applyOneRefs as Number).toInt()
    }
    // Density comes from AppContextHolder's context rather than from any View, so the conversion
    // works without a View at hand.
    val displayMetrics = AppContextHolder.getContext().resources.displayMetrics

    val density = displayMetrics.density
    // Adding 0.5 before truncating rounds halves up for positive values: 10 dp at density 2.75 is
    // 27.5, plus 0.5 is 28.0, so 28 px. Negative values truncate toward zero, so -10 dp gives
    // -27.0 and -27 px.
    return (this.toFloat() * density + 0.5).toInt()
}

val <T : Number> T.dpToPxFloat: Float
    inline get() {
    val applyOneRefs = PatchProxy.applyOneRefs(
            this,
            null,
            Class.forName("app.ui.util.ViewBackgroundKt"),
            "2"
        )
    if (applyOneRefs !== PatchProxyResult::class.java) {
        return (applyOneRefs as Number).toFloat()
    }
    val displayMetrics = AppContextHolder.getContext().resources.displayMetrics

    val density = displayMetrics.density
    // No rounding at all: 1.5 dp at density 3 is 4.5f.
    return this.toFloat() * density
}

val <T : Number> T.dpToPxRoundedInt: Int
    inline get() {
    val applyOneRefs = PatchProxy.applyOneRefs(
            this,
            null,
            Class.forName("app.ui.util.ViewBackgroundKt"),
            "3"
        )
    if (applyOneRefs !== PatchProxyResult::class.java) {
        return (applyOneRefs as Number).toInt()
    }
    val displayMetrics = AppContextHolder.getContext().resources.displayMetrics

    val density = displayMetrics.density
    // Same arithmetic as dpToPxInt.
    return (this.toFloat() * density + 0.5).toInt()
}

val <T : Number> T.dpToPxRoundedFloat: Float
    inline get() {
    val applyOneRefs = PatchProxy.applyOneRefs(
            this,
            null,
            Class.forName("app.ui.util.ViewBackgroundKt"),
            "4"
        )
    if (applyOneRefs !== PatchProxyResult::class.java) {
        return (applyOneRefs as Number).toFloat()
    }
    val displayMetrics = AppContextHolder.getContext().resources.displayMetrics

    val density = displayMetrics.density
    // Rounds as dpToPxInt does, then widens back to Float: 10 dp at density 2.75 gives 28.0f, not
    // 27.5f.
    return (this.toFloat() * density + 0.5).toInt().toFloat()
}



// 从上下文中查找 FragmentActivity 的扩展函数
val Context.findFragmentActivity: FragmentActivity?
    get() {
        val applyOneRefs = PatchProxy.applyOneRefs(
                this,
                null,
                Class.forName("app.ui.util.ViewBackgroundKt"),
                "30"
            )
        if (applyOneRefs !== PatchProxyResult::class.java) {
            return applyOneRefs as FragmentActivity?
        }
        // Only one wrapper layer is checked: a ContextWrapper whose base is another wrapper around
        // the activity yields null, and so does an Activity that is not a FragmentActivity, since
        // it reaches the ContextWrapper branch.
        return when (this) {
            // 如果上下文是 FragmentActivity，直接返回
            is FragmentActivity -> this

            // 如果上下文是 ContextWrapper，检查其基础上下文是否为 FragmentActivity
            is ContextWrapper -> if (this.baseContext is FragmentActivity) this.baseContext as FragmentActivity else null

            // 其他情况返回 null
            else -> null
        }
    }

// 从视图中查找 FragmentActivity 的扩展函数
val View.findViewFragmentActivity: FragmentActivity?
    get() {
        val applyOneRefs = PatchProxy.applyOneRefs(
                this,
                null,
                Class.forName("app.ui.util.ViewBackgroundKt"),
                "29"
            )
        if (applyOneRefs !== PatchProxyResult::class.java) {
            return applyOneRefs as FragmentActivity?
        }
        // Repeats findFragmentActivity's one-level lookup on this View's context under its own
        // PatchProxy key instead of calling that property.
        val context = this.context
        return when (context) {
            is FragmentActivity -> context
            is ContextWrapper -> if (context.baseContext is FragmentActivity) context.baseContext as FragmentActivity else null
            else -> null
        }
    }

/**
 * Splits the angle into 45-degree bands going counterclockwise from LEFT_RIGHT at 0: 0 to 44 is
 * LEFT_RIGHT, 45 to 89 BL_TR, 90 to 134 BOTTOM_TOP, and so on up to 315 to 359 TL_BR. There is no
 * modulo, so a negative angle lands in the first band and 360 or more reaches the else branch,
 * giving LEFT_RIGHT for both 360 and 405.
 */
fun angleToOrientation(angle: Int): GradientDrawable.Orientation =
    when {
        angle < 45 -> GradientDrawable.Orientation.LEFT_RIGHT
        angle < 90 -> GradientDrawable.Orientation.BL_TR
        angle < 135 -> GradientDrawable.Orientation.BOTTOM_TOP
        angle < 180 -> GradientDrawable.Orientation.BR_TL
        angle < 225 -> GradientDrawable.Orientation.RIGHT_LEFT
        angle < 270 -> GradientDrawable.Orientation.TR_BL
        angle < 315 -> GradientDrawable.Orientation.TOP_BOTTOM
        angle < 360 -> GradientDrawable.Orientation.TL_BR
        else -> GradientDrawable.Orientation.LEFT_RIGHT
    }

// 定义一个检测当前上下文是否仍然活跃的扩展函数
val Context?.isContextAlive: Boolean
    get() {
        val applyOneRefs = PatchProxy.applyOneRefs(
                this,
                null,
                Class.forName("app.ui.util.ViewBackgroundKt"),
                "31"
            )
        if (applyOneRefs !== PatchProxyResult::class.java) {
            return applyOneRefs as Boolean
        }
        // Only a direct Activity is inspected, so a ContextWrapper around a finished activity
        // takes the last branch and counts as alive.
        return when (this) {
            // 如果是 null，返回 false
            null -> false

            // 如果是 Activity，检查其是否已经被销毁或正在结束
            is Activity -> !this.isFinishing && !this.isDestroyed

            else -> {
                // 其他情况，假设上下文仍然有效
                true
            }
        }
    }

// 为 View 添加扩展函数以设置 AppBarLayout.LayoutParams
fun View.setAppBarLayoutParams(width: Int, height: Int, block: (AppBarLayout.LayoutParams.() -> Unit)? = null) {
    if (PatchProxy.isSupport(Class.forName("app.ui.util.ViewBackgroundKt")) && PatchProxy.applyVoidFourRefs(
            this,
            width,
            height,
            block,
            null,
            Class.forName("app.ui.util.ViewBackgroundKt"),
            "7"
        )
    ) {
        return
    };
    // Fresh params replace whatever the View had, so earlier settings such as scroll flags or
    // margins are lost unless block sets them again; block runs before assignment, so its changes
    // are in place when the View receives the params.
    val layoutParams = AppBarLayout.LayoutParams(width, height)
    block?.invoke(layoutParams)
    this.layoutParams = layoutParams
}

fun ImageView.setTintedImageResource(resId: Int, tintColor: Int) {
    if (PatchProxy.isSupport(Class.forName("app.ui.util.ViewBackgroundKt")) && PatchProxy.applyVoidThreeRefs(
            this,
            resId,
            tintColor,
            null,
            Class.forName("app.ui.util.ViewBackgroundKt"),
            "28"
        )
    ) {
        return
    };
    // A null from getDrawable makes the !! throw NullPointerException.
    val drawable = ContextCompat.getDrawable(context, resId)!!
    // mutate gives this drawable its own state, so the tint does not spread to other drawables
    // loaded from the same resource.
    val wrappedDrawable = DrawableCompat.wrap(drawable).mutate()
    DrawableCompat.setTint(wrappedDrawable, tintColor)
    setImageDrawable(wrappedDrawable)
}

/**
 * The findViewFragmentActivity property, for callers that write it as a call.
 */
fun View.findViewFragmentActivity(): FragmentActivity? = this.findViewFragmentActivity

/**
 * The dpToPxInt property, for callers that write it as a call.
 */
fun Number.dpToPxInt(): Int = this.dpToPxInt

/**
 * A length in dp as whole pixels at the screen's density, rounded to the nearest pixel.
 */
fun Number.dpToPxRoundedInt(): Int =
    Math.round(toFloat() * AppContextHolder.getContext().resources.displayMetrics.density)

/**
 * The call form of the dpToPxRoundedFloat property.
 */
fun Number.dpToPxRoundedFloat(): Float = this.dpToPxRoundedFloat

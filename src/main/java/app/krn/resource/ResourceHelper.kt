/*
 * Reads colors, dimensions and drawables from a Context's resources by id, and reports whether a
 * View lays out right to left.
 */
package app.krn.resource

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

object ResourceHelper {
    @JvmStatic
    @ColorInt
    fun getColor3 (context: Context, @ColorRes colorResId: Int): Int {
        // Resolves the color without a theme.
        return context.resources.getColor(colorResId)
    }

    @JvmStatic
    fun getDimension2(context: Context, @DimenRes dimensionResId: Int):Float {
        return context.resources.getDimension(dimensionResId)
    }

    @JvmStatic
    fun getDimensionPixelSize2(context: Context, @DimenRes dimensionResId: Int):Int {
        // Unlike getDimension2, this converts to whole pixels by rounding and keeps any nonzero
        // size at least one pixel.
        return context.resources.getDimensionPixelSize(dimensionResId)
    }

    @JvmStatic
    fun getDrawable2(context: Context, @DrawableRes drawableId: Int):Drawable {
        return context.resources.getDrawable(drawableId)
    }

  @JvmStatic
  fun isRtl(view: View):Boolean {
    // Reads the view's resolved layout direction, so it reflects a direction inherited from the
    // parent or derived from the locale.
    return View.LAYOUT_DIRECTION_RTL == view.layoutDirection
  }
}

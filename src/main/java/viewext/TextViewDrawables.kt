package viewext

import android.widget.TextView
import androidx.annotation.DrawableRes

/** Puts the drawable at the end of the text, keeping the other compound drawables; 0 removes it. */
fun TextView.setCompoundDrawableRight(@DrawableRes res: Int) {
    val drawables = compoundDrawablesRelative
    val right = if (res == 0) null else context.resources.getDrawable(res, context.theme)
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], right, drawables[3])
}

package ul

import android.view.View

/**
 * Click helpers for views: setClickListener runs the block on each tap of the view.
 */
object ViewClickUtils {
    @JvmStatic
    fun setClickListener(view: View, onClick: (View) -> Unit) {
        view.setOnClickListener { onClick(it) }
    }
}

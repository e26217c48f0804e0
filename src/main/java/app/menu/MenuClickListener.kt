package app.menu

import android.view.View

/**
 * Forwards the clicked view unchanged to the wrapped function.
 */
internal class MenuClickListener(private val listener: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        listener(v)
    }
}

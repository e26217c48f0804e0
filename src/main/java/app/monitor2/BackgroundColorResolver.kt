/*
 * Reports the root view's background color as its ViewPositionProvider position. When a delegate
 * is given, the delegate answers every call instead. Only a ColorDrawable background yields a
 * color.
 */
package app.monitor2

import android.graphics.drawable.ColorDrawable
import android.view.View
import sdk.callback.ViewPositionProvider

/**
 * Resolves the background color of a root view. A given [delegate] takes over completely.
 */
class BackgroundColorResolver(private val delegate: ViewPositionProvider? = null) : ViewPositionProvider {

    override fun getPosition(rootView: View): Int {
        val provider = delegate ?: return readBackgroundColor(rootView)
        return provider.getPosition(rootView)
    }

    private fun readBackgroundColor(rootView: View): Int {
        val bkg = rootView.background
        if (bkg is ColorDrawable) {
            return bkg.color
        }
        // Any other background, including none at all, gives NO_COLOR.
        return NO_COLOR
    }

    companion object {
        const val NO_COLOR = -1
    }
}

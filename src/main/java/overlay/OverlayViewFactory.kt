/*
 * Creates a View for the given Context and parent ViewGroup container.
 */
package overlay

import android.content.Context
import android.view.View
import android.view.ViewGroup

interface OverlayViewFactory {
    fun createView(context: Context, container: ViewGroup): View
}

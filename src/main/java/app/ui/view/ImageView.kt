package app.ui.view

import com.kwai.kcmp.core.base.ComposeScope
import com.kwai.kcmp.core.views.ImageScope

/**
 * Adds an image view to this scope and applies [init] to it.
 */
fun ComposeScope<*, *>.withImageView(init: ImageScope.() -> Unit) {
    val view = obtainView("ImageView")
    // The obtained view is reused only if it is an ImageScope; otherwise a new one is added.
    if (view is ImageScope) {
        addChild(view, init)
    } else {
        addChild(ImageScope(), init)
    }
}

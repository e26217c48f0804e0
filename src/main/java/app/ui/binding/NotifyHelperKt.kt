/*
 * Declares container-binding and attach, detach and release hooks on any ItemBinder; every body is
 * empty, so calls have no effect.
 */
package app.ui.binding

import android.widget.FrameLayout

fun ItemBinder<*>.bindContainer(
    @Suppress("UNUSED_PARAMETER") viewType: Int,
    @Suppress("UNUSED_PARAMETER") data: Any?,
    @Suppress("UNUSED_PARAMETER") container: FrameLayout
) {
}

fun ItemBinder<*>.onAttach() {

}

fun ItemBinder<*>.onDetach() {

}

fun ItemBinder<*>.onRelease() {

}

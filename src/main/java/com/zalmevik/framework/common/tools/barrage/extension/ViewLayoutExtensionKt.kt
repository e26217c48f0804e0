@file:JvmName("ViewLayoutExtensionKt")

package com.zalmevik.framework.common.tools.barrage.extension

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

fun View.setViewAlpha(value: Float) {
    // Writes only on a real change, which avoids redundant invalidation.
    if (this.alpha != value) {
        this.alpha = value
    }
}
fun View.setVisibilityIfChanged(visibility: Int) {
    if (this.visibility != visibility) {
        this.visibility = visibility
    }
}
/**
 * Set top margin for view
 *
 * @param margin top margin
 */
fun View.setTopMargin(margin: Int) {
    val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams
    // This is a no-op unless the params are MarginLayoutParams. No layout is requested, so the
    // change shows on the next layout pass.
    layoutParams?.topMargin = margin
}
/**
 * Set bottom margin for view
 *
 * @param margin bottom margin
 */
fun View.setBottomMargin(margin: Int) {
    val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams
    layoutParams?.bottomMargin = margin
}
/**
 * Set left margin for view
 *
 * @param margin left margin
 */
fun View.setLeftMargin(margin: Int) {
    val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams
    layoutParams?.leftMargin = margin
}
/**
 * Set start margin for view
 *
 * @param marginStart start margin
 */
fun View.setMarginStart(marginStart: Int) {
    val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams
    layoutParams?.marginStart = marginStart
}
/**
 * Set end margin for view
 *
 * @param marginEnd end margin
 */
fun View.setMarginEnd(marginEnd: Int) {
    val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams
    layoutParams?.marginEnd = marginEnd
}

/**
 * 系统调用的重绘
 * @receiver View
 */
fun View.requestLayoutSafely() {
    // While a layout is pending or running, the request is posted so it runs after the current
    // pass.
    if (isLayoutSettled()) {
        this.requestLayout()
    } else {
        post { this.requestLayout() }
    }
}
fun View.setLayoutHeight(height: Int) {
    layoutParams?.height = height
}
fun View.isLayoutSettled(): Boolean {
    // Outside a layout pass, settled means no ancestor has a pending request. During a pass, it
    // means this view has none.
    if (!this.isInLayout) {
        // Walk the ancestor chain; if any ancestor has a pending layout request,
        // the view is not settled.
        var parent: ViewParent? = this.parent
        while (parent != null) {
            if (parent.isLayoutRequested) return false
            parent = parent.parent
        }
        // No ancestor has a pending layout request.
        return true
    } else {
        if (!this.isLayoutRequested) return true
    }
    return false
}
@Suppress("unused")
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

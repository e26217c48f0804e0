/*
 * Sets visibility or alpha only when it differs from the current value, skipping redundant setter
 * calls; alpha uses exact float comparison.
 */
package com.kwai.barrage.extension

import android.view.View

fun View.setVisibleIfChanged(visibility: Int) {
    if (this.visibility != visibility) {
        this.visibility = visibility
    }
}

fun View.setAlphaIfChanged(alpha: Float) {
    if (this.alpha != alpha) {
        this.alpha = alpha
    }
}

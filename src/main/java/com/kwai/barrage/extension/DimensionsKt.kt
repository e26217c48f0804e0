/*
 * Converts dp values of any Number type to pixels, reading the screen density from the application
 * Context in AppContextHolder on every call.
 */
package com.kwai.barrage.extension

import app.util6.AppContextHolder

@Suppress("UNCHECKED_CAST")
fun <T : Number> T.dpToPx(): Int {
    val scale = AppContextHolder.getContext().resources.displayMetrics.density
    // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at density
    // 1.5 is 4.5 + 0.5 = 5.0, giving 5. Negative values truncate toward zero: -3 dp gives -4.
    return (this.toFloat() * scale + 0.5).toInt()
}

@Suppress("UNCHECKED_CAST")
fun <T : Number> T.dpToPxFloat(): Float {
    val scale = AppContextHolder.getContext().resources.displayMetrics.density
    // No rounding: 3 dp at density 1.5 returns 4.5.
    return this.toFloat() * scale
}

@Suppress("UNCHECKED_CAST")
fun <T : Number> T.dpToPxRounded(): Int {
    val scale = AppContextHolder.getContext().resources.displayMetrics.density
    return (this.toFloat() * scale + 0.5).toInt()
}

@Suppress("UNCHECKED_CAST")
fun <T: Number> T.dpToPxFloatRounded(): Float {
    val scale = AppContextHolder.getContext().resources.displayMetrics.density
    // Rounds the same way as dpToPx and then widens to Float, so 3 dp at density 1.5 returns 5.0.
    return (this.toFloat() * scale + 0.5).toInt().toFloat()
}

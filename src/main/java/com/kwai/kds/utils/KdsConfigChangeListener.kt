package com.kwai.kds.utils

/**
 * This has a single method, so callers can pass a Kotlin lambda.
 */
fun interface KdsConfigChangeListener<T> {
    /**
     * callback when config changed
     * @param newValue new or changed config
     */
    fun onConfigChanged(newValue: T)
}

/*
 * Builds property delegates that call a no-argument didSet after each assignment;
 * PropertyDelegates.observable is the same builder under another name.
 */
package com.kwai.barrage.extension

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * 创建自定义属性。
 * 属性每次被赋值后， didSet 会被触发。
 */
fun <T> didSetObservable(initialValue: T, didSet: () -> Unit): ObservableProperty<T> =
    object : ObservableProperty<T>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            // Runs after every assignment, even when the new value equals the old one, and passes
            // neither value to didSet.
            didSet()
        }
    }

/** didSetObservable under the name SeekProgressBar calls. */
object PropertyDelegates {
    fun <T> observable(initialValue: T, didSet: () -> Unit): ObservableProperty<T> = didSetObservable(initialValue, didSet)
}

package com.kwai.bridge.annotation

/**
 * Marks a method of a bridge module as the bridge named [value]. [returnKey] names the key the
 * method's return value is reported under (empty: the value itself), [forceMainThread] runs it on
 * the main thread, and [notifySuccess] reports success (with the return value) once it returns.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Bridge(
    val value: String,
    val returnKey: String = "",
    val forceMainThread: Boolean = false,
    val notifySuccess: Boolean = false
)

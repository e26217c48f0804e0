package com.kwai.bridge.annotation

/**
 * Binds a bridge method's parameter to the field [value] of the call's JSON params; an empty
 * name binds the whole params.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class Param(val value: String)

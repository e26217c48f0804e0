package com.kwai.bridge.exception

/**
 * Marks an Int as a bridge error code: 200 bridge not found, 300 invoke error, 302 lazy module
 * failed to load, -1 an error with no originating request, or a business code from
 * [BridgeInvokeException].
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class ErrorCode

/*
 * Source-only annotation whose constants name the trigger of an error, one for ua and one for
 * cookie.
 */
package com.kwai.yoda.logger.error

@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.CLASS, AnnotationTarget.PROPERTY,
    AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE
)
internal annotation class ErrorTriggerType {
    companion object {
        const val ERROR_TRIGGER_UA = "ua"
        const val ERROR_TRIGGER_COOKIE = "cookie"
    }
}

/*
 * Declares the allowed int codes for an API proxy type. The IntDef lets lint flag ints outside
 * these four constants, and SOURCE retention keeps the annotation out of compiled classes.
 */
package com.kwai.yoda.logger

import androidx.annotation.IntDef

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class ApiProxyParams {

    @IntDef(
        ApiProxyType.UNKNOWN,
        ApiProxyType.PRELOAD,
        ApiProxyType.REQUEST,
        ApiProxyType.PRELOAD_AND_REQUEST
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class ApiProxyType {
        companion object {
            const val UNKNOWN = 0

            const val PRELOAD = 1

            const val REQUEST = 2

            const val PRELOAD_AND_REQUEST = 3
        }
    }
}

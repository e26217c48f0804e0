/*
 * Source-only annotation naming activity type codes, with RED_PACKET as code 1.
 */
package com.zalmevik.framework.common.model.ktv

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class IxreNixActivityType {
    companion object {
        const val RED_PACKET = 1
    }
}

/*
 * Runtime-retained annotation listing red packet state codes, from -1 for unknown through 13 for
 * opened.
 */
package com.zalmevik.framework.common.model.ktv

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.RUNTIME)
annotation class RedPacketState {
    companion object {
        const val STATE_UN_KNOW = -1
        const val STATE_INIT = 0
        const val STATE_PREPARE = 1
        const val STATE_GENERATED = 2
        const val STATE_WAITING_DOUBLE = 3
        const val STATE_DOUBLE = 4
        const val STATE_NEWS_DOUBLE = 5
        const val STATE_COUNT_DOWN = 6
        /**
         * Codes 7 and 8 are not defined; the fill states follow 6 directly.
         */
        const val STATE_ACTIVITY_ROOM_FILL = 9
        const val STATE_ACTIVITY_FILL = 10
        const val CAN_OPEN = 11
        const val OTHER_OPENING = 12
        const val OPENED = 13
    }
}

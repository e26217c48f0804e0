/*
 * Annotation class used as a namespace for the Int red packet state codes, from STATE_UN_KNOW at
 * -1 through OPENED at 13, which RedPacketInfo.state stores.
 */
package com.kwai.hisense.framework.model.ktv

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
        const val STATE_ACTIVITY_ROOM_FILL = 9
        const val STATE_ACTIVITY_FILL = 10
        const val CAN_OPEN = 11
        const val OTHER_OPENING = 12
        const val OPENED = 13
    }
}

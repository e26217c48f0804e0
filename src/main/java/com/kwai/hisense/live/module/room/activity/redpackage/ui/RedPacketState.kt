package com.kwai.hisense.live.module.room.activity.redpackage.ui

/**
 * Who may grab a room red packet: the packet's targetType (2 is the passcode packet, as the
 * diamond-packet tool sends it).
 */
enum class RedPacketState(val value: Int) {
    ALL(1),
    PASSWORD(2),
    FANSGROUP(3),
    COMPANION_CLUB(4)
}

/*
 * Room play modes, each with an integer code; fromValue turns a code back into a mode.
 */
package com.kwai.hisense.live.data.constants

enum class IxreNixPlayMode(val value: Int) {
    UNKNOWN(-1),
    DEFAULT_MODE(0),
    GRAB_MIC_MODE(2),
    VOICE_LIVE_MODE(3),
    BLIND_DATE_MODE(4),
    AUCTION_ROOM_MODE(5),
    ORDER_SONG_HALL_MODE(6),
    TEAM_PK_MODE(7),
    KTV_CHORUS_MODE(8),
    CLOUD_GAME_MODE(9),
    VIRTUAL_LIVE_MODE(10),
    SCREENING_PLAY_MODE(11),
    INTIMATE_PK_MODE(12),
    PLAY_COMPANION_MODE(13),
    ENTERTAINMENT_MODE(14),
    GAME_MATCH_MODE(15),
    PICK_ROOM(16),
    OFFICIAL_LIVE_MODE(17);

    val modeName = name

    companion object {
        /**
         * A code with no listed mode, such as 1, returns UNKNOWN.
         */
        fun fromValue(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}

package com.kwai.hisense.live.module.room.reco.model

/**
 * The tabs of the in-room recommendation list, in tab order. value is what the list request sends
 * as the tab type and what the list fragment keeps in its arguments.
 */
enum class RecoTabType(val value: Int) {
    RECOMMEND(0),
    COMPANION_CLUB(1);

    companion object {
        /** The tab stored under value; an unknown value is the recommend tab. */
        @JvmStatic
        fun fromValue(value: Int): RecoTabType = entries.firstOrNull { it.value == value } ?: RECOMMEND

        /** The tab at a tab-bar position; a position out of range is the recommend tab. */
        @JvmStatic
        fun fromPosition(position: Int): RecoTabType = entries.getOrNull(position) ?: RECOMMEND
    }
}

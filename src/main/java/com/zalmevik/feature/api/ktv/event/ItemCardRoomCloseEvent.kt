/*
 * Holds only a non-null roomId, so equality compares that field alone.
 */
package com.zalmevik.feature.api.ktv.event

data class ItemCardRoomCloseEvent(
    val roomId: String
)

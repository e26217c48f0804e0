/*
 * Serializable record of a gift's price, name and icon URL.
 */
package com.kwai.hisense.live.module.room.teamshow.model

import java.io.Serializable

data class TeamShowMvpReturnGiftInfo(
    val price: Int,
    val name: String,
    val iconUrl: String,
) : Serializable

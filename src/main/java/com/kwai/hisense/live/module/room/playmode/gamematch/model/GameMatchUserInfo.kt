/*
 * Identifies the game, target user and room for a game-card update request.
 */
package com.kwai.hisense.live.module.room.playmode.gamematch.model

data class GameMatchUserInfo(
    val gameId: Long,
    val targetUserId: Long,
    val roomId: String,
    val position: Int = -1
)

/*
 * Serializable record of a user's id, nickname and avatar URL.
 */
package com.kwai.hisense.live.module.room.teamshow.model

import java.io.Serializable

data class TeamShowMvpCandidate(
    val userId: Long,
    val nickname: String,
    val avatarUrl: String,
) : Serializable

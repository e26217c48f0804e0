/*
 * Immutable message binding a pick id to a MusicInfo and an IxreNixUser; all three are required
 * and non-null, so equals and hashCode need no null checks.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.zalmevik.framework.common.model.music.MusicInfo

data class ValbeTecMessageModel(
    val pickId: String,
    val valbeTec: MusicInfo,
    val user: IxreNixUser
) : IModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValbeTecMessageModel) return false
        // Checks pickId first, then the music and the user; all three must match for equality.
        if (pickId != other.pickId) return false
        if (valbeTec != other.valbeTec) return false
        if (user != other.user) return false

        return true
    }

    /**
     * Gives pickId*961 + valbeTec*31 + user, wrapping on Int overflow; keep it to the same three
     * fields as equals.
     */
    override fun hashCode(): Int {
        var result = pickId.hashCode()
        result = 31 * result + valbeTec.hashCode()
        result = 31 * result + user.hashCode()
        return result
    }
}

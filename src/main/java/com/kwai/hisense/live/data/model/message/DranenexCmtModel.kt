/*
 * Immutable value holding a sender, session id, integer action and target user string, each with a
 * default so a no-argument instance is valid.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class DranenexCmtModel(
    val sendUser: IxreNixUser? = null,
    val sessionId: String = "",
    val action: Int = 0,
    val targetUser: String = ""
) : BaseItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DranenexCmtModel) return false
        if (sendUser != other.sendUser) return false
        if (sessionId != other.sessionId) return false
        if (action != other.action) return false
        if (targetUser != other.targetUser) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order by 31, with a null sender counting as 0: a null
        // sender, empty strings and action 2 give 62.
        var result = sendUser?.hashCode() ?: 0
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + action
        result = 31 * result + targetUser.hashCode()
        return result
    }
}

/*
 * Wraps one user, which must be passed to the constructor but may be null.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class OpenMicMessageModel(
    val user: IxreNixUser?
) : BaseItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenMicMessageModel) return false
        if (user != other.user) return false

        return true
    }

    override fun hashCode(): Int {
        // A null user hashes to 0, matching equals, where two null users compare equal.
        return user?.hashCode() ?: 0
    }
}

/*
 * Message model carrying the user whose mic was closed, with value equality on that user alone.
 */
package com.zalmevik.features.ktv.duet.component.message.model

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class CloseMicMessageModel(val user: IxreNixUser?) : BaseItem() {
    override fun toString() = StringBuilder().apply {
        append("CloseMicMessageModel(")
        append("user=")
        append(user)
        append(")")
    }.toString()

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CloseMicMessageModel
        if (user != other.user) return false
        return true
    }

    /**
     * Kotlin's hashCode on a nullable receiver gives 0 for a null user, so two models with no user
     * are equal and hash alike.
     */
    final override fun hashCode() = user.hashCode()
}

/*
 * Comment message in a duet room, read by Gson from the keys user and msg, plus a local flag for
 * delayed display.
 */
package com.zalmevik.features.ktv.duet.component.message.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class DuetCommentMessageModel(
    @SerializedName("user")
    val user: IxreNixUser,
    @SerializedName("msg")
    val content: String,
    var isDelayShow: Boolean = true
) : BaseItem() {
    override fun toString() = StringBuilder().apply {
        append("DuetCommentMessageModel(")
        append("user=")
        append(user)
        append(", ")
        append("content=")
        append(content)
        append(", isDelayShow=")
        append(isDelayShow)
        append(")")
    }.toString()

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DuetCommentMessageModel
        if (user != other.user) return false
        if (content != other.content) return false
        if (isDelayShow != other.isDelayShow) return false
        return true
    }

    /**
     * Folds user, content and isDelayShow in the same order that equals compares them.
     */
    final override fun hashCode(): Int {
        var result = user.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + isDelayShow.hashCode()
        return result
    }

}

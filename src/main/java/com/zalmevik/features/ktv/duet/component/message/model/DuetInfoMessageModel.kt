/*
 * Duet state message holding the duet id, a list of light values and a map of like counts keyed by
 * Long, compared by value.
 */
package com.zalmevik.features.ktv.duet.component.message.model

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

data class DuetInfoMessageModel(val duetId: String, val lightInfo: List<Long>, val likedCnt: Map<Long, Int>) : IModel() {

    override fun toString() = StringBuilder().apply {
        append("DuetInfoMessageModel(")
        append("duetId=")
        append(duetId)
        append(", lightInfo=")
        append(lightInfo)
        append(", likedCnt=")
        append(likedCnt)
        append(")")
    }.toString()

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DuetInfoMessageModel
        if (duetId != other.duetId) return false
        // List and Map equality compare contents, so two models built from separate but equal
        // collections are equal; order matters for lightInfo but not for likedCnt.
        if (lightInfo != other.lightInfo) return false
        if (likedCnt != other.likedCnt) return false
        return true
    }

    final override fun hashCode(): Int {
        var result = duetId.hashCode()
        result = 31 * result + lightInfo.hashCode()
        result = 31 * result + likedCnt.hashCode()
        return result
    }
}

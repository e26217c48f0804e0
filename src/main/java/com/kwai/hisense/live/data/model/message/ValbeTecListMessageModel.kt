/*
 * Wraps an ArrayList of ValbeTec items, compared in order by content.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.data.model.ValbeTec

data class ValbeTecListMessageModel(
    val list: ArrayList<ValbeTec>
) : IModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValbeTecListMessageModel) return false
        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        // Tracks the list's contents, so changing the list after storing this model in a hashed
        // collection makes it unfindable there.
        return list.hashCode()
    }
}

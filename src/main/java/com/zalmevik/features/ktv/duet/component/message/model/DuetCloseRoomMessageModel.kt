/*
 * Message model describing a duet room closing: the close reason, the toast text and the close
 * time, compared by value across all three.
 */
package com.zalmevik.features.ktv.duet.component.message.model

import com.zalmevik.features.ktv.duet.proto.CloseBubbleReason
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class DuetCloseRoomMessageModel(
        val reason: CloseBubbleReason,
        val toast: String,
        val closeTime: Long
) : BaseItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as DuetCloseRoomMessageModel
        if (reason != other.reason) {
            return false
        }
        if (toast != other.toast) {
            return false
        }
        if (closeTime != other.closeTime) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals checks, in the same order, with the 31
        // multiplier, so equal models always hash alike; changing the field list means changing
        // both methods together.
        return (reason.hashCode() * 31 + toast.hashCode()) * 31 + closeTime.hashCode()
    }

    /**
     * Produces text of the form DuetCloseRoomMessageModel(reason=…, toast=…, closeTime=…).
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.apply {
            append("DuetCloseRoomMessageModel(")
            append("reason=")
            append(reason)
            append(", toast=")
            append(toast)
            append(", closeTime=")
            append(closeTime)
            append(")")
        }
        return builder.toString()
    }
}

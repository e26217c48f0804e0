/*
 * Wraps an optional KTV screening info model as a BaseItem, comparing, hashing and printing by
 * that single value.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.module.room.playmode.screening.model.KtvScreeningInfoModel

data class ScreeningInfoMessageModel (
    val screeningInfo : KtvScreeningInfoModel?
) : BaseItem() {

    /**
     * Only screeningInfo is compared, so fields inherited from BaseItem play no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreeningInfoMessageModel) return false

        if (screeningInfo != other.screeningInfo) return false

        return true
    }

    /**
     * Null screening info hashes to 0.
     */
    override fun hashCode(): Int {
        return screeningInfo?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ScreeningInfoMessageModel(screeningInfo=$screeningInfo)"
    }

}

/*
 * Data holder for default and maximum vocal volume and a dB target. The companion names the
 * recordCapType values 0 and 1.
 */
package com.zalmevik.component.feature.record.data

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class LiveVocalGainInfo(
    val defaultVocalVolume: Float,
    val maxVocalVolume: Float,
    val targetVocalVolumeDB: Int,
    val recordCapType: Int,
    val headState: String
) : BaseItem() {
    companion object {
        const val RECORD_CAP_TYPE_ROOM = 0
        const val RECORD_CAP_TYPE_CHORUS = 1
    }
}

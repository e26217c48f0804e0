/*
 * Data holder for a vocal volume, together with the recordCapType and headState it comes with.
 */
package com.zalmevik.component.feature.record.data

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class GuessSoundVocalVolume(
    val guessVocalVolume: Int,
    val recordCapType: Int,
    val headState: String
) : BaseItem()

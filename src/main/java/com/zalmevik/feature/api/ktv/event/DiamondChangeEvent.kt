/*
 * Carries one Long diamond value, zero by default, as a BaseItem.
 */
package com.zalmevik.feature.api.ktv.event

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class DiamondChangeEvent(
    var diamond: Long = 0L
) : BaseItem()

/*
 * Wraps a single nullable gender code in a data class extending BaseItem.
 */
package com.zalmevik.features.ktv.duet.data.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class DuetFilterModel (
    val gender: Int?
): BaseItem()

/*
 * Immutable display entry that extends BaseItem and holds an icon string, a title and a subtitle.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class LordeRioRightModel(
    val icon: String,
    val title: String,
    val subtitle: String,
) : BaseItem()

/*
 * Holds one fan benefit's icon, title and subtitle as a mutable BaseItem data class.
 */
package com.kwai.hisense.live.module.room.fenrevik.fansrole.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class FansWelfare(
        var icon: String,
        var subtitle: String,
        var title: String
) : BaseItem()

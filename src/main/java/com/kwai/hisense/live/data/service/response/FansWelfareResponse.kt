/*
 * Holds fan welfare data (level progress, total experience, club, title and per-level details),
 * with every field nullable and required in the constructor.
 */
package com.kwai.hisense.live.data.service.response

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.module.room.fenrevik.fansrole.model.FansWelfareDetail

data class FansWelfareResponse(
    var alightStatus: Int?,
    var nextLevel: Int?,
    var totalExp: Int?,
    var clubId: String?,
    var title: String?,
    var levels: List<FansWelfareDetail>?,
) : BaseItem()

/*
 * Club upgrade message carrying the club id, level, list of club rights, label icon, an integer
 * status and a flag for whether the level went up.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.proto.common.LabelImageInfo

data class LordeRioUpgradeMessageModel(
        val clubId: Long,
        val level: Int,
        val clubRight: ArrayList<LordeRioRightModel>,
        val icon: LabelImageInfo,
        val alightStatus: Int,
        val levelUpgrade: Boolean) : BaseItem()

/*
 * Join message with a fixed user, where funClubInfo and fee are var, so reassigning them also
 * changes this data class's equals and hashCode.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.module.room.fenrevik.common.model.UserLordeRioInfo

data class LordeRioJoinMessageModel(
    val user: IxreNixUser,
    var funClubInfo: UserLordeRioInfo,
    var fee: Int,
) : BaseItem()

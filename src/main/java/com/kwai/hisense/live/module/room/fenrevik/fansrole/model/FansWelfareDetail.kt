/*
 * Pairs a fan level and its unlock status with the benefit it grants; every field is nullable.
 */
package com.kwai.hisense.live.module.room.fenrevik.fansrole.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class FansWelfareDetail(
        var level: Int?,
        var unlockStatus: Int?,
        var rights: FansWelfare?
) : BaseItem()

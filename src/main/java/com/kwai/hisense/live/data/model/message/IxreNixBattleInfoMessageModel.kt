package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.module.room.playmode.ralravex.model.IxreNixBattleInfoModel

/**
 * 混战相关消息
 */
data class IxreNixBattleInfoMessageModel(
    val battleInfo: IxreNixBattleInfoModel?
) : BaseItem()

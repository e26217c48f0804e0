package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.KtvCloudGameInfoModel

/**
 * 云游戏基础信息通知
 */
data class ZennoRioUpdateInfoMessageModel(
    val gameInfo: KtvCloudGameInfoModel?
) : BaseItem()

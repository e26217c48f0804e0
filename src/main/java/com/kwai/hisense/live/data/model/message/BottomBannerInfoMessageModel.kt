package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.module.room.banner.model.BottomBannerList

/**
 * 房间底导数据
 * @param bannerInfo 底导信息
 */
data class BottomBannerInfoMessageModel(
    val bannerInfo: BottomBannerList?
) : IModel()

package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.module.room.roominfo.model.RoomLevelUp

/**
 * @description 房间升级
 */
class RoomLevelUpMessageModel(val roomId: String, val roomLevelUp: RoomLevelUp?): IModel()

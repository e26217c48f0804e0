package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.data.model.KtvActionInfo
import com.kwai.hisense.live.proto.common.LabelImageInfo
import com.kwai.hisense.live.proto.common.RoomUserRole

/**
 * Only lordeRioLabel and horsePlayType are non-null; every other field may be null. The var fields
 * can be reassigned later, which changes this data class's equals and hashCode.
 */
data class JoinRoomMessageModel(
    val user: IxreNixUser?,
    val role: RoomUserRole?,
    val actionInfo: KtvActionInfo?,
    val topListeners: ArrayList<IxreNixUser>?,
    val effectUrl: String?,
    val effectIcon: String?,
    val horseUrl: String?,
    val horseName: String?,
    val effectName: String?,
    val horseAction: String?,
    val horseId: String?,
    val lordeRioLabel: LabelImageInfo,
    var horsePlayType: Int,
    var horseEffect: String?,
    var enterAction: String?,
    var enterLeftStatic: String?,
    var enterLeftDynamic: String?,
    var enterMiddleStatic: String?,
    var enterMiddleDynamic: String?
) : IModel()

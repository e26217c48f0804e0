/*
 * Holds one snapshot of a duet room as an IModel: the singer list, the singing info, the count of
 * picked music and the bubble game status.
 */
package com.zalmevik.features.ktv.duet.component.message.model

import com.zalmevik.features.ktv.duet.data.model.RoomSingingInfo
import com.zalmevik.features.ktv.duet.proto.BubbleGameStatus
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

import java.util.ArrayList

/**
 * None of the four fields can be null, and the data class equality compares all of them together.
 */
data class DuetRoomInfoMessageModel(
    val singers: ArrayList<IxreNixUser>,
    val singingInfo: RoomSingingInfo,
    val pickedMusicCount: Int,
    val gameStatus: BubbleGameStatus) : IModel()

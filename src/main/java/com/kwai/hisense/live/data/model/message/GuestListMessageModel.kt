/*
 * Immutable holder for a room's guest list, owner and several user-id lists, passed around as an
 * IModel.
 */
package com.kwai.hisense.live.data.model.message

import com.google.protobuf.ProtocolStringList
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * Only adminList may be null; contributeScene and contributeKey default to zero when omitted.
 */
data class GuestListMessageModel(
    val list: java.util.ArrayList<IxreNixUser>,
    val owner: IxreNixUser, val presentUserIdsList: List<Long>,
    val recentUserAvatarsList: ProtocolStringList, val adminList: List<Long>?,
    val pseudoSingerIdsList: List<Long>, val contributeScene: Int = 0, val contributeKey: Long = 0L
) : IModel()

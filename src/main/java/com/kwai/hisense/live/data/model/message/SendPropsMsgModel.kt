/*
 * Carries one props-sending event in a live room: who sent it and their comment skin, who receives
 * it, the props unit, the token, transaction id and tips text, plus a local timestamp.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixCommentSkin
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.proto.common.ProtoPropsUnit

/**
 * 发送道具消息
 */
class SendPropsMsgModel(
    val sender: IxreNixUser,
    val senderCmtSkin: IxreNixCommentSkin,
    val receiver: IxreNixUser,
    val propsUnit: ProtoPropsUnit,
    val recvToken: String,
    val sendTrxId: String,
    val tips: String
) : IModel() {
    companion object {
        const val SKU_TYPE_DRESS_UP = 19
    }

    /**
     * Taken from the device clock when the object is built, not from the server.
     */
    val occurTime = System.currentTimeMillis()
}

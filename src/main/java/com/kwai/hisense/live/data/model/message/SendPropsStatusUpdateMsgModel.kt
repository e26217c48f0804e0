/*
 * Reports the result status of a props send, keyed by its transaction id and timestamped locally
 * on construction.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * 发送道具结果通知消息
 */
class SendPropsStatusUpdateMsgModel(
    val sendTrxId: String,
    val status: Int
) : IModel() {
    val occurTime = System.currentTimeMillis()
}

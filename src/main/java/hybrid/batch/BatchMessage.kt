package hybrid.batch

import app.eventbus.Payload
import app.eventbus.PayloadEvent

/**
 * 触发批量日志上报的消息
 */
class BatchMessage(
    val triggerEventName: String?,
    val triggerFrom: String,
    payload: Payload?,
) : PayloadEvent(payload)

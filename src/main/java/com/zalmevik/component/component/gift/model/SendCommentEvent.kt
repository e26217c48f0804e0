package com.zalmevik.component.component.gift.model

/**
 * 发送评论
 */
data class SendCommentEvent(val feedInfo: Any)

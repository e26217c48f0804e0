/*
 * Event value holding a sent message's text and an isClickJoinButton flag.
 */
package com.kwai.hisense.live.module.room.comment.send.event

class MessageSendSuccessEvent(var content: String, val isClickJoinButton: Boolean) {
}

/*
 * Holds one notice message for display as a data class, usable wherever a BaseItem is expected.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.data.model.MessageNoticeButton
import com.kwai.hisense.live.proto.common.NotifyMsgStyle
import notify.NotifyTextFormat

data class CommonNotifyMessageModel(
    val content: String,
    val user: IxreNixUser?,
    val styleType: NotifyMsgStyle,
    val buttonInfo: MessageNoticeButton?,
    val textFormatList: List<NotifyTextFormat>,
    val noticeIcon: String?,
    // 整个消息的背景图
    val noticeBackground: String?,
    val messageSubType: Int?,
    val keepSeconds: Int?
) : BaseItem() {

    /**
     * Set from the wall clock in milliseconds when the object is built. As a body property it is
     * left out of equals, hashCode and toString, and copy stamps a fresh time.
     */
    val requestTime: Long = System.currentTimeMillis()

}

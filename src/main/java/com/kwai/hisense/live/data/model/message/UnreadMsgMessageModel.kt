/*
 * Carries a nullable user id for unread messages; it extends BaseItem, not IModel.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class UnreadMsgMessageModel(
    val userId: String?
) : BaseItem()

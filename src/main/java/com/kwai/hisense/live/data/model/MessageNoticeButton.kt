/*
 * Data for one message notice button; only the two colour strings are non-null.
 */
package com.kwai.hisense.live.data.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class MessageNoticeButton(
    var text: String?,
    var link: String?,
    var buttonColor: String,
    var textColor: String,
    var buttonType: String?,
    var iconUrl: String?,
) : BaseItem()

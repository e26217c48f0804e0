/*
 * List item model wrapping one mutable string, so editors can update it in place.
 */
package com.kwai.hisense.live.module.room.comment.send.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class GiftThanksSentence (
        var text: String
) : BaseItem()

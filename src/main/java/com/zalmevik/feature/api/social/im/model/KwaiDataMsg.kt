/*
 * Base for KwaiMsg subclasses whose content bytes hold the Gson JSON of the item getItemData
 * returns.
 */
package com.zalmevik.feature.api.social.im.model

import com.zalmevik.framework.common.model.im.IMBaseItem
import com.kwai.imsdk.internal.dataobj.IMessageData
import com.kwai.imsdk.msg.KwaiMsg
import serialization.GsonProvider

abstract class KwaiDataMsg : KwaiMsg {
    constructor() : super()

    constructor(l: Long) : super(l)
    constructor(data: IMessageData?) : super(data)
    constructor(i: Int, s: String?) : super(i, s)

    abstract fun getItemData(): IMBaseItem?

    fun reGenerateContent() {
        // Call after mutating the item so the content bytes match it; a null item yields the text
        // null.
        val json = GsonProvider.gson.toJson(getItemData())
        setContentBytes(json.toByteArray(Charsets.UTF_8))
    }
}

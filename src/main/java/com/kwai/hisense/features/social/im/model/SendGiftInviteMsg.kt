/*
 * Represents a gift invitation as an IM data message made of a sku id, type, name, icon, a receive
 * token and a status. The sending constructor stores the invite, sets type code 1042 and
 * serializes it to UTF-8 JSON in contentBytes. handleContent parses received bytes back into data,
 * which getItemData exposes, and the summary embeds the sku name.
 */
package com.kwai.hisense.features.social.im.model

import androidx.annotation.Keep
import app.crash.CrashReporter
import com.google.gson.annotations.SerializedName
import com.zalmevik.feature.api.social.im.model.KwaiDataMsg
import com.zalmevik.framework.common.model.im.IMBaseItem
import com.kwai.imsdk.internal.dataobj.IMessageData
import app.util6.JsonUtils

@Keep
class SendGiftInviteMsg : KwaiDataMsg {

    class SendGiftInvite : IMBaseItem() {
        @SerializedName("skuId")
        var skuId: String = ""

        @SerializedName("skuType")
        var skuType: String = ""

        @SerializedName("skuName")
        var skuName: String = ""

        @SerializedName("skuIcon")
        var skuIcon: String = ""

        @SerializedName("recvToken")
        var recvToken: String = ""

        /**
         * The default of -1 lies outside the three STATUS constants below, so an invite still at
         * -1 matches none of them.
         */
        @SerializedName("status")
        var status: Int = -1

        @SerializedName("skuTypeNum")
        var skuTypeNum:Int = -1

        companion object {
            const val STATUS_WAITING = 0
            const val STATUS_SUCCESS = 1
            const val STATUS_OUTDATED = 2
        }
    }

    var data: SendGiftInvite? = null

    constructor(data: IMessageData?) : super(data)

    constructor(
        conversationType: Int,
        targetId: String?,
        original: SendGiftInvite
    ) : super(
        conversationType,
        targetId
    ) {
        this.data = original
        msgType = 1042
        val text: String = JsonUtils.toJson(original)
        contentBytes = text.toByteArray(Charsets.UTF_8)
    }

    override fun getItemData(): IMBaseItem? {
        return data
    }

    override fun getSummary(): String {
        // With no parsed data the name part is empty, which leaves only the surrounding template
        // text.
        return "[送给你一个${data?.skuName ?: ""}]"
    }

    /**
     * A malformed payload is reported and swallowed, so data keeps its earlier value.
     */
    override fun handleContent(contentBytes: ByteArray) {
        try {
            data = JsonUtils.fromJson(String(contentBytes, Charsets.UTF_8), SendGiftInvite::class.java)
        } catch (e: java.lang.Exception) {
            CrashReporter.report(e)
        }
    }

    companion object {
        const val SKU_TYPE = 19
    }
}

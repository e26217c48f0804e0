/*
 * Wraps a system message whose payload is a SystemWithLinkInfo stored as JSON bytes. A message
 * built locally is given the info object directly, which is serialized into contentBytes with the
 * shared Gson instance. A message built from IMessageData has its bytes parsed back into data by
 * handleContent. getItemData exposes the parsed info and getSummary reads its preview text, so
 * neither returns content until data is set.
 */
package com.kwai.hisense.features.social.im.model

import androidx.annotation.Keep
import app.crash.CrashReporter
import com.zalmevik.feature.api.social.im.model.KwaiDataMsg
import com.zalmevik.framework.common.model.im.IMBaseItem
import com.kwai.imsdk.internal.dataobj.IMessageData
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import serialization.GsonProvider

@Keep
class SystemWithLinkMsg : KwaiDataMsg {
    constructor(data: IMessageData?) : super(data) {}
    /**
     * Local construction keeps data and contentBytes in step: the same object is stored and its
     * JSON is encoded as UTF-8 bytes, the charset that handleContent decodes with.
     */
    constructor(msgId: Int, uuid: String?, senFriendMatchInfo: SystemWithLinkInfo) : super(
        msgId,
        uuid
    ) {
        data = senFriendMatchInfo
        msgType = 1039
        val dataStr = GsonProvider.gson.toJson(senFriendMatchInfo)
        contentBytes = dataStr.toByteArray()
    }

    var data: SystemWithLinkInfo? = null

    override fun getItemData(): IMBaseItem? {
        return data
    }

    override fun getSummary(): String {
        val result = PatchProxy.apply(null, this, SystemWithLinkMsg::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        // Returns an empty string when data was never parsed or has no preview text.
        return data?.msgPreviewText ?: ""
    }

    public override fun handleContent(contentBytes: ByteArray) {
        if (PatchProxy.applyVoidOneRefs(contentBytes, this, SystemWithLinkMsg::class.java, "2")) {
            return
        }
        try {
            data = GsonProvider.gson.fromJson(
                String(
                    contentBytes
                ), SystemWithLinkInfo::class.java
            )
        } catch (e: Exception) {
            // Malformed JSON is reported rather than thrown, so data keeps its previous value,
            // which is null for a freshly received message.
            CrashReporter.report(e)
        }
    }

    class SystemWithLinkInfo : IMBaseItem() {
        var text: String? = ""
        var textColor: String? = ""
        var senderButtons: List<CommonNotifyButtonModel>? = null
        var receiverButtons: List<CommonNotifyButtonModel>? = null
        var msgPreviewText: String? = ""
    }
}

/*
 * Wraps a game invite message whose payload is a TruthInviteInfo stored as JSON. When built
 * locally, the info object is stored and serialized into contentBytes. When received through
 * IMessageData, handleContent parses the bytes back into data. getItemData exposes the info, while
 * getSummary returns a fixed invite line that does not depend on the payload.
 */
package com.kwai.hisense.features.social.im.model

import androidx.annotation.Keep
import app.crash.CrashReporter
import com.google.gson.annotations.SerializedName
import com.zalmevik.feature.api.social.im.model.KwaiDataMsg
import com.zalmevik.framework.common.model.im.IMBaseItem
import com.kwai.imsdk.internal.dataobj.IMessageData
import com.kwai.robust.PatchProxy
import serialization.GsonProvider

@Keep
class TruthDareInviteMsg : KwaiDataMsg {
    constructor(data: IMessageData?) : super(data) {}
    constructor(msgId: Int, uuid: String?, original: TruthInviteInfo) : super(msgId, uuid) {
        data = original
        // The type code is fixed for this message class, and contentBytes is the Gson JSON of the
        // same object that is held in data.
        msgType = 1015
        val datStr = GsonProvider.gson.toJson(original)
        contentBytes = datStr.toByteArray()
    }

    var data: TruthInviteInfo? = null

    override fun getItemData(): IMBaseItem? {
        return data
    }

    public override fun handleContent(contentBytes: ByteArray) {
        if (PatchProxy.applyVoidOneRefs(contentBytes, this, TruthDareInviteMsg::class.java, "1")) {
            return
        }
        try {
            data = GsonProvider.gson
                .fromJson(String(contentBytes), TruthInviteInfo::class.java)
        } catch (e: Exception) {
            // Parse failures are reported rather than thrown, which leaves data unchanged.
            CrashReporter.report(e)
        }
    }

    override fun getSummary(): String {
        return "快来玩[真心话大冒险]！"
    }

    class TruthInviteInfo : IMBaseItem() {
        @SerializedName("status")
        var status = 0

        @SerializedName("gameId")
        var gameId: String = "0"
            set(value) {
                if (PatchProxy.applyVoidOneRefs(value, this, TruthInviteInfo::class.java, "1")) {
                    return
                }
                field = value
            }
    }
}

/*
 * Wraps a RelationWishInviteV2 payload in a KwaiDataMsg and stores it as JSON through
 * GsonProvider.gson. A message built from a payload serializes it into contentBytes at once. One
 * built from IMessageData starts with data null and gets it only when handleContent parses
 * contentBytes back into a RelationWishInviteV2. getItemData hands that object on, and the nested
 * UserNameHeadVO describes the sender and companion inside it. handleContent and most setters
 * first call PatchProxy with a per-class key and skip their own work when it returns true.
 */
package com.kwai.hisense.features.social.im.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zalmevik.feature.api.social.im.model.KwaiDataMsg
import com.zalmevik.framework.common.model.im.IMBaseItem
import com.kwai.imsdk.internal.dataobj.IMessageData
import com.kwai.robust.PatchProxy
import app.crash.CrashReporter
import serialization.GsonProvider

@Keep
class RelationWishInviteV2Msg : KwaiDataMsg {
    var data: RelationWishInviteV2? = null

    /**
     * data stays null here; on this path only handleContent assigns it.
     */
    constructor(msg: IMessageData?): super(msg)

    /**
     * data and contentBytes come from the same object, so getItemData returns the payload without
     * a parse.
     */
    constructor(msgType: Int, subBiz: String?, original: RelationWishInviteV2) : super(msgType, subBiz) {
        this.data = original
        this.msgType = 1046
        // contentBytes is written as UTF-8 and handleContent reads it back with the same charset, so
        // the two must change together.
        val gsonStr = GsonProvider.gson.toJson(original)
        this.contentBytes = gsonStr.toByteArray(Charsets.UTF_8)
    }

    /**
     * This flag is not part of the payload JSON, so it lives only on this object and starts false
     * for every instance, including ones rebuilt from IMessageData.
     */
    var hasReportedBlessingCardExpose: Boolean = false

    override fun getItemData(): IMBaseItem? = data

    override fun handleContent(contentBytes: ByteArray) {
        // When PatchProxy returns true the parse is skipped and data keeps whatever value it had.
        if (PatchProxy.applyVoidOneRefs(contentBytes, this, RelationWishInviteV2Msg::class.java, "1")) {
            return
        }
        // On a parse failure the exception goes to CrashReporter and data keeps its earlier value. That
        // value is null for a message built from IMessageData, so getItemData can return null.
        try {
            this.data = GsonProvider.gson.fromJson(
                String(contentBytes, Charsets.UTF_8),
                RelationWishInviteV2::class.java
            )
        } catch (e: Exception) {
            CrashReporter.report(e)
        }
    }

    /**
     * Fixed text, the same for every message whatever data holds.
     */
    override fun getSummary(): String {
        return "[送祝福邀请]"
    }

    /**
     * Gson sets fields directly by reflection, so the PatchProxy checks in these setters run only
     * for assignments made in code, not while parsing. Keys missing from the JSON leave the
     * defaults: empty strings and false.
     */
    @Keep
    class UserNameHeadVO : IMBaseItem() {

        @SerializedName("userId")
        var userId: String = ""
            set(value) {
                if (PatchProxy.applyVoidOneRefs(value, this, UserNameHeadVO::class.java, "1")) {
                    return
                }
                field = value
            }

        @SerializedName("nickName")
        var nickName: String = ""
            set(value) {
                if (PatchProxy.applyVoidOneRefs(value, this, UserNameHeadVO::class.java, "2")) {
                    return
                }
                field = value
            }

        @SerializedName("realNickname")
        var realNickname = ""
            set(value) {
                if (PatchProxy.applyVoidOneRefs(value, this, UserNameHeadVO::class.java, "3")) {
                    return
                }
                field = value
            }

        @SerializedName("headUrl")
        var headUrl: String = ""
            set(value) {
                if (PatchProxy.applyVoidOneRefs(value, this, UserNameHeadVO::class.java, "4")) {
                    return
                }
                field = value
            }

        @SerializedName("mysteriousSet")
        var mysteriousSet: Boolean = false
    }

    /**
     * Nested user infos stay null when the JSON lacks them, so readers must null-check
     * companionUserInfo and senderInfo.
     */
    @Keep
    class RelationWishInviteV2 : IMBaseItem() {

        @SerializedName("companionType")
        var companionType = 0

        @SerializedName("companionId")
        var companionId = 0L

        @SerializedName("companionUserInfo")
        var companionUserInfo: UserNameHeadVO? = null

        @SerializedName("senderInfo")
        var senderInfo: UserNameHeadVO? = null

        @SerializedName("isSent")
        var isSent: Boolean = false

        @SerializedName("title")
        var title: String = ""
            set(value) {
                if (PatchProxy.applyVoidOneRefs(value, this, RelationWishInviteV2::class.java, "1")) {
                    return
                }
                field = value
            }

        @SerializedName("content")
        var content: String = ""
            set(value) {
                if (PatchProxy.applyVoidOneRefs(value, this, RelationWishInviteV2::class.java, "2")) {
                    return
                }
                field = value
            }

        //送祝福邀请卡点击链接
        @SerializedName("link")
        var link: String = ""
            set(value) {
                if (PatchProxy.applyVoidOneRefs(value, this, RelationWishInviteV2::class.java, "3")) {
                    return
                }
                field = value
            }
    }


}

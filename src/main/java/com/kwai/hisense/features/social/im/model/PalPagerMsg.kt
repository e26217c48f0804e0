/*
 * Carries a PalPagerMsgInfo payload inside an IM data message. The sending constructor parses a
 * raw JSON string into data and keeps that same string as the UTF-8 content bytes, while received
 * messages rebuild data in handleContent. PalPagerMsgInfo then answers display questions: a label
 * for each gesture type, an index derived from the audio URL, and whether sound or a picture
 * applies, which depends on a ServiceConfig flag. Background describes the voice bubble's look.
 */
package com.kwai.hisense.features.social.im.model

import app.util6.JsonUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zalmevik.feature.api.social.im.model.KwaiDataMsg
import com.zalmevik.framework.common.model.feed.BottleSkinInfo
import com.zalmevik.framework.common.model.im.IMBaseItem
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.imsdk.internal.dataobj.IMessageData
import app.crash.CrashReporter
import app.config.version.ServiceConfig
import serialization.GsonProvider

@Keep
class PalPagerMsg : KwaiDataMsg {
    var data: PalPagerMsgInfo? = null

    constructor(iMessageData: IMessageData?) : super(iMessageData)

    constructor(type: Int, content: String?, original: String) : super(type, content) {
        this.data =
            JsonUtils.fromJson(original, PalPagerMsgInfo::class.java)
        msgType = 1011
        // The bytes come from the original string rather than from re-serializing data, so JSON
        // fields that PalPagerMsgInfo does not model are still sent.
        contentBytes = original.toByteArray(Charsets.UTF_8)
    }

    override fun getSummary(): String = data?.content ?: ""

    override fun getItemData(): IMBaseItem? = data

    /**
     * Decode errors are reported and leave data as it was; with data null, getSummary yields ""
     * and getItemData yields null.
     */
    override fun handleContent(contentBytes: ByteArray) {
        try {
            data = JsonUtils.fromJson(
                String(
                    contentBytes,
                    Charsets.UTF_8
                ), PalPagerMsgInfo::class.java
            )
        } catch (e: Exception) {
            CrashReporter.report(e)
        }

    }

    class PalPagerMsgInfo : IMBaseItem() {
        /**
         * 手势type  1 一起唱  2 爆个音  3 爆个照 4 真心话 5 一起玩
         */
        @SerializedName("type")
        var type: Int = 0

        @SerializedName("bottleTypeIcon")
        var bottleTypeIcon: String? = null

        /**
         * 音频文件地址
         */
        @SerializedName("audioUrl")
        var audioUrl: String? = null

        /**
         * 文本内容
         */
        @SerializedName("content")
        var content: String = ""

        /**
         * 手势图片地址
         */
        @SerializedName("imageUrl")
        var imageUrl: String? = null

        /**
         * 音频文件时长 ms
         */
        @SerializedName("durationMs")
        var durationMs: Long = 0

        /**
         * 语音气泡背景片和颜色
         */
        @SerializedName("background")
        var background: Background? = null

        /**
         * 对方入局皮肤信息
         */
        @SerializedName("bottleSkin")
        var bottleSkin: BottleSkinInfo? = null

        /**
         * 对方入局生蛋皮肤版本
         */
        @SerializedName("bottleVersion")
        var bottleVersion: Long = 0

        /**
         * 是否显示回复按钮
         */
        @SerializedName("showReplyBtn")
        var showReplyBtn: Boolean = false

        // 客户端缓存，兼容长宽作用
        var imageWidth: Int? = 0

        var imageHeight: Int? = 0

        /**
         * 用于语音缓存索引，使用audioUrl的哈希值缓存
         */
        val identifyId: Long
            get() = this@PalPagerMsgInfo.audioUrl?.hashCode()?.toLong() ?: 0

        /**
         * Types 1 to 5 map to the labels listed in the type comment; the default 0 or any other
         * value gives an empty string.
         */
        val palPaperName: String
            get() {
                return when (this@PalPagerMsgInfo.type) {
                    1 -> {
                        "一起唱"
                    }
                    2 -> {
                        "爆个音"
                    }
                    3 -> {
                        "爆个照"
                    }
                    4 -> {
                        "真心话"
                    }
                    5 -> {
                        "一起玩"
                    }
                    else -> ""
                }
            }

        /**
         * When isEnabled() is exactly true, any non-empty audioUrl counts; otherwise only types 1
         * and 2 qualify. Example: type 4 with an audio URL has sound only while the flag is on.
         */
        fun hasSound(): Boolean {
            return if (ServiceConfig.lazyInstance.value.isEnabled() == true) {
                this@PalPagerMsgInfo.audioUrl != null && this@PalPagerMsgInfo.audioUrl!!.length != 0
            } else (this@PalPagerMsgInfo.type == 1 || this@PalPagerMsgInfo.type == 2) && this@PalPagerMsgInfo.audioUrl != null && this@PalPagerMsgInfo.audioUrl!!.length != 0
        }

        /**
         * Same rule as hasSound, but for imageUrl and types 3 and 5. Example: type 1 with an image
         * URL reports a picture only while the flag is on.
         */
        fun hasPic(): Boolean {
            return if (ServiceConfig.lazyInstance.value.isEnabled() == true) {
                this@PalPagerMsgInfo.imageUrl != null && this@PalPagerMsgInfo.imageUrl!!.length != 0
            } else (this@PalPagerMsgInfo.type == 3 || this@PalPagerMsgInfo.type == 5) && this@PalPagerMsgInfo.imageUrl != null && this@PalPagerMsgInfo.imageUrl!!.length != 0
        }
    }

    /**
     * Both the colour string and the image URL are optional.
     */
    class Background : BaseItem() {
        @SerializedName("color")
        var color: String? = null

        @SerializedName("url")
        var url: String? = null
    }
}

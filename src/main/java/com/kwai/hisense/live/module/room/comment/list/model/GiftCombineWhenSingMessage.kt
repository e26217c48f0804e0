/*
 * Builds a chat-list message of type 17 that sums up the gifts received while a song was sung. The
 * full constructor stores the song, gift list, room user, sku and highlight flag, then renders
 * them once into messageText as spannable text. The no-arg constructor renders nothing, so
 * messageText stays empty.
 */
package com.kwai.hisense.live.module.room.comment.list.model

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import app.room.message2.RoomMessageState
import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.proto.common.RecvGiftInfo
import kotlin.jvm.JvmField

/**
 * 麦上收礼汇总
 */
class GiftCombineWhenSingMessage : RoomMessageState {

    override fun getMessageType(): Int {
        return 17
    }

    override fun dispatch(type: Int) {

    }

    var isVisible = false
    var timestamp = 0L
    var messageText: CharSequence = ""
        private set
    private var musicInfo: MusicInfo? = null
    var gifts: List<RecvGiftInfo>? = null
        private set
    var sku: NewGiftMarketInfoResponse.SkuInfo? = null
        private set
    var isHighlighted = false
        private set

    /**
     * Leaves every field at its default: no music, no gifts, and an empty messageText.
     */
    constructor() {
    }

    constructor(
        musicInfo: MusicInfo,
        gifts: List<RecvGiftInfo>?,
        ixreNixUser: IxreNixUser,
        sku: NewGiftMarketInfoResponse.SkuInfo?,
        isHighlighted: Boolean
    ) {
        this.musicInfo = musicInfo
        this.gifts = gifts
        setRoomUser(ixreNixUser)
        setEnabled(false)
        this.sku = sku
        this.isHighlighted = isHighlighted
        // This runs last because it reads musicInfo and gifts. Those fields have no public setter,
        // so the text built here cannot drift from them later.
        buildMessageText()
    }

    private fun buildMessageText() {
        val builder = SpannableStringBuilder()

        // 歌曲名部分 - 白色
        builder.append(createColoredText("《${musicInfo?.name}》"))
        // The header is the song title in 《》 followed by this fixed label. Each gift record then
        // adds its own line starting with "@sender".
        builder.append("演唱期间收礼详情：")

        // 用户礼物部分 - 白色
        gifts?.forEach { gift ->
            builder.append("\n@${gift.senderName} 赠送 ")

            // Output order follows giftIdxList, and each id is looked up in both maps. For
            // example, ids [a, b] with names {a: Rose, b: Car} and counts {a: 1, b: 2} give "Rose
            // x1" and then ", Car x2" on the same line.
            gift.giftIdxList.forEachIndexed { index, it ->
                val name = gift.giftNameMap[it]
                val cnt = gift.giftCntMap[it]
                builder.append(createColoredText("${if (index == 0) "" else ", "} $name x$cnt"))
            }
        }
        this.messageText = builder
    }

    /**
     * The span covers the whole string and is exclusive at both ends. Text appended next to it
     * therefore does not pick up the white colour.
     */
    private fun createColoredText(text: String): SpannableString {
        val spannable = SpannableString(text)
        spannable.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0, text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    class ThanksToInfo : BaseItem() {
        @SerializedName("giftSender")
        var giftSender: String? = null

        @SerializedName("giftCnt")
        @JvmField
        var giftCnt: HashMap<String, Int> =
            hashMapOf<String, Int>()
    }
}

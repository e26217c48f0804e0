/*
 * Maps a numeric VIP benefit type to the icon, title and description shown for that benefit.
 * getVipRight builds a new VipRight for each of the eight TYPE_ constants and returns null for any
 * other value. Before that, it gives PatchProxy the chance to supply the result instead.
 */
package com.kwai.sun.hisense.ui.vip

import app.calsavo.CalsaVoName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

object VipRightUtil {

    const val TYPE_ROOM_PRIVATE = 1
    const val TYPE_SPEC_GIFT = 2
    const val TYPE_MARKUP = 3
    const val TYPE_AUDIO_EFFECT = 4
    const val TYPE_MASTERING_EFFECT = 5
    const val TYPE_USER_COVER = 6
    const val TYPE_AI_BEAUTY = 7
    const val TYPE_AI_CHAT_BOT = 8

    /**
     * icon is a drawable resource id; name and desc are the display texts. Extending BaseItem lets
     * a VipRight be used wherever BaseItem items are listed.
     */
    data class VipRight(val icon: Int, val name: String, val desc: String) : BaseItem()

    fun getVipRight(type: Int): VipRight? {
        if (PatchProxy.isSupport(VipRightUtil::class.java)) {
            val patchProxyResult = PatchProxy.applyOneRefs(
                type,
                this,
                VipRightUtil::class.java,
                "1"
            )
            if (patchProxyResult !== PatchProxyResult::class.java) {
                return patchProxyResult as VipRight?
            }
        }
        /**
         * A fresh VipRight is created on every call. An unknown type, such as 0 or 9, falls
         * through to null, so callers must handle a missing benefit.
         */
        return when (type) {
            TYPE_ROOM_PRIVATE -> VipRight(
                R.drawable.icon_vip_right_room_private,
                "私密房间",
                "可创建私密房间 泡房无打扰"
            )
            TYPE_SPEC_GIFT -> VipRight(
                R.drawable.icon_vip_right_spec_gift,
                "VIP专属礼物",
                "会员可购买专属礼物"
            )
            TYPE_MARKUP -> VipRight(
                R.drawable.icon_vip_right_markup,
                "VIP装扮",
                "免费用VIP头像挂件、评论皮肤"
            )
            TYPE_AUDIO_EFFECT -> VipRight(
                R.drawable.icon_vip_right_audio_effect,
                "智能音效",
                "VIP会员可使用为你的嗓音定制的智能音效发布作品"
            )
            // Reuses the audio effect icon, so both effect benefits show the same picture.
            TYPE_MASTERING_EFFECT -> VipRight(
                R.drawable.icon_vip_right_audio_effect,
                "母带音效",
                "VIP会员可使用专业母带师调教的专属母带音效，对作品做整体美化"
            )
            TYPE_USER_COVER -> VipRight(
                R.drawable.icon_vip_right_user_cover,
                "个性照片墙",
                "VIP会员尊享个人主页上传多张照片特权"
            )
            // The name and description are built from CalsaVoName.chName each time this branch
            // runs.
            TYPE_AI_BEAUTY -> VipRight(
                R.drawable.icon_vip_right_ai_beauty,
                CalsaVoName.chName,
                "VIP会员可不限次数发布" + CalsaVoName.chName + "作品"
            )
            TYPE_AI_CHAT_BOT -> VipRight(
                R.drawable.icon_vip_right_ai_chat_bot,
                "AI朋友",
                "与 AI朋友 无限畅聊，不限对话次数，语音时长"
            )

            else -> null
        }
    }

}

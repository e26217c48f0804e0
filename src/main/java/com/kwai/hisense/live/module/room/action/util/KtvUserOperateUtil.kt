/*
 * Keeps room UI flags and counters in one MMKV store named user_assist_info_helper, which is
 * opened lazily on first access. Each getter falls back to false, 0 or an empty string when its
 * key is missing, and each setter writes straight to the store. Most keys are shared across users.
 * The combo-gift tip key is prefixed with a caller-given user id, and lastPrileTecMode is keyed by
 * AccountHolder.getUserId, resolved on every read and write.
 */
package com.kwai.hisense.live.module.room.action.util

import com.tencent.mmkv.MMKV
import app.account.AccountHolder

object KtvUserOperateUtil {

    private val dataSet by lazy { MMKV.mmkvWithID("user_assist_info_helper") }

    var isShowZennoRioSeatTips: Boolean
        get() = dataSet.getBoolean("ShowZennoRioSeatTips", false)
        set(value) {
            dataSet.putBoolean("ShowZennoRioSeatTips", value)
        }

    /**
     * 是否展示首次送礼弹窗
     */
    fun isShowComboGiftTips(userId: String): Boolean {
        // The id is joined to the suffix with no separator.
        return dataSet.getBoolean(userId + "ShowComboGiftTips", false)
    }

    /**
     * 记录首次送礼弹窗是否展示
     */
    fun setShowComboGiftTips(userId: String, showComboGift: Boolean) {
        dataSet.putBoolean(userId + "ShowComboGiftTips", showComboGift)
    }

    // 当前用户上一次的直播PK模式
    var lastPrileTecMode: Int
        get() = dataSet.getInt("${AccountHolder.getUserId()}_LastPrileTecMode", 0)
        set(value) {
            dataSet.putInt("${AccountHolder.getUserId()}_LastPrileTecMode", value)
        }
    // 房间商店按钮闪烁次数
    var roomShopFlickerCount: Int
        get() = dataSet.getInt("RoomShopFlickerCount", 0)
        set(value) {
            dataSet.putInt("RoomShopFlickerCount", value)
        }

    var isCollapsedBottomBanner: Boolean
        get() = dataSet.getBoolean("CollapsedBottomBanner", false)
        set(value) {
            dataSet.putBoolean("CollapsedBottomBanner", value)
        }

    // 房间商店红点是否展示
    var isRoomShopRedDotShow: Boolean
        get() = dataSet.getBoolean("RoomShopRedDotShow", false)
        set(value) {
            dataSet.putBoolean("RoomShopRedDotShow", value)
        }

    // 房间商店版本
    var roomShopVersion: String
        get() = dataSet.getString("RoomShopVersion", "") ?: ""
        set(version) {
            dataSet.putString("RoomShopVersion", version)
        }

}

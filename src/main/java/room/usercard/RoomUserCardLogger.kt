/*
 * Reports analytics events for the room user card through KanasReporter, packing each event's
 * fields into a Bundle under fixed keys.
 */
package room.usercard

import android.os.Bundle
import app.analytics.KanasReporter

object RoomUserCardLogger {

    /**
     * 用户卡片展示
     *
     * @param userType  用户身份
     * @param isOnWheat 是否在麦上
     */
    fun logUserCardShow(userType: String, isOnWheat: Int) {
        // The keys user_type and is_on_wheat are the field names the report carries, so renaming
        // them changes what the analytics side receives.
        val params = Bundle().apply {
            putString("user_type", userType)
            putInt("is_on_wheat", isOnWheat)
        }
        // The card show is sent as an element-show event, while the gift button click below goes
        // out as an operation event.
        KanasReporter.reportElementShowWithBundle(
            "ROOM_USER_CARD",
            params
        )
    }

    /**
     * 送礼按钮点击
     *
     * @param userType 用户身份
     */
    fun logGiveGiftButtonClick(userType: String) {
        val params = Bundle().apply {
            putString("user_type", userType)
        }
        KanasReporter.reportOperationTaskWithParams(
            "ROOM_USER_CARD_GIVE_GIFT_BUTTON",
            params
        )
    }

}

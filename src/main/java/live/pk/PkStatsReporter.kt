/*
 * Sends analytics for PK actions and popups in a live room to KanasReporter, each under a fixed
 * event name. Every method is stateless: it fills a fresh Bundle, adds optional keys only when
 * their value is present, and reports it in a single call.
 */
package live.pk

import android.os.Bundle
import app.analytics.KanasReporter

object PkStatsReporter {

    fun sendPkEndOperate(value: Int) {
        val bundle = Bundle()
        // Shifts the value down by one: 1 sends "0", 2 "1", 3 "2"; any other value still sends the
        // key, with an empty string.
        bundle.putString("pk_process", when (value) {
            1 -> "0"
            2 -> "1"
            3 -> "2"
            else -> ""
        })
        KanasReporter.reportOperationTaskWithParams("LIVING_PK_END_OPERATE_ITEM", bundle)
    }

    fun sendOneMoreOperate(pkType: String, value: Int) {
        val bundle = Bundle()
        // Unlike sendPkEndOperate, value 1 is not mapped here and sends an empty string.
        bundle.putString("pk_process", when (value) {
            2 -> "1"
            3 -> "2"
            else -> ""
        })
        bundle.putString("pk_type", pkType)
        KanasReporter.reportOperationTaskWithParams("LIVING_PK_ONE_MORE_OPERATE_ITEM", bundle)
    }

    fun sendRematchOperate(value: Int) {
        val bundle = Bundle()
        bundle.putString("pk_process", when (value) {
            2 -> "1"
            3 -> "2"
            else -> ""
        })
        KanasReporter.reportOperationTaskWithParams("LIVING_PK_REMATCH_OPERATE_ITEM", bundle)
    }

    fun sendBattleButtonClick(pkType: String, buttonName: String, isFriend: Int, userId: String) {
        val bundle = Bundle()
        bundle.putString("pk_type", pkType)
        bundle.putString("button_name", buttonName)
        // Only positive values are sent; 0 or a negative value leaves is_friend out entirely.
        if (isFriend > 0) {
            bundle.putInt("is_friend", isFriend)
        }
        // An empty userId leaves user_id out rather than sending "".
        if (userId.isNotEmpty()) {
            bundle.putString("user_id", userId)
        }
        KanasReporter.reportOperationTaskWithParams("ROOM_LIVING_BATTLE_POPUP_PK_BUTTON", bundle)
    }

    fun sendBattlePopupShow() {
        // A show event carries no parameters.
        KanasReporter.reportElementShowWithBundle("ROOM_LIVING_BATTLE_POPUP", Bundle())
    }

    fun sendBattleSwitch(switchType: Int, switchResult: String) {
        val bundle = Bundle()
        bundle.putInt("switch_type", switchType)
        bundle.putString("switch_result", switchResult)
        KanasReporter.reportOperationTaskWithParams("ROOM_LIVING_BATTLE_SWITCH_BUTTON", bundle)
    }

    fun sendInvitePopup(pkType: String, popupType: String, inviterId: String, buttonName: String, inviteType: Int? = null) {
        val bundle = Bundle()
        bundle.putString("pk_type", pkType)
        bundle.putString("popup_type", popupType)
        bundle.putString("inviter_id", inviterId)
        bundle.putString("button_name", buttonName)
        // invite_type is added as an int only when a value is passed; the default null omits it.
        if (inviteType != null) {
            bundle.putInt("invite_type", inviteType)
        }
        KanasReporter.reportOperationTaskWithParams("LIVING_PK_INVITE_POPUP", bundle)
    }

    /**
     * Same keys as sendInvitePopup without button_name, reported as an element show under the same
     * event name.
     */
    fun sendInvitePopupShow(pkType: String, popupType: String, inviterId: String, inviteType: Int? = null) {
        val bundle = Bundle()
        bundle.putString("pk_type", pkType)
        bundle.putString("popup_type", popupType)
        bundle.putString("inviter_id", inviterId)
        if (inviteType != null) {
            bundle.putInt("invite_type", inviteType)
        }
        KanasReporter.reportElementShowWithBundle("LIVING_PK_INVITE_POPUP", bundle)
    }

    fun sendPkButtonClick(pos: String) {
        val bundle = Bundle()
        // The position string is passed through unchecked, empty included.
        bundle.putString("entrance_pos", pos)
        KanasReporter.reportOperationTaskWithParams("ROOM_LIVING_PK_BUTTON", bundle)
    }
}

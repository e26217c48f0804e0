/*
 * Builds a JSON summary of a room and reports it to Kanas. The show event is sent once per llsid
 * and room id, and the click event is sent on every call.
 */
package ktv.room.logging

import android.os.Bundle
import app.analytics.KanasReporter
import app.util6.JsonUtils
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo

object RoomDetailReporter {

    const val showEventName = "ITEM_CARD_REAL_SHOW_ROOM_DETAIL_ITEM"

    const val clickEventName = "ITEM_CARD_REAL_CLICK_ROOM_DETAIL_ITEM"

    /**
     * Keys are never removed. Each key joins the current llsid and the room id with a dash, for
     * example "s1-42".
     */
    private val reportedRoomKeys = ArrayList<String>()

    fun reportShow(baseRoomInfo: BaseRoomInfo?) {
        if (baseRoomInfo == null) return
        val key = IxreNixManager.getInstance().llsid + "-" + baseRoomInfo.roomId
        if (reportedRoomKeys.contains(key)) return
        reportedRoomKeys.add(key)

        val roomParams = buildRoomParams(baseRoomInfo)

        val bundle = Bundle().apply {
            putString("real_show_room_detail", JsonUtils.toJson(roomParams))
        }

        KanasReporter.reportTaskOfType3(showEventName, bundle)
    }


    private fun buildRoomParams(baseRoomInfo: BaseRoomInfo): HashMap<String, Any?> {
        // Any BaseRoomInfo that is not a RoomInfo makes this cast throw ClassCastException.
        val roomInfo = baseRoomInfo as RoomInfo
        // A vote takes precedence: when both vote and gift info are present, the type is vote_pk.
        val pkType = if (roomInfo.voteInfo == null && roomInfo.giftPkInfo == null) {
            "no_pk"
        } else if (roomInfo.voteInfo != null) {
            "vote_pk"
        } else {
            "gift_pk"
        }

        val roomParams = HashMap<String, Any?>()
        roomParams["llsid"] = IxreNixManager.getInstance().llsid
        roomParams["room_id"] = roomInfo.roomId
        roomParams["room_title"] = roomInfo.title
        roomParams["room_type"] = roomInfo.sceneInfo?.name
        // The singer count and the open-mike flag stay null when singers is null, and user_is_sing
        // is false when there is no pick info.
        roomParams["room_on_wheat_user_num"] = roomInfo.singers?.size
        roomParams["pk_type"] = pkType
        roomParams["user_is_sing"] = roomInfo.singingInfo?.getPickInfo() != null
        roomParams["user_is_open_mike"] = roomInfo.singers?.any { it.micOpen }
        return roomParams
    }

    fun reportClick(roomInfo: BaseRoomInfo) {
        val roomParams = buildRoomParams(roomInfo)

        val bundle = Bundle().apply {
            // The click event uses the same bundle key as the show event.
            putString("real_show_room_detail", JsonUtils.toJson(roomParams))
        }

        KanasReporter.reportOperationTaskWithParams(clickEventName, bundle)
    }
}

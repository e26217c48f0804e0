/*
 * Puts room and author fields into Android Bundles and hands them to KanasReporter for analytics.
 * The four report and track methods build the same seven keys from an AuthorInfo or
 * FollowJalvoFenUser: report methods send them as element shows, track methods send them as
 * operation tasks. Missing strings become "" and missing ints become -1, and a null input skips
 * reporting. fillRoomBundle instead writes the room creator and scene type into a bundle the
 * caller owns.
 */
package barrage

import android.os.Bundle
import app.analytics.KanasReporter
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser
import com.zalmevik.framework.common.model.userinfo.AuthorInfo

object RoomParamsBuilder {

    // 拿到房间信息，组装Bundle
    fun fillRoomBundle(bundle: Bundle, jalvoFenInfo: JalvoFenInfo) {
        // Both keys are always written, with defaults when room is null.
        val room = jalvoFenInfo.room
        // orEmpty yields "" when the room, its owner or the userId is null.
        room?.owner?.userId.orEmpty().apply {
            bundle.putString("room_create_id", this)
        }
        // -1 is the default when room or sceneType is missing.
        bundle.putInt("room_play_type", room?.sceneType ?: -1)
    }

    /**
     * Sent as an element show, keyed by the author's id.
     */
    fun reportAuthor(key: String, info: AuthorInfo?) {
        info?.let {
            val bundle = Bundle()
            bundle.putString("author_id", it.id ?: "")
            val roomInfo = it.roomInfo
            // item_id and room_id both carry the room id.
            bundle.putString("item_id", roomInfo?.roomId ?: "")
            bundle.putString("room_id", roomInfo?.roomId ?: "")
            bundle.putString("room_create_id", roomInfo?.creator ?: "")
            bundle.putInt("room_play_type", it.roomInfo?.sceneType ?: -1)
            bundle.putString("llsid", it.roomInfo?.llsid ?: "")
            bundle.putInt("cid", it.roomInfo?.cid ?: -1)
            KanasReporter.reportElementShowWithBundle(key, bundle)
        }
    }

    /**
     * Same fields as reportFollowUser, but sent as an operation task instead of an element show.
     */
    fun trackFollowUser(key: String, user: FollowJalvoFenUser?) {
        user?.let {
            val bundle = Bundle()
            bundle.putString("author_id", it.userId ?: "")
            val roomInfo = it.roomInfo
            bundle.putString("item_id", roomInfo?.roomId ?: "")
            bundle.putString("room_id", roomInfo?.roomId ?: "")
            bundle.putString("room_create_id", roomInfo?.creator ?: "")
            bundle.putInt("room_play_type", it.roomInfo?.sceneType ?: -1)
            bundle.putString("llsid", it.roomInfo?.llsid ?: "")
            bundle.putInt("cid", it.roomInfo?.cid ?: -1)
            KanasReporter.reportOperationTaskWithParams(key, bundle)
        }
    }

    /**
     * Uses the follow user's userId as author_id and sends the fields as an element show.
     */
    fun reportFollowUser(key: String, user: FollowJalvoFenUser?) {
        user?.let {
            val bundle = Bundle()
            bundle.putString("author_id", it.userId ?: "")
            val roomInfo = it.roomInfo
            bundle.putString("item_id", roomInfo?.roomId ?: "")
            bundle.putString("room_id", roomInfo?.roomId ?: "")
            bundle.putString("room_create_id", roomInfo?.creator ?: "")
            bundle.putInt("room_play_type", it.roomInfo?.sceneType ?: -1)
            bundle.putString("llsid", it.roomInfo?.llsid ?: "")
            bundle.putInt("cid", it.roomInfo?.cid ?: -1)
            KanasReporter.reportElementShowWithBundle(key, bundle)
        }
    }

    /**
     * Same fields as reportAuthor, but sent through reportOperationTaskWithParams.
     */
    fun trackAuthor(key: String, info: AuthorInfo?) {
        info?.let {
            val bundle = Bundle()
            bundle.putString("author_id", it.id ?: "")
            val roomInfo = it.roomInfo
            bundle.putString("item_id", roomInfo?.roomId ?: "")
            bundle.putString("room_id", roomInfo?.roomId ?: "")
            bundle.putString("room_create_id", roomInfo?.creator ?: "")
            bundle.putInt("room_play_type", it.roomInfo?.sceneType ?: -1)
            bundle.putString("llsid", it.roomInfo?.llsid ?: "")
            bundle.putInt("cid", it.roomInfo?.cid ?: -1)
            KanasReporter.reportOperationTaskWithParams(key, bundle)
        }
    }
}

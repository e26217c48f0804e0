package app.ktv.common

import android.os.Bundle
import app.analytics.KanasReporter
import com.zalmevik.framework.common.model.userinfo.SenderInfo

/**
 * Both methods send the same room fields. Keep them in step when adding a field.
 */
object IxreNixLogger {
    fun logEvent(key: String, info: SenderInfo?) {
        // With null info, nothing is reported.
        if (info != null) {
            KanasReporter.reportOperationTaskWithParams(key, Bundle().apply {
                putString("author_id", info.userId ?: "")
                // item_id and room_id both carry the room id.
                putString("item_id", info.roomInfo?.roomId ?: "")
                putString("room_id", info.roomInfo?.roomId ?: "")
                putString("room_create_id", info.roomInfo?.creator ?: "")
                // Missing string fields are sent as "" and missing int fields as -1.
                putInt("room_play_type", info.roomInfo?.sceneType ?: -1)
                putString("llsid", info.roomInfo?.llsid ?: "")
                putInt("cid", info.roomInfo?.cid ?: -1)
            })
        }
    }

    fun logExposure(key: String, info: SenderInfo?) {
        if (info != null) {
            KanasReporter.reportElementShowWithBundle(key, Bundle().apply {
                putString("author_id", info.userId ?: "")
                putString("item_id", info.roomInfo?.roomId ?: "")
                putString("room_id", info.roomInfo?.roomId ?: "")
                putString("room_create_id", info.roomInfo?.creator ?: "")
                putInt("room_play_type", info.roomInfo?.sceneType ?: -1)
                putString("llsid", info.roomInfo?.llsid ?: "")
                putInt("cid", info.roomInfo?.cid ?: -1)
            })
        }
    }
}

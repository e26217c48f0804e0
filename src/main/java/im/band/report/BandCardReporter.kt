/*
 * Sends band and room analytics events to KanasReporter. Each method packs its arguments into a
 * Bundle under a fixed event name, and the reporting calls read no state of the object.
 */
package im.band.report

import android.os.Bundle
import app.analytics.KanasReporter
import com.kwai.hisense.features.social.im.module.group.room_status.model.BandInRoomFeedItem
import com.kwai.robust.PatchProxy

object BandCardReporter {

    private val reportedBands = mutableSetOf<String>()

    fun clearReportedBands() {
        if (PatchProxy.applyVoid(null, this, BandCardReporter::class.java, "1")) {
            return
        }
        this.reportedBands.clear()
    }

    /**
     * Reports a room card in a band group with the room's id, play type and leader flag.
     */
    fun reportRoomCard(imGroupId: String, item: BandInRoomFeedItem) {
        if (PatchProxy.applyVoidTwoRefs(imGroupId, item, this, BandCardReporter::class.java, "3")) {
            return
        }
        // When roomFeed or room is null, room_id is sent as an empty string and room_play_type as
        // -1.
        val roomInfo = item.roomFeed
        val room = roomInfo?.room
        KanasReporter.reportOperationTaskWithParams(
            "ROOM_CARD_GROUP",
            Bundle().apply {
                putString("band_id", imGroupId)
                putString("room_id", room?.roomId ?: "")
                putInt("room_play_type", room?.sceneType ?: -1)
                // The captain tag is sent as 1 when shown and 0 otherwise.
                putInt("is_leader_room", if (item.showCaptainTag) 1 else 0)
            }
        )
    }

    /**
     * Despite its name, this removes nothing. It sends a parameterless element-show event under
     * the same ROOM_CARD_GROUP key that reportRoomCard uses.
     */
    fun removeRoomCard() {
        if (PatchProxy.applyVoid(null, this, BandCardReporter::class.java, "2")) {
            return
        }
        KanasReporter.reportElementShow("ROOM_CARD_GROUP")
    }

    fun reportEnterGroup(imGroupId: String) {
        if (PatchProxy.applyVoidOneRefs(imGroupId, this, BandCardReporter::class.java, "4")) {
            return
        }
        // Logged as an operation task, while reportFeedGroup logs an element show with the same
        // band_id field.
        KanasReporter.reportOperationTaskWithParams(
            "ROOMS_ENTER_GROUP",
            Bundle().apply {
                putString("band_id", imGroupId)
            }
        )
    }

    fun reportFeedGroup(imGroupId: String) {
        if (PatchProxy.applyVoidOneRefs(imGroupId, this, BandCardReporter::class.java, "5")) {
            return
        }
        KanasReporter.reportElementShowWithBundle(
            "ROOMS_FEED_GROUP",
            Bundle().apply {
                putString("band_id", imGroupId)
            }
        )
    }

    /**
     * Builds the same room fields as reportRoomCard, with the same empty and -1 defaults, but adds
     * the caller's source and leaves out the leader flag.
     */
    fun reportRoomSource(imGroupId: String, item: BandInRoomFeedItem, source: String) {
        if (PatchProxy.applyVoidThreeRefs(imGroupId, item, source, this, BandCardReporter::class.java, "6")) {
            return
        }
        val roomInfo = item.roomFeed
        val room = roomInfo?.room
        KanasReporter.reportOperationTaskWithParams(
            "ROOM_GROUP",
            Bundle().apply {
                putString("band_id", imGroupId)
                putString("room_id", room?.roomId ?: "")
                putInt("room_play_type", room?.sceneType ?: -1)
                putString("source", source)
            }
        )
    }

    fun reportMessageGroupCard(bandId: String, roomId: String, roomPlayType: Int) {
        if (PatchProxy.isSupport(
                BandCardReporter::class.java) && PatchProxy.applyVoidThreeRefs(
                bandId,
                roomId,
                roomPlayType,
                this,
                BandCardReporter::class.java,
                "7"
            )
        ) {
            return
        }
        // The caller supplies the values directly, so no defaults are applied here.
        KanasReporter.reportOperationTaskWithParams(
            "MESSAGE_GROUP_CARD", Bundle().apply {
                putString("band_id", bandId)
                putString("room_id", roomId)
                putInt("room_play_type", roomPlayType)
            }
        )
    }
}

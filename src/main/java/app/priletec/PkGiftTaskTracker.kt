/*
 * Tracks, for each room and anchor pair, whether the first-gift PK task is done and which gift ids
 * were recorded, using in-memory HashMaps. Both maps use the "roomId:anchorId" key from buildKey.
 * markFirstGiftTask also posts a PkFirstGiftTaskEvent on the default greenrobot EventBus.
 */
package app.priletec

import com.kwai.hisense.live.module.room.priletec.v1.event.PkFirstGiftTaskEvent
import org.greenrobot.eventbus.EventBus

object PkGiftTaskTracker {
    private val firstGiftTaskDone = HashMap<String, Boolean>()
    private val giftIdsByRoom = HashMap<String, MutableSet<Int>>()

    private fun buildKey(roomId: String, anchorId: Long): String {
        return "$roomId:$anchorId"
    }

    fun isFirstGiftTaskDone(roomId: String, anchorId: Long): Boolean {
        return firstGiftTaskDone[buildKey(roomId, anchorId)] == true
    }

    fun markFirstGiftTask(roomId: String, anchorId: Long) {
        val key = buildKey(roomId, anchorId)
        firstGiftTaskDone[key] = true
        // Posted on every call, even when the key was already marked.
        EventBus.getDefault().post(PkFirstGiftTaskEvent())
    }

    fun isGiftRecorded(roomId: String, anchorId: Long, giftId: Int): Boolean {
        val key = buildKey(roomId, anchorId)
        return giftIdsByRoom[key]?.contains(giftId) == true
    }

    fun recordGiftId(roomId: String, anchorId: Long, giftId: Int) {
        val key = buildKey(roomId, anchorId)
        giftIdsByRoom.getOrPut(key) { mutableSetOf() }.add(giftId)
    }
}

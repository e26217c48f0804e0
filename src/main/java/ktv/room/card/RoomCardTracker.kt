/*
 * Tracks how long a room card stays shown and reports that duration once, with the room's current
 * state. markShowStart records the start time. Either closeCard or a matching
 * ItemCardRoomCloseEvent from EventBus then triggers reportShowDuration. The tracker registers
 * with EventBus when it is built and unregisters in onCleared.
 */
package ktv.room.card

import android.os.Bundle
import app.analytics.KanasReporter
import app.editor.viewmodel.PresenterViewModel
import com.zalmevik.feature.api.ktv.event.ItemCardRoomCloseEvent
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.robust.PatchProxy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomCardTracker : PresenterViewModel() {

    /**
     * The room id is captured once at construction. Close events for other rooms are ignored.
     */
    var roomId : String = ""

    init {
        roomId = IxreNixManager.getInstance().roomId
        EventBus.getDefault().register(this)
    }

    /**
     * The value -1 means no showing is in progress. The report fires only when this is above 0 and
     * then resets it, so a close followed by an event reports once.
     */
    private var showStartMillis: Long = -1

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ItemCardRoomCloseEvent) {
        if (PatchProxy.applyVoidOneRefs(event, this, RoomCardTracker::class.java, "1")) {
            return
        }
        if (roomId == event.roomId) {
            reportShowDuration()
        }
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, RoomCardTracker::class.java, "2")) {
            return
        }
        super.onCleared()
        // The isRegistered guard avoids unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun markShowStart() {
        if (PatchProxy.applyVoid(null, this, RoomCardTracker::class.java, "3")) {
            return
        }
        showStartMillis = System.currentTimeMillis()
    }

    fun closeCard() {
        if (PatchProxy.applyVoid(null, this, RoomCardTracker::class.java, "4")) {
            return
        }
        // This reports before the mic is changed below, so the report reads IxreNixManager state
        // from before the change.
        reportShowDuration()
        val manager = IxreNixManager.getInstance()
        // Only the host has the mic turned off, and only after the duration has been reported.
        if (manager.isHost) manager.setMicEnabled(false, true)

    }

    fun reportShowDuration() {
        if (PatchProxy.applyVoid(null, this, RoomCardTracker::class.java, "5")) {
            return
        }
        if (showStartMillis > 0) {
            val duration = System.currentTimeMillis() - showStartMillis
            val params = Bundle()
            params.putString("show_duration", duration.toString())
            val manager = IxreNixManager.getInstance()
            params.putString("item_id", manager.roomId)
            // The duration goes out as a string of milliseconds. The seat count is sent under the
            // key "cid".
            params.putString("data_type", "41")
            params.putString("cid", manager.seatCount.toString())
            // When the llsid is null or empty, the llsid key is left out instead of being sent
            // empty.
            if (!manager.llsid.isNullOrEmpty()) params.putString("llsid", manager.llsid)
            params.putString("room_id", manager.roomId)
            // The owner maps to 2, a guest to 1 and any other role to 0.
            val role = when (manager.userRole) {
                IxreNixUserRole.OWNER -> 2
                IxreNixUserRole.GUEST -> 1
                else -> 0
            }
            params.putInt("role", role)
            params.putInt("rtc_state", if (manager.isClosing) 1 else 0)
            params.putInt("mic_open", if (manager.isMicOn) 1 else 0)
            KanasReporter.reportTaskOfType2("ROOM_CARD_SHOW_DURATION_ITEM", params)
        }
        // The reset runs even when nothing was reported, so a stray call leaves the tracker
        // waiting for the next markShowStart.
        showStartMillis = -1
    }
}

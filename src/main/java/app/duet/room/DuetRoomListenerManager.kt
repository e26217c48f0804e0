/*
 * Holds seven thread-safe listener lists for duet room events, with add and remove pairs that
 * ignore duplicate adds and removals of absent entries. Registration goes through the
 * DuetListenerRegistry overrides. Six of the lists are handed out as-is by public getters, so
 * events can be dispatched by iterating them. clearListeners empties only the join, error,
 * room-info and mic lists, so start, closed and RTC listeners outlive it.
 */
package app.duet.room

import android.annotation.SuppressLint
import androidx.annotation.CallSuper
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomErrorListener
import com.zalmevik.feature.api.ktv.listener.OnIxreNixClosedListener
import com.zalmevik.feature.api.ktv.listener.OnStartIxreNixListener
import com.zalmevik.features.ktv.duet.component.manager.OnJoinRoomSuccessListener
import com.zalmevik.features.ktv.duet.component.manager.OnMicStateChangedListener
import com.zalmevik.features.ktv.duet.component.manager.OnRoomInfoUpdateListener
import com.zalmevik.features.ktv.duet.component.manager.RtcJoinStateChangedListener
import java.util.concurrent.CopyOnWriteArrayList

@SuppressLint("CheckResult")
open class DuetRoomListenerManager : DuetListenerRegistry {

    /**
     * This is the only list with no public getter, so only its add and remove methods touch it.
     */
    private val startListeners = CopyOnWriteArrayList<OnStartIxreNixListener>()

    /**
     * CopyOnWriteArrayList copies its array on each add or remove, so iteration works on a
     * snapshot and does not throw ConcurrentModificationException even if a listener unregisters
     * while it is being notified.
     */
    private val joinSuccessListeners = CopyOnWriteArrayList<OnJoinRoomSuccessListener>()

    private val joinErrorListeners = CopyOnWriteArrayList<OnJoinRoomErrorListener>()

    private val roomInfoListeners = CopyOnWriteArrayList<OnRoomInfoUpdateListener>()

    private val micStateListeners = CopyOnWriteArrayList<OnMicStateChangedListener>()

    private val roomClosedListeners = CopyOnWriteArrayList<OnIxreNixClosedListener>()

    private val rtcStateListeners = CopyOnWriteArrayList<RtcJoinStateChangedListener>()

    /**
     * Returns the live list, not a copy, so a caller that adds through it bypasses the duplicate
     * check in the add methods.
     */
    fun getJoinSuccessListeners(): CopyOnWriteArrayList<OnJoinRoomSuccessListener> {
        return joinSuccessListeners
    }

    fun getJoinErrorListeners(): CopyOnWriteArrayList<OnJoinRoomErrorListener> {
        return joinErrorListeners
    }

    fun getRoomClosedListeners(): CopyOnWriteArrayList<OnIxreNixClosedListener> {
        return roomClosedListeners
    }

    fun getMicStateListeners(): CopyOnWriteArrayList<OnMicStateChangedListener> {
        return micStateListeners
    }

    fun getRoomInfoListeners(): CopyOnWriteArrayList<OnRoomInfoUpdateListener> {
        return roomInfoListeners
    }

    fun getRtcStateListeners(): CopyOnWriteArrayList<RtcJoinStateChangedListener> {
        return rtcStateListeners
    }

    /**
     * Subclasses that override this must call super, or the listener never reaches the list; the
     * same holds for every add and remove override below.
     */
    @CallSuper
    override fun addStartRoomListener(listener: OnStartIxreNixListener) {
        // Duplicates are detected with the listener's equals, so adding the same instance twice
        // leaves one entry and one callback per event.
        if (!startListeners.contains(listener)) {
            startListeners.add(listener)
        }
    }

    @CallSuper
    override fun removeStartRoomListener(listener: OnStartIxreNixListener) {
        // Removing a listener that was never added does nothing; remove alone would also just
        // return false.
        if (startListeners.contains(listener)) {
            startListeners.remove(listener)
        }
    }

    @CallSuper
    override fun addJoinRoomSuccessListener(listener: OnJoinRoomSuccessListener) {
        if (!joinSuccessListeners.contains(listener)) {
            joinSuccessListeners.add(listener)
        }
    }

    @CallSuper
    override fun removeJoinRoomSuccessListener(listener: OnJoinRoomSuccessListener) {
        if (joinSuccessListeners.contains(listener)) {
            joinSuccessListeners.remove(listener)
        }
    }

    @CallSuper
    override fun addJoinRoomErrorListener(listener: OnJoinRoomErrorListener) {
        if (!joinErrorListeners.contains(listener)) {
            joinErrorListeners.add(listener)
        }
    }

    @CallSuper
    override fun removeJoinRoomErrorListener(listener: OnJoinRoomErrorListener) {
        if (joinErrorListeners.contains(listener)) {
            joinErrorListeners.remove(listener)
        }
    }

    @CallSuper
    override fun addRoomInfoListener(listener: OnRoomInfoUpdateListener) {
        if (!roomInfoListeners.contains(listener)) {
            roomInfoListeners.add(listener)
        }
    }

    @CallSuper
    override fun removeRoomInfoListener(listener: OnRoomInfoUpdateListener) {
        if (roomInfoListeners.contains(listener)) {
            roomInfoListeners.remove(listener)
        }
    }

    @CallSuper
    override fun addMicStateListener(listener: OnMicStateChangedListener) {
        if (!micStateListeners.contains(listener)) {
            micStateListeners.add(listener)
        }
    }

    @CallSuper
    override fun removeMicStateListener(listener: OnMicStateChangedListener) {
        if (micStateListeners.contains(listener)) {
            micStateListeners.remove(listener)
        }
    }

    @CallSuper
    override fun addRoomClosedListener(listener: OnIxreNixClosedListener) {
        if (!roomClosedListeners.contains(listener)) {
            roomClosedListeners.add(listener)
        }
    }

    @CallSuper
    override fun removeRoomClosedListener(listener: OnIxreNixClosedListener) {
        if (roomClosedListeners.contains(listener)) {
            roomClosedListeners.remove(listener)
        }
    }

    @CallSuper
    override fun addRtcJoinStateListener(listener: RtcJoinStateChangedListener) {
        if (!rtcStateListeners.contains(listener)) {
            rtcStateListeners.add(listener)
        }
    }

    @CallSuper
    override fun removeRtcJoinStateListener(listener: RtcJoinStateChangedListener) {
        if (rtcStateListeners.contains(listener)) {
            rtcStateListeners.remove(listener)
        }
    }

    /**
     * 清空房间相关监听，保留开始、关闭和 RTC 状态监听
     */
    fun clearListeners() {
        // Listeners dropped here get no later events until they are added again. Holders of lists
        // taken from the getters see them empty, since those are the same objects.
        joinSuccessListeners.clear()
        joinErrorListeners.clear()
        roomInfoListeners.clear()
        micStateListeners.clear()
    }
}

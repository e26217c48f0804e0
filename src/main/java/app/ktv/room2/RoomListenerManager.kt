/*
 * Keeps one registry of listener objects per kind of room event, each in its own
 * CopyOnWriteArrayList, and fulfils the IxreNixListeners contract by adding entries to and
 * removing them from those registries. Every add and remove method first offers the call to
 * PatchProxy and stops at once if it returns true. Otherwise adds skip a listener already present
 * and removes act only when it is present, so a listener appears at most once in a list registered
 * through these methods. Nothing here dispatches events; code that iterates the lists walks a
 * snapshot, so listeners may come and go during dispatch. clearListeners empties six of the
 * registries together and leaves the rest untouched.
 */
package app.ktv.room2

import android.annotation.SuppressLint
import androidx.annotation.CallSuper
import app.audio.RtcEventListener
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomErrorListener
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.feature.api.ktv.listener.OnIxreNixClosedListener
import com.zalmevik.feature.api.ktv.listener.OnRoomPrivacyChangedListener
import com.zalmevik.feature.api.ktv.listener.OnStartIxreNixListener
import com.kwai.hisense.live.component.room.OnFloatingStateListener
import com.kwai.hisense.live.component.room.OnMicStateChangedListener
import com.kwai.hisense.live.component.room.OnPlayModeDetailUpdateListener
import com.kwai.hisense.live.component.room.OnRoomInfoUpdateListener
import com.kwai.hisense.live.component.room.OnRoomManagerChangedListener
import com.kwai.hisense.live.component.room.OnRoomMinimizeListener
import com.kwai.hisense.live.component.room.OnRoomPlayModeChangedListener
import com.kwai.hisense.live.component.room.OnRoomSceneInfoChangedListener
import com.kwai.hisense.live.component.room.OnRtcChangedListener
import com.kwai.hisense.live.component.room.OnUserRoleChangedListener
import com.kwai.hisense.live.component.room.RtcJoinStateChangedListener
import com.kwai.robust.PatchProxy
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 事件监听相关类
 *
 */
@SuppressLint("CheckResult")
open class RoomListenerManager : IxreNixListeners {
    /**
     * Each add or remove on a CopyOnWriteArrayList copies the backing array, while an iteration
     * walks the array as it stood when it began. A listener that removes itself from inside a
     * callback therefore causes no ConcurrentModificationException. These are public vals, so
     * other code can also change them directly and skip the duplicate checks below.
     */
    val startIxreNixListeners = CopyOnWriteArrayList<OnStartIxreNixListener>()
    val joinRoomSuccessListeners = CopyOnWriteArrayList<OnJoinRoomSuccessListener>()
    val joinRoomErrorListeners = CopyOnWriteArrayList<OnJoinRoomErrorListener>()
    val roomInfoUpdateListeners = CopyOnWriteArrayList<OnRoomInfoUpdateListener>()
    val userRoleChangedListeners = CopyOnWriteArrayList<OnUserRoleChangedListener>()
    val micStateChangedListeners = CopyOnWriteArrayList<OnMicStateChangedListener>()
    val ixreNixClosedListeners = CopyOnWriteArrayList<OnIxreNixClosedListener>()
    val roomMinimizeListeners = CopyOnWriteArrayList<OnRoomMinimizeListener>()
    val rtcJoinStateChangedListeners = CopyOnWriteArrayList<RtcJoinStateChangedListener>()
    val roomManagerChangedListeners = CopyOnWriteArrayList<OnRoomManagerChangedListener>()
    val roomPlayModeChangedListeners = CopyOnWriteArrayList<OnRoomPlayModeChangedListener>()
    val playModeDetailUpdateListeners = CopyOnWriteArrayList<OnPlayModeDetailUpdateListener>()
    val roomSceneInfoChangedListeners = CopyOnWriteArrayList<OnRoomSceneInfoChangedListener>()
    val rtcChangedListeners = CopyOnWriteArrayList<OnRtcChangedListener>()
    val floatingStateListeners = CopyOnWriteArrayList<OnFloatingStateListener>()
    val roomPrivacyChangedListeners = CopyOnWriteArrayList<OnRoomPrivacyChangedListener>()
    /**
     * Unlike the other registries this is a var typed as MutableList of nullable RtcEventListener.
     * It can be replaced by a list without copy-on-write behaviour and may hold nulls if filled
     * directly, though addRoomEventListener only ever adds non-null values.
     */
    var roomStateListeners: MutableList<RtcEventListener?> = CopyOnWriteArrayList()

    @CallSuper
    override fun addStartIxreNixListener(listener: OnStartIxreNixListener) {
        // PatchProxy gets the listener, this instance, the class and a method id string, and a
        // true result ends the method before the list is touched. The same guard, with its own id,
        // opens every method below.
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "2")) return
        
        // contains compares with equals, so two distinct but equal objects count as one.
        // Registering A twice leaves [A], not [A, A].
        if (!startIxreNixListeners.contains(listener)) {
            startIxreNixListeners.add(listener)
        }
    }

    @CallSuper
    override fun removeStartIxreNixListener(listener: OnStartIxreNixListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "3")) return
        
        // Removing a listener that was never added, or was already removed, leaves the list
        // unchanged. Unless the listener type defines equals, the same instance that was added
        // must be passed here.
        if (startIxreNixListeners.contains(listener)) {
            startIxreNixListeners.remove(listener)
        }
    }

    @CallSuper
    override fun addJoinSuccessListener(listener: OnJoinRoomSuccessListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "4")) return
        
        // New listeners are appended, so iteration sees them in registration order, oldest first.
        // This list is emptied by clearListeners.
        if (!joinRoomSuccessListeners.contains(listener)) {
            joinRoomSuccessListeners.add(listener)
        }
    }

    @CallSuper
    override fun removeJoinSuccessListener(listener: OnJoinRoomSuccessListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "5")) return
        
        // After clearListeners has run this check finds nothing, and the call does nothing.
        if (joinRoomSuccessListeners.contains(listener)) {
            joinRoomSuccessListeners.remove(listener)
        }
    }

    @CallSuper
    override fun addJoinErrorListener(listener: OnJoinRoomErrorListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "6")) return
        
        // Join errors have their own registry, separate from the success listeners, and
        // clearListeners empties both.
        if (!joinRoomErrorListeners.contains(listener)) {
            joinRoomErrorListeners.add(listener)
        }
    }

    @CallSuper
    override fun removeJoinErrorListener(listener: OnJoinRoomErrorListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "7")) return
        
        // The contains check makes a second removal of the same listener harmless. For example,
        // remove B from [A, B] gives [A], and removing B again still gives [A].
        if (joinRoomErrorListeners.contains(listener)) {
            joinRoomErrorListeners.remove(listener)
        }
    }

    @CallSuper
    override fun addRoomInfoListener(listener: OnRoomInfoUpdateListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "8")) return
        
        // Also emptied by clearListeners, so a holder that needs room info updates after that call
        // must register again.
        if (!roomInfoUpdateListeners.contains(listener)) {
            roomInfoUpdateListeners.add(listener)
        }
    }

    @CallSuper
    override fun removeRoomInfoListener(listener: OnRoomInfoUpdateListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "9")) return
        
        // Removal uses the first element equal to the listener; since adds keep entries unique,
        // that is the only one.
        if (roomInfoUpdateListeners.contains(listener)) {
            roomInfoUpdateListeners.remove(listener)
        }
    }

    @CallSuper
    override fun addUserRoleListener(listener: OnUserRoleChangedListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "10")) return
        
        // Role listeners are cleared by clearListeners together with the join, room info, mic and
        // play mode registries.
        if (!userRoleChangedListeners.contains(listener)) {
            userRoleChangedListeners.add(listener)
        }
    }

    @CallSuper
    override fun removeUserRoleListener(listener: OnUserRoleChangedListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "11")) return
        
        // Only the matching entry goes; other role listeners keep their order.
        if (userRoleChangedListeners.contains(listener)) {
            userRoleChangedListeners.remove(listener)
        }
    }

    @CallSuper
    override fun addMicStateListener(listener: OnMicStateChangedListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "12")) return
        
        // The mic state registry is one of the six lists that clearListeners empties.
        if (!micStateChangedListeners.contains(listener)) {
            micStateChangedListeners.add(listener)
        }
    }

    @CallSuper
    override fun removeMicStateListener(listener: OnMicStateChangedListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "13")) return
        
        // A removal during an ongoing iteration does not affect that iteration, which still
        // reaches the removed listener from its snapshot.
        if (micStateChangedListeners.contains(listener)) {
            micStateChangedListeners.remove(listener)
        }
    }

    @CallSuper
    override fun addRoomClosedListener(listener: OnIxreNixClosedListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "14")) return
        
        // Stores into ixreNixClosedListeners, which clearListeners leaves alone, so these
        // registrations last until removed here or replaced directly.
        if (!ixreNixClosedListeners.contains(listener)) {
            ixreNixClosedListeners.add(listener)
        }
    }

    @CallSuper
    override fun removeRoomClosedListener(listener: OnIxreNixClosedListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "15")) return
        
        // Removing during dispatch copies the array once; the dispatch in progress is unaffected.
        if (ixreNixClosedListeners.contains(listener)) {
            ixreNixClosedListeners.remove(listener)
        }
    }

    @CallSuper
    override fun addRoomMinimizeListener(listener: OnRoomMinimizeListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "16")) return
        
        // Not touched by clearListeners, so minimize listeners survive a clear.
        if (!roomMinimizeListeners.contains(listener)) {
            roomMinimizeListeners.add(listener)
        }
    }

    @CallSuper
    override fun removeRoomMinimizeListener(listener: OnRoomMinimizeListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "17")) return
        
        // Same duplicate-safe removal as the other registries: absent listeners cause no change.
        if (roomMinimizeListeners.contains(listener)) {
            roomMinimizeListeners.remove(listener)
        }
    }

    @CallSuper
    override fun addRtcJoinStateListener(listener: RtcJoinStateChangedListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "18")) return
        
        // The RTC join state registry is kept across clearListeners.
        if (!rtcJoinStateChangedListeners.contains(listener)) {
            rtcJoinStateChangedListeners.add(listener)
        }
    }

    @CallSuper
    override fun removeRtcJoinStateListener(listener: RtcJoinStateChangedListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "19")) return
        
        // Removal works by equals, as in the other registries.
        if (rtcJoinStateChangedListeners.contains(listener)) {
            rtcJoinStateChangedListeners.remove(listener)
        }
    }

    @CallSuper
    override fun addRoomManagerListener(listener: OnRoomManagerChangedListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "20")) return
        
        // Manager change listeners are not cleared by clearListeners.
        if (!roomManagerChangedListeners.contains(listener)) {
            roomManagerChangedListeners.add(listener)
        }
    }

    @CallSuper
    override fun removeRoomManagerListener(listener: OnRoomManagerChangedListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "21")) return
        
        // A removed listener may still get one more callback if a dispatch started before this
        // call.
        if (roomManagerChangedListeners.contains(listener)) {
            roomManagerChangedListeners.remove(listener)
        }
    }

    @CallSuper
    override fun addPlayModeListener(listener: OnRoomPlayModeChangedListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "22")) return
        
        // Play mode listeners are the sixth list emptied by clearListeners.
        if (!roomPlayModeChangedListeners.contains(listener)) {
            roomPlayModeChangedListeners.add(listener)
        }
    }

    @CallSuper
    override fun removePlayModeListener(listener: OnRoomPlayModeChangedListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "23")) return
        
        // Safe to call after clearListeners; with the list already empty nothing changes.
        if (roomPlayModeChangedListeners.contains(listener)) {
            roomPlayModeChangedListeners.remove(listener)
        }
    }

    @CallSuper
    override fun addPlayModeDetailListener(listener: OnPlayModeDetailUpdateListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "24")) return
        
        // Kept by clearListeners, even though the plain play mode list is cleared.
        if (!playModeDetailUpdateListeners.contains(listener)) {
            playModeDetailUpdateListeners.add(listener)
        }
    }

    @CallSuper
    override fun removePlayModeDetailListener(listener: OnPlayModeDetailUpdateListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "25")) return
        
        // Must be removed explicitly, since clearListeners never empties this list.
        if (playModeDetailUpdateListeners.contains(listener)) {
            playModeDetailUpdateListeners.remove(listener)
        }
    }

    @CallSuper
    override fun addRoomSceneInfoListener(listener: OnRoomSceneInfoChangedListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "26")) return
        
        // Scene info listeners persist across clearListeners.
        if (!roomSceneInfoChangedListeners.contains(listener)) {
            roomSceneInfoChangedListeners.add(listener)
        }
    }

    @CallSuper
    override fun removeRoomSceneInfoListener(listener: OnRoomSceneInfoChangedListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "27")) return
        
        // Removing an unregistered scene listener has no effect.
        if (roomSceneInfoChangedListeners.contains(listener)) {
            roomSceneInfoChangedListeners.remove(listener)
        }
    }

    @CallSuper
    override fun addRtcListener(listener: OnRtcChangedListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "28")) return
        
        // RTC change listeners are kept separate from rtcJoinStateChangedListeners and from
        // roomStateListeners.
        if (!rtcChangedListeners.contains(listener)) {
            rtcChangedListeners.add(listener)
        }
    }

    @CallSuper
    override fun removeRtcListener(listener: OnRtcChangedListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "29")) return
        
        // Only this registry changes; a listener registered in several registries stays in the
        // others.
        if (rtcChangedListeners.contains(listener)) {
            rtcChangedListeners.remove(listener)
        }
    }

    @CallSuper
    override fun addFloatingStateListener(listener: OnFloatingStateListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "30")) return
        
        // Floating state listeners are not emptied by clearListeners.
        if (!floatingStateListeners.contains(listener)) {
            floatingStateListeners.add(listener)
        }
    }

    @CallSuper
    override fun removeFloatingStateListener(listener: OnFloatingStateListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "31")) return
        
        // Removal by equals, with no effect when the listener is absent.
        if (floatingStateListeners.contains(listener)) {
            floatingStateListeners.remove(listener)
        }
    }

    @CallSuper
    override fun addPrivacyListener(listener: OnRoomPrivacyChangedListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "32")) return
        
        // Privacy listeners survive clearListeners.
        if (!roomPrivacyChangedListeners.contains(listener)) {
            roomPrivacyChangedListeners.add(listener)
        }
    }

    @CallSuper
    override fun removePrivacyListener(listener: OnRoomPrivacyChangedListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "33")) return
        
        // The check-then-remove pattern leaves the list as it was when the listener is missing.
        if (roomPrivacyChangedListeners.contains(listener)) {
            roomPrivacyChangedListeners.remove(listener)
        }
    }

    override fun addRoomEventListener(listener: RtcEventListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "34")) return
        
        // The list is read through the var on each call, so if roomStateListeners has been
        // replaced, the new list receives the listener.
        if (!roomStateListeners.contains(listener)) {
            roomStateListeners.add(listener)
        }
    }

    override fun removeRoomEventListener(listener: RtcEventListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RoomListenerManager::class.java, "35")) return
        
        // Acts on whichever list roomStateListeners currently refers to; a listener added before a
        // replacement is not found here.
        if (roomStateListeners.contains(listener)) {
            roomStateListeners.remove(listener)
        }
    }

    /**
     * 清空加入房间、房间信息、用户角色、麦克风状态和玩法变更监听器
     */
    fun clearListeners() {
        // applyVoid gets null for the arguments because this method takes none.
        if (PatchProxy.applyVoid(null, this, RoomListenerManager::class.java, "36")) return
        
        // Iterations already running over these lists keep their snapshots and finish normally.
        joinRoomSuccessListeners.clear()
        joinRoomErrorListeners.clear()
        roomInfoUpdateListeners.clear()
        userRoleChangedListeners.clear()
        micStateChangedListeners.clear()

        // Besides the five lists above, only roomPlayModeChangedListeners is cleared.
        // playModeDetailUpdateListeners and the ten other registries, roomStateListeners among
        // them, keep their entries.
        roomPlayModeChangedListeners.clear()
    }
}

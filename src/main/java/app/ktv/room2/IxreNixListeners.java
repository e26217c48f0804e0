/*
 * Declares the registration calls for every room event a listener can follow, seventeen add/remove
 * pairs in all, and each remove takes the same listener type as its add. A caller must keep the
 * registered instance and pass it to the matching remove to stop its notices. What happens on a
 * duplicate add, or on a remove of an unknown listener, is up to the implementation. The pairs are
 * not declared side by side, so check the listener type when matching them.
 */
package app.ktv.room2;

import app.audio.RtcEventListener;

import com.zalmevik.feature.api.ktv.listener.OnJoinRoomErrorListener;
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener;
import com.zalmevik.feature.api.ktv.listener.OnIxreNixClosedListener;
import com.zalmevik.feature.api.ktv.listener.OnRoomPrivacyChangedListener;
import com.zalmevik.feature.api.ktv.listener.OnStartIxreNixListener;
import com.kwai.hisense.live.component.room.OnFloatingStateListener;
import com.kwai.hisense.live.component.room.OnMicStateChangedListener;
import com.kwai.hisense.live.component.room.OnPlayModeDetailUpdateListener;
import com.kwai.hisense.live.component.room.OnRoomInfoUpdateListener;
import com.kwai.hisense.live.component.room.OnRoomManagerChangedListener;
import com.kwai.hisense.live.component.room.OnRoomMinimizeListener;
import com.kwai.hisense.live.component.room.OnRoomPlayModeChangedListener;
import com.kwai.hisense.live.component.room.OnRoomSceneInfoChangedListener;
import com.kwai.hisense.live.component.room.OnRtcChangedListener;
import com.kwai.hisense.live.component.room.OnUserRoleChangedListener;
import com.kwai.hisense.live.component.room.RtcJoinStateChangedListener;

import org.jetbrains.annotations.NotNull;

public interface IxreNixListeners {

    /**
     * Undone by removeFloatingStateListener further down.
     */
    void addFloatingStateListener(@NotNull OnFloatingStateListener onFloatingStateListener);

    /**
     * Paired with removeJoinSuccessListener just below; addJoinErrorListener covers the failure
     * side.
     */
    void addJoinSuccessListener(@NotNull OnJoinRoomSuccessListener onJoinRoomSuccessListener);

    void removeJoinSuccessListener(@NotNull OnJoinRoomSuccessListener onJoinRoomSuccessListener);

    /**
     * Removes what addRoomManagerListener registered.
     */
    void removeRoomManagerListener(@NotNull OnRoomManagerChangedListener onRoomManagerChangedListener);

    /**
     * Undone by removeMicStateListener.
     */
    void addMicStateListener(@NotNull OnMicStateChangedListener onMicStateChangedListener);

    /**
     * Undone by removeRoomSceneInfoListener.
     */
    void addRoomSceneInfoListener(@NotNull OnRoomSceneInfoChangedListener onRoomSceneInfoChangedListener);

    void addRoomInfoListener(@NotNull OnRoomInfoUpdateListener onRoomInfoUpdateListener);

    /**
     * Takes OnRtcChangedListener, the element type of IxreNixController.getRtcListeners; undone by
     * removeRtcListener.
     */
    void addRtcListener(@NotNull OnRtcChangedListener onRtcChangedListener);

    void removeRoomInfoListener(@NotNull OnRoomInfoUpdateListener onRoomInfoUpdateListener);

    void removeMicStateListener(@NotNull OnMicStateChangedListener onMicStateChangedListener);

    /**
     * Undone by removeRoomMinimizeListener.
     */
    void addRoomMinimizeListener(@NotNull OnRoomMinimizeListener onRoomMinimizeListener);

    void removeFloatingStateListener(@NotNull OnFloatingStateListener onFloatingStateListener);

    /**
     * Covers play mode changes; detail updates use the separate addPlayModeDetailListener pair.
     */
    void addPlayModeListener(@NotNull OnRoomPlayModeChangedListener onRoomPlayModeChangedListener);

    void addRoomManagerListener(@NotNull OnRoomManagerChangedListener onRoomManagerChangedListener);

    void addPlayModeDetailListener(@NotNull OnPlayModeDetailUpdateListener onPlayModeDetailUpdateListener);

    /**
     * Undone by removeUserRoleListener.
     */
    void addUserRoleListener(@NotNull OnUserRoleChangedListener onUserRoleChangedListener);

    /**
     * Undone by removeRoomClosedListener.
     */
    void addRoomClosedListener(@NotNull OnIxreNixClosedListener onIxreNixClosedListener);

    /**
     * Undone by removeJoinErrorListener.
     */
    void addJoinErrorListener(@NotNull OnJoinRoomErrorListener onJoinRoomErrorListener);

    /**
     * Undone by removeStartIxreNixListener.
     */
    void addStartIxreNixListener(@NotNull OnStartIxreNixListener onStartIxreNixListener);

    void removeRoomSceneInfoListener(@NotNull OnRoomSceneInfoChangedListener onRoomSceneInfoChangedListener);

    void removeStartIxreNixListener(@NotNull OnStartIxreNixListener onStartIxreNixListener);

    /**
     * RTC join state is registered separately from the room join success and error listeners.
     */
    void addRtcJoinStateListener(@NotNull RtcJoinStateChangedListener rtcJoinStateChangedListener);

    void removeJoinErrorListener(@NotNull OnJoinRoomErrorListener onJoinRoomErrorListener);

    /**
     * Takes an app.audio RtcEventListener, the same type IxreNixController.getSeatInfo returns;
     * undone by removeRoomEventListener.
     */
    void addRoomEventListener(@NotNull RtcEventListener rtcEventListener);

    void removeRoomClosedListener(@NotNull OnIxreNixClosedListener onIxreNixClosedListener);

    /**
     * Undone by removePrivacyListener.
     */
    void addPrivacyListener(@NotNull OnRoomPrivacyChangedListener onRoomPrivacyChangedListener);

    void removeRoomEventListener(@NotNull RtcEventListener rtcEventListener);

    void removePlayModeDetailListener(@NotNull OnPlayModeDetailUpdateListener onPlayModeDetailUpdateListener);

    void removeRoomMinimizeListener(@NotNull OnRoomMinimizeListener onRoomMinimizeListener);

    void removePrivacyListener(@NotNull OnRoomPrivacyChangedListener onRoomPrivacyChangedListener);

    void removeUserRoleListener(@NotNull OnUserRoleChangedListener onUserRoleChangedListener);

    void removePlayModeListener(@NotNull OnRoomPlayModeChangedListener onRoomPlayModeChangedListener);

    void removeRtcJoinStateListener(@NotNull RtcJoinStateChangedListener rtcJoinStateChangedListener);

    void removeRtcListener(@NotNull OnRtcChangedListener onRtcChangedListener);
}

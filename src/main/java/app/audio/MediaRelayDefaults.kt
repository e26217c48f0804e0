/*
 * Provides no-op defaults for the relay, room and channel switching, URL playback and relay-task
 * operations of IxreNixController. Every function takes the controller first but never reads it or
 * any other argument. A caller using only these gets no relay state and no side effects.
 */
package app.audio

import app.zennorio.rtc.RtcPublisher
import com.zalmevik.framework.common.model.music.MusicInfo

/**
 * Default relay behaviour for IxreNixController. Setters and start, stop and switch calls do
 * nothing. State queries return false, getRelayInfo returns null and buildMusicUrl returns an
 * empty string.
 */
object MediaRelayDefaults {

    fun updateRelayConfig(controller: IxreNixController, config: Map<String, Int>?, type: String?) {}

    fun startRelay(controller: IxreNixController, source: String?, target: String?) {}

    fun setRelayState(controller: IxreNixController, state: Int) {}

    fun stopRelay(controller: IxreNixController, roomId: String?) {}

    /**
     * Callers must handle a null result, since this default never produces a publisher.
     */
    fun getRelayInfo(controller: IxreNixController): RtcPublisher? = null

    /**
     * Offset, length, type and timestamp are never checked against the array, so a null or short
     * data array is accepted without error.
     */
    fun sendMediaData(controller: IxreNixController, data: ByteArray?, offset: Int, length: Int, type: Int, timestamp: Long) {}

    fun isRelaying(controller: IxreNixController): Boolean = false

    fun isRelayPaused(controller: IxreNixController): Boolean = false

    fun switchRoomRelay(controller: IxreNixController, sourceRoomId: String, targetRoomId: String) {}

    fun switchChannelRelay(controller: IxreNixController, sourceChannelId: String, destChannelId: String) {}

    fun playUrl(controller: IxreNixController, url: String) {}

    fun stopUrl(controller: IxreNixController) {}

    fun addRoomRelay(controller: IxreNixController, sourceRoomId: String, targetRoomId: String) {}

    fun addChannelRelay(controller: IxreNixController, sourceChannelId: String, destChannelId: String) {}

    fun setRelayMode(controller: IxreNixController, mode: Int) {}

    fun setRelayRetry(controller: IxreNixController, retryCount: Int) {}

    fun setRelayTimeout(controller: IxreNixController, timeout: Int) {}

    fun setRelayEnabled(controller: IxreNixController, enabled: Boolean, value: Boolean?) {}

    fun relayToUser(controller: IxreNixController, targetUserId: String, selfShadowUserId: String, targetRoomId: String, enabled: Boolean) {}

    /**
     * musicInfo is non-null by type, so callers must still supply one even though no argument
     * affects the result.
     */
    fun buildMusicUrl(
        controller: IxreNixController,
        url: String?,
        musicInfo: MusicInfo,
        songId: Int,
        position: Int,
        voice: Int,
        enabled: Boolean,
        forced: Boolean
    ): String = ""

    fun startRelayTask(controller: IxreNixController) {}

    fun stopRelayTask(controller: IxreNixController) {}

    fun removeRelay(controller: IxreNixController, sourceRoomId: String) {}

    fun clearRelays(controller: IxreNixController) {}

    fun resetRelays(controller: IxreNixController) {}

    /**
     * Neither isOwner nor roomOwnerID is stored, so a later isRelaying or isRelayPaused query
     * still returns false.
     */
    fun setRoomOwner(controller: IxreNixController, isOwner: Boolean, roomOwnerID: String) {}

    /**
     * The list and its maps are never read or kept, so later changes the caller makes to them have
     * no effect here.
     */
    fun setRelayList(controller: IxreNixController, mediaRelayInfoList: List<Map<String, Int>>) {}

}

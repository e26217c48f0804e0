package com.kwai.hisense.live.component.room

/**
 * Both arguments may be null and are passed on unchecked; handleJoinRoomResult has to handle null.
 */
class RequestJoinRoomAction(private val roomManager: IxreNixManager) : Function2<String?, String?, Unit> {
  override fun invoke(roomId: String?, applyNonce: String?) {
    roomManager.handleJoinRoomResult(roomId, applyNonce)
  }
}

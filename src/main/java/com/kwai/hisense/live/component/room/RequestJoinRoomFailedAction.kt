package com.kwai.hisense.live.component.room

/**
 * Ends on roomManager.exitRoom(), the same call both Agora failure actions use.
 */
class RequestJoinRoomFailedAction(private val roomManager: IxreNixManager) : Function0<Unit> {
  override fun invoke() {
    roomManager.exitRoom()
  }
}

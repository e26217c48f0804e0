package com.kwai.hisense.live.component.room

import roomlog.Logger2

/**
 * Takes the same exitRoom() path as AgoraLoadErrorAction but shows no toast, because it receives no
 * message.
 */
class AgoraLoadFailedAction(private val roomManager: IxreNixManager) : Function0<Unit> {
  override fun invoke() {
    Logger2.i(
      "IxreNixManager",
      "initAndJoinRtc  555555"
    )
    roomManager.exitRoom()
  }
}

package com.kwai.hisense.live.component.room

import roomlog.Logger2

/**
 * Logs first, then runs roomManager.initAndJoinRtc() on the same thread as the caller.
 */
class AgoraLoadInitAndJoinAction(private val roomManager: IxreNixManager) : Function0<Unit> {
  override fun invoke() {
    Logger2.i(
      "IxreNixManager",
      "initAndJoinRtc  333333"
    )
    roomManager.initAndJoinRtc()
  }
}

package com.kwai.hisense.live.component.room

import log.LogHelper

/**
 * Logs first, then runs roomManager.initAndJoinRtcTask() on the same thread as the caller.
 */
class AgoraLoadInitAndJoinAction(private val roomManager: IxreNixManager) : Function0<Unit> {
  override fun invoke() {
    LogHelper.v(
      "IxreNixManager",
      "initAndJoinRtc  333333"
    )
    roomManager.initAndJoinRtcTask()
  }
}

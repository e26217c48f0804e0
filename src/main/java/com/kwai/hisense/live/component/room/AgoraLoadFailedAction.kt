package com.kwai.hisense.live.component.room

import log.LogHelper

/**
 * Takes the same inst() path as AgoraLoadErrorAction but shows no toast, because it receives no
 * message.
 */
class AgoraLoadFailedAction(private val roomManager: IxreNixManager) : Function0<Unit> {
  override fun invoke() {
    LogHelper.v(
      "IxreNixManager",
      "initAndJoinRtc  555555"
    )
    roomManager.inst()
  }
}

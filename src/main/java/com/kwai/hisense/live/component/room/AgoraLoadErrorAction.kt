package com.kwai.hisense.live.component.room

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import roomlog.Logger2

/**
 * Receives the error text, shows it as a toast, then hands control back to roomManager.exitRoom().
 */
class AgoraLoadErrorAction(private val roomManager: IxreNixManager) : Function1<String, Unit> {
  override fun invoke(it: String) {
    Logger2.i(
      "IxreNixManager",
      "initAndJoinRtc  444444"
    )
    ToastUtil.showToast(it)
    roomManager.exitRoom()
  }
}

/*
 * A Runnable that, for an attached fragment, removes the countdown keyed by the red bag id and
 * requests that bag's result, passing a RedBagResultListener.
 */
package com.kwai.hisense.live.module.room.roominfo.ui

import com.zalmevik.framework.common.tools.hisense.util.countdowntimer.SimpleCountdownManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.robust.PatchProxy

class RedBagCountdownTask(
  private val fragment: CommentTopEntranceFragment,
  private val info: RoomInfo.RoomRedBagInfo
) : Runnable {
  override fun run() {
    if (PatchProxy.applyVoid(null, this, RedBagCountdownTask::class.java, "1")) {
      return
    }

    // Either condition means the fragment is no longer attached, so nothing is removed or
    // requested.
    if (fragment.isDetached || fragment.fragmentManager == null) {
      return
    }
    // 停止倒计时并请求红包结果
    SimpleCountdownManager.getInstance()
      .removeTask(info.redBagId.toString())

    fragment.redPacketViewModel
      .requestRedBagResult(
        info.redBagId.toString(),
        RedBagResultListener(fragment)
      )
  }
}

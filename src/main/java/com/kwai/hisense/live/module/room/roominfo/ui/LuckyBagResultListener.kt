/*
 * Handles a lucky bag result for the comment entrance fragment by first recording the bag id in a
 * shared string registry. Then, only when the host is a LiveRoomActivity not requesting landscape
 * and the user took part, it shows the result dialog and reports a popup show event with the bag
 * and prize fields.
 */
package com.kwai.hisense.live.module.room.roominfo.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import app.analytics.KanasReporter
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.activity.redpackage.model.LuckyBagResultModel
import com.kwai.hisense.live.module.room.activity.redpackage.ui.KtvLuckyBagResultDialog
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.robust.PatchProxy
import app.filter2.StringListRegistry

class LuckyBagResultListener(
  private val info: RoomInfo.RoomLuckyBagInfo,
  private val fragment: CommentTopEntranceFragment
) : (LuckyBagResultModel) -> Unit {
  override fun invoke(model: LuckyBagResultModel) {
    if (PatchProxy.applyVoidOneRefs(model, this, LuckyBagResultListener::class.java, "1")) {
      return
    }

    // This runs before any activity or orientation check, so the id is added even when no dialog
    // is shown.
    StringListRegistry.INSTANCE.addZeta(
      info.luckyBagId.toString()
    )
    if (fragment.activity is LiveRoomActivity) {
      if (fragment.activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        return
      }
      if (model.takePartIn) {
        KtvLuckyBagResultDialog(fragment.requireContext())
          .showResult(model)
          .show()
        KanasReporter.reportElementShowWithBundle(
          "FUDAI_OPEN_POPUP",
          Bundle().apply {
            putLong("fudai_task_id", info.luckyBagTaskId)
            putLong("fudai_id", info.luckyBagId)
            putString("fudai_type", info.progressTypeName)
            // A missing award reports 0 for both prize fields.
            putInt("prize_type", model.yourAward?.skuType ?: 0)
            putLong("prize_id", model.yourAward?.skuId ?: 0L)
          }
        )
      }
    }
  }
}

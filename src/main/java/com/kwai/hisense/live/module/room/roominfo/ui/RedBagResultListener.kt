/*
 * Shows the red bag result to a user who took part, in the fragment's child fragment manager with
 * the room id, and reports the popup show event. Nothing happens outside a LiveRoomActivity or
 * when the activity requests landscape.
 */
package com.kwai.hisense.live.module.room.roominfo.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import app.analytics.KanasReporter
import com.kwai.hisense.live.module.room.activity.redpackage.model.RedBagResultModel
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.robust.PatchProxy
import ktv.redpacket.RedPacketDialogManager.showRedPacketResultDialog

class RedBagResultListener(
  private val fragment: CommentTopEntranceFragment
) : (RedBagResultModel) -> Unit {
  override fun invoke(model: RedBagResultModel) {
    if (PatchProxy.applyVoidOneRefs(model, this, RedBagResultListener::class.java, "1")) {
      return
    }

    // A null host or one that is not a LiveRoomActivity fails this is-check, so a detached
    // fragment does nothing.
    if (fragment.activity is LiveRoomActivity) {
      if (fragment.activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        return
      }
      if (model.takePartIn) {
        showRedPacketResultDialog(
          fragment.childFragmentManager,
          fragment.roomViewModel.getRoomId(),
          model
        )
        KanasReporter.reportElementShowWithBundle(
          "HB_OPEN_POPUP",
          Bundle().apply {
            putLong("hb_id", model.redBagId)
            putInt("get_num", model.yourDiamonds)
          }
        )
      }
    }
  }
}

/*
 * Acts as the share target named room_invite and turns shared extra data into an invite popup.
 * launchShare ignores uid and posts showInvite through ThreadUtils2. showInvite parses extraData
 * as JSON into a KtvInviteManager.KtvInviteInfo and hands it to KtvInviteManager.showInvite.
 */
package com.kwai.hisense.live.module.room.notify

import android.app.Activity
import app.share.ShareTarget
import app.util6.JsonUtils
import app.util8.ThreadUtils2
import com.kwai.robust.PatchProxy

class RoomInviteNotifier : ShareTarget {
    override fun launchShare(activity: Activity, uid: String, extraData: String) {
        if (PatchProxy.applyVoidThreeRefs(activity, uid, extraData, this, RoomInviteNotifier::class.java, "1")) {
            return
        }
        ThreadUtils2.post(Runnable { showInvite(activity, extraData) })
    }

    companion object {
        private fun showInvite(activity: Activity, extraData: String) {
            if (PatchProxy.applyVoidTwoRefsWithListener(activity, extraData, null, RoomInviteNotifier::class.java, "2")) {
                return
            }
            // Skips the popup if the activity is already finishing when the posted runnable runs;
            // parse or display exceptions are printed and dropped, and onMethodExit still runs
            // after them.
            if (!activity.isFinishing) {
                try {
                    val ktvInviteInfo =
                        JsonUtils.fromJson(extraData, KtvInviteManager.KtvInviteInfo::class.java)
                    KtvInviteManager.showInvite(ktvInviteInfo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            PatchProxy.onMethodExit(RoomInviteNotifier::class.java, "2")
        }
    }

    override fun getName(): String {
        return "room_invite"
    }
}

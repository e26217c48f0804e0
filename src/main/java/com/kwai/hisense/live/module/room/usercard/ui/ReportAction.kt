/*
 * Report menu action that logs the click, then opens the common web view on a report URL built
 * from the card's loaded user detail.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.widget.PopupWindow
import cp.ServiceLocator
import e40.ActionItem
import com.kwai.sun.hisense.util.util.AudioFocusManager

class ReportAction(
        private val userId: String,
        private val fragment: RoomUserCardFragment,
        private val window: PopupWindow,
        id: Int
) : ActionItem(id, "举报") {

    override fun onClick() {
        AudioFocusManager.Instance.logUserAction("report", userId)
        val detail = RoomUserCardFragment.viewModelOf(fragment).userDetail()?.value
        // If no detail has loaded yet, the popup stays open and nothing is opened, though the
        // click is still logged.
        detail?.let {
            window.dismiss()
            ServiceLocator.route("hisense://common/webview")
                    .putExtra("web_view_url", RoomUserCardFragment.buildReportUrl(fragment, it))
                    .navigate(fragment.context)
        }
    }
}

/*
 * Menu entry that logs a report click, then opens a web view on a report URL that the fragment
 * builds from the current user detail.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.widget.PopupWindow
import com.kwai.hisense.live.component.util.ClickEventReporter
import com.kwai.robust.PatchProxy
import popup.OperationAction
import service.ServiceLocator

/**
 * 举报
 */
internal class ReportUserAction(
    val userId: String,
    val fragment: RoomUserCardFragment,
    val window: PopupWindow,
    textColor: Int
) : OperationAction(
        textColor,
        "举报"
) {
    override fun execute() {
        if (PatchProxy.applyVoid(null, this, ReportUserAction::class.java, "1")) {
            return
        }
        ClickEventReporter.reportUserOperation("report", userId)
        val userDetail = fragment.userCardViewModel.getUserDetail()
        // If the detail holder or its value is null, the click is still logged, but the popup
        // stays open and nothing is opened.
        if (userDetail != null) {
            val value = userDetail.getValue()
            if (value != null) {
                window.dismiss()
                // The report URL is handed to the common web view route under the key
                // web_view_url, and the fragment's context is used for navigation.
                ServiceLocator.build("hisense://common/webview")
                    .withString("web_view_url", fragment
                    .buildReportUrl(value))
                    .navigate(
                        fragment.context)
            }
        }
    }
}

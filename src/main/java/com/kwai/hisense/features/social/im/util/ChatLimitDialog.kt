/*
 * Decides whether a chat action may go ahead when the bot chat limit is reached, and if not, shows
 * a non-cancelable dialog offering a membership page. The method returns true only when
 * isBotChatLimit is not true, so null counts as not limited; in the limited case it returns false
 * whether or not a dialog was shown, and callers treat false as stop.
 */
package com.kwai.hisense.features.social.im.util

import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.sun.hisense.R
import kotlin.jvm.JvmStatic
import service.ServiceLocator

object ChatLimitDialog {

    /**
     * 显示限制弹框
     */
    @JvmStatic
    fun showLimitDialog(
        isBotChatLimit: Boolean?,
        activity: FragmentActivity?,
        source: String?
    ): Boolean {
        if (isBotChatLimit == true) {
            // When no activity is passed, the activity currently tracked by HisenseActivityManager
            // hosts the dialog.
            val hostActivity: FragmentActivity = activity
                ?: HisenseActivityManager.getCurrentActivity() as FragmentActivity
            // A destroyed or finishing activity cannot show the dialog, but false is still
            // returned so the caller stays blocked.
            if (hostActivity.isDestroyed || hostActivity.isFinishing) {
                return false
            }
            // Focus is taken off the chat input field, if the host layout has one, before the
            // dialog appears.
            val editInput = hostActivity.findViewById<EditText>(R.id.et_input)
            editInput?.clearFocus()
            AlertDialog.Builder(hostActivity)
                .setMessage("今日额度已用完，开通会员可和AI朋友无限畅聊。不限对话次数、语音时长")
                .setCancelable(false)
                .setPositiveButton(
                    "开通会员"
                ) { dialog, which ->
                    ServiceLocator.getService(AppFeatureApi::class.java)
                        .openMemberPage(
                            hostActivity.getSupportFragmentManager(),
                            "", 8, true,
                            "aibot_chat"
                        )
                    // Both buttons report the same click event with the role id taken from source;
                    // click_type is 2 for the membership button and 1 for the dismiss button.
                    val extParams = Bundle()
                    extParams.putString("role_id", source)
                    extParams.putString("click_type", "2")
                    KanasReporter.reportOperationTaskWithParams(
                        "ELEMENT_CHAT_LIMIT_POPUP_CLICK",
                        extParams
                    )
                }.setNegativeButton("明日再来") {
                        dialog, _ ->
                    dialog.dismiss()
                    val extParams = Bundle()
                    extParams.putString("role_id", source)
                    extParams.putString("click_type", "1")
                    KanasReporter.reportOperationTaskWithParams(
                        "ELEMENT_CHAT_LIMIT_POPUP_CLICK",
                        extParams
                    )
                }.show()

            // The exposure event is reported once for each dialog shown, right after show() is
            // called.
            KanasReporter.reportElementShow("ELEMENT_CHAT_LIMIT_POPUP")

            return false
        }

        return true
    }
}

/*
 * Handles the result of a reminder toggle. On failure it hands off to the fragment. On success it
 * reads the current user detail: if the reminder is not on it shows a toast telling the user to
 * tap again, otherwise a success dialog. That dialog offers notification settings when system
 * notifications are off and no such prompt was shown recently, recording the time to throttle it;
 * otherwise it is a plain confirmation.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.live.component.room.RoomFeatureChecker
import com.kwai.hisense.live.module.room.usercard.helper.UserAssistInfoHelper
import com.kwai.robust.PatchProxy
import notification.NotificationHelper

/**
 * 开播提醒设置结果回调
 */
class RemindSwitchCallback(
    private val fragment: RoomUserCardFragment
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // The body runs only when PatchProxy is unsupported for this class or does not handle the
        // call.
        if (!(PatchProxy.isSupport(RemindSwitchCallback::class.java)
                && PatchProxy.applyVoidOneRefs(success, this, RemindSwitchCallback::class.java, "1"))
        ) {
            if (!success) {
                fragment.onRemindSwitchFailed()
            } else {
                val userDetail = fragment.userCardViewModel.getUserDetail()
                    .value
                // A missing detail or any status other than 1 takes the toast path; for example
                // status 0 shows the toast and returns with no dialog.
                if (userDetail == null || userDetail.liveRemindStatus != 1) {
                    ToastUtil.showToast(
                        if (RoomFeatureChecker.isLiveMode()) {
                            "再次点击开播提醒，将收到TA的开播通知"
                        } else {
                            "再次点击开房提醒，将收到TA的开房通知"
                        }
                    )
                    return
                }
                if (!NotificationHelper.isNotificationEnabled()
                    && !UserAssistInfoHelper.isNotificationShownRecently()
                ) {
                    // The time is stored before the dialog shows, so a later success inside the
                    // recent window gets the plain dialog instead.
                    UserAssistInfoHelper
                        .setNotificationDialogTime(System.currentTimeMillis())
                    AlertDialog.Builder(
                            fragment.requireContext())
                        .setTitle("设置成功")
                        .setMessage("开启通知权限，对方开播时会立即通知")
                        .setPositiveButton("去设置") { dialog, which ->
                            if (PatchProxy.isSupport2(RemindSwitchCallback::class.java, "2")
                                && PatchProxy.applyVoidThreeRefsWithListener(
                                    fragment, dialog, which, null, RemindSwitchCallback::class.java, "2")
                            ) {
                                return@setPositiveButton
                            }
                            // Settings are opened with the fragment's context, so the fragment
                            // must still be attached when the button is tapped.
                            NotificationHelper.openNotificationSettings(
                                fragment.requireContext())
                            PatchProxy.onMethodExit(RemindSwitchCallback::class.java, "2")
                        }
                        .setNegativeButton("忽略") { _, _ -> }.show()
                } else {
                    // Reached when notifications are already on or the settings prompt was shown
                    // recently.
                    AlertDialog.Builder(
                            fragment.requireContext())
                        .setTitle("设置成功")
                        .setMessage("当TA开播时，会立即通知")
                        .setPositiveButton("知道了") { _, _ -> }.show()
                }
            }
        }
    }
}

/*
 * Dialog button handler that opens the system notification settings screen, using the context of
 * the settings fragment it holds.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import android.content.DialogInterface
import notification.prompt.NotificationPopup

class GoSettingsClickListener(val fragment: UserSettingFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        NotificationPopup.openNotificationSettings(fragment.requireContext())
    }
}

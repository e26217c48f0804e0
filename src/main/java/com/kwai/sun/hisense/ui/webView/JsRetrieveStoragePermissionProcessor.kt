/*
 * Checks WRITE_EXTERNAL_STORAGE against the current FragmentActivity and reports the result. It
 * passes true at once if the permission is already granted; otherwise, after PermissionUtils'
 * request, it passes false on denial or the neverAskAgainAction flag unchanged.
 */
package com.kwai.sun.hisense.ui.webView

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.runtime.AppContext
import com.zalmevik.framework.common.ui.util.PermissionUtils

class JsRetrieveStoragePermissionProcessor {

    fun retrieveStoragePermission(action: (state:Boolean) -> Unit) {
        // Without a current FragmentActivity the method returns and the action never runs.
        val activity = AppContext.getInstance().getCurrentActivity() as? FragmentActivity ?: return
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            PermissionUtils.requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                activity,
                denyHandle = {action(false)},
                neverAskAgainAction = {
                    action(it)
                }
            )
        } else {
            action(true)
        }
    }
}

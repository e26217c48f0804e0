/*
 * Handles the "selectMixMediasAndUpload" call in the "post" namespace. It takes the top activity
 * and makes sure storage write permission is granted. It then opens the gallery picker and hands
 * the request params and callback to JsUploaderHelper. The already-granted path and the dialog's
 * approve path run the same two steps in the same order.
 */
package com.kwai.hisense.features.social.im.bridge

import android.Manifest
import android.content.pm.PackageManager
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.gallery.GalleryHelper
import app.fragments.PermissionRequester
import bridge.context.BridgeContext
import bridge2.BridgeModule
import bridge2.LoadCallback
import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.bridge.annotation.Bridge
import com.kwai.bridge.annotation.Param
import com.kwai.hisense.features.social.im.helper.JsUploaderHelper

@Keep
class WebViewPostBridge : BridgeModule {
    override val nameSpace: String
        get() = "post"

    @Bridge(value = "selectMixMediasAndUpload", forceMainThread = true)
    fun selectMixMediasAndUpload(
            context: BridgeContext,
            @Param("") params: String,
            callback: LoadCallback<Any>
    ) {
        // With no FragmentActivity on top, nothing can host the permission dialog or the gallery,
        // so the call returns early and the callback is never invoked.
        val curActivity = HisenseActivityManager.getTopActivity() as? FragmentActivity ?: return

        // 获取相册读写权限
        if (ContextCompat.checkSelfPermission(curActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The gallery and upload set-up happen only after the user approves; cancelling or
            // denying leaves the callback uncalled.
            PermissionRequester.showPermissionDialog(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                curActivity,
                onCancel = {

                },
                onResult = { approve ->
                    if (approve) {
                        // No duration limit, one image or one video (the uploader takes the first
                        // pick). This must match the granted branch below.
                        GalleryHelper.launchGallery(curActivity, SelectGalleryParams(Int.MAX_VALUE, null, 1, 1))
                        JsUploaderHelper.configure(1, params, callback)
                    }
                }
            )

        } else {
            // The gallery is launched before the uploader is configured with a count of 1, the raw
            // params and the bridge callback.
            GalleryHelper.launchGallery(curActivity, SelectGalleryParams(Int.MAX_VALUE, null, 1, 1))
            JsUploaderHelper.configure(1, params, callback)
        }

    }
}

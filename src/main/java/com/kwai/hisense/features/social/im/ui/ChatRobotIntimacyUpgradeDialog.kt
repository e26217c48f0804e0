/*
 * Shows a translucent dialog for a robot friend's intimacy level upgrade, binding icons and text
 * from a level passed to setLevel before the dialog is first shown. The action button can open the
 * level's toastButtonUrl through the app link router. For links that start a user call, it first
 * asks for microphone permission and routes only if that is granted. A link can only be opened
 * when the dialog's context is a FragmentActivity.
 */
package com.kwai.hisense.features.social.im.ui

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.util.PermissionHelper
import com.kwai.hisense.features.social.im.model.ChatExtraInfoResponse
import com.kwai.sun.hisense.R
import imageloader.loadUrl
import locator.ServiceLocator

class ChatRobotIntimacyUpgradeDialog(private var context: Context) : Dialog(
    context,
    R.style.Theme_Dialog_Translucent
) {

    private val imageFromLevel: KwaiImageView by lazy { findViewById(R.id.image_from_level) }

    private val imageToLevel: KwaiImageView by lazy { findViewById(R.id.image_to_level) }

    private val textTitle: TextView by lazy { findViewById(R.id.text_title) }

    private val textDetail: TextView by lazy { findViewById(R.id.text_detail) }

    private val textPrompt: TextView by lazy { findViewById(R.id.text_prompt) }

    private val textFinish: TextView by lazy { findViewById(R.id.text_finish) }

    private val imageDelete: ImageView by lazy { findViewById(R.id.image_delete) }

    private var level: ChatExtraInfoResponse.RobotFriendIntimacyLevel? = null

    fun setLevel(level: ChatExtraInfoResponse.RobotFriendIntimacyLevel) {
        this.level = level
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.chat_dialog_robot_upgrade_dialog)
        imageDelete.setOnClickListener(onCloseClick())
        textFinish.setOnClickListener(onActionClick())

        bindData()
    }

    private fun bindData() {
        val level = this.level ?: return
        imageFromLevel.loadUrl(level.beforeIcon)
        imageToLevel.loadUrl(level.growthIcon)
        // Unlike the AI agent dialog, the prompt row stays visible even when the remark is empty.
        textPrompt.text = level.toastRemark
        textTitle.text = level.toastTitle
        textDetail.text = level.toastContent
        textFinish.text = level.toastButtonName
    }

    private fun onCloseClick(): View.OnClickListener =
        View.OnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@OnClickListener
            }
            dismiss()
        }

    private fun onActionClick(): View.OnClickListener =
        View.OnClickListener {
            // Rapid repeat taps and an unbound dialog are ignored, and the dialog stays open.
            if (ClickThrottle.isFastClick() || level == null) {
                return@OnClickListener
            }

            // With a null or empty button URL, the button simply closes the dialog.
            if (!TextUtils.isEmpty(level?.toastButtonUrl)) {
                // The cast throws if the dialog was built with a context that is not a
                // FragmentActivity. It is reached only when there is a URL to open.
                val activity = context as FragmentActivity
                // Call links need microphone access before routing
                if (level?.toastButtonUrl?.startsWith("imv://social/im/callUser") == true) {
                    // The dismiss is deferred to the permission callback, so the dialog stays open
                    // while the request is pending. The callback closes the dialog whether or not
                    // permission is granted, and a denial just skips the routing.
                    PermissionHelper.requestPermissions(
                        arrayOf(Manifest.permission.RECORD_AUDIO),
                        activity,
                        "权限申请",
                        "",
                        false,
                        callback = { granted ->
                            if (granted) {
                                // The level was checked as non-null when the click began, and the
                                // !! relies on it still being set when the callback runs.
                                ServiceLocator.build("hisense://app/link")
                                    .buildUri("router_request_build_uri", level!!.toastButtonUrl)
                                    .start(activity)
                            }
                            dismiss()
                        }
                    )
                } else {
                    // Any other non-empty link is routed at once, with no permission step, and the
                    // dialog then closes.
                    ServiceLocator.build("hisense://app/link")
                        .buildUri("router_request_build_uri", level!!.toastButtonUrl)
                        .start(activity)
                    dismiss()
                }
            } else {
                dismiss()
            }
        }
}

/*
 * Shows a translucent dialog for a robot friend intimacy level-up, built like the AI agent dialog:
 * setData before show, then bindData once in onCreate. The finish button can also open a link.
 * When the level carries toastButtonUrl, call links first ask for the microphone permission, and
 * other links go straight to the router. Every branch then dismisses the dialog.
 */
package com.kwai.hisense.features.social.im.ui

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.features.social.im.model.ChatExtraInfoResponse
import com.kwai.sun.hisense.R
import image.loadImage
import app.fragments.PermissionRequester
import service.ServiceLocator
import app.util6.ClickThrottle

class RobotUpgradeDialog(context: Context) : Dialog(context, R.style.Theme_Dialog_Translucent) {
    private val fromLevelView: KwaiImageView by lazy { findViewById(R.id.image_from_level) }
    private val toLevelView: KwaiImageView by lazy { findViewById(R.id.image_to_level) }
    private val titleView: TextView by lazy { findViewById(R.id.text_title) }
    private val detailView: TextView by lazy { findViewById(R.id.text_detail) }
    private val promptView: TextView by lazy { findViewById(R.id.text_prompt) }
    private val finishView: TextView by lazy { findViewById(R.id.text_finish) }
    private val deleteView: ImageView by lazy { findViewById(R.id.image_delete) }

    /**
     * When a button URL is present, this context is cast to FragmentActivity. The dialog must
     * therefore be built with such an activity, or the finish tap throws ClassCastException.
     */
    private var hostContext: Context? = context
    private var robotIntimacyLevel: ChatExtraInfoResponse.RobotFriendIntimacyLevel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.chat_dialog_robot_upgrade_dialog)

        deleteView.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            dismiss()
        }

        finishView.setOnClickListener {
            if (ClickThrottle.isShortInterval() || robotIntimacyLevel == null) return@setOnClickListener
            // A null or empty URL skips routing and just closes the dialog.
            if (!TextUtils.isEmpty(robotIntimacyLevel?.toastButtonUrl)) {
                val activity = hostContext as FragmentActivity
                // Call links need the microphone permission before routing
                if (robotIntimacyLevel?.toastButtonUrl?.startsWith("imv://social/im/callUser") == true) {
                    // The permission dialog receives the activity and a callback. The callback
                    // routes only when the permission is granted, but it dismisses in both cases.
                    PermissionRequester.showPermissionDialogChecked(
                        arrayOf(Manifest.permission.RECORD_AUDIO),
                        activity,
                        "权限申请",
                        "",
                        false
                    ) { granted ->
                        if (granted) {
                            // The target URL is handed to the generic link route under the
                            // router_request_build_uri key. The !! holds because setData never
                            // stores null and the null check above already passed.
                            ServiceLocator.build("hisense://app/link")
                                .putString(
                                    "router_request_build_uri",
                                    robotIntimacyLevel!!.toastButtonUrl
                                ).start(activity)
                        }
                        // Dismissing inside the callback keeps this dialog open until the
                        // permission result arrives.
                        dismiss()
                    }
                } else {
                    // Non-call links are routed at once, with no permission step.
                    ServiceLocator.build("hisense://app/link")
                        .putString("router_request_build_uri", robotIntimacyLevel!!.toastButtonUrl)
                        .start(activity)
                    dismiss()
                }
            } else {
                dismiss()
            }
        }
        bindData()
    }

    private fun bindData() {
        val level = robotIntimacyLevel ?: return

        fromLevelView.loadImage(level.beforeIcon)
        toLevelView.loadImage(level.growthIcon)

        // Unlike the AI agent dialog, the prompt row is never hidden, so a null remark leaves it
        // empty but still visible.
        promptView.text = level.toastRemark
        titleView.text = level.toastTitle
        detailView.text = level.toastContent
        finishView.text = level.toastButtonName
    }

    fun setData(level: ChatExtraInfoResponse.RobotFriendIntimacyLevel) {
        // This only stores the level; the single bindData call in onCreate renders it, so it must
        // be called before the first show.
        robotIntimacyLevel = level
    }
}

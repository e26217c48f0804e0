/*
 * Shows a KTV activity invite chat message as a colored card with zero, one or two buttons, and
 * turns taps into a deep-link request followed by routing. bind fills the views and stores the
 * invite in activityInvite, which the card click listener from init reads at tap time. Buttons
 * come from getNeededButton for the current user: one shows statusText, two or more show reject
 * and agree, and none hides all three. Each tap goes through doTokenClick, which fetches a link
 * for the token and message.id on the io scheduler and routes to it on the main thread.
 */
package com.kwai.hisense.features.social.im.presenter

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.click
import com.kwai.hisense.features.social.im.model.KtvActivityInviteMsg
import com.kwai.hisense.features.social.im.util.ImUtils
import com.kwai.sun.hisense.R
import app.util8.AppContextHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import lg0.ApiClient
import lg0.MessageCallback
import service.ServiceLocator
import wf0.BaseMessagePresenter
import app.network3.ErrorManager
import app.util8.DimenUtils

class KtvActivityInviteMsgPresenter(msgView: View, msgCallback: MessageCallback) :
    BaseMessagePresenter<KtvActivityInviteMsg>(msgView) {

    companion object {
        val LAYOUT_RES = R.layout.im_chat_msg_item_ktv_activity_invite
    }

    private val msgLayout: ConstraintLayout = msgView.findViewById(R.id.vw_msg)
    private val backgroundImage: KwaiImageView = msgView.findViewById(R.id.image_background)
    private val titleText: TextView = msgView.findViewById(R.id.text_title)
    private val statusText: TextView = msgView.findViewById(R.id.text_status)
    private val rejectText: TextView = msgView.findViewById(R.id.text_reject)
    private val agreeText: TextView = msgView.findViewById(R.id.text_agree)

    /**
     * Invite from the last bind whose data was non-null. A later message with null data returns
     * early and leaves this value unchanged.
     */
    private var activityInvite: KtvActivityInviteMsg.KtvActivityInvite? = null

    init {
        // The lambda reads activityInvite when the tap happens, not now, so it follows rebinding.
        // Before any bind, or with a null cardClickToken, it sends an empty token.
        msgLayout.click {
            doTokenClick(activityInvite?.cardClickToken ?: "")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(message: KtvActivityInviteMsg) {
        super.bind(message)
        this.message = message
        // Returns before any view is touched, so the views keep whatever they showed before.
        if (message.data == null) {
            return
        }
        activityInvite = message.data
        titleText.text = message.data!!.text
        // Color.parseColor throws on a malformed string, and the catch below ends the whole block.
        // For example, a bad title color also skips the background, the image and all buttons.
        try {
            if (!message.data!!.textColor.isNullOrEmpty()) {
                titleText.setTextColor(Color.parseColor(message.data!!.textColor))
            }

            if (!message.data!!.bgColor.isNullOrEmpty()) {
                backgroundImage.setBackgroundColor(
                    Color.parseColor(
                        message.data!!.bgColor ?: ""
                    )
                )
            }

            backgroundImage.bindUrl(message.data!!.bgImage)
            val buttonList = message.data?.getNeededButton(ImUtils.getCurrentUserId(message))
            // ARGB with alpha 0x80, about 50% opaque white. It is used when a button has no
            // textColor.
            val defaultColor = "#80FFFFFF"

            // A single button is shown in statusText, and the reject and agree views are hidden.
            if (buttonList != null && buttonList.size == 1) {
                statusText.visibility = View.VISIBLE
                rejectText.visibility = View.GONE
                agreeText.visibility = View.GONE

                val statusButton = buttonList[0]
                val status = statusButton.textColor
                val color: String = if (status.isNullOrEmpty()) defaultColor else status
                statusText.text = statusButton.text
                statusText.setTextColor(Color.parseColor(color))
                // The same color is used for both gradient stops, so the result is a solid fill
                // with 18dp corners. A null bgColor becomes an empty string, which fails to parse
                // inside setGradientBackground. Only that background is skipped, and the binding
                // carries on.
                setGradientBackground(
                    statusText,
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    statusButton.bgColor ?: "",
                    statusButton.bgColor ?: "",
                    DimenUtils.dpToPx(18)
                )
                // Each bind replaces the listener, so a tap uses the button from the most recent
                // bind. A null or empty clickToken makes the tap do nothing.
                statusText.click {
                    val token = statusButton.clickToken
                    if (!token.isNullOrEmpty()) {
                        doTokenClick(token)
                    }
                }
            } else if (buttonList != null && buttonList.size >= 2) {
                // The first button goes to reject and the second to agree. Any further entries are
                // ignored.
                statusText.visibility = View.GONE
                rejectText.visibility = View.VISIBLE
                agreeText.visibility = View.VISIBLE

                val statusButton = buttonList[0]
                val status = statusButton.textColor
                val color: String = if (status.isNullOrEmpty()) defaultColor else status
                rejectText.text = statusButton.text
                rejectText.setTextColor(Color.parseColor(color))
                setGradientBackground(
                    rejectText,
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    statusButton.bgColor ?: "",
                    statusButton.bgColor ?: "",
                    DimenUtils.dpToPx(18)
                )
                rejectText.click {
                    val token = statusButton.clickToken
                    if (!token.isNullOrEmpty()) {
                        doTokenClick(token)
                    }
                }


                val agreeButton = buttonList[1]
                val agreeStatus = agreeButton.textColor
                val agreeTextColor: String = if (agreeStatus.isNullOrEmpty()) defaultColor else agreeStatus
                agreeText.text = agreeButton.text
                agreeText.setTextColor(Color.parseColor(agreeTextColor))
                setGradientBackground(
                    agreeText,
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    agreeButton.bgColor ?: "",
                    agreeButton.bgColor ?: "",
                    DimenUtils.dpToPx(18)
                )
                agreeText.click {
                    val token = agreeButton.clickToken
                    if (!token.isNullOrEmpty()) {
                        doTokenClick(token)
                    }
                }
            } else {
                // This branch covers a null list or an empty one.
                statusText.visibility = View.GONE
                rejectText.visibility = View.GONE
                agreeText.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Malformed color strings are ignored
        }
    }

    @SuppressLint("CheckResult")
    private fun doTokenClick(token: String) {
        // Passes the id of the message last stored by bind. The returned Disposable is not kept,
        // which is why CheckResult is suppressed.
        ApiClient.getInstance().service.fetchDeepLink(token, message.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ deepLinkModel ->
                if (!deepLinkModel.deeplink.isNullOrEmpty()) {
                    // Routes only when a non-empty deeplink comes back. FLAG_ACTIVITY_NEW_TASK is
                    // needed because the activity is started from the application context rather
                    // than an Activity.
                    ServiceLocator.route("hisense://app/link")
                        .putInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putString("router_request_build_uri", deepLinkModel.deeplink)
                        .start(AppContextHolder.getContext())
                }
            }, {
                // Errors from the request or from the routing step go to ErrorManager instead of
                // crashing the subscriber.
                ErrorManager.handleError(it)
            })
    }

    /**
     * Builds a two-stop GradientDrawable with the given corner radius in pixels. If either color
     * fails to parse, the exception is swallowed and the view keeps its current background.
     */
    private fun setGradientBackground(
        view: TextView,
        orientation: GradientDrawable.Orientation,
        startColor: String,
        endColor: String,
        cornerRadius: Int
    ) {
        try {
            val gradientDrawable = GradientDrawable(
                orientation,
                intArrayOf(
                    Color.parseColor(startColor),
                    Color.parseColor(endColor)
                )
            )
            gradientDrawable.cornerRadius = cornerRadius.toFloat()
            view.background = gradientDrawable
        } catch (ignore: Exception) {
        }
    }
}

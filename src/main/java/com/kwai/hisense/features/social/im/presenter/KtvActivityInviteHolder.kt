/*
 * Renders a KTV activity invite chat message as a card with a title, a colored or image background
 * and up to two action buttons, whose list depends on whether the current user sent the message. A
 * tap on the card or on a button sends that tap's click token and the bound message id to the IM
 * API, and a returned deeplink is then opened through the router. bind stores the invite in a
 * field that the card listener, registered once in init, reads at tap time, so the card acts on
 * the most recently bound message. Color strings go through Color.parseColor, and parse failures
 * are swallowed.
 */
package com.kwai.hisense.features.social.im.presenter

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util8.AppContextHolder
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.ui.launcher.model.DeepLinkModel
import com.kwai.hisense.features.social.im.model.KtvActivityInviteMsg
import com.kwai.hisense.features.social.im.util.ConversationUtil
import com.kwai.sun.hisense.R
import app.chat.tracking.ImApiClient
import app.chat.tracking.ImMessageActionListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import app.veldetia.BaseMessageViewHolder
import app.network3.ErrorManager
import app.ui.util.dpToPxRoundedInt

class KtvActivityInviteHolder(msgView: View, msgCallback: ImMessageActionListener) :
    BaseMessageViewHolder<KtvActivityInviteMsg>(msgView) {

    private val msgLayout: ConstraintLayout = msgView.findViewById(R.id.vw_msg)
    private val backgroundImage: KwaiImageView = msgView.findViewById(R.id.image_background)
    private val titleText = msgView.findViewById<TextView>(R.id.text_title)
    private val statusText = msgView.findViewById<TextView>(R.id.text_status)
    private val rejectText = msgView.findViewById<TextView>(R.id.text_reject)
    private val agreeText = msgView.findViewById<TextView>(R.id.text_agree)

    /**
     * Written by bind and read by the card tap handler; when it is null the card tap still calls
     * requestAction, with an empty token.
     */
    private var invite: KtvActivityInviteMsg.KtvActivityInvite? = null

    init {
        // Reads invite when the tap happens rather than capturing it here, so a recycled holder
        // uses the token of the message it currently shows.
        msgLayout.clickWithTrigger {
            val cardClickToken = invite?.cardClickToken ?: ""
            requestAction(cardClickToken)
        }
    }

    /**
     * message is set before anything else, so requestAction always reports the id of the message
     * bound to this row.
     */
    override fun bind(kwaiMsg: KtvActivityInviteMsg) {
        super.bind(kwaiMsg)
        this.message = kwaiMsg
        // With no data, the stored invite is cleared and the buttons are hidden, so no tap sends a
        // token of the previous message; no other view is updated.
        val invite = kwaiMsg.data
        this.invite = invite
        if (invite == null) {
            statusText.visibility = View.GONE
            rejectText.visibility = View.GONE
            agreeText.visibility = View.GONE
            return
        }
        
        // 设置文案
        titleText.text = invite.text
        
        // Color.parseColor throws on a malformed string. Each catch then skips only the remaining
        // steps of its own block.
        try {
            // 设置文字颜色
            invite.textColor?.let { color ->
                if (color.isNotEmpty()) {
                    titleText.setTextColor(android.graphics.Color.parseColor(color))
                }
            }
        } catch (e: Exception) {
            // 忽略颜色解析错误
        }
        try {
            
            // 设置背景颜色
            invite.bgColor?.let { color ->
                if (color.isNotEmpty()) {
                    backgroundImage.setBackgroundColor(android.graphics.Color.parseColor(color))
                }
            }
        } catch (e: Exception) {
            // 忽略颜色解析错误
        }
        // This block covers the image and every button; if a button text color fails to parse, the
        // rest of the block is skipped. For example, with one button, statusText is already
        // visible with its text set, but its background and click handler are not updated.
        try {
            
            // 设置背景图片
            backgroundImage.bindUrl(invite.bgImage)
            
            // 设置按钮
            val buttons = invite.getNeededButton(ConversationUtil.isSentByMe(kwaiMsg))
            // Exactly one button uses the single status view; two or more use the reject and agree
            // views and ignore any further entries; null or empty hides all three.
            if (buttons != null && buttons.size == 1) {
                // 单个按钮
                statusText.visibility = View.VISIBLE
                rejectText.visibility = View.GONE
                agreeText.visibility = View.GONE
                
                val button = buttons[0]
                // A null or empty text color falls back to the same fixed default used for every
                // button.
                val textColor = button.textColor?.ifEmpty { "#80FFFFFF" } ?: "#80FFFFFF"
                statusText.text = button.text
                statusText.setTextColor(android.graphics.Color.parseColor(textColor))
                // Passing the same color as start and end gives a solid fill with 18dp rounded
                // corners; a null bgColor becomes an empty string, which setGradientBackground
                // cannot parse, so the view keeps its previous background.
                setGradientBackground(statusText, GradientDrawable.Orientation.LEFT_RIGHT, 
                    button.bgColor ?: "", button.bgColor ?: "", 18.dpToPxRoundedInt())
                
                statusText.clickWithTrigger {
                    val clickToken = button.clickToken
                    // A missing or empty token makes the tap do nothing.
                    if (clickToken?.isNotEmpty() == true) {
                        requestAction(clickToken ?: "")
                    }
                }
            } else if (buttons != null && buttons.size >= 2) {
                // 两个按钮
                statusText.visibility = View.GONE
                rejectText.visibility = View.VISIBLE
                agreeText.visibility = View.VISIBLE
                
                // 拒绝按钮
                val rejectButton = buttons[0]
                val rejectTextColor = rejectButton.textColor?.ifEmpty { "#80FFFFFF" } ?: "#80FFFFFF"
                rejectText.text = rejectButton.text
                rejectText.setTextColor(android.graphics.Color.parseColor(rejectTextColor))
                setGradientBackground(rejectText, GradientDrawable.Orientation.LEFT_RIGHT, 
                    rejectButton.bgColor ?: "", rejectButton.bgColor ?: "", 18.dpToPxRoundedInt())
                
                rejectText.clickWithTrigger {
                    val clickToken = rejectButton.clickToken
                    if (clickToken?.isNotEmpty() == true) {
                        requestAction(clickToken ?: "")
                    }
                }
                
                // 接受按钮
                val agreeButton = buttons[1]
                val agreeTextColor = agreeButton.textColor?.ifEmpty { "#80FFFFFF" } ?: "#80FFFFFF"
                agreeText.text = agreeButton.text
                agreeText.setTextColor(android.graphics.Color.parseColor(agreeTextColor))
                setGradientBackground(agreeText, GradientDrawable.Orientation.LEFT_RIGHT, 
                    agreeButton.bgColor ?: "", agreeButton.bgColor ?: "", 18.dpToPxRoundedInt())
                
                agreeText.clickWithTrigger {
                    val clickToken = agreeButton.clickToken
                    if (clickToken?.isNotEmpty() == true) {
                        requestAction(clickToken ?: "")
                    }
                }
            } else {
                // 无按钮
                statusText.visibility = View.GONE
                rejectText.visibility = View.GONE
                agreeText.visibility = View.GONE
            }
        } catch (e: Exception) {
            // 忽略颜色解析错误
        }
    }

    /**
     * The request runs on the io scheduler and delivers on the main thread; success opens the
     * returned deeplink, and errors go to ErrorManager. The Disposable is not kept, so rebinding
     * the holder does not stop a request already in flight.
     */
    @SuppressLint("CheckResult")
    private fun requestAction(token: String) {
        val messageId = this.message.getId()
        ImApiClient.getInstance().api.clickInviteCard(token, messageId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                openDeepLink(it)
            }) {
                ErrorManager.handleError(it)
            }
    }

    /**
     * 设置渐变背景
     */
    private fun setGradientBackground(view: TextView, orientation: GradientDrawable.Orientation, startColor: String, endColor: String, cornerRadius: Int) {
        // The drawable is built inside the try, so any unparsable color leaves the view's existing
        // background in place.
        try {
            val gradientDrawable = GradientDrawable(
                orientation,
                intArrayOf(
                    android.graphics.Color.parseColor(startColor),
                    android.graphics.Color.parseColor(endColor)
                )
            )
            gradientDrawable.cornerRadius = cornerRadius.toFloat()
            view.background = gradientDrawable
        } catch (e: Exception) {
            // 忽略颜色解析错误
        }
    }

    companion object {
        val LAYOUT_RES: Int = R.layout.im_chat_msg_item_ktv_activity_invite

        /**
         * A null or empty deeplink is ignored; otherwise it is passed as a parameter to a fixed
         * router route, together with the new-task activity flag.
         */
        private fun openDeepLink(deepLinkModel: DeepLinkModel) {
            if (!deepLinkModel.deeplink.isNullOrEmpty()) {
                ServiceLocator.build("hisense://app/link")
                    .withInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withString("router_request_build_uri", deepLinkModel.deeplink)
                    .navigate(AppContextHolder.getContext())
            }
        }
    }
}

/*
 * Renders a room comment that can carry an avatar, white text with clickable segments, an action
 * button and, for recommended PK invitations, a stop-recommend link. bindMessage reports exposure
 * once per message, sets the content margin by whether there is an avatar, and sends taps back to
 * the item click listener. The button's link goes through routeByLink. PK invite links are checked
 * against live mode and against a match that is already starting, then sent as an invite request
 * whose reply is posted on EventBus. Other links open through the host service.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.onClick
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.RoomFeatureChecker
import com.kwai.hisense.live.component.util.ClickEventReporter
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecStartMatchEvent
import com.kwai.hisense.live.module.room.priletec.v1.viewmodel.PrileTecMatchViewModel
import com.kwai.sun.hisense.R
import dimension.dp
import app.network3.ErrorManager
import hostservice.AppHostService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.kwai.module.component.logbridge.Logger
import org.greenrobot.eventbus.EventBus
import roommessage.BaseCommentMessage
import roommessage.HeadButtonItem
import service.ServiceLocator

class HeadWithButtonViewHolder(itemView: View) : BaseRoomCommentViewHolder(itemView) {

    private val avatarView: KwaiImageView = itemView.findViewById(R.id.image_user_head)
    private val contentView: TextView = itemView.findViewById(R.id.tv_content)
    private val contentLayout: ConstraintLayout = itemView.findViewById(R.id.v_message_content)
    private val moreActionView: TextView = itemView.findViewById(R.id.tv_more_action)
    private val stopRecommendView: TextView = itemView.findViewById(R.id.text_stop_recommend)

    companion object {
        fun create(viewGroup: ViewGroup): HeadWithButtonViewHolder {
            // Passing false for attachToRoot leaves attaching the inflated row to the caller.
            return HeadWithButtonViewHolder(LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.ktv_item_message_head_with_button, viewGroup, false))
        }
    }

    override fun bindMessage(message: BaseCommentMessage, position: Int) {
        super.bindMessage(message, position)
        // Other message types get only the base binding, and none of the views below are touched
        // for them.
        if (message !is HeadButtonItem) {
            return
        }
        // The flag is stored on the message itself, so binding the same message again reports
        // exposure only the first time.
        if (!message.isExposed) {
            message.isExposed = true
            getItemClickListener()?.onInfoExpose(message, position)
        }
        // Each branch sets both visibility and margin, so nothing from an earlier bind is left
        // behind. Without an avatar the content sits at margin 0, and with one it is pushed 40dp
        // to clear the image.
        if (TextUtils.isEmpty(message.user?.avatar)) {
            avatarView.visibility = View.GONE
            (contentLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = 0f.dp
        } else {
            avatarView.visibility = View.VISIBLE
            // The thumbnail is requested at iconSize in both dimensions, the same size the image
            // view is bound with.
            val uri = ServiceLocator.get(
                AppHostService::class.java
            ).getThumbnailUrl(message.user?.avatar, iconSize, iconSize)
            avatarView.bindUrl(uri, iconSize, iconSize)
            (contentLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = 40f.dp
        }
        avatarView.onClick {
            getItemClickListener()?.onUserInfoClick(message, message.user, position)
        }

        if (message.button == null) {
            moreActionView.visibility = View.GONE
        } else {
            moreActionView.visibility = View.VISIBLE
            moreActionView.text = message.button?.text ?: ""
            moreActionView.setOnClickListener {
                // Taps that ClickThrottle counts as too fast are ignored. A missing buttonType or
                // link is passed on as an empty string, not null.
                if (!ClickThrottle.isFastClick()) {
                    ClickEventReporter.reportButtonClick(message.button?.buttonType ?: "", "")
                    routeByLink(message.button?.link ?: "")
                }
            }
        }
        // The builder starts empty, so startIndex is 0 and the white span covers the whole message
        // content. The segment click spans are then added on top of it.
        val contentString = SpannableStringBuilder()
        var startIndex = contentString.length
        contentString.append(message.content)
        contentString.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffffff")),
            startIndex,
            contentString.length,
            0
        )

        message.segments?.forEach {
            applyNamedClickSpan(contentString, null, it)
        }
        // Without LinkMovementMethod the click spans on the text would not receive taps.
        contentView.movementMethod = LinkMovementMethod.getInstance()
        contentView.text = contentString
        // Only recommended PK invitations offer the stop-recommending action
        if (message.button?.buttonType.equals("invite_pk_reco")) {
            stopRecommendView.visibility = View.VISIBLE
            stopRecommendView.onClick {
                getItemClickListener()?.onStopRecommendPk(message, position)
            }
        } else {
            stopRecommendView.visibility = View.GONE
        }
    }


    @SuppressLint("CheckResult")
    private fun routeByLink(link: String) {
        val context = itemView.context
        // ViewModelProvider and openLink both use this activity, so any other context leaves the
        // tap with no effect.
        if (context !is AppCompatActivity) {
            return
        }
        if (link.startsWith("room://priletec/invite")) {
            if (!RoomFeatureChecker.isLiveMode()) {
                ToastUtil.showToast("非直播模式下无法使用PK对战")
                return
            }
            // The view model is scoped to the activity, so a PK that is already starting blocks a
            // new invite.
            if (ViewModelProvider(context).get(PrileTecMatchViewModel::class.java).isPkStarting()) {
                ToastUtil.showToast("PK发起中，暂不能发起新的邀请")
                return
            }
            val u = Uri.parse(link)
            // Missing query parameters become empty strings. currentPkId is always sent empty and
            // randomMatchUiStyle is always 0.
            val uId = u.getQueryParameter("userId") ?: ""
            val cId = u.getQueryParameter("cid") ?: ""
            val params = HashMap<String, Any>()
            params["userId"] = uId
            params["currentPkId"] = ""
            params["randomMatchUiStyle"] = 0
            params["cid"] = cId
            // The request runs on the io scheduler and its result is handled on the main thread.
            IxreNixDataClient.dataClient.userTryInviteV1(
                params
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.w("live pk comment tryToInvite success: userId:" + uId)
                    // Remaining time is the limit minus one second
                    it.remainTime = it.limitTime - 1_000
                    // The adjusted response is handed to whoever subscribes to
                    // PrileTecStartMatchEvent.
                    EventBus.getDefault().post(
                        PrileTecStartMatchEvent(
                            it
                        )
                    )
                }, {
                    Logger.w("live pk comment tryToInvite fail: userId:" + uId + "  error:" + it?.message)
                    // Failures are logged with the target userId and then passed to ErrorManager.
                    ErrorManager.handleError(it)
                })

        } else if (!context.isFinishing) {
            // Links that are not invites are opened only while the activity is not finishing.
            ServiceLocator.get(AppHostService::class.java).openLink(context, link)
        }
    }
}

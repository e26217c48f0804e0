/*
 * Shows a system notification row with an optional avatar, white content text with extra format
 * spans, an optional action button, and a stop-recommend control for the "invite_pk_reco" button
 * type. bind reports the message as exposed once, using the message's isSelected flag. Button taps
 * are throttled and reported, then passed to handleLink. handleLink either sends a PK invite
 * through the room service or forwards the link to openSchema. Invite results come back on the
 * main thread to the companion callbacks. On success these post a PrileTecStartMatchEvent on
 * EventBus; on error they pass the error to ErrorManager.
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
import app.bridge6.AppFeatureApi
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecInviteInfo
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecStartMatchEvent
import com.kwai.hisense.live.module.room.main.ui.LiveRoomFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.network3.ErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.priletec.PrileTecMatchViewModel
import ktv.room.logging.IxreNixLogger
import org.greenrobot.eventbus.EventBus
import app.filter2.RoomEventReporter
import app.room.api2.ServiceRegistry
import app.room.message2.CommonNotifyMessage
import app.room.message2.RoomMessageState
import service.ServiceLocator
import app.util6.ClickThrottle

class MessageHeadButtonViewHolder(itemView: View) : CommentViewHolder(itemView) {
    private val headImage = itemView.findViewById<KwaiImageView>(R.id.image_user_head)
    private val contentText = itemView.findViewById<TextView>(R.id.tv_content)
    /**
     * Its start margin moves depending on whether the avatar is shown.
     */
    private val messageContent = itemView.findViewById<ConstraintLayout>(R.id.v_message_content)
    private val moreActionText = itemView.findViewById<TextView>(R.id.tv_more_action)
    private val stopRecommendText = itemView.findViewById<TextView>(R.id.text_stop_recommend)

    override fun bind(message: RoomMessageState, position: Int) {
        super.bind(message, position)
        if (message !is CommonNotifyMessage) {
            return
        }
        // The flag is stored on the message, not the holder, so binding the same message again
        // after scrolling does not report the exposure a second time.
        if (!message.isSelected) {
            message.isSelected = true
            itemClickListener?.onInfoExpose(message, position)
        }
        // Both branches set the margin, so a recycled row never keeps a stale offset. The margin
        // is 0 without an avatar and 40 dp with one. Layout params that are not MarginLayoutParams
        // are skipped by the as? cast.
        if (TextUtils.isEmpty(message.roomUser?.avatar)) {
            headImage.visibility = View.GONE
            (messageContent.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                ScreenUtils.dpToPx(0f)
        } else {
            headImage.visibility = View.VISIBLE
            headImage.K(
                ServiceLocator.getService(AppFeatureApi::class.java).formatImageUrl(
                    message.roomUser?.avatar,
                    iconSize,
                    iconSize
                ),
                iconSize,
                iconSize
            )
            (messageContent.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                ScreenUtils.dpToPx(40f)
        }
        headImage.clickWithTrigger {
            itemClickListener?.onUserInfoClick(message, message.roomUser, position)
        }
        // With no buttonInfo the button is hidden and its old click listener stays attached.
        // Otherwise a null button text shows as empty.
        if (message.buttonInfo == null) {
            moreActionText.visibility = View.GONE
        } else {
            moreActionText.visibility = View.VISIBLE
            val cnt = message.buttonInfo?.text ?: ""
            moreActionText.text = cnt
            moreActionText.setOnClickListener {
                // A true result from isMediumInterval drops the tap. buttonInfo is read again at
                // tap time, and a missing type or link becomes an empty string.
                if (!ClickThrottle.isMediumInterval()) {
                    val buttonType = message.buttonInfo?.buttonType ?: ""
                    RoomEventReporter.reportAutoMessageClick(buttonType, "")
                    val link = message.buttonInfo?.link ?: ""
                    handleLink(link)
                }
            }
        }
        // start is 0 because the builder is empty, so the white span covers the whole content.
        val span = SpannableStringBuilder()
        val start = span.length
        span.append(message.content)
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffffff")),
            start,
            span.length,
            0
        )
        // Format spans are added after the white span and layer over it.
        message.textFormatList?.forEach { format ->
            addFormatTextSpan(span, null, format)
        }
        contentText.movementMethod = LinkMovementMethod.getInstance()
        contentText.text = span

        // The nullable equals returns false when buttonInfo or its type is null, which hides the
        // control.
        if (message.buttonInfo?.buttonType.equals("invite_pk_reco")) {
            stopRecommendText.visibility = View.VISIBLE
            stopRecommendText.clickWithTrigger {
                itemClickListener?.onStopRecommendPk(message, position)
            }
        } else {
            stopRecommendText.visibility = View.GONE
        }
    }

    /**
     * Looks only at the activity's top-level fragments and returns the first LiveRoomFragment, or
     * null.
     */
    fun findLiveRoomFragment(activity: AppCompatActivity): LiveRoomFragment? {
        return activity.supportFragmentManager.fragments.filterIsInstance<LiveRoomFragment>()
            .firstOrNull()
    }

    @SuppressLint("CheckResult")
    fun handleLink(link: String) {
        // If the row's context is not an AppCompatActivity, the link is ignored.
        val activity: AppCompatActivity = itemView.context as? AppCompatActivity ?: return
        val owner = activity
        when {
            link.startsWith("room://priletec/invite") -> {
                if (!RoomModeChecker.isVoiceLiveMode()) {
                    ToastUtil.showToast("非直播模式下无法使用PK对战")
                    return
                }
                // 优先使用直播间Fragment作为ViewModel的作用域
                val viewModel = ViewModelProvider(findLiveRoomFragment(activity) ?: owner)
                    .get(PrileTecMatchViewModel::class.java)

                // A running timer on the shared view model means an invite is already in progress,
                // so a new one is refused.
                if (viewModel.isTimerRunning()) {
                    ToastUtil.showToast("PK发起中，暂不能发起新的邀请")
                    return
                }
                val uri = Uri.parse(link)
                val userId = uri.getQueryParameter("userId") ?: ""
                val cid = uri.getQueryParameter("cid") ?: ""

                // currentPkId is always empty and randomMatchUiStyle is always 0. The request runs
                // on the io scheduler and its result is delivered on the main thread.
                ServiceRegistry
                    .getRoomService()
                    .applyPk(
                        hashMapOf<String, Any>(
                            "userId" to userId,
                            "currentPkId" to "",
                            "randomMatchUiStyle" to 0,
                            "cid" to cid,
                        )
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                    { info -> onInviteSuccess(userId, info) },
                    { error -> onInviteError(userId, error) }
                )
            }
            else -> {
                // Any other link goes to openSchema, unless the activity is finishing.
                if (!activity.isFinishing) {
                    ServiceLocator.getService(AppFeatureApi::class.java).openSchema(activity, link)
                }
            }
        }
    }

    companion object Creator {
        /**
         * Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
         */
        fun create(parent: ViewGroup): MessageHeadButtonViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.ktv_item_message_head_with_button, parent, false)
            return MessageHeadButtonViewHolder(itemView)
        }

        private fun onInviteSuccess(userId: String, info: PrileTecInviteInfo) {
            IxreNixLogger.logText("live pk comment tryToInvite success: userId:$userId")
            // remainTime is set to 1000 less than limitTime before the event goes out; for
            // example, 30000 becomes 29000.
            info.remainTime = info.limitTime - 1000
            EventBus.getDefault().post(PrileTecStartMatchEvent(info))
        }

        private fun onInviteError(userId: String, error: Throwable?) {
            IxreNixLogger.logText("live pk comment tryToInvite fail: userId:$userId  error:${error?.message}")
            // The failure is logged with the userId and message before ErrorManager handles it.
            ErrorManager.handleError(error)
        }
    }
}

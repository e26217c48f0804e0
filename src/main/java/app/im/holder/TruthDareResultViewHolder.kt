/*
 * Renders a truth-or-dare dice result message: the peer's avatar and dice face on one side, the
 * current user's on the other, and a win or lose line. When the data asks for animation, both dice
 * play a rolling frame animation and the result text is hidden. After the target animation's total
 * frame time, frameRunnable clears needPlayAnim on the data and redraws the final faces. onHidden
 * cancels that pending runnable and jumps straight to the final state, so a later bind of the same
 * data shows the result without animating. Avatar taps open user pages, and the invoker text
 * forwards the message click.
 */
package app.im.holder

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bridge6.UserProfileProvider
import app.chat.tracking.ImMessageActionListener
import service.ServiceLocator
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.features.social.im.model.TruthDareResultMsg
import com.kwai.hisense.features.social.im.util.UserInfoCache
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.sun.hisense.R

/**
 * 真心话大冒险结果
 */
class TruthDareResultViewHolder<T : KwaiMsg>(
    itemView: View,
    msgCallback: ImMessageActionListener,
) : MessageViewHolder<T>(itemView) {

    /**
     * This value is read once, when the holder is created, and every sender or receiver comparison
     * below uses it.
     */
    private var currentUserId: String = ServiceLocator.getService(UserProfileProvider::class.java).currentUserId
    private var targetAvatarView: KwaiImageView = itemView.findViewById(R.id.image_target_avatar)
    private var selfAvatarView: KwaiImageView = itemView.findViewById(R.id.image_self_avatar)
    private var funnyGameTargetView: ImageView = itemView.findViewById(R.id.image_funny_game_target)
    private var funnyGameSelfView: ImageView = itemView.findViewById(R.id.image_funny_game_self)
    private var resultTextView: TextView = itemView.findViewById(R.id.text_game_result)
    private var invokerTextView: TextView = itemView.findViewById(R.id.text_game_invoker)
    /**
     * A single instance is kept so the runnable posted in startFrameAnimation can be removed again
     * in onHidden.
     */
    private var frameRunnable: Runnable = Runnable {
        resetGameResult()
    }

    init {
        itemView.setOnLongClickListener {
            msgCallback.onMessageLongPress(it, message)
            true
        }
        targetAvatarView.setOnClickListener {
            // The throttle check drops taps that follow too soon after a previous one.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            (message as? TruthDareResultMsg)?.let { msg ->
                val uuserId = if (msg.data?.senderId == currentUserId) {
                    msg.data?.receiverId
                } else {
                    msg.data?.senderId
                }
                ServiceLocator.route("hisense://user/user_center")
                    .putString("userId", uuserId)
                    .start(itemView.context)
            }
        }
        selfAvatarView.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            ServiceLocator.route("hisense://user/user_center")
                .putString("userId", currentUserId)
                .start(itemView.context)
        }
        invokerTextView.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            msgCallback.onMessageClick(it, message)
        }
    }

    override fun bindMessage(message: T, lastMessage: KwaiMsg?, position: Int) {
        super.bindMessage(message, lastMessage, position)
        (message as? TruthDareResultMsg)?.data?.let {
            // Picks the peer's cached profile. user is null when the cache has no entry, so the
            // avatar URL passed on can be null.
            val user = if (it.senderId != currentUserId) {
                UserInfoCache.getInstance().getUser(it.senderId)
            } else {
                UserInfoCache.getInstance().getUser(it.receiverId)
            }
            targetAvatarView.bindUrl(user?.avatar)
            selfAvatarView.bindUrl(ServiceLocator.getService(UserProfileProvider::class.java).avatar)
            showGameResult(it)
        }
    }

    /**
     * 展示游戏结果
     */
    @SuppressLint("SetTextI18n")
    private fun showGameResult(result: TruthDareResultMsg.TruthGameInfo) {
        if (result.needPlayAnim) {
            funnyGameTargetView.setImageResource(R.drawable.ktv_animate_frame_roll_progress)
            funnyGameSelfView.setImageResource(R.drawable.ktv_animate_frame_roll_progress)
            // Only the target view's animation schedules the reset. The self view animates without
            // a timer, and both images are replaced once the result is shown.
            startFrameAnimation(funnyGameTargetView)
            (funnyGameSelfView.drawable as AnimationDrawable?)?.start()
            // Hiding the text through alpha keeps its layout space, so the row does not change
            // size when the result appears.
            resultTextView.alpha = 0f
            invokerTextView.visibility = View.GONE
        } else {
            val target: Boolean
            if (result.senderId != currentUserId) {
                funnyGameTargetView.setImageResource(getRollDrawableRes(result.senderNum))
                funnyGameSelfView.setImageResource(getRollDrawableRes(result.receiverNum))
                // target is true only when the current user's number is strictly higher. For
                // example, if the peer sent 3 and the user received 5, that is a win. A tie counts
                // as a loss.
                target = result.receiverNum > result.senderNum
            } else {
                funnyGameTargetView.setImageResource(getRollDrawableRes(result.receiverNum))
                funnyGameSelfView.setImageResource(getRollDrawableRes(result.senderNum))
                target = result.senderNum > result.receiverNum
            }
            if (target) {
                resultTextView.text = "🎉你赢啦，请给对方选择惩罚！"
                invokerTextView.visibility = View.VISIBLE
            } else {
                resultTextView.text = "😂你输啦，请等待对方选择问题…"
                invokerTextView.visibility = View.GONE
            }
            resultTextView.alpha = 1f
        }
    }

    /**
     * 启动帧动画播放
     */
    private fun startFrameAnimation(iv: ImageView) {
        val animDrawable = iv.drawable as AnimationDrawable?
        animDrawable?.let { ad ->
            ad.start()
            var total: Long = 0
            val frameSize = ad.numberOfFrames
            // Sums every frame duration, so 10 frames of 100 ms give a 1000 ms delay before the
            // reset.
            for (i in 0 until frameSize) {
                total += ad.getDuration(i)
            }
            iv.postDelayed(frameRunnable, total)
        }
    }

    /**
     * 重置结果、不需要播放动画
     */
    private fun resetGameResult() {
        val msg = message as? TruthDareResultMsg
        msg?.data?.let {
            // Clearing the flag on the message data stops later binds of this data from animating
            // again.
            it.needPlayAnim = false
            showGameResult(it)
        }
    }

    /**
     * 获取点数对应的结果图片资源id
     */
    private fun getRollDrawableRes(rollNum: Int): Int {
        // Numbers outside 1 to 6 fall back to face 1.
        return when (rollNum) {
            1 -> R.drawable.ktv_animate_frame_roll_result_1
            2 -> R.drawable.ktv_animate_frame_roll_result_2
            3 -> R.drawable.ktv_animate_frame_roll_result_3
            4 -> R.drawable.ktv_animate_frame_roll_result_4
            5 -> R.drawable.ktv_animate_frame_roll_result_5
            6 -> R.drawable.ktv_animate_frame_roll_result_6
            else -> R.drawable.ktv_animate_frame_roll_result_1
        }
    }

    override fun onHidden() {
        super.onHidden()
        // Cancels the reset posted on this same view in startFrameAnimation, then shows the final
        // result at once.
        funnyGameTargetView.removeCallbacks(frameRunnable)
        resetGameResult()
    }
}

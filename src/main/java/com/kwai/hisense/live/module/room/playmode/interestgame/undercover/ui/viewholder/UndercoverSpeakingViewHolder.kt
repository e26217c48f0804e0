/*
 * Drives the speaking phase of an undercover game round. bindGameInfo stores the model, writes the
 * civilian and undercover title, and picks the avatar and the finish button by whether the current
 * speaker is the signed-in account. It also shows either the player's own word or an audience
 * hint. updateSpeakingCountdown reads the stored model, so it does nothing until bindGameInfo has
 * run. For other speakers it prefixes their mic position, looked up in the room info and cached
 * per user. updateVolumeState toggles the speaking animation without touching the model.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.OnUndercoverActionListener
import com.kwai.sun.hisense.R
import app.account.AccountHolder
import kotlin.math.round
import service.ServiceLocator
import ro0.BaseViewHolder
import app.bridge6.AppFeatureApi
import xi0.Logger
import yu.dp

class UndercoverSpeakingViewHolder(
    private val itemView: View,
    private val onUndercoverActionListener: OnUndercoverActionListener
) : BaseViewHolder(itemView, onUndercoverActionListener) {

    private val textTitleHint by lazy {
        itemView.findViewById<TextView>(R.id.text_title_hint)
    }

    private val imageAvatar by lazy {
        itemView.findViewById<KwaiImageView>(R.id.image_avatar)
    }

    private val textMyWord by lazy {
        itemView.findViewById<TextView>(R.id.text_my_word)
    }

    private val lottieSpeaking by lazy {
        itemView.findViewById<KwaiLottieAnimationView>(R.id.lottie_speaking)
    }

    private val textSpeakingRemainTime by lazy {
        itemView.findViewById<TextView>(R.id.text_speaking_remain_time)
    }

    private val textFinishSpeaking by lazy {
        itemView.findViewById<TextView>(R.id.text_finish_speaking)
    }

    private val textAudienceHint by lazy {
        itemView.findViewById<TextView>(R.id.text_audience_hint)
    }

    /**
     * Tapping finish only forwards to the listener's stopSpeaking. The button is visible only when
     * the signed-in account is the current speaker.
     */
    init {
        textFinishSpeaking.clickWithTrigger() {
            onUndercoverActionListener.stopSpeaking()
        }
    }

    /**
     * Written by bindGameInfo and read by updateSpeakingCountdown, which returns early while this
     * is null.
     */
    private var gameInfo: UndercoverGameInfoModel? = null

    @SuppressLint("SetTextI18n")
    override fun bindGameInfo(gameInfo: UndercoverGameInfoModel) {
        // Must be stored before the countdown call below, or the first bind would leave the
        // countdown text empty.
        this.gameInfo = gameInfo
        // With fewer civilians alive than in total, for example 5 with 4 alive, the title adds the
        // living count; otherwise it shows the undercover count.
        if (gameInfo.normalPlayerCount > gameInfo.normalPlayerLivingCount) {
            textTitleHint.text =
                gameInfo.normalPlayerCount.toString() + "名平民(" + gameInfo.normalPlayerLivingCount + "名存活)，1名卧底"
        } else {
            textTitleHint.text =
                gameInfo.normalPlayerCount.toString() + "名平民，" + gameInfo.undercoverCount + "名卧底"
        }
        // The remaining milliseconds become seconds, so 14600 becomes 14.6 and the countdown shows
        // 15.
        updateSpeakingCountdown((gameInfo.statusRemainMs) / 1000f)
        if (gameInfo.currentUser?.userId == AccountHolder.getUserId()) {
            // For the local speaker the avatar slot shows a mic icon chosen by the RTC join state
            // instead of a photo.
            if (IxreNixManager.getInstance().isRtcJoined) {
                imageAvatar.bindResource(
                    R.drawable.ktv_icon_game_undercover_unmute,
                    0.dp,
                    0.dp
                )
            } else {
                imageAvatar.bindResource(
                    R.drawable.ktv_icon_game_undercover_mute,
                    0.dp,
                    0.dp
                )
            }
            textFinishSpeaking.visibility = View.VISIBLE
        } else {
            // Any other speaker's avatar is loaded as a 64dp thumbnail URL from the feature
            // service.
            val icon = ServiceLocator.getService(AppFeatureApi::class.java).getThumbnailUrl(
                gameInfo.currentUser?.avatar,
                64.dp,
                64.dp
            )
            imageAvatar.bindUrl(icon)
            textFinishSpeaking.visibility = View.GONE
        }

        // The word or hint choice comes from the base class isSpeaker, separately from the account
        // check above.
        if (isSpeaker(gameInfo)) {
            textMyWord.visibility = View.VISIBLE
            textMyWord.text = "我的词汇：" + gameInfo.yourWord
            textAudienceHint.visibility = View.GONE
        } else {
            textMyWord.visibility = View.GONE
            textAudienceHint.visibility = View.VISIBLE
        }

    }

    // Reuses the cached mic position while the same user keeps speaking.
    private fun resolveSingPosition(gameInfo: UndercoverGameInfoModel): Int? {
        // A cache hit needs the same user id and a found position. The value -1 means the lookup
        // failed, so it is retried on the next tick.
        if (lastUser?.userId == gameInfo.currentUser?.userId && lastSingPosition != -1) {
            return lastSingPosition
        }
        val position = when {
            // The owner's position comes from roomInfo.owner. Other users are searched in the
            // singers list by id, which gives null if they are absent.
            gameInfo.currentUser?.userId == IxreNixManager.getInstance().ownerId -> {
                IxreNixManager.getInstance().roomInfo?.owner?.singPosition
            }
            else -> {
                IxreNixManager.getInstance().roomInfo?.singers?.find {
                    gameInfo.currentUser?.userId == it.userId
                }?.singPosition
            }
        }
        lastUser = gameInfo.currentUser
        lastSingPosition = position ?: -1
        return position
    }

    private var lastUser: IxreNixUser? = null
    private var lastSingPosition: Int = -1

    override fun updateSpeakingCountdown(remainSeconds: Float?) {
        val gameInfo = gameInfo ?: return
        // A null remaining time shows as 0. Kotlin's round sends ties to even, so 2.5 shows as 2.
        val seconds = round(remainSeconds ?: 0f).toInt()
        val builder = SpannableStringBuilder()
        if (gameInfo.currentUser?.userId == AccountHolder.getUserId()) {
            builder.append("发言中 ${seconds} 秒")
            // Index 3 is the space after the three-character prefix, so in "发言中 15 秒" the yellow
            // span covers " 15 ".
            val y = builder.indexOf("秒", 0, false)
            builder.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#FFE42C")
                ), 3, y, 0
            )
        } else {
            val singPosition = resolveSingPosition(gameInfo)
            builder.append("【${singPosition}麦】发言中 ${seconds} 秒")
            // The span starts after the mic-and-status prefix, so "【2麦】发言中 15 秒" highlights " 15 "
            // up to the last character.
            val x = "【${singPosition}麦】发言中".length
            val y = builder.indexOf("秒", 0, false)
            builder.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#FFE42C")
                ), x, y, 0
            )
        }
        textSpeakingRemainTime.text = builder

    }

    override fun onRecycle() {

    }

    /**
     * The animation is shown only when the mic is open and the user is speaking. INVISIBLE keeps
     * its layout space, so nearby views stay put.
     */
    fun updateVolumeState(micOpen: Boolean, speaking: Boolean) {
        Logger.info("UndercoverGame", "updateVolumeStateOnSpeaking  updateSpeakingState  micOpen:${micOpen}  speaking:${speaking}")
        if (micOpen && speaking) {
            lottieSpeaking.visibility = View.VISIBLE
        } else {
            lottieSpeaking.visibility = View.INVISIBLE
        }
    }
}

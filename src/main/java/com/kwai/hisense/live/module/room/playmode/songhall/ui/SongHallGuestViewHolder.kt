/*
 * Binds one seat of a song-hall room grid to an IxreNixUser. It switches between the empty-seat
 * and occupied-seat layouts and picks boss, host or singer styling from the seat number. bind is
 * the main entry point: it stores the user in currentUser, which the posted singing-animation
 * callback and showBossNice read later. The head-rotation animator is built once in init and only
 * started or cancelled from bind. The boss Lottie effect is loaded on the first boss bind and
 * played only through showBossNice, and releaseAnimations cancels both the effect and the
 * rotation.
 */
package com.kwai.hisense.live.module.room.playmode.songhall.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.dorsanex.ui.DorsaNexFragment
import com.kwai.sun.hisense.R
import app.font2.FontManager
import image.loadImage
import app.logging2.Logger2
import app.process2.ResourcesHelper
import app.rank.RankTracker
import app.ui.util.dpToPxRoundedInt
import com.kwai.barrage.extension.isNull

class SongHallGuestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val userHeadImage = itemView.findViewById<KwaiImageView>(R.id.image_user_head)
    val userMedalEffectImage = itemView.findViewById<FrameAnimImageView>(R.id.image_user_medal_preview_effect)
    val nameText = itemView.findViewById<TextView>(R.id.tv_user_name)
    val micIcon = itemView.findViewById<ImageView>(R.id.iv_mic)
    val userTagIcon = itemView.findViewById<ImageView>(R.id.iv_user_tag)

    // 空位
    val emptyUserIcon = itemView.findViewById<ImageView>(R.id.iv_empty_user)

    // 说话动画
    val speakingAnimView = itemView.findViewById<KwaiLottieAnimationView>(R.id.lottie_speaking)
    val praiseLayout = itemView.findViewById<View>(R.id.layout_praise)
    val praiseText = itemView.findViewById<TextView>(R.id.text_praise)
    val positionText = itemView.findViewById<TextView>(R.id.text_position)
    val nameStatusLayout = itemView.findViewById<View>(R.id.layout_name_status)
    val offlineText = itemView.findViewById<TextView>(R.id.text_offline)
    val bossSeatText = itemView.findViewById<TextView>(R.id.text_boss_seat)

    //老板顶端
    val bossNiceAnimView = itemView.findViewById<KwaiLottieAnimationView>(R.id.lottie_boss_nice)

    // 唱歌动画
    val singingAnimView: KwaiLottieAnimationView = itemView.findViewById(R.id.animation_singing)
    /**
     * Nullable lookups, so every use goes through ?. and a layout without these views still binds.
     */
    val bossThroneBgImage: ImageView? = itemView.findViewById(R.id.iv_boss_throne_bg)
    val bossAvatarBgImage: ImageView? = itemView.findViewById(R.id.iv_boss_avatar_bg)
    /**
     * Set only by bind, and only for a non-null user; stopSingingAnim and showBossNice read it
     * when their posted work runs.
     */
    var currentUser: IxreNixUser? = null
        private set

    /**
     * Key for an itemView tag that holds the boss effect URL once loadBossLottie has run;
     * showBossNice does nothing while this tag is null.
     */
    @IdRes
    private val bossLottieViewId = R.id.ktv_id_boss_lottie_view

    /**
     * Init blocks and property initializers run in declaration order, so the views above are
     * already looked up here.
     */
    init {
        positionText.setTypeface(FontManager.getOswaldLight())

    }

    private var headRotateAnimator: ObjectAnimator? = null

    @SuppressLint("SetTextI18n")
    fun bind(user: IxreNixUser?, position: Int = 0, bossOwner: Boolean = false) {
        // A null user leaves every view and currentUser as the previous bind left them.
        user ?: return
        currentUser = user
        // 老板位：bossOwner 时为 7 号位，否则为 10 号位
        val isBoss = (bossOwner && user.singPosition == 7) || (!bossOwner && user.singPosition == 10)
        if (isBoss) {
            positionText.visibility = View.VISIBLE
            positionText.text = (user.singPosition - 2).toString()
            nameStatusLayout.setBackgroundResource(R.drawable.ktv_bg_boss_seat_name)
            loadBossLottie()

            // check if bossNiceAnimView is dirty
            if (bossNiceAnimView.tag != user.userId || user.userId.isNullOrEmpty()) {
                bossNiceAnimView.tag = null
                bossNiceAnimView.visibility = View.GONE
                bossNiceAnimView.progress = 0f
                bossNiceAnimView.cancelAnimation()
            }
        } else {
            // Seats 1 and 2 are treated as host seats, with no number and a transparent name
            // background.
            if (user.singPosition > 2) {
                positionText.visibility = View.VISIBLE
                positionText.text = (user.singPosition - 2).toString()
                nameStatusLayout.setBackgroundResource(R.drawable.bg_black20_semi)
                bossNiceAnimView.visibility = View.GONE
                bossNiceAnimView.cancelAnimation()
            } else {
                positionText.visibility = View.GONE
                nameStatusLayout.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        // An empty seat is a user object with a blank userId, not a null user.
        if (user.userId.isNullOrEmpty()) {
            //空用户
            bossThroneBgImage?.alpha = 1f
            bossAvatarBgImage?.alpha = 1f
            // In bossOwner mode the empty boss seat shows no placeholder icon; any other empty
            // boss seat shows the boss icon, and every remaining empty seat shows the generic
            // empty icon.
            if (bossOwner && isBoss) {
                emptyUserIcon.visibility = View.GONE
            } else {
                emptyUserIcon.visibility = View.VISIBLE
                emptyUserIcon.setImageResource(
                    if (isBoss) R.drawable.ktv_icon_seat_boss
                    else R.drawable.ktv_ic_link_mic_empty_user
                )
            }
            userHeadImage.visibility = View.INVISIBLE
            userMedalEffectImage.visibility = View.INVISIBLE
            nameText.visibility = View.VISIBLE
            micIcon.visibility = View.GONE
            userTagIcon.visibility = View.GONE
            speakingAnimView.visibility = View.GONE
            speakingAnimView.cancelAnimation()
            praiseLayout.visibility = View.INVISIBLE
            userMedalEffectImage.reset()

            // positionText colour is set only for seats above 2, because positionText is hidden on
            // host seats.
            if (user.singPosition <= 2) {
                nameText.text = "主持位"
                nameText.setTextColor(ResourcesHelper.getColor(R.color.white_60))
            } else {
                if (isBoss) {
                    nameText.text = "老板位"
                    positionText.setTextColor(ResourcesHelper.getColor(R.color.color_FFE42C))
                    nameText.setTextColor(ResourcesHelper.getColor(R.color.color_FFE42C))
                } else {
                    nameText.text = "歌手位"
                    positionText.setTextColor(ResourcesHelper.getColor(R.color.white_60))
                    nameText.setTextColor(ResourcesHelper.getColor(R.color.white_60))
                }
            }


            offlineText.visibility = View.GONE
            bossSeatText.visibility = View.GONE
        } else {
            // Colours are set in both the boss and non-boss branches because recycled views keep
            // whatever colour the previous bind gave them.
            if (isBoss) {
                positionText.setTextColor(ResourcesHelper.getColor(R.color.color_FFE42C))
                nameText.setTextColor(ResourcesHelper.getColor(R.color.color_FFE42C))
            }
            // Occupied seats dim the throne backgrounds to 0.6; empty seats restore them to 1.
            bossThroneBgImage?.alpha = 0.6f
            bossAvatarBgImage?.alpha = 0.6f

            emptyUserIcon.visibility = View.GONE
            userHeadImage.visibility = View.VISIBLE
            userMedalEffectImage.visibility = View.VISIBLE
            nameText.visibility = View.VISIBLE

            userHeadImage.loadImage(user.avatar)
            val medalUrl = user.guardMedalUrl
            if (!medalUrl.isNullOrEmpty()) {
                userMedalEffectImage.startAnim(medalUrl)
            } else {
                userMedalEffectImage.reset()
            }

            // The room-owner tag takes priority over the host-seat tag.
            if (user.isRoomOwner) {
                // 房主
                userTagIcon.visibility = View.VISIBLE
                userTagIcon.setBackgroundResource(R.drawable.ktv_icon_blind_date_owner)
            } else if (user.singPosition <= 2) {
                userTagIcon.visibility = View.VISIBLE
                userTagIcon.setBackgroundResource(R.drawable.ktv_icon_blind_date_host)
            } else {
                userTagIcon.visibility = View.GONE
            }

            // 设置用户名称
            nameText.text = user.nickName
            if (!isBoss) {
                nameText.setTextColor(Color.WHITE)
                positionText.setTextColor(ResourcesHelper.getColor(R.color.white_60))
            }

            // 设置麦克风状态
            if (user.micOpen) {
                // 麦克风打开
                if (user.isSpeaking) {
                    micIcon.visibility = View.GONE
                    speakingAnimView.visibility = View.VISIBLE
                    // A play is posted only when nothing is animating yet; playSpeakingAnim checks
                    // the captured user's isSpeaking again when it runs.
                    if (!speakingAnimView.isAnimating) {
                        itemView.post {
                            playSpeakingAnim(user)
                        }
                    }
                } else {
                    speakingAnimView.visibility = View.GONE
                    speakingAnimView.cancelAnimation()
                    micIcon.visibility = View.VISIBLE
                    micIcon.setImageResource(R.drawable.ktv_ic_mic_state_open)
                }
            } else {
                // 麦克风关闭
                speakingAnimView.visibility = View.GONE
                speakingAnimView.cancelAnimation()
                micIcon.visibility = View.VISIBLE
                micIcon.setImageResource(R.drawable.ktv_ic_mic_state_close)
            }

            // Boss seats show bossSeatText in place of the vote count.
            if (isBoss) {
                praiseLayout.visibility = View.GONE
                bossSeatText.visibility = View.VISIBLE
            } else {
                praiseLayout.visibility = View.VISIBLE
                praiseText.text = UiStringUtils.formatWanCount(user.votes)
                bossSeatText.visibility = View.GONE
                // RankTracker is called once for each new userId while contribution can be shown.
                // Binding A, A, A calls it once; A, B, A calls it three times, and a non-showable
                // bind clears the id so the next showable bind calls it again.
                val contributeScene: Int = IxreNixManager.getInstance().roomInfo?.contributeScene ?: 0
                if (DorsaNexFragment.canShowContribution(user.userId) && contributeScene > 0) {
                    if (contributionUserId != user.userId) {
                        RankTracker.clickFootTrampleScore()
                        contributionUserId = user.userId
                    }
                } else {
                    contributionUserId = null
                }
                // The listener is set again on every bind so it captures the current user, and it
                // reads room info at click time rather than at bind time.
                praiseLayout.clickWithTrigger {
                    val roomInfo = IxreNixManager.getInstance().roomInfo
                    val contributeScene = roomInfo?.contributeScene ?: 0
                    if (DorsaNexFragment.canShowContribution(user.userId) && contributeScene > 0) {
                        // Scene 1 takes the user's own micJoinTime if it is positive, then the
                        // owner's entry when the owner is this user, then a matching singer's, and
                        // finally 0. For example, a micJoinTime of "0" fails takeIf and the lookup
                        // moves on to the owner. Every other scene uses the room's contributeKey.
                        val contributeKey = when (contributeScene) {
                            // 场景 1 以上麦时间作为贡献榜的 key
                            1 -> {
                                user.micJoinTime?.toLongOrNull()?.takeIf { it > 0 }
                                    ?: roomInfo?.owner?.takeIf { it.userId == user.userId }?.micJoinTime?.toLongOrNull()
                                    ?: roomInfo?.singers?.firstOrNull { it.userId == user.userId }?.micJoinTime?.toLongOrNull()
                                    ?: 0L
                            }
                            else -> {
                                roomInfo?.contributeKey ?: 0L
                            }
                        }
                        DorsaNexFragment.show(
                            itemView.context as? FragmentActivity,
                            DorsaNexFragment.Params.CREATOR.createParams(
                                user.userId,
                                user.realNickName ?: user.nickName ?: "",
                                IxreNixManager.getInstance().roomId,
                                contributeScene,
                                contributeKey
                            )
                        )
                    }
                }

                // 扩大点赞区域的点击热区
                praiseLayout.post {
                    expandPraiseTouchArea()
                }
            }

            // 设置离线状态
            if (user.isRoomOwner && user.offline) {
                // 房主离线
                offlineText.visibility = View.VISIBLE
                offlineText.setBackgroundResource(R.drawable.ktv_bg_blind_date_select)
                offlineText.setTextColor(Color.WHITE)
                offlineText.text = "离线"
            } else {
                offlineText.visibility = View.GONE
            }
        }

        // 所在的位置为房主位或者嘉宾位才能显示动画
        if ((user.isRoomOwner || user.singer) && user.singing) {
            // 如果有守护徽章,隐藏默认的动画,显示守护徽章预览动画
            if (user.guardMedalUrl.isNullOrEmpty()) {
                if (singingAnimView.visibility == View.GONE) {
                    singingAnimView.visibility = View.VISIBLE
                }
                if (!singingAnimView.isAnimating) {
                    // stopSingingAnim plays the singing Lottie, and only if currentUser is still
                    // singing when the posted block runs.
                    itemView.post { stopSingingAnim() }
                }
            } else {
                singingAnimView.visibility = View.GONE
            }

            // Starts only when the animator exists and is idle, so rebinding a singing user keeps
            // the current spin instead of restarting it from 0°.
            if (headRotateAnimator?.isRunning == false) {
                headRotateAnimator?.start()
            }
        } else {
            singingAnimView.visibility = View.GONE
            headRotateAnimator?.cancel()
            // Resets the head to upright, because cancel leaves the rotation wherever it stopped.
            userHeadImage.rotation = 0f
        }

        nameText.requestLayout()
    }

    /**
     * Uses the user captured at post time, not currentUser.
     */
    private fun playSpeakingAnim(user: IxreNixUser) {
        if (user.isSpeaking) {
            // 开始播放动画
            speakingAnimView.playAnimation()
        }
    }

    /**
     * This must come after the headRotateAnimator declaration, whose null initializer would
     * otherwise overwrite the animator assigned here.
     */
    init {
        // The head turns 360° linearly every 8000 ms and repeats without end.
        headRotateAnimator = ObjectAnimator.ofFloat(userHeadImage, "rotation", 0f, 360f).apply {
            interpolator = LinearInterpolator()
            propertyName = "rotation"
            repeatMode = ValueAnimator.RESTART;
            repeatCount = ValueAnimator.INFINITE;
            duration = 8000
        }
    }

    /**
     * Reads currentUser when it runs, so a bind to a non-singing user before the posted block
     * executes skips the play.
     */
    private fun stopSingingAnim() {
        currentUser?.takeIf { it.singing }?.let {
            singingAnimView.playAnimation()
        }
    }

    /**
     * The last userId reported to RankTracker, or null after a bind where contribution was not
     * showable.
     */
    private var contributionUserId: String? = null
    /**
     * Extends the hit area 8dp above and below, leaving the width unchanged. At density 3, a rect
     * spanning 100–140 px becomes 76–164 px. Setting it replaces any touchDelegate the parent
     * already had.
     */
    private fun expandPraiseTouchArea() {
        val delegateArea = Rect()
        praiseLayout.getHitRect(delegateArea)
        delegateArea.top -= 8.dpToPxRoundedInt()
        delegateArea.bottom += 8.dpToPxRoundedInt()
        (praiseLayout.parent as? View)?.touchDelegate = TouchDelegate(delegateArea, praiseLayout)
    }

    /**
     * Used as the Lottie failure listener; a throwable without a message is logged as an empty
     * string.
     */
    private fun logError(throwable: Throwable) {
        Logger2.ImLogger.verboseWithThrowable(
            "OrderSongHallGuestViewHolder",
            throwable.message ?: ""
        )
    }

    private fun loadBossLottie() {
        // The Lottie is loaded at most once per item view, and the view tag marks that it has been
        // loaded. This also keeps the failure and animator listeners from piling up across binds.
        // If the room info has no bossBonusEffectUrl the tag stays null, so the load is tried again on the next bind.
        if (itemView.getTag(bossLottieViewId).isNull()) {
            itemView.setTag(bossLottieViewId, IxreNixManager.getInstance().getRoomInfo()?.bossBonusEffectUrl)
            bossNiceAnimView.setFailureListener(::logError)
            bossNiceAnimView.setAnimationFromUrl(IxreNixManager.getInstance().getRoomInfo()?.bossBonusEffectUrl)
            bossNiceAnimView.addAnimatorListener(EmptyAnimatorListener())
        }
    }

    /**
     * A listener with no behaviour, attached once per item view by loadBossLottie.
     */
    private class EmptyAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit

        override fun onAnimationEnd(animation: Animator) = Unit

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationRepeat(animation: Animator) = Unit
    }

    /**
     * The animator object is kept, so a later bind of a singing user can start it again.
     */
    fun releaseAnimations() {
        bossNiceAnimView.cancelAnimation()
        headRotateAnimator?.cancel()
    }

    /**
     * Does nothing while the effect is already playing, or before loadBossLottie has set the tag.
     * Storing the current userId on the view lets bind spot an effect that belongs to another
     * user.
     */
    fun showBossNice() {
        if ((bossNiceAnimView.visibility == View.VISIBLE && bossNiceAnimView.isAnimating) || itemView.getTag(bossLottieViewId).isNull()) {
            return
        }
        bossNiceAnimView.visibility = View.VISIBLE
        bossNiceAnimView.setTag(currentUser?.userId)
        itemView.post {
            playBossNiceAnim()
        }
    }

    /**
     * Checked again because another posted call may have started the effect in the meantime.
     */
    private fun playBossNiceAnim() {
        if (!bossNiceAnimView.isAnimating) {
            bossNiceAnimView.playAnimation()
        }
    }
}

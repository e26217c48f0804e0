/*
 * Binds one seat of a team-PK room to a user record. An empty seat shows a placeholder and seat
 * label; an occupied seat shows the avatar, medal frame, mic or speaking state, tag, offline
 * badge, a spinning avatar while singing and, for seats above 6, a vote counter. bind does all of
 * this and first calls adjustItemSize, so sizes come from the adapter's callback listener, which
 * also decides vote visibility, vote type and team. The holder keeps the bound user, one rotation
 * animator built in init, and the last user id reported for contribution; the posted companion
 * helpers read that holder state when they run.
 */
package com.kwai.hisense.live.module.room.playmode.teampk.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.font2.FontManager
import app.image.ImageLoader
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import app.process2.ResourcesHelper
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.module.room.gift.dorsanex.ui.DorsaNexFragment
import com.kwai.sun.hisense.R
import app.rank.RankTracker

/**
 * The holder is reused across seats, so each branch of bind sets again every view state that the
 * other branch changes, such as label colours, offline badge, singing ring and rotation.
 */
class TeamPkGuestViewHolder(itemView: View, private val itemCallbackListener: TeamPkGuestAdapter.OnItemCallbackListener) :
    RecyclerView.ViewHolder(itemView) {
    val viewItemRoot = itemView.findViewById<View>(R.id.view_item_root)
    val imageUserHead = itemView.findViewById<KwaiImageView>(R.id.image_user_head)
    val animFrame = itemView.findViewById<FrameAnimImageView>(R.id.image_user_medal_preview_effect)
    val tvUserName = itemView.findViewById<TextView>(R.id.tv_user_name)
    val micIcon = itemView.findViewById<ImageView>(R.id.iv_mic)
    val userTagIcon = itemView.findViewById<ImageView>(R.id.iv_user_tag)
    val imageEmptyUser = itemView.findViewById<ImageView>(R.id.iv_empty_user)
    val speakingAnim = itemView.findViewById<KwaiLottieAnimationView>(R.id.lottie_speaking)
    /**
     * These private views are still reachable from the companion helpers, because a companion
     * object may use its class's private members.
     */
    private val voteCountLayout = itemView.findViewById<View>(R.id.layout_vote_count)
    private val voteCountText = itemView.findViewById<TextView>(R.id.text_vote_count)
    private val diamondVoteIcon = itemView.findViewById<ImageView>(R.id.image_diamond_vote)
    private val positionText = itemView.findViewById<TextView>(R.id.text_position)
    private val nameStatusLayout = itemView.findViewById<LinearLayout>(R.id.layout_name_status)
    private val offlineText = itemView.findViewById<TextView>(R.id.text_offline)
    private val singingAnim: KwaiLottieAnimationView = itemView.findViewById(R.id.animation_singing)

    /**
     * Assigned once in init and never set back to null, so the safe calls below always reach the
     * same animator.
     */
    private var rotationAnimator: ObjectAnimator? = null
    /**
     * Holds the last non-null user passed to bind; startSingingAnimation reads it when its posted
     * runnable runs, not when it is posted.
     */
    private var user: IxreNixUser? = null
    /**
     * Tracks the user already reported to RankTracker, so the report fires once per user, not on
     * every rebind.
     */
    private var lastContributeUserId: String? = null

    init {
        // 修改字体，order字体
        positionText.setTypeface(FontManager.getOswaldLight())

        // One full turn takes 8 seconds and restarts without end. Only cancel stops it, either
        // from bind when the seat is empty or its user stops singing, or from cancelRotation.
        rotationAnimator = ObjectAnimator.ofFloat(imageUserHead, "rotation", 0f, 360f).apply {
            interpolator = LinearInterpolator()
            propertyName = "rotation"
            repeatMode = ObjectAnimator.RESTART //循环模式
            repeatCount = ObjectAnimator.INFINITE //设置无限循环
            duration = 8000  //设置间隔时间间隔单位是毫秒
        }
        positionText.setTypeface(FontManager.getOswaldLight())
    }

    @SuppressLint("SetTextI18n")
    fun bind(user: IxreNixUser?, position: Int) {
        // A null user returns at once, leaving the views and the stored user as the previous bind
        // left them.
        user ?: return
        this.user = user
        // Sizes are set before content so the visibility and text changes below apply to views
        // that already have the listener's dimensions.
        adjustItemSize()
        positionText.visibility = View.VISIBLE
        positionText.text = user.singPosition.toString()
        nameStatusLayout.setBackgroundColor(Color.TRANSPARENT)
        // A seat counts as empty when its userId is null or empty, whatever else the record holds.
        if (user.userId.isNullOrEmpty()) {
            imageEmptyUser.visibility = View.VISIBLE
            imageUserHead.visibility = View.INVISIBLE
            animFrame.visibility = View.INVISIBLE
            tvUserName.visibility = View.VISIBLE
            micIcon.visibility = View.GONE
            userTagIcon.visibility = View.GONE
            speakingAnim.visibility = View.GONE
            speakingAnim.cancelAnimation()
            // Seats 1 to 6 never have a vote counter, so GONE takes it out of the layout; seats 7
            // and up use INVISIBLE, which keeps its space empty.
            if (user.singPosition <= 6) {
                voteCountLayout.visibility = View.GONE
            } else {
                voteCountLayout.visibility = View.INVISIBLE
            }
            animFrame.reset()
            // Labels follow the seat number: 1 is the owner seat, 2 the host seat, 3 to 6 guest
            // seats, 7 and above player seats.
            if (user.singPosition == 1) {
                tvUserName.text = "房主位"
            } else if (user.singPosition == 2) {
                tvUserName.text = "主持位"
            } else if (user.singPosition <= 6) {
                tvUserName.text = "嘉宾位"
            } else {
                tvUserName.text = "选手位"
            }
            positionText.setTextColor(ResourcesHelper.getColor(R.color.white_60))
            tvUserName.setTextColor(ResourcesHelper.getColor(R.color.white_60))

            offlineText.visibility = View.GONE
            singingAnim.visibility = View.GONE
            // cancel leaves the avatar at whatever angle the spin had reached, so the angle is
            // reset to 0 for the next occupied bind.
            rotationAnimator?.cancel()
            imageUserHead.rotation = 0F
        } else {
            tvUserName.setTextColor(Color.WHITE)
            positionText.setTextColor(ResourcesHelper.getColor(R.color.white))
            imageEmptyUser.visibility = View.GONE
            imageUserHead.visibility = View.VISIBLE
            animFrame.visibility = View.VISIBLE
            tvUserName.visibility = View.VISIBLE

            ImageLoader.load(imageUserHead, user.avatar)
            // The medal frame plays only when a guard medal URL is present; otherwise it is reset
            // so a recycled seat does not keep the previous user's medal.
            if (user.guardMedalUrl.isNullOrEmpty()) {
                animFrame.reset()
            } else animFrame.startAnim(user.guardMedalUrl)
            // The owner icon wins over the host icon. An owner in seat 5 gets the owner icon, a
            // non-owner in seat 2 gets the host icon, and a non-owner in seat 4 gets none.
            if (user.isRoomOwner) {
                userTagIcon.visibility = View.VISIBLE
                userTagIcon.setBackgroundResource(R.drawable.ktv_icon_blind_date_owner)
            } else if (user.singPosition <= 2) {
                userTagIcon.visibility = View.VISIBLE
                userTagIcon.setBackgroundResource(R.drawable.ktv_icon_blind_date_host)
            } else {
                userTagIcon.visibility = View.GONE
            }
            tvUserName.text = user.nickName
            // Three mic states: mic closed shows the closed-mic icon, mic open and speaking shows
            // the speaking animation, mic open and silent shows the open-mic icon.
            if (user.micOpen) {
                if (user.isSpeaking) {
                    micIcon.visibility = View.GONE
                    speakingAnim.visibility = View.VISIBLE
                    // Skipping an animation that is already playing stops repeated binds during
                    // speech from restarting it. The posted start checks isSpeaking again on the
                    // same user object when the runnable runs.
                    if (!speakingAnim.isAnimating) {
                        itemView.post {
                            if (user.isSpeaking) {
                                speakingAnim.playAnimation()
                            }
                        }
                    }
                } else {
                    speakingAnim.visibility = View.GONE
                    speakingAnim.cancelAnimation()
                    micIcon.visibility = View.VISIBLE
                    micIcon.setImageResource(R.drawable.bg_corner_fill_8965ff)
                    micIcon.setImageResource(R.drawable.ktv_ic_mic_state_open)
                }
            } else {
                speakingAnim.visibility = View.GONE
                speakingAnim.cancelAnimation()
                micIcon.visibility = View.VISIBLE
                micIcon.setImageResource(0)
                micIcon.setImageResource(R.drawable.ktv_icon_team_pk_close_mic)
            }
            // Vote counter rule: seats up to 6 never show it, seats 7 and up keep its space hidden
            // when the listener hides votes, and show it otherwise.
            if (user.singPosition <= 6) {
                voteCountLayout.visibility = View.GONE
            } else if (!itemCallbackListener.isShowVoteView()) {
                voteCountLayout.visibility = View.INVISIBLE
            } else {
                voteCountLayout.visibility = View.VISIBLE
                // Vote type 0 shows the formatted count with the 票 (votes) suffix and no diamond;
                // any other type shows the bare count with the diamond icon.
                if (itemCallbackListener.getVoteType() == 0) {
                    voteCountText.text = "${UiStringUtils.formatWanCount(user.votes)} 票"
                    diamondVoteIcon.visibility = View.GONE
                } else {
                    voteCountText.text = UiStringUtils.formatWanCount(user.votes)
                    diamondVoteIcon.visibility = View.VISIBLE
                }

                // The report fires when a qualifying user differs from the last one reported. Any
                // bind that does not qualify clears the record, so binding A, A, B, A reports
                // three times.
                val roomInfo = com.kwai.hisense.live.component.room.IxreNixManager.getInstance().getRoomInfo()
                val contributeScene = roomInfo?.contributeScene ?: 0
                if (DorsaNexFragment.canShowContribution(user.userId) && contributeScene > 0) {
                    if (lastContributeUserId != user.userId) {
                        RankTracker.clickFootTrampleScore()
                        lastContributeUserId = user.userId
                    }
                } else {
                    lastContributeUserId = null
                }
                // The click handler checks the conditions again inside openDorsaNex and also needs
                // a positive contributeKey, so a click can do nothing even while the counter is
                // visible.
                voteCountLayout.clickWithTrigger { view ->
                    openDorsaNex(user, this, view)
                }
                // 1、2 为两支队伍，其余为未分队
                when (itemCallbackListener.getTeamType(user)) {
                    1 -> {
                        voteCountLayout.setBackgroundResource(R.drawable.ktv_bg_corner_fill_e6ff3888)
                    }

                    2 -> {
                        voteCountLayout.setBackgroundResource(R.drawable.ktv_bg_corner_fill_e6005eff)
                    }

                    else -> {
                        voteCountLayout.setBackgroundResource(R.drawable.ktv_bg_white15_corner_100)
                    }
                }

                // Posted so the hit rect is read after layout has given the counter its final
                // bounds.
                voteCountLayout.post { contributeUserId(this) }
            }

            // The offline badge's background, colour and text are set on every bind, not just
            // once, so each bind fully defines the badge.
            if (user.offline) {
                offlineText.visibility = View.VISIBLE
                offlineText.setBackgroundResource(R.drawable.ktv_bg_blind_date_select)
                offlineText.setTextColor(Color.WHITE)
                offlineText.text = "离线"
            } else {
                offlineText.visibility = View.GONE
            }

            // This reads as (not owner and not singer) or not singing. The spin stops when the
            // user is not singing, or is neither owner nor singer. An owner who is singing spins;
            // a singer whose singing flag is false does not.
            if (!user.isRoomOwner && !user.singer || !user.singing) {
                singingAnim.visibility = View.GONE

                rotationAnimator?.cancel()
                imageUserHead.rotation = 0F
            } else {
                // The singing animation is shown only when there is no guard medal; with a medal
                // it is hidden, but the avatar still spins.
                if (user.guardMedalUrl.isNullOrEmpty()) {
                    if (singingAnim.visibility == View.GONE) {
                        singingAnim.visibility = View.VISIBLE
                    }
                    if (!singingAnim.isAnimating) {
                        itemView.post { startSingingAnimation(this) }
                    }
                } else {
                    singingAnim.visibility = View.GONE
                }
                // Starting only when the animator is not running keeps a rebind from jumping the
                // spin back to 0 degrees.
                rotationAnimator?.run {
                    if (!isRunning) {
                        start()
                    }
                }
            }
        }
        tvUserName.requestLayout()
    }

    /**
     * Stops the spin without resetting the angle; the next bind either resets it to 0 or starts it
     * again.
     */
    fun cancelRotation() {
        rotationAnimator?.cancel()
    }

    /**
     * 根据回调提供的尺寸调整item及各子View大小
     */
    fun adjustItemSize() {
        // Item width is the only cache key. If the root already has the target width, all resizing
        // is skipped, including head, frame and singing sizes. A target of 100.7 px is compared as
        // 100.
        if (viewItemRoot.width == itemCallbackListener.getItemWidth().toInt()) {
            return
        }
        // The name width uses the original item width, not the adjusted one. For example, an
        // original width of 300 px at density 3 gives 300 − 54 = 246 px.
        tvUserName.maxWidth = (itemCallbackListener.getItemOriginWidth() - 18.dpToPxRoundedFloat()).toInt()
        val viewItemRootLayoutParams = viewItemRoot.layoutParams
        viewItemRootLayoutParams.width = itemCallbackListener.getItemWidth().toInt()
        viewItemRoot.layoutParams = viewItemRootLayoutParams

        val imageHeadLayoutParams = imageUserHead.layoutParams
        // Sizes change only when the parent is a ConstraintLayout; otherwise the same params are
        // set back unchanged.
        if (imageHeadLayoutParams is ConstraintLayout.LayoutParams) {
            imageHeadLayoutParams.width = itemCallbackListener.getItemHeadWidth().toInt()
            imageHeadLayoutParams.height = itemCallbackListener.getItemHeadWidth().toInt()
        }
        imageUserHead.layoutParams = imageHeadLayoutParams

        val imageEmptyHeadLayoutParams = imageEmptyUser.layoutParams
        if (imageEmptyHeadLayoutParams is ConstraintLayout.LayoutParams) {
            imageEmptyHeadLayoutParams.width = itemCallbackListener.getItemHeadWidth().toInt()
            imageEmptyHeadLayoutParams.height = itemCallbackListener.getItemHeadWidth().toInt()
        }
        imageEmptyUser.layoutParams = imageEmptyHeadLayoutParams

        val frameLayoutParams = animFrame.layoutParams
        if (frameLayoutParams is ConstraintLayout.LayoutParams) {
            frameLayoutParams.width = itemCallbackListener.getItemFrameWidth().toInt()
            frameLayoutParams.height = itemCallbackListener.getItemFrameWidth().toInt()
        }
        animFrame.layoutParams = frameLayoutParams

        val singingAnimLayoutParams = singingAnim.layoutParams
        if (singingAnimLayoutParams is ConstraintLayout.LayoutParams) {
            singingAnimLayoutParams.width = itemCallbackListener.getItemSingingViewWidth().toInt()
            singingAnimLayoutParams.height = itemCallbackListener.getItemSingingViewWidth().toInt()
        }
        singingAnim.layoutParams = singingAnimLayoutParams
    }

    companion object {
        /**
         * The click path builds its params only when contribution is allowed, the scene is
         * positive and the key is positive. The nickname falls back from realNickName to nickName
         * to "", and the activity cast may pass null.
         */
        private fun openDorsaNex(user: IxreNixUser, holder: TeamPkGuestViewHolder, view: View) {
            val roomInfo = com.kwai.hisense.live.component.room.IxreNixManager.getInstance().getRoomInfo()
            val contributeScene = roomInfo?.contributeScene ?: 0
            val contributeKey = roomInfo?.contributeKey ?: 0L
            if (DorsaNexFragment.canShowContribution(user.userId) && contributeScene > 0 && contributeKey > 0) {
                val activity = holder.itemView.context as? FragmentActivity
                DorsaNexFragment.show(
                    activity,
                    DorsaNexFragment.Params.CREATOR.createParams(
                        user.userId,
                        user.realNickName ?: user.nickName ?: "",
                        com.kwai.hisense.live.component.room.IxreNixManager.getInstance().roomId,
                        contributeScene,
                        contributeKey
                    )
                )
            }
        }

        /**
         * Enlarges the counter's touch area by 8 dp above and below in its parent's coordinates.
         * At density 3, a 40 px tall counter becomes 88 px tall. A parent holds only one
         * TouchDelegate, so this replaces any delegate set before.
         */
        fun contributeUserId(holder: TeamPkGuestViewHolder) {
            val rect = Rect()
            holder.voteCountLayout.getHitRect(rect)
            rect.top -= 8.dpToPxRoundedInt()
            rect.bottom += 8.dpToPxRoundedInt()
            (holder.voteCountLayout.parent as? View)?.touchDelegate = TouchDelegate(rect, holder.voteCountLayout)
        }

        /**
         * Reads holder.user when the posted runnable runs, so it follows the latest bind and plays
         * only if that user is still singing.
         */
        fun startSingingAnimation(holder: TeamPkGuestViewHolder) {
            holder.user?.let {
                if (it.singing) {
                    holder.singingAnim.playAnimation()
                }
            }
        }
    }
}

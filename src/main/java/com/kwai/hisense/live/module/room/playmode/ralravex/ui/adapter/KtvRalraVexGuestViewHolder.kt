/*
 * Binds one guest seat of a vote board in a RecyclerView from an IxreNixUser. It switches between
 * an empty-seat look and an occupied look with avatar, medal effect, role tag, mic or speaking
 * state, vote badge, offline label and singing effects. The adapter's OnItemCallbackListener
 * supplies sizes, which bind applies first through updateItemSizes, and also decides whether votes
 * show, the vote type and the team color. The roomUser field lets posted animation starts check
 * the seat's current state, and lastContributeUserId limits the contribution tracking call to once
 * per user. The avatar spin animator is built once and started or cancelled by bind;
 * stopHeadRotation cancels it from outside.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.ui.adapter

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
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.dorsanex.ui.DorsaNexFragment
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import app.font2.FontManager
import image.loadImage
import app.rank.RankTracker
import app.process2.ResourcesHelper

/**
 * 大厅对战嘉宾麦位的 ViewHolder
 */
class KtvRalraVexGuestViewHolder(
    itemView: View,
    private val itemCallbackListener: KtvRalraVexGuestAdapter.OnItemCallbackListener
) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Views are looked up once per holder and reused on every bind, so each bind must set every
     * view it may have changed before.
     */
    private val itemRootView: View = itemView.findViewById(R.id.view_item_root)
    private val headImage: KwaiImageView = itemView.findViewById(R.id.image_user_head)
    private val medalEffectImage: FrameAnimImageView =
        itemView.findViewById(R.id.image_user_medal_preview_effect)
    private val nameText: TextView = itemView.findViewById(R.id.tv_user_name)
    private val micIcon: ImageView = itemView.findViewById(R.id.iv_mic)
    private val tagIcon: ImageView = itemView.findViewById(R.id.iv_user_tag)
    private val emptyUserImage: ImageView = itemView.findViewById(R.id.iv_empty_user)
    private val speakingAnimView: KwaiLottieAnimationView =
        itemView.findViewById(R.id.lottie_speaking)
    private val voteCountLayout: View = itemView.findViewById(R.id.layout_vote_count)
    private val voteCountText: TextView = itemView.findViewById(R.id.text_vote_count)
    private val diamondVoteIcon: ImageView = itemView.findViewById(R.id.image_diamond_vote)
    private val positionText: TextView = itemView.findViewById(R.id.text_position)
    private val nameStatusLayout: LinearLayout = itemView.findViewById(R.id.layout_name_status)
    private val offlineText: TextView = itemView.findViewById(R.id.text_offline)
    private val singingAnimView: KwaiLottieAnimationView =
        itemView.findViewById(R.id.animation_singing)

    /**
     * Holds the user from the latest non-null bind; posted Runnables read it later, so an
     * animation starts only if the user bound at that moment still speaks or sings.
     */
    private var roomUser: IxreNixUser? = null

    // 上次上报过贡献榜入口的用户
    private var lastContributeUserId: String? = null
    
    // 头像旋转动画
    private var headRotateAnimator: ObjectAnimator? = null

    /**
     * The avatar animator turns the head a full 360 degrees at constant speed and restarts
     * forever; it is only built here, and bind starts it while the user sings.
     */
    init {
        positionText.typeface = FontManager.getOswaldLight()
        
        // 初始化头像旋转动画
        headRotateAnimator = ObjectAnimator.ofFloat(headImage, "rotation", 0f, 360f).apply {
            interpolator = LinearInterpolator()
            propertyName = "rotation"
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            // 8000 ms per turn gives 45 degrees per second.
            duration = 8000
        }
        positionText.typeface = FontManager.getOswaldLight()
    }

    /**
     * 绑定item数据
     */
    @SuppressLint("SetTextI18n")
    fun bind(user: IxreNixUser?, position: Int, isOpponent: Boolean) {
        // A null user returns before any view is touched, so the seat keeps whatever the previous
        // bind showed.
        if (user == null) {
            return
        }
        roomUser = user
        
        // Sizes are applied before filling the views; the call returns early when the avatar
        // already has the requested width.
        updateItemSizes()

        positionText.visibility = View.VISIBLE
        positionText.text = user.singPosition.toString()

        nameStatusLayout.setBackgroundColor(Color.TRANSPARENT)

        val userId = user.userId
        // A null or empty user id marks an empty seat, and this branch hides the views the
        // occupied branch turns on, because a recycled holder may have shown a user before.
        if (userId.isNullOrEmpty()) {
            //空位
            emptyUserImage.visibility = View.VISIBLE
            headImage.visibility = View.INVISIBLE
            medalEffectImage.visibility = View.INVISIBLE
            nameText.visibility = View.VISIBLE
            micIcon.visibility = View.GONE
            tagIcon.visibility = View.GONE
            speakingAnimView.visibility = View.GONE
            // Cancelling as well as hiding stops the Lottie from running on a reused empty seat.
            speakingAnimView.cancelAnimation()
            voteCountLayout.visibility = View.INVISIBLE
            
            medalEffectImage.reset()

            // Seat 1 is labelled as the room owner's seat, seat 2 as the host's, and any other
            // number, including 0, as a singer seat.
            when (user.singPosition) {
                1 -> nameText.text = "房主位"
                2 -> nameText.text = "主持位"
                else -> nameText.text = "歌手位"
            }
            
            // 设置空位的颜色
            positionText.setTextColor(ResourcesHelper.getColor(R.color.white_60))
            nameText.setTextColor(ResourcesHelper.getColor(R.color.white_60))

            offlineText.visibility = View.GONE
            singingAnimView.visibility = View.GONE
        } else {
            // Colors are set back to white here because the empty-seat branch greys them out.
            nameText.setTextColor(Color.WHITE)
            positionText.setTextColor(ResourcesHelper.getColor(R.color.white))

            emptyUserImage.visibility = View.GONE
            headImage.visibility = View.VISIBLE
            medalEffectImage.visibility = View.VISIBLE
            nameText.visibility = View.VISIBLE
            headImage.loadImage(user.avatar)

            // The medal url is kept in a local value because the singing block further down reuses
            // it to choose between the medal effect and the singing animation.
            val url = user.guardMedalUrl
            if (!url.isNullOrEmpty()) {
                medalEffectImage.startAnim(url)
            } else {
                medalEffectImage.reset()
            }

            // The room owner always gets the owner tag whatever the seat; other users are tagged
            // by seat, for example a non-owner on seat 2 gets the host tag and one on seat 5 gets
            // no tag.
            if (user.isRoomOwner) {
                tagIcon.visibility = View.VISIBLE
                tagIcon.setBackgroundResource(R.drawable.ktv_icon_blind_date_owner)
            } else {
                //按麦序区分
                val singPosition = user.singPosition
                when {
                    singPosition == 1 -> {
                        tagIcon.visibility = View.VISIBLE
                        tagIcon.setBackgroundResource(R.drawable.ktv_icon_blind_date_owner)
                    }

                    singPosition <= 2 -> {
                        tagIcon.visibility = View.VISIBLE
                        tagIcon.setBackgroundResource(R.drawable.ktv_icon_blind_date_host)
                    }

                    else -> tagIcon.visibility = View.GONE
                }
            }
            
            // 设置用户昵称
            nameText.text = user.getNickName()

            // The mic state selects one of three looks: speaking animation with the mic icon
            // hidden, open-mic icon, or closed-mic icon.
            if (user.micOpen) {
                if (user.isSpeaking) {
                    micIcon.visibility = View.GONE
                    speakingAnimView.visibility = View.VISIBLE

                    // A running animation is left alone so repeated binds do not restart it; the
                    // posted start checks roomUser again, so if the holder is rebound to a user
                    // who is not speaking before it runs, nothing plays.
                    if (!speakingAnimView.isAnimating) {
                        itemView.post {
                            if (roomUser?.isSpeaking == true) {
                                speakingAnimView.playAnimation()
                            }
                        }
                    }

                } else {
                    speakingAnimView.visibility = View.GONE
                    speakingAnimView.cancelAnimation()
                    micIcon.visibility = View.VISIBLE
                    micIcon.setImageResource(R.drawable.bg_corner_fill_8965ff)
                    micIcon.setImageResource(R.drawable.ktv_ic_mic_state_open)
                }
            } else {
                speakingAnimView.visibility = View.GONE
                speakingAnimView.cancelAnimation()
                micIcon.visibility = View.VISIBLE
                micIcon.setImageResource(0)
                micIcon.setImageResource(R.drawable.ktv_icon_team_pk_close_mic)
            }

            // INVISIBLE rather than GONE keeps the badge's space in the layout when votes are
            // hidden.
            if (!itemCallbackListener.isShowVoteView()) {
                voteCountLayout.visibility = View.INVISIBLE
            } else {
                // On the opponent side every seated user shows votes; on the own side only the
                // owner, a manager or a singer does, so a plain guest there has the badge hidden.
                val isTargetUser = if (isOpponent) {
                    !user.userId.isNullOrEmpty()
                } else {
                    user.isRoomOwner || user.isRoomManager || user.singer
                }
                
                if (isOpponent) {
                    "target check: userId=${user.userId}, singPosition=${user.singPosition}, isRoomOwner=${user.isRoomOwner}, isRoomManager=${user.isRoomManager}, singer=${user.singer}, hasRole=$isTargetUser"
                }
                
                if (!isTargetUser) {
                    voteCountLayout.visibility = View.INVISIBLE
                } else {
                    voteCountLayout.visibility = View.VISIBLE
                    
                    // Vote type 0 shows the formatted count with the text suffix and no diamond
                    // icon; any other type shows the bare count with the diamond icon.
                    if (itemCallbackListener.getVoteType() == 0) {
                        voteCountText.text = UiStringUtils.formatWanCount(user.votes) + " 票"
                        diamondVoteIcon.visibility = View.GONE
                    } else {
                        voteCountText.text = UiStringUtils.formatWanCount(user.votes)
                        diamondVoteIcon.visibility = View.VISIBLE
                    }
                    // 获取当前房间的贡献榜场景
                    val roomInfo = IxreNixManager.getInstance().roomInfo
                    // Missing room info counts as scene 0, which keeps the contribution entry off.
                    val contributeScene = roomInfo?.contributeScene ?: 0
                    // 贡献榜入口显示条件
                    if (DorsaNexFragment.canShowContribution(user.userId, isOpponent) && contributeScene > 0) {
                        // The tracking call fires only when the entry appears for a different user
                        // than last time; clearing the id when the entry is hidden lets it fire
                        // again once the entry returns.
                        if(lastContributeUserId != user.userId){
                            RankTracker.clickFootTrampleScore()
                            lastContributeUserId = user.userId
                        }
                    } else {
                        lastContributeUserId = null
                    }

                    // The click listener is set again on every bind and captures this bind's user
                    // and isOpponent.
                    voteCountLayout.clickWithTrigger {
                        // Room info is read again at click time, and here the key must also be
                        // positive, which the bind-time check does not require; if any condition
                        // fails the click does nothing.
                        val roomInfo = IxreNixManager.getInstance().roomInfo
                        val contributeScene = roomInfo?.contributeScene ?: 0
                        val contributeSceneKey = roomInfo?.contributeKey ?: 0L
                        // 再次检查贡献榜条件，确保安全打开
                        if (DorsaNexFragment.canShowContribution(user.userId, isOpponent) && contributeScene > 0 && contributeSceneKey > 0) {
                            // 准备参数
                            val params = if (isOpponent) {
                                // Both sides pass the same arguments to different factories; the
                                // nickname falls back from the real nickname to the nickname and
                                // then to an empty string.
                                DorsaNexFragment.Params.CREATOR.createOpponentParams(
                                    targetUserId = user.userId,
                                    targetNickName = user.getRealNickName() ?: user.getNickName() ?: "",
                                    roomId = IxreNixManager.getInstance().getRoomId(),
                                    contributeScene = contributeScene,
                                    contributeKey = contributeSceneKey
                                )
                            } else {
                                DorsaNexFragment.Params.CREATOR.createParams(
                                    targetUserId = user.userId,
                                    targetNickName = user.getRealNickName() ?: user.getNickName() ?: "",
                                    roomId = IxreNixManager.getInstance().getRoomId(),
                                    contributeScene = contributeScene,
                                    contributeKey = contributeSceneKey
                                )
                            }
                            // 显示贡献榜Fragment
                            DorsaNexFragment.show(itemView.context as? FragmentActivity, params)
                        }
                    }
        
                    // The background is set on every bind because a recycled holder may have shown
                    // a seat from another team.
                    when (itemCallbackListener.getTeamType(user)) {
                        1 ->
                            voteCountLayout.setBackgroundResource(R.drawable.ktv_bg_corner_fill_e6ff3888) // 红队

                        2 ->
                            voteCountLayout.setBackgroundResource(R.drawable.ktv_bg_corner_fill_e6005eff) //蓝队

                        else ->
                            voteCountLayout.setBackgroundResource(R.drawable.ktv_bg_white15_corner_100) // 中立
                    }
                    
                    // Posting waits until the badge has been laid out, so getHitRect returns real
                    // bounds; the touch area grows by 8dp above and below with the width
                    // unchanged. A view holds one TouchDelegate, so this replaces any earlier one
                    // on the parent.
                    voteCountLayout.post {
                        val rect = Rect()
                        voteCountLayout.getHitRect(rect)
                        rect.top -= 8.dpToPxRoundedInt()
                        rect.bottom += 8.dpToPxRoundedInt()
                        (voteCountLayout.parent as? View)?.touchDelegate = TouchDelegate(rect, voteCountLayout)
                    }
                }
            }

            // The offline label is fully restyled each time it is shown, not only made visible.
            if (user.offline) {
                offlineText.visibility = View.VISIBLE
                offlineText.setBackgroundResource(R.drawable.ktv_bg_blind_date_select)
                offlineText.setTextColor(Color.WHITE)
                offlineText.text = "离线"
            } else {
                offlineText.visibility = View.GONE
            }
            
            // While singing, the singing animation appears only when there is no medal url, but
            // the avatar spins in both cases.
            if (user.singing) {
                // 检查是否有勋章特效，如果有则不显示唱歌动画
                if (url.isNullOrEmpty()) {
                    // 没有勋章特效时才显示唱歌动画
                    if (singingAnimView.visibility == View.GONE) {
                        singingAnimView.visibility = View.VISIBLE
                    }
                    // The same posted re-check as for speaking: the animation plays only if
                    // roomUser still sings when the Runnable runs.
                    if (!singingAnimView.isAnimating) {
                        itemView.post {
                            if (roomUser?.singing == true) {
                                singingAnimView.playAnimation()
                            }
                        }
                    }
                } else {
                    // 有勋章特效时隐藏唱歌动画
                    singingAnimView.visibility = View.GONE
                }
                
                // 启动头像旋转动画
                headRotateAnimator?.let {
                    // Checking isRunning keeps repeated binds from restarting the spin from 0
                    // degrees.
                    if (!it.isRunning) {
                        it.start()
                    }
                }
            } else {
                singingAnimView.visibility = View.GONE
                
                // 停止头像旋转动画
                headRotateAnimator?.cancel()
                // Cancel leaves the avatar at whatever angle it had reached, so the rotation is
                // set back to upright.
                headImage.rotation = 0f // 重置旋转角度
            }
        }
        
        // Asks for a new layout pass of the name after its text and the views around it may have
        // changed.
        nameText.requestLayout()
    }
    
    /**
     * 停止头像旋转动画
     */
    fun stopHeadRotation() {
        // Only cancels; unlike the non-singing path in bind it does not reset the rotation, so the
        // avatar keeps its last angle until the next such bind.
        headRotateAnimator?.cancel()
    }


    /**
     * The avatar's current width serves as a marker: if it equals the requested head width, all
     * views are taken as already sized. Before the first layout the width is 0, so the sizes are
     * applied; a head width of 56.7f becomes 56 after toInt.
     */
    fun updateItemSizes() {
        // 赋值大小
        if (headImage.width == itemCallbackListener.getItemHeadWidth().toInt()) {
            return
        }
        // The name may use the item width minus 18dp, for example 200 px minus 54 px at density 3
        // gives 146 px.
        nameText.maxWidth =
            (itemCallbackListener.getItemOriginWidth() - 18.dpToPxRoundedFloat()).toInt()
        var layoutParams = headImage.layoutParams
        // Only ConstraintLayout params are resized; any other params are set back unchanged.
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.width = itemCallbackListener.getItemHeadWidth().toInt()
            layoutParams.height = itemCallbackListener.getItemHeadWidth().toInt()
        }
        headImage.layoutParams = layoutParams

        layoutParams = emptyUserImage.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.width = itemCallbackListener.getItemHeadWidth().toInt()
            layoutParams.height = itemCallbackListener.getItemHeadWidth().toInt()
        }
        emptyUserImage.layoutParams = layoutParams

        // The medal effect uses the frame width and the singing view its own width, both applied
        // as squares like the avatar.
        layoutParams = medalEffectImage.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.width = itemCallbackListener.getItemFrameWidth().toInt()
            layoutParams.height = itemCallbackListener.getItemFrameWidth().toInt()
        }
        medalEffectImage.layoutParams = layoutParams

        layoutParams = singingAnimView.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.width = itemCallbackListener.getItemSingingViewWidth().toInt()
            layoutParams.height = itemCallbackListener.getItemSingingViewWidth().toInt()
        }
        singingAnimView.layoutParams = layoutParams
    }
}

/*
 * Binds one seat of the play mode into a RecyclerView cell: an avatar, the name, mic and speaking
 * state, the gift value, the pick result, the select button and a king or queen tag. bindUser
 * splits empty seats (no userId) from occupied ones. Each branch sets the visibility of nearly
 * every view, so a recycled holder does not keep state from its last seat. Lottie animations are
 * started through itemView.post, and each start helper checks the user's flag again before it
 * plays.
 */
package com.kwai.hisense.live.module.room.playmode.evvanix.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.font2.FontManager
import app.userinfo2.UserInfoProvider
import com.kwai.module.component.common.utils.ResourceUtils
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.module.room.playmode.evvanix.model.EvvaNixUser
import com.kwai.sun.hisense.R

class EvvaNixUserViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * This is set only when bindUser gets a non-null seat holding a non-null user. Otherwise it
     * keeps the last bound value.
     */
    var currentUser: EvvaNixUser? = null
        private set

    val avatarImage: KwaiImageView = itemView.findViewById(R.id.image_user_head)
    val medalEffectImage: FrameAnimImageView = itemView.findViewById(R.id.image_user_medal_preview_effect)
    val nameText: TextView = itemView.findViewById(R.id.tv_user_name)
    val micIcon: ImageView = itemView.findViewById(R.id.iv_mic)
    val userTagImage: ImageView = itemView.findViewById(R.id.iv_user_tag)
    val emptyUserImage: ImageView = itemView.findViewById(R.id.iv_empty_user)
    val speakingAnim: KwaiLottieAnimationView = itemView.findViewById(R.id.lottie_speaking)
    val praiseLayout: View = itemView.findViewById(R.id.layout_praise)
    val praiseText: TextView = itemView.findViewById(R.id.text_praise)
    val selectText: TextView = itemView.findViewById(R.id.text_select)
    /**
     * The position number gets the Oswald light typeface once, when the holder is built, not on
     * every bind.
     */
    val positionText: TextView = itemView.findViewById<TextView>(R.id.text_position)
        .apply { typeface = FontManager.getOswaldLight() }
    val nameStatusLayout: View = itemView.findViewById(R.id.layout_name_status)
    val selectIndexText: TextView = itemView.findViewById(R.id.text_select_index)
    val offlineText: TextView = itemView.findViewById(R.id.text_offline)
    val kingTagAnim: KwaiLottieAnimationView = itemView.findViewById(R.id.image_king_tag)

    @SuppressLint("SetTextI18n")
    fun bindUser(evvaNixUser: EvvaNixUser?, position: Int = 0) {
        // A null seat, or a seat whose user is null, returns before any view is touched, so the
        // holder keeps showing its previous bind.
        if (evvaNixUser == null) {
            return
        }
        val user = evvaNixUser.user ?: return
        currentUser = evvaNixUser
        // A positive showPosition shows the seat number. Zero or a negative value hides it and
        // clears the name bar background.
        if(evvaNixUser.showPosition > 0 ) {
            positionText.visibility = View.VISIBLE
            positionText.text = "${evvaNixUser.showPosition}"
        } else {
            positionText.visibility = View.GONE
            nameStatusLayout.setBackgroundColor(Color.TRANSPARENT)
        }
        // A null or empty userId is an empty seat. The avatar and medal become INVISIBLE rather
        // than GONE, so the cell keeps its size, and running speaking or king animations are
        // cancelled.
        if (user.userId.isNullOrEmpty()) {
            emptyUserImage.visibility = View.VISIBLE
            avatarImage.visibility = View.INVISIBLE
            medalEffectImage.visibility = View.INVISIBLE
            nameText.visibility = View.VISIBLE
            micIcon.visibility = View.GONE
            userTagImage.visibility = View.GONE
            speakingAnim.visibility = View.GONE
            speakingAnim.cancelAnimation()
            // INVISIBLE keeps the space the gift value takes on occupied seats when the flag is
            // set, and GONE drops it.
            if(evvaNixUser.isShowGiftValue) {
                praiseLayout.visibility = View.INVISIBLE
            } else {
                praiseLayout.visibility = View.GONE
            }
            if(evvaNixUser.isShowResult) {
                selectIndexText.visibility = View.INVISIBLE
            } else {
                selectIndexText.visibility = View.GONE
            }
            selectText.visibility = View.GONE
            medalEffectImage.reset()
            // Position 0 is labelled as the host seat ("主持位"), and any other value, negative ones
            // included, as a guest seat ("嘉宾位").
            if(evvaNixUser.showPosition == 0) {
                nameText.text = "主持位"
            } else {
                nameText.text = "嘉宾位"
            }
            nameText.setTextColor(ResourceUtils.getColor(R.color.white_60));
            kingTagAnim.visibility = View.GONE
            kingTagAnim.cancelAnimation()
            offlineText.visibility = View.GONE
        } else {
            nameText.setTextColor(Color.WHITE)
            emptyUserImage.visibility = View.GONE
            avatarImage.visibility = View.VISIBLE
            medalEffectImage.visibility = View.VISIBLE
            nameText.visibility = View.VISIBLE
            // Occupied seat: the name goes back to white, since an empty-seat bind may have dimmed
            // it to white_60.
            avatarImage.bindUrl(user.avatar)
            if (user.guardMedalUrl.isNullOrEmpty()) {
                medalEffectImage.reset()
            } else {
                medalEffectImage.startAnim(user.guardMedalUrl)
            }
            when {
                user.isRoomOwner -> {
                    userTagImage.visibility = View.VISIBLE
                    userTagImage.setBackgroundResource(R.drawable.ktv_icon_blind_date_owner)
                }
                evvaNixUser.showPosition <= 0 -> {
                    userTagImage.visibility = View.VISIBLE
                    userTagImage.setBackgroundResource(R.drawable.ktv_icon_blind_date_host)
                }
                else -> {
                    userTagImage.visibility = View.GONE
                }
            }
            nameText.text = user.nickName

            // Open and speaking shows the Lottie in place of the mic icon. Open and silent shows
            // the open mic. A closed mic shows the closed icon. Both non-speaking cases cancel the
            // animation.
            if (user.micOpen) {
                if (user.isSpeaking) {
                    micIcon.visibility = View.GONE
                    speakingAnim.visibility = View.VISIBLE
                    if (speakingAnim.isAnimating.not()) {
                        // The animation is only started when it is not already running, so
                        // repeated binds do not restart it. It is posted to run after the current
                        // frame's work.
                        itemView.post{startSpeakingAnimation(user, this)}
                    }
                } else {
                    speakingAnim.visibility = View.GONE
                    speakingAnim.cancelAnimation()
                    micIcon.visibility = View.VISIBLE
                    micIcon.setImageResource(R.drawable.ktv_ic_mic_state_open)
                }
            } else {
                speakingAnim.visibility = View.GONE
                speakingAnim.cancelAnimation()
                micIcon.visibility = View.VISIBLE
                micIcon.setImageResource(R.drawable.ktv_ic_mic_state_close)
            }
            if(evvaNixUser.isShowGiftValue) {
                praiseLayout.visibility = View.VISIBLE;
                val giftCount = evvaNixUser.giftCount
                // A negative gift count is shown as 0, so -5 displays "0".
                praiseText.text = "${if(giftCount < 0) 0 else giftCount}"
            } else {
                praiseLayout.visibility = View.GONE;
            }
            if(evvaNixUser.isShowResult) {
                selectIndexText.visibility = View.VISIBLE
                if(evvaNixUser.isPickEachOther){
                    // The shown number is pickIndex minus 2. For example, pickIndex 5 displays
                    // "与3号互选" (mutual pick with number 3) in yellow.
                    selectIndexText.text = "与${evvaNixUser.pickIndex - 2}号互选"
                    selectIndexText.setTextColor(ResourceUtils.getColor(R.color.color_FFE42C));
                } else {
                    // A one-way pick shows "选了N号" using the same minus-2 offset. A pickIndex of 0
                    // or less shows "未选择" (no pick).
                    if(evvaNixUser.pickIndex > 0) {
                        selectIndexText.text = "选了${evvaNixUser.pickIndex - 2}号"
                        selectIndexText.setTextColor(ResourceUtils.getColor(R.color.white_50));
                    } else {
                        selectIndexText.text = "未选择"
                        selectIndexText.setTextColor(ResourceUtils.getColor(R.color.white_50));
                    }

                }
            } else {
                selectIndexText.visibility = View.GONE
            }
            val ixreNixUser = evvaNixUser.user
            // The offline label is shown only for a room owner who is offline. Offline guests get
            // no label.
            if (ixreNixUser != null && ixreNixUser.isRoomOwner && ixreNixUser.offline) {
                offlineText.visibility = View.VISIBLE
                offlineText.setBackgroundResource(R.drawable.ktv_bg_blind_date_select);
                offlineText.setTextColor(Color.WHITE)
                offlineText.text = "离线";
            } else {
                offlineText.visibility = View.GONE
            }
            // Selected shows "已选" in yellow. Unselected shows "未选" for an owner or host, and "选Ta"
            // for others. The button is hidden on the current user's own seat.
            if(evvaNixUser.isShowSelectButton) {
                selectText.visibility = View.VISIBLE
                val isSelect = evvaNixUser.isSelect
                if(isSelect) {
                    selectText.setBackgroundResource(R.drawable.ktv_bg_blind_date_select)
                    selectText.setTextColor(ResourceUtils.getColor(R.color.color_FFE42C));
                    selectText.text = "已选";
                } else {
                    if (evvaNixUser.isOwnerOrHost && !isSelect) {
                        selectText.setBackgroundResource(R.drawable.ktv_bg_blind_date_unselect_host)
                        selectText.setTextColor(ResourceUtils.getColor(R.color.hs_text_main));
                        selectText.text = "未选";
                    } else {
                        val user = evvaNixUser.user;
                        if(user?.userId == UserInfoProvider.getUserId()) {
                            selectText.visibility = View.GONE;
                        } else {
                            selectText.setBackgroundResource(R.drawable.ktv_bg_blind_date_unselect)
                            selectText.setTextColor(Color.WHITE);
                            selectText.text = "选Ta";
                        }
                    }

                }
            } else {
                selectText.visibility = View.GONE
            }
            // King is checked before queen, so a seat with both flags shows the king tag. Both
            // tags share kingTagAnim, and the animation source and image folder are set again on
            // every bind.
            if(evvaNixUser.isKing) {
                kingTagAnim.visibility = View.VISIBLE
                kingTagAnim.setAnimation("lottie/ktv_blind_date_king/data.json");
                kingTagAnim.setImageAssetsFolder("lottie/ktv_blind_date_king/kings/");
                if (kingTagAnim.isAnimating.not()) {
                    itemView.post{startKingAnimation(evvaNixUser,this)}
                }

            } else if(evvaNixUser.isQueen) {
                kingTagAnim.visibility = View.VISIBLE
                kingTagAnim.setAnimation("lottie/ktv_blind_date_queen/data.json");
                kingTagAnim.setImageAssetsFolder("lottie/ktv_blind_date_queen/queens/");
                if (kingTagAnim.isAnimating.not()) {
                    itemView.post{startQueenAnimation(evvaNixUser,this)}
                }
            } else {
                kingTagAnim.visibility = View.GONE
                kingTagAnim.cancelAnimation()
            }
        }
        // Asks for a fresh layout of the name after its text, color or neighbouring views may have
        // changed.
        nameText.requestLayout()

    }
    /**
     * This runs from a posted runnable, so it reads isSpeaking at run time and does not play if
     * the flag is false by then.
     */
    private fun startSpeakingAnimation(user: IxreNixUser, holder: EvvaNixUserViewHolder) {
        if (user.isSpeaking) {
            holder.speakingAnim.playAnimation()
        }
    }
    private fun startKingAnimation(user: EvvaNixUser, holder: EvvaNixUserViewHolder) {
        if (user.isKing) {
            holder.kingTagAnim.playAnimation()
        }
    }
    /**
     * The queen tag plays in the same kingTagAnim view that the king tag uses.
     */
    private fun startQueenAnimation(user: EvvaNixUser, holder: EvvaNixUserViewHolder) {
        if (user.isQueen) {
            holder.kingTagAnim.playAnimation()
        }
    }

}

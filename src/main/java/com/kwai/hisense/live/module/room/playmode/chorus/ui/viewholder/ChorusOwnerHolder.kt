/*
 * Binds one chorus owner onto a RecyclerView row: avatar, nickname, guard medal animation, and an
 * offline, mic or speaking indicator. Views are found by id on first access. A tap on the avatar
 * is passed to an optional OwnerClickListener along with the last bound user. bind stores the user
 * it drew, so a later bind with equal contents is skipped. resetState stops the two animations but
 * keeps that stored user.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import service.ServiceLocator
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R

class ChorusOwnerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Optional; while null, avatar taps do nothing. The click lambda reads it on each tap, so it
     * can be set or replaced at any time.
     */
    private var clickListener: OwnerClickListener? = null

    /**
     * Looked up on first access. The init block touches it, so this lookup happens during
     * construction, while the other views wait until bind first uses them.
     */
    val headImage: KwaiImageView by lazy { findHeadImage(itemView) }

    val offlineText: TextView by lazy { findOfflineText(itemView) }

    val medalEffect: FrameAnimImageView by lazy { findMedalEffect(itemView) }

    val micImage: ImageView by lazy { findMicImage(itemView) }

    val speakingAnim: KwaiLottieAnimationView by lazy { findSpeakingAnim(itemView) }

    val nameText: TextView by lazy { findNameText(itemView) }

    /**
     * Last user drawn by bind. It stays null until the first non-null bind, and resetState leaves
     * it in place.
     */
    private var user: IxreNixUser? = null

    init {
        headImage.clickWithTrigger {
            // Passes the last bound user, which is null if bind has not yet drawn one.
            clickListener?.clickOwner(user)
        }
    }

    private fun findOfflineText(view: View): TextView {
        return view.findViewById<TextView>(R.id.text_chorus_owner_offline)
    }

    private fun findMedalEffect(view: View): FrameAnimImageView {
        return view.findViewById(R.id.image_chorus_owner_medal_preview_effect)
    }

    private fun findMicImage(view: View): ImageView {
        return view.findViewById(R.id.image_chorus_owner_mic)
    }

    private fun findSpeakingAnim(view: View): KwaiLottieAnimationView {
        return view.findViewById(R.id.lottie_chorus_owner_speaking)
    }

    private fun findNameText(view: View): TextView {
        return view.findViewById(R.id.text_chorus_owner_name)
    }

    private fun findHeadImage(view: View): KwaiImageView {
        return view.findViewById(R.id.image_chorus_owner_head)
    }

    fun setClickListener(clickListener: OwnerClickListener?) {
        this.clickListener = clickListener
    }

    fun bind(user: IxreNixUser?) {
        if (user == null) return
        // Returns early when the stored user reports the same contents, so views and animations
        // are not touched again on a repeated bind.
        if (this.user?.areContentsTheSame(user) == true) return

        // Asks the app feature service for an avatar URL sized 30dp by 30dp, converted to pixels.
        val headUrl: String? = ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
            user.avatar,
            30.dpToPxRoundedInt(),
            30.dpToPxRoundedInt()
        )
        headImage.bindUrl(headUrl)
        nameText.text = user.nickName
        // A missing or empty medal URL resets the effect, so a previous user's medal does not stay
        // visible on a reused row.
        if (user.guardMedalUrl.isNullOrEmpty()) {
            medalEffect.reset()
        } else {
            medalEffect.startAnim(user.guardMedalUrl)
        }
        // Offline takes precedence over mic state. The closed-mic icon shows even if micOpen is
        // true, and the speaking animation is hidden and stopped.
        if (user.offline) {
            offlineText.visibility = View.VISIBLE
            speakingAnim.visibility = View.GONE
            speakingAnim.cancelAnimation()
            micImage.visibility = View.VISIBLE
            micImage.setBackgroundResource(R.drawable.ktv_bg_corner_ffffff_100dp)
            micImage.setImageResource(R.drawable.ktv_icon_team_pk_close_mic)
        } else {
            offlineText.visibility = View.GONE
            if (user.micOpen) {
                if (user.isSpeaking) {
                    // INVISIBLE rather than GONE keeps the mic slot's space while the speaking
                    // animation covers it. playAnimation runs only when the animation is not
                    // already running, so repeated binds don't restart it.
                    micImage.visibility = View.INVISIBLE
                    speakingAnim.visibility = View.VISIBLE
                    if (!speakingAnim.isAnimating) {
                        speakingAnim.playAnimation()
                    }
                } else {
                    speakingAnim.visibility = View.INVISIBLE
                    speakingAnim.cancelAnimation()
                    micImage.visibility = View.VISIBLE
                    micImage.setBackgroundResource(R.drawable.bg_corner_fill_8965ff)
                    micImage.setImageResource(R.drawable.ktv_ic_mic_state_open)
                }
            } else {
                speakingAnim.visibility = View.INVISIBLE
                speakingAnim.cancelAnimation()
                micImage.visibility = View.VISIBLE
                micImage.setBackgroundResource(R.drawable.ktv_bg_corner_ffffff_100dp)
                micImage.setImageResource(R.drawable.ktv_icon_team_pk_close_mic)
            }
        }

        // Stored only after the views are updated, so the comparison at the top always sees the
        // previously drawn user.
        this.user = user
    }

    fun resetState() {
        // Stops both animations but keeps the stored user. A following bind with equal contents
        // therefore returns early and does not start them again.
        medalEffect.reset()
        speakingAnim.cancelAnimation()
    }

    fun interface OwnerClickListener {
        fun clickOwner(user: IxreNixUser?)
    }
}

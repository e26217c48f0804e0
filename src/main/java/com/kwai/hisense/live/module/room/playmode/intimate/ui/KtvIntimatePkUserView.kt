/*
 * Shows one seat of an intimacy PK inside an inflated layout: avatar or default head, a numbered
 * name tag, a guard pendant animation, a vote count, an offline badge and the mic or speaking
 * state. The constructors inflate the layout, and only then can the lazily looked-up child views
 * be used. bindUser fills every view and stores the user in currentUserInfo. While that field is
 * null, updateNameBackground and setIntimacyCountVisible change nothing. stopAnimations halts both
 * animations without changing visibility.
 */
package com.kwai.hisense.live.module.room.playmode.intimate.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import image.bindRound

class KtvIntimatePkUserView : FrameLayout {

    /**
     * Each lookup runs findViewById on first access and caches the result, so the layout must
     * already be inflated by then.
     */
    val imageHead: KwaiImageView by lazy { findViewById(R.id.iv_user_head) }
    val imageHeadDefault: ImageView by lazy { findViewById(R.id.iv_user_head_default) }
    val textUserName: TextView by lazy { findViewById(R.id.tv_user_name) }
    val animUserPendant: FrameAnimImageView by lazy { findViewById(R.id.anim_user_pendant) }
    val layoutIntimacyCount: View by lazy { findViewById(R.id.layout_intimacy_count) }
    val textIntimacyCount: TextView by lazy { findViewById(R.id.tv_intimacy_count) }
    val textOffline: TextView by lazy { findViewById(R.id.text_chorus_owner_offline) }
    val imageUserMic: ImageView by lazy { findViewById(R.id.image_chorus_owner_mic) }
    val lottieSpeaking: KwaiLottieAnimationView by lazy { findViewById(R.id.lottie_chorus_owner_speaking) }

    /**
     * A null value marks an empty seat, and only bindUser can set it.
     */
    var currentUserInfo: IxreNixUser? = null
        private set

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        // attachToRoot is true, so the layout's views become children of this FrameLayout; attrs
        // is not read.
        LayoutInflater.from(context).inflate(R.layout.ktv_view_intimacy_user, this, true)
    }

    /**
     * absPosition numbers the tag only for an empty seat, and isKp affects only an occupied one.
     */
    fun bindUser(
        user: IxreNixUser?,
        absPosition: Int,
        nameBgRes: Int,
        isKp: Boolean = false
    ) {
        currentUserInfo = user

        if (user != null) {
            // The vote count is shown only in the isKp mode; setIntimacyCountVisible can change
            // this later.
            layoutIntimacyCount.isVisible = isKp
            animUserPendant.startAnim(user.guardMedalUrl)
            imageHead.bindRound(user.avatar)
            imageHeadDefault.isVisible = false

            val pos = user.singPosition
            // The shown number is singPosition minus 2, so singPosition 3 gives "1 " followed by
            // the nickname.
            textUserName.text = "${(pos - 2)} ${user.nickName}"
            textUserName.setBackgroundResource(nameBackgroundRes(nameBgRes))

            textIntimacyCount.text = UiStringUtils.formatWanCount(user.votes)

            // Offline
            if (user.offline) {
                textOffline.isVisible = true
                textOffline.setBackgroundResource(R.drawable.ktv_bg_blind_date_select)
                textOffline.setTextColor(Color.WHITE)
                textOffline.text = "离线"
            } else {
                textOffline.isVisible = false
            }

            // Mic/Speaking
            if (user.micOpen) {
                // An open mic shows either the speaking animation or the static open-mic icon,
                // never both.
                if (user.isSpeaking) {
                    imageUserMic.isVisible = false
                    lottieSpeaking.isVisible = true
                    // Playback starts only when it is not already running, so rebinding a speaking
                    // user does not restart the animation.
                    if (!lottieSpeaking.isAnimating()) lottieSpeaking.playAnimation()
                } else {
                    lottieSpeaking.isVisible = false
                    lottieSpeaking.cancelAnimation()
                    imageUserMic.isVisible = true
                    imageUserMic.setImageResource(R.drawable.bg_corner_fill_8965ff)
                    imageUserMic.setImageResource(R.drawable.ktv_ic_mic_state_open)
                }
            } else {
                lottieSpeaking.isVisible = false
                lottieSpeaking.cancelAnimation()
                imageUserMic.isVisible = true
                imageUserMic.setImageResource(0)
                imageUserMic.setImageResource(R.drawable.ktv_icon_team_pk_close_mic)
            }
        } else {
            // Empty seat
            layoutIntimacyCount.isVisible = false
            textOffline.isVisible = false
            animUserPendant.reset()
            imageHeadDefault.isVisible = true

            // The URL tag on the head view is blanked so that it no longer refers to the previous
            // user's avatar.
            imageHead.setTag(R.id.image_check_url_tag, "")
            val pos = absPosition
            // With no user, the seat number comes from absPosition, so absPosition 4 gives "2
            // 未上座".
            textUserName.text = "${(pos - 2)} 未上座"
            textUserName.setBackgroundResource(nameBackgroundRes(nameBgRes))
            lottieSpeaking.cancelAnimation()
            lottieSpeaking.isVisible = false
            imageUserMic.isVisible = false
        }
    }

    fun updateNameBackground(nameBgRes: Int) {
        // Skipped for an empty seat, which keeps the background that bindUser applied.
        if (currentUserInfo != null) {
            textUserName.setBackgroundResource(nameBackgroundRes(nameBgRes))
        }
    }

    fun setIntimacyCountVisible(visible: Boolean) {
        if (currentUserInfo != null) {
            layoutIntimacyCount.isVisible = visible
        }
    }

    /**
     * Visibility is left as bindUser set it; only the animations are halted.
     */
    fun stopAnimations() {
        animUserPendant.reset()
        lottieSpeaking.cancelAnimation()
    }

    // Maps the name background level (1..3) to its drawable; anything else uses the default one
    fun nameBackgroundRes(level: Int): Int {
        return when (level) {
            1 -> R.drawable.ktv_ic_intimacy_name_info_1
            2 -> R.drawable.ktv_ic_intimacy_name_info_2
            3 -> R.drawable.ktv_ic_intimacy_name_info_3
            else -> R.drawable.ktv_ic_intimacy_name_info_0
        }
    }
}

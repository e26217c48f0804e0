/*
 * Renders one seat in a live room from a user object: avatar, avatar pendant animation, offline
 * label, role tag, mic or speaking indicator, singing animation and a slowly rotating avatar.
 * Every constructor calls initView, which inflates the layout and builds the rotation animator.
 * updateUser is the single update path: a non-null user sets each widget from its flags, and a
 * null user puts every widget back into an empty placeholder state. The rotation animator is
 * shared by the singing branch, which starts it, and by the not-singing and empty branches, which
 * cancel it.
 */
package com.kwai.hisense.live.common.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.ImageLoader
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.framework.common.tools.barrage.extension.isNull
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R

class KtvUserInfoItemView : ConstraintLayout {
    /**
     * Each child view is looked up lazily on first access, so it is found only after initView has
     * inflated the layout into this view.
     */
    val lottieSinging: KwaiLottieAnimationView by lazy { findViewById<KwaiLottieAnimationView>(R.id.lottie_chorus_owner_singing) }
    val imageHead: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.image_chorus_owner_head) }
    val textOffline: TextView by lazy { findViewById<TextView>(R.id.text_chorus_owner_offline) }
    val textUserName: TextView by lazy { findViewById<TextView>(R.id.text_chorus_owner_name) }
    val animImageUserPendant: FrameAnimImageView by lazy { findViewById<FrameAnimImageView>(R.id.image_chorus_owner_medal_preview_effect) }
    val imageUserTag: ImageView by lazy { findViewById<ImageView>(R.id.image_chorus_owner_tag) }
    val imageUserMic: ImageView by lazy { findViewById<ImageView>(R.id.image_chorus_owner_mic) }
    val lottieSpeaking: KwaiLottieAnimationView by lazy { findViewById<KwaiLottieAnimationView>(R.id.lottie_chorus_owner_speaking) }

    constructor(context: Context) : super(context) {
        initView(context,null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context,attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context,attrs)
    }


    fun updateUser(user: IxreNixUser?) {
        // apply returns the user itself, or null when no user is passed; the result is checked
        // below to choose the empty-seat reset.
        val result = user?.apply {
            ImageLoader.load(imageHead, avatar)
            animImageUserPendant.startAnim(guardMedalUrl)//头像挂件

            //离线
            if (offline) {
                textOffline.visibility = View.VISIBLE
                textOffline.setBackgroundResource(R.drawable.ktv_bg_blind_date_select)
                textOffline.setTextColor(Color.WHITE)
                textOffline.text = "离线"
            } else {
                textOffline.visibility = View.GONE
            }

            //tag
            //房主
            if (isRoomOwner) {
                imageUserTag.visibility = View.VISIBLE
                imageUserTag.setBackgroundResource(R.drawable.ktv_icon_blind_date_owner)
            } else {
                //嘉宾
                if (singPosition <= 2) {
                    imageUserTag.visibility = View.VISIBLE
                    imageUserTag.setBackgroundResource(R.drawable.ktv_icon_blind_date_host)
                } else {
                    imageUserTag.visibility = View.GONE
                }
            }
            textUserName.text = nickName
            // There are three indicator states: mic open and speaking shows the speaking
            // animation, mic open and silent shows the open-mic icon, and mic closed shows the
            // closed-mic icon.
            if (micOpen) {
                //扬声器
                if (isSpeaking) {
                    imageUserMic.visibility = View.GONE
                    lottieSpeaking.visibility = View.VISIBLE
                    // Playback starts only when the animation is not already running, so repeated
                    // updates while the user speaks do not restart it.
                    if(!lottieSpeaking.isAnimating()){
                        lottieSpeaking.playAnimation()
                    }
                }
                else { //麦克风
                    lottieSpeaking.visibility = View.GONE
                    lottieSpeaking.cancelAnimation()
                    imageUserMic.visibility = View.VISIBLE
                    imageUserMic.setImageResource(R.drawable.bg_corner_fill_8965ff)
                    imageUserMic.setImageResource(R.drawable.ktv_ic_mic_state_open)
                }
            }
            else {
                //麦克风关闭
                lottieSpeaking.visibility = View.GONE
                lottieSpeaking.cancelAnimation()
                imageUserMic.visibility = View.VISIBLE
                imageUserMic.setImageResource(0)
                imageUserMic.setImageResource(R.drawable.ktv_icon_team_pk_close_mic)
            }
            // Singing effects apply only to the room owner or a singer who is currently singing.
            // When a pendant URL exists, the singing animation stays hidden, but the avatar still
            // rotates.
            if ((isRoomOwner || singer) && singing) {
                if (guardMedalUrl.isNullOrEmpty()) {
                    if (lottieSinging.visibility == View.GONE)
                        lottieSinging.visibility = View.VISIBLE
                    if (!lottieSinging.isAnimating()) {
                        lottieSinging.playAnimation()
                    }
                } else {
                    lottieSinging.visibility = View.GONE
                }
                // This start is guarded by isRunning, so calling updateUser repeatedly leaves a
                // running rotation untouched.
                if( rotationAnimator?.isRunning==false){
                    rotationAnimator?.start()
                }

            } else {
                lottieSinging.visibility = View.GONE
                // Cancelling stops the avatar at its current angle, so the rotation is set back to
                // 0 to leave it upright.
                rotationAnimator?.cancel()
                imageHead.rotation = 0.0f
            }

        }
        // No user was given, so each widget is put back into the empty placeholder state and any
        // running animation is stopped.
        if (result.isNull()) {
            imageHead.bindResId(
                R.drawable.ktv_ic_link_mic_empty_user,
                32.dpToPxRoundedInt(),
                32.dpToPxRoundedInt()
            )
            imageHead.setTag(R.id.image_check_url_tag, "")
            rotationAnimator?.cancel()
            imageHead.rotation = 0.0f
            textOffline.visibility = View.GONE
            lottieSinging.visibility = View.GONE
            lottieSinging.cancelAnimation()
            imageUserTag.visibility = View.GONE
            lottieSpeaking.visibility = View.GONE
            lottieSpeaking.cancelAnimation()
            imageUserMic.visibility = View.GONE
            textUserName.text = "主持位"
            animImageUserPendant.reset()
        }

    }
    /**
     * Stops the pendant animation without a full updateUser call.
     */
    fun resetPendant(){
        animImageUserPendant.reset()
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // attachToRoot is true, so the layout's children become children of this view, which the
        // lazy lookups depend on.
        LayoutInflater.from(context).inflate(R.layout.ktv_room_user_info_mini, this, true)

        // This reads imageHead and triggers its lazy lookup, so it must run after the inflate
        // above.
        rotationAnimator = ObjectAnimator.ofFloat(imageHead, "rotation", 0.0f, 360.0f).apply {
            interpolator = LinearInterpolator()
            propertyName = "rotation"
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            // One full turn takes 8000 ms at a linear rate, which is 360 / 8 = 45 degrees per
            // second, repeating forever.
            duration = 8000

        }
    }
    /**
     * The null initializer runs before any secondary constructor body, so the animator that
     * initView assigns is not overwritten.
     */
    private var rotationAnimator: ObjectAnimator? = null
}

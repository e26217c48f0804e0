/*
 * Shows one seat in a team show room, with avatar, name, tag, guard medal frame, offline label,
 * and either a microphone icon or a speaking animation. bindUser sets up the whole seat for a
 * user, while setMicrophoneState only refreshes the mic, offline and rotation state for the user
 * already bound. Both store the latest user in currentUser, which the id check and the deferred
 * speaking check read. The avatar spins while a room owner or singer is singing. The spin and the
 * speaking animation stop when the user changes or the view is detached.
 */
package com.kwai.hisense.live.module.room.playmode.teamshow.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R

import kotlin.jvm.JvmOverloads

import imageloader.AvatarLoader

import util.ScreenUtils

class TeamShowOwnerSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val avatarImage: KwaiImageView
    private val avatarFrame: FrameAnimImageView
    private val microphoneIcon: ImageView
    private val tagView: ImageView
    private val speakingAnimation: KwaiLottieAnimationView
    private val nameText: TextView
    private val offlineText: TextView

    /**
     * Created once in init and reused, so start and cancel always act on the same animator.
     */
    private var rotateAnimator: ObjectAnimator? = null
    private var currentUser: IxreNixUser? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.ktv_view_team_show_owner_seat, this, true)

        avatarImage = findViewById(R.id.ktv_image_team_show_owner_avatar)
        avatarFrame = findViewById(R.id.ktv_image_team_show_owner_avatar_frame)
        microphoneIcon = findViewById(R.id.ktv_image_team_show_owner_microphone)
        tagView = findViewById(R.id.ktv_image_team_show_owner_tag)
        speakingAnimation = findViewById(R.id.ktv_lottie_team_show_owner_speaking)
        nameText = findViewById(R.id.ktv_text_team_show_owner_name)
        offlineText = findViewById(R.id.ktv_text_team_show_owner_offline)

        // Linear and restarting forever, so the avatar makes one full turn every 8000 ms, which is
        // 90 degrees every 2 seconds.
        rotateAnimator = ObjectAnimator.ofFloat(avatarImage, View.ROTATION, 0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = rotationDuration
        }
    }

    fun bindUser(user: IxreNixUser?) {
        // Compares ids only, so two null users, or a null user and a user with a null id, count as
        // the same and their animations keep running.
        val isSameUser = currentUser?.userId == user?.userId
        if (!isSameUser) {
            stopSpeaking()
            stopRotation()
        }

        currentUser = user

        // A missing or empty id means an empty seat, which hides the avatar and the tag.
        val hasUser = !user?.userId.isNullOrEmpty()
        avatarImage.visibility = if (hasUser) View.VISIBLE else View.GONE
        tagView.visibility = if (hasUser) View.VISIBLE else View.GONE
        nameText.text = user?.nickName.orEmpty()

        if (hasUser) {
            // The 28 dp size is converted to pixels for both the width and the height of the
            // loaded avatar.
            AvatarLoader.load(avatarImage, user?.avatar, ScreenUtils.dp2px(avatarSize), ScreenUtils.dp2px(avatarSize))
        }

        updateGuardMedal(user, hasUser)
        updateRotation(user)

        // Offline only counts when a user is present, and an offline user gets the mic row of an
        // empty seat.
        val isOffline = hasUser && (user?.offline == true)
        offlineText.visibility = if (isOffline) View.VISIBLE else View.GONE

        updateMicState(user, hasUser && !isOffline)
    }

    private fun updateGuardMedal(user: IxreNixUser?, hasUser: Boolean) {
        val avatarFrameUrl = user?.guardMedalUrl
        if (hasUser && !avatarFrameUrl.isNullOrEmpty()) {
            avatarFrame.playFrameAnim(avatarFrameUrl)
        } else {
            avatarFrame.stopFrameAnim()
        }
    }

    private fun updateRotation(user: IxreNixUser?) {
        val shouldRotate = user != null &&
                (user.isRoomOwner || user.singer) &&
                user.singing

        if (shouldRotate) {
            // Skips start while the animator is running, because start would snap the rotation
            // back to 0 degrees.
            if (rotateAnimator?.isRunning != true) {
                rotateAnimator?.start()
            }
        } else {
            stopRotation()
        }
    }

    private fun updateMicState(user: IxreNixUser?, hasUser: Boolean) {
        if (!hasUser) {
            microphoneIcon.visibility = View.GONE
            stopSpeaking()
            return
        }

        if (user?.micOpen == true && user.isSpeaking) {
            microphoneIcon.visibility = View.INVISIBLE
            speakingAnimation.visibility = View.VISIBLE
            // 只有在没有播放状态时才启动动效，避免重复调用
            if (!speakingAnimation.isAnimating()) {
                // Deferred to a later message loop turn. The check reads currentUser rather than
                // user, because a later bind or mic update may arrive before it runs.
                post {
                    if (isAttachedToWindow &&
                        currentUser?.offline != true &&
                        currentUser?.micOpen == true &&
                        currentUser?.isSpeaking == true
                    ) {
                        speakingAnimation.playAnimation()
                    }
                }
            }
        } else {
            stopSpeaking()
            microphoneIcon.visibility = View.VISIBLE
            // Reached when the mic is open but the user is silent, or when the mic is closed; the
            // icon shows which.
            microphoneIcon.setImageResource(
                if (user?.micOpen == true) {
                    R.drawable.ktv_ic_mic_state_open
                } else {
                    R.drawable.ktv_icon_team_pk_close_mic
                }
            )
        }
    }

    private fun stopRotation() {
        rotateAnimator?.cancel()
        // cancel leaves the avatar at its current angle, so it is set upright again.
        avatarImage.rotation = 0f
    }

    private fun stopSpeaking() {
        speakingAnimation.cancelAnimation()
        // Rewinds the animation so the next play starts from the first frame.
        speakingAnimation.progress = 0f
        speakingAnimation.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        stopSpeaking()
        stopRotation()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val avatarSize = 28

        private const val rotationDuration = 8000L
    }

    fun setMicrophoneState(user: IxreNixUser) {
        // Updates for any other user are dropped, so bindUser has to set the user first.
        if (currentUser?.userId != user.userId) {
            return
        }
        currentUser = user

        offlineText.visibility = if (user.offline) View.VISIBLE else View.GONE
        // Unlike bindUser, presence here depends only on offline, not on an empty id.
        val hasUser = !user.offline
        updateMicState(user, hasUser)
        updateRotation(user)
    }
}

/*
 * Shows an animated banner when a user joins a room. It fills child views from a
 * JoinRoomMessageModel and then runs a linear animator whose value is the elapsed time in
 * milliseconds. Each frame, applyProgressTransform maps that value onto four timed phases of x
 * position and alpha: slide in, settle, hold, slide out. When the animator ends, resetAndHide
 * notifies the listener and hides the view. isShowing blocks a second show until that point, and
 * calls made during that time are dropped rather than queued.
 */
package com.kwai.hisense.live.module.room.float_.anim.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.setLeftMargin
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.kwai.hisense.live.data.model.message.JoinRoomMessageModel
import com.kwai.sun.hisense.R
import app.bridge6.AppFeatureApi
import app.filter2.RoomEventReporter
import app.ui.util.dpToPxRoundedInt as dp
import app.ui.util.dpToPxRoundedFloat as dpF
import service.ServiceLocator

class RoomUserEnterView : ConstraintLayout {

    /**
     * Phase bounds are in milliseconds and match the animator's value range. Each phase runs from
     * the previous bound up to, but not including, its own.
     */
    companion object {
        const val ANIMATION_DURATION = 2280
        const val PHASE_ENTER_END = 240.0f
        const val PHASE_SLIDE_END = 400.0f
        const val PHASE_HOLD_END = 2000.0f
        const val PHASE_EXIT_END = 2280.0f
    }

    var listener: AnimationListener? = null
    /**
     * Set by show and cleared only in resetAndHide, so it guards the whole span from show until
     * the animator ends.
     */
    private var isShowing: Boolean = false

    var currentUser: IxreNixUser? = null
        private set
    var effectName: String? = null
        private set

    /**
     * Holds the latest animated value, from 0 to ANIMATION_DURATION. Because the animator is
     * linear and its duration equals its range, this also equals the elapsed time in ms.
     */
    private var animProgress: Int = 0

    /**
     * Each child view is looked up on first access, which must come after the layout is inflated
     * in the constructor.
     */
    val imageBackground: KwaiImageView by lazy { findImageBackgroundView() }
    val imageAvatar: KwaiImageView by lazy { findAvatarView() }
    val imageMoneyLevel: KwaiImageView by lazy { findMoneyLevelView() }
    val textNickName: TextView by lazy { findNicknameView() }
    val textEnterHint: TextView by lazy { findEnterTextView() }
    val imageEndStar: KwaiImageView by lazy { findEndStarView() }

    val imageBackgroundAni: FrameAnimImageView by lazy { findBackgroundAniView() }
    val avatarAni: FrameAnimImageView by lazy { findAvatarAniView() }
    val avatarStatic: KwaiImageView by lazy { findAvatarStaticView() }
    val imageLordeRio: KwaiImageView by lazy { findLordeRioView() }

    /**
     * Created lazily. onDetachedFromWindow therefore builds the animator if it does not exist yet,
     * just to cancel it.
     */
    val userEnterAnimator: ValueAnimator by lazy { createEnterAnimator() }

    constructor(context: Context) : super(context) {
        // Inflates the banner layout into this view. The view starts hidden until show is called.
        inflate(getContext(), R.layout.ktv_layout_user_enter_view, this)
        visibility = GONE
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        inflate(getContext(), R.layout.ktv_layout_user_enter_view, this)
        visibility = GONE
    }

    constructor(
        context: Context,
        set: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, set, defStyleAttr) {
        inflate(getContext(), R.layout.ktv_layout_user_enter_view, this)
        visibility = GONE
    }


    fun applyProgressTransform() {

        // A value of 0 (the first frame) changes nothing, so the alpha of 0 set in show stays. A
        // value of exactly 2280 passes this guard but matches no branch, so the last frame is left
        // as is and the end callback then hides the view.
        if (animProgress <= 0 || animProgress > ANIMATION_DURATION) return

        when {
            // 阶段 1：从右侧向左滑入并淡入
            animProgress < PHASE_ENTER_END -> {
                // Here t goes from 0 to 1, so x moves from 180dp to -7dp, a 7dp overshoot past the
                // resting position. For example, at 120 ms t is 0.5, giving x = 86.5dp and alpha
                // 0.5.
                val t = animProgress.toFloat() / PHASE_ENTER_END
                x = 180.dp - t * 187.dp
                alpha = t
            }

            // 阶段 2：从 -7dp 回到 0
            animProgress < PHASE_SLIDE_END -> {
                // This is linear over 160 ms, from -7dp at 240 ms to 0 at 400 ms. At 320 ms it
                // gives -3.5dp.
                x = 7.dpF * (animProgress - PHASE_ENTER_END) / (PHASE_SLIDE_END - PHASE_ENTER_END) - 7.dpF
                alpha = 1f
            }

            // 阶段 3：停留，无位移
            animProgress < PHASE_HOLD_END -> {
                // Alpha is not touched here, so it stays at the 1 set in phase 2.
                x = 0f
            }

            // 阶段 4：向左滑出，X 减小，Alpha 渐隐到透明
            animProgress < PHASE_EXIT_END -> {
                // The Int minus Float yields a Float, so t is fractional over 280 ms. At 2140 ms,
                // t is 0.5, giving x = -29dp and alpha 0.5.
                val t = (animProgress - PHASE_HOLD_END) / (PHASE_EXIT_END - PHASE_HOLD_END)
                x = (-58).dpF * t
                alpha = 1f - t
            }
        }
    }

    fun resetAndHide() {
        // The listener is notified before the frame animations are reset and the view is hidden.
        // currentUser and effectName keep their last values.
        listener?.onAnimationEnd()
        imageBackgroundAni.reset()
        avatarAni.reset()

        isShowing = false
        visibility = GONE
    }


    @SuppressLint("SetTextI18n")
    fun show(model: JoinRoomMessageModel?) {
        // A null model, or a call made while a banner is still running, is ignored.
        if (model == null || isShowing) return

        listener?.onAnimationStart(model)
        currentUser = model.user
        effectName = model.effectName
        isShowing = true
        visibility = VISIBLE
        // Starts fully transparent because the first animated frame leaves alpha alone.
        alpha = 0f

        // The nickname gets a smaller 4dp left margin when an effect icon or a label image will be
        // shown, and 8dp when neither will be.
        if (model.effectIcon.isNullOrEmpty() && model.lordeRioLabel.url.isNullOrEmpty()) {
            textNickName.setLeftMargin(8.dp)
            requestLayout()
        } else {
            textNickName.setLeftMargin(4.dp)
            requestLayout()
        }

        if (model.effectIcon.isNullOrEmpty()) {
            imageMoneyLevel.visibility = GONE
        } else {
            imageMoneyLevel.visibility = VISIBLE
            imageMoneyLevel.bindUrl(model.effectIcon)
        }

        // A dynamic background, if present, takes over from the static one and is played as a
        // frame animation.
        if (model.enterMiddleDynamic.isNullOrEmpty()) {
            imageBackgroundAni.visibility = GONE
            imageBackground.visibility = VISIBLE
            imageBackground.bindUrl(model.enterMiddleStatic)
        } else {
            imageBackgroundAni.visibility = VISIBLE
            imageBackground.visibility = GONE
            imageBackgroundAni.startAnim(model.enterMiddleDynamic)
        }
        imageAvatar.bindUrl(
            ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
                model.user?.avatar,
                24.dp,
                24.dp
            )
        )

        // The end star appears only when horseUrl is set and no dynamic background is playing.
        if (model.horseUrl.isNullOrEmpty()) {
            imageEndStar.visibility = GONE
        } else {
            if (model.enterMiddleDynamic.isNullOrEmpty()) {
                imageEndStar.visibility = VISIBLE
                imageEndStar.bindUrl(model.horseUrl)
            } else {
                imageEndStar.visibility = GONE
            }
        }

        textNickName.text = model.user?.nickName

        // enterAction wins first. If it is missing, the horse action and name are used when
        // horseAction is set. Otherwise a generic entry text is shown.
        when {
            !model.enterAction.isNullOrEmpty() -> {
                textEnterHint.text = "${model.enterAction} 来啦"
            }
            model.horseAction.isNullOrEmpty() -> {
                textEnterHint.text = "进入房间"
            }
            else -> {
                textEnterHint.text = "${model.horseAction}${model.horseName} 来啦"
            }
        }

        when {
            !model.enterLeftDynamic.isNullOrEmpty() -> {
                avatarAni.visibility = VISIBLE
                avatarStatic.visibility = GONE
                avatarAni.startAnim(model.enterLeftDynamic)
            }
            !model.enterLeftStatic.isNullOrEmpty() -> {
                avatarAni.visibility = GONE
                avatarStatic.visibility = VISIBLE
                avatarStatic.bindUrl(model.enterLeftStatic)
            }
            else -> {
                avatarAni.visibility = GONE
                avatarStatic.visibility = GONE
            }
        }

        val lordeRioInfo = model.lordeRioLabel
        if (!lordeRioInfo.url.isNullOrEmpty()) {
            imageLordeRio.visibility = VISIBLE
            imageLordeRio.bindUrl(lordeRioInfo.url)
            val layoutParams = imageLordeRio.layoutParams

            if (layoutParams is ConstraintLayout.LayoutParams) {
                // Height is fixed at 14dp and the width keeps the label's aspect ratio. For
                // example, a 40x20 label gives a width of 14dp x 2, which is 28dp.
                layoutParams.width =
                    (14.dp * (lordeRioInfo.width.toFloat() / lordeRioInfo.height)).toInt()
                layoutParams.height = 14.dp
            }

            // Setting the params back makes the view lay out again with the new size.
            imageLordeRio.layoutParams = layoutParams
        } else {
            imageLordeRio.visibility = GONE
        }

        userEnterAnimator.start()

        // The effect is reported only when the model carries a user.
        model.user?.let {
            RoomEventReporter.reportEnterRoomEffectDown(model.effectName, it.userId)
        }

    }


    // region ui
    private fun findImageBackgroundView(): KwaiImageView {
        return findViewById(R.id.image_background)
    }

    private fun findAvatarView(): KwaiImageView {
        return findViewById(R.id.image_anchor_avatar)
    }

    private fun findMoneyLevelView(): KwaiImageView {
        return findViewById(R.id.image_money_level)
    }

    private fun findNicknameView(): TextView {
        return findViewById(R.id.text_nickname)
    }

    private fun findEnterTextView(): TextView {
        return findViewById(R.id.text_enter)
    }

    private fun findEndStarView(): KwaiImageView {
        return findViewById(R.id.image_end_star)
    }

    private fun findBackgroundAniView(): FrameAnimImageView {
        return findViewById(R.id.image_background_ani)
    }

    private fun findAvatarAniView(): FrameAnimImageView {
        return findViewById(R.id.image_anchor_avatar_ani)
    }

    private fun findAvatarStaticView(): KwaiImageView {
        return findViewById(R.id.image_anchor_avatar_static)
    }

    private fun findLordeRioView(): KwaiImageView {
        return findViewById(R.id.image_fan_club)
    }
    // endregion


    private fun createEnterAnimator(): ValueAnimator {
        // Going from 0 to 2280 over 2280 ms with a linear interpolator makes each animated value
        // equal the elapsed milliseconds.
        return ValueAnimator.ofInt(0, ANIMATION_DURATION).apply {
            duration = ANIMATION_DURATION.toLong()
            interpolator = LinearInterpolator()

            addUpdateListener {
                updateProgress(it)
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
                override fun onAnimationCancel(p0: Animator) {}
                // The end callback is the only path back to the hidden state. An Android Animator
                // also fires onAnimationEnd after cancel, so a cancelled run is cleaned up too.
                override fun onAnimationEnd(p0: Animator) = handleAnimatorEnd()
            })
        }
    }

    private fun updateProgress(animator: ValueAnimator) {
        animProgress = animator.animatedValue as Int
        applyProgressTransform()
    }

    private fun handleAnimatorEnd() {
        resetAndHide()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling a running animator triggers the end callback. That resets the view and frees
        // isShowing when the view leaves the window.
        userEnterAnimator.cancel()
    }


    // 动画监听接口
    interface AnimationListener {
        fun onAnimationStart(model: JoinRoomMessageModel)
        fun onAnimationEnd()
    }

}

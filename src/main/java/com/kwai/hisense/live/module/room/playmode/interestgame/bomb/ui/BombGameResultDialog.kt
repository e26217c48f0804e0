/*
 * Shows a bomb game's end-of-round result panel as a non-cancelable translucent dialog, then
 * closes it after a visible countdown. Callers build it, call bindGameResult to fill either a row
 * of winner avatars (gameType 9) or a single winner, then show it. For gameType 9 with a hit
 * effect URL on a device not reported as mid-end, a Lottie animation plays first while the panel
 * is hidden. Timed posts then fire vibration, sound and decor flashes, and fade the panel in
 * before the countdown starts. All delayed work shares one main-looper handler, which dismiss
 * clears, and the countdown field links the close button, the runnable and the animation
 * callbacks.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.bomb.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isVisible

import display.ScreenUtils
import app.logging2.Logger2
import app.ui.util.dpToPxRoundedInt
import room.playmode.interest.InterestGameViewModel

import com.selnovel.image.KwaiImageView
import com.facebook.drawee.generic.RoundingParams
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import android.animation.AnimatorListenerAdapter
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.interestgame.bomb.model.RoomBombGameInfo
import com.kwai.sun.hisense.R

/**
 * Views are looked up lazily, so they resolve only after setContentView in init has inflated the
 * layout.
 */
class BombGameResultDialog(
    private var ctx: Context,
) : Dialog(
    ctx,
    R.style.Theme_Dialog_Translucent
) {
    private val containerLayout by lazy { findViewById<ConstraintLayout>(R.id.cl_dialog_container) }
    private val background by lazy { findViewById<View>(R.id.view_background) }
    private val titleImage by lazy { findViewById<ImageView>(R.id.image_title) }

    private val userHead by lazy { findViewById<KwaiImageView>(R.id.image_user_head) }
    private val avatarGroup by lazy { findViewById<Group>(R.id.group_avatar_decoration) }
    private val userName by lazy { findViewById<TextView>(R.id.text_user_name) }
    private val userDesc by lazy { findViewById<TextView>(R.id.text_user_desc) }
    private val userResult by lazy { findViewById<TextView>(R.id.text_user_result) }
    private val middleTips by lazy { findViewById<ImageView>(R.id.image_middle_tips) }
    private val winUserHead by lazy { findViewById<KwaiImageView>(R.id.image_win_user_head) }
    private val winUserName by lazy { findViewById<TextView>(R.id.text_win_user_name) }
    private val winUserLayout by lazy { findViewById<LinearLayout>(R.id.linear_win_user) }
    private val closeText by lazy { findViewById<TextView>(R.id.text_close) }
    private val bombAnimView by lazy { findViewById<KwaiLottieAnimationView>(R.id.image_bomb_anim) }
    private val bombUserHead by lazy { findViewById<KwaiImageView>(R.id.image_bomb_user_head) }
    private val panelDecor by lazy { findViewById<ImageView>(R.id.image_panel_decor) }
    private val panelDecorRight by lazy { findViewById<ImageView>(R.id.image_panel_decor_right) }

    private var animatorSet: AnimatorSet? = null

    /**
     * Seconds left on the close label. Init sets 20, which also blocks the close button until the
     * first tick. Each tick lowers it by one, and a tick that finds 0 or less dismisses.
     */
    private var countdown = 0
    private var vibrator: Vibrator? = null

    private val handler = Handler(Looper.getMainLooper())

    private val countdownRunnable = CountdownRunnable()

    init {
        setContentView(R.layout.ktv_dialog_bomb_game_result)
        closeText.setOnClickListener {
            // The close button does nothing until the countdown has started
            if (countdown == 20) return@setOnClickListener
            dismiss()
        }
        setCancelable(false)
        // After the first tick drops this to 19, close clicks dismiss right away.
        countdown = 20
    }

    @SuppressLint("SetTextI18n")
    fun bindGameResult(
        gameType: Int,
        info: RoomBombGameInfo
    ): BombGameResultDialog {
        val victoryUser = info.victoryUser
        // With no winners, countdown is zeroed and no tick is posted. The close button then
        // dismisses at once, and nothing closes the dialog by itself.
        if (victoryUser.isNullOrEmpty()) {
            countdown = 0
            return this
        }
        if (gameType == 9) {
            // Every gameType 9 path that skips the hit animation starts the countdown immediately.
            if (!DeviceLevelManager.INSTANCE.isMidEndDevice()) {
                if (!info.hitEffectUrl.isNullOrEmpty()) {
                    playHitAnimation(info.hitEffectUrl.orEmpty())
                } else {
                    handler.post(countdownRunnable)
                }
            } else {
                handler.post(countdownRunnable)
            }
            bombUserHead.bindUrl(info.currentUser?.avatar)
            userHead.isVisible = true
            userHead.bindUrl(info.currentUser?.avatar)
            avatarGroup.isVisible = true
            userName.isVisible = true
            userName.text = info.currentUser?.nickName
            userResult.isVisible = true
            userDesc.isVisible = false
            winUserHead.isVisible = false
            winUserName.isVisible = false
            winUserLayout.isVisible = true
            winUserLayout.removeAllViews()
            val total = victoryUser.size
            victoryUser.forEachIndexed { index, user ->
                val head = KwaiImageView(ctx).apply {
                    // The white border is 1dp wide, converted to pixels, so it scales with screen
                    // density.
                    hierarchy?.roundingParams = RoundingParams.asCircle().setBorderColor(Color.WHITE).setBorderWidth(1.dpToPxRoundedInt().toFloat())
                    bindUrl(user.avatar)
                    // Earlier avatars get a higher Z so they draw above later ones; three winners
                    // get 3, 2 and 1.
                    this.translationZ = (total - index).toFloat()
                }
                winUserLayout.addView(head, LinearLayout.LayoutParams(36.dpToPxRoundedInt(), 36.dpToPxRoundedInt()).apply {
                    if (index > 0) {
                        // The first avatar has no start margin. Fewer than 6 winners are spaced
                        // 12dp apart, so 5 span 5×36 + 4×12 = 228dp. Six or more use 4dp, so 6
                        // span 6×36 + 5×4 = 236dp.
                        marginStart = if (total < 6) 12.dpToPxRoundedInt() else 4.dpToPxRoundedInt()
                    }
                })
            }
        } else {
            containerLayout.setPadding(0, 0, 0, 47.dpToPxRoundedInt())
            avatarGroup.isVisible = false
            background.isVisible = true
            titleImage.setImageResource(R.drawable.ktv_icon_bomb_game_result_panel_title)
            userHead.isVisible = false
            userName.isVisible = false
            userResult.isVisible = false
            userDesc.isVisible = true
            winUserHead.isVisible = true
            // The empty check above ensures index 0 exists; only the first winner is shown in this
            // layout.
            winUserHead.bindUrl(victoryUser[0].avatar)
            winUserName.isVisible = true
            winUserName.text = victoryUser[0].nickName
            winUserLayout.isVisible = false
            handler.post(countdownRunnable)
        }
        return this
    }

    private fun playHitAnimation(animationUrl: String) {
        // The panel's parent is set transparent and the animation's parent is shown, so the
        // animation plays alone until the cross-fade.
        val containerView = containerLayout.parent as? ViewGroup
        val animationParent = bombAnimView.parent as? ViewGroup
        containerView?.alpha = 0f
        animationParent?.isVisible = true

        // If the animation fails to load, the panel is restored and the countdown starts, so the
        // dialog still closes by itself.
        bombAnimView.setFailureListener {
            onLoadFailed(containerView, animationParent, it)
        }

        bombAnimView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                Logger2.ImLogger.verbose("BombGameResultDialog", "animation start")

                // 292 ms after the animation starts, the phone vibrates, the sound plays, and both
                // decor images flash together. The flash runs through seven alpha keyframes over
                // 1049 ms with linear timing.
                handler.postDelayed(Runnable {
                    vibrate()
                    playBombSound()
                    val panelDecorAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        panelDecor,
                        PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 0.4f, 1f, 0.67f, 0.33f, 0f)
                    ).apply {
                        duration = 1049
                        repeatCount = 0
                    }
                    val panelDecorRightAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        panelDecorRight,
                        PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 0.4f, 1f, 0.67f, 0.33f, 0f)
                    ).apply {
                        duration = 1049
                        repeatCount = 0
                    }
                    animatorSet = AnimatorSet().apply {
                        interpolator = LinearInterpolator()
                        play(panelDecorAnimator).with(panelDecorRightAnimator)
                    }
                    animatorSet?.start()
                }, 292L)

                // At 2000 ms the animation layer fades out while the panel fades in, both over 280
                // ms. When the fade-out ends, any running decor flash is cancelled and the layer
                // is removed from layout.
                handler.postDelayed(Runnable {
                    animationParent?.animate()
                        ?.alpha(0f)
                        ?.setDuration(280)
                        ?.withEndAction(Runnable {
                            animatorSet?.cancel()
                            animatorSet = null
                            animationParent?.isGone = true
                        })
                        ?.start()

                    // These end actions run on the view animators, not on the dialog's handler, so
                    // dismiss does not remove them.
                    containerView?.animate()
                        ?.alpha(1f)
                        ?.setDuration(280)
                        ?.withEndAction(Runnable {
                            //主动调用dismiss直接返回了
                            if (containerView.handler == null) {
                                countdown = 0
                                return@Runnable
                            }
                            // The 20-second count starts only once the panel is fully visible.
                            handler.post(countdownRunnable)
                        })
                        ?.start()
                }, 2000)
            }
        })

        bombAnimView.setAnimationFromUrl(animationUrl)
        bombAnimView.playAnimation()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Requests a fresh layout of the panel each time the window regains focus.
            containerLayout.requestLayout()
        }
    }

    private fun vibrate() {
        // The vibrator is fetched each time and used only if the device reports one. Any exception
        // from vibrating is swallowed, so the rest of the 292 ms step still runs.
        vibrator = ctx.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        if (vibrator?.hasVibrator() == true) {
            try {
                vibrator?.vibrate(400)
            } catch (e: Exception) {
            }
        }
    }

    override fun show() {
        super.show()
        // The window height is set to the real long side of the screen after super.show, together
        // with a layout-fullscreen flag, so the panel can extend behind the status bar.
        this.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getRealScreenLongSide())
        this.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    override fun dismiss() {
        super.dismiss()
        // Cancels the decor flash and drops every pending post on the shared handler: the
        // countdown tick and both animation timers.
        animatorSet?.cancel()
        handler.removeCallbacksAndMessages(null)
        Logger2.ImLogger.verbose("BombGameResultDialog", "soundPool release")
    }

    private fun playBombSound() {
        val bombSoundUrl = InterestGameViewModel.effectConfig?.triggerBombSound
        // With no effect config or an empty sound URL, the step is silent.
        if (bombSoundUrl.isNullOrEmpty()) return

        // Playback goes through the effect player of the room manager; if there is no player,
        // nothing plays.
        IxreNixManager.getInstance().getEffectPlayer()?.playEffect(bombSoundUrl)
    }

    private fun onLoadFailed(
        containerView: ViewGroup?,
        animationParent: ViewGroup?,
        it: Throwable
    ) {
        Logger2.ImLogger.verbose("BombGameResultDialog", it.message.orEmpty())
        containerView?.alpha = 1f
        animationParent?.isGone = true
        handler.post(countdownRunnable)
    }

    private inner class CountdownRunnable : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            if (countdown <= 0) {
                // Dismisses only when the dialog's context wraps an Activity that is not
                // finishing. Otherwise the tick returns without rescheduling, and the label stays
                // at its last value.
                val activity = (this@BombGameResultDialog.context as? ContextThemeWrapper)?.baseContext
                if (activity is Activity && !activity.isFinishing) {
                    try {
                        // Any exception thrown while dismissing is swallowed.
                        this@BombGameResultDialog.dismiss()
                    } catch (e: Exception) {
                    }
                }
                return
            }
            // The first tick shows 20 and stores 19, so the label counts down from 20 to 1. The
            // 21st tick, about 20 s after the first, dismisses.
            closeText.text = "关闭($countdown)"
            countdown--
            handler.postDelayed(this, 1000)
        }
    }
}

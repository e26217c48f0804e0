/*
 * Displays one chorus seat: the avatar with its frame animation, a singing-wave animation, the
 * name and a one-shot score effect, while the whole view drifts in a small circle around its
 * assigned spot. setChorusItemInfo takes the seat's rect, sizes the children, works out the orbit
 * radius and a random start point, and then either places the view there or flies it in from
 * outside the group before starting the orbit. bindUser fills in the content. play and stop
 * control the orbit loop, the two callback methods scale the seat in and out, and destroy sets a
 * flag that later calls check.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.ui.chorusview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.chorus.ChorusController
import image.loadImage
import app.score.ScoreHelper
import app.userinfo2.UserInfoProvider
import chorus.ChorusItemInfo
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * 合唱麦位
 *
 */
class ChorusUserItemView : FrameLayout, ChorusController {
    companion object {
        // Ktv：房间：麦位人物环绕半径占较大边一半的比例
        const val ORBIT_RATIO = 0.1f
    }

    /**
     * Stays 0 until setChorusItemInfo runs, and play only starts the orbit when it is positive.
     */
    private var orbitRadius: Float = 0f
    private val handler = Handler(Looper.getMainLooper())
    /**
     * An angle in radians passed to cos and sin. It is public so that bindPartner can copy it onto
     * another seat.
     */
    var mAngle = 0.0
    /**
     * Stops startOrbit from queuing the runnable a second time. stopOrbit clears it.
     */
    private var scheduled = false
    /**
     * Top-left of the seat's rect, used as the centre of the orbit path.
     */
    private var offsetX = 0
    private var offsetY = 0
    /**
     * Left unchanged by an index outside 1 to 8, so such a seat reuses the previous values (0 at
     * first).
     */
    private var startX = 0f
    private var startY = 0f
    private var targetX = 0f
    private var targetY = 0f

    private var chorusItemInfo: ChorusItemInfo? = null

    /**
     * Each tick puts the view on the circle, adds 0.04 rad and posts itself again after 16 ms. A
     * full turn therefore takes about 2π/0.04 ≈ 157 ticks, roughly 2.5 s or more.
     */
    private val orbitRunnable = object: Runnable {
        override fun run() {
            // Stops the loop even when a tick was already queued before destroy.
            if(destroyed) {
                return
            }

            val x = orbitRadius * cos(mAngle)
            val y = orbitRadius * sin(mAngle)
            this@ChorusUserItemView.x = x.toFloat() + offsetX
            this@ChorusUserItemView.y = y.toFloat() + offsetY
            mAngle += 0.04
            handler.postDelayed(this, 16)
        }
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?
    ) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttrs: Int
    ) : super(context, attributeSet, defStyleAttrs) {
        init(context, attributeSet)
    }

    /**
     * These are looked up on first use, which happens inside init after inflation, so the inflated
     * layout must contain these ids.
     */
    private val userNameTextView: TextView by lazy { findViewById<TextView>(R.id.text_duet_user_name) }
    private val userSingAnim: KwaiLottieAnimationView by lazy { findViewById<KwaiLottieAnimationView>(R.id.image_singing_wave_layer) }
    private val prefectSingLottieAnimationView: KwaiLottieAnimationView by lazy { findViewById<KwaiLottieAnimationView>(R.id.lottie_prefect) }
    private val userHeadImageView: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.image_user_head) }
    private val userHeadFrameAnimView: FrameAnimImageView by lazy { findViewById<FrameAnimImageView>(R.id.image_avatar_frame) }

    var currentUserInfo: IxreNixUser? = null

    private var destroyed = false

    override fun getChorusItemInfo(): ChorusItemInfo? {
        return chorusItemInfo
    }

    /**
     * Inflates the layout into this view, hides the score effect each time it ends, and opens the
     * user card when the avatar is tapped.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context)
            .inflate(R.layout.ktv_chorus_item_sing_user, this, true)
        // Keeps oversized children, such as the avatar frame at 213/180 of the short edge, from
        // being clipped by this view.
        clipChildren = false

        prefectSingLottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            // Because the effect is hidden here, showPrefectAnim has to make it visible again
            // before every play.
            override fun onAnimationEnd(animation: Animator) {
                prefectSingLottieAnimationView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })

        userHeadImageView.clickWithTrigger {
            var userInfo = currentUserInfo
            // Does nothing until bindUser has stored a user that has an id.
            if (userInfo != null && userInfo.userId != null) {
                RoomUserCardFragment.show(context as FragmentActivity, userInfo.userId)
            }
        }
        destroyed = false
    }

    override fun setChorusItemInfo(chorusItemInfo: ChorusItemInfo, hasAnimationData: Boolean) {
        // Returns before storing the info when the view has no layout params yet, so later calls
        // still see the old info or null.
        var layoutParams = this.layoutParams ?: return

        val rect = chorusItemInfo.rect

        this.chorusItemInfo = chorusItemInfo

        layoutParams.width = rect.width()
        layoutParams.height = rect.height()

        offsetX = rect.left
        offsetY = rect.top

        // For a 200×100 rect: half the larger edge is 100, times 0.1 gives a radius of 10. A seat
        // with index above 0 doubles it to 20.
        orbitRadius = (Math.max(rect.width(), rect.height()) / 2f) * ORBIT_RATIO

        if (chorusItemInfo.index > 0) {
            orbitRadius *= 2f
        }

        // A random start phase, so seats do not all circle in step.
        mAngle = Random.nextDouble(360.0)

        // The target lies on the orbit circle at the starting angle, so the first tick continues
        // from it without a jump.
        val x = (orbitRadius * cos(mAngle))
        val y = (orbitRadius * sin(mAngle))
        targetX = x.toFloat() + offsetX
        targetY = y.toFloat() + offsetY

        // 更新内部参数值
        updateLayoutSizes()
        // 执行动画
        if (hasAnimationData) {
            // Cancels any running loop before the view is moved.
            stopOrbit()
            if (chorusItemInfo.index == 0) {
                this.x = targetX
                this.y = targetY
                startOrbit()
            } else {
                // Each seat starts outside the group on the left or right, either below it
                // (groupHeight + half the rect height) or above it. It then moves for 1 s and
                // starts orbiting when the move ends.
                when (chorusItemInfo.index) {
                    // 左开始向中间汇聚
                    1, 7 -> {
                        startX = -rect.width().toFloat()
                        startY = chorusItemInfo.groupHeight + (rect.height() / 2f)
                    }
                    // 右开始向中间汇聚
                    2, 6 -> {
                        startX = chorusItemInfo.groupWidth + rect.width().toFloat()
                        startY = chorusItemInfo.groupHeight + (rect.height() / 2f)
                    }
                    // 左上汇聚
                    3, 5 -> {
                        startX = -rect.width().toFloat()
                        startY = -(rect.height() / 2f)
                    }
                    // 右上汇聚
                    4, 8 -> {
                        startX = chorusItemInfo.groupWidth + rect.width().toFloat()
                        startY = -(rect.height() / 2f)
                    }
                    else -> {
                    }
                }
                this.x = startX
                this.y = startY
                stopOrbit()
                this.animate()
                    .translationX(targetX)
                    .translationY(targetY)
                    .setDuration(1000)
                    .withEndAction {
                        startOrbit()
                    }
                    .start()
            }
        }
    }

    /**
     * The first tick runs 16 ms later. Calling this while destroyed or already scheduled does
     * nothing.
     */
    private fun startOrbit() {
        if (destroyed) {
            return
        }
        if (scheduled) {
            return
        }
        scheduled = true
        handler.postDelayed(orbitRunnable, 16)
    }

    private fun stopOrbit() {
        scheduled = false
        handler.removeCallbacks(orbitRunnable)
    }

    /**
     * Scales the children to the rect's short edge. Seat 0 uses ratios over 180 and the others
     * ratios over 90. Example: a short edge of 180 gives a 132 avatar, a 213 frame and a 180×75
     * effect; a short edge of 90 gives a 66 avatar and a 106 frame, because 106.5 is truncated.
     */
    private fun updateLayoutSizes() {
        val rect = chorusItemInfo?.rect ?: return

        val minSize = minOf(rect.width(), rect.height())
        if (chorusItemInfo!!.index == 0) {
            userHeadImageView.layoutParams.width = (minSize * (132f / 180f)).toInt()
            userHeadImageView.layoutParams.height = userHeadImageView.layoutParams.width
            userHeadFrameAnimView.layoutParams.width = (minSize * (213f / 180f)).toInt()
            userHeadFrameAnimView.layoutParams.height = userHeadFrameAnimView.layoutParams.width
            prefectSingLottieAnimationView.layoutParams.width = minSize
            prefectSingLottieAnimationView.layoutParams.height = (minSize * (75f / 180f)).toInt()
            userSingAnim.layoutParams.width = minSize
            userSingAnim.layoutParams.height = minSize
        } else {
            userHeadImageView.layoutParams.width = (minSize * (66f / 90f)).toInt()
            userHeadImageView.layoutParams.height = userHeadImageView.layoutParams.width
            userHeadFrameAnimView.layoutParams.width = (minSize * (106.5f / 90f)).toInt()
            userHeadFrameAnimView.layoutParams.height = userHeadFrameAnimView.layoutParams.width
            prefectSingLottieAnimationView.layoutParams.width = minSize
            prefectSingLottieAnimationView.layoutParams.height = (minSize * (75f / 180f)).toInt()
            userSingAnim.layoutParams.width = minSize
            userSingAnim.layoutParams.height = minSize
        }
    }

    fun bindUser(user: IxreNixUser) {
        // Full opacity for the local user or for singPosition 2. Everyone else is dimmed to 0.7.
        alpha = if (user.userId == UserInfoProvider.getUserId() || user.singPosition == 2) {
            1f
        } else {
            0.7f
        }

        // Stays 0 when no rect has been set. The avatar is then loaded without the size hint.
        val trimSize = Math.min(chorusItemInfo?.rect?.width() ?: 0, chorusItemInfo?.rect?.height() ?: 0)
        if(trimSize > 0) {
            userHeadImageView.bindResizeUrl(
                user.avatar,
                trimSize,
                trimSize
            )
        } else {
            userHeadImageView.loadImage(
                user.avatar
            )
        }
        userHeadFrameAnimView.startAnim(user.guardMedalUrl)
        // The wave plays only when there is no guard medal, the device is not low-end and the mic
        // is open. Otherwise it is cancelled and made INVISIBLE, which keeps its space in the
        // layout.
        if (user.guardMedalUrl.isNullOrEmpty() && !DeviceLevelManager.INSTANCE.isLowEndDevice() && user.micOpen) {
            userSingAnim.visibility = View.VISIBLE
            userSingAnim.repeatCount = ObjectAnimator.INFINITE
            // Leaves an animation that is already running alone when the same user is bound again.
            if (!userSingAnim.isAnimating()) {
                userSingAnim.playAnimation()
            }
        } else {
            userSingAnim.cancelAnimation()
            userSingAnim.visibility = View.INVISIBLE
        }
        userNameTextView.text = user.getNickName()

        currentUserInfo = user

        // A sentence score at level 1 triggers the score effect.
        if (user.singScoreInfo != null && ScoreHelper.INSTANCE.getScoreLevel(user.singScoreInfo.sentenceScore) == 1) {
            showPrefectAnim()
        }
    }

    /**
     * Scales the seat from 0 up to 1 around its centre over 800 ms, fades it to the same alpha
     * rule used in bindUser, and then calls onStart. When the seat is destroyed or has no info,
     * onStart is never called.
     */
    override fun setOnStartCallback(onStart: () -> Unit) {
        if (destroyed) {
            return
        }

        val chorusItemInfo = this.chorusItemInfo ?: return

        // Set lower than the 3 used in setOnCompleteCallback, so a seat that is leaving draws
        // above one that is entering.
        translationZ = 1f

        pivotX = chorusItemInfo.rect.width().toFloat() / 2
        pivotY = chorusItemInfo.rect.height().toFloat() / 2

        scaleX = 0f
        scaleY = 0f
        alpha = 0f

        val alphaValue = if (currentUserInfo?.userId == UserInfoProvider.getUserId() ||
            currentUserInfo?.singPosition == 2
        ) {
            1f
        } else {
            0.7f
        }

        this.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(alphaValue)
            .setDuration(800)
            .withEndAction {
                onStart()
            }
            .start()
    }

    /**
     * Starts from the alpha rule and shrinks and fades to 0 over 400 ms, then calls onComplete.
     * Without item info it returns and never calls back.
     */
    override fun setOnCompleteCallback(onComplete: () -> Unit) {
        val chorusItemInfo = this.chorusItemInfo ?: return

        translationZ = 3f

        pivotX = chorusItemInfo.rect.width().toFloat() / 2
        pivotY = chorusItemInfo.rect.height().toFloat() / 2

        val alphaValue = if (currentUserInfo?.userId == UserInfoProvider.getUserId() ||
            currentUserInfo?.singPosition == 2
        ) {
            1f
        } else {
            0.7f
        }

        this.alpha = alphaValue

        this.animate()
            .scaleX(0f)
            .scaleY(0f)
            .alpha(0f)
            .setDuration(400)
            .withEndAction {
                onComplete()
            }
            .start()
    }

    /**
     * Cancels the view animation, the orbit and the Lottie effects. The destroyed flag then blocks
     * later calls to setOnStartCallback, play, showPrefectAnim and orbit ticks.
     */
    override fun destroy() {
        animate().cancel()
        stopOrbit()
        // Passing null clears every pending post on this handler, not only the orbit runnable.
        handler.removeCallbacksAndMessages(null)
        userSingAnim.cancelAnimation()
        userHeadFrameAnimView.reset()
        prefectSingLottieAnimationView.cancelAnimation()
        prefectSingLottieAnimationView.removeAllAnimatorListeners()
        destroyed = true
    }

    /**
     * Resumes orbiting only once setChorusItemInfo has produced a radius.
     */
    override fun play() {
        if (destroyed) {
            return
        }

        if (orbitRadius > 0f)
            startOrbit()
    }

    override fun stop() {
        stopOrbit()
    }

    /**
     * Copies this seat's angle onto the partner, so from the partner's next tick both seats circle
     * in the same phase.
     */
    override fun bindPartner(other: ChorusController) {
        if (other is ChorusUserItemView) {
            other.mAngle = this.mAngle
        }
    }

    /**
     * Does nothing while the effect is already playing, so several high scores in a row do not
     * restart it.
     */
    fun showPrefectAnim() {
        if (destroyed) {
            return
        }
        if (prefectSingLottieAnimationView.isAnimating()) {
            return
        }
        prefectSingLottieAnimationView.visibility = View.VISIBLE
        prefectSingLottieAnimationView.cancelAnimation()
        prefectSingLottieAnimationView.playAnimation()
    }
}

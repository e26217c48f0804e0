/*
 * A fragment that plays a queue of paired-user reveal animations one pair at a time and then
 * removes itself. newInstance stores the list of pairs and an optional animation URL.
 * onViewCreated sets up the heart view and posts the first showNextPair. Each showPair animates
 * the two user rows, a middle image, a mask and the heart view, then schedules nextAnimRunnable,
 * which hides the container and takes the next pair. onDestroyView cancels running animators and
 * the pending runnable.
 */
package com.kwai.hisense.live.module.room.playmode.evvanix.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.logging2.Logger2
import display.ScreenUtils

/**
 * 相亲选中动画fragment
 */
class EvvaNixSelectedAnimFragment : BaseFragment() {

    private var containerLayout: FrameLayout? = null
    /**
     * Consumed from the front by showNextPair, so the list given to newInstance shrinks as pairs
     * play. Each pair's first user fills the left "self" row and the second fills the right row.
     */
    private var animList: MutableList<Pair<IxreNixUser, IxreNixUser>>? = null
    private var animUrl: String? = null

    /**
     * Set by the first showPair, so onDestroyView only cancels animators after at least one pair
     * has started.
     */
    private var animStarted = false

    private val constraintContainer by lazy {
        requireView().findViewById<ConstraintLayout>(R.id.constraint_blind_date_anim_container)
    }

    private val eachOtherAnim by lazy {
        requireView().findViewById<KwaiLottieAnimationView>(R.id.image_blind_each_other_anim)
    }

    private val maskView by lazy {
        requireView().findViewById<View>(R.id.view_room_blind_anim_mask)
    }

    private val selfLayout by lazy {
        requireView().findViewById<LinearLayout>(R.id.linear_blind_date_self)
    }

    private val selfAvatar by lazy {
        requireView().findViewById<KwaiImageView>(R.id.image_blind_date_self)
    }

    private val selfNameText by lazy {
        requireView().findViewById<TextView>(R.id.text_blind_date_self_name)
    }

    private val targetLayout by lazy {
        requireView().findViewById<LinearLayout>(R.id.linear_blind_date_target)
    }

    private val targetAvatar by lazy {
        requireView().findViewById<KwaiImageView>(R.id.image_blind_date_target)
    }

    private val targetNameText by lazy {
        requireView().findViewById<TextView>(R.id.text_blind_date_target_name)
    }

    private val middleTipsImage by lazy {
        requireView().findViewById<ImageView>(R.id.image_blind_date_middle_tips)
    }

    /**
     * Runs 5500 ms after each showPair and ends that pair's cycle; it is shared so onDestroyView
     * can remove it from the main handler.
     */
    private val nextAnimRunnable = Runnable {
        constraintContainer.visibility = View.GONE
        showNextPair()
    }

    fun onViewReady() {

    }

    private fun showPair(pair: Pair<IxreNixUser, IxreNixUser>) {
        animStarted = true
        val selfUser = pair.first
        val selectedUser = pair.second
        constraintContainer.visibility = View.VISIBLE
        selfAvatar.bindUrl(selfUser.avatar)
        targetAvatar.bindUrl(selectedUser.avatar)

        // 昵称超过10个字符时截断并加省略号
        val selfName = selfUser.nickName?.let { if (it.length > 10) "${it.subSequence(0, 10)}…" else it }
        // For example, a 12-character nickname becomes its first 10 characters plus the ellipsis,
        // and a null nickname stays null.
        val targetName = selectedUser.nickName?.let { if (it.length > 10) "${it.subSequence(0, 10)}…" else it }
        selfNameText.text = selfName
        targetNameText.text = targetName

        selfLayout.alpha = 1f
        // The row starts 292 dp off the left edge and slides in from 440 to 1240 ms. It waits 2960
        // ms, then fades out from 4200 to 5000 ms. The right row mirrors this from +292 dp.
        selfLayout.translationX = -ScreenUtils.dpToPx(292f).toFloat()
        selfLayout.animate().translationX(0f).setDuration(800).setStartDelay(440).withEndAction {
            selfLayout.animate().alpha(0f).setDuration(800).setStartDelay(2960).start()
        }.start()

        targetLayout.alpha = 1f
        targetLayout.translationX = ScreenUtils.dpToPx(292f).toFloat()
        targetLayout.animate().translationX(0f).setDuration(800).setStartDelay(440).withEndAction {
            targetLayout.animate().alpha(0f).setDuration(800).setStartDelay(2960).start()
        }.start()

        middleTipsImage.alpha = 0f
        middleTipsImage.animate().alpha(1f).setDuration(800).setStartDelay(440).withEndAction {
            middleTipsImage.animate().alpha(0f).setDuration(800).setStartDelay(2960).start()
        }.start()

        maskView.alpha = 0f
        // The mask fades in over the first 520 ms, holds for 3680 ms, and fades out from 4200 to
        // 5000 ms, in step with the rows.
        maskView.animate().alpha(1f).setDuration(520).setStartDelay(0).withEndAction {
            maskView.animate().alpha(0f).setDuration(800).setStartDelay(3680).start()
        }.start()

        eachOtherAnim.alpha = 0f
        eachOtherAnim.cancelAnimation()
        eachOtherAnim.animate().alpha(1f).setDuration(1040).withEndAction {
            // This uses the same test as initView. The static heart image fades out from 4000 to
            // 5040 ms. A Lottie animation loaded from the URL replays from frame 0 instead of
            // fading.
            if (animUrl.isNullOrEmpty() || DeviceLevelManager.INSTANCE.isMidEndDevice()) {
                eachOtherAnim.animate().alpha(0f).setDuration(1040).setStartDelay(2960).start()
            } else {
                eachOtherAnim.setProgress(0f)
                eachOtherAnim.playAnimation()
            }
        }.start()

        // The 5500 ms delay falls after the last scheduled fade ends at 5040 ms, so the next pair
        // starts on a cleared screen.
        getMainHandler().postDelayed(nextAnimRunnable, 5500)
    }

    private fun initView() {
        // With no URL, or on a mid-end device, the view shows a static drawable. Otherwise it
        // loads the animation from the URL, logs load failures, and falls back to the same
        // drawable.
        if (animUrl.isNullOrEmpty() || DeviceLevelManager.INSTANCE.isMidEndDevice()) {
            eachOtherAnim.setImageResource(R.drawable.ktv_icon_blind_date_low_level_heart)
        } else {
            eachOtherAnim.setFailureListener {
                Logger2.logger.error("EvvaNixSelectedAnimFragment", it.message ?: "")
            }
            eachOtherAnim.setAnimationFromUrl(animUrl)
            eachOtherAnim.setFallbackResource(R.drawable.ktv_icon_blind_date_low_level_heart)
        }
    }

    @SuppressLint("CommitTransaction")
    private fun removeSelf() {
        // The removal allows state loss, so it still commits if the delayed runnable fires after
        // the state has been saved.
        fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
    }

    private fun showNextPair() {
        if (animList.isNullOrEmpty()) {
            removeSelf()
        } else {
            // Pairs play in list order. When the list is empty or null, the fragment removes
            // itself instead.
            animList?.removeAt(0)?.let { currentPair ->
                showPair(currentPair)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ktv_fragment_top_level_blind_date_anim, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears this tag on the parent container before the reference is dropped.
        containerLayout?.setTag(R.id.visible_removing_fragment_view_tag, null)
        containerLayout = null
        if (animStarted) {
            selfLayout.animate().cancel()
            targetLayout.animate().cancel()
            middleTipsImage.animate().cancel()
            maskView.animate().cancel()
            eachOtherAnim.animate().cancel()
        }
        // Without this, a pending runnable could call showNextPair after the view is gone.
        getMainHandler().removeCallbacks(nextAnimRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        onViewReady()
        containerLayout = view.parent as? FrameLayout
        // Posting waits for the view's layout pass. The view check skips the first pair if the
        // view was destroyed before the post ran.
        constraintContainer.post {
            this.view ?: return@post
            showNextPair()
        }
    }

    companion object {
        /**
         * Stores the caller's list reference rather than a copy, so the fragment mutates the
         * caller's list.
         */
        fun newInstance(animList: MutableList<Pair<IxreNixUser, IxreNixUser>>, animUrl: String?): EvvaNixSelectedAnimFragment {
            val fragment = EvvaNixSelectedAnimFragment()
            fragment.animList = animList
            fragment.animUrl = animUrl
            return fragment
        }
    }

}

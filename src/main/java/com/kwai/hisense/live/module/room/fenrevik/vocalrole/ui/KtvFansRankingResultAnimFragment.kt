/*
 * Shows a fan ranking result effect as a short-lived overlay fragment that removes itself.
 * newInstance stores the rank info. Once the view exists, a missing rank info posts an immediate
 * hide; otherwise the effect is refreshed in a message posted to the status container. The effect
 * is a Lottie animation from effectUrl on devices not flagged mid-end, and a static image from
 * effectImageUrl otherwise; either way the container is shown and hideRunnable is scheduled to
 * hide it and remove the fragment. onDestroyView cancels the animation and any pending hide.
 */
package com.kwai.hisense.live.module.room.fenrevik.vocalrole.ui

import app.logging2.Logger2
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.data.model.message.RoomFansRankInfoModel
import com.kwai.sun.hisense.R
import image.loadImage

class KtvFansRankingResultAnimFragment: BaseFragment() {
    private var rankInfo: RoomFansRankInfoModel? = null

    /**
     * These views are looked up on first access through requireView, so that first access must
     * come after onCreateView has returned a view.
     */
    private val statusContainer: ConstraintLayout by lazy { findStatusContainer() }
    private val animView: KwaiLottieAnimationView by lazy { findAnimView() }
    private val lowRankImageView: KwaiImageView by lazy { findLowRankImageView() }
    /**
     * A single shared instance lets removeCallbacks cancel whichever hide was posted.
     */
    private val hideRunnable: Runnable = Runnable { hideStatusContainer() }

    companion object {
        private const val VIEW_SHOW_DURATION = 4100L

        fun newInstance(rankInfo: RoomFansRankInfoModel?): KtvFansRankingResultAnimFragment {
            return KtvFansRankingResultAnimFragment().apply {
                this.rankInfo = rankInfo
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ktv_fragment_top_level_fans_ranking_anim, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        bindFailureListener()

        if (rankInfo == null) {
            // Removing first ensures only one hide is pending.
            mainHandler.removeCallbacks(hideRunnable)
            mainHandler.post(hideRunnable)
        }else {
            // Defers the refresh to a later main-thread message; updateIfAttached then checks that
            // the view still exists, since it may have been destroyed in between.
            statusContainer.post { updateIfAttached() }
        }
    }

    private fun bindFailureListener() {
        animView.setFailureListener {
            onAnimError(it)
        }
    }

    private fun updateIfAttached() {
        if (view == null) {
            return
        }
        refreshEffect()
    }

    private fun refreshEffect() {
        val info: RoomFansRankInfoModel? = rankInfo
        // For example, a null info gives a null effectUrl, so isNullOrEmpty is true and the static
        // branch loads a null image URL.
        if (info?.effectUrl.isNullOrEmpty() || DeviceLevelManager.INSTANCE.isMidEndDevice()) {
            lowRankImageView.visibility = View.VISIBLE
            animView.cancelAnimation()
            animView.visibility = View.GONE
            lowRankImageView.loadImage(info?.effectImageUrl)
        } else {
            //动画url不为空，且是高端机
            lowRankImageView.visibility = View.GONE
            animView.visibility = View.VISIBLE
            animView.setAnimationFromUrl(info?.effectUrl)
            // Resets to the first frame so playback starts from the beginning.
            animView.progress = 0f
            animView.playAnimation()

        }
        scheduleAutoHide()
    }

    @SuppressLint("CommitTransaction")
    private fun removeSelf() {
        // Returns quietly when there is no manager. commitAllowingStateLoss lets the removal go
        // through even after state is saved, since it runs from a delayed callback.
        val fm = fragmentManager ?: return
        val ft = fm.beginTransaction() ?: return
        ft.remove(this)?.commitAllowingStateLoss()
    }

    private fun scheduleAutoHide() {
        statusContainer.visibility = View.VISIBLE
        // Hides after 4100 ms, whichever branch of refreshEffect ran.
        mainHandler.postDelayed(hideRunnable, VIEW_SHOW_DURATION)
    }

    private fun initView() {
    }

    private fun findStatusContainer(): ConstraintLayout {
        return requireView().findViewById(R.id.constraint_auction_status_container)
    }

    private fun hideStatusContainer() {
        statusContainer.visibility = View.GONE
        removeSelf()
    }

    private fun findAnimView(): KwaiLottieAnimationView {
        return requireView().findViewById(R.id.image_rank_status_anim)
    }

    private fun findLowRankImageView(): KwaiImageView {
        return requireView().findViewById(R.id.image_low_rank_status_anim)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        animView.cancelAnimation()
        // Dropping the pending hide stops hideStatusContainer from running against this fragment
        // after its view is gone.
        mainHandler.removeCallbacks(hideRunnable)
    }

    /**
     * Only logs. The scheduled hide still runs, so the fragment is removed as usual.
     */
    private fun onAnimError(throwable: Throwable) {
        Logger2.imLogger.log("KtvFansRankingResultAnimFragment", "anim_error")
    }
}

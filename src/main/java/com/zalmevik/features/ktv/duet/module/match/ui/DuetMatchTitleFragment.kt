/*
 * Builds the header of the duet matching screen: it shows the signed-in user's avatar and
 * nickname, wires the invite and quick-match taps, and fills the scaling image with the heads of
 * users currently playing. Song count and feed come from the activity-scoped
 * DuetSongListViewModel, so they are shared with other fragments of the same activity. Every view
 * getter calls requireView(), so all setup runs from onViewCreated. The feed observer calls onHide
 * on the image after each update, and onDestroyView calls onShow.
 */
package com.zalmevik.features.ktv.duet.module.match.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import app.analytics.KanasReporter
import app.bridge6.UserProfileProvider
import app.duet.songlist.DuetSongListViewModel
import service.ServiceLocator
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.ktv.duet.module.entrance.view.ScaleChangeImageView
import com.zalmevik.framework.common.model.UrlManifest
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R

class DuetMatchTitleFragment : BaseFragment() {
    /**
     * Each view is found through requireView() on every read, so a read must come after
     * onCreateView returns and while the current view exists.
     */
    private val selfHeadImage get() = findSelfHeadImage()
    private val inviteUserView get() = findInviteUserView()
    private val quickMatchLayout get() = findQuickMatchLayout()
    private val selfNameText get() = findSelfNameText()
    private val gradientImage get() = findGradientImage()
    /**
     * Resolved once on first access; if the fragment or activity is unusable at that moment, the
     * null is kept for the fragment's lifetime and every use below is skipped.
     */
    private val viewModel by lazy { loadViewModel<DuetSongListViewModel>() }

    companion object {
        /**
         * Arguments are an empty Bundle; the fragment reads nothing from them.
         */
        fun createInstance(): DuetMatchTitleFragment {
            val args = Bundle()
            val fragment = DuetMatchTitleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.duet_fragment_match_title, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These steps must run here, after inflation, because each view getter throws without a
        // view.
        initView()
        bindClickListeners()
        observeUserHeads()
    }

    private fun initView() {
        val user = ServiceLocator.getService(UserProfileProvider::class.java)
        val authorInfo = user.authorInfo
        selfHeadImage.bindUrl(authorInfo?.headUrl)
        selfNameText.text = authorInfo?.nickname
    }

    private fun bindClickListeners() {
        // 邀请按钮
        inviteUserView.setOnClickListener {
            // A tap that comes too soon after the previous one is ignored, so the list is not
            // opened twice.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            DuetInviteUserListFragment.show(requireActivity())
        }
        // 快速匹配
        quickMatchLayout.clickWithTrigger {
            val num = viewModel?.songCount?.value
            // Only a known count of zero or less blocks matching; an unknown count (null model or
            // no value yet) navigates, and a count of 2 navigates as well.
            if (num != null && num <= 0) {
                ToastUtil.showToast("请先添加歌曲")
            } else {
                ServiceLocator.route("hisense://duet/match_state").navigate(context)
            }
            // Reported in both branches; an unknown count is sent as song_num 0.
            KanasReporter.reportOperationTaskWithParams("MATCH_BUTTON", Bundle().apply { putInt("song_num", num ?: 0) })
        }
    }

    private fun observeUserHeads() {
        // Tied to the view lifecycle so the observer is dropped when the view is destroyed.
        viewModel?.feed?.observe(viewLifecycleOwner, Observer { feed ->
            feed?.apply {
                // Each head URL becomes its own single-URL manifest, so three playing users give
                // three manifests.
                gradientImage.setManifests(playingUserHeads.map {
                    UrlManifest().apply { urls = mutableListOf(it) }
                })
                gradientImage.onHide()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the onHide applied by the feed observer.
        gradientImage.onShow()
    }

    private fun findSelfHeadImage() = requireView().findViewById<KwaiImageView>(R.id.iv_self_head)

    private fun findInviteUserView() = requireView().findViewById<View>(R.id.tv_invite_user)

    private fun findQuickMatchLayout() = requireView().findViewById<View>(R.id.ll_match_quick)

    private fun findSelfNameText() = requireView().findViewById<TextView>(R.id.tv_self_name)

    private fun findGradientImage() =
        requireView().findViewById<ScaleChangeImageView>(R.id.gradient_image_view)
}

/*
 * Hosts a lazily initialized page that embeds HomeListFragment.newInstance(true) below an optional
 * rank entry. Once the lazy view exists, initTopEntry shows the entry only when the FeatureFlags
 * service's isVisible returns false, logs its exposure after layout, and opens the rank web page
 * on tap. The entry's Lottie animation pauses and resumes with the lazy lifecycle.
 */
package com.zalmevik.features.feed.main.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.bridge6.FeatureFlags
import app.ui.constants.WebUrls
import app.pellelio.ClickEventReporter
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.feed.HomeListFragment
import service.ServiceLocator
import app.util6.ClickThrottle

class ChainFeedListFragment : BaseLazyInitFragment() {

    /**
     * Each lazy lookup reads view on first access and keeps the result, even null, so these must
     * first be touched after the lazy view is inflated.
     */
    private val topLayout by lazy { view?.findViewById<ConstraintLayout>(R.id.constraint_chain_feed_list_top_entry) }
    private val topEntryView by lazy { view?.findViewById<KwaiLottieAnimationView?>(R.id.image_chain_feed_list_top_entry) }

    override fun createLazyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_chain_feed_list, container, false)
    }

    override fun onLazyPause() {
        super.onLazyPause()
        topEntryView?.pauseAnimation()
    }

    override fun onLazyResume() {
        super.onLazyResume()
        topEntryView?.resumeAnimation()
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        initTopEntry()
    }

    override fun shouldLazyInit(): Boolean {
        return true
    }

    private fun initTopEntry() {
        // The entry is shown when the flag reports false and hidden when it reports true.
        topLayout?.isVisible = !ServiceLocator.getService(FeatureFlags::class.java).isVisible()
        // Posting delays the visibility check until after layout, and logRankExposure reports only
        // if the entry is still visible.
        topLayout?.post { logRankExposure() }
        topLayout?.setOnClickListener { onRankClick(it) }
        // commitAllowingStateLoss lets the child swap run even after state has been saved, though
        // it may be lost on restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.frame_chain_feed_list_container, HomeListFragment.newInstance(true))
            .commitAllowingStateLoss()
    }

    private fun logRankExposure() {
        if (topLayout?.isVisible == true) {
            ClickEventReporter.reportRankEntranceButtonAlt("solitare_rank")
        }
    }

    private fun onRankClick(view: View) {
        // Repeat taps inside ClickThrottle's medium interval are dropped before anything is
        // reported.
        if (ClickThrottle.isMediumInterval()) return
        ClickEventReporter.reportRankEntranceButton("solitare_rank")
        // 跳转排行榜
        val urlBuilder = ServiceLocator.build("hisense://common/webview")
        urlBuilder.withString("web_view_url", WebUrls.VOICE_RANK_URL)
            .withString("web_view_title", "排行榜")
            .navigate(view.context)
    }
}

/*
 * A lazily built page that shows a rank entry banner above a home feed list. Once the lazy view
 * exists, initChildren shows or hides the entry according to FeatureConfig, posts an exposure
 * report and wires the entry's click. It then adds a HomeListFragment as a child. Visibility
 * callbacks drive the entry's animation, pausing it when the page is hidden. The two lazy lookups
 * resolve against the fragment's view on first access, so they must not be read before that view
 * exists.
 */
package com.zalmevik.feed.main.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.sun.hisense.R
import app.util6.ClickThrottle
import service.ServiceLocator
import ra.FeatureConfig
import wg.H5Urls
import xc.AnalyticsLogger

class ChainFeedListFragment: BaseLazyInitFragment() {
    /**
     * A lazy value keeps its first result, so a read before the view exists would cache null for
     * good.
     */
    private val topEntryLayout by lazy { view?.findViewById<ConstraintLayout>(R.id.constraint_chain_feed_list_top_entry) }
    private val topEntryAnimation by lazy { view?.findViewById<KwaiLottieAnimationView>(R.id.image_chain_feed_list_top_entry) }
    /**
     * Exposure is logged only while the entry is visible, so a hidden entry reports nothing.
     */
    private fun reportTopEntryExposure() {
        topEntryLayout?.let {
            if (it.visibility == View.VISIBLE) {
                AnalyticsLogger.reportShow("solitare_rank")
            }
        }
    }

    private fun onTopEntryClicked(view: View) {
        // Rapid repeat taps return before logging, so each logged click matches one navigation.
        if (ClickThrottle.isFastClick()) return
        AnalyticsLogger.reportClick("solitare_rank")
        // Opens the rank page in the shared web view route, titled 排行榜.
        ServiceLocator.route("hisense://common/webview")
            .withString("web_view_url", H5Urls.RANK)
            .withString("web_view_title", "排行榜")
            .navigate(view.context)
    }

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_chain_feed_list, container, false)
        return view
    }

    override fun needLazyInit(): Boolean {
        return true
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        topEntryAnimation?.m()
    }
    override fun onFragmentInvisible() {
        super.onFragmentInvisible()
        // Stops the entry animation while the page is hidden.
        topEntryAnimation?.pausePlaying()
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        initChildren()
    }

    private fun initChildren() {
        topEntryLayout?.let {
            // The feature flag decides visibility once, when the lazy view is created.
            it.visibility = if (ServiceLocator.getService(FeatureConfig::class.java).isRankEntryHidden()) View.GONE else View.VISIBLE
        }
        // Posting queues the exposure check for a later main-thread pass, after the visibility set
        // just above.
        topEntryLayout?.post {
            reportTopEntryExposure()
        }
        topEntryLayout?.setOnClickListener {
            onTopEntryClicked(it)
        }
        val feedListFragment = HomeListFragment.newInstance(true)
        childFragmentManager.beginTransaction()
            .b(R.id.frame_chain_feed_list_container, feedListFragment)
            .j()
    }
}

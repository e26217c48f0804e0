/*
 * A lazily initialised fragment that hosts a HomeListFragment in its container and shows a rank
 * entry above it. When the lazy view is created, initViews shows or hides the entry from system
 * config. If the entry is visible, it then logs an exposure and wires the click to openRankList.
 * The animation view follows the lazy pause and resume callbacks.
 */
package com.kwai.sun.hisense.ui.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.fragment.BaseLazyInitFragment
import com.kwai.sun.hisense.ui.common.SystemConfigHelper
import com.kwai.sun.hisense.ui.view.KwaiLottieAnimationView
import eb.MagicAction
import h70.UrlConfigConstants
import app.util6.ClickThrottle
import v70.BarrageStatLogger

class ChainFeedListFragment : BaseLazyInitFragment() {
    override fun createDefaultView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_chain_feed_list, parent, false)
    }

    override fun isLazyLoadEnabled(): Boolean {
        return true
    }

    override fun onLazyPause() {
        super.onLazyPause()
        imageChainFeedListTopEntry?.n()
    }

    override fun onLazyResume() {
        super.onLazyResume()
        imageChainFeedListTopEntry?.resumeAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Both views are looked up on first access and then cached. If first accessed before the
     * fragment has a view, null stays cached.
     */
    private val constraintChainFeedListTopEntry by lazy {
        view?.findViewById<ConstraintLayout>(R.id.constraint_chain_feed_list_top_entry)
    }

    private val imageChainFeedListTopEntry by lazy {
        view?.findViewById<KwaiLottieAnimationView>(R.id.image_chain_feed_list_top_entry)
    }

    private fun initViews() {
        constraintChainFeedListTopEntry?.visibility = if (SystemConfigHelper.getInstance().isChainRankHidden()) View.GONE else View.VISIBLE
        // The exposure log is posted to run later on the view's thread. reportRankExposure checks
        // visibility again, so a hidden entry logs nothing.
        constraintChainFeedListTopEntry?.post {
            reportRankExposure()
        }
        constraintChainFeedListTopEntry?.setOnClickListener {
            openRankList(it)
        }
        // 添加接龙列表子页面
        childFragmentManager.i()
                .b(R.id.frame_chain_feed_list_container, HomeListFragment.newInstance(true))
                .j()
    }

    private fun reportRankExposure() {
        if (constraintChainFeedListTopEntry?.visibility == View.VISIBLE) {
            BarrageStatLogger.logShow("solitare_rank")
        }
    }

    companion object {
        @JvmStatic
        fun openRankList(clicked: View) {
            if (ClickThrottle.isFastClick()) {
                return
            }
            BarrageStatLogger.logClick("solitare_rank")
            MagicAction.create("hisense://common/webview")
                .withString("web_view_url", UrlConfigConstants.SOLITARE_LIST_URL)
                .withString("web_view_title", "排行榜")
                .navigate(clicked.context)
        }
    }
}

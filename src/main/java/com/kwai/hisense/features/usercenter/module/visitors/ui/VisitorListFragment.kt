/*
 * Shows the visitors of the current user's home page as a list with pull-to-refresh and load-more,
 * or a closed panel when visit history is disabled. onViewCreated sets up the toolbar, list
 * listeners and observers, then asks the activity-scoped VisitPrivacyViewModel for the first page.
 * Its visitorList LiveData delivers a (refresh flag, model) pair, and renderVisitors uses it to
 * replace or append rows and switch layouts. Follow taps go through FollowClickHandler to the
 * AppFeatureApi service, and followEvent then updates the matching row. An exposure scroll
 * listener reports card and follow-button impressions, turned on and off around resume and pause.
 */
package com.kwai.hisense.features.usercenter.module.visitors.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.usercenter.UserProfileCache
import app.visitors.VisitPrivacyViewModel
import com.selnovel.image.KwaiImageView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.usercenter.module.visitors.model.UserPageVisitorListModel
import com.kwai.hisense.features.usercenter.module.visitors.model.VisitorInfo
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import service.ServiceLocator

@SuppressLint("CheckResult")
class VisitorListFragment : BaseFragment() {

    private val toolBar by lazy { requireView().findViewById<CustomToolBar>(R.id.tool_bar) }
    private val refreshLayout by lazy { requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) }
    private val pullLoadMoreList by lazy { requireView().findViewById<PullLoadMoreRecyclerView>(R.id.recycler_visitor_list) }
    /**
     * Created on first access, which attaches it to recyclerView and installs the follow handler.
     * Because it calls requireView indirectly, the first access must happen after onCreateView has
     * returned a view.
     */
    private val adapter by lazy {
        val adapter = VisitorListAdapter()
        adapter.setOnClickFollowListener(FollowClickHandler(this))
        recyclerView.adapter = adapter
        adapter
    }
    private val recyclerView by lazy { pullLoadMoreList.recyclerView }
    private val emptyLayout by lazy { requireView().findViewById<View>(R.id.layout_empty) }
    private val closedLayout by lazy { requireView().findViewById<View>(R.id.layout_visitor_closed) }
    private val closedAvatar by lazy { requireView().findViewById<KwaiImageView>(R.id.image_avatar_closed) }
    private val keepCloseText by lazy { requireView().findViewById<TextView>(R.id.text_keep_close) }
    private val openVisitorText by lazy { requireView().findViewById<TextView>(R.id.text_open_visitor) }
    private val visitHintText by lazy { requireView().findViewById<TextView>(R.id.text_visit_hint) }

    /**
     * Obtained from the host activity's ViewModelProvider, so this instance is shared with
     * anything else in the same activity that asks for VisitPrivacyViewModel.
     */
    private val viewModel: VisitPrivacyViewModel by lazy { ViewModelProvider(requireActivity()).get(VisitPrivacyViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.uc_fragment_visitor_list, container, false)
    }

    override fun getPageName(): String {
        return "VISITORS"
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBar(toolBar).init()
        initToolBar()
        initList()
        observeLiveData()
        viewModel.loadVisitors(true)
    }

    override fun onResume() {
        super.onResume()
        // Exposure logging is enabled here only when rows already exist. Otherwise renderVisitors
        // enables it after the first non-empty refresh.
        if (adapter.itemCount > 0) {
            scrollListener.setVisibleToUser(true)
        }
    }

    override fun onPause() {
        super.onPause()
        scrollListener.setVisibleToUser(false)
    }

    /**
     * getExposeKey is the identity the listener uses for each row. A null id becomes an empty
     * string, so all visitors without an id share one key.
     */
    private val scrollListener = AutoLogLinearLayoutOnScrollListener<VisitorInfo>(object :
        AutoLogLinearLayoutOnScrollListener.ExposeCallback<VisitorInfo> {
        override fun getExposeKey(obj: VisitorInfo): String {
            return obj.id ?: ""
        }

        override fun onExpose(obj: VisitorInfo, position: Int) {
            val param = Bundle()
            param.putString("user_id", obj.id)
            KanasReporter.reportElementShowWithBundle("USER_CARD", param)
            val param2 = Bundle()
            if (obj.hasFollowed()) {
                param2.putString("is_follow", "follow")
            } else {
                param2.putString("is_follow", "unfollow")
            }
            param2.putString("pos", "visitors")
            param2.putString("author_id", obj.id)
            // The follow-button impression is reported only for followStatus 0, 3 or 4. For any
            // other status only the USER_CARD event is sent.
            if (obj.followStatus == 0 || obj.followStatus == 4 || obj.followStatus == 3) {
                KanasReporter.reportElementShowWithBundle("BUTTON_FOLLOW", param2)
            }
        }
    })

    private fun initToolBar() {
        toolBar.setNavLeftClickListener { onBackClick(it) }
        toolBar.setMidTitle("主页访客")
        toolBar.setNavRightText("设置")
        toolBar.setNavRightClickListener { onSettingsClick(it) }
    }

    private fun initList() {
        pullLoadMoreList.initLayoutManager()
        pullLoadMoreList.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                viewModel.loadVisitors(true)
            }

            override fun onLoadMore() {
                viewModel.loadVisitors(false)
            }

        })
        // The PullLoadMore listener and these SmartRefreshLayout listeners make the same calls:
        // true reloads from the first page and false fetches the next page. Either widget can
        // therefore drive paging.
        refreshLayout.setOnLoadMoreListener(OnLoadMoreListener { requestLoadMore(it) })
        refreshLayout.setOnRefreshListener(OnRefreshListener { requestRefresh(it) })
        keepCloseText.clickWithTrigger { onKeepCloseClick(it) }
        openVisitorText.clickWithTrigger { onOpenVisitorClick(it) }
        // The listener is given the RecyclerView before it is registered for scroll callbacks.
        scrollListener.setRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(this.scrollListener)
    }

    @SuppressLint("SetTextI18n")
    private fun observeLiveData() {
        // The pair's first value is the refresh flag passed to loadVisitors. If either the pair or
        // its model is null, renderVisitors receives null and leaves the screen as it is.
        viewModel.visitorList.observe(viewLifecycleOwner) {
            // A page without a model renders nothing.
            renderVisitors(it?.second?.let { model -> Pair(it.first, model) })
        }
        viewModel.followEvent.observe(viewLifecycleOwner) {
            it ?: return@observe
            adapter.updateFollowState(it.mTargetUserId, it.isFollowed)
        }
    }

    /**
     * With disableHomeVisitHist set, only the closed panel is shown, together with the cached
     * avatar, and paging state is not touched. Otherwise a refresh replaces the rows and
     * recomputes visibility, while a load-more only appends rows.
     */
    private fun renderVisitors(data: Pair<Boolean, UserPageVisitorListModel>?) {
        data ?: return
        if (data.second.disableHomeVisitHist) {
            closedLayout.visibility = View.VISIBLE
            pullLoadMoreList.visibility = View.GONE
            emptyLayout.visibility = View.GONE
            visitHintText.visibility = View.GONE
            closedAvatar.bindUrl(UserProfileCache.getInstance().headUrl3)
        } else {
            closedLayout.visibility = View.GONE
            if (data.first) {
                refreshLayout.finishRefresh()
                adapter.setData(data.second.list)
                // For example, a refresh that returns a null or empty list shows the empty layout
                // and hides both the list and the hint. A refresh that returns three visitors
                // shows the list and the hint.
                if (data.second.list.isNullOrEmpty()) {
                    emptyLayout.visibility = View.VISIBLE
                    visitHintText.visibility = View.GONE
                    pullLoadMoreList.visibility = View.GONE
                } else {
                    emptyLayout.visibility = View.GONE
                    pullLoadMoreList.visibility = View.VISIBLE
                    visitHintText.visibility = View.VISIBLE
                }
                if ((data.second.list?.size ?: 0) >0 ) {
                    scrollListener.setVisibleToUser(true)
                }
                // Runs on every refresh, even an empty one, while visibility is switched on only
                // when the size is above zero.
                scrollListener.loadFirstTime()
            } else {
                // The append path leaves the layout visibility unchanged and only resets the
                // footer before adding the new page.
                pullLoadMoreList.resetFooter()
                adapter.addItems(data.second.list)
            }
            // On both paths, the list widget's hasMore and the adapter's hasMore are set from the
            // same model flag so they stay consistent.
            pullLoadMoreList.setHasMore(data.second.isHasMore)
            adapter.setHasMore(data.second.isHasMore)
        }
    }

    /**
     * Holds the fragment so it can reach the view model's disposables, the context and the page
     * name. requireContext throws if the fragment is detached when a follow tap arrives.
     */
    private class FollowClickHandler(private val fragment: VisitorListFragment) : VisitorListAdapter.OnClickFollowListener {

        @SuppressLint("CheckResult")
        override fun doFollow(info: VisitorInfo?) {
            // Passes "visitors" as the position, the same value the exposure events report as pos.
            ServiceLocator.getService(AppFeatureApi::class.java).followAuthor(fragment.viewModel.disposables,
                info,
                null,
                fragment.requireContext(),
                fragment.getPageName(),
                "visitors")
        }

    }

    @Suppress("unused", "UNUSED_PARAMETER")
    private fun requestLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadVisitors(false)
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    private fun requestRefresh(refreshLayout: RefreshLayout) {
        viewModel.loadVisitors(true)
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    private fun onBackClick(view: View) {
        activity?.finish()
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    private fun onSettingsClick(view: View) {
        // Opens the settings dialog on the child fragment manager with an empty tag, so it is tied
        // to this fragment's lifecycle.
        VisitorsSettingFragment().showDialog(childFragmentManager, "")
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    private fun onKeepCloseClick(view: TextView) {
        activity?.finish()
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    private fun onOpenVisitorClick(view: TextView) {
        viewModel.updateVisitHistory(false)
    }
}

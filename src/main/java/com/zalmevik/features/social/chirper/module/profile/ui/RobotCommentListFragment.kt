/*
 * Shows a paged comment list with pull-to-refresh, built only when the lazy-init base fragment
 * creates its view. onLazyViewCreated sets up the list, binds the refresh, load-more and
 * item-click handlers, observes commentLiveData on the activity-scoped ChirperInfoDetailViewModel,
 * and requests the first page. Every result goes through handleResult, which replaces or appends
 * adapter data according to the pair's Boolean and then updates whether more pages can load. A
 * scroll listener reports exposed items only while the fragment is lazily resumed.
 */
package com.zalmevik.features.social.chirper.module.profile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.social.chirper.module.detail.ui.ChirpFeedDetailActivity
import com.zalmevik.features.social.chirper.module.profile.model.RobotChirpCommentInfo
import com.zalmevik.features.social.chirper.module.profile.model.RobotChirpCommentResponse
import com.zalmevik.features.social.chirper.module.profile.ui.list.RobotCommentAdapter
import com.zalmevik.features.social.chirper.module.profile.veiwmodel.ChirperInfoDetailViewModel
import com.zalmevik.features.social.chirper.module.topic.ui.TopicChirpActivity
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class RobotCommentListFragment : BaseLazyInitFragment() {
    /**
     * These views are resolved on each use through requireView(), so they are valid only after
     * onLazyViewCreated.
     */
    private val listView get() = requireView().findViewById<PullLoadMoreRecyclerView>(R.id.list_music)
    private val refreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_srl)
    private val emptyTextView get() = requireView().findViewById<TextView>(R.id.tv_empty)
    private val emptyView get() = requireView().findViewById<View>(R.id.ll_empty_view)

    /**
     * Gets its RecyclerView in setupList and its visibility state from onLazyResume and
     * onLazyPause.
     */
    private val scrollListener =
        AutoLogLinearLayoutOnScrollListener<RobotChirpCommentInfo>(CommentLogCallback())
    private val adapter = RobotCommentAdapter()

    private val viewModel: ChirperInfoDetailViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            ChirperInfoDetailViewModel::class.java
        )
    }

    /**
     * Both request handlers hide the empty view until handleResult sets it again; this one passes
     * false to loadComments, while onLoadMore uses the default argument.
     */
    private fun onRefresh() {
        viewModel.loadComments(false)
        emptyView.visibility = View.INVISIBLE
    }

    private fun onLoadMore() {
        viewModel.loadComments()
        emptyView.visibility = View.INVISIBLE
    }

    private fun observeData() {
        viewModel.commentLiveData.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }
    }

    /**
     * Automatic load-more is turned off, so further pages are requested only through the load-more
     * listener.
     */
    private fun setupList() {
        listView.initLayoutManager()
        listView.setAdapter(adapter)
        refreshLayout.setEnableRefresh(true)
        scrollListener.setRecyclerView(listView.recyclerView)
        listView.recyclerView.addOnScrollListener(scrollListener)
        refreshLayout.setEnableAutoLoadMore(false)
    }

    private fun bindListeners() {
        refreshLayout.setOnLoadMoreListener { _ -> onRefresh() }
        refreshLayout.setOnRefreshListener { _ -> onLoadMore() }
        adapter.setItemClickListener(itemClickListener)
    }

    /**
     * A null result is ignored. When first is true, refreshing stops and the list is replaced: an
     * empty or null list shows the empty view and hides the list, while three items do the
     * reverse. When first is false, both load-more indicators stop and the items are appended
     * without changing visibility.
     */
    private fun handleResult(result: Pair<Boolean, RobotChirpCommentResponse>?) {
        if (result == null) {
            return
        }
        if (result.first) {
            refreshLayout.finishRefresh()
            adapter.setData(result.second.list)
            emptyView.visibility =
                if (result.second.list?.isNotEmpty() == true) View.GONE else View.VISIBLE
            listView.visibility =
                if (result.second.list?.isNotEmpty() == true) View.VISIBLE else View.GONE
        } else {
            listView.finishLoadMore()
            refreshLayout.finishLoadMore()
            adapter.appendData(result.second.list)
        }
        // Applied in both branches, so isHasMore false disables further load-more on the list and
        // on the refresh layout.
        listView.setHasMore(result.second.isHasMore)
        refreshLayout.setEnableLoadMore(result.second.isHasMore)
    }


    /**
     * A row click opens the detail screen only when both the item and its chirp are non-null; a
     * topic click opens the topic screen with that topic and chirp id.
     */
    private val itemClickListener = object : RobotCommentAdapter.OnItemClickListener {
        override fun onItemClick(info: RobotChirpCommentInfo?, position: Int) {
            info?.chirp?.let {
                ChirpFeedDetailActivity.startFromFeed(requireContext(), it)
            }
        }

        override fun onClickTopic(topic: String, chirpId: String) {
            TopicChirpActivity.start(requireContext(), topic, chirpId)
        }
    }

    class CommentLogCallback : AutoLogLinearLayoutOnScrollListener.ExposeCallback<RobotChirpCommentInfo> {

        override fun onExpose(item: RobotChirpCommentInfo, position: Int) {

        }

        /**
         * Each comment is identified for exposure by its cmtId converted to a string.
         */
        override fun getExposeKey(item: RobotChirpCommentInfo): String {
            return item.cmtId.toString()
        }
    }

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.chirper_fragment_chirp_comment_list,
            container,
            false
        )
    }

    override fun onLazyPause() {
        super.onLazyPause()
        scrollListener.setVisibleToUser(false)
    }

    override fun onLazyResume() {
        super.onLazyResume()
        scrollListener.setVisibleToUser(true)
    }

    /**
     * The list and listeners are set up before the observer can deliver a result, and the first
     * page is requested with loadComments' default argument.
     */
    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        setupList()
        bindListeners()
        observeData()
        viewModel.loadComments()
    }

    companion object {
        fun newInstance() = RobotCommentListFragment().apply {
            arguments = Bundle()
        }
    }
}

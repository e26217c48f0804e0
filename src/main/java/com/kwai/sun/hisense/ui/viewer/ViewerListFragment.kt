/*
 * Lists the users who viewed a feed item, loading them by the item's id when the view is created
 * and again on every pull to refresh. newInstance has to be used so the feed info is set before
 * any load starts. A successful load fills the adapter and switches between the list and an empty
 * text, and it notifies the callback when the comment info has detail tab index 2. While the view
 * exists, the fragment is registered with the event bus, and follow events update the follow
 * status shown in the adapter.
 */
package com.kwai.sun.hisense.ui.viewer

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.CommentCallback
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.common.FollowHelper
import com.kwai.sun.hisense.ui.message.MessageAdapter
import com.kwai.sun.hisense.ui.viewer.model.ViewerListResponse
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle3.android.FragmentEvent
import com.velbeno.utility.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.ApiProvider
import page.PageSource
import refresh.RefreshEvent
import app.network3.ErrorManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("CheckResult")
class ViewerListFragment : BaseFragment(), OnRefreshListener {
    /**
     * Set only in newInstance; loadViewers reads its itemId.
     */
    private lateinit var mFeedInfo: FeedInfo
    /**
     * Resolved on each access through requireView, so these must only be touched while
     * the fragment has a view.
     */
    private val refreshLayout: SmartRefreshLayout get() = requireView().findViewById(R.id.refresh_layout)
    private val rvViewer: RecyclerView get() = requireView().findViewById(R.id.rv_viewer)
    private val emptyView: TextView get() = requireView().findViewById(R.id.empty_view)

    private lateinit var mAdapter: ViewerAdapter
    /**
     * Holds subscriptions handed to FollowHelper and is cleared in onDestroyView, whereas the
     * viewer request is ended through bindUntilEvent instead.
     */
    private val disposables = CompositeDisposable()

    private var callback: CommentCallback? = null
    private var commentInfo: MessageAdapter.CommentInfo? = null

    companion object {
        fun newInstance(feedInfo: FeedInfo): ViewerListFragment {
            return ViewerListFragment().apply {
                this.mFeedInfo = feedInfo
            }
        }
    }

    /**
     * The empty text is hidden while loading, and the request is bound until DESTROY_VIEW so its
     * callbacks, which use the requireView-based views, do not run after the view is gone.
     */
    private fun loadViewers() {
        emptyView.visibility = View.GONE
        ApiProvider.get().api.getViewUsers(mFeedInfo.itemId)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                onLoadSuccess(response)
            }, { e ->
                onLoadError(e)
            })
    }

    override fun getPageParam(): Bundle {
        // Yields an empty Bundle when no activity is attached or its pageParam is null.
        return (activity as BaseActivity?)?.pageParam ?: Bundle()
    }

    /**
     * The adapter must exist before loadViewers, because onLoadSuccess writes into mAdapter.
     */
    private fun initViews() {
        refreshLayout.setOnRefreshListener(this)

        mAdapter = ViewerAdapter(requireActivity()).apply {
            setOnItemClickListener {
                openAuthorPage(it)
            }
        }
        rvViewer.layoutManager = LinearLayoutManager(context)
        rvViewer.adapter = mAdapter
        loadViewers()
    }

    private fun openAuthorPage(it: AuthorInfo) {
        FollowHelper.follow(
            disposables, it, PageSource,
            context, Kanas.get().currentPageName, "play_list"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments are read before inflating, so commentInfo is ready before any load completes.
        readCommentInfo(arguments)
        return inflater.inflate(R.layout.fragment_viewer_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        EventBus.e().y(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        EventBus.e().u(this)
    }

    /**
     * Delivered on the main thread, so the adapter is updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: FollowEvent) {
        if (TextUtils.h(messageEvent.mTargetUserId)) {
            return
        }
        mAdapter.updateFollowStatus(messageEvent.mTargetUserId, messageEvent.followStatus)
    }

    /**
     * A pull to refresh reloads the whole list through the same path as the first load.
     */
    override fun onRefresh(event: RefreshEvent) {
        loadViewers()
    }

    private fun onLoadSuccess(response: ViewerListResponse) {
        refreshLayout.f()
        mAdapter.setData(response.userInfos)
        // Emptiness is decided from the adapter's count after setData, not from the response
        // itself.
        if (mAdapter.itemCount == 0) {
            emptyView.visibility = View.VISIBLE
            rvViewer.visibility = View.GONE
        } else {
            emptyView.visibility = View.GONE
            rvViewer.visibility = View.VISIBLE
        }

        // The callback fires only when the tab index is 2; a null commentInfo or callback skips
        // it.
        if (commentInfo?.detailTabIndex == 2) {
            callback?.onLoaded()
        }
    }

    private fun onLoadError(e: Throwable) {
        refreshLayout.f()
        // The current list and empty-text state are left as they were; the error goes to
        // ErrorManager.
        ErrorManager.handleError(e)
    }

    fun readCommentInfo(bundle: Bundle?) {
        bundle?.let {
            // A missing "commentInfo" key sets null, while a null bundle leaves the previous value
            // in place.
            commentInfo = it.getSerializable("commentInfo") as MessageAdapter.CommentInfo?
        }
    }

    fun setCallback(callback: CommentCallback?) {
        this.callback = callback
    }
}

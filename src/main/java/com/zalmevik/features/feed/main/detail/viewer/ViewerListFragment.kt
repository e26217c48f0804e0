/*
 * Shows the users who viewed one feed item in a pull-to-refresh list, fetched from FeedDataClient
 * by the itemId of the FeedInfo that newInstance sets. A load runs when the view is created and
 * again on each pull. Every result or error ends the refresh spinner, and a successful result also
 * switches between the empty view and the list. While the view exists, FollowEvents from EventBus
 * update follow state in the adapter. Tapping a row passes the author to
 * AppFeatureApi.followAuthor.
 */
package com.zalmevik.features.feed.main.detail.viewer

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.kwai.sun.hisense.ui.viewer.model.ViewerListResponse
import com.zalmevik.framework.common.model.comment.MessageAdapter.CommentInfo
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle3.android.FragmentEvent
import com.velbeno.utility.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.bridge6.AppFeatureApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.callback.TriggerListener
import service.ServiceLocator
import app.network3.ErrorManager

@SuppressLint("CheckResult")
class ViewerListFragment : BaseFragment(), OnRefreshListener {
    /**
     * Looked up through requireView() on each access, so these properties work only between
     * onViewCreated and onDestroyView. Outside that window they throw IllegalStateException.
     */
    private val refreshLayout: SmartRefreshLayout
        get() = requireView().findViewById(R.id.refresh_layout)
    private val recyclerView: RecyclerView
        get() = requireView().findViewById(R.id.rv_viewer)

    private val emptyView: View
        get() = requireView().findViewById(R.id.empty_view)

    /**
     * Must be set before onViewCreated, as newInstance does, because loadViewers reads its itemId.
     */
    lateinit var mFeedInfo: FeedInfo

    /**
     * Null when there are no arguments or no "commentInfo" entry. In that case showViewers never
     * fires the listener.
     */
    private var commentInfo: CommentInfo? = null

    private var listener: TriggerListener?=null

    lateinit var mAdapter: ViewerAdapter

    /**
     * Holds the subscriptions passed to followAuthor. The viewer load is tied to the view
     * lifecycle through bindUntilEvent instead.
     */
    private val disposables = CompositeDisposable()

    fun setListener(listener: TriggerListener?) {
        this.listener = listener
    }

    private fun readArguments(arguments: Bundle?) {
        arguments?.let { bundle ->
            commentInfo = bundle.getSerializable("commentInfo") as CommentInfo?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        readArguments(arguments)
        return inflater.inflate(
            R.layout.fragment_viewer_list,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Registered after initViews, so mAdapter is initialised before any FollowEvent arrives.
        // It is unregistered again in onDestroyView.
        EventBus.getDefault().register(this)
    }

    private fun initViews() {
        refreshLayout.setOnRefreshListener(this)

        mAdapter = ViewerAdapter(requireActivity())
        mAdapter.setOnItemClickListener { item -> openAuthorProfile(item!!) }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter

        loadViewers()
    }

    private fun loadViewers() {
        // Hides the empty state at the start of each load. showViewers decides visibility again on
        // success, while a failure leaves it hidden.
        emptyView.visibility = View.GONE
        FeedDataClient.rxService
            .getViewUsers(mFeedInfo.itemId)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: ViewerListResponse -> showViewers(response) }
            ) { throwable: Throwable -> onLoadFailed(throwable) }
    }

    private fun showViewers(response: ViewerListResponse) {
        // finishRefresh() is called on both the success and failure paths, so every load that finishes reaches
        // it whichever way it ends.
        refreshLayout.finishRefresh()
        mAdapter.setData(response.userInfos)

        // Visibility follows the adapter's count after setData. For example, a response with zero
        // users shows only the empty view.
        val itemCount = mAdapter.itemCount
        if (itemCount == 0) {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }

        // Fires after every successful load, refreshes included, but only when detailTabIndex is
        // 2. Failed loads never fire it.
        if (commentInfo != null && commentInfo!!.detailTabIndex == 2) {
            listener?.trigger()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        disposables.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FollowEvent) {
        if (TextUtils.isEmpty(event.mTargetUserId)) return
        mAdapter.updateFollowStatus(event.mTargetUserId, event.followStatus)
    }

    private fun onLoadFailed(throwable: Throwable) {
        // A failed pull stops spinning, and the list keeps whatever it showed before.
        refreshLayout.finishRefresh()
        ErrorManager.handleError(throwable)
    }

    private fun openAuthorProfile(item: AuthorInfo) {
        val currentPageName = Kanas.get().currentPageName
        ServiceLocator.get(AppFeatureApi::class.java).followAuthor(
            disposables,
            item,
            // no-op result callback
            null,
            requireContext(),
            currentPageName,
            "play_list"
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadViewers()
    }

    override fun getPageParam(): Bundle {
        // Falls back to an empty Bundle when there is no activity or its pageParam is null.
        return (activity as BaseActivity?)?.pageParam ?: Bundle()
    }

    companion object {
        /**
         * FeedInfo is stored on the instance rather than in arguments. Only commentInfo is read
         * from the Bundle.
         */
        fun newInstance(feedInfo: FeedInfo): ViewerListFragment {
            val fragment = ViewerListFragment()
            fragment.mFeedInfo = feedInfo
            return fragment
        }
    }
}

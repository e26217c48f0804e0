/*
 * Shows the comment list for a trending item and routes user actions on it to two view models
 * scoped to the host activity. onViewCreated builds the adapter and recycler view, registers
 * observers on the comment view model, then asks it to refresh; initData separately hands the
 * detail view model's feedInfo and extra to the comment view model. Taps on likes, replies,
 * reports, deletes and pins flow from the adapter listener into the comment view model, some
 * behind a login check or a confirm dialog. Results come back through the observed data to update
 * the adapter, scroll position and load-more state, and a pin result closes the activity.
 */
package com.zalmevik.feed.main.trending.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import be.CommentViewHolder
import be.ExpandableHolder
import be.ReadableHolder
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.feed.main.common.track.FeedLogHelper
import com.zalmevik.features.feed.main.trending.viewmodel.TrendingCommentViewModel
import com.zalmevik.features.feed.main.trending.viewmodel.TrendingDetailViewModel
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.Locale
import ne.observeData
import service.ServiceLocator
import ra.UserService
import sg.CloseUtils
import com.kwai.sun.hisense.ui.common.ComplainHelper
import wd0.RefreshEvent
import wg.H5Urls

class TrendingCommentFragment : BaseFragment(), OnRefreshListener {
    var adapter: TrendingCommentAdapter? = null
    /**
     * Fixed at 0 and passed to the adapter as its comment type.
     */
    private val commentType = 0

    private val mComplainHelper by lazy {
        ServiceLocator.get(ComplainHelper::class.java).create("comment")
    }

    /**
     * Needs the view to exist, so access must come after onCreateView; it is looked up in the
     * current view each time.
     */
    private val mCommentRecyclerView: PullLoadMoreRecyclerView
        get() = requireView().findViewById(R.id.rv_comment)

    /**
     * Resolved once on first access: if the fragment is detached, has no context, or its activity
     * is missing, finishing or destroyed at that moment, this stays null for the fragment's life
     * and every later ?. call on it does nothing.
     */
    private val detailViewModel: TrendingDetailViewModel? by lazy {
        activity.takeIf { !isDetached && context != null && it != null && !it.isFinishing && !it.isDestroyed }?.let {
            ViewModelProvider(it)[TrendingDetailViewModel::class.java]
        }
    }

    /**
     * Same activity scope and same one-time null rule as detailViewModel, so both models are
     * shared with anything else that uses this activity.
     */
    private val commentViewModel: TrendingCommentViewModel? by lazy {
        activity.takeIf { !isDetached && context != null && it != null && !it.isFinishing && !it.isDestroyed }?.let {
            ViewModelProvider(it)[TrendingCommentViewModel::class.java]
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initLiveData() {
        commentViewModel?.refreshData?.observeData(this) {
            // Ends the pull-to-refresh or load-more spinner whenever a refresh result arrives,
            // whatever its value.
            mCommentRecyclerView.finishLoad()
        }
        commentViewModel?.commentsData?.observeData(this) {
            adapter?.setComments(it)
        }
        commentViewModel?.itemChangedData?.observeData(this) {
            // A null position falls back to item 0 rather than skipping the update.
            adapter?.notifyItemChanged(it ?: 0)
        }
        commentViewModel?.scrollToPositionData?.observeData(this) {
            if (it != null) {
                // Unlike jumpData below, this path also expands or marks read the holder it lands
                // on.
                scrollToPositionDelayed(it)
            }
        }

        commentViewModel?.hasMoreData?.observeData(this) {
            if (it != null) {
                mCommentRecyclerView.setHasMore(it)
            }
        }
        commentViewModel?.jumpData?.observeData(this) {
            it?.let {
                mCommentRecyclerView.recyclerView.scrollToPosition(it)
            }
        }
        commentViewModel?.pinCommentData?.observeData(this) {
            if (it != null) {
                // Only a non-null pinned item triggers closing; a null value is ignored.
                closeAfterPin(it)
            }
        }
    }

    private fun closeAfterPin(item: CommentItem) {
        // Posts null to closeData so observers of the detail view model can react before the
        // activity closes.
        detailViewModel?.closeData?.postValue(null)
        activity?.takeIf { !it.isFinishing }?.let {
            CloseUtils.close(it)
        }
    }

    private fun initViews() {
        // The adapter must exist before bindAdapter, which dereferences it with !!.
        adapter = TrendingCommentAdapter(requireContext(), commentType)
        commentViewModel?.bindAdapter(adapter!!)
        commentViewModel?.setLoading(false)
        adapter?.setFeedInfo(detailViewModel?.feedInfo)
        adapter?.setCommentClickListener(object : TrendingCommentAdapter.CommentClickListener {
            override fun onLike(commentItem: CommentItem?) {
                commentItem ?: return
                // The lambda is handed to requireLogin; the direct call below runs only when
                // requireLogin returns true, so a single tap toggles the like once on each path.
                val isLogin = ServiceLocator.get(UserService::class.java).requireLogin(activity) {
                    toggleLike(commentItem)
                }
                if (!isLogin) {
                    return
                }
                toggleLike(commentItem)
            }

            override fun commentExpand(item: CommentItem?, position: Int, viewHolder: CommentViewHolder) {
                commentViewModel?.expand(item, viewHolder)
            }

            override fun commentCollapse(item: CommentItem?, position: Int) {
                commentViewModel?.collapse()
            }

            override fun onReplyTo(commentItem: CommentItem?) {
                commentItem ?: return
                val isLogin = ServiceLocator.get(UserService::class.java).requireLogin(activity) {
                    commentViewModel?.replyTo(commentItem)
                }
                if (!isLogin) {
                    return
                }
                commentViewModel?.replyTo(commentItem)
            }

            override fun complain(item: CommentItem?) {
                item ?: return
                // Opens the report page in the web view route, using the URL built by
                // buildReportUrl.
                ServiceLocator.route("hisense://common/webview")
                    .withString("web_view_url", buildReportUrl(item))
                    .open(context)
            }

            override fun delete(item: CommentItem?) {
                item?.let {
                    showDeleteDialog(it)
                }
            }

            override fun pinTop(item: CommentItem?) {
                item?.let {
                    pinComment(it)
                }
            }
        })

        mCommentRecyclerView.initLayout()
        mCommentRecyclerView.setAdapter(adapter)
        mCommentRecyclerView.recyclerView.itemAnimator?.w(0L)
        mCommentRecyclerView.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onLoadMore() {
                commentViewModel?.loadMore()
            }

            override fun onRefresh() {
                commentViewModel?.refresh()
            }
        })
        mCommentRecyclerView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Any user drag sets scrollingData to false.
                    commentViewModel?.scrollingData?.value = (false)
                }
            }
        })
        // Turning off clipping lets item views draw into the list padding and outside their own
        // bounds.
        mCommentRecyclerView.recyclerView.clipToPadding = false
        mCommentRecyclerView.recyclerView.clipChildren = false
    }

    private fun pinComment(commentItem: CommentItem) {
        // Elvis binds tighter than <=, so a null adapter counts as 0 items and returns early.
        if (adapter?.itemCount ?: 0 <= 0) {// 无评论
            return
        }
        val hasTopComment = commentViewModel?.hasTopComment() ?: false
        if (commentItem.pinTop) {// 取消置顶
            // An already pinned item is unpinned; the true flag selects cancel in setPinTop.
            commentViewModel?.setPinTop(commentItem, true)
            FeedLogHelper.logCommentAreaCancelTopClick("comment")
            return
        }
        // Another comment is already pinned, so the user must confirm replacing it; each button
        // logs its own choice.
        if (hasTopComment) {// 替换置顶
            val dialog = AlertDialog.Builder(requireActivity())
            dialog
                .setMessage("已有置顶评论，是否替换")
                .setPositiveButton("替换") { _, _ ->
                    commentViewModel?.setPinTop(commentItem, false)
                    FeedLogHelper.logReplaceTopPopupClick("comment", "confirm")
                }.setNegativeButton("取消") { _, _ ->
                    FeedLogHelper.logReplaceTopPopupClick("comment", "cancel")
                }.show()
            // Logged once the dialog is shown, before the user picks either button.
            FeedLogHelper.logReplaceTopPopupShow("comment")
            return
        }
        // No pinned comment exists, so this item is pinned straight away.
        commentViewModel?.setPinTop(commentItem, false)// 无置顶评论
        FeedLogHelper.logCommentAreaPutTopClick("comment")
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // The comment view model is set up only when feedInfo is present; with a null detail view
        // model nothing is initialised.
        detailViewModel?.feedInfo?.let {
            commentViewModel?.init(it,detailViewModel?.extra)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_trending_detail_comment, container, false)
    }

    /**
     * An external refresh event triggers the same reload as a pull-to-refresh gesture.
     */
    override fun onRefresh(refreshLayout: RefreshEvent) {
        commentViewModel?.refresh()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initLiveData()
        // Refresh runs after the observers are registered, so its first results reach the adapter
        // and the load state.
        commentViewModel?.refresh()
    }

    fun buildReportUrl(item: CommentItem): String {
        // Fields are joined with string templates, so for itemId 42 and cmtId 7 the URL reads
        // "...index.html?type=comment&itemId=42&cmtId=7&nickName=…&avatar=…", and a null itemId
        // appears as the text null.
        return StringBuilder(H5Urls.baseUrl() + "app/report/index.html?")
            .append("type=comment")
            .append("&itemId=${detailViewModel?.feedInfo?.itemId}")
            .append("&cmtId=${item.cmtId}")
            .append("&nickName=${item.nickName}")
            .append("&avatar=${item.headUrl}")
            .toString()
    }

    private fun showDeleteDialog(commentItem: CommentItem) {
        // Delete runs only after the user taps confirm; cancel does nothing.
        val dialog = AlertDialog.Builder(requireActivity())
        dialog
            .setMessage(String.format(Locale.CHINA, "确定删除%s吗？", "评论"))
            .setPositiveButton("确认") { _, _ ->
                commentViewModel?.delete(commentItem)
            }.setNegativeButton("取消") { _, _ ->
            }.show()
    }

    private fun toggleLike(item: CommentItem) {
        // The item's current like flag picks the action: a liked item is unliked, otherwise it is
        // liked with two empty extra arguments.
        if (item.like) {
            commentViewModel?.cancelLike(item)
            return
        }
        commentViewModel?.like(item, "", "")
    }

    /**
     * 延迟滚动至
     * @param position Int 位置
     */
    private fun scrollToPositionDelayed(position: Int) {
        // Scrolls at once, then waits 500 ms so the target row has time to be laid out before its
        // holder is looked up.
        mCommentRecyclerView.recyclerView.scrollToPosition(position)
        mainHandler().postDelayed({
            // Skips the follow-up if the fragment lost its activity, the activity is finishing, or
            // the fragment is not visible.
            if (activity == null || requireActivity().isFinishing || !isFragmentVisible()) {
                return@postDelayed
            }
            // Returns null when the position is not laid out, in which case neither branch runs; a
            // holder can be both expandable and readable, so both checks are made.
            val viewHolder = mCommentRecyclerView.recyclerView.findViewHolderForAdapterPosition(position)
            if (viewHolder is ExpandableHolder) {
                viewHolder.onExpand()
            }
            if (viewHolder is ReadableHolder) {
                viewHolder.onRead()
            }
        }, 500L)
    }

    companion object {
        /**
         * Builds the fragment with no arguments; all its data comes from the activity-scoped view
         * models.
         */
        fun newInstance(): TrendingCommentFragment {
            val f = TrendingCommentFragment()
            return f
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

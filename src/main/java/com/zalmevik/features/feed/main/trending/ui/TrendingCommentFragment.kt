/*
 * Shows and manages the comment list for a trending feed item inside the activity's shared view
 * models. Setup inflates the layout, builds a TrendingCommentAdapter, hands it to
 * CommentViewModel, subscribes to that view model's LiveData streams, and then asks for the first
 * comment load. User actions from the adapter's click listener are routed to view model calls,
 * report pages or confirmation dialogs. List updates such as new comments, item changes, scrolling
 * and the has-more flag come back through the observers. Both view models may be null, so every
 * call on them is null-safe and is skipped when absent.
 */
package com.zalmevik.features.feed.main.trending.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.comment2.CommentFoldViewHolder
import app.comment2.CommentViewHolder
import app.comment2.CommentViewHolder2
import app.bridge6.ContextTask
import service.ServiceLocator
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.zalmevik.features.feed.main.trending.viewmodel.CommentViewModel
import com.zalmevik.features.feed.main.trending.viewmodel.TrendingFeedViewModel
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.velbeno.utility.TextUtils
import java.util.Locale
import notification.prompt.NotificationPopup
import app.ui.constants.WebUrls

/**
 * Also implements the refresh layout's listener, so a pull-to-refresh there reloads the list the
 * same way as the inner list's own refresh.
 */
class TrendingCommentFragment : BaseFragment(), OnRefreshListener {

    /**
     * Looked up through requireView on each access, so it is usable only while the fragment's view
     * exists, from onViewCreated onward.
     */
    private val commentListView: PullLoadMoreRecyclerView
        get() = requireView().findViewById(R.id.rv_comment)

    /**
     * Created in setupViews and shared with CommentViewModel, which drives it from the view model
     * side.
     */
    private var adapter: TrendingCommentAdapter? = null
    /**
     * Nothing in this class assigns it, so the adapter is always built with 0.
     */
    private var pageType = 0

    /**
     * Resolved lazily on first access, and lazy keeps its first result, so a null from an early or
     * late first access stays null for this fragment instance.
     */
    private val trendingViewModel by activityViewModelOrNull(TrendingFeedViewModel::class.java)
    private val commentViewModel by activityViewModelOrNull(CommentViewModel::class.java)

    companion object {
        fun createFragment(): TrendingCommentFragment {
            val fragment = TrendingCommentFragment()
            return fragment
        }
    }

    // Activity-scoped view model, or null once the fragment is detached or its activity is going away
    private fun <VM : ViewModel> activityViewModelOrNull(
        modelClass: Class<VM>,
        factory: ViewModelProvider.Factory? = null
    ): Lazy<VM?> = lazy {
        val activity = activity
        // Every check must pass before ViewModelProvider is used; otherwise the lazy value is null
        // instead of an exception or a view model for a dying activity.
        if (!isDetached && context != null && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            if (factory == null) {
                ViewModelProvider(activity).get(modelClass)
            } else {
                ViewModelProvider(activity, factory).get(modelClass)
            }
        } else {
            null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trending_detail_comment, container, false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        commentViewModel?.reloadCommentList()
    }

    /**
     * setupViews must run before observeViewModel and the reload, because the observers and the
     * view model write into the adapter it creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        commentViewModel?.reloadCommentList()
    }

    private fun setupViews() {
        adapter = TrendingCommentAdapter(requireContext(), pageType)
        // The adapter was assigned on the line above, so the non-null assertion cannot fail here.
        commentViewModel?.adapter = adapter!!
        commentViewModel?.setHasTopTip(false)
        adapter?.setFeedInfo(trendingViewModel?.feedInfo)
        adapter?.setClickListener(object : TrendingCommentAdapter.CommentClickListener {
            override fun onLike(item: CommentItem?) {
                if (item == null) {
                    return
                }
                // The like action is handed to ContextTask as a lambda; only when runIfNeeded
                // returns true does toggleLike run right away, and a false result returns without
                // toggling here.
                if (!ServiceLocator.getService(ContextTask::class.java).runIfNeeded(activity) {
                        toggleLike(item)
                    }
                ) {
                    return
                }


                toggleLike(item)
            }

            override fun onReplyTo(item: CommentItem?) {
                if (item == null) {
                    return
                }
                // Uses the same ContextTask gate as onLike, here for choosing the reply target.
                if (!ServiceLocator.getService(ContextTask::class.java).runIfNeeded(activity) {
                        commentViewModel?.setReplyTarget(item)
                    }
                ) {
                    return
                }

                commentViewModel?.setReplyTarget(item)
            }

            override fun complain(item: CommentItem?) {
                if (item == null) {
                    return
                }
                // Opens a web view route with the report page URL built from this comment and the
                // current feed.
                ServiceLocator.build("hisense://common/webview")
                    .put("web_view_url", buildReportUrl(item))
                    .start(context)
            }

            override fun delete(item: CommentItem?) {
                if (item == null) {
                    return
                }
                showDeleteDialog(item)
            }

            override fun pinTop(item: CommentItem?) {
                if (item == null) {
                    return
                }
                pinComment(item)
            }

            // Ignores the item and position and lets the view model push a diff update for the
            // whole list.
            override fun commentCollapse(item: CommentItem?, position: Int) {
                commentViewModel?.dispatchDiffUpdate()
            }

            override fun commentExpand(item: CommentItem?, position: Int, viewHolder: CommentFoldViewHolder) {
                commentViewModel?.loadMoreReplies(item, viewHolder)
            }

            override fun onSaveEmotion(item: CommentItem?) {
                // The Elvis return skips the call when the comment has no sticker or emotion id.
                commentViewModel?.collectCustomEmotion2(item?.stickerInfo?.emotionId ?: return)
            }

        })
        commentListView.initLayoutManager()
        commentListView.setAdapter(adapter)
        // A zero change duration means notifyItemChanged rebinds a row without the default
        // cross-fade.
        commentListView.recyclerView.itemAnimator?.changeDuration = 0
        commentListView.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                commentViewModel?.reloadCommentList()
            }

            // Load-more calls reloadCurrentComments rather than a separate paging method.
            override fun onLoadMore() {
                commentViewModel?.reloadCurrentComments()
            }

        })
        commentListView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Starting a drag sets sendingLiveData to false; other scroll states leave it
                // alone.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    commentViewModel?.sendingLiveData?.value = false
                }
            }
        })
        // With clipping off, rows can draw into the list's padding and outside their own bounds.
        commentListView.recyclerView.clipToPadding = false
        commentListView.recyclerView.clipChildren = false
    }

    private fun buildReportUrl(item: CommentItem): String {
        // For example, item 7, comment 42 and nickname A give the base URL plus
        // app/report/index.html? and the query type=comment, itemId=7, cmtId=42, nickName=A and
        // avatar; itemId is empty when there is no feed info.
        val reportUrl = WebUrls.getBaseUrl() + "app/report/index.html?"
        val params = hashMapOf<String, String>()
        params["type"] = "comment"
        params["itemId"] = trendingViewModel?.feedInfo?.itemId ?: ""
        params["cmtId"] = item.cmtId.toString()
        params["nickName"] = item.nickName
        params["avatar"] = item.headUrl
        return TextUtils.appendQueryParams(reportUrl, params)
    }


    private fun showDeleteDialog(item: CommentItem) {
        // The noun is formatted into the title with a fixed Chinese locale.
        val deleteMessage = String.format(Locale.CHINA, "确定删除%s吗？", "评论")
        // The neutral button deletes the comment, and the positive button only closes the dialog.
        AlertDialog.Builder(requireActivity())
            .setTitle(deleteMessage)
            .setNeutralButton("确认") { _, _ ->
                commentViewModel?.deleteComment(item)
            }
            .setPositiveButton("取消") { _, _ ->
            }
            .show()
    }


    private fun toggleLike(item: CommentItem) {
        // A liked comment gets its like cancelled; otherwise it is liked with two empty extra
        // arguments.
        if (item.like) {
            commentViewModel?.cancelLikeComment(item)
            return
        }
        commentViewModel?.likeComment(item, "", "")
    }

    private fun pinComment(item: CommentItem) {
        // Returns early when there is no adapter or it has zero items, so pinning needs a
        // populated list.
        if (adapter == null || adapter?.itemCount ?: 0 <= 0) {
            return
        }

        // Counts as not pinned when the view model is missing.
        val currentPinned = commentViewModel?.let { it.isTopCommentPinned } ?: false


        // An already pinned comment is unpinned; if another comment is pinned, the user is asked
        // to confirm a replacement; otherwise the comment is pinned directly. Each path logs its
        // own event.
        if (item.pinTop) {
            commentViewModel?.requestPinComment(item, true)

            // 取消置顶
            FeedLogHelper.reportCommentAreaCancelTop("comment")
        } else if (currentPinned) {

            // 做替换
            AlertDialog.Builder(requireActivity())
                .setTitle("已有置顶评论，是否替换")
                .setNeutralButton("替换") { _, _ ->
                    commentViewModel?.requestPinComment(item, false)
                    FeedLogHelper.reportReplaceTopPopupClick("comment", "confirm")
                }
                .setPositiveButton("取消") { _, _ ->
                    FeedLogHelper.reportReplaceTopPopupClick("comment", "cancel")
                }
                .show()

            // The popup-shown event is logged as soon as the dialog opens, before either button is
            // pressed.
            FeedLogHelper.reportReplaceTopPopupShow("comment")
        } else {
            commentViewModel?.requestPinComment(item, false)
            // 置顶评论
            FeedLogHelper.reportCommentAreaPutTop("comment")
        }
    }

    override fun initData(data: Bundle?) {
        super.initData(data)
        // Binds the feed and its comment info to CommentViewModel only when the trending view
        // model has feed info.
        trendingViewModel?.feedInfo?.let {
            commentViewModel?.bindFeed(it, trendingViewModel?.commentInfo)
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        commentViewModel?.refreshLiveData?.observeLiveData(this) {
            commentListView.resetFooter()
        }

        commentViewModel?.commentsLiveData?.observeLiveData(this) {
            adapter?.setComments(it)
        }

        commentViewModel?.itemChangedLiveData?.observeLiveData(this) {
            // A null position falls back to row 0.
            adapter?.notifyItemChanged(it ?: 0)
        }

        // Newly inserted comments are scrolled to and then highlighted.
        commentViewModel?.insertPositionLiveData?.observeLiveData(this) {
            if (it != null) {
                scrollAndHighlight(it)
            }
        }

        commentViewModel?.hasMoreLiveData?.observeLiveData(this) {
            if (it != null) {
                commentListView.setHasMore(it)
            }
        }

        commentViewModel?.scrollPositionLiveData?.observeLiveData(this) {
            if (it != null) {
                commentListView.recyclerView.scrollToPosition(it)
            }
        }

        commentViewModel?.newCommentLiveData?.observeLiveData(this) {
            if (it != null) {
                finishAfterSubmit(it)
            }
        }
    }

    private fun scrollAndHighlight(position: Int) {
        commentListView.recyclerView.scrollToPosition(position)
        // The 500 ms delay gives the scroll time to lay the row out, so its view holder can be
        // found; it does nothing if the activity is gone or finishing, or the fragment is not
        // visible.
        getMainHandler().postDelayed({
            if (activity != null && !requireActivity().isFinishing) {
                if (!isFragmentVisible) {
                    return@postDelayed
                }
                val viewHolder = commentListView.recyclerView.findViewHolderForAdapterPosition(position)
                // Both comment holder types support the background fade, so each is checked.
                if (viewHolder is CommentViewHolder) {
                    viewHolder.fadeOutBackground()
                }
                if (viewHolder is CommentViewHolder2) {
                    viewHolder.fadeOutBackground()
                }
            }
        }, 500L)
    }

    private fun finishAfterSubmit(commentItem: CommentItem) {
        // The trending view model is told to refresh only when the list already has items; the
        // notification prompt is shown only if the activity is not finishing.
        if ((adapter?.itemCount ?: 0) > 0) {
            trendingViewModel?.refreshLiveData?.postValue(null)
        }
        activity?.takeIf { !it.isFinishing }?.let { activity ->
            NotificationPopup.showPrompt(activity)
        }
    }
}

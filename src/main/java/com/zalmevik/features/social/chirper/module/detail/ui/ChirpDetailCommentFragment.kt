/*
 * Shows and drives the comment list for a feed detail screen, with pull-to-refresh, load-more,
 * liking, replying, pinning, reporting and deleting. Two activity-scoped view models feed it: the
 * feed one supplies the feed id and info, and the comment one owns the comment data and the
 * actions. The comment view model starts from initData and starts again each time feed info
 * changes. Once the view exists, initViews must run before observeViewModel, because the observers
 * write to the adapter that initViews creates. Row clicks go from the adapter's listener to view
 * model calls, and the results come back through LiveData observers that update the adapter or the
 * list.
 */
package com.zalmevik.features.social.chirper.module.detail.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.social.chirper.module.detail.model.CommentItem
import com.zalmevik.features.social.chirper.module.detail.viewmodel.ChirpCommentViewModel
import com.zalmevik.framework.common.model.comment.MessageAdapter.CommentInfo
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.velbeno.utility.TextUtils
import java.util.HashMap
import java.util.Locale
import app.bridge6.ContextTask
import viewholder.ExpandableHolder
import viewholder.HighlightHolder
import viewholder.CommentExpandViewHolder
import uj.ChirpFeedViewModel
import service.ServiceLocator
import app.ui.constants.WebUrls
import com.kwai.sun.hisense.util.ToastUtils
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData

/**
 * Also acts as a refresh listener, so a refresh layout can wire it up directly; its onRefresh
 * reloads comments just as the list's own pull-to-refresh does.
 */
class ChirpDetailCommentFragment : BaseFragment(), OnRefreshListener {

    /**
     * This resolves on every access and requires the view to exist, so touch it only from
     * onViewCreated onward.
     */
    private val commentRecyclerView: PullLoadMoreRecyclerView
        get() = requireView().findViewById(R.id.rv_comment)
    /**
     * Both view models are scoped to the activity, so other fragments in the same activity share
     * these instances and their LiveData.
     */
    private val detailViewModel by lazy { ViewModelProvider(requireActivity()).get(ChirpFeedViewModel::class.java) }
    private val commentViewModel by lazy { ViewModelProvider(requireActivity()).get(ChirpCommentViewModel::class.java) }
    private var adapter: ChirpCommentAdapter? = null
    private var sourceType = 0

    /**
     * Flips the like state by looking at the item's current flag: a liked item is unliked, and any
     * other item is liked with two empty extra arguments.
     */
    private fun toggleLike(item: CommentItem) {
        if (item.like) {
            commentViewModel.cancelLike(item)
        } else {
            commentViewModel.like(item, "", "")
        }
    }

    /**
     * Scrolls first and looks up the holder later, because the holder for the new position only
     * exists after the next layout pass. If it still isn't bound after 500 ms, the lookup returns
     * null and nothing is highlighted.
     */
    private fun scrollAndHighlight(position: Int) {
        commentRecyclerView.recyclerView.scrollToPosition(position)
        getMainHandler().postDelayed({
            // The delayed block can run after the user has left the screen, so it stops when the
            // activity is gone or finishing, or when the fragment is hidden.
            if (activity == null || requireActivity().isFinishing) {
                return@postDelayed
            }
            if (!isFragmentVisible) return@postDelayed
            val vh = commentRecyclerView.recyclerView.findViewHolderForAdapterPosition(position)
            if (vh is ExpandableHolder) vh.highlight()
            if (vh is HighlightHolder) vh.highlight()
        }, 500L)
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so they all stop when the view is destroyed
     * and are registered again if it is recreated.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        //监听主Feed数据并交给适配器
        detailViewModel.feedInfoLiveData.observe(viewLifecycleOwner, Observer {
            // Feed info may still be null when initData runs, so the comment view model is started
            // again here with the real value once it arrives.
            adapter?.feedInfo = it
            //观察到feedInfo变化后重新初始化评论数据
            commentViewModel.init(
                arguments,
                detailViewModel.feedId,
                detailViewModel.feedInfoLiveData.value
            )
        })

        commentViewModel.getLoadEndLiveData().observe(viewLifecycleOwner, Observer<Void?> {
            commentRecyclerView.finishLoadMore()
        })

        observeLiveData(commentViewModel.getCommentListLiveData(), viewLifecycleOwner) {
            adapter?.updateComments(it)
        }

        observeLiveData(commentViewModel.getItemChangedLiveData(), viewLifecycleOwner) {
            // A null position falls back to refreshing row 0.
            adapter?.notifyItemChanged(it ?: 0)
        }

        observeLiveData(commentViewModel.getInsertPositionLiveData(), viewLifecycleOwner) { position ->
            position?.let { scrollAndHighlight(it) }
        }

        // A null value leaves the list's current has-more state unchanged.
        observeLiveData(commentViewModel.getHasMoreLiveData(), viewLifecycleOwner) {
            if (it != null) {
                commentRecyclerView.setHasMore(it)
            }
        }

        observeLiveData(commentViewModel.getScrollToTopLiveData(), viewLifecycleOwner) {
            // A null position scrolls to the top, row 0.
            commentRecyclerView.recyclerView.scrollToPosition(it ?: 0)
        }

        observeLiveData(commentViewModel.getSendSuccessLiveData(), viewLifecycleOwner) {
            if (it != null) {
                onReplySuccess(it)
            }
        }
    }

    private fun initViews() {
        // The adapter has to exist before the view model receives it and before the observers
        // registered afterwards can reach it through adapter?.
        adapter = ChirpCommentAdapter(requireContext(), sourceType)
        commentViewModel.setAdapter(adapter!!)
        adapter?.setClickListener(object : ChirpCommentAdapter.CommentClickListener {
            override fun pinTop(comment: CommentItem?) {
                comment?.let {
                    pinTopComment(it)
                }
            }

            override fun onReplyTo(comment: CommentItem?) {
                if (comment == null) return
                // When runIfNeeded returns false, nothing more happens here and the reply target
                // is set only through the callback handed to it. When it returns true, the target
                // is set right away.
                if (!ServiceLocator.get(ContextTask::class.java)
                        .runIfNeeded(requireActivity()) {
                            commentViewModel.setReplyTarget(comment)
                        }
                ) return
                commentViewModel.setReplyTarget(comment)
            }

            override fun onLike(comment: CommentItem?) {
                if (comment == null) return
                // Uses the same runIfNeeded gate as replying, with toggleLike as the callback, so
                // the like is toggled exactly once on either path.
                if (!ServiceLocator.get(ContextTask::class.java)
                        .runIfNeeded(requireActivity()) {
                            toggleLike(comment)
                        }
                ) return

                toggleLike(comment)
            }

            override fun commentExpand(comment: CommentItem?, position: Int, holder: CommentExpandViewHolder) {
                // The holder goes along so the view model can work on that expanded row directly;
                // the position is not used.
                commentViewModel.loadReplies(comment, holder)
            }

            override fun commentCollapse(comment: CommentItem?, position: Int) {
                commentViewModel.notifyListChanged()
            }

            override fun complain(comment: CommentItem?) {
                if (comment == null) return
                ServiceLocator.route("hisense://common/webview")
                    .withString("web_view_url",buildReportUrl(comment))
                    .navigate(context)
            }

            override fun delete(comment: CommentItem?) {
                comment?.let { showDeleteDialog(it) }
            }
        })
        commentRecyclerView.initLayoutManager()
        commentRecyclerView.setAdapter(adapter)
        // A change duration of zero turns off the cross-fade that notifyItemChanged would
        // otherwise play on like and pin updates.
        commentRecyclerView.recyclerView.itemAnimator?.changeDuration = 0L
        commentRecyclerView.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                commentViewModel.reloadComments()
            }

            override fun onLoadMore() {
                commentViewModel.reloadComments()
            }
        })
        commentRecyclerView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Dragging the list clears reply mode. The getter may return null, and then
                    // nothing is written.
                    commentViewModel.getReplyModeLiveData()?.value = false
                }
            }
        })

        // Turning off clipping lets rows draw into the list's padding and outside their own
        // bounds, for example while highlighted.
        commentRecyclerView.recyclerView.clipToPadding = false
        commentRecyclerView.recyclerView.clipChildren = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
    }

    /**
     * Seeds the comment view model with the fragment arguments, which may carry the CommentInfo
     * from newInstance, plus whatever feed id and info the shared view model holds at this point.
     */
    override fun initData(arguments: Bundle?) {
        super.initData(arguments)

        commentViewModel.init(
            this.arguments,
            detailViewModel.feedId,
            detailViewModel.feedInfoLiveData.value
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.chirper_fragment_feed_detail_comment, container, false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        commentViewModel.reloadComments()
    }

    /**
     * Posting null to feedInfoUpdate works only as a signal to observers of the shared feed view
     * model. The keyboard is hidden only while the activity is still alive.
     */
    private fun onReplySuccess(commentItem: CommentItem) {
        detailViewModel.feedInfoUpdate.postValue(null)

        val activity = getActivity()
        if (activity != null && !activity.isFinishing) {
            ToastUtils.hideSoftInput(activity)
        }
    }

    private fun pinTopComment(comment: CommentItem) {
        // Does nothing while the adapter is missing or empty.
        if(adapter != null && adapter!!.itemCount > 0) {
            val pinned: Boolean = commentViewModel.isTopCommentPinned()
            // A comment that is already pinned goes straight to pinComment with true. For example,
            // pinning comment A while A is pinned calls pinComment(A, true) and shows no dialog,
            // whatever the other pinned state is.
            if (comment.pinTop) {
                commentViewModel.pinComment(comment, true)
                return
            }
            // Another comment is already pinned, so the user must confirm the replacement;
            // cancelling closes the dialog without doing anything.
            if (pinned) {
                AlertDialog.Builder(requireActivity()).setTitle("已有置顶评论，是否替换").setPositiveButton("替换") { _, _ ->
                    commentViewModel.pinComment(comment, false)
                }
                    .setNegativeButton("取消") { dialog, which -> }.show()
            } else {
                commentViewModel.pinComment(comment, false)
            }
        }
    }

    /**
     * Builds the report page URL from the base URL and a query built from these parameters. A
     * missing feed id is sent as an empty itemId, and the comment id is sent as its string form.
     */
    private fun buildReportUrl(comment: CommentItem): String {
        var baseUrl = WebUrls.getBaseUrl() + "app/report/index.html?"
        val params: MutableMap<String, String> = HashMap()
        params["type"]  = "comment"
        params["itemId"] = detailViewModel.feedId ?: ""
        params["cmtId"] = comment.cmtId.toString()
        params["nickName"] = comment.getNickName()
        params["avatar"] = comment.getHeadUrl()
        return TextUtils.appendQueryParams(baseUrl, params)
    }

    private fun showDeleteDialog(comment: CommentItem) {
        // Deletion only happens when the user confirms in the dialog; cancelling does nothing.
        AlertDialog.Builder(requireActivity())
            .setTitle(String.format(Locale.CHINA, "确定删除%s吗？", "评论"))
            .setPositiveButton("确认") { _, _ ->
                commentViewModel.removeComment2(comment)
            }
            .setNegativeButton("取消") { _, _ -> }
            .show()
    }

    companion object {
        /**
         * Stores the CommentInfo, which may be null, under "comment_info". These arguments are
         * later passed unchanged to commentViewModel.init.
         */
        fun newInstance(info: CommentInfo?): ChirpDetailCommentFragment {
            val fragment = ChirpDetailCommentFragment()

            val bundle = Bundle()
            bundle.putSerializable("comment_info", info)

            fragment.arguments = bundle
            return fragment
        }
    }
}

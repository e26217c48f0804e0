/*
 * Backs a comment list for one feed item. It loads pages of comments, keeps a raw CommentListItem
 * model and a flat displayList of rows, and reports changes through LiveData fields and a
 * RecyclerView adapter. Server calls for sending, liking, unliking, pinning, deleting and paging
 * replies run on the io scheduler, and their results are applied on the main thread. There the raw
 * model is edited, and submitList rebuilds the rows and diffs them into the adapter. feedInfo and
 * adapter need to be set first, since many methods return early without a feed and submitList
 * dispatches to the lateinit adapter. EventBus events come in (follow, login, refresh) and go out
 * (count, like, delete), and registration lasts as long as the ViewModel.
 */
package com.kwai.sun.hisense.ui.trending.viewmodel

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import network.ApiManager
import network.RxErrorLogger
import com.kwai.kanas.Kanas
import com.kwai.module.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.manager.HisenseActivityManager
import com.kwai.sun.hisense.ui.comment.data.CommentDetailList
import com.kwai.sun.hisense.ui.comment.data.CommentItem
import com.kwai.sun.hisense.ui.comment.data.CommentListItem
import com.kwai.sun.hisense.ui.comment.event.CommentCountUpdateEvent
import com.kwai.sun.hisense.ui.comment.event.CommentDeleteEvent
import com.kwai.sun.hisense.ui.comment.event.CommentLikeUpdateEvent
import com.kwai.sun.hisense.ui.comment.event.CommentUpdateEvent
import com.kwai.sun.hisense.ui.comment.event.ListCommentLikeUpdateEvent
import com.kwai.sun.hisense.ui.comment.event.RefreshCommentEvent
import com.kwai.sun.hisense.ui.event.FollowEvent
import com.kwai.sun.hisense.ui.event.LoginEvent
import com.kwai.sun.hisense.ui.feed.model.FeedInfo
import com.kwai.sun.hisense.ui.message.MessageAdapter.CommentInfo
import comment.CommentViewHolder
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import app.network3.ErrorManager
import account.UserManager
import app.runtime.AppContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import feed.FeedQueryParams
import stat.BarrageStatLogger

/**
 *  评论列表相关viewModel
 */
class TrendingCommentViewModel : ViewModel() {
    companion object

    /**
     * Item whose comments are shown. Most actions return early while this is null, and
     * loadComments then sends a null id and llsid.
     */
    var feedInfo: FeedInfo? = null

    /**
     * When false, the summary assist row is never added; shouldShowAssist reads it on every list
     * rebuild.
     */
    var assistEnabled = true

    /**
     * Comment to scroll to after the next successful load. handleCommentsLoaded uses it once and
     * then clears it.
     */
    private var commentInfo: CommentInfo? = null

    /**
     * 打开的评论类型：打开具体的弹幕或者评论列表
     */
    private var listType = 0

    /**
     * 回复对象，如果为空，则是回复视频
     */
    private var replyTarget: CommentItem? = null

    /**
     * 评论总数
     */
    private var commentCount: Long = 0

    /**
     * Reply total shown in totalReplyCountLiveData and sent in CommentUpdateEvent. It is set from
     * the server on refresh and adjusted locally on add and delete.
     */
    private var totalReplyCount: Long = 0

    /**
     * 分页游标
     */
    private var cursor: String = ""

    /**
     * Only one page request is live at a time: loadComments disposes the previous one before
     * subscribing the next.
     */
    private var commentsDisposable: Disposable? = null
    /**
     * While this is still undisposed, loadReplies ignores new calls, so only one reply page loads
     * at a time.
     */
    private var repliesDisposable: Disposable? = null
    /**
     * Receives displayList itself rather than a new list, so observers hold the same object that
     * submitList later edits in place.
     */
    val commentListLiveData = MutableLiveData<ArrayList<CommentItem>>()

    /**
     * Index of a single row whose content changed in place. It is used instead of a full diff for
     * like, follow and some pin updates.
     */
    val itemChangedLiveData = MutableLiveData<Int>()

    /**
     * 是否展示载入更多
     */
    val hasMoreLiveData = MutableLiveData<Boolean>()

    /**
     * Row index to scroll to, posted after a new comment is added or a targeted comment is found.
     */
    val scrollPositionLiveData = MutableLiveData<Int>()

    // 向上滑动至头部
    val scrollToTopLiveData = MutableLiveData<Int>()

    /**
     * The comment just confirmed by the server, posted at the end of addComment.
     */
    val addedCommentLiveData = MutableLiveData<CommentItem>()

    /**
     * True while the input is replying to a comment; set false after a send or a delete succeeds.
     */
    val replyModeLiveData = MutableLiveData<Boolean>()

    /**
     * Set false when a send starts and true when it finishes, whether it succeeded or failed.
     */
    val sendingLiveData = MutableLiveData<Boolean>()

    /**
     * Text for the input box. It is cleared after a successful send and when the reply target
     * changes.
     */
    val inputTextLiveData = MutableLiveData<String>()

    /**
     * Hint text naming the user being replied to.
     */
    val replyHintLiveData = MutableLiveData<String>()

    /**
     * 登录回调
     */
    val loginLiveData = MutableLiveData<Void>()

    /**
     * 回复总数
     */
    val totalReplyCountLiveData = MutableLiveData<Int>()

    /**
     * Posted null when a page request finishes. On failure it is posted only for load-more
     * requests, not for refreshes.
     */
    val loadMoreLiveData = MutableLiveData<Void?>()

    /**
     * Raw model merged from server pages. rootCmts holds ordered root ids as strings, cmtMap maps
     * id strings to items, and danmuGroups holds groups. Its list property supplies the rows that
     * submitList shows.
     */
    private val originCommentList = CommentListItem()
    /**
     * Must be assigned before any path reaches submitList, which dispatches every diff result to
     * it.
     */
    lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    /**
     * Rows the adapter currently holds. Indices here are also adapter positions, because
     * toAdapterPosition adds no offset.
     */
    private val displayList: ArrayList<CommentItem> = ArrayList<CommentItem>()
    /**
     * Ids whose rows must redraw on the next diff even when the same object is still present. It
     * is emptied at the end of submitList. The values -1 and -2 are also added as markers.
     */
    private val changedIds = HashSet<Long>()
    /**
     * Reused for every diff; submitList replaces its oldList and newList each time.
     */
    private val diffCallback = CommentDiffCallback()

    init {
        // Paired with unregister in onCleared. Without this call, the @Subscribe handlers below
        // never receive events.
        EventBus.getDefault().register(this)
    }

    /**
     * Also seeds the reply count display from the feed before any page has loaded.
     */
    fun setFeedInfo(feedInfo: FeedInfo, commentInfo: CommentInfo?) {
        this.feedInfo = feedInfo
        this.commentInfo = commentInfo
        totalReplyCountLiveData.value = feedInfo.totalReplyCnt.toInt()
    }

    private fun shouldShowAssist(): Boolean {
        // The assist row appears only when it is enabled, listType is 0, and the feed has a
        // non-empty summary.
        if (assistEnabled && listType == 0 && !TextUtils.isEmpty(feedInfo?.summary)) {
            return true
        }
        return false
    }

    @SuppressLint("CheckResult")
    private fun sendCommentOrReply(
        content: String?,
        atParams: String?,
        type: String?,
        token: String?
    ) {
        // Marks the send as in progress; both result paths below set it back to true.
        sendingLiveData.value = false
        val params = HashMap<String, Any?>()
        // itemId is null when no feed is set, though the public sendComment already returns early
        // in that case.
        params["itemId"] = if(feedInfo == null)  null else feedInfo!!.itemId
        params["content"] = content
        params["userAtInfo"] = atParams

        // With no reply target the comment goes to the video. Otherwise replyTo carries the target
        // comment id as a string.
        if (replyTarget != null) {
            params["replyTo"] = replyTarget!!.cmtId.toString()
        }
        val query = FeedQueryParams.build(feedInfo)

        // 二次验证结果传递接口
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(token)) {
            query["ztIdentityVerificationType"] = type
            query["ztIdentityVerificationCheckToken"] = token
        }
        ApiManager.getInstance().apiService.sendComment(query, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ commentItem ->
                sendingLiveData.value = true
                inputTextLiveData.value = ""
                addComment(commentItem)
            },
                { throwable ->
                    sendingLiveData.value = true
                    val activity = HisenseActivityManager.topActivity
                    // Logging happens only when a live top activity exists and ErrorManager
                    // reports the error as unhandled. When the activity is missing or finishing,
                    // the error is dropped. The callback re-enters this method with the new type
                    // and token.
                    if (activity != null && !activity.isFinishing && !ErrorManager.handleError(throwable, activity,
                            // 如果二次校验错误，重新发送评论
                            { type, token -> sendCommentOrReply(content, atParams, type, token) })) {
                        RxErrorLogger.logError(throwable)
                    }
                })
    }

    fun sendComment(content: String?, atParams: String?) {
        // Sending needs a feed and a logged-in user. Both checks return without any message to the
        // user.
        val feedInfo: FeedInfo = feedInfo?: return
        if (!UserManager.getInstance().isLogin) {
            return
        }

        // The send is logged before the empty-content check, so an empty attempt is also recorded.
        BarrageStatLogger.logCommentSend(
            UserManager.getInstance().uid,
            feedInfo.itemId,
            Kanas.get().currentPageName,
            feedInfo.llsid,
            feedInfo.authorRelationship,
            feedInfo.dataType
        )

        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(com.kwai.sun.hisense.R.string.input_hint)
            return
        }
        // Empty type and token mean no verification parameters are added on this first try.
        sendCommentOrReply(content, atParams, "", "")

    }

    fun startReply(replyTo: CommentItem) {
        // Switching to a different target clears the draft, while repeated calls with the same
        // object keep it. Object identity, not equality, decides this.
        if (replyTarget !== replyTo) {
            inputTextLiveData.value = ""
        }
        replyTarget = replyTo
        replyHintLiveData.value =
            AppContext.getContext().resources.getString(R.string.reply_hint, replyTo.nickName)

        replyModeLiveData.value = true
    }

    private fun refreshComments() {
        // An empty split id makes handleCommentsLoaded treat the result as a refresh, so all
        // loaded data is replaced.
        loadComments("")
    }

    @SuppressLint("NotifyDataSetChanged", "CheckResult")
    fun togglePin(commentItem: CommentItem, isTopOfList: Boolean) {
        val feedInfo = feedInfo ?: return
        val params = HashMap<String, Any?>()
        params["itemId"] = feedInfo.itemId
        params["cmtId"] = commentItem.cmtId
        // When isTopOfList is true, pinAction 1 is sent and success clears pinTop. When it is
        // false, 0 is sent and success sets pinTop.
        params["pinAction"] = if (isTopOfList) 1 else 0

        ApiManager.getInstance().apiService.pinComment(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                commentItem.pinTop = !isTopOfList
                onPinChanged(commentItem)
            },
                { throwable -> RxErrorLogger.logError(throwable) })
    }

    /**
     * Picks one of three cases by the new pin state. If unpinned, only the row is redrawn in
     * place. If pinned while another root was pinned first, that root loses its pin and this item
     * moves to the front. If pinned with no other pinned root, the item moves to the front unless
     * it is already there. Example: roots [A pinned, B], pinning B gives hasTop true, A loses
     * pinTop, and roots become [B, A].
     */
    private fun onPinChanged(item: CommentItem) {
        // Read after the server call has already flipped item.pinTop, so the item itself does not
        // count as the old top.
        val hasTop = isTopCommentPinned &&
                !TextUtils.equals(originCommentList.rootCmts[0], item.cmtId.toString())

        if (!item.pinTop) {
            ToastUtil.showToast("已取消置顶")
            val which = indexOfComment(item.cmtId)
            // Only a content redraw is needed here, because the row keeps its place.
            itemChangedLiveData.value = toAdapterPosition(which)
        } else if (hasTop) {
            ToastUtil.showToast("替换置顶成功")
            // rootCmts[0] throws when no roots are loaded; the catch then ends the update without
            // changing the list.
            try {
                // 原置顶取消
                val topItem: CommentItem? =
                    originCommentList.cmtMap[originCommentList.rootCmts[0]]

                // The old top gets its own diff, so its row redraws before the move.
                if (topItem != null && topItem.pinTop) {
                    topItem.pinTop = false
                    markChangedId(topItem.cmtId)
                    submitList()
                }
                markChangedId(item.cmtId)
                // Removing the id and reinserting it at index 0 moves it to the front. The id is
                // marked so its row redraws with the new pin state.
                originCommentList.rootCmts.remove(item.cmtId.toString())
                originCommentList.rootCmts.add(0, item.cmtId.toString())
                submitList()
                scrollToTopLiveData.value = 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ToastUtil.showToast("置顶成功")

            try {
                // If the item is already first, only its row is refreshed. Otherwise it is moved
                // to the front as in the replace case.
                if (TextUtils.equals(originCommentList.rootCmts[0], item.cmtId.toString())) {
                    val which = indexOfComment(item.cmtId)
                    itemChangedLiveData.value = toAdapterPosition(which)
                } else {
                    markChangedId(item.cmtId)
                    originCommentList.rootCmts.remove(item.cmtId.toString())
                    originCommentList.rootCmts.add(0, item.cmtId.toString())
                    submitList()
                    scrollToTopLiveData.value = 0
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * True only when the first root id maps to an item with pinTop set. An empty rootCmts throws
     * inside, and the result is then false.
     */
    private val isTopCommentPinned: Boolean
        get() {
            // 判断没有item的情况
            try {
                val topItem: CommentItem? = originCommentList.cmtMap[originCommentList.rootCmts[0]]
                if (topItem != null && topItem.pinTop) {
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

    /**
     * Makes the next send a top-level comment. addComment also clears the target after a reply
     * succeeds.
     */
    fun clearReplyTarget() {
        replyTarget = null
    }

    /**
     * Prepends one blank row with assist type 103. The diff callback matches it to any other
     * type-103 row, so it is kept across rebuilds.
     */
    private fun insertCommentAssist(list: MutableList<CommentItem>) {
        if (shouldShowAssist()) {
            val assistItem = CommentItem()
            assistItem.contentAssistType = 103
            list.add(0, assistItem)
        }
    }

    /**
     * Fetches the next page of replies under the item's root, starting at the root's nextCursor.
     * Results are registered in cmtMap and appended to the root's addedCommentList. Then the whole
     * list is rediffed and the holder refreshed.
     */
    fun loadReplies(item: CommentItem?, viewHolder: CommentViewHolder) {
        val feedInfo = feedInfo ?: return
        // While a request is in flight, further calls do nothing, so the same page is not
        // requested twice.
        if (repliesDisposable != null && !repliesDisposable!!.isDisposed) {
            return
        }
        if (item == null) {
            return
        }
        repliesDisposable = ApiManager.getInstance().apiService.queryReplies(
            feedInfo.itemId,
            item.rootCommentItem.nextCursor,
            item.rootCmtId.toString(),
            ""
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { }
            .subscribe({ comments: CommentDetailList ->
                val rootCommentItem = item.rootCommentItem
                if (rootCommentItem != null) {
                    // The cursor is saved first, so the next call continues after this page.
                    rootCommentItem.nextCursor = comments.nextCursor

                    val replyCommentList = comments.getReplyCommentListStrict(item.rootCommentItem.persistCommentList)

                    // Each reply is linked back to its root and registered by id, so later lookups
                    // and removeComment can reach the root.
                    for (replyItem in replyCommentList) {
                        replyItem.rootCommentItem = item.rootCommentItem
                        originCommentList.cmtMap[replyItem.cmtId.toString()] = replyItem
                    }
                    item.rootCommentItem.addedCommentList.addAll(replyCommentList)
                    // The diff runs before the holder refresh, so displayList already holds the
                    // new rows.
                    submitList()
                    viewHolder.refresh()
                }
            },
                { throwable -> RxErrorLogger.logError(throwable) })
    }

    /**
     * Logs a click on the feed item; does nothing without a feed.
     */
    fun reportFeedClick() {
        val feedInfo: FeedInfo? = feedInfo ?: return
        BarrageStatLogger.logFeedClick(
            UserManager.getInstance().uid,
            feedInfo!!.itemId,
            Kanas.get().currentPageName,
            feedInfo.llsid,
            feedInfo.authorRelationship,
            feedInfo.dataType
        )
    }

    /**
     * Every row by the followed or unfollowed user is updated and redrawn, so one event can change
     * several rows.
     */
    fun updateFollowState(event: FollowEvent) {
        val originSize = displayList.size
        for (index in 0 until originSize) {
            if (TextUtils.equals(event.mTargetUserId, displayList[index].userId)) {
                displayList[index].followed = event.isFollowed

                itemChangedLiveData.value = toAdapterPosition(index)
            }
        }
    }

    /**
     * 点赞
     */
    @SuppressLint("CheckResult")
    fun like(commentItem: CommentItem, type: String?, token: String?) {
        // Count and liked state change only after the server confirms. The new count is a local
        // increment, not a value from the response.
        val params = HashMap<String, Any?>()
        val feedInfo = this.feedInfo?: return
        params["itemId"] = feedInfo.itemId
        params["cmtId"] = commentItem.cmtId.toString()

        val query = HashMap<String, Any?>()
        // Same verification pass-through as sending: the values are added only when both are
        // non-empty.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(token)) {
            query["ztIdentityVerificationType"] = type
            query["ztIdentityVerificationCheckToken"] = token
        }
        ApiManager.getInstance().apiService.likeComment(query, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The change is applied to this list's row first and then broadcast with the
                    // feed id for other lists.
                    commentItem.likeCnt++
                    onCommentLikeUpdated(
                        CommentLikeUpdateEvent(
                            commentItem.cmtId,
                            commentItem.contentType, commentItem.likeCnt, true
                        )
                    )
                    EventBus.getDefault().post(
                        ListCommentLikeUpdateEvent(
                            feedInfo.itemId,
                            commentItem.cmtId,
                            commentItem.contentType, commentItem.likeCnt, true
                        )
                    )
                },
                {
                    // ErrorManager's callback can repeat the like with new verification values.
                    // The error is logged only when it is left unhandled and a live activity
                    // exists.
                    val activity = HisenseActivityManager.topActivity
                    if (activity != null && !activity.isFinishing) {
                        if (!ErrorManager.handleError(
                            it, activity,
                            { type: String?, token: String? ->
                                like(
                                    commentItem,
                                    type,
                                    token
                                )
                            }
                        )) {
                            RxErrorLogger.logError(it)
                        }
                    }
                })
    }

    /**
     * 取消点赞
     */
    @SuppressLint("CheckResult")
    fun unlikeComment(commentItem: CommentItem) {
        val feedInfo = this.feedInfo?: return

        val params = HashMap<String, Any?>()
        params["itemId"] = feedInfo.itemId
        params["cmtId"] = commentItem.cmtId.toString()

        ApiManager.getInstance().apiService.unlikeComment(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Mirror of like: the count is decremented locally after the server confirms, then
                // this list is updated and the change broadcast. Unlike has no verification retry
                // path.
                commentItem.likeCnt--
                onCommentLikeUpdated(
                    CommentLikeUpdateEvent(
                        commentItem.cmtId,
                        commentItem.contentType,
                        commentItem.likeCnt,
                        false
                    )
                )
                EventBus.getDefault().post(
                    ListCommentLikeUpdateEvent(
                        feedInfo.itemId,
                        commentItem.cmtId,
                        commentItem.contentType,
                        commentItem.likeCnt,
                        false
                    )
                )
            },
                { throwable -> RxErrorLogger.logError(throwable) })
    }

    /**
     * 点赞状态变更
     */
    fun onCommentLikeUpdated(event: CommentLikeUpdateEvent) {
        // Rows not currently displayed are ignored. The row's count and flag are set from the
        // event values rather than recomputed.
        val index = indexOfComment(event.commentId)

        if (index < 0) return

        displayList[index].likeCnt = event.count
        displayList[index].like = event.liked

        itemChangedLiveData.value = toAdapterPosition(index)
    }

    /**
     * 删除评论或者回复
     */
    @SuppressLint("CheckResult")
    fun deleteComment(commentItem: CommentItem) {
        val feedInfo = feedInfo?: return

        val params = HashMap<String, Any?>()
        params["itemId"] = feedInfo.itemId
        params["cmtId"] = commentItem.cmtId.toString()

        ApiManager.getInstance().apiService.deleteComment(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A deleted comment takes itself and its replies off both counters, clamped at
                    // zero. Example: replyCnt 3 with commentCount 10 gives 10 - 4 = 6.
                    commentCount -= (commentItem.replyCnt + 1).toLong()
                    if (commentCount < 0) {
                        commentCount = 0
                    }

                    totalReplyCount -= (commentItem.replyCnt + 1).toLong()
                    if (totalReplyCount < 0) {
                        totalReplyCount = 0
                    }
                    notifyCountChanged()

                    replyModeLiveData.value = false

                    // removeComment edits the raw model and rediffs. The full refresh runs only
                    // when it returns false.
                    if (!removeComment(commentItem)) {
                        // 判断是否需要刷新
                        refreshComments()
                    }
                    ToastUtil.showToast(
                        String.format(
                            Locale.CHINA,
                            "%s已删除",
                            "评论"
                        )
                    )
                    // Other screens learn of the deletion through this event; its flag is true
                    // when contentType is 0.
                    val event = CommentDeleteEvent(
                        feedInfo.itemId, commentItem.cmtId, commentItem.contentType == 0
                    )

                    EventBus.getDefault().post(event)
                },
                { throwable -> RxErrorLogger.logError(throwable) }
            )
    }

    /**
     * Edits the raw model according to contentAssistType, then rebuilds the rows. For 100, the id
     * leaves rootCmts and every danmu group holding it, and each hit lowers that group's danmuCnt.
     * For 101, the reply leaves its root's reply ids and added list, and the root's replyCnt drops
     * by one. Other types change nothing before the rediff.
     */
    private fun removeComment(item: CommentItem): Boolean {
        when (item.contentAssistType) {
            100 -> {
                originCommentList.rootCmts.remove(item.cmtId.toString())
                for (group in originCommentList.danmuGroups) {
                    if (group.topDanmuCmtIds.remove(item.cmtId.toString())) {
                        group.danmuCnt--
                        markChangedId(-2)
                    }
                    if (group.addedCommentList.remove(item)) {
                        group.danmuCnt--
                        markChangedId(-2)
                    }
                }
            }
            101 -> {
                // Requires rootCommentItem to be set; loadReplies sets it on the replies it
                // fetches.
                item.rootCommentItem!!.replies.remove(item.cmtId.toString())
                item.rootCommentItem!!.addedCommentList?.remove(item)
                item.rootCommentItem!!.replyCnt = item.rootCommentItem!!.replyCnt - 1
                // The -1 marker forces type-102 rows to redraw in the next diff.
                markChangedId(-1)
            }
        }

        submitList()
        return true
    }

    /**
     * Passed to queryComments and CommentCountUpdateEvent. A value of 0 also allows the assist row
     * and selects which deletion toasts handleCommentsLoaded shows.
     */
    fun setListType(listType: Int) {
        this.listType = listType
    }

    fun loadComments(splitId: String) {
        val observable = ApiManager.getInstance().apiService.queryComments(
            feedInfo?.itemId,
            splitId,
            feedInfo?.llsid,
            if (commentInfo != null) commentInfo!!.commentId else "",
            listType
        )
        // A newer request cancels the older one, so a stale page cannot land after a refresh.
        if (commentsDisposable != null && !commentsDisposable!!.isDisposed) {
            commentsDisposable!!.dispose()
        }
        commentsDisposable = observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ comments: CommentListItem ->
                loadMoreLiveData.value = null
                handleCommentsLoaded(comments, splitId.isEmpty())
                // The cursor is stored after merging, and loadMore reuses it.
                cursor = comments.nextCursor
            },
                { throwable ->
                    if (!TextUtils.isEmpty(splitId)) {
                        loadMoreLiveData.setValue(null)
                    }
                    RxErrorLogger.logError(throwable)
                })
    }

    fun loadMore() {
        loadComments(cursor)
    }

    /**
     * Linear search by id over the displayed rows; -1 means the comment is not shown.
     */
    private fun indexOfComment(cmtId: Long): Int {
        for (i in displayList.indices) {
            if (displayList[i].cmtId == cmtId) {
                return i
            }
        }
        return -1
    }

    /**
     * Stops event delivery and cancels pending page and reply loads. Those are the only two
     * requests this class keeps a handle to.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        commentsDisposable?.dispose()
        repliesDisposable?.dispose()
    }

    /**
     * 关注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(event: FollowEvent?) {
        // Main-thread delivery is required here, because updateFollowState sets LiveData values
        // directly.
        if (event != null) {
            updateFollowState(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent?) {
        if (event != null) {
            // Posts null, because observers only care that the event arrived.
            loginLiveData.value = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshCommentEvent(event: RefreshCommentEvent?) {
        if (event != null) {
            // Any refresh event reloads from the first page and replaces the loaded data.
            refreshComments()
        }
    }

    /**
     * Broadcasts totalReplyCount and commentCount for the current feed and mirrors the reply total
     * into LiveData. Nothing is sent without a feed.
     */
    private fun notifyCountChanged() {

        val feedInfo: FeedInfo = feedInfo ?: return

        val updateEvent = CommentUpdateEvent(totalReplyCount)
        updateEvent.videoId = feedInfo.itemId
        EventBus.getDefault().post(updateEvent)
        totalReplyCountLiveData.setValue(totalReplyCount.toInt())

        val countUpdateEvent = CommentCountUpdateEvent(listType, commentCount)
        countUpdateEvent.videoId = feedInfo.itemId
        EventBus.getDefault().post(countUpdateEvent)
    }

    /**
     * A refresh takes the counts from the server and replaces the data; a later page only appends.
     * Afterwards, any pending commentInfo is searched for once in the rows. If found, the list
     * scrolls to it; otherwise a toast reports it missing.
     */
    private fun handleCommentsLoaded(comments: CommentListItem, isRefresh: Boolean) {
        if (isRefresh) {
            commentCount = comments.cmtCnt
            totalReplyCount = comments.totalReplyCnt
            notifyCountChanged()

            mergeComments(comments, false)
        } else {
            mergeComments(comments, true)
        }
        hasMoreLiveData.value = comments.isHasMore

        // 滚动到指定的评论
        val commentInfo = this.commentInfo
        if (commentInfo != null) {
            if (!TextUtils.isEmpty(commentInfo.commentId) && displayList.isNotEmpty()) {
                // 能成功插入说明列表拉取成功
                var inserted = false
                var commentIndex = 0
                for (i in displayList.indices) {
                    val item = displayList[i]

                    if (TextUtils.equals(commentInfo.commentId, item.cmtId.toString())) {
                        commentIndex = i
                        inserted = true
                        break
                    }
                }

                if (inserted) {
                    val `in` = CommentInfo()
                    `in`.commentId = commentInfo.commentId
                    `in`.operateType = commentInfo.operateType

                    scrollPositionLiveData.value = toAdapterPosition(commentIndex)
                } else {
                    // The missing-target toast depends on listType and operateType. For listType
                    // 0, only operateType 1 shows the reply message. For other list types, 6 shows
                    // the reply message, 1 shows nothing, and any other value shows the danmu
                    // message.
                    if (listType == 0) {
                        if (commentInfo.operateType == 1) {
                            ToastUtil.showToast("该回复已删除")
                        }
                    }
                    if (listType != 0) {
                        if (commentInfo.operateType == 6) {
                            ToastUtil.showToast("该回复已删除")
                        } else if (commentInfo.operateType != 1) {
                            ToastUtil.showToast("该弹幕已删除")
                        }
                    }
                }
            }
            // Cleared whether or not the comment was found, so later loads never scroll or toast
            // for it again.
            commentInfo.commentId = null
            this.commentInfo = null
        }
    }

    /**
     * With keepOrigin false, the raw model and rows are wiped first, and only then is the assist
     * row added, so it stays on top. Appended pages take their rows straight from comments.list
     * rather than from the merged model.
     */
    private fun mergeComments(comments: CommentListItem?, keepOrigin: Boolean) {
        if (comments == null) {
            return
        }

        if (!keepOrigin) {
            originCommentList.rootCmts.clear()
            originCommentList.danmuGroups.clear()
            originCommentList.cmtMap.clear()

            displayList.clear()
        }
        originCommentList.rootCmts.addAll(comments.rootCmts)
        originCommentList.danmuGroups.addAll(comments.danmuGroups)
        originCommentList.cmtMap.putAll(comments.cmtMap)
        val displays = comments.list
        if (displays != null) {
            if (!keepOrigin) {
                insertCommentAssist(displayList)
            }
            displayList.addAll(displays)
        }
        // The same list object is posted every time.
        commentListLiveData.value = displayList
    }

    /**
     * Identity mapping: a display index and an adapter position are equal.
     */
    private fun toAdapterPosition(position: Int): Int {
        return position
    }

    private fun markChangedId(cmtId: Long) {
        changedIds.add(cmtId)
    }

    /**
     * Rebuilds rows from the raw model and inserts the assist row. It then diffs them against the
     * current rows, swaps them in and notifies the adapter. It returns without change when the
     * model's list is null. changedIds is read during the diff and emptied only after dispatch, so
     * marks must be made before calling.
     */
    fun submitList() {
        val newList: MutableList<CommentItem> = originCommentList.list?: return

        insertCommentAssist(newList)
        diffCallback.oldList = displayList
        diffCallback.newList = newList
        val result =
            DiffUtil.calculateDiff(diffCallback, false)
        // displayList already holds the new rows when the adapter is notified.
        displayList.clear()
        displayList.addAll(newList)
        result.dispatchUpdatesTo(adapter)
        changedIds.clear()
    }

    /**
     * 成功回调后更新列表和回复列表
     */
    private fun addComment(newComment: CommentItem) {
        // 判断评论 还是 回复
        if (displayList.size == 0) {
            // With nothing shown, the first page is reloaded instead of inserting the comment, and
            // the counters are not changed here.
            refreshComments()
        } else {
            var insertIndex = 0

            // 添加一级评论
            if (replyTarget == null) {
                // 查找插入位置, 置顶项不参与排序
                val topSize = originCommentList.rootCmts.size
                // New top-level comments go before the first unpinned root, so pinned ones stay
                // ahead. Example: roots [A pinned, B, C] give insertIndex 1. If no unpinned root
                // is found, insertIndex is topSize, after all roots.
                insertIndex = topSize
                for (i in 0 until topSize) {
                    val listItem = originCommentList.cmtMap[originCommentList.rootCmts[i]]
                    if (listItem != null && !listItem.pinTop) {
                        insertIndex = i
                        break
                    }
                }

                // The raw model is edited first and the rows are then rebuilt from it.
                originCommentList.rootCmts.add(insertIndex, newComment.cmtId.toString())
                originCommentList.cmtMap[newComment.cmtId.toString()] = newComment
                submitList()

                val newIndex = indexOfComment(newComment.cmtId)
                scrollPositionLiveData.value = newIndex

                // Each new comment or reply adds one to both totals.
                commentCount++
                totalReplyCount++

                notifyCountChanged()
            } else {
                // 添加二级回复
                val replyCommentItem = if (replyTarget!!.rootCommentItem != null) {
                    replyTarget!!.rootCommentItem!!
                } else {
                    replyTarget!!
                }

                // The reply goes to the front of the root's reply ids. When the target was itself
                // a reply, its root is used, so threads stay one level deep.
                replyCommentItem.replyCnt++
                replyCommentItem.replies.add(0, newComment.cmtId.toString())

                originCommentList.cmtMap[newComment.cmtId.toString()] = newComment

                markChangedId(-1) // 标识评论回复的总条数变更
                submitList()

                val newIndex = indexOfComment(newComment.cmtId)
                scrollPositionLiveData.value = toAdapterPosition(newIndex)

                commentCount++
                totalReplyCount++

                notifyCountChanged()

                // Clearing the target makes the next send a top-level comment again.
                replyTarget = null
            }
        }

        replyModeLiveData.value = false
        addedCommentLiveData.value = newComment
    }


    /**
     * Drives DiffUtil between displayList and the rebuilt rows. Items match by object identity,
     * except that type-102 rows match each other and type-103 rows match each other. Contents
     * differ when the new item's id is in changedIds, and type-102 rows also differ when -1 is
     * marked.
     */
    private inner class CommentDiffCallback : DiffUtil.Callback() {
        var oldList: List<CommentItem>? = null
        var newList: List<CommentItem>? = null
        fun compareItems(
            oldItemPosition: Int,
            newItemPosition: Int,
            itemComparison: Boolean
        ): Boolean {
            // Unset lists or out-of-range positions count as different.
            if (oldList == null || oldItemPosition >= oldList!!.size || newList == null || newItemPosition >= newList!!.size) {
                return false
            }
            val oldItem: CommentItem? = oldList!![oldItemPosition]
            var newItem: CommentItem? = newList!![newItemPosition]
            val identical = isSameComment(oldItem!!, newItem!!, itemComparison)

            if (!itemComparison) {
                return identical
            } else {
                // A marked id forces a content change even for the same object, so the adapter
                // rebinds that row.
                return identical && !changedIds.contains(newItem.cmtId)
            }
        }

        private fun isSameComment(oldItem: CommentItem, newItem: CommentItem, same: Boolean): Boolean {
            val oldContentAssistType = oldItem.contentAssistType
            val newContentAssistType = newItem.contentAssistType
            var identical = oldContentAssistType == 102 && newContentAssistType == 102
            if (identical) {
                return if (same) {
                    // For content checks, type-102 rows redraw when a reply was added or removed,
                    // which is marked by -1.
                    !changedIds.contains(-1.toLong())
                } else {
                    true
                }
            }
            identical = oldContentAssistType == 103 && newContentAssistType == 103
            return if (identical) {
                true
            } else oldItem === newItem
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return compareItems(oldItemPosition, newItemPosition, false)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return compareItems(oldItemPosition, newItemPosition, true)
        }

        override fun getOldListSize(): Int {
            return if (oldList != null) oldList!!.size else 0
        }

        override fun getNewListSize(): Int {
            return if (newList != null) newList!!.size else 0
        }
    }
}

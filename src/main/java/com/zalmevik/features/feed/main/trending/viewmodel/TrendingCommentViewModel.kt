/*
 * Backs a comment panel for one feed item. It loads paged comment lists from FeedDataClient, keeps
 * the server-shaped structure in mOriginCommentList and a flat copy in displayedComments, and
 * pushes UI state through LiveData fields. Posting, deleting, pinning and reply paging first edit
 * mOriginCommentList, then call refreshDiff, which rebuilds the flat rows and dispatches a
 * DiffUtil result to the adapter; pendingUpdateIds forces chosen rows to rebind during that diff.
 * bindFeedInfo must run before the network calls that check feedInfo, and adapter must be assigned
 * before any refreshDiff. The view model registers on EventBus when built and unregisters in
 * onCleared.
 */
package com.zalmevik.features.feed.main.trending.viewmodel

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.component.feature.verification.VerificationUtil
import com.zalmevik.components.feed.common.event.CommentDeleteEvent
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.features.feed.main.comment.data.CommentListItem
import com.zalmevik.features.feed.main.comment.event.CommentCountUpdateEvent
import com.zalmevik.features.feed.main.comment.event.CommentLikeUpdateEvent
import com.zalmevik.features.feed.main.comment.event.CommentUpdateEvent
import com.zalmevik.features.feed.main.comment.event.ListCommentLikeUpdateEvent
import com.zalmevik.features.feed.main.comment.event.RefreshCommentEvent
import com.zalmevik.features.feed.main.comment.helper.CommentEmojiHelper
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import app.comment2.CommentFoldViewHolder
import com.zalmevik.framework.common.model.comment.MessageAdapter
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.R
import app.util8.AppContextHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.bridge6.UserProfileProvider
import app.pellelio.ClickEventReporter
import app.feedbutton.FeedLogParams
import app.network3.ErrorManager

/**
 * Network results are observed on the main thread, so the setValue calls in those callbacks are
 * allowed; emojiList and clearInput use postValue instead.
 */
class TrendingCommentViewModel : BaseViewModel() {
    companion object {
        // Pseudo ids marking a changed reply list / danmu group for the diff callback
        const val REPLY_CHANGE_ID = -1L
        const val DANMU_CHANGE_ID = -2L
    }

    /**
     * Only the main page request is cancelled by a newer one (see getCommentData);
     * requestDisposable gates reply paging and collectDisposable holds the latest sticker collect
     * call.
     */
    private var commentListDisposable: Disposable? = null
    private var requestDisposable: Disposable? = null
    private var collectDisposable: Disposable? = null
    /**
     * The owning view must assign this before refreshDiff runs, because reading an unset lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    private var feedInfo: FeedInfo? = null
    /**
     * Optional target comment set by bindFeedInfo; its commentId is sent with page requests until
     * applyCommentList handles it once and sets this to null.
     */
    private var commentInfo: MessageAdapter.CommentInfo? = null
    /**
     * Sent with every page request and reported in CommentCountUpdateEvent; zero is also required
     * for the summary row and selects the first toast branch in applyCommentList.
     */
    private var commentType: Int = 0
    /**
     * When non-null, sendCommentOrReply adds replyTo and applyNewComment files the result under
     * this comment's thread instead of at the top level.
     */
    private var replyTarget: CommentItem? = null
    /**
     * Seeded from a refreshed page, then adjusted by local posts and deletions so counts stay in
     * step without refetching.
     */
    private var commentCount: Long = 0
    private var totalReplyCount: Long = 0
    val commentsData = MutableLiveData<ArrayList<CommentItem>>()
    val itemPosition = MutableLiveData<Int>()
    val hasMoreData = MutableLiveData<Boolean>()
    val scrollPosition = MutableLiveData<Int>()
    val topPosition = MutableLiveData<Int>()
    val newComment = MutableLiveData<CommentItem>()
    val replyMode = MutableLiveData<Boolean>()
    val sendEnabled = MutableLiveData<Boolean>()
    val sendSuccess = MutableLiveData<Boolean>()
    val inputText = MutableLiveData<String>()
    val clearInput = MutableLiveData<Boolean>()
    val replyHint = MutableLiveData<String>()
    val loginEvent = MutableLiveData<Void>()
    val replyCount = MutableLiveData<Int>()
    val loadingEvent = MutableLiveData<Void>()
    val emojiList = MutableLiveData<ArrayList<String>>()
    var isReplyInputActive = true
    /**
     * Cursor returned with the last page; an empty value means the first page, which
     * getCommentData applies as a refresh.
     */
    private var nextCursor = ""
    /**
     * Root ids, danmu groups and an id-to-item map as the server sent them; refreshDiff reads its
     * list property to get the flat rows.
     */
    private val mOriginCommentList = CommentListItem()
    /**
     * Rows the adapter currently shows, with the summary row at index 0 when present; since
     * adapterPosition is the identity, indexes here are used as adapter positions.
     */
    private val displayedComments = ArrayList<CommentItem>()
    /**
     * Ids whose rows must be reported as changed by the next diff; refreshDiff empties it after
     * each computed diff.
     */
    private val pendingUpdateIds = HashSet<Long>()
    var summaryEnabled = true
    private val diffCallback = CommentDiffCallback()

    init {
        // This pairs with unregister in onCleared; without it no EventBus handler below would
        // receive events.
        EventBus.getDefault().register(this)
        // postValue is used because the thread of this callback is not fixed by this class.
        CommentEmojiHelper.getInstance().loadHotEmojis(object : CommentEmojiHelper.OnDataLoadListener {
            override fun onDataLoad(data: List<String>, isDefault: Boolean) {
                emojiList.postValue(ArrayList(data))
            }
        }, disposables)
    }

    /**
     * Linear scan by comment id returning the first match or -1; for ids [5, 9, 9] and target 9
     * the result is 1.
     */
    fun findCommentIndex(commentId: Long): Int {
        var index = -1
        for (i in 0 until displayedComments.size) {
            if (displayedComments[i].cmtId == commentId) {
                index = i
                break
            }
        }
        return index
    }

    /**
     * Identity mapping: index 3 stays 3, and -1 passes through unchanged.
     */
    fun adapterPosition(pos: Int): Int = pos

    fun shouldShowSummary(): Boolean {
        // A null feedInfo counts as an empty summary, so no summary row is shown before
        // bindFeedInfo.
        return summaryEnabled && commentType == 0 && !TextUtils.isEmpty(feedInfo?.summary)
    }

    /**
     * Seeds replyCount from the feed total, truncated to Int; like, removeComment, submitComment
     * and others return early until this has run.
     */
    fun bindFeedInfo(feedInfo: FeedInfo, comment: MessageAdapter.CommentInfo?) {
        this.feedInfo = feedInfo
        commentInfo = comment
        replyCount.value = feedInfo.totalReplyCnt.toInt()
    }

    /**
     * Null input is ignored. A non-append call wipes the raw structure and the flat rows, then
     * puts the summary row before the page rows; appending adds to the end. The raw maps are
     * filled even when the page has no flat list.
     */
    fun mergeCommentList(newListItem: CommentListItem?, appendMode: Boolean) {
        if (newListItem == null) return

        if (!appendMode) {
            mOriginCommentList.rootCmts.clear()
            mOriginCommentList.danmuGroups.clear()
            mOriginCommentList.cmtMap.clear()
            displayedComments.clear()
        }

        mOriginCommentList.rootCmts.addAll(newListItem.rootCmts)
        mOriginCommentList.danmuGroups.addAll(newListItem.danmuGroups)
        mOriginCommentList.cmtMap.putAll(newListItem.cmtMap)

        val list = newListItem.list
        if (list != null) {
            if (!appendMode) {
                addSummaryItem(displayedComments)
            }
            displayedComments.addAll(list)
        }

        // The same ArrayList instance is set each time, so observers receive the live list rather
        // than a snapshot.
        commentsData.value = displayedComments
    }

    /**
     * An empty rootCmts throws IndexOutOfBoundsException, which is caught here and yields false,
     * as does an id missing from cmtMap.
     */
    fun isPinnedTop(): Boolean {
        var isPinned = false
        try {
            val firstRoot = mOriginCommentList.cmtMap[mOriginCommentList.rootCmts[0]]
            if (firstRoot != null) {
                isPinned = firstRoot.pinTop
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isPinned
    }

    @SuppressLint("CheckResult")
    fun like(commentItem: CommentItem, verificationType: String?, verificationToken: String?) {
        // With no bound feed the request is skipped without feedback.
        val mFeedInfo = feedInfo ?: return

        val bodyParams = HashMap<String, String>().apply {
            put("itemId", mFeedInfo.itemId)
            put("cmtId", commentItem.cmtId.toString())
        }
        val headers = HashMap<String, String>().apply {
            // Verification headers are added only when both values are non-empty; a retry from the
            // error handler passes the values given by the verification callback.
            if (!TextUtils.isEmpty(verificationType) && !TextUtils.isEmpty(verificationToken)) {
                put("ztIdentityVerificationType", verificationType!!)
                put("ztIdentityVerificationCheckToken", verificationToken!!)
            }
        }

        FeedDataClient.rxService.commentLike(headers, bodyParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The count is raised locally after success rather than read from the
                    // response, then copied into the displayed row and posted with the item id to
                    // other subscribers.
                    commentItem.likeCnt++
                    applyLikeUpdate(CommentLikeUpdateEvent(commentItem.cmtId, commentItem.contentType, commentItem.likeCnt, true))
                    EventBus.getDefault().post(
                        ListCommentLikeUpdateEvent(mFeedInfo.itemId, commentItem.cmtId, commentItem.contentType, commentItem.likeCnt, true)
                    )
                },
                { error ->
                    val activity = HisenseActivityManager.instance.getCurrentActivity()
                    // Errors are handled only while a non-finishing activity exists; otherwise the
                    // failure is dropped. When handleApiError returns false ErrorManager reports
                    // it, and when it returns true its callback may retry the like with a type and
                    // token.
                    if (activity != null && !activity.isFinishing) {
                        if (!VerificationUtil.handleApiError(error, activity, { type: String?, token: String? ->
                            like(commentItem, type, token)
                        })) {
                            ErrorManager.handleError(error)
                        }
                    }
                }
            )
    }

    /**
     * Requests with the stored cursor, so after a page has loaded this fetches the page after it;
     * with an empty cursor it behaves like a refresh.
     */
    fun reloadComments() {
        getCommentData(nextCursor)
    }

    fun markPendingUpdate(commentId: Long) {
        pendingUpdateIds.add(commentId)
    }

    /**
     * Publishes totalReplyCount through CommentUpdateEvent and replyCount, and commentCount
     * through CommentCountUpdateEvent, both tagged with the feed's itemId.
     */
    fun notifyCountChanged() {
        val feed = feedInfo ?: return
        EventBus.getDefault().post(CommentUpdateEvent(totalReplyCount).apply { videoId = feed.itemId })
        replyCount.value = totalReplyCount.toInt()
        EventBus.getDefault().post(
            CommentCountUpdateEvent(commentType, commentCount).apply { videoId = feed.itemId }
        )
    }

    /**
     * A refresh resets both counters from the page and replaces all rows; other pages append.
     * Afterwards a pending target comment is looked up once among displayed rows and either
     * scrolled to or reported as gone.
     */
    fun applyCommentList(newListItem: CommentListItem, isRefresh: Boolean) {
        if (isRefresh) {
            commentCount = newListItem.cmtCnt
            totalReplyCount = newListItem.totalReplyCnt
            notifyCountChanged()
            mergeCommentList(newListItem, false)
        } else {
            mergeCommentList(newListItem, true)
        }

        hasMoreData.value = newListItem.isHasMore

        commentInfo?.let { info ->
            if (!TextUtils.isEmpty(info.commentId) && !displayedComments.isEmpty()) {
                // Matches by string form of the id, so a target "42" matches cmtId 42; the first
                // match wins.
                var found = false
                var targetPos = 0
                for (i in 0 until displayedComments.size) {
                    val item = displayedComments[i]
                    if (TextUtils.equals(info.commentId, item.cmtId.toString())) {
                        found = true
                        targetPos = i
                        break
                    }
                }

                if (found) {
                    val commentInfo = MessageAdapter.CommentInfo()
                    commentInfo.commentId = info.commentId
                    commentInfo.operateType = info.operateType
                    val pos = adapterPosition(targetPos)
                    scrollPosition.value = pos
                } else {
                    // With commentType 0 only operateType 1 shows a toast. With any other type,
                    // operateType 6 shows the first message, 1 shows nothing and every other value
                    // shows the second. A found target never toasts.
                    if (commentType == 0 && info.operateType == 1) {
                        ToastUtil.showToast("该回复已删除")
                    }
                    if (commentType != 0) {
                        if (info.operateType == 6) {
                            ToastUtil.showToast("该回复已删除")
                        } else if (info.operateType != 1) {
                            ToastUtil.showToast("该弹幕已删除")
                        }
                    }
                }
            }
            // Clearing both makes the lookup one-shot: later requests send an empty id and later
            // pages skip this search.
            info.commentId = null
            commentInfo = null
        }
    }

    @SuppressLint("CheckResult")
    fun applyNewComment(comment: CommentItem) {
        // With no rows displayed there is no position to insert into, so the first page is fetched
        // again instead.
        if (displayedComments.size == 0) {
            reloadFirstPage()
        } else {
            var insertPos: Int
            // A top-level comment goes before the first unpinned mapped root. For roots [pinned A,
            // B] insertPos becomes 1; if every root is pinned or unmapped it stays 0, above the
            // pins.
            if (replyTarget == null) {
                insertPos = 0
                for (i in 0 until mOriginCommentList.rootCmts.size) {
                    val item = mOriginCommentList.cmtMap[mOriginCommentList.rootCmts[i]]
                    if (item != null && !item.pinTop) {
                        insertPos = i
                        break
                    }
                }
                mOriginCommentList.rootCmts.add(insertPos, comment.cmtId.toString())
                mOriginCommentList.cmtMap[comment.cmtId.toString()] = comment
                // Both counters rise by one for the new comment after the diff, and topPosition 0
                // is emitted after the scroll target.
                refreshDiff()
                val position = findCommentIndex(comment.cmtId)
                scrollPosition.value = position
                commentCount++
                totalReplyCount++
                notifyCountChanged()
                topPosition.value = 0
            } else {
                // Replies attach to the target's root, or to the target when it has no root, so a
                // reply to a reply still lands in the root thread; REPLY_CHANGE_ID makes the diff
                // rebind type-102 rows.
                val parent = replyTarget?.rootCommentItem ?: replyTarget
                parent?.let {
                    it.replyCnt++
                    it.replies.add(0, comment.cmtId.toString())
                }
                mOriginCommentList.cmtMap[comment.cmtId.toString()] = comment
                markPendingUpdate(REPLY_CHANGE_ID)
                refreshDiff()
                val position = findCommentIndex(comment.cmtId)
                val adapterPos = adapterPosition(position)
                scrollPosition.value = adapterPos
                commentCount++
                totalReplyCount++
                notifyCountChanged()
                // Clearing the target here makes the next send top-level unless startReply runs
                // again.
                replyTarget = null
            }
        }

        replyMode.value = false
        newComment.value = comment
    }

    fun reloadFirstPage() {
        getCommentData("")
    }

    fun submitComment(content: String?, atParams: String?, stickerId: String?) {
        val feed = feedInfo ?: return
        // Returns silently for a logged-out user; the done click is reported before the emptiness
        // check, so an empty submit is still reported.
        if (!ServiceLocator.getService(UserProfileProvider::class.java).isLoggedIn()) return

        ClickEventReporter.reportCommentDone(
            ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId(),
            feed.itemId,
            Kanas.get().currentPageName,
            feed.llsid,
            feed.authorRelationship,
            feed.dataType
        )

        // Text and sticker may each be empty but not both; an empty sticker id counts as absent.
        if (TextUtils.isEmpty(content) && (stickerId == null || stickerId.isEmpty())) {
            ToastUtil.showToast(R.string.input_hint)
            return
        }
        // Empty verification values mean the first attempt carries no verification entries.
        sendCommentOrReply(content, atParams, stickerId, "", "")
    }

    @SuppressLint("CheckResult")
    fun removeComment(commentItem: CommentItem) {
        val mFeedInfo = feedInfo ?: return

        val params = HashMap<String, String>().apply {
            put("itemId", mFeedInfo.itemId)
            put("cmtId", commentItem.cmtId.toString())
        }

        FeedDataClient.rxService.removeComment(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A deleted comment also removes its replies from the counts: replyCnt 3
                    // lowers both counters by 4, and each is clamped at zero.
                    commentCount -= (1 + commentItem.replyCnt)
                    if (commentCount < 0) commentCount = 0
                    totalReplyCount -= (1 + commentItem.replyCnt)
                    if (totalReplyCount < 0) totalReplyCount = 0
                    notifyCountChanged()
                    replyMode.value = false

                    if (!removeLocalComment(commentItem)) {
                        reloadFirstPage()
                    }
                    val deleteMsg = String.format(Locale.CHINA, "%s已删除", "评论")
                    ToastUtil.showToast(deleteMsg)

                    // The last flag is true only when the deleted comment's contentType is 0.
                    EventBus.getDefault().post(
                        CommentDeleteEvent(mFeedInfo.itemId, commentItem.cmtId, commentItem.contentType == 0)
                    )
                },
                { error ->
                    ErrorManager.handleError(error)
                }
            )
    }

    /**
     * The summary row is a blank CommentItem of type 103 at index 0; the diff treats any two
     * type-103 rows as the same unchanged item.
     */
    fun addSummaryItem(list: MutableList<CommentItem>) {
        if (shouldShowSummary()) {
            val summaryItem = CommentItem()
            summaryItem.contentAssistType = 103
            list.add(0, summaryItem)
        }
    }

    fun startReply(commentItem: CommentItem) {
        // Reference comparison: picking a different comment clears typed text and marks the input
        // inactive, while picking the same one again keeps the text and marks it active.
        if (replyTarget !== commentItem) {
            inputText.value = ""
            clearInput.postValue(true)
            isReplyInputActive = false
        } else {
            isReplyInputActive = true
        }
        replyTarget = commentItem
        // The hint comes from a string resource formatted with the target's nickname.
        replyHint.value = AppContextHolder.getAppContext().resources.getString(R.string.reply_hint, commentItem.nickName)
        replyMode.value = true
    }

    @SuppressLint("CheckResult")
    fun cancelLike(commentItem: CommentItem) {
        val mFeedInfo = feedInfo ?: return

        val params = HashMap<String, String>().apply {
            put("itemId", mFeedInfo.itemId)
            put("cmtId", commentItem.cmtId.toString())
        }

        FeedDataClient.rxService.commentCancelLike(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Mirrors like: the count is lowered locally once the server confirms, then
                    // pushed to the row and to subscribers.
                    commentItem.likeCnt--
                    applyLikeUpdate(CommentLikeUpdateEvent(commentItem.cmtId, commentItem.contentType, commentItem.likeCnt, false))
                    EventBus.getDefault().post(
                        ListCommentLikeUpdateEvent(mFeedInfo.itemId, commentItem.cmtId, commentItem.contentType, commentItem.likeCnt, false)
                    )
                },
                { error ->
                    ErrorManager.handleError(error)
                }
            )
    }

    fun reportCommentView() {
        // Reports entering the comments; skipped when no feed is bound.
        val feed = feedInfo ?: return
        val userService = ServiceLocator.getService(UserProfileProvider::class.java)
        ClickEventReporter.reportCommentEnter(
            userService.getCurrentUserId(),
            feed.itemId,
            Kanas.get().currentPageName,
            feed.llsid,
            feed.authorRelationship,
            feed.dataType
        )
    }

    fun clearReplyTarget() {
        replyTarget = null
    }

    @SuppressLint("CheckResult")
    fun sendCommentOrReply(content: String?, atParams: String?, stickerId: String?, verificationType: String?, verificationToken: String?) {
        // Sending stays disabled until the request ends; both the success and failure branches set
        // it back to true.
        sendEnabled.value = false
        val bodyParams = HashMap<String, String?>().apply {
            // This method does not check feedInfo, so itemId is null when no feed is bound.
            put("itemId", feedInfo?.itemId)
            put("content", content)
            put("userAtInfo", atParams)
            put("stickerId", stickerId)
            replyTarget?.let {
                put("replyTo", it.cmtId.toString())
            }
        }

        // Verification values go into the query map built from the feed's log params, while like
        // sends them as headers.
        val queryMaps = FeedLogParams.buildLogParams(feedInfo).apply {
            if (!TextUtils.isEmpty(verificationType) && !TextUtils.isEmpty(verificationToken)) {
                put("ztIdentityVerificationType", verificationType!!)
                put("ztIdentityVerificationCheckToken", verificationToken!!)
            }
        }

        FeedDataClient.rxService.saveComment(queryMaps, bodyParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { commentItem ->
                    sendSuccess.value = true
                    sendEnabled.value = true
                    inputText.value = ""
                    clearInput.postValue(true)
                    // applyNewComment reads replyTarget, so the target must still be set when the
                    // response arrives for a reply to be filed under its thread.
                    applyNewComment(commentItem)
                },
                { throwable ->
                    sendSuccess.value = false
                    sendEnabled.value = true
                    val activity = HisenseActivityManager.instance.getCurrentActivity()
                    if (activity != null && !activity.isFinishing) {
                        // Errors that verification does not handle are passed to ErrorManager.
                        // Ones it handles are retried through the callback with the new token.
                        if (!VerificationUtil.handleApiError(throwable, activity, { type: String?, token: String? ->
                            sendCommentOrReply(content, atParams, stickerId, type, token)
                        })) {
                            ErrorManager.handleError(throwable)
                        }
                    }
                }
            )
    }

    fun emitClearInput() {
        // Posts null, unlike the true value posted after a successful send.
        clearInput.postValue(null)
    }

    fun collectCustomEmotion(stickerId: String?) {
        // Null or empty sticker ids are ignored.
        if (stickerId == null || stickerId.isEmpty()) return

        val params = HashMap<String, String>().apply {
            put("stickerId", stickerId)
        }

        val disposable = FeedDataClient.rxService.collectCustomEmotion(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { }
            .subscribe(
                {
                    ToastUtil.showToast("收藏成功")
                },
                { error ->
                    ErrorManager.handleError(error)
                }
            )

        // Only the latest collect call is kept; an earlier disposable is overwritten, not
        // disposed.
        collectDisposable = disposable
    }

    /**
     * Rebuilds rows from mOriginCommentList and adds the summary row. calculateDiff must run
     * before displayedComments is cleared, because the callback's old list is that same object.
     * pendingUpdateIds is cleared after dispatch, so marks made before this call apply to exactly
     * one diff. A null list leaves rows and marks untouched.
     */
    fun refreshDiff() {
        val newList = mOriginCommentList.list ?: return
        addSummaryItem(newList)

        diffCallback.setOldList(displayedComments)
        diffCallback.setNewList(newList)
        // With move detection off, a reordered row is reported as a removal plus an insertion.
        val diffResult = DiffUtil.calculateDiff(diffCallback, false)
        displayedComments.clear()
        displayedComments.addAll(newList)
        diffResult.dispatchUpdatesTo(adapter)
        pendingUpdateIds.clear()
    }

    /**
     * Runs after the server accepts a pin change, with pinTop already holding the new state.
     * pinTop false only rebinds the row. If the first root was pinned before the call, its pin is
     * dropped and the comment moves to index 0; otherwise the comment moves there unless it is
     * already first.
     */
    fun pinCommentTop(comment: CommentItem) {
        val isPinned = isPinnedTop()
        if (!comment.pinTop) {
            ToastUtil.showToast("已取消置顶")
            val position = findCommentIndex(comment.cmtId)
            val pos = adapterPosition(position)
            itemPosition.value = pos
        } else if (isPinned) {
            ToastUtil.showToast("替换置顶成功")
            try {
                // Reading root index 0 throws on an empty list; the catch then skips the remaining
                // steps, including the move.
                val oldPinned = mOriginCommentList.cmtMap[mOriginCommentList.rootCmts[0]]
                if (oldPinned != null && oldPinned.pinTop) {
                    oldPinned.pinTop = false
                    markPendingUpdate(oldPinned.cmtId)
                    // The old pin is diffed first so its row rebinds, and the move is applied in a
                    // second pass.
                    refreshDiff()
                }
                markPendingUpdate(comment.cmtId)
                mOriginCommentList.rootCmts.remove(comment.cmtId.toString())
                mOriginCommentList.rootCmts.add(0, comment.cmtId.toString())
                refreshDiff()
                topPosition.value = 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ToastUtil.showToast("置顶成功")
            try {
                // Already first needs no reorder, so only the row is rebound through itemPosition.
                if (TextUtils.equals(mOriginCommentList.rootCmts[0], comment.cmtId.toString())) {
                    val position = findCommentIndex(comment.cmtId)
                    val finalPos = adapterPosition(position)
                    itemPosition.value = finalPos
                } else {
                    markPendingUpdate(comment.cmtId)
                    mOriginCommentList.rootCmts.remove(comment.cmtId.toString())
                    mOriginCommentList.rootCmts.add(0, comment.cmtId.toString())
                    refreshDiff()
                    topPosition.value = 0
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Loads the next reply page for mItem's root thread with the root's own cursor. Replies
     * returned by getReplyCommentListStrict against the root's persisted list are linked to the
     * root, registered in cmtMap and appended to addedCommentList before the diff, then the view
     * holder is notified. RxJava's lambda subscribers report isDisposed once they terminate, so
     * the in-flight guard opens again after each response.
     */
    fun fetchMoreSubComment(mItem: CommentItem?, viewHolder: CommentFoldViewHolder) {
        val feed = feedInfo ?: return
        // This guard blocks a new reply page while an earlier one is still pending.
        if (requestDisposable != null && !requestDisposable!!.isDisposed) return
        if (mItem == null) return

        val disposable = FeedDataClient.rxService.getCommentDetailList(
            feed.itemId,
            mItem.rootCommentItem.nextCursor,
            mItem.rootCmtId.toString(),
            ""
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { }
            .subscribe(
                { comments ->
                    mItem.rootCommentItem?.let { parent ->
                        parent.nextCursor = comments.nextCursor
                        val strictItemList = comments.getReplyCommentListStrict(mItem.rootCommentItem.persistCommentList)

                        for (reply in strictItemList) {
                            reply.rootCommentItem = mItem.rootCommentItem
                            mOriginCommentList.cmtMap[reply.cmtId.toString()] = reply
                        }

                        mItem.rootCommentItem.addedCommentList.addAll(strictItemList)
                        refreshDiff()
                        viewHolder.onRepliesLoaded()
                    }
                },
                { error ->
                    ErrorManager.handleError(error)
                }
            )

        requestDisposable = disposable
    }

    @SuppressLint("NotifyDataSetChanged", "CheckResult")
    fun setTop(commentItem: CommentItem, isTop: Boolean) {
        val feed = feedInfo ?: return

        val params = HashMap<String, Any>().apply {
            put("itemId", feed.itemId)
            put("cmtId", commentItem.cmtId)
            put("pinAction", if (isTop) 1 else 0)
        }

        FeedDataClient.rxService.commentPinTop(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    commentItem.pinTop = !isTop
                    pinCommentTop(commentItem)
                },
                { error ->
                    ErrorManager.handleError(error)
                }
            )
    }

    /**
     * Only types 100 and 101 edit the structure; any other type still triggers refreshDiff. Type
     * 100 removes the id from the roots and from each danmu group, lowering a group's count once
     * for each of its two lists that held it. Type 101 detaches the reply from its root and lowers
     * replyCnt.
     */
    private fun removeLocalComment(comment: CommentItem): Boolean {
        when (comment.contentAssistType) {
            100 -> {
                mOriginCommentList.rootCmts.remove(comment.cmtId.toString())
                for (group in mOriginCommentList.danmuGroups) {
                    if (group.topDanmuCmtIds.remove(comment.cmtId.toString())) {
                        group.danmuCnt--
                        markPendingUpdate(DANMU_CHANGE_ID)
                    }
                    if (group.addedCommentList.remove(comment)) {
                        group.danmuCnt--
                        markPendingUpdate(DANMU_CHANGE_ID)
                    }
                }
            }
            101 -> {
                comment.rootCommentItem.replies.remove(comment.cmtId.toString())
                comment.rootCommentItem.addedCommentList?.remove(comment)
                comment.rootCommentItem.replyCnt--
                markPendingUpdate(REPLY_CHANGE_ID)
            }
        }
        refreshDiff()
        return true
    }

    /**
     * Every displayed row by the followed user is updated in place, and each match sets
     * itemPosition, so three rows by one author give three notifications.
     */
    fun applyFollowUpdate(event: FollowEvent) {
        for (i in 0 until displayedComments.size) {
            if (TextUtils.equals(event.mTargetUserId, displayedComments[i].userId)) {
                displayedComments[i].followed = event.isFollowed
                val pos = adapterPosition(i)
                itemPosition.value = pos
            }
        }
    }

    /**
     * Ids not displayed are ignored; the row is changed in place and rebound through itemPosition
     * instead of a diff.
     */
    fun applyLikeUpdate(event: CommentLikeUpdateEvent) {
        val index = findCommentIndex(event.commentId)
        if (index < 0) return
        displayedComments[index].likeCnt = event.count
        displayedComments[index].like = event.liked
        val pos = adapterPosition(index)
        itemPosition.value = pos
    }

    /**
     * An empty splitId requests the first page and is applied as a refresh; any other value
     * appends. The target comment id is sent while commentInfo is still set.
     */
    fun getCommentData(splitId: String) {
        val commentInfoList = FeedDataClient.rxService.getCommentInfoList(
            feedInfo?.itemId,
            splitId,
            feedInfo?.llsid,
            if (commentInfo != null) commentInfo!!.commentId else "",
            commentType
        )

        // Disposing the earlier request keeps an older response from landing after, and
        // overwriting, a newer one.
        commentListDisposable?.takeIf { !it.isDisposed }?.dispose()

        commentListDisposable = commentInfoList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { comments ->
                    loadingEvent.value = null
                    applyCommentList(comments, TextUtils.isEmpty(splitId))
                    nextCursor = comments.nextCursor
                },
                { throwable ->
                    if (!TextUtils.isEmpty(splitId)) {
                        loadingEvent.value = null
                    }
                    ErrorManager.handleError(throwable)
                }
            )
    }

    /**
     * Unregistering balances the registration in init; disposing the page and reply requests stops
     * their callbacks from touching rows after clearing.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        commentListDisposable?.dispose()
        requestDisposable?.dispose()
    }

    /**
     * EventBus delivers these handlers on the main thread, so they can call setValue directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(event: FollowEvent?) {
        event?.let { applyFollowUpdate(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent?) {
        if (event == null) return
        // Only signals the view; no state in this class changes on login.
        loginEvent.value = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshCommentEvent(event: RefreshCommentEvent?) {
        if (event == null) return
        // A refresh event reloads from the first page, replacing current rows.
        reloadFirstPage()
    }

    /**
     * Compares the rows before a change (old) with the rebuilt rows (new). Identity is by
     * reference, except that any two type-102 rows match and any two type-103 summary rows match.
     * Contents are treated as changed for a row whose id is marked in pendingUpdateIds, and for
     * type-102 rows while REPLY_CHANGE_ID is marked.
     */
    inner class CommentDiffCallback : DiffUtil.Callback() {
        private var oldList: List<CommentItem>? = null
        private var newList: List<CommentItem>? = null

        fun setNewList(list: List<CommentItem>?) {
            newList = list
        }

        fun setOldList(list: List<CommentItem>?) {
            oldList = list
        }

        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
            return compareItems(oldPos, newPos, false)
        }

        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
            return compareItems(oldPos, newPos, true)
        }

        override fun getNewListSize(): Int = newList?.size ?: 0

        override fun getOldListSize(): Int = oldList?.size ?: 0

        private fun compareItems(oldPos: Int, newPos: Int, checkContents: Boolean): Boolean {
            // Unset lists or out-of-range positions give false rather than throwing.
            if (oldList == null || oldPos >= oldList!!.size || newList == null || newPos >= newList!!.size) return false

            val oldItem = oldList!![oldPos]
            val newItem = newList!![newPos]

            var result = isSameComment(oldItem, newItem, checkContents)

            // Items marked as updated must be rebound
            if (checkContents) {
                // Only the contents check reads the marks, so a marked row keeps its position and
                // is reported as changed rather than removed and reinserted.
                result = result && !pendingUpdateIds.contains(newItem.cmtId)
            }

            return result
        }

        private fun isSameComment(oldItem: CommentItem, newItem: CommentItem, checkContents: Boolean): Boolean {
            return when {
                // Type-102 rows match regardless of id, so their contents differ only while
                // REPLY_CHANGE_ID is marked.
                oldItem.contentAssistType == 102 && newItem.contentAssistType == 102 ->
                    !checkContents || !pendingUpdateIds.contains(REPLY_CHANGE_ID)
                oldItem.contentAssistType == 103 && newItem.contentAssistType == 103 -> true
                else -> oldItem === newItem
            }
        }
    }
}

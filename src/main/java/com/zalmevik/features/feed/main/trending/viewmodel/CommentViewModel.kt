/*
 * Keeps the comment list for one feed item, loading it from FeedDataClient page by page and
 * mirroring it into a RecyclerView adapter through DiffUtil. Network results arrive on the main
 * thread and change the model in commentListItem. dispatchDiffUpdate then rebuilds
 * displayedComments from that model and sends only the changed rows to the adapter. Posting,
 * replying, liking, pinning and deleting each follow the same path: a server call, a local change
 * to the model, a diff, and count or like events posted on EventBus for other screens. Items
 * marked in hiddenCommentIds are forced to rebind during the next diff only.
 */
package com.zalmevik.features.feed.main.trending.viewmodel

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util8.AppContextHolder
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import com.zalmevik.components.feed.common.event.CommentDeleteEvent
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.comment.data.CommentDetailList
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.features.feed.main.comment.data.CommentListItem
import com.zalmevik.features.feed.main.comment.event.CommentCountUpdateEvent
import com.zalmevik.features.feed.main.comment.event.CommentLikeUpdateEvent
import com.zalmevik.features.feed.main.comment.event.CommentUpdateEvent
import com.zalmevik.features.feed.main.comment.event.ListCommentLikeUpdateEvent
import com.zalmevik.features.feed.main.comment.event.RefreshCommentEvent
import com.zalmevik.features.feed.main.comment.helper.CommentEmojiHelper
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.framework.common.model.comment.MessageAdapter.CommentInfo
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.kanas.Kanas
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.network3.ErrorManager
import app.feedbutton.FeedLogParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator
import app.pellelio.ClickEventReporter
import app.bridge6.UserProfileProvider
import app.comment2.CommentFoldViewHolder
import viewmodel.DisposableViewModel

/**
 * bindFeed must run before the network actions, because each of them returns early while feedInfo
 * is null. adapter must be assigned before anything reaches dispatchDiffUpdate.
 */
class CommentViewModel : DisposableViewModel() {

    /**
     * Each time mergeCommentList runs, it posts the displayedComments instance itself here, so
     * observers hold the same list that later diffs clear and refill.
     */
    val commentsLiveData = MutableLiveData<ArrayList<CommentItem>>()
    /**
     * Carries an adapter position whose row changed in place, for example after a like or follow
     * update.
     */
    val itemChangedLiveData = MutableLiveData<Int>()
    val hasMoreLiveData = MutableLiveData<Boolean>()
    /**
     * Set to the position of a newly inserted comment, or of the comment named in commentInfo once
     * the first page has loaded.
     */
    val insertPositionLiveData = MutableLiveData<Int>()
    val scrollPositionLiveData = MutableLiveData<Int>()
    val newCommentLiveData = MutableLiveData<CommentItem?>()

    val inputVisibleLiveData = MutableLiveData<Boolean>()
    /**
     * Set to false when sendComment starts a request and back to true when the save succeeds or
     * fails.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    val sendingLiveData = MutableLiveData<Boolean>()
    val inputTextLiveData = MutableLiveData<String>()
    val clearInputLiveData = MutableLiveData<Boolean?>()
    val replyHintLiveData = MutableLiveData<String>()
    val refreshLiveData = MutableLiveData<Void?>()
    val replyCountLiveData = MutableLiveData<Int>()
    val clearReplyLiveData = MutableLiveData<Void?>()
    val emojiDataLiveData = MutableLiveData<ArrayList<String>>()
    /**
     * setReplyTarget sets this to false when the target changes and to true when the same item is
     * picked again.
     */
    var replyEnabled = true
    /**
     * Cursor for the next page of root comments. It is taken from each successful list response
     * and used by reloadCurrentComments.
     */
    var nextCursor = ""

    /**
     * Model behind the list: rootCmts holds root comment ids as strings in display order, cmtMap
     * maps those ids to items, and danmuGroups holds grouped entries. The list property is read as
     * the new diff target.
     */
    protected val commentListItem = CommentListItem()
    /**
     * The rows the adapter currently shows, hot tip item included. Indices here are used directly
     * as adapter positions.
     */
    private val displayedComments = ArrayList<CommentItem>()
    /**
     * Ids whose rows must be reported as changed in the next diff even when the item object is the
     * same. The set is emptied after every dispatch.
     */
    private val hiddenCommentIds = HashSet<Long>()
    /**
     * Combined with commentSource and the feed summary in shouldShowHotTip.
     */
    private var hasTopTip = true
    private val diffCallback = CommentDiffCallback()

    /**
     * Receives the DiffUtil updates. Accessing it before assignment throws, so it must be set
     * before the first diff.
     */
    lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>

    /**
     * The current comment list request. loadCommentList disposes it before it starts a new one, so
     * only the latest page response is applied.
     */
    private var commentListDisposable: Disposable? = null
    /**
     * Shared by collectCustomEmotion2 and loadMoreReplies. While either request is still
     * undisposed, loadMoreReplies returns early.
     */
    private var pendingDisposable: Disposable? = null

    var feedInfo: FeedInfo? = null
        private set
    /**
     * Optional comment to locate after the first page loads. applyLoadedComments clears it once
     * that lookup has run.
     */
    protected var commentInfo: CommentInfo? = null
    /**
     * 0 by default. A non-zero value turns off the hot tip and changes which toast
     * applyLoadedComments shows for a missing comment.
     */
    var commentSource = 0
        protected set
    /**
     * Comment the next sent comment replies to. It is cleared after a successful reply insert or
     * by clearReplyTarget.
     */
    private var replyTarget: CommentItem? = null

    /**
     * Seeded from the first page and changed locally on insert and delete, then broadcast by
     * postCommentCountUpdate.
     */
    protected var commentCount: Long = 0
    protected var totalReplyCount: Long = 0

    init {
        // Registration is paired with unregister in onCleared. Without that pairing EventBus would
        // keep this ViewModel reachable after it is cleared.
        EventBus.getDefault().register(this)
        val helper = CommentEmojiHelper.getInstance()
        helper.loadHotEmojis(object : CommentEmojiHelper.OnDataLoadListener {
            override fun onDataLoad(emojis: List<String>, isSuccess: Boolean) {
                // Every method here starts with a PatchProxy check. When the check reports that it
                // handled the call, or returns a value other than PatchProxyResult::class.java,
                // the method returns early and its own body is skipped.
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(
                        emojis,
                        isSuccess,
                        this,
                        javaClass,
                        "1"
                    )
                ) {
                    return
                }
                // Uses postValue because the listener's calling thread is not fixed here, and
                // postValue is safe off the main thread.
                emojiDataLiveData.postValue(ArrayList(emojis))
            }
        }, disposables)
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, CommentViewModel::class.java, "36")) {
            return
        }
        super.onCleared()
        EventBus.getDefault().unregister(this)
        // Only the two retained disposables are disposed here. The delete, like, send and pin
        // subscriptions are not stored in fields.
        commentListDisposable?.dispose()
        pendingDisposable?.dispose()
    }

    fun clearInputSignal() {
        if (PatchProxy.applyVoid(null, this, CommentViewModel::class.java, "13")) {
            return
        }
        // Posts null as a plain clear signal. setReplyTarget and onSaveCommentSuccess post true on
        // the same LiveData.
        clearInputLiveData.postValue(
            null
        )
    }

    fun applyLoadedComments(commentListInfo: CommentListItem, isFirstPage: Boolean) {
        if (PatchProxy.isSupport(CommentViewModel::class.java) && PatchProxy.applyVoidTwoRefs(
                commentListInfo,
                isFirstPage,
                this,
                CommentViewModel::class.java,
                "7"
            )
        ) {
            return
        }
        // A first page replaces all local state and resets both counters from the server totals. A
        // later page is appended and leaves the counters as they are.
        if (isFirstPage) {
            commentCount = commentListInfo.cmtCnt
            totalReplyCount = commentListInfo.totalReplyCnt
            postCommentCountUpdate()
            mergeCommentList(commentListInfo, false)
        } else {
            mergeCommentList(commentListInfo, true)
        }
        // Set after merging, so observers see the new rows before the has-more flag changes.
        hasMoreLiveData.value = commentListInfo.isHasMore
        if (commentInfo != null) {
            // Searches only rows already displayed, comparing the id strings. The target is found
            // only if it is on this page or an earlier one.
            if (!TextUtils.isEmpty(commentInfo?.commentId) && displayedComments.isNotEmpty()) {
                var commentExists = false
                var index = 0
                for (i in displayedComments.indices) {
                    val tmp = displayedComments[i]
                    if (TextUtils.equals(commentInfo?.commentId, tmp.cmtId.toString())) {
                        commentExists = true
                        index = i
                        break
                    }
                }
                if (commentExists) {
                    val info = CommentInfo()
                    info.commentId = commentInfo?.commentId
                    info.operateType = commentInfo!!.operateType
                    // Finding the target posts its position so the UI can scroll to it. Otherwise
                    // one of the toasts below may be shown.
                    insertPositionLiveData.value = toAdapterPosition(index)
                } else {
                    // Toast choice by case: source 0 with operateType 1 shows the first text;
                    // source 0 with any other type shows nothing; a non-zero source with type 6
                    // shows the first text, with type 1 shows nothing, and with any other type
                    // shows the second text.
                    if (commentSource == 0 && commentInfo?.operateType == 1) {
                        ToastUtil.showToast("该回复已删除")
                    }
                    if (commentSource != 0) {
                        if (commentInfo?.operateType == 6) {
                            ToastUtil.showToast("该回复已删除")
                        } else if (commentInfo?.operateType != 1) {
                            ToastUtil.showToast("该弹幕已删除")
                        }
                    }
                }
            }
            // Cleared whether or not the target was found, so later pages and reloads neither
            // search again nor send commentId to the server.
            commentInfo?.commentId = null
            commentInfo = null
        }
    }

    fun collectCustomEmotion2(stickerId: String?) {
        if (PatchProxy.applyVoidOneRefs(
                stickerId,
                this,
                CommentViewModel::class.java,
                "20"
            )
        ) {
            return
        }
        // Returns on a null or empty sticker id, so no request is made.
        if (stickerId == null) {
            return
        }
        if (stickerId.isEmpty()) {
            return
        }
        val params: MutableMap<String, String?> = HashMap()
        params.put("stickerId", stickerId)
        // Stored in pendingDisposable, which also makes loadMoreReplies wait until this call
        // finishes.
        pendingDisposable = FeedDataClient.rxService.collectCustomEmotion(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { }
            .subscribe(
                Consumer<EmotionPackage.EmotionInfo> { onCollectEmotionNext(it) },
                Consumer<Throwable> { onCollectEmotionError(it) })
    }

    private fun onCollectEmotionNext(emotionInfo: EmotionPackage.EmotionInfo) {
        val patchResult = PatchProxy.applyOneRefsWithListener(
            emotionInfo,
            null,
            CommentViewModel::class.java,
            "61"
        )
        // When the hook returns anything other than the marker class, the method returns without
        // showing the toast.
        if (patchResult != PatchProxyResult::class.java) {
            return
        }
        ToastUtil.showToast("收藏成功")
        PatchProxy.onMethodExit(CommentViewModel::class.java, "61")
    }

    private fun onCollectEmotionError(throwable: Throwable) {
        val patchResult = PatchProxy.applyOneRefsWithListener(
            throwable,
            null,
            CommentViewModel::class.java,
            "63"
        )
        if (patchResult != PatchProxyResult::class.java) {
            return
        }
        ErrorManager.handleError(throwable)
        PatchProxy.onMethodExit(CommentViewModel::class.java, "63")
    }

    @SuppressLint("CheckResult")
    open fun insertNewComment(newComment: CommentItem) {
        if (PatchProxy.applyVoidOneRefs(
                newComment,
                this,
                CommentViewModel::class.java,
                "11"
            )
        ) {
            return
        }
        val preFocusPos = 0
        // With nothing displayed there is no position to insert against, so the whole list is
        // reloaded from the first page.
        if (displayedComments.size == 0) {
            reloadCommentList()
        } else if (replyTarget == null) {
            var commentItem: CommentItem?
            var insertIndex = commentListItem.rootCmts.size
            // Example: with rootCmts [pinnedA, pinnedB, c, d], insertIndex becomes 2. If no
            // unpinned root is found, insertIndex stays at the end and the new comment goes
            // after all loaded roots.
            val itemListSize = commentListItem.rootCmts.size
            for (index in 0 until itemListSize) {
                //去掉置顶评论
                commentItem = commentListItem.cmtMap[commentListItem.rootCmts[index]]
                if (commentItem != null && !commentItem.pinTop) { //找到第一个非置顶评论项
                    insertIndex = index
                    break
                }
            }
            //在置顶评论之后添加评论
            commentListItem.rootCmts.add(insertIndex, newComment.cmtId.toString())
            // The new item goes into cmtMap as well, so the model's list can resolve its id during
            // the diff.
            commentListItem.cmtMap[newComment.cmtId.toString()] = newComment
            dispatchDiffUpdate()
            // The index is read after dispatchDiffUpdate, so it reflects displayedComments with
            // the hot tip row counted.
            insertPositionLiveData.value = indexOfComment(
                newComment.cmtId
            )
            // A new root comment raises both the comment count and the total reply count by one.
            commentCount++
            totalReplyCount++
            postCommentCountUpdate()
            // Always scrolls to position 0, not to the inserted row.
            scrollPositionLiveData.setValue(preFocusPos)
        } else {
            val commentListItem1 = commentListItem
            //在相应评论项下面添加评论
            val replies =
                if (replyTarget?.rootCommentItem != null) replyTarget?.rootCommentItem!! else replyTarget!!
            // When the reply target is itself a reply, the new comment is attached to that
            // target's root comment; otherwise the target is the root. The new id goes first in
            // the root's replies and its reply count rises by one.
            replies.replyCnt++
            replies.replies.add(0, newComment.cmtId.toString())
            commentListItem1.cmtMap[newComment.cmtId.toString()] = newComment
            // Marks NO_REPLY_ALL_ID so that rows of type 102 report changed contents in the next
            // diff and rebind with the new reply count.
            recordHiddenCommentId(NO_REPLY_ALL_ID)
            dispatchDiffUpdate()
            insertPositionLiveData.value = toAdapterPosition(
                indexOfComment(
                    newComment.cmtId
                )
            )
            commentCount++
            totalReplyCount++
            postCommentCountUpdate()
            // Cleared only on this path, because a root insert already had no target.
            replyTarget = null
        }
        // Both insert paths and the reload path hide the input and publish the new comment.
        inputVisibleLiveData.value = false
        newCommentLiveData.value = newComment
    }

    fun reloadCommentList() {
        if (PatchProxy.applyVoid(
                null,
                this,
                CommentViewModel::class.java,
                "4"
            )
        ) {
            return
        }
        // An empty cursor tells onLoadCommentListSuccess that this is the first page, so the
        // result replaces the list.
        loadCommentList("")
    }

    fun dispatchDiffUpdate() {
        if (PatchProxy.applyVoid(
                null,
                this,
                CommentViewModel::class.java,
                "24"
            )
        ) {
            return
        }
        // If the model yields no list, nothing is diffed, and hiddenCommentIds keeps its marks
        // until a later dispatch.
        val list = commentListItem.list ?: return
        addHotTipItem(list)
        // The callback holds a reference to displayedComments itself, so calculateDiff must finish
        // before that list is cleared and refilled below.
        diffCallback.setOldList(displayedComments)
        diffCallback.setNewList(list)
        val diffResult = DiffUtil.calculateDiff(diffCallback, false)
        displayedComments.clear()
        displayedComments.addAll(list)
        // Only the changed ranges are sent to the adapter; detectMoves is false, so reordered rows
        // appear as removals and insertions.
        diffResult.dispatchUpdatesTo(adapter)
        // Marks apply to one diff only. Leaving them would force rebinds in every later diff.
        hiddenCommentIds.clear()
    }

    @SuppressLint("CheckResult")
    fun deleteComment(commentItem: CommentItem) {
        if (PatchProxy.applyVoidOneRefs(
                commentItem,
                this,
                CommentViewModel::class.java,
                "16"
            )
        ) {
            return
        }
        // Without a bound feed there is no itemId to send, so nothing is requested.
        val feedInfo = feedInfo ?: return
        val params: MutableMap<String, String> = HashMap()
        params.put("itemId", feedInfo.itemId)
        params.put("cmtId", commentItem.cmtId.toString())
        // On failure ignoreDeleteError does nothing, so the local list and counters stay
        // unchanged.
        FeedDataClient.rxService.removeComment(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<NONE?> { none: NONE? ->
                    onDeleteCommentSuccess(
                        this,
                        commentItem,
                        feedInfo,
                        none
                    )
                },
                Consumer<Throwable> { throwable: Throwable? ->
                    ignoreDeleteError(
                        throwable
                    )
                })
    }

    open fun loadMoreReplies(commentItem: CommentItem?, holder: CommentFoldViewHolder) {
        if (PatchProxy.applyVoidTwoRefs(
                commentItem,
                holder,
                this,
                CommentViewModel::class.java,
                "21"
            )
        ) {
            return
        }
        val feedInfo = feedInfo ?: return
        // A request already in flight, either a reply page or an emoji collect, blocks this call.
        if (pendingDisposable != null && !pendingDisposable?.isDisposed!!) {
            return
        }
        if (commentItem == null) return
        // Pages through replies using the root comment's own nextCursor and root id, separate from
        // the main list cursor.
        pendingDisposable = FeedDataClient.rxService.getCommentDetailList(
            feedInfo.itemId,
            commentItem.rootCommentItem.nextCursor,
            commentItem.rootCmtId.toString(),
            ""
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { }
            .subscribe(
                Consumer<CommentDetailList> { list: CommentDetailList ->
                    onLoadReplyListSuccess(
                        commentItem,
                        this,
                        holder,
                        list
                    )
                },
                Consumer<Throwable> { throwable: Throwable ->
                    onLoadReplyListError(
                        throwable
                    )
                })
    }

    protected open fun onLoadReplyListError(throwable: Throwable) {
        val patchResult = PatchProxy.applyOneRefsWithListener(
            throwable,
            null,
            CommentViewModel::class.java,
            "67"
        )
        if (patchResult != PatchProxyResult::class.java) {
            return
        }
        ErrorManager.handleError(throwable)
        PatchProxy.onMethodExit(CommentViewModel::class.java, "67")
    }

    protected open fun onLoadReplyListSuccess(
        parent: CommentItem,
        commentViewModel: CommentViewModel,
        position: CommentFoldViewHolder,
        commentDetailList: CommentDetailList
    ) {
        val patchResult = PatchProxy.applyFourRefsWithListener(
            parent,
            commentViewModel,
            position,
            commentDetailList,
            null,
            CommentViewModel::class.java,
            "65"
        )
        if (patchResult != PatchProxyResult::class.java) {
            return
        }
        // Replies are attached to the root of the item the fold row was built for. With no root
        // item, nothing changes and the holder is not notified.
        val item = parent.rootCommentItem
        if (item != null) {
            item.nextCursor = commentDetailList.nextCursor
            // The cursor is updated first, so the next call to loadMoreReplies continues from this
            // page.
            val replyList = commentDetailList.getReplyCommentListStrict(item.persistCommentList)
            for (comment in replyList) {
                comment.rootCommentItem = item
                // Each reply is linked to its root and put in the shared cmtMap, so the next diff
                // can include it.
                commentViewModel.commentListItem.cmtMap[comment.cmtId.toString()] = comment
            }
            item.addedCommentList.addAll(replyList)
            commentViewModel.dispatchDiffUpdate()
            // Called after the diff, so the holder sees the rows already inserted.
            position.onRepliesLoaded()
        }
        PatchProxy.onMethodExit(CommentViewModel::class.java, "65")
    }

    fun reportCommentShow() {
        if (PatchProxy.applyVoid(
                null,
                this,
                CommentViewModel::class.java,
                "12"
            )
        ) {
            return
        }
        // Reports only when a feed is bound. The current user id comes from the
        // UserProfileProvider service.
        val feedInfo = feedInfo ?: return
        ClickEventReporter.reportCommentEnter(
            ServiceLocator.getService(
                UserProfileProvider::class.java
            ).currentUserId,
            feedInfo.itemId,
            Kanas.get().currentPageName,
            feedInfo.llsid,
            feedInfo.authorRelationship,
            feedInfo.dataType
        )
    }

    fun clearReplyTarget() {
        replyTarget = null
    }

    @SuppressLint("CheckResult")
    fun sendComment(
        contentTxt: String?,
        mentionInfos: String?,
        stickerId: String?,
        ztIdentityVerificationType: String,
        ztIdentityVerificationCheckToken: String
    ) {
        if (PatchProxy.isSupport(CommentViewModel::class.java) && PatchProxy.applyVoid(
                arrayOf(
                    contentTxt,
                    mentionInfos,
                    stickerId,
                    ztIdentityVerificationType,
                    ztIdentityVerificationCheckToken
                ),
                this,
                CommentViewModel::class.java,
                "10"
            )
        ) {
            return
        }
        // Set before the request is built; onSaveCommentSuccess and onSaveCommentError set it back
        // to true.
        loadingLiveData.value = false
        val params: MutableMap<String, String?> = HashMap()
        // Unlike the other actions, this does not return early without a feed; itemId is sent as
        // null.
        params.put("itemId", if (feedInfo == null) null else feedInfo!!.itemId)
        params.put("content", contentTxt)
        //评论支持@提醒
        params.put("userAtInfo", mentionInfos)
        params.put("stickerId", stickerId)
        // replyTo is sent only while a reply target is set, which makes the comment a reply.
        if (replyTarget != null) {
            params.put("replyTo", replyTarget!!.cmtId.toString())
        }
        val logParams = FeedLogParams.buildLogParams(feedInfo)
        // The verification fields are added only when both are non-empty, so the first attempt
        // from submitComment, which passes two empty strings, sends neither.
        if (!TextUtils.isEmpty(ztIdentityVerificationType)
            && !TextUtils.isEmpty(ztIdentityVerificationCheckToken)
        ) {
            logParams["ztIdentityVerificationType"] = ztIdentityVerificationType
            logParams["ztIdentityVerificationCheckToken"] = ztIdentityVerificationCheckToken
        }
        // The success handler force-unwraps the returned item, so a null item fails inside that
        // handler.
        FeedDataClient.rxService.saveComment(logParams, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<CommentItem?> { item: CommentItem? -> onSaveCommentSuccess(this, item!!) },
                Consumer<Throwable> { e: Throwable? ->
                    onSaveCommentError(
                        this,
                        contentTxt,
                        mentionInfos,
                        stickerId,
                        e!!
                    )
                })
    }

    protected open fun onSaveCommentError(
        viewModel: CommentViewModel,
        c: String?,
        u: String?,
        s: String?,
        t: Throwable
    ) {
        if (PatchProxy.isSupport2(CommentViewModel::class.java, "44")) {
            val patchResult = PatchProxy.apply(
                arrayOf(
                    viewModel,
                    c,
                    u,
                    s,
                    t
                ),
                null,
                CommentViewModel::class.java,
                "44"
            )
            if (patchResult != PatchProxyResult::class.java) {
                return
            }
        }
        // Marks sending as done with a failure and restores loading to true.
        viewModel.sendingLiveData.value = false
        viewModel.loadingLiveData.value = true
        val activity = HisenseActivityManager.getCurrentActivity()
        // With no live activity the error is neither handled by verification nor passed to
        // ErrorManager.
        if (activity != null && !activity.isFinishing) {
            val handled =
                FaceVerificationHelper.handleVerifyError(t, activity, { type: String, token: String ->
                    saveCommentWithVerification(
                        viewModel,
                        c,
                        u,
                        s,
                        type,
                        token
                    )
                })
            // When the verification helper takes the error, it later calls back with a type and
            // token, and saveCommentWithVerification resends the same text, mentions and sticker.
            // replyTarget is still set, so a retried reply keeps its target.
            if (!handled) {
                ErrorManager.handleError(t)
            }
        }
        PatchProxy.onMethodExit(CommentViewModel::class.java, "44")
    }

    fun indexOfComment(commentId: Long): Int {
        if (PatchProxy.isSupport(CommentViewModel::class.java)) {
            val indexFlag = PatchProxy.applyOneRefs(
                commentId,
                this,
                CommentViewModel::class.java,
                "31"
            )
            if (indexFlag != PatchProxyResult::class.java) return (indexFlag as Number).toInt()
        }
        // Linear search of displayed rows by id. Returns -1 when the id is absent, for example
        // before the first page has loaded.
        var index = -1
        for (i in displayedComments.indices) {
            if (displayedComments.get(i).cmtId == commentId) {
                index = i
                break
            }
        }
        return index
    }

    protected open fun removeLocalComment(comment: CommentItem): Boolean {
        val removeFlag = PatchProxy.applyOneRefs(
            comment,
            this,
            CommentViewModel::class.java,
            "32"
        )
        if (removeFlag != PatchProxyResult::class.java) return (removeFlag as Boolean)
        // Type 100 items are removed from rootCmts and from every danmu group that holds them.
        // Each removal lowers that group's danmuCnt by one and marks DANMU_CMT_ID.
        if (comment.contentAssistType == 100) {
            commentListItem.rootCmts.remove(comment.cmtId.toString())
            val groupIter = commentListItem.danmuGroups.iterator()
            while (groupIter.hasNext()) {
                val group = groupIter.next()
                if (group.topDanmuCmtIds.remove(comment.cmtId.toString())) {
                    group.danmuCnt -= 1
                    recordHiddenCommentId(
                        DANMU_CMT_ID
                    )
                }
                if (group.addedCommentList.remove(comment)) {
                    group.danmuCnt -= 1
                    recordHiddenCommentId(
                        DANMU_CMT_ID
                    )
                }
            }
        } else if (comment.contentAssistType == 101) {
            // Type 101 items are detached from their root's replies and added list, the root's
            // reply count drops by one, and NO_REPLY_ALL_ID is marked so rows of type 102 rebind.
            // The cmtMap entry is kept.
            comment.rootCommentItem.replies.remove(comment.cmtId.toString())
            comment.rootCommentItem.addedCommentList?.remove(comment)
            comment.rootCommentItem.replyCnt -= 1
            recordHiddenCommentId(
                NO_REPLY_ALL_ID
            )
        }
        // The body always diffs and returns true, so onDeleteCommentSuccess reloads only when a
        // patch returns false.
        dispatchDiffUpdate()
        return true
    }

    private fun updateFollowState(event: FollowEvent) {
        if (PatchProxy.applyVoidOneRefs(
                event,
                this,
                CommentViewModel::class.java,
                "30"
            )
        ) {
            return
        }
        // Every displayed comment by the followed user is updated, and each match posts its own
        // position.
        for (i in displayedComments.indices) {
            val comment = displayedComments.get(i)
            if (TextUtils.equals(event.mTargetUserId, comment.userId)) {
                comment.followed = event.isFollowed
                itemChangedLiveData.value = toAdapterPosition(i)
            }
        }
    }

    private fun updateLikeState(event: CommentLikeUpdateEvent) {
        if (PatchProxy.applyVoidOneRefs(
                event,
                this,
                CommentViewModel::class.java,
                "29"
            )
        ) {
            return
        }
        // Only displayed rows are updated. A like for a comment not in the list is dropped here.
        val index = indexOfComment(event.commentId)
        if (index < 0) {
            return
        }
        displayedComments.get(index).likeCnt = event.count
        displayedComments.get(index).like = event.liked
        itemChangedLiveData.value = toAdapterPosition(index)
    }

    protected fun shouldShowHotTip(): Boolean {
        val patchResult = PatchProxy.apply(
            null,
            this,
            CommentViewModel::class.java,
            "28"
        )
        if (patchResult != PatchProxyResult::class.java) return patchResult as Boolean
        // Example: hasTopTip true, commentSource 0 and a non-empty summary give true; a null feed
        // makes summary empty and gives false.
        return hasTopTip && commentSource == 0 &&
                !TextUtils.isEmpty(feedInfo?.summary)
    }

    fun bindFeed(feedInfo: FeedInfo, commentInfo: CommentInfo?) {
        if (PatchProxy.applyVoidTwoRefs(
                feedInfo,
                commentInfo,
                this,
                CommentViewModel::class.java,
                "3"
            )
        ) {
            return
        }
        // Replaces both fields without reloading; the next loadCommentList reads them.
        this.feedInfo = feedInfo
        this.commentInfo = commentInfo
        // Seeds the reply count from the feed before any page loads. applyLoadedComments later
        // overwrites it with server totals.
        replyCountLiveData.value = feedInfo.totalReplyCnt.toInt()
    }

    private fun loadCommentList(cursor: String) {
        if (PatchProxy.applyVoidOneRefs(
                cursor,
                this,
                CommentViewModel::class.java,
                "6"
            )
        ) {
            return
        }
        val rxService = FeedDataClient.rxService
        // While a target comment is pending, its id goes with the request. It stays empty once
        // applyLoadedComments has cleared commentInfo.
        var commentId: String? = ""
        if (commentInfo != null) {
            commentId = commentInfo!!.commentId
        }
        val commentInfoList =
            rxService.getCommentInfoList(feedInfo?.itemId, cursor, feedInfo?.llsid, commentId, commentSource)

        // Disposing the earlier subscription keeps an older, slower response from overwriting a
        // newer page.
        if (commentListDisposable != null && !commentListDisposable!!.isDisposed) {
            commentListDisposable!!.dispose()
        }
        commentListDisposable = commentInfoList.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { item: CommentListItem ->
                    onLoadCommentListSuccess(
                        this,
                        cursor,
                        item
                    )
                },
                Consumer { e: Throwable? -> onLoadCommentListError(cursor, this, e!!) })
    }

    protected open fun onLoadCommentListSuccess(viewModel: CommentViewModel, c: String, item: CommentListItem) {
        val patchResult = PatchProxy.applyThreeRefsWithListener(
            viewModel,
            c,
            item,
            null,
            CommentViewModel::class.java,
            "37"
        )
        if (patchResult != PatchProxyResult::class.java) {
            return
        }
        // Signalled on every successful load, before the data is applied.
        viewModel.clearReplyLiveData.value = null
        // An empty cursor marks the first page, so the result replaces the list instead of being
        // appended.
        viewModel.applyLoadedComments(
            item, c.isEmpty()
        )
        // Saved after applying, so reloadCurrentComments continues from the page just merged.
        viewModel.nextCursor = item.nextCursor
        PatchProxy.onMethodExit(CommentViewModel::class.java, "37")
    }

    protected open fun onLoadCommentListError(c: String, viewModel: CommentViewModel, t: Throwable) {
        val patchResult = PatchProxy.applyThreeRefsWithListener(
            c,
            viewModel,
            t,
            null,
            CommentViewModel::class.java,
            "39"
        )
        if (patchResult != PatchProxyResult::class.java) {
            return
        }
        // Only a failed later page sends the clear signal; a failed first page just reports the
        // error.
        if (!TextUtils.isEmpty(c)) {
            viewModel.clearReplyLiveData.value = null
        }
        ErrorManager.handleError(t)
        PatchProxy.onMethodExit(CommentViewModel::class.java, "39")
    }

    protected open fun mergeCommentList(commentList: CommentListItem?, addToTail: Boolean) {
        if (PatchProxy.isSupport(CommentViewModel::class.java) && PatchProxy.applyVoidTwoRefs(
                commentList,
                addToTail,
                this,
                CommentViewModel::class.java,
                "25"
            )
        ) {
            return
        }
        if (commentList == null) {
            return
        }
        // A replace clears the model and displayedComments before the new page is copied in, so
        // nothing from the earlier feed state remains.
        if (!addToTail) {
            commentListItem.rootCmts.clear()
            commentListItem.danmuGroups.clear()
            commentListItem.cmtMap.clear()
            displayedComments.clear()
        }
        commentListItem.rootCmts.addAll(commentList.rootCmts)
        commentListItem.danmuGroups.addAll(commentList.danmuGroups)
        commentListItem.cmtMap.putAll(commentList.cmtMap)
        val list = commentList.list
        if (list != null) {
            if (!addToTail) { // reload
                // On a replace, the hot tip row goes in first, so it sits at index 0 above the
                // comments.
                addHotTipItem(displayedComments)
            }
            displayedComments.addAll(list)
        }
        // Appending bypasses DiffUtil; observers receive the same list instance and must refresh
        // on their own.
        commentsLiveData.value = displayedComments
    }

    fun setHasTopTip(hasTopTip: Boolean) {
        this.hasTopTip = hasTopTip
    }

    fun pinComment(item: CommentItem) {
        if (PatchProxy.applyVoidOneRefs(
                item,
                this,
                CommentViewModel::class.java,
                "19"
            )
        ) {
            return
        }
        // Read before any change to rootCmts, so it reflects the first root as it is now.
        val isPrevTopCommentPinned = isTopCommentPinned
        //置顶之后从其他地方跳到首条
        if (!item.pinTop) {
            // Unpinning only refreshes the row and does not move it. When the id is not displayed,
            // the posted position is -1.
            ToastUtil.showToast("已取消置顶")
            //取消置顶评论
            val index = indexOfComment(item.cmtId)
            itemChangedLiveData.value = toAdapterPosition(index)
        } else {
            // A pin that replaces a pinned first comment takes two diffs: one that unpins the old
            // first row, and one that moves the new item to the front.
            if (isPrevTopCommentPinned) {
                ToastUtil.showToast("替换置顶成功")
                try {
                    // rootCmts[0] throws on an empty list; the catch below logs it and skips the
                    // rest.
                    val prevTopComment = commentListItem.cmtMap[commentListItem.rootCmts[0]]
                    if (prevTopComment != null && prevTopComment.pinTop) {
                        prevTopComment.pinTop = false
                        recordHiddenCommentId(prevTopComment.cmtId)
                        dispatchDiffUpdate()
                    }
                    // The moved item is marked so it rebinds with its new pinned state after the
                    // move.
                    recordHiddenCommentId(item.cmtId)
                    commentListItem.rootCmts.remove(item.cmtId.toString())
                    commentListItem.rootCmts.add(0, item.cmtId.toString())
                    dispatchDiffUpdate()
                    scrollPositionLiveData.value = 0
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                ToastUtil.showToast("置顶成功")
                try {
                    // If the item is already first, only its row is refreshed. Otherwise it is
                    // moved to index 0, diffed, and the list is scrolled to the top.
                    if (TextUtils.equals(commentListItem.rootCmts[0], item.cmtId.toString())) {
                        val index = indexOfComment(item.cmtId)
                        itemChangedLiveData.value = toAdapterPosition(index)
                    } else {
                        recordHiddenCommentId(item.cmtId)
                        commentListItem.rootCmts.remove(item.cmtId.toString())
                        commentListItem.rootCmts.add(0, item.cmtId.toString())
                        dispatchDiffUpdate()
                        scrollPositionLiveData.value = 0
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged", "CheckResult")
    fun requestPinComment(item: CommentItem, pinTop: Boolean) {
        if (PatchProxy.isSupport(CommentViewModel::class.java) && PatchProxy.applyVoidTwoRefs(
                item,
                pinTop,
                this,
                CommentViewModel::class.java,
                "18"
            )
        ) {
            return
        }
        val feedInfo = feedInfo ?: return
        val params: MutableMap<String, Any?> = HashMap()
        params["itemId"] = feedInfo.itemId
        // pinTop is the item's current state, and onPinCommentSuccess stores its inverse before
        // calling pinComment.
        params["cmtId"] = item.cmtId
        // pinAction is 1 to unpin and 0 to pin.
        params["pinAction"] = if (pinTop) 1 else 0
        FeedDataClient.rxService.commentPinTop(params).subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<NONE?> { none: NONE? ->
                    onPinCommentSuccess(
                        item,
                        pinTop,
                        this,
                        none
                    )
                },
                Consumer<Throwable> { throwable: Throwable ->
                    onPinCommentError(
                        throwable
                    )
                })
    }

    private fun onPinCommentSuccess(
        item: CommentItem,
        pinTop: Boolean,
        viewModel: CommentViewModel,
        mone: NONE?
    ) {
        if (PatchProxy.isSupport2(CommentViewModel::class.java, "57")) {
            val patchResult = PatchProxy.applyFourRefsWithListener(
                item,
                pinTop,
                viewModel,
                mone,
                null,
                CommentViewModel::class.java,
                "57"
            )
            if (patchResult != PatchProxyResult::class.java) {
                return
            }
        }
        // The item is flipped first, so pinComment sees the new state in item.pinTop.
        item.pinTop = !pinTop
        viewModel.pinComment(item)
        PatchProxy.onMethodExit(CommentViewModel::class.java, "57")
    }

    private fun onPinCommentError(throwable: Throwable) {
        val patchResult = PatchProxy.applyOneRefsWithListener(
            throwable,
            null,
            CommentViewModel::class.java,
            "59"
        )
        if (patchResult != PatchProxyResult::class.java) {
            return
        }
        ErrorManager.handleError(throwable)
        PatchProxy.onMethodExit(CommentViewModel::class.java, "59")
    }

    /**
     * Returns the index unchanged, since the hot tip is a real row in displayedComments and needs
     * no offset.
     */
    protected fun toAdapterPosition(commentIndex: Int): Int {
        return commentIndex
    }

    val isTopCommentPinned: Boolean
        get() {
            val patchResult = PatchProxy.apply(
                null,
                this,
                CommentViewModel::class.java,
                "33"
            )
            if (patchResult != PatchProxyResult::class.java) return patchResult as Boolean
            var pinned = false
            try {
                // An empty rootCmts throws here; the catch logs it and the result stays false.
                val prevTopComment = commentListItem.cmtMap[commentListItem.rootCmts[0]]
                if (prevTopComment != null) {
                    pinned = prevTopComment.pinTop
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return pinned
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(event: FollowEvent?) {
        if (PatchProxy.applyVoidOneRefs(
                event,
                this,
                CommentViewModel::class.java,
                "35"
            )
        ) {
            return
        }
        // The subscriptions run on the main thread, so the LiveData setValue calls they reach are
        // allowed.
        if (event == null) {
            return
        }
        updateFollowState(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent?) {
        if (PatchProxy.applyVoidOneRefs(
                event,
                this,
                CommentViewModel::class.java,
                "22"
            )
        ) {
            return
        }
        if (event == null) {
            return
        }
        // A login only signals observers; the reload itself is left to them.
        refreshLiveData.value = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshCommentEvent(event: RefreshCommentEvent?) {
        if (PatchProxy.applyVoidOneRefs(
                event,
                this,
                CommentViewModel::class.java,
                "34"
            )
        ) {
            return
        }
        if (event == null) {
            return
        }
        // A refresh event reloads from the first page, which replaces the list and resets the
        // counters.
        reloadCommentList()
    }

    @SuppressLint("CheckResult")
    fun likeComment(item: CommentItem, ztIdentityVerificationType: String?, ztIdentityVerificationCheckToken: String?) {
        if (PatchProxy.applyVoidThreeRefs(
                item,
                ztIdentityVerificationType,
                ztIdentityVerificationCheckToken,
                this,
                CommentViewModel::class.java,
                "15"
            )
        ) {
            return
        }
        val feedInfo = feedInfo ?: return
        val params: MutableMap<String, String> = HashMap()
        params.put("itemId", feedInfo.itemId)
        params.put("cmtId", "" + item.cmtId)
        val logParams: MutableMap<String, String> = HashMap()
        // The verification pair goes in its own map, and only when both values are non-empty, as
        // in sendComment.
        if (!TextUtils.isEmpty(ztIdentityVerificationType)
            && !TextUtils.isEmpty(ztIdentityVerificationCheckToken)
        ) {
            logParams["ztIdentityVerificationType"] = ztIdentityVerificationType!!
            logParams["ztIdentityVerificationCheckToken"] = ztIdentityVerificationCheckToken!!
        }
        FeedDataClient.rxService.commentLike(logParams, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<NONE?> { none: NONE? ->
                    onLikeCommentSuccess(
                        item,
                        this,
                        feedInfo,
                        none
                    )
                },
                Consumer<Throwable> { e: Throwable? -> onLikeCommentError(this, item, e!!) })
    }

    open fun onLikeCommentError(viewModel: CommentViewModel, item: CommentItem, throwable: Throwable) {
        val patchResult = PatchProxy.applyThreeRefsWithListener(
            viewModel,
            item,
            throwable,
            null,
            CommentViewModel::class.java,
            "52"
        )
        if (patchResult != PatchProxyResult::class.java) {
            return
        }
        // A verification error can retry the like through retryLikeComment with the token from the
        // helper. Without a live activity the error is dropped.
        val activity = HisenseActivityManager.getCurrentActivity()
        if (activity != null && !activity.isFinishing) {
            val handled = FaceVerificationHelper.handleVerifyError(
                throwable,
                activity,
                { type: String, token: String ->
                    retryLikeComment(
                        viewModel,
                        item,
                        type,
                        token
                    )
                }
            )
            if (!handled) {
                ErrorManager.handleError(throwable)
            }
        }
        PatchProxy.onMethodExit(CommentViewModel::class.java, "52")
    }

    @SuppressLint("CheckResult")
    open fun cancelLikeComment(item: CommentItem) {
        if (PatchProxy.applyVoidOneRefs(
                item,
                this,
                CommentViewModel::class.java,
                "14"
            )
        ) {
            return
        }
        val feedInfo = feedInfo ?: return
        val params: MutableMap<String, String> = HashMap()
        params.put("itemId", feedInfo.itemId)
        params.put("cmtId", "" + item.cmtId)
        // A failed cancel is passed to ignoreCancelLikeError, which does nothing, so the like
        // state stays as it was.
        FeedDataClient.rxService.commentCancelLike(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<NONE?> { none: NONE? ->
                onCancelLikeSuccess(
                    item,
                    this,
                    feedInfo,
                    none
                )
            }, Consumer<Throwable> { throwable: Throwable? ->
                ignoreCancelLikeError(
                    throwable
                )
            })
    }

    fun reloadCurrentComments() {
        if (PatchProxy.applyVoid(
                null,
                this,
                CommentViewModel::class.java,
                "5"
            )
        ) {
            return
        }
        // Uses the stored cursor, so the result is treated as a later page and appended.
        loadCommentList(nextCursor)
    }

    protected open fun recordHiddenCommentId(commentId: Long) {
        if (PatchProxy.isSupport(CommentViewModel::class.java) && PatchProxy.applyVoidOneRefs(
                commentId,
                this,
                CommentViewModel::class.java,
                "23"
            )
        ) {
            return
        }
        // Marks stay only until the end of the next dispatchDiffUpdate.
        hiddenCommentIds.add(commentId)
    }

    private fun postCommentCountUpdate() {
        if (PatchProxy.applyVoid(
                null,
                this,
                CommentViewModel::class.java,
                "17"
            )
        ) {
            return
        }
        // Without a feed nothing is posted; otherwise CommentUpdateEvent carries the total reply
        // count, and CommentCountUpdateEvent carries the comment count together with
        // commentSource.
        val feedInfo = feedInfo ?: return
        val updateEvent: CommentUpdateEvent = CommentUpdateEvent(totalReplyCount)
        updateEvent.videoId = feedInfo.itemId
        EventBus.getDefault().post(updateEvent)
        // The Long total is narrowed to Int for observers.
        replyCountLiveData.value = totalReplyCount.toInt()
        val countEvent: CommentCountUpdateEvent = CommentCountUpdateEvent(commentSource, commentCount)
        countEvent.videoId = feedInfo.itemId
        EventBus.getDefault().post(countEvent)
    }

    fun setReplyTarget(item: CommentItem) {
        if (PatchProxy.applyVoidOneRefs(
                item,
                this,
                CommentViewModel::class.java,
                "8"
            )
        ) {
            return
        }
        // 回复对象变化时清空输入框
        if (replyTarget !== item) {
            // Identity comparison: picking a different item, even one with equal content, clears
            // the input text and disables reply until the same item is picked again.
            inputTextLiveData.setValue("")
            clearInputLiveData.postValue(true)
            replyEnabled = false
        } else {
            replyEnabled = true
        }
        // Stored before the hint is built, so a following sendComment adds replyTo for this item.
        replyTarget = item
        replyHintLiveData.value =
            AppContextHolder.getContext().getResources()
                .getString(R.string.reply_hint, item.nickName)
        inputVisibleLiveData.value = true
    }

    protected fun addHotTipItem(list: MutableList<CommentItem>) {
        if (PatchProxy.applyVoidOneRefs(
                list,
                this,
                CommentViewModel::class.java,
                "27"
            )
        ) {
            return
        }
        // The tip row is a blank CommentItem of type 103, and matchComments treats every type 103
        // pair as the same item.
        if (shouldShowHotTip()) {
            val tipItem = CommentItem()
            tipItem.contentAssistType = 103
            list.add(0, tipItem)
        }
    }

    fun submitComment(contentTxt: String?, mentionInfos: String?, stickerId: String?) {
        if (PatchProxy.applyVoidThreeRefs(
                contentTxt,
                mentionInfos,
                stickerId,
                this,
                CommentViewModel::class.java,
                "9"
            )
        ) {
            return
        }
        // Returns silently when no feed is bound or the user is not logged in.
        val feedInfo = feedInfo ?: return
        if (!ServiceLocator.getService(
                UserProfileProvider::class.java
            ).isLoggedIn()
        ) {
            return
        }
        // Reported before the empty check, so an empty submit attempt is still reported.
        ClickEventReporter.reportCommentDone(
            ServiceLocator.getService(
                UserProfileProvider::class.java
            ).currentUserId,
            feedInfo.itemId,
            Kanas.get().currentPageName,
            feedInfo.llsid,
            feedInfo.authorRelationship,
            feedInfo.dataType
        )
        // Blocks only when there is neither text nor a sticker; a sticker alone can be sent.
        if (TextUtils.isEmpty(contentTxt) && (stickerId == null || stickerId.isEmpty())) {
            ToastUtil.showToast(R.string.input_hint)
            return
        }
        // The first attempt passes no verification values; a verification retry goes through
        // saveCommentWithVerification.
        sendComment(contentTxt, mentionInfos, stickerId, "", "")
    }

    open fun retryLikeComment(
        viewModel: CommentViewModel,
        item: CommentItem,
        ztIdentityVerificationType: String,
        ztIdentityVerificationCheckToken: String
    ) {
        val patchResult = PatchProxy.applyFourRefsWithListener(
            viewModel,
            item,
            ztIdentityVerificationType,
            ztIdentityVerificationCheckToken,
            null,
            CommentViewModel::class.java,
            "51"
        )
        if (patchResult != PatchProxyResult::class.java) {
            return
        }
        // Re-runs likeComment on the given view model, this time with the verification pair added
        // to the log params.
        viewModel.likeComment(item, ztIdentityVerificationType, ztIdentityVerificationCheckToken)
        PatchProxy.onMethodExit(CommentViewModel::class.java, "51")
    }

    fun saveCommentWithVerification(
        viewModel: CommentViewModel,
        c: String?,
        u: String?,
        s: String?,
        type: String,
        token: String
    ) {
        if (PatchProxy.isSupport2(CommentViewModel::class.java, "43")) {
            val patchResult = PatchProxy.apply(
                arrayOf(
                    viewModel,
                    c,
                    u,
                    s,
                    type,
                    token
                ),
                null,
                CommentViewModel::class.java,
                "43"
            )
            if (patchResult != PatchProxyResult::class.java) {
                return
            }
        }
        // Resends through sendComment, which again sets loading to false and builds fresh params.
        viewModel.sendComment(c, u, s, type, token)
        PatchProxy.onMethodExit(CommentViewModel::class.java, "43")
    }

    companion object {
        /**
         * Negative markers put in hiddenCommentIds: NO_REPLY_ALL_ID makes rows of type 102 rebind,
         * and DANMU_CMT_ID matches only an item whose cmtId equals it.
         */
        const val NO_REPLY_ALL_ID = -1L
        const val DANMU_CMT_ID = -2L

        private fun onSaveCommentSuccess(viewModel: CommentViewModel, creatItem: CommentItem) {
            val patchResult = PatchProxy.applyTwoRefsWithListener(
                viewModel,
                creatItem,
                null,
                CommentViewModel::class.java,
                "41"
            )
            if (patchResult != PatchProxyResult::class.java) {
                return
            }
            // Clears the input before insertNewComment hides it and adds the new row.
            viewModel.sendingLiveData.value = true
            viewModel.loadingLiveData.value = true
            viewModel.inputTextLiveData.setValue("")
            viewModel.clearInputLiveData.postValue(true)
            viewModel.insertNewComment(creatItem)
            PatchProxy.onMethodExit(CommentViewModel::class.java, "41")
        }

        private fun onCancelLikeSuccess(
            item: CommentItem,
            viewModel: CommentViewModel,
            feedInfo: FeedInfo,
            none: NONE?
        ) {
            val patchResult = PatchProxy.applyFourRefsWithListener(
                item,
                viewModel,
                feedInfo,
                none,
                null,
                CommentViewModel::class.java,
                "46"
            )
            if (patchResult != PatchProxyResult::class.java) {
                return
            }
            // The item's count drops by one before the event is built, and updateLikeState then
            // writes the same value into the displayed row.
            val likeCount = --item.likeCnt
            viewModel.updateLikeState(CommentLikeUpdateEvent(item.cmtId, item.contentType, likeCount, false))
            EventBus.getDefault().post(
                ListCommentLikeUpdateEvent(feedInfo.itemId, item.cmtId, item.contentType, item.likeCnt, false)
            )
            PatchProxy.onMethodExit(CommentViewModel::class.java, "46")
        }

        private fun ignoreCancelLikeError(throwable: Throwable?) {
        }

        private fun onLikeCommentSuccess(
            item: CommentItem,
            viewModel: CommentViewModel,
            feedInfo: FeedInfo,
            none: NONE?
        ) {
            val patchResult = PatchProxy.applyFourRefsWithListener(
                item,
                viewModel,
                feedInfo,
                none,
                null,
                CommentViewModel::class.java,
                "49"
            )
            if (patchResult != PatchProxyResult::class.java) {
                return
            }
            // Mirror of the cancel path: the count rises by one, the row refreshes, and the
            // list-level event carries liked = true.
            val likeCount = ++item.likeCnt
            viewModel.updateLikeState(CommentLikeUpdateEvent(item.cmtId, item.contentType, likeCount, true))
            EventBus.getDefault().post(
                ListCommentLikeUpdateEvent(feedInfo.itemId, item.cmtId, item.contentType, item.likeCnt, true)
            )
            PatchProxy.onMethodExit(CommentViewModel::class.java, "49")
        }

        private fun onDeleteCommentSuccess(
            viewModel: CommentViewModel,
            item: CommentItem,
            feedInfo: FeedInfo,
            none: NONE?
        ) {
            val patchResult = PatchProxy.applyFourRefsWithListener(
                viewModel,
                item,
                feedInfo,
                none,
                null,
                CommentViewModel::class.java,
                "54"
            )
            if (patchResult != PatchProxyResult::class.java) {
                return
            }
            // The comment and all its replies are subtracted, with a floor of zero. Example: a
            // count of 10 and replyCnt 3 gives 6; a count of 2 with the same replies gives 0.
            viewModel.commentCount -= item.replyCnt + 1
            if (viewModel.commentCount < 0) viewModel.commentCount = 0
            viewModel.totalReplyCount -= item.replyCnt + 1
            if (viewModel.totalReplyCount < 0) viewModel.totalReplyCount = 0
            viewModel.postCommentCountUpdate()
            viewModel.inputVisibleLiveData.value = false
            // Counts are posted before the local removal, so count listeners update even if the
            // list falls back to a reload.
            if (!viewModel.removeLocalComment(item)) {
                viewModel.reloadCommentList()
            }
            ToastUtil.showToast(String.format(Locale.CHINA, "%s已删除", "评论"))
            // The last flag is true when contentType is 0.
            EventBus.getDefault().post(
                CommentDeleteEvent(
                    feedInfo.itemId,
                    item.cmtId,
                    item.contentType == 0
                )
            )
            PatchProxy.onMethodExit(CommentViewModel::class.java, "54")
        }

        private fun ignoreDeleteError(throwable: Throwable?) {
        }
    }

    /**
     * An inner class, so checkItemsMatch can read the ViewModel's hiddenCommentIds during a diff.
     */
    inner class CommentDiffCallback : DiffUtil.Callback() {
        private var oldList: List<CommentItem>? = null
        private var newList: List<CommentItem>? = null

        fun setOldList(oldList: List<CommentItem>?) {
            this.oldList = oldList
        }

        fun setNewList(newList: List<CommentItem>?) {
            this.newList = newList
        }

        override fun getOldListSize(): Int {
            val patchResult = PatchProxy.apply(
                null,
                this,
                CommentDiffCallback::class.java,
                "1"
            )
            if (patchResult != PatchProxyResult::class.java) return (patchResult as Number).toInt()
            // A null list counts as empty, so a diff against it reports every row of the other
            // list as inserted or removed.
            return if (oldList == null) 0
            else oldList!!.size
        }

        override fun getNewListSize(): Int {
            val patchResult = PatchProxy.apply(
                null,
                this,
                CommentDiffCallback::class.java,
                "2"
            )
            if (patchResult != PatchProxyResult::class.java) return (patchResult as Number).toInt()
            return if (newList == null) 0
            else newList!!.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (PatchProxy.isSupport(CommentDiffCallback::class.java)) {
                val contentsFlag = PatchProxy.applyTwoRefs(
                    oldItemPosition,
                    newItemPosition,
                    this,
                    CommentDiffCallback::class.java,
                    "5"
                )
                if (contentsFlag != PatchProxyResult::class.java) return (contentsFlag as Boolean)
            }
            // Contents match only if the items match and the new item's id is not marked in
            // hiddenCommentIds.
            return checkItemsMatch(oldItemPosition, newItemPosition, true)
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (PatchProxy.isSupport(CommentDiffCallback::class.java)) {
                val sameFlag = PatchProxy.applyTwoRefs(
                    oldItemPosition,
                    newItemPosition,
                    this,
                    CommentDiffCallback::class.java,
                    "3"
                )
                if (sameFlag != PatchProxyResult::class.java) return (sameFlag as Boolean)
            }
            // Identity of rows ignores the marks, so a marked row is kept in place and rebound
            // instead of removed and reinserted.
            return checkItemsMatch(oldItemPosition, newItemPosition, false)
        }

        fun checkItemsMatch(oldItemPosition: Int, newItemPosition: Int, needMatchId: Boolean): Boolean {
            if (PatchProxy.isSupport(CommentDiffCallback::class.java)) {
                val matchFlag = PatchProxy.applyThreeRefs(
                    oldItemPosition,
                    newItemPosition,
                    needMatchId,
                    this,
                    CommentDiffCallback::class.java,
                    "6"
                )
                if (matchFlag != PatchProxyResult::class.java) return (matchFlag as Boolean)
            }
            // Positions outside either list compare as different instead of throwing.
            if (oldList == null || oldItemPosition >= oldList!!.size) {
                return false
            }
            if (newList == null || newItemPosition >= newList!!.size) {
                return false
            }
            val oldItem = oldList!![oldItemPosition]
            val newItem = newList!![newItemPosition]
            val matched = matchComments(oldItem, newItem, needMatchId)
            // Example: the same object at both positions with its id marked is the same item but
            // has changed contents, so DiffUtil dispatches a change for that row.
            return if (needMatchId) {
                matched && !hiddenCommentIds.contains(
                    newItem.cmtId
                )
            } else matched
        }

        fun matchComments(oldItem: CommentItem, newItem: CommentItem, needMatchId: Boolean): Boolean {
            if (PatchProxy.isSupport(CommentDiffCallback::class.java)) {
                val matchFlag = PatchProxy.applyThreeRefs(
                    oldItem,
                    newItem,
                    needMatchId,
                    this,
                    CommentDiffCallback::class.java,
                    "4"
                )
                if (matchFlag != PatchProxyResult::class.java) return (matchFlag as Boolean)
            }
            // Two rows of type 102 are the same item, and their contents differ only while
            // NO_REPLY_ALL_ID is marked. Two tip rows of type 103 always match. Every other pair
            // must be the same object.
            return if (oldItem.contentAssistType == 102 && newItem.contentAssistType == 102) {
                !needMatchId || !hiddenCommentIds.contains(
                    NO_REPLY_ALL_ID
                )
            } else if (oldItem.contentAssistType == 103 &&
                newItem.contentAssistType == 103
            ) {
                true
            } else oldItem === newItem
        }
    }
}

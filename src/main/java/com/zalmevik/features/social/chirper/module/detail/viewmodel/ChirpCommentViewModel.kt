/*
 * Backs a comment screen. It loads root comments page by page and replies on demand from
 * ChirperDataClient, and keeps them in mOriginCommentList, which holds the root id order, the
 * danmu groups and an id-to-item map. It mirrors the flattened result in displayCommentList, which
 * the RecyclerView adapter shows. Model changes reach the adapter through notifyListChanged, which
 * diffs the old display list against mOriginCommentList.getList(); changedCmtIds marks rows to
 * rebind and is cleared after each diff. Requests run on the io scheduler and deliver on the main
 * thread, where LiveData is set for the screen and EventBus events are posted. setAdapter must
 * come before anything that reaches notifyListChanged.
 */
package com.zalmevik.features.social.chirper.module.detail.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.social.chirper.data.model.ChirpFeedInfo
import com.zalmevik.features.social.chirper.data.service.ChirperDataClient
import com.zalmevik.features.social.chirper.module.detail.event.CommentCountUpdateEvent
import com.zalmevik.features.social.chirper.module.detail.event.CommentDeleteEvent
import com.zalmevik.features.social.chirper.module.detail.event.CommentLikeUpdateEvent
import com.zalmevik.features.social.chirper.module.detail.event.CommentUpdateEvent
import com.zalmevik.features.social.chirper.module.detail.event.ListCommentLikeUpdateEvent
import com.zalmevik.features.social.chirper.module.detail.event.RefreshCommentEvent
import com.zalmevik.features.social.chirper.module.detail.model.CommentDetailList
import com.zalmevik.features.social.chirper.module.detail.model.CommentItem
import com.zalmevik.features.social.chirper.module.detail.model.CommentListItem
import com.zalmevik.framework.common.model.comment.MessageAdapter
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.sun.hisense.R
import service.ServiceLocator
import app.runtime.AppContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import app.bridge6.AppFeatureApi
import com.kwai.modules.base.log.AppLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewholder.CommentExpandViewHolder
import app.feedbutton.FeedLogParams

class ChirpCommentViewModel : ViewModel() {
    /**
     * Lateinit: getAdapter, and so notifyListChanged, throws UninitializedPropertyAccessException
     * if setAdapter has not run yet.
     */
    private lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    /**
     * Makes init start the first list load only once, on the first call that has a non-null info.
     */
    private var initialLoaded = false

    /**
     * Target comment read from the "comment_info" argument; handleCommentListResult looks for it
     * in the first result and then sets it back to null.
     */
    private var commentInfo: MessageAdapter.CommentInfo? = null
    /**
     * Sent with each list request and with CommentCountUpdateEvent, and it picks which toast shows
     * when the target comment is missing.
     */
    private var pageIndex = 0
    /**
     * When set, sendCommentOrReply sends its id as replyTo and insertNewComment files the new
     * comment under its root.
     */
    private var replyTarget: CommentItem? = null
    /**
     * Set from the server on a refresh, changed locally on send and delete (clamped at 0 on
     * delete), and published by dispatchCountUpdate.
     */
    private var commentCount: Long = 0
    private var totalReplyCount: Long = 0

    /**
     * Holds only the newest list request; loadCommentList disposes the previous one first.
     */
    private var commentListDisposable: Disposable? = null
    /**
     * While this request is live, loadReplies returns at once, so only one reply page loads at a
     * time.
     */
    private var commentDetailDisposable: Disposable? = null

    // LiveData
    private val commentListLiveData = MutableLiveData<ArrayList<CommentItem>?>()
    /**
     * Carries an adapter position whose row should be rebound.
     */
    private val itemChangedLiveData = MutableLiveData<Int>()
    private val hasMoreLiveData = MutableLiveData<Boolean>()
    /**
     * Carries the position of a newly inserted comment or of the target comment that was found.
     */
    private val insertPositionLiveData = MutableLiveData<Int>()
    private val scrollToTopLiveData = MutableLiveData<Int>()
    private val sendSuccessLiveData = MutableLiveData<CommentItem>()
    private val replyModeLiveData = MutableLiveData<Boolean>()
    private val sendingLiveData = MutableLiveData<Boolean>()
    private val inputTextLiveData = MutableLiveData<String>()
    private val replyHintLiveData = MutableLiveData<String>()
    /**
     * Void signals: the value is always null, so observers act on the set itself.
     */
    private val loginRefreshLiveData = MutableLiveData<Void>()
    private val commentCountLiveData = MutableLiveData<Int>()
    private val loadEndLiveData = MutableLiveData<Void>()

    private var itemId: String = ""
    private var llsid: String = ""
    private var cid: String = ""
    /**
     * Cursor from the last successful list page; reloadComments passes it as splitId.
     */
    private var nextCursor: String = ""
    /**
     * Source model; displayCommentList is always rebuilt from its getList().
     */
    private val mOriginCommentList = CommentListItem()
    private val displayCommentList = ArrayList<CommentItem>()
    /**
     * Ids, plus the markers -1L and -2L, whose rows must count as changed in the next diff;
     * cleared by notifyListChanged.
     */
    private val changedCmtIds: MutableSet<Long> = HashSet()

    /**
     * One callback, reused for every diff; its lists are set just before each calculateDiff.
     */
    private val diffCallback = CommentDiffCallback()

    init {
        EventBus.getDefault().register(this)
    }

    fun setAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        this.adapter = adapter
    }

    /**
     * Missing ids become empty strings. With a null info, the count LiveData is left unset and no
     * load starts.
     */
    fun init(arguments: Bundle?, itemId: String?, info: ChirpFeedInfo?) {
        this.itemId = itemId ?: ""
        this.llsid = info?.llsid ?: ""
        this.cid = info?.cid ?: ""
        // A missing key or a null bundle gives a null commentInfo.
        commentInfo = arguments?.getSerializable("comment_info") as MessageAdapter.CommentInfo?
        info?.let {
            commentCountLiveData.value = it.commentCount
        }
        if (info != null && !initialLoaded) {
            initialLoaded = true
            loadCommentsFromStart()
        }
    }

    fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> = adapter

    fun getCommentListLiveData(): MutableLiveData<ArrayList<CommentItem>?> = commentListLiveData

    fun getItemChangedLiveData(): MutableLiveData<Int> = itemChangedLiveData

    fun getHasMoreLiveData(): MutableLiveData<Boolean> = hasMoreLiveData

    fun getInsertPositionLiveData(): MutableLiveData<Int> = insertPositionLiveData

    fun getScrollToTopLiveData(): MutableLiveData<Int> = scrollToTopLiveData

    fun getSendSuccessLiveData(): MutableLiveData<CommentItem> = sendSuccessLiveData

    fun getReplyModeLiveData(): MutableLiveData<Boolean> = replyModeLiveData

    fun getSendingLiveData(): MutableLiveData<Boolean> = sendingLiveData

    fun getInputTextLiveData(): MutableLiveData<String> = inputTextLiveData

    fun getReplyHintLiveData(): MutableLiveData<String> = replyHintLiveData

    fun getLoginRefreshLiveData(): MutableLiveData<Void> = loginRefreshLiveData

    fun getCommentCountLiveData(): MutableLiveData<Int> = commentCountLiveData

    fun getLoadEndLiveData(): MutableLiveData<Void> = loadEndLiveData

    /**
     * Identity check: choosing a different comment clears the draft text, while choosing the same
     * instance again keeps it.
     */
    fun setReplyTarget(commentItem: CommentItem) {
        if (replyTarget !== commentItem) {
            inputTextLiveData.value = ""
        }
        replyTarget = commentItem
        replyHintLiveData.value =
            AppContext.getContext().resources.getString(R.string.reply_hint, commentItem.nickName)
        replyModeLiveData.value = true
    }

    fun clearReplyTarget() {
        replyTarget = null
    }

    /**
     * An empty splitId makes the request a refresh, which rebuilds the model and replaces the
     * counts.
     */
    fun loadCommentsFromStart() {
        loadCommentList("")
    }

    fun reloadComments() {
        loadCommentList(nextCursor)
    }

    /**
     * Gets one page and hands it to handleCommentListResult on the main thread. The target
     * commentId is sent only while commentInfo is set, otherwise "".
     */
    fun loadCommentList(splitId: String) {
        val observable = ChirperDataClient.dataClient
            .getCommentInfoList(
                itemId,
                splitId,
                llsid,
                if (commentInfo != null) commentInfo!!.commentId else "",
                pageIndex
            )
        // Disposes an earlier request so its late result cannot overwrite a newer page.
        if (commentListDisposable?.isDisposed == false) {
            commentListDisposable!!.dispose()
        }
        commentListDisposable = observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ comments ->
                loadEndLiveData.value = null
                // The cursor is stored after the page is applied, so the next reloadComments asks
                // for the page after it.
                handleCommentListResult(comments, splitId.isEmpty())
                nextCursor = comments.getNextCursor()
            }, { throwable ->
                if (!TextUtils.isEmpty(splitId)) {
                    loadEndLiveData.value = null
                }
                AppLog.logger.error(throwable)
            })
    }

    /**
     * On refresh it replaces the counts and the model; otherwise it appends the page. Then it
     * tries once to find commentInfo's comment in the display list.
     */
    private fun handleCommentListResult(list: CommentListItem, refresh: Boolean) {
        if (refresh) {
            commentCount = list.getCmtCnt()
            totalReplyCount = list.getTotalReplyCnt()
            dispatchCountUpdate()
            appendComments(list, false)
        } else {
            appendComments(list, true)
        }
        hasMoreLiveData.value = list.isHasMore
        if (commentInfo != null) {
            // Matches by string: a commentId of "123" matches the item whose cmtId is 123.
            if (!TextUtils.isEmpty(commentInfo!!.commentId) && displayCommentList.isNotEmpty()) {
                var exists = false
                var position = 0
                for (i in displayCommentList.indices) {
                    val item: CommentItem = displayCommentList[i]
                    if (TextUtils.equals(commentInfo!!.commentId, item.cmtId.toString())) {
                        exists = true
                        position = i
                        break
                    }
                }
                if (exists) {
                    // Only the value of toAdapterPosition(position) is posted, which is the list
                    // index itself.
                    insertPositionLiveData.value = MessageAdapter.CommentInfo().also {
                        it.commentId = commentInfo!!.commentId
                        it.operateType = commentInfo!!.operateType
                    }.run { toAdapterPosition(position) }
                } else {
                    // Not found: with pageIndex 0 only operateType 1 gets a toast; with another
                    // pageIndex operateType 6 gets the reply-deleted toast and any type other than
                    // 1 gets the second toast.
                    if (pageIndex == 0 && commentInfo!!.operateType == 1) {
                        ToastUtil.showToast("该回复已删除")
                    }
                    if (pageIndex != 0) {
                        if (commentInfo!!.operateType == 6) {
                            ToastUtil.showToast("该回复已删除")
                        } else if (commentInfo!!.operateType != 1) {
                            ToastUtil.showToast("该弹幕已删除")
                        }
                    }
                }
            }
            // Cleared after the first result, so later pages or refreshes do not search or toast
            // again.
            commentInfo!!.commentId = null
            commentInfo = null
        }
    }

    /**
     * Fetches the next reply page for the item's root using the root's nextCursor, then adds the
     * replies to the model and rediffs.
     */
    fun loadReplies(
        item: CommentItem?,
        viewHolder: CommentExpandViewHolder,
    ) {
        // A second tap while a reply page is loading is ignored, not queued.
        if (commentDetailDisposable != null && !commentDetailDisposable!!.isDisposed) return
        if (item == null) return
        commentDetailDisposable = ChirperDataClient.dataClient
            .getCommentDetailList(
                itemId,
                item.rootCommentItem.nextCursor,
                item.rootCmtId.toString(),
                ""
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                // Runs on success and on error; resetPendingState is empty here.
                resetPendingState()
            }
            .subscribe({ comments: CommentDetailList ->
                val rootCommentItem = item.rootCommentItem
                if (rootCommentItem != null) {
                    // Stores the new cursor on the root, so the next call asks for the following
                    // page.
                    rootCommentItem.nextCursor = comments.getNextCursor()
                    val strictItemList: MutableList<CommentItem> =
                        comments.getReplyCommentListStrict(item.rootCommentItem.persistCommentList)

                    // Each reply is linked to its root and put in cmtMap, so id lookups and
                    // getList can find it.
                    for (replyItem in strictItemList) {
                        replyItem.rootCommentItem = item.rootCommentItem
                        mOriginCommentList.cmtMap[replyItem.cmtId.toString()] = replyItem
                    }
                    // Appended to the root's addedCommentList; the diff then shows the new rows
                    // under that root.
                    val appendList: MutableList<CommentItem> = item.rootCommentItem.addedCommentList
                    appendList.addAll(strictItemList)
                    notifyListChanged()
                    // Called after the adapter already has the new rows.
                    viewHolder.onRepliesLoaded()
                }
            }, { throwable ->
                AppLog.logger.error(throwable)
            })
    }

    /**
     * Returns silently when not logged in; empty text shows the input hint. Then it sends without
     * verification params.
     */
    fun sendComment(comment: String?, userInfo: String?) {
        if (!ServiceLocator.instance.getService(AppFeatureApi::class.java)
                .isLoggedIn()
        ) return
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.showToast(R.string.input_hint)
            return
        }
        sendCommentOrReply(comment, userInfo, "", "")
    }

    @SuppressLint("CheckResult")
    fun sendCommentOrReply(content: String?, atParams: String?, zt: String?, ztToken: String?) {
        // Set to false before the request and to true when it ends, on success or error.
        sendingLiveData.value = false
        val params = HashMap<String, Any?>()
        params["itemId"] = itemId
        params["content"] = content
        params["userAtInfo"] = atParams
        // Present only in reply mode; without it the server gets a root comment.
        replyTarget?.let { params["replyTo"] = it.cmtId.toString() }
        // Query built from llsid and cid; verification params are added to it only when both are
        // given.
        val query = FeedLogParams.buildLogParamsFromIds(llsid, cid)
        // The verification params are sent only when both are present, as on a retry from
        // FaceVerificationHelper.
        if (!TextUtils.isEmpty(zt) && !TextUtils.isEmpty(ztToken)) {
            query["ztIdentityVerificationType"] = zt!!
            query["ztIdentityVerificationCheckToken"] = ztToken!!
        }
        ChirperDataClient.dataClient
            .saveComment(query, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newComment ->
                sendingLiveData.value = true
                inputTextLiveData.value = ""
                // Adds the new comment to the model, or reloads when nothing is shown yet.
                insertNewComment(newComment)
            }, { throwable ->
                sendingLiveData.value = true
                // The verification retry needs a live top activity; otherwise the error is dropped
                // without a log.
                val activity: Activity? = HisenseActivityManager.instance.getTopActivity()
                if (activity != null && !activity.isFinishing) {
                    // FaceVerificationHelper may retry the send with verification type and token. If it does
                    // not take the error, the error is only logged. Nothing happens when there is
                    // no live top activity.
                    if (!FaceVerificationHelper.handleVerifyError(throwable, activity, { type, token ->
                            sendCommentOrReply(content, atParams, type, token)
                        })) {
                        AppLog.logger.error(throwable)
                    }
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged", "CheckResult")
    fun pinComment(commentItem: CommentItem, pinTop: Boolean) {
        val params = HashMap<String, Any>()
        params["itemId"] = itemId
        params["cmtId"] = commentItem.cmtId
        params["pinAction"] = if (pinTop) 1 else 0
        ChirperDataClient.dataClient
            .commentPinTop(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                commentItem.pinTop = !pinTop
                updatePinTop(commentItem)
            }, { throwable -> AppLog.logger.error(throwable) })
    }

    @SuppressLint("CheckResult")
    fun removeComment2(commentItem: CommentItem) {
        val params = HashMap<String, Any>()
        params["itemId"] = itemId
        params["cmtId"] = commentItem.cmtId.toString()
        ChirperDataClient.dataClient
            .removeComment(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                commentCount -= commentItem.replyCnt + 1
                if (commentCount < 0) commentCount = 0
                totalReplyCount -= commentItem.replyCnt + 1
                if (totalReplyCount < 0) totalReplyCount = 0
                dispatchCountUpdate()
                replyModeLiveData.value = false
                // A full reload runs only when the local removal reports false.
                if (!removeCommentLocally(commentItem)) {
                    loadCommentsFromStart()
                }
                val commentCountFormat: String =
                    String.format(Locale.CHINA, "%s已删除", "评论")
                ToastUtil.showToast(commentCountFormat)
                // The third argument is true only for contentType 0.
                EventBus.getDefault().post(CommentDeleteEvent(itemId, commentItem.cmtId, commentItem.contentType == 0))
            }, { throwable -> ServiceLocator.instance.getService(AppFeatureApi::class.java).handleError(throwable) })
    }

    fun setNoRef() {
        // Intentionally empty.
    }

    @SuppressLint("CheckResult")
    fun like(commentItem: CommentItem, zt: String?, ztToken: String?) {
        val params = HashMap<String, Any>()
        params["itemId"] = itemId
        params["cmtId"] = commentItem.cmtId.toString()
        val query = HashMap<String, Any>()
        if (!TextUtils.isEmpty(zt) && !TextUtils.isEmpty(ztToken)) {
            query["ztIdentityVerificationType"] = zt!!
            query["ztIdentityVerificationCheckToken"] = ztToken!!
        }
        ChirperDataClient.dataClient
            .commentLike(query, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                val newCount = ++commentItem.likeCnt
                updateLikeState(
                    CommentLikeUpdateEvent(
                        commentItem.cmtId,
                        commentItem.contentType,
                        newCount,
                        true
                    )
                )
                // Tells other screens about the new like state with the same count.
                EventBus.getDefault().post(
                    ListCommentLikeUpdateEvent(
                        itemId,
                        commentItem.cmtId,
                        commentItem.contentType,
                        commentItem.likeCnt,
                        true
                    )
                )
            }, { throwable ->
                val activity: Activity? = HisenseActivityManager.instance.getTopActivity()
                // The helper's return value is ignored, so errors it does not take are neither
                // logged nor shown.
                if (activity != null && !activity.isFinishing) {
                    FaceVerificationHelper.handleVerifyError(throwable, activity, { type, token ->
                        like(commentItem, type, token)
                    })
                }
            })
    }

    @SuppressLint("CheckResult")
    fun cancelLike(commentItem: CommentItem) {
        val params = HashMap<String, Any>()
        params["itemId"] = itemId
        params["cmtId"] = commentItem.cmtId.toString()
        ChirperDataClient.dataClient
            .commentCancelLike(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                val newCount = --commentItem.likeCnt
                updateLikeState(
                    CommentLikeUpdateEvent(
                        commentItem.cmtId,
                        commentItem.contentType,
                        newCount,
                        false
                    )
                )
                EventBus.getDefault().post(
                    ListCommentLikeUpdateEvent(
                        itemId,
                        commentItem.cmtId,
                        commentItem.contentType,
                        commentItem.likeCnt,
                        false
                    )
                )
            }, { _ -> })
    }

    /**
     * Every shown row by that user is updated, and each posts its own rebind position.
     */
    fun updateFollowState(followEvent: FollowEvent) {
        var i = 0
        val size: Int = displayCommentList.size
        while (i < size) {
            if (TextUtils.equals(followEvent.mTargetUserId, displayCommentList[i].userId)) {
                displayCommentList[i].followed = followEvent.isFollowed
                itemChangedLiveData.value = toAdapterPosition(i)
            }
            i++
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshCommentEvent(event: RefreshCommentEvent?) {
        if (event == null) return
        loadCommentsFromStart()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent?) {
        if (loginEvent == null) return
        loginRefreshLiveData.value = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(event: FollowEvent?) {
        if (event != null) {
            updateFollowState(event)
        }
    }

    /**
     * Type 100 removes the comment from the root order and from every danmu group; type 101
     * removes a reply from its root. Any other type just rediffs. Returns true in each case.
     */
    private fun removeCommentLocally(comment: CommentItem): Boolean {
        if (comment.contentAssistType == 100) {
            mOriginCommentList.rootCmts.remove(comment.cmtId.toString())
            for (group in mOriginCommentList.danmuGroups) {
                // danmuCnt drops once per list the comment is removed from, so a comment found in
                // both lists of a group lowers it by 2.
                if (group.topDanmuCmtIds.remove(comment.cmtId.toString())) {
                    group.danmuCnt--
                    addChangedCmtId(-2L)
                }
                if (group.addedCommentList.remove(comment)) {
                    group.danmuCnt--
                    addChangedCmtId(-2L)
                }
            }
        } else if (comment.contentAssistType == 101) {
            // The reply is removed by id from replies and by instance from addedCommentList, and
            // replyCnt falls by 1; the -1L marker then forces type-102 rows to rebind.
            comment.rootCommentItem.replies.remove(comment.cmtId.toString())
            val appended = comment.rootCommentItem.addedCommentList
            appended?.remove(comment)
            comment.rootCommentItem.replyCnt--
            addChangedCmtId(-1L)
        }
        notifyListChanged()
        return true
    }

    @SuppressLint("CheckResult")
    private fun insertNewComment(newComment: CommentItem) {
        if (displayCommentList.size == 0) {
            loadCommentsFromStart()
        } else if (replyTarget == null) {
            // New root comments go right after the pinned ones
            var insertIndex = 0
            // Counts the leading root ids whose items are pinned or missing from cmtMap. For
            // example, [pinned, a, b] gives index 1, so the new comment lands before a.
            val it = mOriginCommentList.rootCmts.iterator()
            while (it.hasNext()) {
                val cmt = mOriginCommentList.cmtMap[it.next()]
                if (cmt != null && !cmt.pinTop) {
                    break
                }
                insertIndex++
            }
            mOriginCommentList.rootCmts.add(insertIndex, newComment.cmtId.toString())
            mOriginCommentList.cmtMap[newComment.cmtId.toString()] = newComment
            notifyListChanged()
            val position = indexOfCmtId(newComment.cmtId) // 利用指定 cmtId 计算新列表中的位置
            insertPositionLiveData.value = position
            commentCount++
            totalReplyCount++
            dispatchCountUpdate()
            // A root comment scrolls to the top; a reply does not.
            scrollToTopLiveData.value = 0
        } else {
            // A reply to a reply is filed under that reply's root; a reply to a root uses the root
            // itself.
            val rootComment: CommentItem =
                if (replyTarget!!.rootCommentItem != null) replyTarget!!.rootCommentItem else replyTarget!!
            rootComment.replyCnt++
            rootComment.replies.add(0, newComment.cmtId.toString())
            mOriginCommentList.cmtMap[newComment.cmtId.toString()] = newComment
            // The -1L marker makes type-102 rows rebind, as in removeCommentLocally.
            addChangedCmtId(-1L)
            notifyListChanged()
            val position = indexOfCmtId(newComment.cmtId)
            insertPositionLiveData.value = toAdapterPosition(position)
            commentCount++
            totalReplyCount++
            dispatchCountUpdate()
            // Leaves reply mode after a reply, so the next send is a root comment unless a target
            // is set again.
            replyTarget = null
        }
        replyModeLiveData.value = false
        sendSuccessLiveData.value = newComment
    }

    /**
     * Three cases: unpinned just rebinds the row; replacing a pinned top first unpins the old top
     * and rediffs, then moves the item to the top; a fresh pin moves the item to the top unless it
     * is already first.
     */
    fun updatePinTop(cmtItem: CommentItem) {
        val isTopPinned = isTopCommentPinned()
        if (!cmtItem.pinTop) {
            ToastUtil.showToast("已取消置顶")
            itemChangedLiveData.value = toAdapterPosition(indexOfCmtId(cmtItem.cmtId))
        } else if (isTopPinned) {
            ToastUtil.showToast("替换置顶成功")
            try {
                // get(0) throws on an empty list; the catch prints it and the move is skipped.
                val topCommentId: String = mOriginCommentList.rootCmts.get(0)
                val topComment: CommentItem? = mOriginCommentList.cmtMap.get(topCommentId)
                if (topComment != null && topComment.pinTop) {
                    topComment.pinTop = false
                    addChangedCmtId(topComment.cmtId)
                    notifyListChanged()
                }
                addChangedCmtId(cmtItem.cmtId)
                // Removing and then adding at 0 moves the item to the top. Marking its id makes
                // the diff rebind it, because its instance did not change.
                mOriginCommentList.rootCmts.remove(cmtItem.cmtId.toString())
                mOriginCommentList.rootCmts.add(0, cmtItem.cmtId.toString())
                notifyListChanged()
                scrollToTopLiveData.value = 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ToastUtil.showToast("置顶成功")
            try {
                val topCommentId: String = mOriginCommentList.rootCmts.get(0)
                // Already first, so only its row is rebound.
                if (TextUtils.equals(topCommentId, cmtItem.cmtId.toString())) {
                    itemChangedLiveData.value = toAdapterPosition(indexOfCmtId(cmtItem.cmtId))
                } else {
                    addChangedCmtId(cmtItem.cmtId)
                    mOriginCommentList.rootCmts.remove(cmtItem.cmtId.toString())
                    mOriginCommentList.rootCmts.add(0, cmtItem.cmtId.toString())
                    notifyListChanged()
                    scrollToTopLiveData.value = 0
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing when the comment is not shown; indexOfCmtId gives -1.
     */
    fun updateLikeState(event: CommentLikeUpdateEvent) {
        val index = indexOfCmtId(event.commentId)
        if (index < 0) return
        displayCommentList[index].likeCnt = event.count
        displayCommentList[index].like = event.liked
        itemChangedLiveData.value = toAdapterPosition(index)
    }

    /**
     * Diffs before replacing displayCommentList, since the callback holds that same list as old.
     * It dispatches after the list holds the new rows, so the adapter reads new data, and only
     * then clears changedCmtIds, which the contents checks read. Moves are not detected.
     */
    fun notifyListChanged() {
        val newList = mOriginCommentList.getList() ?: return
        diffCallback.setOldList(displayCommentList)
        diffCallback.setNewList(newList)
        val result = DiffUtil.calculateDiff(diffCallback, false)
        displayCommentList.clear()
        displayCommentList.addAll(newList)
        result.dispatchUpdatesTo(getAdapter())
        changedCmtIds.clear()
    }

    /**
     * Linear scan of the shown rows; gives -1 when the id is absent.
     */
    fun indexOfCmtId(cmtId: Long): Int {
        for (i in displayCommentList.indices) {
            if (displayCommentList[i].cmtId == cmtId) {
                return i
            }
        }
        return -1
    }

    /**
     * With append false, the model and display list are cleared first. The page's rows go straight
     * into displayCommentList without a diff, and the LiveData gets that same list instance.
     */
    private fun appendComments(newList: CommentListItem?, append: Boolean) {
        if (newList == null) return
        if (!append) {
            mOriginCommentList.rootCmts.clear()
            mOriginCommentList.danmuGroups.clear()
            mOriginCommentList.cmtMap.clear()
            displayCommentList.clear()
        }
        mOriginCommentList.rootCmts.addAll(newList.rootCmts)
        mOriginCommentList.danmuGroups.addAll(newList.danmuGroups)
        mOriginCommentList.cmtMap.putAll(newList.cmtMap)
        val list = newList.getList()
        if (list != null) {
            displayCommentList.addAll(list)
        }
        commentListLiveData.value = displayCommentList
    }

    /**
     * False on an empty root list (the IndexOutOfBoundsException is caught) and when the first
     * item is missing or not pinned.
     */
    fun isTopCommentPinned(): Boolean {
        try {
            val topCommentId: String = mOriginCommentList.rootCmts.get(0)
            val topComment: CommentItem? = mOriginCommentList.cmtMap.get(topCommentId)
            return topComment != null && topComment.pinTop
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * CommentUpdateEvent and the LiveData carry totalReplyCount, while CommentCountUpdateEvent
     * carries commentCount. toInt keeps only the low 32 bits of a larger Long.
     */
    private fun dispatchCountUpdate() {
        val event = CommentUpdateEvent(totalReplyCount)
        event.videoId = itemId
        EventBus.getDefault().post(event)
        commentCountLiveData.value = totalReplyCount.toInt()
        val countEvent = CommentCountUpdateEvent(pageIndex, commentCount)
        countEvent.videoId = itemId
        EventBus.getDefault().post(countEvent)
    }

    /**
     * Unregisters from EventBus and disposes both tracked requests; the other requests' results
     * are not kept.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        commentListDisposable?.dispose()
        commentDetailDisposable?.dispose()
    }

    /**
     * Identity mapping: the list index is the adapter position.
     */
    fun toAdapterPosition(listPosition: Int): Int {
        return listPosition
    }

    fun resetPendingState() {
        // NO OP
    }

    fun addChangedCmtId(id: Long) {
        changedCmtIds.add(id)
    }

    /**
     * Inner, so its contents checks can read the outer changedCmtIds.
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

        override fun getOldListSize(): Int = oldList?.size ?: 0

        override fun getNewListSize(): Int = newList?.size ?: 0

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            compareItems(oldItemPosition, newItemPosition, false)

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            compareItems(oldItemPosition, newItemPosition, true)

        /**
         * Out-of-range positions compare as different. For contents, a new item whose id is in
         * changedCmtIds also counts as changed.
         */
        private fun compareItems(oldPos: Int, newPos: Int, checkContents: Boolean): Boolean {
            if (oldList == null || oldPos >= oldList!!.size) return false
            if (newList == null || newPos >= newList!!.size) return false
            val oldItem: CommentItem = oldList!![oldPos]
            val newItem: CommentItem = newList!![newPos]
            var result = compareCommentItems(oldItem, newItem, checkContents)
            if (checkContents) {
                result = result && !changedCmtIds.contains(newItem.cmtId)
            }
            return result
        }

        /**
         * Two type-102 rows are the same item, with equal contents unless the -1L marker is set.
         * Two type-103 rows always match. Any other pair matches only if it is the same instance,
         * so an edit made in place shows only when its id is in changedCmtIds.
         */
        private fun compareCommentItems(
            oldItem: CommentItem?,
            newItem: CommentItem?,
            checkContents: Boolean
        ): Boolean {
            return when {
                oldItem!!.contentAssistType == 102 && newItem!!.contentAssistType == 102 -> {
                    !(checkContents && changedCmtIds.contains(-1L))
                }

                oldItem.contentAssistType == 103 && newItem!!.contentAssistType == 103 -> {
                    true
                }

                else -> {
                    oldItem === newItem
                }
            }
        }
    }
}

/*
 * Drives an on-screen comment overlay for the feed that is currently bound. bindFeed sets the
 * feed, resets per-feed state and starts a comment-list request, and the result is accepted only
 * if the item id still matches. showNextComment then cycles through the root comments, posting
 * each one with its first reply. Overlay visibility and show-logging both require the control bar
 * to be open, the barrage switch to be on and a comment to have been shown. EventBus and the
 * global player listener are attached in init and detached in onCleared.
 */
package com.kwai.sun.hisense.ui.podcast.home.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import network.ApiManager

import com.zalmevik.feed.main.barrage.module.feed.barrage.event.BarrageUserSwitchChangeEvent
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager
import com.kwai.sun.hisense.component.miniplayer.IGlobalPlayerManager
import com.kwai.sun.hisense.ui.comment.data.CommentItem
import com.kwai.sun.hisense.ui.comment.data.CommentListItem
import com.kwai.sun.hisense.ui.comment.event.ListCommentLikeUpdateEvent
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity
import com.kwai.sun.hisense.ui.feed.model.FeedInfo
import com.kwai.sun.hisense.ui.feed.model.FeedItems
import com.kwai.sun.hisense.ui.message.MessageAdapter
import com.kwai.sun.hisense.util.bitmap.BitmapUtils

import analytics.events.EventLogger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import imageloader.ImageLoader

class CommentScreenViewModel : ViewModel() {

    /**
     * Stays null until bindFeed runs. Its item id is the filter that discards late network
     * results, bus events and player callbacks for other feeds.
     */
    private var currentFeed: FeedInfo? = null

    /**
     * first is the root comment and second is its first reply or null. Pair(null, null) means
     * there is nothing to show, and a null value means the overlay was cleared.
     */
    val commentPairLiveData = MutableLiveData<Pair<CommentItem?, CommentItem?>?>()

    val feedLiveData = MutableLiveData<FeedInfo>()

    private var commentDisposable: Disposable? = null

    private var commentList: CommentListItem? = null

    /**
     * Index of the next root comment to show, reset to 0 on clear and wrapped back to 0 once it
     * passes the end of the root list.
     */
    private var rootCommentIndex: Int = 0

    /**
     * Set only after a root comment has actually been posted and reset by clearComment, so both
     * visibility and reporting stay off until the first comment appears.
     */
    private var hasCurrentComment: Boolean = false

    val controlBarVisibleLiveData = MutableLiveData(true)

    val currentCommentLiveData = MutableLiveData<CommentItem>()

    /**
     * Blocks a second like or unlike while a request is pending. Both the success and error
     * handlers clear it.
     */
    private var likeInProgress = false

    val backgroundColorLiveData = MutableLiveData<Int>()

    private var playbackEnabled = true

    /**
     * true or false describes playback of the bound feed, while null means the player event
     * concerned a different feed.
     */
    val playingLiveData = MutableLiveData(true)

    private var fromPageName = ""

    fun setFromPageName(fromPageName: String) {
        this.fromPageName = fromPageName
    }

    fun getFeedInfo() = currentFeed

    /**
     * Uses the same three flags that updateControlBarVisible combines.
     */
    fun canReportOnScreen(): Boolean {
        return controlBarOpen && barrageOpen && hasCurrentComment
    }

    @SuppressLint("CheckResult")
    fun toggleLike() {
        if (likeInProgress) {
            return
        }
        val feed = getFeedInfo() ?: return
        val comment = commentPairLiveData.value?.first ?: return
        // is_like records the action about to be taken, so an already-liked comment logs "unlike".
        EventLogger.logClick("COMMENT_LIKE_BUTTON", Bundle().apply {
            putString("item_id", feed.itemId)
            putString("cid", feed.cid)
            putString("llsid", feed.llsid)
            putString("pos", "on_screen")
            putLong("comment_id", comment.cmtId)
            putString(
                "is_like",
                if (comment.like) {
                    "unlike"
                } else {
                    "like"
                },
            )
        })
        likeInProgress = true
        val params = java.util.HashMap<String, String>()
        params["itemId"] = feed.itemId
        params["cmtId"] = comment.cmtId.toString()
        // Local like state changes only in the success handlers, so a failed request leaves the
        // count and flag untouched.
        if (comment.like) {
            ApiManager.getInstance().api.unlike(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onUnlikeSuccess(comment)
                }) {
                    onUnlikeError(it)
                }

        } else {
            ApiManager.getInstance().api.like(java.util.HashMap(), params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onLikeSuccess(comment)
                }) {
                    onLikeError(it)
                }
        }
    }

    private fun onUnlikeSuccess(comment: CommentItem) {
        likeInProgress = false
        // Mutates the shared CommentItem in place, so the same object held in commentList and
        // commentPairLiveData also changes, for example likeCnt 5 becomes 4.
        comment.likeCnt = comment.likeCnt - 1
        comment.like = false
        currentCommentLiveData.value = comment
    }

    private fun onUnlikeError(it: Throwable) {
        likeInProgress = false
    }

    private fun onLikeSuccess(comment: CommentItem) {
        likeInProgress = false
        comment.likeCnt++
        comment.like = true
        currentCommentLiveData.value = comment
    }

    private fun onLikeError(it: Throwable) {
        likeInProgress = false
    }

    private fun onCommentListLoaded(feed: FeedInfo, list: CommentListItem) {
        setCommentList(feed.itemId, list)
    }

    private fun onCommentListError(it: Throwable) {
        // Load failures are ignored; no comment is shown.
    }

    fun setCommentList(itemId: String, list: CommentListItem) {
        // Drops a list that arrives after the bound feed has changed.
        if (itemId != currentFeed?.itemId) {
            return
        }
        commentList = list
        showNextComment()
    }

    private val reportedCommentIds = ArrayList<Long>()

    fun reportOnScreenComment() {
        // Does nothing when no root comment is on screen.
        reportOnScreenComment(commentPairLiveData.value?.first ?: return)
    }

    private fun reportOnScreenComment(comment: CommentItem) {
        // Each comment id is logged at most once per feed, because bindFeed clears this list when
        // the item id changes.
        if (comment.cmtId in reportedCommentIds) {
            return
        }
        // The id is recorded only when reporting is allowed, so a comment shown while the overlay
        // is hidden can still be logged later through the public overload.
        if (canReportOnScreen()) {
            val feed = getFeedInfo() ?: return
            reportedCommentIds.add(comment.cmtId)
            EventLogger.logShow("ON_SCREEN_COMMENT_BUTTON", Bundle().apply {
                putString("item_id", feed.itemId)
                putString("cid", feed.cid)
                putString("llsid", feed.llsid)
                putLong("comment_id", comment.cmtId)
            })
        }
    }

    fun loadCommentList() {
        val feed = getFeedInfo() ?: return
        // The disposable is kept so clearComment can cancel the request and bindFeed can tell
        // whether one is still active.
        commentDisposable = ApiManager.getInstance().api.getCommentList(feed.itemId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ commentList ->
                onCommentListLoaded(feed, commentList)
            }, { throwable ->
                onCommentListError(throwable)
            })
    }

    fun clearComment() {
        commentPairLiveData.value = null
        hasCurrentComment = false
        commentList = null
        commentDisposable?.dispose()
        rootCommentIndex = 0
        // Posted rather than set, so observers see false on a later main-thread pass, after the
        // synchronous clear above.
        controlBarVisibleLiveData.postValue(false)
    }

    fun setPlaybackEnabled(enabled: Boolean) {
        playbackEnabled = enabled
    }

    fun isPlaybackEnabled(): Boolean {
        return playbackEnabled
    }

    fun refreshComment() {
        showNextComment()
    }

    fun showNextComment() {
        val rootCmts = commentList?.rootCmts
        val cmtMap = commentList?.cmtMap
        // With no list loaded, both checks compare null with 0 and are false. rootCmtSize is then
        // 0, the key lookup yields null and the rootCmt null branch posts the empty pair.
        if (rootCmts?.size == 0 || cmtMap?.size == 0) {
            commentPairLiveData.postValue(Pair(null, null))
            return
        }
        val rootCmtSize = rootCmts?.size ?: 0
        // With three roots the index runs 0, 1, 2 and then 3, so the next call resets it to 0 and
        // the rotation repeats.
        if (rootCmtSize <= rootCommentIndex) {
            rootCommentIndex = 0
        }

        val rootKey = rootCmts?.get(rootCommentIndex)
        val rootCmt = cmtMap?.get(rootKey)
        // The index is not advanced here, so a key missing from the map is retried on the next
        // call.
        if (rootCmt == null) {
            commentPairLiveData.postValue(Pair(null, null))
            return
        }

        var childCmt: CommentItem? = null
        val childrenKeys = rootCmt.replies
        // Only the first reply key is used. Any further replies are never shown here.
        if (childrenKeys?.isNotEmpty() == true) {
            childCmt = cmtMap?.get(childrenKeys[0])
        }
        commentPairLiveData.postValue(Pair(rootCmt, childCmt))
        hasCurrentComment = true
        // Advances only after a successful post, then logs the show if the overlay conditions
        // hold.
        rootCommentIndex++

        reportOnScreenComment(rootCmt)
    }

    /**
     * @param isRootCmt:是否为主评论
     */
    fun openCommentDetail(context: Context, isRootCmt: Boolean) {
        val feed = getFeedInfo() ?: return
        // isRootCmt chooses which side of the on-screen pair is opened.
        val comment: CommentItem? = if (isRootCmt) {
            commentPairLiveData.value?.first
        } else {
            commentPairLiveData.value?.second
        }
        comment ?: return
        EventLogger.logClick("ON_SCREEN_COMMENT_BUTTON", Bundle().apply {
            putString("item_id", feed.itemId)
            putString("cid", feed.cid)
            putString("llsid", feed.llsid)
            putLong("comment_id", comment.cmtId)
        })
        val commentInfo = MessageAdapter.CommentInfo()
        commentInfo.commentId = comment.cmtId.toString()
        commentInfo.operateType = 1
        val feedItems = FeedItems()
        feedItems.list = ArrayList<BaseFeedInfo>()
        // The detail screen gets a one-item list that holds only the bound feed.
        feedItems.list.add(getFeedInfo())
        FeedDetailActivity.start(context, feedItems, 0, commentInfo, 0, fromPageName, null)
    }

    /**
     * Reset to true whenever a new feed is bound, and changed afterwards only by
     * BarrageUserSwitchChangeEvent for the same item.
     */
    private var barrageOpen = true
    private var controlBarOpen = true

    fun bindFeed(feedInfo: FeedInfo) {
        // Rebinding the same item id keeps the shown comment, the rotation index and the reported
        // ids.
        if (feedInfo.itemId != currentFeed?.itemId) {
            barrageOpen = true
            reportedCommentIds.clear()
            clearComment()
            currentFeed = feedInfo
            loadBackgroundColor()
            feedLiveData.value = currentFeed
            playingLiveData.value = true
        }
        // A null disposable makes the check true and starts the first load. A list already in
        // place, or a request whose disposable still reports not disposed, prevents a duplicate
        // request.
        if (commentList == null && commentDisposable?.isDisposed != false) {
            loadCommentList()
        }
    }

    fun onControlBarVisibilityChanged(open: Boolean, controlBarFeedInfo: FeedInfo) {
        // Visibility events for other feeds are ignored.
        if (controlBarFeedInfo.itemId != currentFeed?.itemId) {
            return
        }
        controlBarOpen = open
        updateControlBarVisible()
    }

    fun updateControlBarVisible() {
        // The overlay shows only when all three flags are true, for example the bar is open and
        // the barrage is on but no comment has been posted yet gives false.
        controlBarVisibleLiveData.value = controlBarOpen && barrageOpen && hasCurrentComment
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the bus registration made in init, and the listener is removed below.
        EventBus.getDefault().unregister(this)
        clearComment()
        GlobalPlayerManager.getInstanceLazy().removeStateListener(playerStateListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BarrageUserSwitchChangeEvent?) {
        // A null event matches only while no feed is bound, and then sets barrageOpen to false.
        if (event?.feedInfo?.itemId == currentFeed?.itemId) {
            barrageOpen = event?.isOpen ?: false
            updateControlBarVisible()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeSucceed(event: ListCommentLikeUpdateEvent?) {
        if (event?.feedId != currentFeed?.itemId) return
        val cmtMap = commentList?.cmtMap

        // Comment map keys are string forms of the comment id.
        val key = event?.commentId?.toString()
        if (cmtMap == null || !cmtMap.containsKey(key)) return
        cmtMap.get(key)?.like = event?.liked
        cmtMap.get(key)?.likeCnt = event?.count
        if (commentPairLiveData.value?.first?.cmtId == event?.commentId) {
            // Re-posts the same pair so observers redraw with the item mutated above.
            commentPairLiveData.postValue(commentPairLiveData.value)
        }
    }

    val playerStateListener = object : IGlobalPlayerManager.GlobalPlayerStateListener {

        override fun onPausePlay(index: Int, playlistId: String, feedInfo: FeedInfo) {
            // A pause of another feed posts null rather than false.
            if (feedInfo.itemId == getFeedInfo()?.itemId) {
                playingLiveData.postValue(false)
            } else {
                playingLiveData.postValue(null)
            }
        }

        override fun onProgressChanged(progress: Float) {
        }

        override fun onStopPlay() {
        }

        override fun onStartPlay(index: Int, playlistId: String, feedInfo: FeedInfo) {
            // A start of the bound feed reports true only while playback is enabled. Otherwise it
            // posts null.
            if (feedInfo.itemId == getFeedInfo()?.itemId && isPlaybackEnabled()) {
                playingLiveData.postValue(true)
            } else {
                playingLiveData.postValue(null)
            }
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so playerStateListener is already assigned
     * here. Moving this block above it would register null.
     */
    init {
        EventBus.getDefault().register(this)
        GlobalPlayerManager.getInstanceLazy().addStateListener(playerStateListener)
    }

    fun loadBackgroundColor() {
        val coverUrl = currentFeed?.coverUrl ?: return
        ImageLoader.loadBitmap(coverUrl, {
            // Skips bitmaps for a cover that changed while loading, and recycled bitmaps.
            if (coverUrl != currentFeed?.coverUrl || it.isRecycled) {
                return@loadBitmap
            }
            backgroundColorLiveData.value = BitmapUtils.extractColor(
                it,
                0.2f,
                0.2f
            )
        }, {})
    }

}

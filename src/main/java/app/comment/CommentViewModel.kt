/*
 * Backs a comment list screen for one feed item: it holds the LiveData the UI observes, merges
 * paged comment data, sends and collects comments through FeedDataClient.rxService, and posts
 * count updates on EventBus. Paged data flows through updateComments into mergeCommentList, which
 * fills cachedList and displayList and publishes displayList through commentList. A sent comment
 * returns through onCommentSaved into insertComment, which edits the adapter's CommentListItem and
 * calls refreshAdapter to diff and dispatch changes. bindFeed should run before sending or
 * counting, because without feedInfo no count events are posted, and adapter must be set to a
 * CommentAdapter before insertComment or refreshAdapter. Many methods first ask PatchProxy whether
 * it handles the call and return early if it does.
 */
package app.comment

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.UserProfileProvider
import app.feedbutton.FeedLogParams
import app.pellelio.ClickEventReporter
import app.network3.ErrorManager
import app.util8.AppContextHolder
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.component.component.gift.model.SendCommentEvent
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.comment.CommentAdapter
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.features.feed.main.comment.data.CommentListItem
import com.zalmevik.features.feed.main.comment.event.CommentCountUpdateEvent
import com.zalmevik.features.feed.main.comment.event.CommentUpdateEvent
import com.zalmevik.features.feed.main.comment.event.RefreshCommentEvent
import com.zalmevik.features.feed.main.comment.helper.CommentEmojiHelper
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.framework.common.model.comment.MessageAdapter
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.kanas.Kanas
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.text3.TagSpanModel2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodel.DisposableViewModel
import service.ServiceLocator

/**
 * Registers itself on the EventBus default instance when constructed and unregisters in onCleared,
 * so each instance receives LoginEvent until it is cleared.
 */
class CommentViewModel : DisposableViewModel() {

    /**
     * Receives displayList itself, not a copy, so later changes to displayList are visible to
     * observers holding this value.
     */
    val commentList: MutableLiveData<ArrayList<CommentItem>> = MutableLiveData()
    val totalCount: MutableLiveData<Int> = MutableLiveData()
    val hasMore: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds a displayList index to scroll to; it can be -1 when indexOfComment finds no match.
     */
    val scrollPosition: MutableLiveData<Int> = MutableLiveData()
    /**
     * Set to 0 after a top-level comment is inserted.
     */
    val listPosition: MutableLiveData<Int> = MutableLiveData()
    val insertedComment: MutableLiveData<CommentItem> = MutableLiveData()
    private val replyHintVisible: MutableLiveData<Boolean> = MutableLiveData()
    val inputEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val sendLoading: MutableLiveData<Boolean> = MutableLiveData()
    val inputText: MutableLiveData<String> = MutableLiveData()
    /**
     * Posted true when a reply target is chosen or a comment is saved, and null by hideReplyInput.
     */
    private val replyInputVisible: MutableLiveData<Boolean> = MutableLiveData()
    private val replyHint: MutableLiveData<String> = MutableLiveData()
    /**
     * Its value is set to null on every login event, so observers receive a notification that
     * carries no payload.
     */
    val loginEvent: MutableLiveData<Void> = MutableLiveData()
    private val totalReplyCountLive: MutableLiveData<Int> = MutableLiveData()
    val refreshSignal: MutableLiveData<Void> = MutableLiveData()
    /**
     * Filled from the hot emoji loader in init with postValue, which may be called from any
     * thread.
     */
    private val emotionList: MutableLiveData<ArrayList<String>> = MutableLiveData()
    private val guideList: MutableLiveData<List<String>> = MutableLiveData()
    private var emotionItems: ArrayList<TagSpanModel2> = arrayListOf()
    /**
     * False while replying to a different comment than before, true again when the same target is
     * chosen twice.
     */
    private var topLevel: Boolean = true
    private var feedInfo: FeedInfo? = null
    /**
     * One-shot request to locate a comment; updateComments consumes and clears it on its next
     * call.
     */
    private var commentInfo: MessageAdapter.CommentInfo? = null
    /**
     * Mode 1 takes danmuCnt as the count and any other mode takes cmtCnt; only mode 0 gets the
     * summary header.
     */
    private var commentMode: Int = 0
    /**
     * When set, sendComment adds a replyTo parameter and insertComment nests the new comment under
     * this item's root.
     */
    private var replyTarget: CommentItem? = null
    private var commentCount: Long = 0L
    private var totalReplyCount: Long = 0L
    private var lastItemId: String = ""
    private var guideDisposable: Disposable? = null
    private var emojiDisposable: Disposable? = null
    /**
     * Page data accumulated across loads; a refresh clears it, a load-more appends to it.
     */
    private val cachedList: CommentListItem = CommentListItem()
    /**
     * Flat list of rows in display order; indexOfComment searches it, and refreshAdapter rebuilds
     * it after each diff.
     */
    private val displayList: ArrayList<CommentItem> = arrayListOf()
    // Comment ids whose rows must be rebound on the next diff
    private val hiddenIds: MutableSet<Long> = HashSet()
    private var summaryEnabled: Boolean = true
    /**
     * One callback reused for every diff; refreshAdapter sets its old and new lists before each
     * calculation.
     */
    private val diffCallback: CommentDiffCallback = CommentDiffCallback()
    /**
     * Cast to CommentAdapter by insertComment and refreshAdapter, which throw if it is unset or of
     * another type.
     */
    lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>

    /**
     * Loads hot emojis at construction, with the request tied to this view model's disposables so
     * clearing it cancels the load.
     */
    init {
        EventBus.getDefault().register(this)
        CommentEmojiHelper.getInstance().loadHotEmojis(
            object : CommentEmojiHelper.OnDataLoadListener {
                override fun onDataLoad(data: List<String>, isLocalData: Boolean) {
                    if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidTwoRefs(data, isLocalData, this, this::class.java, "1")) {
                        return
                    }
                    emotionList.postValue(ArrayList(data))
                }
            },
            disposables
        )
    }

    /**
     * Applies one page of comments: a refresh replaces the cached data and resets the counts,
     * while a load-more appends. Then it tries once to find the comment named in commentInfo.
     */
    fun updateComments(comments: CommentListItem, mode: Int, isRefresh: Boolean) {
        if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidThreeRefs(comments, mode, isRefresh, this, this::class.java, "7")) {
            return
        }
        var found = false
        var scrollToPos = 0
        if (isRefresh) {
            commentMode = mode
            // Example: mode 1 with danmuCnt 12 and cmtCnt 30 sets commentCount to 12, and mode 0
            // would set it to 30.
            commentCount = if (mode == 1) comments.danmuCnt else comments.cmtCnt
            totalReplyCount = comments.totalReplyCnt
            // Count events go out before the list merge, using the counts just read from this
            // page.
            postCommentUpdate()
            mergeCommentList(comments, false)
        } else {
            mergeCommentList(comments, true)
        }
        hasMore.value = comments.isHasMore
        val ci = commentInfo
        if (ci != null) {
            // Linear search comparing the requested string id with each row's cmtId as text; the
            // first match wins.
            if (!TextUtils.isEmpty(ci.commentId) && displayList.isNotEmpty()) {
                var i = 0
                val size = displayList.size
                while (i < size) {
                    val item = displayList[i]
                    if (TextUtils.equals(ci.commentId, item.cmtId.toString())) {
                        found = true
                        scrollToPos = i
                        break
                    }
                    i++
                }
                if (found) {
                    val copy = MessageAdapter.CommentInfo().apply {
                        this.commentId = ci.commentId
                        this.operateType = ci.operateType
                    }
                    scrollPosition.value = identity(scrollToPos)
                } else {
                    // When the comment is missing, the message depends on mode and operateType:
                    // mode 0 shows a message only for type 1; any other mode shows one message for
                    // type 6, another for every type except 1, and none for type 1.
                    if (commentMode == 0) {
                        if (ci.operateType == 1) {
                            ToastUtil.showToast("该回复已删除")
                        }
                    }
                    if (commentMode != 0) {
                        if (ci.operateType == 6) {
                            ToastUtil.showToast("该回复已删除")
                        } else {
                            if (ci.operateType != 1) {
                                ToastUtil.showToast("该弹幕已删除")
                            }
                        }
                    }
                }
            }
            // Cleared even when the id was empty or the list empty, so the search and toast happen
            // on the first update only.
            ci.commentId = null
            commentInfo = null
        }
    }

    @SuppressLint("CheckResult")
    fun insertComment(item: CommentItem) {
        if (PatchProxy.applyVoidOneRefs(item, this, this::class.java, "11")) {
            return
        }
        // Inserts a saved comment into the adapter's data without reloading, then updates counts
        // and scroll targets.
        val adapterRef = adapter as CommentAdapter
        when {
            // With no rows shown yet, a full refresh is requested through RefreshCommentEvent, and
            // neither the counts nor the list are changed here.
            adapterRef.dataList.size == 0 -> {
                EventBus.getDefault().post(RefreshCommentEvent())
            }
            // Top-level comment: the new root goes after all pinned roots. Example: roots [A
            // pinned, B pinned, C] give insertPos 2, so the order becomes A, B, new, C.
            replyTarget == null -> {
                val itemList = adapterRef.commentListItem
                var insertPos = 0
                val rootSize = itemList.rootCmts.size
                var i = 0
                // Insert before the first comment that is not pinned to the top
                while (i < rootSize) {
                    val rootId = itemList.cmtMap[itemList.rootCmts[i]]
                    // If every root is pinned, the new comment goes right after the last pinned
                    // root; if every root is missing from cmtMap, insertPos stays 0.
                    if (rootId != null && rootId.pinTop) {
                        insertPos = i + 1
                    }
                    if (rootId != null && !rootId.pinTop) {
                        insertPos = i
                        break
                    }
                    i++
                }
                itemList.rootCmts.add(insertPos, item.cmtId.toString())
                itemList.cmtMap[item.cmtId.toString()] = item
                refreshAdapter()
                // Read after refreshAdapter so the index refers to the rebuilt displayList.
                scrollPosition.value = indexOfComment(item.cmtId)
                // A top-level comment or a reply raises both commentCount and totalReplyCount by
                // one.
                commentCount += 1
                totalReplyCount += 1
                postCommentUpdate()
                listPosition.value = 0
            }
            else -> {
                val itemList = adapterRef.commentListItem
                // Replying to a reply attaches the new comment to that reply's root, whose
                // replyCnt rises and whose replies list gets the new id first.
                var target = replyTarget!!
                target = target.rootCommentItem ?: target
                target.replyCnt++
                target.replies.add(0, item.cmtId.toString())
                itemList.cmtMap[item.cmtId.toString()] = item
                // Marks -1L so rows of contentAssistType 102 report changed contents in the next
                // diff and are rebound.
                addHiddenId(-1L)
                refreshAdapter()
                scrollPosition.value = identity(indexOfComment(item.cmtId))
                commentCount += 1
                totalReplyCount += 1
                postCommentUpdate()
                // Cleared after insertion so the next send is a top-level comment unless a target
                // is chosen again.
                replyTarget = null
            }
        }
        // Both branches that insert locally, and the empty-list branch too, hide the reply hint
        // and publish the inserted item.
        replyHintVisible.value = false
        insertedComment.value = item
    }

    /**
     * Fetches guide strings for an item; only a non-empty guides list is posted, errors are
     * ignored, and the request is added to the view model's disposables.
     */
    fun loadCommentGuide(itemId: String) {
        if (PatchProxy.applyVoidOneRefs(itemId, this, this::class.java, "5")) {
            return
        }
        FeedDataClient.rxService.commentGuide(itemId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { guideList ->
                    if (!guideList.guides.isNullOrEmpty()) {
                        this.guideList.postValue(guideList.guides)
                    }
                },
                { }
            ).also { disposable -> addDisposable(disposable) }
    }

    fun clearReplyTarget() {
        replyTarget = null
    }

    /**
     * Disables input and saves the comment; results arrive on the main thread and go to
     * onCommentSaved or onSaveError, both of which enable input again.
     */
    @SuppressLint("CheckResult")
    fun sendComment(content: String?, atInfo: String?, stickerId: String?, captchaCode: String?, bizToken: String?) {
        if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoid(arrayOf<Any?>(content, atInfo, stickerId, captchaCode, bizToken), this, this::class.java, "10")) {
            return
        }
        inputEnabled.value = false
        // Null values are still put as map entries; replyTo is added only while a reply target is
        // set.
        val params = HashMap<String, String?>().apply {
            put("itemId", feedInfo?.itemId)
            put("content", content)
            put("userAtInfo", atInfo)
            put("stickerId", stickerId)
            if (replyTarget != null) {
                put("replyTo", replyTarget!!.cmtId.toString())
            }
        }
        val logParams = FeedLogParams.buildLogParams(feedInfo)
        // Verification fields are added only when both values are non-empty, as on a retry from
        // onSaveError.
        if (!TextUtils.isEmpty(captchaCode) && !TextUtils.isEmpty(bizToken)) {
            logParams!!.put("ztIdentityVerificationType", captchaCode)
            logParams.put("ztIdentityVerificationCheckToken", bizToken)
        }
        // Posted before the request runs, so listeners hear of the send whether or not it
        // succeeds.
        feedInfo?.let { EventBus.getDefault().post(SendCommentEvent(it)) }
        FeedDataClient.rxService.saveComment(logParams, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { item -> onCommentSaved(item) },
                { error -> onSaveError(content, atInfo, stickerId, error) }
            ).also { disposable -> addDisposable(disposable) }
    }

    fun setCommentCount(count: Long) {
        commentCount = count
    }

    fun setTotalReplyCount(count: Long) {
        totalReplyCount = count
    }

    fun setTopLevel(topLevel: Boolean) {
        this.topLevel = topLevel
    }

    /**
     * Entry point for the send action: returns silently with no feed or when the user is not a
     * member, reports the click, then checks input.
     */
    fun submitComment(content: String?, atInfo: String?, image: String?) {
        if (PatchProxy.applyVoidThreeRefs(content, atInfo, image, this, this::class.java, "9")) {
            return
        }
        feedInfo ?: return
        if (!ServiceLocator.getService(UserProfileProvider::class.java).isMember()) {
            return
        }
        ClickEventReporter.reportCommentDone(
            ServiceLocator.getService(UserProfileProvider::class.java).currentUserId,
            feedInfo!!.itemId,
            Kanas.get().getCurrentPageName(),
            feedInfo!!.llsid,
            feedInfo!!.authorRelationship,
            feedInfo!!.dataType,
        )
        // Example: empty content with image null or "" shows the input hint; any text or a
        // non-empty image sends, with the image passed as stickerId.
        if (TextUtils.isEmpty(content) && (image == null || image.isEmpty())) {
            ToastUtil.showToast(R.string.input_hint)
        } else {
            sendComment(content, atInfo, image, "", "")
        }
    }

    /**
     * Prepends one row of contentAssistType 103 when hasSummaryHeader is true; the given list is
     * changed in place.
     */
    fun addAssistItem(list: MutableList<CommentItem>) {
        if (PatchProxy.applyVoidOneRefs(list, this, this::class.java, "18")) {
            return
        }
        if (hasSummaryHeader()) {
            val assistItem = CommentItem().apply { contentAssistType = 103 }
            list.add(0, assistItem)
        }
    }

    /**
     * Targets are compared by reference: choosing a different item clears the input and sets
     * topLevel false, while choosing the same item again sets topLevel true and keeps it as
     * target.
     */
    fun setReplyTarget(commentItem: CommentItem) {
        if (PatchProxy.applyVoidOneRefs(commentItem, this, this::class.java, "8")) {
            return
        }
        if (replyTarget !== commentItem) {
            inputText.value = ""
            replyInputVisible.postValue(true)
            topLevel = false
        } else {
            topLevel = true
        }
        replyTarget = commentItem
        // The hint text is built from the string resource with the target's nickName.
        replyHint.value = AppContextHolder.get().resources.getString(R.string.reply_hint, commentItem.nickName)
        replyHintVisible.value = true
    }

    fun hideReplyInput() {
        if (PatchProxy.applyVoid(null, this, this::class.java, "12")) {
            return
        }
        replyInputVisible.postValue(null)
    }

    /**
     * Asks the server to collect a sticker; a null or empty id does nothing, and each call
     * replaces the Disposable stored in emojiDisposable.
     */
    fun collectEmotion(stickerId: String?) {
        if (PatchProxy.applyVoidOneRefs(stickerId, this, this::class.java, "6")) {
            return
        }
        if (stickerId.isNullOrEmpty()) {
            return
        }
        val params = HashMap<String, String?>()
        params["stickerId"] = stickerId
        emojiDisposable = FeedDataClient.rxService.collectCustomEmotion(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { }
            .subscribe(
                { emotion -> onEmotionCollected(emotion) },
                { error -> onCollectError(error) }
            )
    }

    /**
     * Rebuilds the shown rows from the adapter's CommentListItem: prepends the assist row, diffs
     * the adapter's current dataList against the new list, copies the new list into displayList
     * and the adapter's comments, then dispatches the updates.
     */
    fun refreshAdapter() {
        if (PatchProxy.applyVoid(null, this, this::class.java, "16")) {
            return
        }
        val list = (adapter as CommentAdapter).commentListItem.list ?: ArrayList()
        addAssistItem(list)
        diffCallback.setOldList((adapter as CommentAdapter).dataList)
        diffCallback.setNewList(list)
        // Move detection is off, so a row that changes position shows up as removal plus
        // insertion.
        val diff = DiffUtil.calculateDiff(diffCallback, false)
        displayList.clear()
        displayList.addAll(list)
        val adapterRef = adapter
        // The adapter's list is replaced before dispatchUpdatesTo, so rows bound by the dispatch
        // read the new data.
        if (adapterRef is CommentAdapter) {
            adapterRef.comments?.apply {
                clear()
                addAll(displayList)
            }
        }
        diff.dispatchUpdatesTo(adapter)
        // Cleared after dispatch, so an id added by addHiddenId affects one diff only.
        hiddenIds.clear()
    }

    fun getReplyInputVisible(): MutableLiveData<Boolean> {
        return replyInputVisible
    }

    fun getTotalReplyCountLive(): MutableLiveData<Int> {
        return totalReplyCountLive
    }

    /**
     * Returns the first displayList index whose cmtId matches, or -1 when none does or the list is
     * empty.
     */
    fun indexOfComment(cmtId: Long): Int {
        if (PatchProxy.isSupport(this::class.java)) {
            val res = PatchProxy.applyOneRefs(cmtId, this, this::class.java, "20")
            if (res != PatchProxyResult::class.java) {
                return (res as Number).toInt()
            }
        }
        var index = -1
        val size = displayList.size
        for (i in 0 until size) {
            if (displayList[i].cmtId == cmtId) {
                index = i
                break
            }
        }
        return index
    }

    fun getEmotionList(): MutableLiveData<ArrayList<String>> {
        return emotionList
    }

    fun getReplyHint(): MutableLiveData<String> {
        return replyHint
    }

    fun getCommentCount(): Long {
        return commentCount
    }

    fun getFeedInfo(): FeedInfo? {
        return feedInfo
    }

    public override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, this::class.java, "21")) {
            return
        }
        super.onCleared()
        // Pairs with the registration in init; without it, the bus would keep delivering events to
        // a cleared instance.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, which setting a LiveData value with value requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent?) {
        if (PatchProxy.applyVoidOneRefs(event, this, this::class.java, "14")) {
            return
        }
        if (event == null) {
            return
        }
        loginEvent.value = null
    }

    fun getEmotionItems(): ArrayList<TagSpanModel2> {
        return emotionItems
    }

    fun getTotalReplyCount(): Long {
        return totalReplyCount
    }

    fun getGuideList(): MutableLiveData<List<String>> {
        return guideList
    }

    fun getReplyHintVisible(): MutableLiveData<Boolean> {
        return replyHintVisible
    }

    /**
     * Example: summaryEnabled true, commentMode 0 and a non-empty summary give true; mode 1 or an
     * empty or missing summary gives false.
     */
    fun hasSummaryHeader(): Boolean {
        val result = PatchProxy.apply(null, this, this::class.java, "19")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        return summaryEnabled && commentMode == 0 && !TextUtils.isEmpty(feedInfo?.summary)
    }

    /**
     * Stores the feed and the optional comment to locate; the reply count LiveData starts from the
     * feed's totalReplyCnt.
     */
    fun bindFeed(feedInfo: FeedInfo, comment: MessageAdapter.CommentInfo?) {
        if (PatchProxy.applyVoidTwoRefs(feedInfo, comment, this, this::class.java, "4")) {
            return
        }
        this.feedInfo = feedInfo
        commentInfo = comment
        totalReplyCountLive.value = feedInfo.totalReplyCnt.toInt()
    }

    /**
     * A null update does nothing and commentList is not posted; with append false the caches and
     * displayList are reset before the new data is added.
     */
    fun mergeCommentList(update: CommentListItem?, append: Boolean) {
        if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidTwoRefs(update, append, this, this::class.java, "17")) {
            return
        }
        if (update == null) {
            return
        }
        if (!append) {
            cachedList.rootCmts.clear()
            cachedList.danmuGroups.clear()
            cachedList.cmtMap.clear()
            displayList.clear()
        }
        cachedList.rootCmts.addAll(update.rootCmts)
        cachedList.danmuGroups.addAll(update.danmuGroups)
        cachedList.cmtMap.putAll(update.cmtMap)
        val list = update.list
        if (list != null) {
            // The assist row is added only on a fresh list, so a load-more never adds a second
            // summary row.
            if (!append) {
                addAssistItem(displayList)
            }
            displayList.addAll(list)
        }
        commentList.value = displayList
    }

    fun getTopLevel(): Boolean {
        return topLevel
    }

    fun addHiddenId(cmtId: Long) {
        if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidOneRefs(cmtId, this, this::class.java, "15")) {
            return
        }
        hiddenIds.add(cmtId)
    }

    /**
     * Without feedInfo nothing is posted; otherwise the reply count goes out in CommentUpdateEvent
     * and to totalReplyCountLive, and the mode and count in CommentCountUpdateEvent, both tagged
     * with the item id.
     */
    fun postCommentUpdate() {
        if (PatchProxy.applyVoid(null, this, this::class.java, "13")) {
            return
        }
        if (feedInfo == null) {
            return
        }
        val updateEvent = CommentUpdateEvent(totalReplyCount)
        updateEvent.videoId = feedInfo!!.itemId
        EventBus.getDefault().post(updateEvent)
        totalReplyCountLive.value = totalReplyCount.toInt()
        val countEvent = CommentCountUpdateEvent(commentMode, commentCount)
        countEvent.videoId = feedInfo!!.itemId
        EventBus.getDefault().post(countEvent)
    }

    /**
     * Returns pos unchanged.
     */
    fun identity(pos: Int): Int {
        return pos
    }

    /**
     * Resets the input state before inserting, so the input is usable again even when
     * insertComment takes the refresh branch.
     */
    private fun onCommentSaved(commentItem: CommentItem) {
        sendLoading.value = false
        inputEnabled.value = true
        inputText.value = ""
        replyInputVisible.postValue(true)
        insertComment(commentItem)
    }

    /**
     * Errors are handled only when a top activity exists and is not finishing;
     * FaceVerificationHelper gets the first chance, and its callback resends with the returned
     * type and token, otherwise ErrorManager handles the error.
     */
    private fun onSaveError(content: String?, atInfo: String?, stickerId: String?, throwable: Throwable) {
        sendLoading.value = false
        inputEnabled.value = true
        val activity = HisenseActivityManager.getTopActivity()
        if (activity != null && !activity.isFinishing) {
            if (!FaceVerificationHelper.handleVerifyError(throwable, activity, { verifyType, checkToken -> retryPostComment(content, atInfo, stickerId, verifyType, checkToken) })) {
                ErrorManager.handleError(throwable)
            }
        }
    }

    /**
     * Passes type and token as captchaCode and bizToken, so the resend carries the verification
     * fields.
     */
    private fun retryPostComment(content: String?, atInfo: String?, stickerId: String?, type: String?, token: String?) {
        sendComment(content, atInfo, stickerId, type, token)
    }

    private fun onEmotionCollected(comments: EmotionPackage.EmotionInfo) {
        ToastUtil.showToast("收藏成功")
    }

    private fun onCollectError(error: Throwable) {
        ErrorManager.handleError(error)
    }

    /**
     * Decides row identity and contents for DiffUtil; identity ignores hiddenIds, while contents
     * also fail when the new row's id or a type marker is in hiddenIds, which makes the row rebind
     * in place.
     */
    inner class CommentDiffCallback : DiffUtil.Callback() {

        private var oldList: List<CommentItem>? = null
        private var newList: List<CommentItem>? = null

        override fun getOldListSize(): Int {
            val result = PatchProxy.apply(null, this, this::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toInt()
            }
            // A list not yet set counts as size 0, which yields an empty diff.
            return oldList?.size ?: 0
        }

        override fun getNewListSize(): Int {
            val result = PatchProxy.apply(null, this, this::class.java, "2")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toInt()
            }
            return newList?.size ?: 0
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (PatchProxy.isSupport(this::class.java)) {
                val result = PatchProxy.applyTwoRefs(oldItemPosition, newItemPosition, this, this::class.java, "3")
                if (result != PatchProxyResult::class.java) {
                    return result as Boolean
                }
            }
            return compareItems(oldItemPosition, newItemPosition, false)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (PatchProxy.isSupport(this::class.java)) {
                val result = PatchProxy.applyTwoRefs(oldItemPosition, newItemPosition, this, this::class.java, "5")
                if (result != PatchProxyResult::class.java) {
                    return result as Boolean
                }
            }
            return compareItems(oldItemPosition, newItemPosition, true)
        }

        fun compareItems(oldPos: Int, newPos: Int, useIdFilter: Boolean): Boolean {
            if (PatchProxy.isSupport(this::class.java)) {
                val res = PatchProxy.applyThreeRefs(oldPos, newPos, useIdFilter, this, this::class.java, "6")
                if (res != PatchProxyResult::class.java) {
                    return res as Boolean
                }
            }
            // A position outside either list compares as different.
            val oldItem = oldList?.getOrNull(oldPos) ?: return false
            val newItem = newList?.getOrNull(newPos) ?: return false
            val matched = isSameComment(oldItem, newItem, useIdFilter)
            // Only the contents check looks at hiddenIds, by the new row's cmtId.
            return if (useIdFilter) matched && !hiddenIds.contains(newItem.cmtId) else matched
        }

        fun isSameComment(oldOne: CommentItem, newOne: CommentItem, useIdFilter: Boolean): Boolean {
            if (PatchProxy.isSupport(this::class.java)) {
                val res = PatchProxy.applyThreeRefs(oldOne, newOne, useIdFilter, this, this::class.java, "4")
                if (res != PatchProxyResult::class.java) {
                    return res as Boolean
                }
            }
            // Rows of type 102 always match each other; their contents differ only while -1L is
            // marked.
            if (oldOne.contentAssistType == 102 && newOne.contentAssistType == 102) {
                return if (useIdFilter) !hiddenIds.contains(-1L) else true
            }
            // Types 103, 110 and 106 each match any other row of the same type, with no further
            // fields checked.
            if (oldOne.contentAssistType == 103 && newOne.contentAssistType == 103) {
                return true
            }
            if (oldOne.contentAssistType == 110 && newOne.contentAssistType == 110) {
                return true
            }
            // Type 104 rows match when both have a danmuGroup with equal groupId; otherwise the
            // check falls through to reference identity.
            if (oldOne.contentAssistType == 104 && newOne.contentAssistType == 104) {
                val oldGroup = oldOne.danmuGroup
                val newGroup = newOne.danmuGroup
                if (oldGroup != null && newGroup != null && TextUtils.equals(oldGroup.groupId, newGroup.groupId)) {
                    return true
                }
            }
            // Type 105 mirrors 102, using -2L as its marker.
            if (oldOne.contentAssistType == 105 && newOne.contentAssistType == 105) {
                return if (useIdFilter) !hiddenIds.contains(-2L) else true
            }
            if (oldOne.contentAssistType == 106 && newOne.contentAssistType == 106) {
                return true
            }
            // All other rows match only when they are the same object, so a new CommentItem with
            // the same cmtId counts as a different item.
            return oldOne === newOne
        }

        fun setOldList(list: List<CommentItem>?) {
            oldList = list
        }

        fun setNewList(list: List<CommentItem>?) {
            newList = list
        }
    }

    companion object {
        /**
         * Same values as the markers the diff callback looks for in hiddenIds: -1L for type 102
         * rows and -2L for type 105 rows.
         */
        const val NO_COMMENT_ID: Long = -1L
        const val NO_DANMU_ID: Long = -2L
    }
}

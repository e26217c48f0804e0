/*
 * Drives the bottom action bar of a feed detail page. It holds a comment input that opens
 * CommentInputDialogFragment, a like button that updates the feed optimistically before its
 * network request, count labels for likes, comments, shares and gifts, and a row of suggested
 * comment chips. A host hands in a feed through setFeedInfo, which binds it at once or parks it in
 * pendingFeed until onViewCreated flushes it. bindFeed then records currentFeed, redraws the views
 * and forwards the feed to the CommentViewModel held by the parent fragment. That view model sends
 * back reply counts, the reply-hint trigger and the guide list through LiveData, while EventBus
 * events update currentFeed and the counts.
 */
package com.zalmevik.features.feed.main.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.comment.CommentViewModel
import app.analytics.KanasReporter
import app.bridge6.ContextTask
import app.bridge6.UserProfileProvider
import app.feedbutton.FeedLogParams
import app.util6.ClickThrottle
import com.zalmevik.components.feed.common.event.VideoFavorEvent
import com.zalmevik.components.feed.common.event.VideoInfoEvent
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feature.apis.feed.main.model.ShowMoreDialogEvent
import com.zalmevik.features.feed.main.comment.event.GiftCountUpdateEvent
import com.zalmevik.features.feed.main.comment.event.ShareCountUpdateEvent
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.feed.GiftShopFragment
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.velbeno.utility.TextUtils
import display.ScreenUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator

class WorkCommentInputNewFragment : BaseFragment() {

    /**
     * Each view is looked up in the current view on every access. requireView() throws if touched
     * before onCreateView has returned a view or after the view is destroyed.
     */
    private val inputText: TextView get() = requireView().findViewById<TextView>(R.id.et_input)
    private val recommendLayout: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.layout_view_recommend_comment)
    private val recommendContainer: View get() = requireView().findViewById<View>(R.id.recommand_container)
    private val favorAnimation: KwaiLottieAnimationView get() = requireView().findViewById<KwaiLottieAnimationView>(R.id.image_favor)
    private val favorCountText: TextView get() = requireView().findViewById<TextView>(R.id.text_favor_count)
    private val commentImage: ImageView get() = requireView().findViewById<ImageView>(R.id.image_comment)
    private val commentCountText: TextView get() = requireView().findViewById<TextView>(R.id.text_comment_count)
    private val shareImage: ImageView get() = requireView().findViewById<ImageView>(R.id.image_share)
    private val shareCountText: TextView get() = requireView().findViewById<TextView>(R.id.text_share_count)
    private val giftImage: ImageView get() = requireView().findViewById<ImageView>(R.id.image_gift)
    private val giftCountText: TextView get() = requireView().findViewById<TextView>(R.id.text_gift_count)
    private val changeCommentImage: ImageView get() = requireView().findViewById<ImageView>(R.id.change_comment)
    private val changeCommentContainer: View get() = requireView().findViewById<View>(R.id.change_comment_container)
    /**
     * The provider runs once, on first access. If the fragment has no parent at that moment, lazy
     * caches the null result, and every later viewModel?. call in this class does nothing.
     */
    private val viewModel: CommentViewModel? by lazy(ParentViewModelProvider<CommentViewModel>(this, null))

    // Receives the draft text back from the comment input dialog.
    private val textSetter = {text: String?->
        if(text.isNullOrEmpty()) {
            // Null and empty both clear the field, so a dialog that returns nothing leaves no
            // stale draft behind.
            inputText.setText("")
        } else {
            inputText.setText(text)
        }
    }
    private var commentsLoaded = false
    /**
     * Holds a feed given to setFeedInfo while no view exists. Only the latest one survives, and
     * onViewCreated binds it and clears the slot.
     */
    private var pendingFeed: FeedInfo? = null
    /**
     * The feed that the click and event handlers work on. It is null until bindFeed runs, and
     * several handlers return early while it is null.
     */
    private var currentFeed: FeedInfo? = null
    /**
     * Passed to the input dialog; it stays null until setFeedInfo sets it.
     */
    private var commentPosition: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_work_detail_comment_input_new, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so a recreated view can register again;
        // greenrobot EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initClickListeners()
        observeViewModel()
        // A feed handed over before the view existed is bound only now, after listeners and
        // observers are in place, because bindFeed reaches the views through requireView.
        pendingFeed?.let {
            pendingFeed = null
            bindFeed(it)
        }
    }

    private fun initClickListeners() {
        inputText.clickWithTrigger {
            // Marks the next comment as top level before the dialog opens. The dialog receives the
            // current guide list (empty if none), the current text without its trailing
            // placeholder, and textSetter to write the draft back.
            viewModel?.setTopLevel(true)
            CommentInputDialogFragment.show(
                parentFragmentManager,
                viewModel?.getGuideList()?.value ?: emptyList(),
                commentPosition, isCustomHint = false,
                textSetter,
                getInputString()
            )
        }

        // Regenerate reloads suggestions through onCommentInputClicked and is reported whether or
        // not a load actually happens.
        changeCommentImage.clickWithTrigger {
            onCommentInputClicked()
            KanasReporter.reportOperationTask("REGENERATE")
        }

        favorAnimation.setOnClickListener {
            // Taps made while an animation runs are dropped, so one tap cannot start a second like
            // request and animation on top of the first.
            if (favorAnimation.isAnimating()) {
                return@setOnClickListener
            }
            val feed = currentFeed ?: return@setOnClickListener
            // When toggleLike sends at once, it changes feed in place, so the count bound right
            // after already shows the new total; for example, likeCnt 10 unliked becomes 11. If
            // runIfNeeded returns false, nothing is sent here and the old count is shown.
            if (!feed.isLiked) {
                favorAnimation.resetAnimation()
                favorAnimation.playAnimation()
                toggleLike()
                FeedLogParams.bindCountText(favorCountText, feed.likeCnt, "点赞")
            } else {
                // Unliking snaps the animation to its first frame instead of playing anything.
                favorAnimation.setProgress(0f)
                toggleLike()
                FeedLogParams.bindCountText(favorCountText, feed.likeCnt, "点赞")
            }
        }
        // Each count label forwards its tap to its icon, so the label and the icon share one
        // handler.
        favorCountText.setOnClickListener {
            favorAnimation.performClick()
        }
        commentImage.setOnClickListener {
            inputText.performClick()
        }
        commentCountText.setOnClickListener {
            commentImage.performClick()
        }
        shareImage.setOnClickListener {
            showMoreDialog()
        }
        shareCountText.setOnClickListener {
            shareImage.performClick()
        }
        giftImage.setOnClickListener {
            openGiftShop()
        }
        giftCountText.setOnClickListener {
            giftImage.performClick()
        }
        // Animation load failures are ignored.
        favorAnimation.setFailureListener {
        }
    }

    private fun observeViewModel() {
        viewModel?.getReplyHintVisible()?.observeLiveData(this) { visible ->
            if (visible == true) {
                // Unlike a tap on the input, this path opens the dialog with the reply hint that
                // setReplyTarget put on the view model.
                CommentInputDialogFragment.show(
                    parentFragmentManager,
                    viewModel?.getGuideList()?.value ?: emptyList(),
                    commentPosition, isCustomHint = true,
                    textSetter,
                    getInputString()
                )
            }
        }
        // Two separate observers watch the same LiveData; this one only records that a count has
        // arrived.
        viewModel?.getTotalReplyCountLive()?.observeLiveData(this) {
            commentsLoaded = true
        }
        viewModel?.getTotalReplyCountLive()?.observeLiveData(this) {
            // A null count is shown as 0.
            FeedLogParams.bindCountText(commentCountText, it?.toLong() ?: 0L, "评论")
        }
        // Observed with viewLifecycleOwner. A null or empty list hides the suggestion container,
        // and a non-empty list rebuilds the chips.
        viewModel?.getGuideList()?.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) setRecommendVisible(true) else showRecommendComments(it)
        }
    }

    /**
     * Public entry that assumes a view exists; setFeedInfo is the caller that checks for one. The
     * view model gets the feed after the views are redrawn, with null as its second argument.
     */
    fun bindFeed(feedInfo: FeedInfo) {
        currentFeed = feedInfo
        updateFeedViews(feedInfo)
        viewModel?.bindFeed(feedInfo, null)
    }

    /**
     * setRecommendVisible(false) shows the container here. The chips are rebuilt from scratch and
     * empty strings are skipped. Each chip is 28dp tall with 4dp start and end margins, so three
     * non-empty entries give three chips spaced 8dp apart.
     */
    private fun showRecommendComments(commends: List<String>) {
        setRecommendVisible(false)
        recommendLayout.removeAllViews()
        KanasReporter.reportElementShow("AI_COMMENT")
        commends.forEach { it ->
            if (TextUtils.isEmpty(it)) {
                return@forEach
            }
            val view = createRecommendView(it)
            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ScreenUtils.dpToPx(28f)
            ).apply {
                marginStart = ScreenUtils.dpToPx(4f)
                marginEnd = ScreenUtils.dpToPx(4f)
            }
            recommendLayout.addView(view, params)
        }
    }

    private fun createRecommendView(text: String): TextView {
        // Inflated with a null parent, so the layout params come from the addView call in
        // showRecommendComments.
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.feed_item_recommend_comment, null, false) as TextView
        view.text = text
        view.setOnClickListener {
            // Throttled to drop rapid repeat taps. The chip text is submitted with two empty
            // strings as the other arguments. The guide list is then emptied, which also makes the
            // guide observer hide the container.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            KanasReporter.reportOperationTaskWithParams("AI_COMMENT", Bundle())
            viewModel?.submitComment(text, "", "")
            viewModel?.getGuideList()?.value = emptyList()
            setRecommendVisible(true)
        }
        return view
    }

    /**
     * The flag is inverted: true sets GONE and false sets VISIBLE. A REGENERATE exposure is
     * reported each time the container is shown.
     */
    private fun setRecommendVisible(visible: Boolean) {
        if (visible) {
            recommendContainer.visibility = View.GONE
        } else {
            recommendContainer.visibility = View.VISIBLE
            KanasReporter.reportElementShow("REGENERATE")
        }
    }

    private fun updateFeedViews(feedInfo: FeedInfo) {
        // The tag remembers the loaded animation source, so rebinding the same feed, or a feed
        // with the same style, does not reload it. A missing or empty likeStyle falls back to the
        // bundled asset animation.
        val likeStyle = feedInfo.likeStyle?.singleClickEffect;
        if (!TextUtils.isEmpty(likeStyle)) {
            if (likeStyle != favorAnimation.tag) {
                favorAnimation.setAnimationFromUrl(likeStyle)
                favorAnimation.tag = likeStyle
            }
        } else {
            if ("lottie/feed_item_fav/data.json" != favorAnimation.tag) {
                favorAnimation.setAnimation("lottie/feed_item_fav/data.json")
                favorAnimation.setImageAssetsFolder("lottie/feed_item_fav/images")
                favorAnimation.tag = "lottie/feed_item_fav/data.json";
            }
        }
        // A liked feed is drawn at its last frame unless an animation is running, so the redraw
        // from a like tap's own event does not cut the animation short. An unliked feed cancels
        // any animation and resets to frame 0.
        if (feedInfo.isLiked) {
            if (!favorAnimation.isAnimating()) {
                favorAnimation.progress = 1f
            }
        } else {
            if (favorAnimation.isAnimating()) {
                favorAnimation.cancelAnimation()
            }
            favorAnimation.progress = 0.0f
        }

        val favorCount = feedInfo.likeCnt
        FeedLogParams.bindCountText(
            favorCountText,
            favorCount,
            "点赞"
        )
        FeedLogParams.bindCountText(
            commentCountText,
            feedInfo.totalReplyCnt,
            "评论"
        )
        FeedLogParams.bindCountText(
            shareCountText,
            feedInfo.shareCnt,
            "分享"
        )
        val giftCount = feedInfo.getTotalGifts()
        FeedLogParams.bindCountText(
            giftCountText,
            giftCount,
            "送礼"
        )
    }

    /**
     * runIfNeeded receives sendLikeRequest as a block. When it returns false, this method stops;
     * when it returns true, the request is sent here directly.
     */
    private fun toggleLike() {
        val feedInfo = currentFeed ?: return
        val activity = activity ?: return
        if (!ServiceLocator.get(ContextTask::class.java).runIfNeeded(activity) { sendLikeRequest(feedInfo) }) {
            return
        }
        sendLikeRequest(feedInfo)
    }

    private fun sendLikeRequest(feedInfo: FeedInfo) {
        // The feed is changed before the request is made, and each error callback undoes exactly
        // that change. For example, liked with likeCnt 5 becomes unliked with 4, and a failure
        // restores liked with 5.
        if (feedInfo.isLiked) {
            feedInfo.likeCnt = feedInfo.likeCnt - 1
            feedInfo.isLiked = false
            val params: MutableMap<String, String> = HashMap()
            params["itemId"] = feedInfo.itemId
            params["llsid"] = feedInfo.llsid
            // On success a VideoFavorEvent is posted, which onVideoFavorEvent here and any other
            // subscriber redraw from. Unlike sends log params built from the feed; like below
            // sends an empty map plus the passback param.
            FeedDataClient.rxService.cancelLike(FeedLogParams.buildLogParams(feedInfo), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { EventBus.getDefault().post(VideoFavorEvent(feedInfo, false, feedInfo.likeCnt)) },
                    {
                        // Restore the previous state when the request fails.
                        feedInfo.likeCnt = feedInfo.likeCnt + 1
                        feedInfo.isLiked = true
                        // Redraws only while a view exists and this exact instance is still
                        // currentFeed. If an event has swapped in another FeedInfo object, the
                        // redraw is skipped.
                        if (view != null && currentFeed === feedInfo) updateFeedViews(feedInfo)
                    }
                )
        } else {
            feedInfo.likeCnt = feedInfo.likeCnt + 1
            feedInfo.isLiked = true
            val params: MutableMap<String, String> = HashMap()
            params["itemId"] = feedInfo.itemId
            params["llsid"] = feedInfo.llsid
            FeedDataClient.rxService.like(HashMap(), params, feedInfo.passbackParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { EventBus.getDefault().post(VideoFavorEvent(feedInfo, true, feedInfo.likeCnt)) },
                    {
                        // Restore the previous state when the request fails.
                        feedInfo.likeCnt = feedInfo.likeCnt - 1
                        feedInfo.isLiked = false
                        if (view != null && currentFeed === feedInfo) updateFeedViews(feedInfo)
                    }
                )
        }
    }

    private fun openGiftShop() {
        val feed = currentFeed ?: return
        // The report state depends on starUpParticipant, and the same scene string goes both to
        // the report and to the gift shop.
        val state = if (feed.starUpParticipant) "starpush" else "normal"
        val reportExtParams = Bundle()
        reportExtParams.putString("state", state)
        reportExtParams.putString("scene", "gerenzhuye")
        KanasReporter.reportOperationTaskWithParams(
            "GIFT_ICON_CLICK_STARPUSH",
            reportExtParams
        )

        // Shown in this fragment's child manager. The preview container is looked up in the
        // activity and is null when there is no activity.
        GiftShopFragment.show(
            childFragmentManager,
            feed.itemId,
            feed,
            "gerenzhuye",
            activity?.findViewById(R.id.gift_send_preview_view_container),
            false
        )
    }

    private fun onCommentInputClicked() {
        val feedInfo = currentFeed ?: return
        // Suggestions load only when the viewer is not the author; for the author's own work the
        // container is hidden instead.
        if (feedInfo.authorInfo?.id != ServiceLocator.get(UserProfileProvider::class.java).currentUserId) {
            loadComment(feedInfo.itemId)
        } else {
            setRecommendVisible(true)
        }
    }

    private fun loadComment(itemId: String) {
        viewModel?.loadCommentGuide(itemId)
    }

    private fun showMoreDialog() {
        // Posts an event that carries no item data; the subscribers to ShowMoreDialogEvent decide
        // what to show.
        EventBus.getDefault().post(ShowMoreDialogEvent())
    }

    // Input text without a trailing "[表情]" placeholder.
    private fun getInputString(): String {
        // The placeholder is four characters long, so for example "hi[表情]" returns "hi". Only one
        // trailing copy is removed.
        return if (inputText.text.isNullOrEmpty()) {
            ""
        } else if (inputText.text.toString().endsWith("[表情]")) {
            inputText.text.toString().substring(0, inputText.text.toString().length - 4)
        } else {
            inputText.text.toString()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoFavorEvent(event: VideoFavorEvent) {
        // Matches on item id and adopts the event's FeedInfo object, which may be a different
        // instance from the one bound. The event is ignored while currentFeed is null.
        val feed = currentFeed ?: return
        if (event.feedInfo?.itemId == feed.itemId) {
            currentFeed = event.feedInfo
            updateFeedViews(event.feedInfo)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoInfoUpdateEvent(videoInfoUpdateEvent: VideoInfoEvent.VideoInfoUpdateEvent) {
        // Unlike onVideoFavorEvent, there is no early return for a missing feed. A match on item
        // id replaces currentFeed and redraws.
        if (videoInfoUpdateEvent.feedInfo?.itemId == currentFeed?.itemId) {
            currentFeed = videoInfoUpdateEvent.feedInfo
            updateFeedViews(videoInfoUpdateEvent.feedInfo)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoShareEvent(videoShareEvent: ShareCountUpdateEvent) {
        // The event payload is not read. The label is redrawn from currentFeed.shareCnt, or 0
        // without a feed, whatever video the event was for.
        FeedLogParams.bindCountText(
            shareCountText,
            currentFeed?.shareCnt ?: 0,
            "分享"
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftCountEvent(giftCountEvent: GiftCountUpdateEvent) {
        // android.text.TextUtils.equals treats two nulls as equal, so an event with no id passes
        // while no feed is bound. The later currentFeed?. calls then do nothing and 0 is shown.
        if (!android.text.TextUtils.equals(giftCountEvent.videoId, currentFeed?.itemId)) {
            return
        }
        val giftCount = giftCountEvent.giftCount
        // A negative count keeps the stored value, and the label is redrawn either way.
        if (giftCount >= 0) {
            currentFeed?.setTotalGifts(giftCount)
        }
        FeedLogParams.bindCountText(
            giftCountText,
            currentFeed?.getTotalGifts() ?: 0,
            "送礼"
        )
        val exposureCount = giftCountEvent.exposureCount
        if (exposureCount >= 0) {
            currentFeed?.receivedTrafficCnt = exposureCount
        }
        // Senders are replaced in place only when the feed already has a sender list and the event
        // brings at least one sender. An empty list in the event keeps the old senders.
        if (currentFeed?.giftInfo != null && currentFeed?.giftInfo?.giftSenders != null && !giftCountEvent.giftSenders
                .isEmpty()
        ) {
            currentFeed?.giftInfo?.giftSenders?.clear()
            currentFeed?.giftInfo?.giftSenders?.addAll(giftCountEvent.giftSenders)
        }
    }

    /**
     * The position is stored even when the feed is deferred. Without a view, the feed waits in
     * pendingFeed and replaces any earlier pending feed.
     */
    fun setFeedInfo(feedInfo: FeedInfo, position: Int) {
        this.commentPosition = position
        if (view == null) {
            this.pendingFeed = feedInfo
            return
        }
        bindFeed(feedInfo)
    }
}

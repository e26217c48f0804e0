/*
 * Renders the bottom action bar of a trending feed detail page: a comment input, like, comment and
 * share buttons with counts, an optional response button and a row of recommended comment tags.
 * Two activity-scoped view models drive it: TrendingFeedViewModel supplies feed info and comment
 * guides, and CommentViewModel supplies sending and reply-count events. onViewCreated first
 * registers observers and click listeners, then calls updateInputVisibility, so guides it loads
 * reach an observer that is already attached. Count labels forward their taps to the matching
 * icon, and most comment entry points end in TrendingCommentInputDialogFragment, which writes text
 * back through textSetter.
 */
package com.zalmevik.features.feed.main.trending.ui

import app.share3.ShareHelper
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.share.ShareInfo
import com.zalmevik.features.feed.main.common.track.FeedLogTracker
import com.zalmevik.features.feed.main.trending.viewmodel.CommentViewModel
import com.zalmevik.features.feed.main.trending.viewmodel.TrendingFeedViewModel
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.velbeno.utility.TextUtils
import app.account.AccountHolder
import app.analytics.KanasReporter
import app.audio.buffer.ShareParams
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.feedbutton.FeedLogParams
import app.pellelio.FeedArgs
import app.ui.constants.WebUrls
import app.util6.ClickThrottle
import chatui.ChatFacade
import display.ScreenUtils
import ui.clickwrap.OperationWrapper
import ui.dialog.ListAlertDialogBuilder
import ui.dialog.ListAlertDialogBuilder.DialogItem
import service.ServiceLocator

class TrendingCommentInputNewFragment : BaseFragment() {

    /**
     * Each lazy view lookup runs requireView() on first access, so it must not be read before
     * onCreateView returns a view, or requireView throws IllegalStateException.
     */
    private val inputView: TextView by lazy {
        requireView().findViewById(R.id.et_input)
    }

    private val recommendLayout: LinearLayout by lazy {
        requireView().findViewById(R.id.layout_view_recommend_comment)
    }

    private val recommendContainer: View by lazy {
        requireView().findViewById(R.id.recommand_container)
    }

    private val favorImage: KwaiLottieAnimationView by lazy {
        requireView().findViewById(R.id.image_favor)
    }

    private val favorCountText: TextView by lazy {
        requireView().findViewById(R.id.text_favor_count)
    }

    private val commentImage: ImageView by lazy {
        requireView().findViewById(R.id.image_comment)
    }

    private val commentCountText: TextView by lazy {
        requireView().findViewById(R.id.text_comment_count)
    }

    private val shareImage: ImageView by lazy {
        requireView().findViewById(R.id.image_share)
    }

    private val shareCountText: TextView by lazy {
        requireView().findViewById(R.id.text_share_count)
    }

    private fun getResponseImage(): ImageView {
        return responseImage.value
    }

    /**
     * Kept as an explicit Lazy so the getter and observeViewModel share one cached lookup.
     */
    private val responseImage: Lazy<ImageView> = lazy {
        requireView().findViewById(R.id.image_response)
    }

    private fun getResponseText(): TextView {
        return responseText.value
    }

    private val responseText: Lazy<TextView> = lazy {
        requireView().findViewById(R.id.text_response)
    }

    private fun getChangeCommentImage(): ImageView {
        return changeCommentImage.value
    }

    private val changeCommentImage: Lazy<ImageView> = lazy {
        requireView().findViewById(R.id.change_comment)
    }

    private val changeCommentContainer: View by lazy {
        requireView().findViewById(R.id.change_comment_container)
    }

    private fun getCommentViewModel(): CommentViewModel? {
        return commentViewModel.value
    }

    /**
     * Kotlin lazy caches the first result, including null. If the fragment is detached or its
     * activity is finishing on first access, every later call also yields null, and all callers
     * use safe calls for that reason.
     */
    private val commentViewModel: Lazy<CommentViewModel?> = lazy(CommentViewModelSupplier(this))

    private fun getTrendingViewModel(): TrendingFeedViewModel? {
        return trendingViewModel.value
    }

    private val trendingViewModel: Lazy<TrendingFeedViewModel?> = lazy(TrendingViewModelSupplier(this))

    private fun getFavorAnimation(): KwaiLottieAnimationView {
        return favorImage
    }

    @JvmName("findFavorCountText")
    private fun getFavorCountText(): TextView {
        return favorCountText
    }

    @JvmName("findCommentImage")
    private fun getCommentImage(): ImageView {
        return commentImage
    }

    @JvmName("findCommentCountText")
    private fun getCommentCountText(): TextView {
        return commentCountText
    }

    @JvmName("findShareImage")
    private fun getShareImage(): ImageView {
        return shareImage
    }

    @JvmName("findShareCountText")
    private fun getShareCountText(): TextView {
        return shareCountText
    }

    /**
     * Returns "" when the field is null or empty. Otherwise it removes one trailing bracketed
     * marker, so "hi[表情]" becomes "hi" and "[表情]" alone becomes "".
     */
    private fun getCommentText(): String {
        val text = inputView.text
        if (!(text != null && text.isNotEmpty())) {
            return ""
        }
        var inputText: String = inputView.text.toString()
        // Drop a trailing emoji placeholder
        if (inputText.endsWith("[表情]")) {
            inputText = inputText.substring(0, inputText.length - "[表情]".length)
        }
        return inputText
    }

    /**
     * Passed to the input dialog as its write-back callback. A null or empty result clears the
     * field rather than leaving old text.
     */
    private val textSetter = { text: String? ->
        if (!text.isNullOrEmpty()) {
            inputView.text = text
        } else {
            inputView.text = ""
        }
    }

    /**
     * Opens the input dialog only when the sending event is true; false and null are ignored. It
     * passes true as the third argument, where onInputClicked passes false, plus the current
     * guides (or an empty list) and the current text.
     */
    private fun onCommentSheetRequested(flag: Boolean?) {
        if (flag == true) {
            TrendingCommentInputDialogFragment.show(
                childFragmentManager,
                getTrendingViewModel()?.commentGuides?.value ?: emptyList(),
                true,
                textSetter,
                getCommentText()
            )
        }
    }

    /**
     * Set on every path through onReplyCountChanged, so the automatic open can happen at most once
     * per fragment instance.
     */
    private var recommendHandled = false

    // Opens the input once when there are no replies yet
    private fun onReplyCountChanged(count: Int?) {
        // Trace: a first count of 0 with commentOperable true posts a click and sets the flag; a
        // second count of 0 then does nothing. A first count of 5 sets the flag, so a later 0 does
        // not open the input either.
        if (count == null || count == 0) {
            if (getTrendingViewModel()?.commentOperable == true) {
                if (!recommendHandled) {
                    recommendHandled = true
                    // Posting defers the click to a later main-thread message instead of running
                    // it inside the LiveData callback.
                    getMainHandler().post { inputView.performClick() }
                }
            } else {
                recommendHandled = true
            }
        } else {
            recommendHandled = true
        }
    }

    private fun onCommentCountChanged(count: Int?) {
        val textView = getCommentCountText()
        // A null count is shown as 0.
        FeedLogParams.bindCountText(textView, (count ?: 0).toLong(), "评论")
    }

    private fun onFavorClicked(view: View) {
        // Ignores taps while the like animation runs.
        if (getFavorAnimation().isAnimating) {
            return
        }

        // Not liked: plays the animation from frame 0. Liked: resets progress to 0 without
        // playing. Both branches call likeIfLoggedIn and then rebind the count from the view
        // model's current likeCnt, or 0 when unavailable.
        if (getTrendingViewModel()?.feedInfoLiveData?.value?.isLiked() != true) {
            getFavorAnimation().progress = 0f
            getFavorAnimation().playAnimation()
            getTrendingViewModel()?.likeIfLoggedIn(activity)
            val textView = getFavorCountText()
            FeedLogParams.bindCountText(textView, getTrendingViewModel()?.feedInfo?.likeCnt ?: 0, "点赞")
        } else {
            getFavorAnimation().progress = 0F
            getTrendingViewModel()?.likeIfLoggedIn(activity)
            val textView = getFavorCountText()
            FeedLogParams.bindCountText(textView, getTrendingViewModel()?.feedInfo?.likeCnt ?: 0, "点赞")
        }
    }

    /**
     * Forwards to the animation view's click listener, so a tap on the count follows the same path
     * as a tap on the icon, including the isAnimating guard.
     */
    private fun onFavorCountClicked(view: View) {
        getFavorAnimation().performClick()
    }

    /**
     * Chains commentImage to inputView, so this ends in onInputClicked.
     */
    private fun onCommentCountClicked(view: View) {
        getCommentImage().performClick()
    }

    private fun onCommentImageClicked(view: View) {
        inputView.performClick()
    }

    /**
     * Ends in onShareImageClicked and showMoreMenu.
     */
    private fun onShareCountClicked(view: View) {
        getShareImage().performClick()
    }

    private fun onAuthorClicked(v: View?) {
        // Does nothing when the feed or its author is missing. Otherwise it builds ShareParams for
        // the author and hands them to ChatFacade together with this context.
        val feed = getTrendingViewModel()?.feedInfo ?: return
        val usr = feed.authorInfo ?: return
        val param = ShareParams.Builder()
            .targetId(usr.id)
            .from("2")
            .visible(true)
            .momentId(feed.itemId)
            .sceneType("1")
            .build()

        ServiceLocator.getService(ChatFacade::class.java).registerListener(requireContext() ,param)
    }

    /**
     * The dialog offers a single confirm item. deleteVideo runs only when the item passed to the
     * negative listener equals R.string.sure.
     */
    private fun onDeleteClicked(activity: FragmentActivity, it: View) {
        val items = ArrayList<DialogItem>()
        items.add(DialogItem(R.string.sure))
        val dialogBuilder = ListAlertDialogBuilder(activity)
        dialogBuilder.addItems(items)
        dialogBuilder.setTitle(R.string.delete_dynamic_hint)
        dialogBuilder.setNegativeListener { _, item ->
            if (item == R.string.sure) {
                getTrendingViewModel()?.deleteVideo()
            }
        }.show()
    }

    /**
     * Passing true hides the container; passing false shows it and reports an element-show event.
     */
    private fun applyRecommendVisibility(visible: Boolean) {
        if (visible) {
            recommendContainer.visibility = View.GONE
        } else {
            recommendContainer.visibility = View.VISIBLE
            KanasReporter.reportElementShow("AI_CMT_KUOLIE_CHAGE")
        }
    }

    /**
     * Throttled taps are dropped before any report or submit. The tag text is submitted as the
     * comment with empty extra arguments, the view model is marked paused, and the guides are set
     * to an empty list, which makes the guides observer hide the container.
     */
    private fun onRecommendTagClicked(text: String, v: View?) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        KanasReporter.reportOperationTaskWithParams("AI_CMT_KUOLIE", Bundle())
        getCommentViewModel()?.submitComment(text, "", "")
        getTrendingViewModel()?.paused = true
        getTrendingViewModel()?.commentGuides?.value = listOf()
    }

    /**
     * Reruns the ownership check and reloads guides, so a new set replaces the shown tags through
     * the guides observer.
     */
    private fun onChangeCommentClicked(view: View) {
        updateInputVisibility()
        KanasReporter.reportOperationTask("AI_CMT_KUOLIE_CHAGE")
    }

    private fun onInputClicked(view: View) {
        // Sets replyEnabled before the dialog opens, so the flag is already true while the dialog
        // is shown.
        getCommentViewModel()?.replyEnabled = true
        TrendingCommentInputDialogFragment.show(
            childFragmentManager,
            getTrendingViewModel()?.commentGuides?.value ?: emptyList(),
            false,
            textSetter,
            getCommentText()
        )
    }

    /**
     * Resolves CommentViewModel from the host activity's ViewModelProvider, so it is shared with
     * other users of that activity's store. It returns null when the fragment is detached, has no
     * context, or the activity is missing, finishing or destroyed. With the default null factory,
     * the default provider is used.
     */
    private class CommentViewModelSupplier(private val fragment: Fragment,
                                           private val factory: ViewModelProvider.Factory? = null) : () -> CommentViewModel? {
        override fun invoke(): CommentViewModel? {
            val activity = fragment.activity
            if (fragment.isDetached || fragment.context == null || activity == null || activity.isFinishing
                    || activity.isDestroyed) {
                return null
            }
            return if (factory == null) {
                ViewModelProvider(activity).get(CommentViewModel::class.java)
            } else {
                ViewModelProvider(activity, factory).get(CommentViewModel::class.java)
            }
        }
    }

    private fun observeViewModel() {
        // Feed info is observed through observeLiveData with the fragment as owner, while guides
        // below use viewLifecycleOwner.
        getTrendingViewModel()?.feedInfoLiveData?.let {
            it.observeLiveData(this) {
                onFeedInfoChanged(it)
            }
        }
        getTrendingViewModel()?.commentGuides?.let {
            it.observe(viewLifecycleOwner) {
                // A non-empty list shows the container, clears old tags and adds one 28dp-high tag
                // per non-blank string with 4dp start and end margins. A null or empty list hides
                // the container.
                if (!it.isNullOrEmpty()) {
                    applyRecommendVisibility(false)
                    recommendLayout.removeAllViews()
                    KanasReporter.reportElementShow("AI_CMT_KUOLIE")
                    it.forEach {
                        if (!TextUtils.isEmpty(it)) {
                            val item = createRecommendTag(it)
                            val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPx(28f))
                            params.marginStart = ScreenUtils.dpToPx(4f)
                            params.marginEnd = ScreenUtils.dpToPx(4f)
                            recommendLayout.addView(item, params)
                        }
                    }
                } else {
                    applyRecommendVisibility(true)
                }
            }
        }
        // The input and change-comment views use clickWithTrigger, while the other views use plain
        // click listeners.
        inputView.clickWithTrigger {
            onInputClicked(it)
        }
        changeCommentImage.value.clickWithTrigger { onChangeCommentClicked(it) }
        favorImage.setOnClickListener {
            onFavorClicked(it)
        }
        favorCountText.setOnClickListener { onFavorCountClicked(it) }
        commentImage.setOnClickListener { onCommentImageClicked(it) }
        commentCountText.setOnClickListener { onCommentCountClicked(it) }
        shareImage.setOnClickListener {
            onShareImageClicked(it)
        }
        shareCountText.setOnClickListener { onShareCountClicked(it) }
        getFavorAnimation().setFailureListener { throwable -> onAnimationFailed(throwable) }
        getResponseImage().setOnClickListener { onAuthorClicked(it) }
    }

    private fun onAnimationFailed(throwable: Throwable?) {

    }

    private fun onShareImageClicked(it: View) {
        showMoreMenu()
    }

    /**
     * Same lookup and null rules as CommentViewModelSupplier, applied to TrendingFeedViewModel.
     */
    private class TrendingViewModelSupplier(private val fragment: Fragment,
                                            private val factory: ViewModelProvider.Factory? = null) : () -> TrendingFeedViewModel? {
        override fun invoke(): TrendingFeedViewModel? {
            val activity = fragment.activity
            if (fragment.isDetached || fragment.context == null || activity == null || activity.isFinishing
                    || activity.isDestroyed) {
                return null
            }
            return if (factory == null) {
                ViewModelProvider(activity).get(TrendingFeedViewModel::class.java)
            } else {
                ViewModelProvider(activity, factory).get(TrendingFeedViewModel::class.java)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_trending_detail_comment_input_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        observeCommentViewModel()
        updateInputVisibility()
    }

    /**
     * Handlers run in registration order. replyCountLiveData gets two observers: one for the
     * one-time auto-open and one for the count label.
     */
    private fun observeCommentViewModel() {
        getCommentViewModel()?.sendingLiveData?.let {
            it.observeLiveData(this) {
                onCommentSheetRequested(it)
            }
        }
        getCommentViewModel()?.replyCountLiveData?.let {
            it.observeLiveData(this) {
                onReplyCountChanged(it)
            }
        }
        getCommentViewModel()?.replyCountLiveData?.let {
            it.observeLiveData(this) {
                onCommentCountChanged(it)
            }
        }
    }

    // Loads recommended comments unless the feed belongs to the current user
    private fun updateInputVisibility() {
        // When feed info has not arrived yet, the author id is null, so the branch taken depends
        // on what getCurrentUserId returns. On the load branch, itemId falls back to "".
        val feedAuthorId = getTrendingViewModel()?.feedInfoLiveData?.value?.authorInfo?.id
        if (feedAuthorId != ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()) {
            getTrendingViewModel()?.loadCommentGuides(getTrendingViewModel()?.feedInfoLiveData?.value?.itemId ?: "")
        } else {
            applyRecommendVisibility(true)
        }
    }
    /**
     * Inflated without a parent; observeViewModel supplies the layout params when adding it. Each
     * tag captures its own text for the submit path.
     */
    private fun createRecommendTag(text: String): TextView {
        val item = LayoutInflater.from(requireContext()).inflate(
            R.layout.feed_item_recommend_comment,
            null,
            false
        ) as TextView
        item.text = text
        item.setOnClickListener {
            onRecommendTagClicked(text, it)
        }
        return item
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Builds the report page address from WebUrls' base URL plus app/report/index.html?. type is
     * "work" or "moment", or absent for other feed types; nickname and avatar default to "".
     * TextUtils.appendQueryParams then adds the map entries.
     */
    private fun buildReportUrl(feedInfo: FeedInfo): String {
        var url = "${WebUrls.getBaseUrl()}app/report/index.html?"
        val args = HashMap<String, String>()
        if (feedInfo.isUserWorkType()) {
            args["type"] = "work"
        } else if (feedInfo.isUserDynamicType()) {
            args["type"] = "moment"
        }
        args["itemId"] = feedInfo.itemId
        args["nickName"] = feedInfo.authorInfo?.nickname ?: ""
        args["avatar"] = feedInfo.authorInfo?.headUrl ?: ""
        url = TextUtils.appendQueryParams(url, args)
        return url
    }

    private fun onFeedInfoChanged(feedInfo: FeedInfo?) {
        // Null emissions are ignored, so the views keep their last bound state.
        feedInfo ?:return
        bindFeedInfo(feedInfo)
    }

    private fun bindFeedInfo(feedInfo: FeedInfo) {
        // The response button shows only when the author is not the AccountHolder user and
        // extraFromType is "1" or "2"; in every other case both views are hidden.
        if (feedInfo?.authorInfo?.id != AccountHolder.getUserId()){
            if ( getTrendingViewModel()?.extraFromType == "2"
                 || getTrendingViewModel()?.extraFromType == "1" ) {
                getResponseImage().visibility = View.VISIBLE
                getResponseText().visibility = View.VISIBLE
            } else {
                getResponseImage().visibility = View.GONE
                getResponseText().visibility = View.GONE
            }
        }else {
            getResponseImage().visibility = View.GONE
            getResponseText().visibility = View.GONE
        }

        // The view's tag remembers the current animation source, so repeated feed emissions with
        // the same URL or the same bundled asset do not reload the animation. An empty or null URL
        // falls back to the bundled asset and its images folder.
        val url = feedInfo.likeStyle?.singleClickEffect
        if (!TextUtils.isEmpty(url)) {
            if (url != getFavorAnimation().tag) {
                getFavorAnimation().setAnimationFromUrl(url)
                getFavorAnimation().tag = url
            }
        } else {
            if ("lottie/feed_item_fav/data.json" != getFavorAnimation().tag) {
                getFavorAnimation().setAnimation("lottie/feed_item_fav/data.json")
                getFavorAnimation().setImageAssetsFolder("lottie/feed_item_fav/images")
                getFavorAnimation().tag = "lottie/feed_item_fav/data.json"
            }
        }
        // For a liked feed, progress jumps to the last frame unless the animation runs. An unliked feed
        // cancels a running animation, then resets to frame 0.
        if (feedInfo.isLiked()) {
            if (!getFavorAnimation().isAnimating) {
                getFavorAnimation().progress = 1f
            }
        } else {
            if (getFavorAnimation().isAnimating) {
                getFavorAnimation().cancelAnimation()
            }
            getFavorAnimation().progress = 0f
        }
        // Each count falls back to 0 when missing, and bindCountText receives a per-button label
        // string.
        FeedLogParams.bindCountText(
            getFavorCountText(),
            feedInfo?.likeCnt ?: 0,
            "点赞"
        )
        FeedLogParams.bindCountText(
            getCommentCountText(),
            feedInfo?.totalReplyCnt ?: 0,
            "评论"
        )
        FeedLogParams.bindCountText(
            getShareCountText(),
            feedInfo?.shareCnt ?: 0,
            "分享"
        )
    }

    private fun onCopyLinkClicked(v: View?) {}

    private fun onReportClicked(activity: FragmentActivity, info: FeedInfo, v: View?) {
        // Opens the in-app webview route with the report URL built from this feed.
        ServiceLocator.route("hisense://common/webview")
            .withString("web_view_url", buildReportUrl(info))
            .navigate(activity)
    }

    private fun showMoreMenu() {
        // Returns early with no feed, no host activity, or a throttled tap.
        val feedInfo = getTrendingViewModel()?.feedInfo ?: return
        val activity = activity ?: return
        if (ClickThrottle.isShortInterval()) {
            return
        }

        val list = ArrayList<OperationWrapper>()
        var item: OperationWrapper
        // The owner's menu is delete plus copy link; anyone else gets copy link plus report.
        // Ownership is decided by comparing with UserProfileProvider's current user id, and a null
        // author always falls into the non-owner branch.
        if (feedInfo.authorInfo != null && feedInfo.authorInfo.id == ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()) {
            item = OperationWrapper(
                createShareItem(activity, R.drawable.icon_operation_delete, R.string.delete_video),
                View.OnClickListener { onDeleteClicked(activity, it) })
            list.add(item)
            item = OperationWrapper(
                createShareItem(
                    activity,
                    R.drawable.icon_operation_copy_link,
                    R.string.menu_copy_link
                ),
                View.OnClickListener { onCopyLinkClicked(it) }).apply { enabled = true }
            list.add(item)
        } else {
            item = OperationWrapper(
                createShareItem(
                    activity,
                    R.drawable.icon_operation_copy_link,
                    R.string.menu_copy_link
                ),
                View.OnClickListener { onCopyLinkClicked(it) }).apply { enabled = true }
            list.add(item)
            item = OperationWrapper(
                createShareItem(activity, R.drawable.icon_operation_report, R.string.menu_complain),
                View.OnClickListener { onReportClicked(activity, feedInfo, it) })
            list.add(item)
        }

        // userId falls back to "" when the author is missing; the feed object itself is also
        // attached for the share dialog.
        val shareInfo = ShareInfo()
        shareInfo.itemId = feedInfo.itemId
        shareInfo.userId = feedInfo.authorInfo?.id ?: ""
        shareInfo.shareType = 1
        shareInfo.feedInfo = feedInfo

        // The operation list is passed as built, so the menu items appear in the order they were
        // added.
        ShareHelper.showShareDialog(
            activity,
            shareInfo,
            FeedLogTracker.buildShareLogMap(feedInfo),
            FeedArgs.buildArgs(
                feedInfo.itemId,
                feedInfo.llsid,
                feedInfo.cid,
                feedInfo.authorRelationship,
                feedInfo
            ),
            list,
            null
        )
    }

    private fun createShareItem(activity: Activity, @DrawableRes iconId: Int, @StringRes textId: Int): View {
        // The content view is passed only as the parent for layout params; attachToRoot false
        // keeps the item out of the activity layout so the share dialog can host it.
        val item = LayoutInflater.from(activity).inflate(R.layout.share_item, activity.findViewById(android.R.id.content), false)
        item.findViewById<ImageView>(R.id.share_item_icon).setImageResource(iconId)
        item.findViewById<TextView>(R.id.share_item_title).setText(textId)
        return item
    }
}

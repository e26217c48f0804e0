/*
 * Shows the content area of one trending feed item: description text, a single cover or an image
 * grid, an audio player, optional tag and response panels, and the like, comment and share counts
 * with their actions. The three view models are fetched with the activity as owner, so their state
 * is shared with anything else in that activity that asks for the same classes. onViewCreated sets
 * up views, then registers LiveData observers, then attaches click listeners. Each feed update
 * passes through onFeedInfoChanged into the audio model and then bindFeedInfo, which rebinds every
 * section from the FeedInfo. The share panel is opened by the share icon, the share count or the
 * feed model's moreEvent.
 */
package com.zalmevik.features.feed.main.trending.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.widget.EmojiTextView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.share.ShareInfo
import com.zalmevik.features.feed.main.common.view.music.MusicPlayView
import com.zalmevik.features.feed.main.feed.picfeed.PhotoPreviewFragment
import com.zalmevik.features.feed.main.feed.picfeed.list.TrendingImageAdapter
import com.zalmevik.features.feed.main.trending.viewmodel.AudioPlayerViewModel
import com.zalmevik.features.feed.main.trending.viewmodel.CommentViewModel
import com.zalmevik.features.feed.main.trending.viewmodel.TrendingFeedViewModel
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.velbeno.utility.TextUtils
import app.util6.CollectionUtils2
import feed.ktvview.ImageSizeHelper
import app.recycler.decoration.ItemSpacingDecoration
import app.bridge6.AppFeatureApi
import app.share3.ShareHelper
import app.bridge6.UserProfileProvider
import app.account.AccountHolder
import app.util6.ClickThrottle
import app.feedbutton.FeedLogParams
import app.feedbutton.OptionMenuPopup
import app.feedbutton.TextDisplayHelper
import service.ServiceLocator
import app.analytics.KanasReporter
import ui.clickwrap.OperationWrapper
import app.task3.Clipboard
import chatui.ChatFacade
import app.audio.buffer.ShareParams
import app.pellelio.FeedArgs
import app.ui.util.dpToPxRoundedInt
import app.ui.constants.WebUrls
import ui.dialog.ListAlertDialogBuilder
import com.zalmevik.features.feed.main.common.track.FeedLogTracker

class TrendingContentFragment : BaseFragment() {
    /**
     * Set in onViewCreated and used only by onCommentCountChanged for bottom padding; while it is
     * null, the safe calls there skip the padding change.
     */
    private var mRootView: View? = null

    /**
     * Views are looked up through requireView() on each access, so none of them may be touched
     * before onViewCreated or after the view is gone. No lookup is cached, so a recreated view is
     * always the one used.
     */
    private val layoutMain get() = requireView().findViewById<View>(R.id.layout_content)

    //base info
    private val textDesc: EmojiTextView get() = requireView().findViewById(R.id.text_desc)
    private val imageCover: KwaiImageView get() = requireView().findViewById(R.id.image_cover)
    private val viewAudio: MusicPlayView get() = requireView().findViewById(R.id.view_audio_play)

    //action
    private val imageFav: KwaiLottieAnimationView get() = requireView().findViewById(R.id.image_favor)
    private val textFavCount get() = requireView().findViewById<TextView>(R.id.text_favor_count)

    private val imageComment: ImageView get() = requireView().findViewById(R.id.image_comment)
    private val textCommentCount: TextView get() = requireView().findViewById(R.id.text_comment_count)

    private val imageShare get() = requireView().findViewById<ImageView>(R.id.image_share)
    private val textShareCount get() = requireView().findViewById<TextView>(R.id.text_share_count)

    //new style
    private val layoutGameInfo: View get() = requireView().findViewById(R.id.layout_game_info)
    private val textGameTitle: TextView get() = requireView().findViewById(R.id.text_game_title)
    private val textGame: TextView get() = requireView().findViewById(R.id.text_game_info)

    //response
    private val layoutResponse: View get() = requireView().findViewById(R.id.layout_response)

    //list of image
    private val recyclerGridImage get() = requireView().findViewById<RecyclerView>(R.id.list_images)

    private val textComment get() = requireView().findViewById<View>(R.id.comment_layout)

    /**
     * The lazy block runs once, at first access. If that access happens while the fragment is
     * detached or the activity is finishing or destroyed, null is cached for the life of this
     * instance, and every viewModel?. call becomes a no-op.
     */
    private val viewModel: TrendingFeedViewModel? by lazy {
        activity.let {
            if (isDetached || context == null || it == null || it.isFinishing || it.isDestroyed) {
                return@lazy null
            }
            return@lazy ViewModelProvider(it).get(TrendingFeedViewModel::class.java)
        }
    }
    /**
     * Same one-time, activity-scoped lookup as viewModel, so playback state is shared with other
     * users of this model in the activity.
     */
    private val audioModel: AudioPlayerViewModel? by lazy {
        activity.let {
            if (isDetached || context == null || it == null || it.isFinishing || it.isDestroyed) {
                return@lazy null
            }
            return@lazy ViewModelProvider(it).get(AudioPlayerViewModel::class.java)
        }
    }
    /**
     * Same one-time lookup; its reply count feeds onCommentCountChanged and its input flag is set
     * by onCommentEntryClick.
     */
    private val commentViewModel: CommentViewModel? by lazy {
        activity.let {
            if (isDetached || context == null || it == null || it.isFinishing || it.isDestroyed) {
                return@lazy null
            }
            return@lazy ViewModelProvider(it).get(CommentViewModel::class.java)
        }
    }

    /**
     * Nothing in this class sets this to false. While it is true, a single cover is sized through
     * ImageSizeHelper and a remote like animation URL may be used.
     */
    private var imageAdapterEnable = true
    /**
     * Read once when the fragment is constructed, defaulting to false. It gates both the tag panel
     * and the response panel in bindFeedInfo.
     */
    private val newStyleEnable = ServiceLocator.get(UserProfileProvider::class.java)
        .getConfig("enableMomentSquareStyle", false)

    /**
     * A one-item list dialog titled with the delete hint. onDeleteConfirmed is registered as its
     * negative listener.
     */
    private fun showDeleteDialog(activity: FragmentActivity, view: View) {
        val items = ArrayList<ListAlertDialogBuilder.DialogItem>()
        items.add(ListAlertDialogBuilder.DialogItem(R.string.sure))
        val builder = ListAlertDialogBuilder(activity)
        builder.addItems(items)
        builder.setTitle(R.string.delete_dynamic_hint)
        builder.setNegativeListener(::onDeleteConfirmed).show()
    }

    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        // The which value is compared with R.string.sure, the string resource that labels the only
        // item added in showDeleteDialog; any other value leaves the item in place.
        if (which == R.string.sure) {
            viewModel?.deleteVideo()
        }
    }

    private fun openReportPage(feedInfo: FeedInfo, activity: FragmentActivity, view: View) {
        // Opens the common web view route, passing the URL built by buildReportUrl under the key
        // web_view_url.
        ServiceLocator.route("hisense://common/webview")
            .withString("web_view_url", buildReportUrl(feedInfo))
            .start(activity)
    }

    private fun previewCover(view: View) {
        val activity = requireActivity()
        // Falls back to an empty string when there is no feed or cover, so the preview always
        // receives a one-element list.
        val url = viewModel?.feedInfoLiveData?.value?.coverUrl ?: ""
        PhotoPreviewFragment.showInActivity(activity, arrayListOf(url))
    }

    private fun toggleLike(view: View) {
        // Taps are ignored while the animation runs, so a second like request cannot start until
        // the current animation ends.
        if (imageFav.isAnimating) {
            return
        }
        val currentLiked = viewModel?.feedInfoLiveData?.value?.isLiked ?: false
        // Only the not-liked path plays the animation from frame 0; unliking just resets to frame
        // 0. Both paths call likeIfLoggedIn and immediately show the model's likeCnt at that
        // moment. Later feed updates rebind the count through bindFeedInfo.
        if (!currentLiked) {
            imageFav.progress = 0f
            imageFav.playAnimation()
            viewModel?.likeIfLoggedIn(activity)
            FeedLogParams.bindCountText(
                textFavCount,
                viewModel?.feedInfo?.likeCnt ?: 0L,
                "点赞"
            )
        } else {
            imageFav.progress = 0f
            viewModel?.likeIfLoggedIn(activity)
            FeedLogParams.bindCountText(
                textFavCount,
                viewModel?.feedInfo?.likeCnt ?: 0L,
                "点赞"
            )
        }
    }


    /**
     * Forwards to imageComment, whose listener is onCommentEntryClick, so the count text behaves
     * like the icon. onShareCountClick and onFavorIconClick forward the same way.
     */
    private fun onCommentClick(view: View) {
        imageComment.performClick()
    }

    private fun onCommentEntryClick(view: View) {
        // Setting the value to true signals whoever observes inputVisibleLiveData to show the
        // comment input; setting .value requires the main thread.
        commentViewModel?.inputVisibleLiveData?.value = true
    }

    private fun onShareClick(view: View) {
        showShareDialog()
    }

    private fun onShareCountClick(view: View) {
        imageShare.performClick()
    }

    private fun onFavorIconClick(view: View) {
        imageFav.performClick()
    }

    private fun onPlayClick(view: View) {
        audioModel?.togglePlayback()
    }

    private fun onPlayFailure(t: Throwable) {

    }

    private fun onFeedInfoChanged(feedInfo: FeedInfo?) {
        // Null updates are ignored, which leaves the last bound content on screen. The audio model
        // receives the item before keepScreenOn and bindFeedInfo query its isStaleItem.
        feedInfo?.let {

            audioModel?.setFeedInfo(it)
            keepScreenOn()
            bindFeedInfo(it)
        }
    }

    private fun onAudioStateChanged(state: AudioPlayerViewModel.AudioPlayState?) {
        state?.let { viewAudio.updatePlayState(it) }
    }

    private fun onAudioProgressChanged(t: Pair<Int, Long>?) {
        t?.let { viewAudio.updateProgress(it.first, it.second) }
    }

    private fun onCommentCountChanged(count: Int?) {
        // Elvis binds tighter than >, so this reads (count ?: 0) > 0. For example, count 3 gives
        // zero padding, while null or 0 leaves 60 dp of bottom padding.
        if (count ?: 0 > 0) {
            mRootView?.setPadding(0, 0, 0, 0)
        } else {
            mRootView?.setPadding(0, 0, 0, 60.dpToPxRoundedInt())
        }
        FeedLogParams.bindCountText(
            textCommentCount,
            (count ?: 0).toLong(),
            "评论"
        )
    }

    /**
     * Any moreEvent emission from the feed model opens the share panel; the payload is ignored.
     */
    private fun onRefreshSignal(t: Void?) {
        showShareDialog()
    }

    /**
     * Returns false, so the long press is not consumed, when there is no feed or its summary is
     * null or empty. Otherwise it shows a copy popup anchored on textDesc and returns true.
     */
    private fun onCopyLongClick(view: View): Boolean {
        val feedInfo = viewModel?.feedInfo
        val result = feedInfo?.getSummary()
        if (feedInfo == null || result == null || result.length <= 0) {
            return false
        }

        val items = mutableListOf<OptionMenuPopup.OptionItem>()

        items.add(OptionMenuPopup.OptionItem(getString(R.string.menu_copy)) {
            copyText(it)
        })
        if (items.size > 0) {
            OptionMenuPopup.show(textDesc, items)
        }

        return true
    }

    private fun copyText(view: View) {
        // Copies the text currently shown in textDesc, not the summary string checked in
        // onCopyLongClick.
        Clipboard.copyToClipboard(textDesc.text.toString())
    }

    private fun onAuthorClick(view: View) {
        // Returns silently when there is no feed or author, so neither the chat listener nor the
        // report runs.
        val feedInfo = viewModel?.feedInfo ?: return
        val authorInfo = feedInfo.authorInfo ?: return
        val params = ShareParams.Builder()
            .targetId(authorInfo.id)
            .from("2")
            .visible(true)
            .momentId(feedInfo.itemId)
            .sceneType("1")
            .build()
        // Registers the chat listener with the built params, then reports the click. at_count is
        // "0" when there are no at marks, and topic_count comes from textDesc as last bound.
        val chatFacade = ServiceLocator.get(ChatFacade::class.java)
        chatFacade.registerListener(requireContext(), params)

        val bundle = Bundle()
        bundle.putString("author_id", feedInfo.authorInfo.id)
        bundle.putString("llsid", feedInfo.llsid)
        bundle.putString("item_id", feedInfo.itemId)
        bundle.putString("data_type", feedInfo.dataType.toString())
        bundle.putString("cid", feedInfo.cid)
        bundle.putString("at_count", feedInfo.userAtMarkInfos?.size?.toString() ?: "0")
        bundle.putString("topic_count", textDesc.tagCnt.toString())
        bundle.putString("relationship", feedInfo.authorInfo.followStatus.toString())
        KanasReporter.reportOperationTaskWithParams("MOMENT_CLICK_RESPONSE", bundle)
    }

    private fun showShareDialog() {
        // Returns when the activity or feed is missing, or when ClickThrottle reports the call as
        // too fast.
        val activity = activity ?: return
        val feedInfo = viewModel?.feedInfo ?: return

        // 避免 showShareDialog 调用过于频繁
        if (ClickThrottle.isFastClick()) {
            return
        }

        // 构造分享条目数据
        val operationList = ArrayList<OperationWrapper>()
        // The item counts as the viewer's own when the author id equals UserProfileProvider's
        // current user id. Own items get [delete, copy link]; all others get [copy link, report].
        // Items without an author always take the second branch.
        if (feedInfo.authorInfo != null && feedInfo.authorInfo.id == ServiceLocator.get(UserProfileProvider::class.java).getCurrentUserId()) {
            val delete = OperationWrapper(
                createShareItemView(
                    activity,
                    R.drawable.icon_operation_delete,
                    R.string.delete_video
                )
            ) { view -> showDeleteDialog(activity, view) }
            val copy = OperationWrapper(
                createShareItemView(
                    activity,
                    R.drawable.icon_operation_copy_link,
                    R.string.menu_copy_link
                )
            ) { view -> onCopyLinkClick(view) }
            copy.enabled = true
            operationList.add(delete)
            operationList.add(copy)
        } else {
            val copy = OperationWrapper(
                createShareItemView(
                    activity,
                    R.drawable.icon_operation_copy_link,
                    R.string.menu_copy_link
                )
            ) { view -> onOtherCopyLinkClick(view) }
            copy.enabled = true
            operationList.add(copy)
            val report = OperationWrapper(
                createShareItemView(
                    activity,
                    R.drawable.icon_operation_report,
                    R.string.menu_complain
                )
            ) { view -> openReportPage(feedInfo, activity, view) }
            operationList.add(report)
        }

        // 构造分享参数
        val shareInfo = ShareInfo()
        shareInfo.itemId = feedInfo.itemId
        // An empty user id is sent when the item has no author.
        shareInfo.userId = if (feedInfo.authorInfo != null) feedInfo.authorInfo.id else ""
        shareInfo.shareType = 1
        shareInfo.feedInfo = feedInfo

        // 唤起分享面板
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
            operationList,
            null
        )
    }

    private fun onCopyLinkClick(view: View) {
        // TODO: 未实现
    }

    private fun onOtherCopyLinkClick(view: View) {
        // TODO: 未实现
    }

    /**
     * Builds the base URL plus app/report/index.html? and passes four keys to appendQueryParams.
     * For example, a work item gets type=work along with itemId, nickName and avatar. An item that
     * is neither work nor dynamic gets no type key, and a missing author gives empty nickName and
     * avatar.
     */
    private fun buildReportUrl(feedInfo: FeedInfo): String {
        val sb = StringBuilder()
        sb.append(WebUrls.getBaseUrl()).append("app/report/index.html?")
        val map = HashMap<String, String>()
        when {
            feedInfo.isUserWorkType -> {
                map["type"] = "work"
            }
            feedInfo.isUserDynamicType -> {
                map["type"] = "moment"
            }
            else -> {
            }
        }
        map["itemId"] = feedInfo.itemId
        map["nickName"] = feedInfo.authorInfo?.nickname ?: ""
        map["avatar"] = feedInfo.authorInfo?.headUrl ?: ""
        return TextUtils.appendQueryParams(sb.toString(), map)
    }

    private fun bindFeedInfo(feedInfo: FeedInfo) {
        //desc
        TextDisplayHelper.bindFeedSummaryWithTag(textDesc, feedInfo, false)

        //image
        if (CollectionUtils2.isEmpty(feedInfo.imageList)) {
            // With no images, both the cover and the grid are hidden.
            imageCover.visibility = View.GONE
            recyclerGridImage.visibility = View.GONE
        } else {
            // Exactly one image uses the cover view; two or more use the grid.
            when (feedInfo.imageList.size) {
                1 -> {
                    //bind cover
                    recyclerGridImage.visibility = View.GONE
                    val cover = feedInfo.imageList[0].imageUrl
                    // A null or empty URL for the single image hides the cover instead of loading
                    // it.
                    if (cover == null || cover.isEmpty()) {
                        imageCover.visibility = View.GONE
                    } else {
                        imageCover.visibility = View.VISIBLE
                        imageCover.bindUrl(
                            cover,
                            8.dpToPxRoundedInt(),
                            R.drawable.bg_f4f4fc_corner_8dp
                        )
                        if (imageAdapterEnable) {
                            ImageSizeHelper.applyFeedCoverSize(
                                imageCover,
                                feedInfo.imageList[0].width,
                                feedInfo.imageList[0].height
                            )
                        }
                    }
                }
                else -> {
                    recyclerGridImage.visibility = View.VISIBLE
                    val imageUrls = feedInfo.imageList.mapTo(ArrayList()) {
                        it.imageUrl ?: ""
                    }
                    //bind grid images
                    imageCover.visibility = View.GONE
                    // Exactly four images use 2 columns, giving a 2x2 grid; any other count uses
                    // 3. For example, 5 images fill one row of 3 and one of 2.
                    recyclerGridImage.layoutManager = GridLayoutManager(
                        requireContext(),
                        if (imageUrls.size == 4) {
                            2
                        } else {
                            3
                        }
                    )
                    // bindFeedInfo runs on every feed update, so the spacing decoration is added
                    // only once; adding it again would stack the spacing.
                    if (recyclerGridImage.itemDecorationCount == 0) {
                        recyclerGridImage.addItemDecoration(
                            ItemSpacingDecoration(
                                2.dpToPxRoundedInt()
                            )
                        )
                    }
                    // A fresh adapter is created on each bind with the URL list, in which null
                    // URLs are replaced by empty strings.
                    recyclerGridImage.adapter = TrendingImageAdapter().apply {
                        setData(imageUrls)
                    }
                }
            }
        }

        //music info
        viewAudio.visibility = if (audioModel?.isStaleItem() == false) View.VISIBLE else View.GONE

        //moment tag
        val tagInfo = feedInfo.momentExtInfo?.tagInfo
        // The tag panel needs both tag info and the new-style flag; otherwise it stays hidden.
        if (tagInfo != null && newStyleEnable) {
            layoutGameInfo.visibility = View.VISIBLE
            textGame.text = tagInfo.tagText
            textGameTitle.text = tagInfo.title
        } else {
            layoutGameInfo.visibility = View.GONE
        }

        //response
        if (newStyleEnable) {
            // The response panel is shown only in new style, only for items not authored by
            // AccountHolder's user, and only when joinStatus is "1" or "2".
            if (feedInfo.authorInfo?.id != AccountHolder.getUserId()) {
                val joinStatus = viewModel?.joinStatus()
                if (joinStatus == "2") {
                    layoutResponse.visibility = View.VISIBLE
                } else if (viewModel?.joinStatus() == "1") {
                    layoutResponse.visibility = View.VISIBLE
                } else {
                    layoutResponse.visibility = View.GONE
                }
            } else {
                layoutResponse.visibility = View.GONE
            }
        } else {
            layoutResponse.visibility = View.GONE
        }
        //action
        val lottieUrl = feedInfo.likeStyle?.singleClickEffect
        // The bundled animation is used when the like style URL is empty or imageAdapterEnable is
        // false. The view's tag records the current source, so the animation is loaded only when
        // the source changes, not on every bind.
        if (TextUtils.isEmpty(lottieUrl) || imageAdapterEnable == false) {
            if ("lottie/feed_item_fav/data.json" != imageFav.tag) {
                imageFav.setAnimation("lottie/feed_item_fav/data.json")
                imageFav.setImageAssetsFolder("lottie/feed_item_fav/images")
                imageFav.tag = "lottie/feed_item_fav/data.json"
            }
        } else {
            if (lottieUrl != imageFav.tag) {
                imageFav.setAnimationFromUrl(lottieUrl)
                imageFav.tag = lottieUrl
            }
        }
        // A liked item jumps to the last frame unless an animation, such as one started by
        // toggleLike, is still running, so that animation can finish. An unliked item cancels any
        // animation and shows frame 0.
        if (feedInfo.isLiked) {
            if (!imageFav.isAnimating) {
                imageFav.progress = 1f
            }
        } else {
            if (imageFav.isAnimating) {
                imageFav.cancelAnimation()
            }
            imageFav.progress = 0f
        }
        // These counts come from the FeedInfo and overwrite the values toggleLike set earlier.
        FeedLogParams.bindCountText(
            textFavCount,
            feedInfo.likeCnt,
            "点赞"
        )
        // The comment count is also written by onCommentCountChanged from the comment model;
        // whichever of the two runs last decides the shown value.
        FeedLogParams.bindCountText(
            textCommentCount,
            feedInfo.totalReplyCnt,
            "评论"
        )
        FeedLogParams.bindCountText(
            textShareCount,
            feedInfo.shareCnt,
            "分享"
        )
    }

    private fun createShareItemView(
        activity: Activity,
        @DrawableRes iconId: Int,
        @StringRes labelId: Int
    ): View {
        // The content view is passed as parent only for layout params; attachToRoot is false, and
        // the returned view is handed to OperationWrapper.
        val convertView = LayoutInflater.from(activity).inflate(
            R.layout.share_item,
            activity.findViewById(android.R.id.content),
            false
        )
        val iconImage = convertView.findViewById<ImageView>(R.id.share_item_icon)
        iconImage.setImageResource(iconId)
        val labelText =
            convertView.findViewById<TextView>(R.id.share_item_title)
        labelText.setText(labelId)
        return convertView
    }

    /**
     * Called last in onViewCreated, after the observers are registered.
     */
    private fun bindClickListeners() {
        imageCover.setOnClickListener(::previewCover)

        imageFav.setOnClickListener(::toggleLike)

        textFavCount.setOnClickListener(::onFavorIconClick)

        imageComment.setOnClickListener(::onCommentEntryClick)

        textCommentCount.setOnClickListener(::onCommentClick)

        imageShare.setOnClickListener(::onShareClick)

        textShareCount.setOnClickListener(::onShareCountClick)
        //music play
        viewAudio.setPlayClickListener(::onPlayClick)
        //image like animation
        imageFav.setFailureListener(::onPlayFailure)
    }

    private fun initView() {
        val enableCmtNewFeature: Boolean = ServiceLocator.get(UserProfileProvider::class.java)
            .getConfig("enableMomentCmtNewFeature", false)
        // INVISIBLE rather than GONE keeps the space of the comment layout in the layout.
        if (enableCmtNewFeature) {
            textComment.visibility = View.INVISIBLE
        }

        // The long press covers the whole content area, not only the description.
        layoutMain.setOnLongClickListener(::onCopyLongClick)
        layoutResponse.setOnClickListener(::onAuthorClick)
    }

    /**
     * Observers use this fragment's view lifecycle as owner. If a view model is null, its observers
     * are never registered.
     */
    private fun observeViewModels() {
        viewModel?.feedInfoLiveData?.observeLiveData(viewLifecycleOwner, this::onFeedInfoChanged)
        audioModel?.playState?.observeLiveData(viewLifecycleOwner, this::onAudioStateChanged)
        audioModel?.progress?.observeLiveData(viewLifecycleOwner, this::onAudioProgressChanged)
        commentViewModel?.replyCountLiveData?.observeLiveData(viewLifecycleOwner, this::onCommentCountChanged)
        viewModel?.moreEvent?.observeLiveData(viewLifecycleOwner, this::onRefreshSignal)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trending_detail_content, container, false)
    }

    /**
     * Saves whether audio was playing, for resumePlayback in onResume to use.
     */
    override fun onPause() {
        super.onPause()
        audioModel?.saveWasPlaying()
    }

    override fun onResume() {
        super.onResume()
        // Resumes audio first, then passes this fragment's page name to the feed model.
        audioModel?.resumePlayback()
        viewModel?.updatePageName(pageName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root view is stored before the observers are registered, so onCommentCountChanged
        // can pad it.
        mRootView = view
        initView()
        observeViewModels()
        bindClickListeners()
    }

    private fun keepScreenOn() {
        // The keep-screen-on flag is added only while the audio model does not report a stale
        // item; this class never clears it.
        if (audioModel?.isStaleItem() == false) {
            (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) //保持屏幕
        }
    }

    override fun getPageName(): String {
        return "DYNAMIC_DETAIL"
    }

    override fun isPageShowOnCreated(): Boolean {
        return false
    }

    override fun getPageParam(): Bundle? {
        // Returns null while there is no feed. at_count is added only when there are at marks. The
        // from and from_id keys are added only when fromId is non-empty.
        val feed = viewModel?.feedInfo ?: return null
        val bundle = Bundle()
        bundle.putString("item_id", feed.itemId)
        bundle.putString("llsid", feed.llsid)
        bundle.putInt("is_top", if (feed.pinTop) 1 else 0)
        feed.userAtMarkInfos?.let { bundle.putInt("at_count", it.size) }
        bundle.putInt("relationship", feed.authorRelationship)
        bundle.putInt("topic_count", textDesc.tagCnt)
        val from = viewModel?.fromId
        if (!TextUtils.isEmpty(from)) {
            bundle.putString("from", viewModel?.fromPageName)
            bundle.putString("from_id", viewModel?.fromId)
        }
        return bundle
    }
}

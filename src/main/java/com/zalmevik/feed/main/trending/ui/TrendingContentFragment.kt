/*
 * Shows the content area of a trending detail page for one feed item: the description, the cover
 * image, an audio player, and the like, comment and share counters. Data comes from three
 * activity-scoped view models whose LiveData observers are registered in onViewCreated and bound
 * to the views. User actions go back as calls on those view models, or open the preview, share
 * sheet, delete dialog and report page. Every view getter calls requireView, so all view work must
 * happen between onCreateView and onDestroyView. The window's keep-screen-on flag follows the
 * audio play state and is cleared when the view is destroyed.
 */
package com.zalmevik.feed.main.trending.ui

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.widget.EmojiTextView
import com.zalmevik.component.component.emoji.widget.MultiLineEllipsizeTextView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feed.main.common.view.music.MusicPlayView
import com.zalmevik.feed.main.feed.picfeed.PhotoPreviewFragment
import com.zalmevik.features.feed.main.trending.viewmodel.AudioPlayerViewModel
import com.zalmevik.features.feed.main.trending.viewmodel.TrendingCommentViewModel
import com.zalmevik.features.feed.main.trending.viewmodel.TrendingDetailViewModel
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.dialog.ShareOperationDialog
import com.kwai.sun.hisense.util.log.server.ShareLogServer
import com.kwai.sun.hisense.util.share.ShareInfo
import com.velbeno.utility.TextUtils
import app.util6.ClickThrottle
import component.ComponentService
import logging.ShareLogger
import com.kwai.common.android.view.ViewUtils
import ext.observeValue
import service.ServiceLocator
import share.ShareDispatcher
import action.FeedActionHandler
import app.bridge6.UserProfileProvider
import widget.ActionMenu
import widget.ConfirmDialog
import widget.CountTextUtils
import web.H5Urls
import tag.TagHelper

class TrendingContentFragment : BaseFragment() {

    /**
     * Resolved through ServiceLocator when the fragment is constructed, using the "video" key, and
     * released in onDestroyView rather than onDestroy.
     */
    private val videoService: ComponentService = ServiceLocator.getService(ComponentService::class.java)
        .find("video")

    /**
     * The view model comes from the hosting activity's ViewModelProvider, so every fragment in
     * that activity shares one instance. If the first access happens while the fragment is
     * detached or the activity is finishing or destroyed, the lazy delegate caches null for the
     * rest of this fragment's life, and every later call made through ?. does nothing.
     */
    private val detailViewModel: TrendingDetailViewModel? by lazy {
        activity?.let { act ->
            if (isDetached || context == null || act.isFinishing || act.isDestroyed) {
                null
            } else {
                ViewModelProvider(act).get(TrendingDetailViewModel::class.java)
            }
        }
    }
    /**
     * Uses the same activity-scoped lazy lookup as detailViewModel, with the same rule that a null
     * result is cached.
     */
    private val audioPlayerViewModel: AudioPlayerViewModel? by lazy {
        activity?.let { act ->
            if (isDetached || context == null || act.isFinishing || act.isDestroyed) {
                null
            } else {
                ViewModelProvider(act).get(AudioPlayerViewModel::class.java)
            }
        }
    }
    private val commentViewModel: TrendingCommentViewModel? by lazy {
        activity?.let { act ->
            if (isDetached || context == null || act.isFinishing || act.isDestroyed) {
                null
            } else {
                ViewModelProvider(act).get(TrendingCommentViewModel::class.java)
            }
        }
    }

    /**
     * These lookups call requireView() on each access, so access before onCreateView or after
     * onDestroyView throws IllegalStateException.
     */
    private val layoutContent: ConstraintLayout
        get() = requireView().findViewById(R.id.layout_content) as ConstraintLayout
    private val textDescription: EmojiTextView
        // The layout must declare this view as MultiLineEllipsizeTextView, or the cast throws
        // ClassCastException on access.
        get() = requireView().findViewById(R.id.text_desc) as MultiLineEllipsizeTextView

    private val imageCover: KwaiImageView
        get() = requireView().findViewById(R.id.image_cover) as KwaiImageView

    private val audioPlayView: MusicPlayView
        get() = requireView().findViewById(R.id.view_audio_play) as MusicPlayView

    private val imageFavorite: KwaiLottieAnimationView
        get() = requireView().findViewById(R.id.image_favor) as KwaiLottieAnimationView

    private val textFavoriteCount: TextView
        get() = requireView().findViewById(R.id.text_favor_count) as TextView

    private val imageComment: ImageView
        get() = requireView().findViewById(R.id.image_comment) as ImageView

    private val textCommentCount: TextView
        get() = requireView().findViewById(R.id.text_comment_count) as TextView

    private val imageShare: ImageView
        get() = requireView().findViewById(R.id.image_share) as ImageView

    private val textShareCount: TextView
        get() = requireView().findViewById(R.id.text_share_count) as TextView

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_trending_detail_content, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super and uses activity?. so it still clears the keep-screen-on flag that
        // keepScreenOn may have set when the fragment is no longer attached.
        videoService.onDestroy()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        // Audio pauses and resumes with the fragment's foreground state.
        audioPlayerViewModel?.pause()
    }

    override fun onResume() {
        super.onResume()
        audioPlayerViewModel?.resume()
        // Reports a page view on every resume, not only the first one, using the name returned by
        // getPageName.
        detailViewModel?.reportPageView(pageName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three steps reach views through requireView, so they must run here and not earlier
        // in the lifecycle.
        bindContentLongClick()
        observeViewModels()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        imageCover.setOnClickListener(::previewCover)
        imageFavorite.setOnClickListener(::onLikeClick)
        textFavoriteCount.setOnClickListener(::clickFavorite)
        imageComment.setOnClickListener(::openCommentPanel)
        textCommentCount.setOnClickListener(::clickComment)
        imageShare.setOnClickListener(::showShareFromClick)
        textShareCount.setOnClickListener(::clickShareImage)
        audioPlayView.setPlayClickListener(::onAudioPlayClick)
    }

    private fun observeViewModels() {
        // Every observer is tied to viewLifecycleOwner, so it stops at onDestroyView and is
        // registered again when a new view is created. The audio view model gets the feed before
        // keepScreenOn and bindFeedInfo run, so both read state for the new item. Null feeds are
        // skipped.
        detailViewModel?.feedInfoLiveData()?.observeValue(viewLifecycleOwner) { feed ->
            feed?.let {
                audioPlayerViewModel?.updateFeedInfo(it)
                keepScreenOn()
                bindFeedInfo(it)
            }
        }
        audioPlayerViewModel?.playStateLiveData()?.observeValue(viewLifecycleOwner) { state ->
            state?.let {
                audioPlayView.updatePlayState(it)
                // Every play-state change re-evaluates the screen flag, so it turns on when
                // playback starts and off when it stops.
                keepScreenOn()
            }
        }
        audioPlayerViewModel?.progressLiveData()?.observeValue(viewLifecycleOwner) { progress ->
            progress?.let {
                // The progress value is a pair whose first and second parts are passed to
                // updateProgress in that order.
                audioPlayView.updateProgress(it.first, it.second)
            }
        }
        commentViewModel?.commentCountLiveData()?.observeValue(viewLifecycleOwner) { count ->
            CountTextUtils.setCountText(
                textCommentCount, (count ?: 0).toLong(),
                "评论"
            )
        }
        detailViewModel?.deleteEvent()?.observeValue(viewLifecycleOwner) {
            // Any emission finishes the whole activity, whatever value it carries.
            activity?.finish()
        }
    }

    // Keeps the screen on while the audio view model reports true from isPlaying(), and clears
    // the flag otherwise.
    private fun keepScreenOn() {
        if (audioPlayerViewModel?.isPlaying() == true) {
            (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    private fun bindFeedInfo(feedInfo: FeedInfo) {
        TagHelper.setTags(textDescription, feedInfo)
        if (!feedInfo.coverUrl.isNullOrEmpty()) {
            imageCover.visibility = View.VISIBLE
            // The cover URL is stored in the view's tag after loading, so repeated emissions of
            // the same item skip the reload. A different URL reloads the image with 8dp corners
            // and a placeholder drawable.
            if (imageCover.tag != feedInfo.coverUrl) {
                imageCover.loadImage(
                    feedInfo.coverUrl,
                    ViewUtils.dp(8),
                    R.drawable.bg_f4f4fc_corner_8dp
                )
                imageCover.tag = feedInfo.coverUrl
            }
        } else {
            imageCover.visibility = View.GONE
        }
        // The play view is hidden while audio is playing. This is recomputed only when feed info
        // changes, not when the play state changes.
        audioPlayView.visibility = if (audioPlayerViewModel?.isPlaying() == true) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (feedInfo.isLiked) {
            // If a like animation started by onLikeClick is still running, it is left alone so it
            // can finish. Otherwise a liked item jumps straight to the last frame.
            if (!imageFavorite.isAnimating) {
                imageFavorite.progress = 1f
            }
        } else {
            // An unliked item cancels any running animation and returns to the first frame.
            if (imageFavorite.isAnimating) {
                imageFavorite.cancelAnimation()
            }
            imageFavorite.progress = 0f
        }
        CountTextUtils.setCountText(textFavoriteCount, feedInfo.likeCnt, "点赞")
        CountTextUtils.setCountText(textCommentCount, feedInfo.totalReplyCnt, "评论")
        CountTextUtils.setCountText(textShareCount, feedInfo.shareCnt, "分享")
    }

    private fun bindContentLongClick() {
        layoutContent.setOnLongClickListener {
            onContentLongClick()
        }
    }

    private fun onContentLongClick(): Boolean {
        val description = detailViewModel?.currentFeedInfo()?.summary
        // Returns false when the summary is null or empty, so the long press is not consumed.
        // Otherwise the menu is anchored to textDescription, even though the listener sits on
        // layoutContent.
        if (description.isNullOrEmpty()) {
            return false
        }
        val menuItems = mutableListOf<ActionMenu.Item>().apply {
            add(ActionMenu.Item(getString(R.string.menu_copy), ::copyDescription))
        }
        if (menuItems.isNotEmpty()) {
            ActionMenu.show(textDescription, menuItems)
        }
        return true
    }

    private fun copyDescription(view: View) {
        // Copies the text textDescription currently displays, not the summary string that
        // onContentLongClick checked.
        FeedActionHandler.copy(textDescription.text.toString())
    }

    private fun clickFavorite(view: View) {
        // The count label forwards to the icon's click handler, so both share one path, including
        // the animation guard.
        imageFavorite.performClick()
    }

    private fun clickComment(view: View) {
        imageComment.performClick()
    }

    private fun previewCover(view: View) {
        // A null cover URL becomes a one-element list holding an empty string.
        PhotoPreviewFragment.newInstance(
            requireActivity(),
            arrayListOf(detailViewModel?.feedInfoLiveData()?.value?.coverUrl ?: "")
        )
    }

    private fun onLikeClick(view: View) {
        // Taps are ignored while the animation is running, so a quick second tap cannot toggle the
        // like twice.
        if (imageFavorite.isAnimating) {
            return
        }
        // Reads the liked state before toggleLike runs. An item that was liked resets to frame 0,
        // and one that was not liked plays the animation.
        if (detailViewModel?.feedInfoLiveData()?.value?.isLiked ?: false) {
            imageFavorite.progress = 0f
        } else {
            imageFavorite.playLikeAnimation()
        }
        detailViewModel?.toggleLike(activity)
        // The count is read from currentFeedInfo straight after toggleLike, falling back to 0 when
        // there is no feed.
        CountTextUtils.setCountText(
            textFavoriteCount,
            detailViewModel?.currentFeedInfo()?.likeCnt ?: 0, "点赞"
        )
    }

    private fun openCommentPanel(view: View) {
        // Setting LiveData.value directly requires the main thread, which holds here because this
        // runs in a click listener.
        commentViewModel?.commentPanelVisible()?.value = true
    }

    private fun onAudioPlayClick(view: View) {
        audioPlayerViewModel?.togglePlay()
    }

    private fun showShareSheet() {
        // Returns silently when there is no feed, no activity, or a click arrived too soon after
        // the last one.
        val feedInfo = detailViewModel?.currentFeedInfo() ?: return
        val activity = activity ?: return
        if (ClickThrottle.isFastClick()) {
            return
        }
        val shareWarppers = mutableListOf<ShareOperationDialog.OperationWrapper>()
        // The owner branch is taken only when an author exists and the author's id equals the
        // current user's id. That branch offers delete and copy link. Anyone else, including a
        // feed with no author, gets copy link and report.
        if (feedInfo.authorInfo != null && feedInfo.authorInfo!!.id
            == ServiceLocator.getService(UserProfileProvider::class.java).currentUserId
        ) {
            shareWarppers.add(
                ShareOperationDialog.OperationWrapper(
                    createShareItemView(activity, R.drawable.icon_operation_delete, R.string.delete_video),
                    View.OnClickListener {
                        showDeleteDialog(activity, it)
                    }) // 删除
            )
            shareWarppers.add(
                ShareOperationDialog.OperationWrapper(
                    createShareItemView(
                        activity,
                        R.drawable.icon_operation_copy_link,
                        R.string.menu_copy_link
                    ), View.OnClickListener { onCopyLinkClick(it) }
                ).apply {
                    setChecked(true)
                }
            )
        } else {
            shareWarppers.add(
                ShareOperationDialog.OperationWrapper(
                    createShareItemView(
                        activity,
                        R.drawable.icon_operation_copy_link,
                        R.string.menu_copy_link
                    ), View.OnClickListener { onCopyLinkClickOther(it) } // 复制链接
                ).apply {
                    setChecked(true)
                }
            )
            shareWarppers.add(
                ShareOperationDialog.OperationWrapper(
                    createShareItemView(activity, R.drawable.icon_operation_report, R.string.menu_complain),
                    View.OnClickListener { openReport(feedInfo, activity, it) })
            )
        }
        ShareDispatcher.show(
            activity,
            ShareInfo().apply {
                this.itemId = feedInfo.itemId
                // userId falls back to an empty string when the feed has no author.
                this.userId =
                    if (feedInfo.authorInfo != null) feedInfo.authorInfo!!.id else ""
                this.shareType = 1
                this.feedInfo = feedInfo
            },
            ShareLogServer.buildLogInfo(feedInfo),
            ShareLogger.buildParams(
                feedInfo.itemId, feedInfo.llsid, feedInfo.cid,
                feedInfo.authorRelationship, feedInfo
            ),
            shareWarppers,
            null
        )
    }

    private fun showDeleteDialog(context: FragmentActivity, v: View) {
        ConfirmDialog(context).apply {
            // The dialog has a single item, and the positive listener deletes only when that
            // item's id matches. The deleteEvent observer then finishes the activity.
            setItems(
                mutableListOf<ConfirmDialog.Item>().apply {
                    add(ConfirmDialog.Item(R.string.sure))
                }
            )
            setMessage(R.string.delete_dynamic_hint)
        }
            .setPositiveListener { _, id ->
                if (id == R.string.sure) {
                    detailViewModel?.deleteFeed()
                }
            }
            .show()
    }

    // The copy-link item performs no action of its own.
    private fun onCopyLinkClick(view: View) {
    }

    // The copy-link item performs no action of its own.
    private fun onCopyLinkClickOther(view: View) {
    }

    private fun openReport(feedInfo: FeedInfo, context: FragmentActivity, v: View) {
        // Opens a web view route, passing the report URL built from the feed as its parameter.
        ServiceLocator.build("hisense://common/webview")
            .withParam("web_view_url", buildReportUrl(feedInfo))
            .open(context)
    }

    private fun createShareItemView(activity: Activity, @DrawableRes icon: Int, @StringRes title: Int): View {
        // Inflates against the activity's content view so layout params resolve, but does not
        // attach. The returned view is owned by the share dialog's wrapper.
        val convertView = LayoutInflater.from(activity).inflate(
            R.layout.share_item,
            activity.findViewById(android.R.id.content), false
        )
        convertView.findViewById<ImageView>(R.id.share_item_icon).setImageResource(icon)
        convertView.findViewById<TextView>(R.id.share_item_title).setText(title)
        return convertView
    }

    private fun buildReportUrl(feedInfo: FeedInfo): String {
        // Example: for a work item with id 42 and nickname "A B", the result is the base URL, then
        // app/report/index.html?type=work&itemId=42&nickName=A%20B&avatar= followed by the encoded
        // head URL. If the item is neither type, the query starts with ?&itemId.
        val webviewUrl = StringBuilder(H5Urls.baseUrl() + "app/report/index.html?")
        if (feedInfo.isUserWorkType) {
            webviewUrl.append("type=work")
        } else {
            if (feedInfo.isUserDynamicType) {
                webviewUrl.append("type=moment")
            }
        }
        // The itemId is appended as-is, while the nickname and avatar go through Uri.encode, and a
        // missing author gives empty values.
        webviewUrl.append("&itemId=" + feedInfo.itemId)
        webviewUrl.append("&nickName=" + Uri.encode(feedInfo.authorInfo?.nickname ?: ""))
        webviewUrl.append("&avatar=" + Uri.encode(feedInfo.authorInfo?.headUrl ?: ""))
        return webviewUrl.toString()
    }

    private fun clickShareImage(view: View) {
        // The share count label forwards to the share icon, so both go through showShareSheet and
        // its click throttle.
        imageShare.performClick()
    }

    private fun showShareFromClick(view: View) {
        showShareSheet()
    }

    override fun isPageShowOnCreated(): Boolean {
        // Returns false, leaving page-view reporting to the reportPageView call in onResume.
        return false
    }

    override fun getPageName(): String {
        return "DYNAMIC_DETAIL"
    }

    override fun getPageParam(): Bundle? {
        // Returns null when there is no current feed. Example: a pinned item gives is_top 1,
        // otherwise 0. at_count is added only when userAtMarkInfos is non-null. topic_count reads
        // textDescription, so it needs the view. from and from_id are added only when TextUtils.h
        // returns false for fromId().
        val feed = detailViewModel?.currentFeedInfo() ?: return null
        return Bundle().apply {
            putString("item_id", feed.itemId)
            putString("llsid", feed.llsid)
            putInt("is_top", if (feed.pinTop) 1 else 0)
            feed.userAtMarkInfos?.let { putInt("at_count", it.size) }
            putInt("relationship", feed.authorRelationship)
            putInt("topic_count", textDescription.tagCnt)
            if (!TextUtils.h(detailViewModel?.fromId())) {
                putString("from", detailViewModel?.fromPage())
                putString("from_id", detailViewModel?.fromId())
            }
        }
    }
}

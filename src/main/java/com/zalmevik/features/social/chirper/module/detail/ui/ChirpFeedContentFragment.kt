/*
 * Shows the content card of a single chirp on a detail screen and keeps that card in step with
 * likes, follows, shares and comment counts. The feed item, comment state and card actions come
 * from three view models scoped to the host activity, so sibling screens of that activity share
 * them. onViewCreated builds the view holder first, then hooks up long-press copying, EventBus and
 * LiveData observers. Event handlers change the current feed object in place and rebind the holder
 * directly, because such changes do not notify the LiveData observers. EventBus registration is
 * tied to the view's lifecycle.
 */
package com.zalmevik.features.social.chirper.module.detail.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.feed.main.detail.event.VideoFavorEvent
import com.zalmevik.components.feed.common.share.ShareInfo
import com.zalmevik.components.feed.common.share.ShareListener
import com.zalmevik.features.social.chirper.data.model.ChirpFeedInfo
import com.zalmevik.features.social.chirper.module.detail.event.FavorStateUpdateEvent
import com.zalmevik.features.social.chirper.module.detail.viewmodel.ChirpCommentViewModel
import com.zalmevik.features.social.chirper.module.feed.ui.ChirpFeedAdapter
import com.zalmevik.features.social.chirper.module.feed.ui.ChirpFeedViewHolder
import com.zalmevik.features.social.chirper.module.feed.viewmodel.ChirpFeedCardViewModel
import com.zalmevik.features.social.chirper.module.profile.ui.ChirperInfoDetailActivity
import com.zalmevik.features.social.chirper.module.topic.ui.TopicChirpActivity
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import ui.clickwrap.OperationWrapper
import app.bridge6.AppFeatureApi
import app.feedbutton.OptionMenuPopup
import app.task3.Clipboard
import textutil.UserInfoManager
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import service.ServiceLocator
import app.util6.ClickThrottle
import uj.ChirpFeedViewModel
import lj.ShareReportData
import lj.ShareBundleBuilder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChirpFeedContentFragment : BaseFragment() {
    /**
     * Assigned in onViewCreated, after onCreateView has returned, and again for every recreated
     * view.
     */
    private lateinit var viewContentNormal: View
    private lateinit var viewHolder: ChirpFeedViewHolder
    /**
     * Each lazy lookup uses requireActivity(), so it must first run while attached; the activity
     * owner yields the same instance other fragments of that activity see.
     */
    private val detailViewModel by lazy { ViewModelProvider(requireActivity()).get(ChirpFeedViewModel::class.java) }
    private val commentViewModel by lazy { ViewModelProvider(requireActivity()).get(ChirpCommentViewModel::class.java) }
    private val feedCardViewModel by lazy { ViewModelProvider(requireActivity()).get(ChirpFeedCardViewModel::class.java) }

    /**
     * Declared as a plain property; the viewHolder reads it when built in onViewCreated, after
     * construction has finished.
     */
    private val itemClickListener = object : ChirpFeedAdapter.OnItemViewClickListener {

        // Taps that do not come from the comment area do nothing here.
        override fun onClickItem(feedInfo: ChirpFeedInfo, fromComment: Boolean) {
            if (fromComment) {
                ChirpFeedDetailActivity.startFromFeed(requireContext(), feedInfo)
            }
        }

        override fun onClickAvatar(feedInfo: ChirpFeedInfo) {
            ChirperInfoDetailActivity.startWithId(requireContext(), feedInfo.authorInfo?.userId)
        }

        override fun onFollow(feed: ChirpFeedInfo, lottieFollowStatus: KwaiLottieAnimationView) {
            feedCardViewModel.followAuthor(feed, requireContext())
        }

        override fun onClickComment(feedInfo: ChirpFeedInfo, position: Int) {
            // Switches the shared comment view model into reply mode; feedInfo and position are
            // not used.
            commentViewModel.getReplyModeLiveData().value = true
        }

        override fun onClickTopic(topic: String, chirpId: String) {
            TopicChirpActivity.start(requireContext(), topic, chirpId)
        }

        override fun onClickShare(feedInfo: ChirpFeedInfo, position: Int) {
            showShareDialog()
        }

        override fun onClickFavor(feedInfo: ChirpFeedInfo, position: Int) {
            feedCardViewModel.favor(feedInfo, position, requireContext())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.chirper_fragment_feed_detail_content, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so a recreated view registers again
        // without EventBus rejecting a second registration of the same subscriber.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the view holder before any event or observer can bind it.
        viewContentNormal = view.findViewById<View>(R.id.layout_content)
        // Must be assigned before the observers and event handlers below, since every one of them
        // dereferences the lateinit viewHolder.
        viewHolder = ChirpFeedViewHolder(viewContentNormal, itemClickListener)
        bindLongClickListener()
        registerEventBus()
        initObservers()
    }

    private fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    private fun initObservers() {
        // Tied to viewLifecycleOwner, so the observer is dropped with the view and re-added for a
        // recreated one; -1 is passed as the position on every bind in this file.
        observeLiveData(detailViewModel.feedInfoLiveData, viewLifecycleOwner) { feed ->
            viewHolder.bind(feed, -1)
        }
        // A null count is shown as 0 with the label string.
        observeLiveData(commentViewModel.getCommentCountLiveData(), viewLifecycleOwner) { commentCount ->
            UserInfoManager.setCountText(viewHolder.textCommentCount,
                commentCount ?: 0, "评论")
        }
    }

    private fun showShareDialog() {
        // Gives up quietly when no feed is loaded yet or the fragment is detached from its
        // activity.
        val value = detailViewModel.feedInfoLiveData.value ?: return
        val activity = activity ?: return

        if (ClickThrottle.isFastClick()) {
            return  // Don't create multiple share dialog.
        }
        val shareMoreItems: List<OperationWrapper> = ArrayList()

        // create share info object, call share service to share.
        val shareInfo = ShareInfo()
        shareInfo.itemId = value.itemId
        // Falls back to an empty user id when the feed has no author.
        shareInfo.userId = if (value.authorInfo != null) value.authorInfo!!.userId else ""
        shareInfo.shareType = 5
        ServiceLocator.get(AppFeatureApi::class.java).shareLink(
            activity, shareInfo, ShareReportData.generateFeedShareReportData(
                value  ), ShareBundleBuilder.buildVideoShareBundle(value.itemId,value.llsid,value.cid, value), shareMoreItems,
            ForwardShareListener(
                value,
                this))
    }

    /**
     * Nested rather than inner, so it reaches the view holder only through the fragment passed in.
     */
    private class ForwardShareListener(private val info: ChirpFeedInfo,
                                       private val fragment: ChirpFeedContentFragment) : ShareListener {
        override fun onKwaiShareClick() {
        }

        override fun onOtherShareClick() {
            // Increase the forward count locally and refresh the card.
            info.forwardCount=((info.forwardCount + 1))
            fragment.viewHolder.bind(info, -1)
        }
    }

    private fun bindLongClickListener() {
        viewHolder.textContent.setOnLongClickListener { v -> showCopyMenu(v) }
    }

    /**
     * Returning false leaves the long press unconsumed when there is no caption to copy.
     */
    private fun showCopyMenu(v: View?): Boolean {
        val info = detailViewModel.feedInfoLiveData.value
        val caption = info?.content

        // return if caption is null or empty
        if (info == null || caption == null || caption.isEmpty()) {
            return false
        }
        val items: MutableList<OptionMenuPopup.OptionItem> = ArrayList()
        items.add(OptionMenuPopup.OptionItem(getString(R.string.menu_copy)) { view: View? -> copyContent(view) })

        if (items.size > 0) {
            OptionMenuPopup.show(viewHolder.textContent, items)
        }
        return true
    }

    private fun copyContent(view: View?) {
        // Copies the text currently shown in the view, not the model's content; the view argument
        // is ignored.
        Clipboard.copyToClipboard(viewHolder.textContent.text.toString())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(followEvent: FollowEvent) {
        // Events without a target user cannot match an author and are dropped.
        if (com.velbeno.utility.TextUtils.isEmpty(followEvent.mTargetUserId)) {
            return
        }
        updateAuthorFollow(followEvent.mTargetUserId, followEvent.isFollowed)
    }

    private fun updateAuthorFollow(userId: String?, followed: Boolean) {
        val value = detailViewModel.feedInfoLiveData.value ?: return
        // Only the author of the displayed feed is affected; follows of other users leave the card
        // untouched.
        if (value.authorInfo != null && value.authorInfo!!.userId == userId) {
            value.authorInfo!!.follow(followed)
            viewHolder.bind(value, -1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FavorStateUpdateEvent) {
        val feedInfo = detailViewModel.feedInfoLiveData.value ?: return
        // Matches the event to the current feed by id; the Long like count from the event is
        // narrowed to Int before being stored.
        if (com.velbeno.utility.TextUtils.equals(feedInfo.itemId, event.mFeedId)) {
            feedInfo.likeCount = (event.mLikeCount.toInt())
            feedInfo.liked = event.mLiked
            viewHolder.bind(feedInfo, -1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoFavorEvent(event: VideoFavorEvent) {
        updateFavorFromEvent(event)
    }

    private fun updateFavorFromEvent(event: VideoFavorEvent) {
        val feedInfo = detailViewModel.feedInfoLiveData.value ?: return
        // android.text.TextUtils.equals treats two nulls as equal and a single null as unequal, so
        // a missing id on both sides still counts as a match.
        if (!TextUtils.equals(event.itemId, feedInfo.itemId)) {
            return
        }
        feedInfo.liked = event.isFavor
        feedInfo.likeCount = event.favoriteCount.toInt()
        viewHolder.bind(feedInfo, -1)
    }

    companion object {
        /**
         * Takes no arguments; the displayed feed comes from the activity-scoped
         * ChirpFeedViewModel.
         */
        fun newInstance(): ChirpFeedContentFragment {
            return ChirpFeedContentFragment()
        }
    }
}

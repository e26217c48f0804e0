/*
 * Shows a list of barrage entries from the barrage library, one row each, and lets the user
 * preview, select, follow the author of, pick and fine-tune a barrage. BarrageListAdapter owns the
 * backing list and gives itself to each GroupHolder on bind, so a holder can read sibling rows and
 * refresh them. Holders get BarrageViewModel and BarrageLibraryViewModel from the host activity,
 * so every row shares the current barrage in barrageLiveData, the isDataLoaded busy flag and the
 * picked counts. A row tap previews, which makes the row selected and publishes its barrage; the
 * Pick and adjustment buttons then act on that published barrage, not on the row they sit in.
 */
package com.zalmevik.features.feed.main.barrage_library.ui.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.user.common.view.DecoratedAvatarView
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.WorkOwnerBarrageAdjustFragment
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.zalmevik.features.feed.main.barrage.module.feed.comment.model.WhaleComment
import com.zalmevik.features.feed.main.barrage_library.event.SyncBarrageInfoEvent
import com.zalmevik.features.feed.main.barrage_library.model.DanmuGroup
import com.zalmevik.features.feed.main.barrage_library.viewmodel.BarrageLibraryListViewModel
import com.zalmevik.features.feed.main.barrage_library.viewmodel.BarrageLibraryViewModel
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import com.zalmevik.features.feed.main.comment.event.CommentPickUpdateEvent
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.R
import player.PlayerManager
import preference.SharedPreferenceManager
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import app.util6.ClickThrottle
import audio.AudioConfigService
import report.RecordReporter
import util.DimensionUtils

/**
 * Description: 弹幕列表适配器
 */
class BarrageListAdapter(
    private val context: Context,
    private val listViewModel: BarrageLibraryListViewModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<DanmuGroup.DanmuInfo> {
    /**
     * Binds one barrage entry and handles its taps; the click listeners set up in init read the
     * danmuInfo and adapter fields that bind and setAdapter fill in later.
     */
    class GroupHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set on every bind; used to reach the shared list, refresh rows and reach the item
         * listener.
         */
        private var adapter: BarrageListAdapter? = null
        /**
         * The entry last bound; null until the first bind, and every click handler returns early
         * or does nothing while it is null.
         */
        private var danmuInfo: DanmuGroup.DanmuInfo? = null
        private var barrageViewModel: BarrageViewModel? = null
        private var barrageLibraryViewModel: BarrageLibraryViewModel? = null

        private val lottieBarrageListAvatar: KwaiLottieAnimationView by lazy {
            itemView.findViewById(R.id.lottie_barrage_list_avatar)
        }
        private val decoratedAvatarBarrageList: DecoratedAvatarView by lazy {
            itemView.findViewById(R.id.decorated_avatar_barrage_list)
        }
        private val lottieBarrageListFollow: KwaiLottieAnimationView by lazy {
            itemView.findViewById(R.id.lottie_barrage_list_follow)
        }
        private val imageBarrageListAdjustment: ImageView by lazy {
            itemView.findViewById(R.id.image_barrage_list_adjustment)
        }
        private val imageBarrageListPickTips: ImageView by lazy {
            itemView.findViewById(R.id.image_barrage_list_pick_tips)
        }
        private val textBarrageListAuthorName: TextView by lazy {
            itemView.findViewById(R.id.text_barrage_list_author_name)
        }
        private val imageBarrageListAuthorNameVipSuffix: ImageView by lazy {
            itemView.findViewById(R.id.image_barrage_list_author_name_vip_suffix)
        }
        private val textBarrageListRecommendInfo: TextView by lazy {
            itemView.findViewById(R.id.text_barrage_list_recommend_info)
        }
        private val textBarrageListPickOperation: TextView by lazy {
            itemView.findViewById(R.id.text_barrage_list_pick_operation)
        }
        private val progressBarrageListLoading: ProgressBar by lazy {
            itemView.findViewById(R.id.progress_barrage_list_loading)
        }

        /**
         * Pick-button pulse; kept so a rebind or recycle can cancel it before a reused holder
         * starts another.
         */
        private var animatorSet: AnimatorSet? = null

        /**
         * View models are scoped to the host activity, so all holders share one instance of each;
         * if no activity is found they stay null and the clicks below do nothing.
         */
        init {
            DimensionUtils.getActivity(itemView)?.let {
                barrageViewModel = ViewModelProvider(it).get(BarrageViewModel::class.java)
                barrageLibraryViewModel = ViewModelProvider(it).get(BarrageLibraryViewModel::class.java)
            }

            imageBarrageListAdjustment.setOnClickListener {
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }

                barrageLibraryViewModel?.feedInfo?.let { openAdjustment(it) }
            }

            lottieBarrageListFollow.setOnClickListener {
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }

                // Ignores taps while the follow animation runs or after it has finished (progress
                // 1), so onFollow fires once per row state.
                if (lottieBarrageListFollow.isAnimating || lottieBarrageListFollow.progress == 1f) {
                    return@setOnClickListener
                }

                danmuInfo?.let {
                    adapter?.onItemListener?.onFollow(it)
                }

                // Clearing first keeps repeated taps on a reused holder from stacking several end
                // listeners.
                lottieBarrageListFollow.removeAllAnimatorListeners()
                lottieBarrageListFollow.addAnimatorListener(FollowAnimatorListener(this))
                lottieBarrageListFollow.playAnimation()
            }

            textBarrageListPickOperation.setOnClickListener {
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }

                barrageLibraryViewModel?.feedInfo?.let { pickBarrage(it) }
            }

            // Consumes taps on the loading spinner so they do not fall through to the row's
            // preview handler.
            progressBarrageListLoading.setOnClickListener {
                // 禁止点击
            }

            itemView.setOnClickListener {
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }

                barrageLibraryViewModel?.feedInfo?.let { previewBarrage(it) }
            }
        }

        fun setAdapter(adapter: BarrageListAdapter?) {
            this.adapter = adapter
        }

        @SuppressLint("SetTextI18n")
        fun bind(danmuInfo: DanmuGroup.DanmuInfo) {
            this.danmuInfo = danmuInfo

            // The barrage in barrageLiveData marks its row as selected even if the flag was
            // cleared; this only ever sets the flag, never clears it.
            val selectedDanmuId =
                    this.barrageLibraryViewModel?.barrageLiveData?.value?.barrageInfo?.danmuId
            if (selectedDanmuId == danmuInfo.danmuId) {
                danmuInfo.isSelected = true
            }

            if (danmuInfo.isSelected) {
                itemView.setSelected(true)
                lottieBarrageListAvatar.setVisibility(View.VISIBLE)
                // Posting runs the animation from the view's message queue after this bind
                // returns, once the view has been made visible.
                lottieBarrageListAvatar.post { playAvatarAnimation() }
                imageBarrageListAdjustment.setVisibility(View.VISIBLE)
            } else {
                itemView.setSelected(false)
                lottieBarrageListAvatar.setVisibility(View.GONE)
                lottieBarrageListAvatar.cancelAnimation()
                imageBarrageListAdjustment.setVisibility(View.GONE)
            }

            // With no head URLs the avatar falls back to setAvatar(0); otherwise only the first
            // URL is used.
            if (danmuInfo.danmuAuthor.headUrls.isEmpty()) {
                decoratedAvatarBarrageList.setAvatar(0)
            } else {
                decoratedAvatarBarrageList.setAvatar(danmuInfo.danmuAuthor.headUrls[0].mUrl)
            }

            val followStatus = danmuInfo.danmuAuthor.followStatus

            // For status 1 or 3 the follow button ends up hidden at progress 1, but a running
            // animation is left alone so it finishes and FollowAnimatorListener hides it. Any
            // other status resets it to progress 0 and shows it only on the selected row.
            if (followStatus == 1 || followStatus == 3) {
                if (!lottieBarrageListFollow.isAnimating) {
                    lottieBarrageListFollow.setProgress(1f)
                    lottieBarrageListFollow.setVisibility(View.GONE)
                }
            } else {
                lottieBarrageListFollow.cancelAnimation()
                lottieBarrageListFollow.setVisibility(
                        if (danmuInfo.isSelected) View.VISIBLE else View.GONE
                )
                lottieBarrageListFollow.setProgress(0f)
            }

            // A picked entry shows the pick badge and a selected button labelled to cancel the
            // pick.
            if (danmuInfo.isPicked()) {
                imageBarrageListPickTips.setVisibility(View.VISIBLE)
                textBarrageListPickOperation.setText("取消Pick")
                textBarrageListPickOperation.setSelected(true)
            } else {
                imageBarrageListPickTips.setVisibility(View.GONE)
                textBarrageListPickOperation.setText("Pick")
                textBarrageListPickOperation.setSelected(false)
            }

            // Only a selected, unpicked row swaps its recommendation text for the Pick button;
            // every other row shows the text and stops any pulse.
            if (danmuInfo.isSelected && !danmuInfo.isPicked()) {
                textBarrageListRecommendInfo.setVisibility(View.GONE)
                textBarrageListPickOperation.setVisibility(View.VISIBLE)

                // Pulses only until the user has tapped Pick once, since pickBarrage stores that
                // flag. Each axis scales 1.0 to 1.1 over 720 ms, with 9 repeats in REVERSE mode:
                // 10 runs, 7200 ms in all, ending back at 1.0.
                if (!SharedPreferenceManager.getInstance().hasClickedPick()) {
                    animatorSet?.cancel()
                    animatorSet = AnimatorSet().apply {
                        val pickScaleXAnim = ObjectAnimator.ofFloat(
                                textBarrageListPickOperation, "scaleX", 1.0f, 1.1f
                        ).setDuration(720)

                        val pickScaleYAnim = ObjectAnimator.ofFloat(
                                textBarrageListPickOperation, "scaleY", 1.0f, 1.1f
                        ).setDuration(720)

                        pickScaleXAnim.repeatCount = 9
                        pickScaleXAnim.repeatMode = ValueAnimator.REVERSE

                        pickScaleYAnim.repeatCount = 9
                        pickScaleYAnim.repeatMode = ValueAnimator.REVERSE

                        playTogether(pickScaleXAnim, pickScaleYAnim)

                        start()
                    }
                }
            } else {
                textBarrageListRecommendInfo.setVisibility(View.VISIBLE)
                textBarrageListPickOperation.setVisibility(View.GONE)
                animatorSet?.cancel()
            }

            if (danmuInfo.danmuAuthor.mvp == 1) {
                imageBarrageListAuthorNameVipSuffix.setVisibility(View.VISIBLE)
            } else {
                imageBarrageListAuthorNameVipSuffix.setVisibility(View.GONE)
            }

            textBarrageListAuthorName.setText(danmuInfo.danmuAuthor.nickname)
            textBarrageListRecommendInfo.setText(danmuInfo.recoReason)
            // Bind always hides the spinner, so a reused holder never shows another row's loading
            // state.
            progressBarrageListLoading.setVisibility(View.GONE)
        }

        /**
         * Called from onViewRecycled so the pulse stops when the row leaves the screen.
         */
        fun releaseAnimation() {
            animatorSet?.cancel()
        }

        /**
         * Keeps at most one selected row: selecting this row first clears and refreshes every
         * other selected entry, compared by identity.
         */
        private fun updateSelection(feedInfo: FeedInfo, selected: Boolean) {
            if (selected) {
                adapter?.danmuGroups?.forEachIndexed { index, info ->
                    if (info !== danmuInfo && info.isSelected) {
                        info.isSelected = false
                        adapter?.notifyItemChanged(index)
                    }
                }
            }
            danmuInfo?.isSelected = selected
            adapter?.notifyItemChanged(adapterPosition)

            // Selecting logs the selection, logs the Pick button's exposure when the entry is not
            // yet picked, and may log a follow exposure.
            if (selected) {
                FeedLogHelper.logBarrageSelect(
                        danmuInfo?.danmuAuthor?.id, feedInfo.itemId, feedInfo.llsid,
                        danmuInfo?.llsid, danmuInfo?.danmuId, "danmu_card")

                if (danmuInfo?.isPicked() == false) {
                    FeedLogHelper.logPickShow(
                            danmuInfo?.danmuAuthor?.id, feedInfo.itemId, feedInfo.llsid,
                            danmuInfo?.llsid, danmuInfo?.danmuId, "unpick", "danmu_card")
                }

                // Logs a follow-button exposure when the author's follow status is 0 or 4, passing
                // that status as rid.
                if (danmuInfo != null && danmuInfo?.danmuAuthor?.followStatus == 0 ||
                        danmuInfo?.danmuAuthor?.followStatus == 4
                ) {
                    val visitedUId = danmuInfo?.danmuAuthor?.id
                    val entrance = Kanas.get().currentPageName
                    val rid = danmuInfo?.danmuAuthor?.followStatus ?: 0

                    RecordReporter.logFollowShow(visitedUId, false, entrance, rid, "danmu_card")
                }

                return
            }
        }

        /** 预览弹幕 */
        private fun previewBarrage(feedInfo: FeedInfo) {
            // Previews this row, or toggles it off if it is already selected; refused while
            // another load holds isDataLoaded.
            if (danmuInfo == null) {
                return
            }

            val dataLoaded = barrageLibraryViewModel?.isDataLoaded

            dataLoaded?.let {
                if (it) {
                    ToastUtil.showToast("已经在加载一个弹幕了")
                    return
                }
            }

            FeedLogHelper.logBarrageClick(
                    danmuInfo?.danmuId, danmuInfo?.danmuAuthor?.id, feedInfo.itemId, feedInfo.llsid,
                    danmuInfo?.llsid, danmuInfo?.retrType,
                    adapter?.getListViewModel()?.tabName,
                    adapter?.getListViewModel()?.subTabName)

            // Before switching, the barrage now in barrageLiveData is taken out of the barrage
            // manager unless it is picked, so only one unpicked preview plays at a time.
            barrageLibraryViewModel?.let {
                it.barrageLiveData?.value?.let {
                    if (!it.isPicked) {
                        barrageViewModel?.removeFromManager(it.getCommentId())
                    }
                }
            }

            // Tapping the selected row deselects it and clears the shared barrage, which ends the
            // preview.
            if (danmuInfo?.isSelected == true) {
                updateSelection(feedInfo, false)
                barrageLibraryViewModel?.barrageLiveData?.setValue(null)
                return
            }

            val commentItem = danmuInfo!!.convertToCommentItem()
            val barrage = VoiceBarrage(
                    feedInfo.itemId, feedInfo.llsid, feedInfo.cid,
                    (feedInfo.authorInfo?.id) ?: "",
                    commentItem)

            // An entry with no comment id (0) takes its temporary comment id instead, or 0 when it
            // has none.
            if (commentItem.cmtId == 0L) {
                barrage.mCommentId = commentItem.danmuInfo?.tempCommentId ?: 0L
            }

            barrage.fromType = VoiceBarrage.FromType.COMMENT

            // For pickType 1 the row is selected at once with no download, and playback jumps to
            // 500 ms before the barrage start, clamped at 0: a start of 2000 seeks to 1500, a
            // start of 300 seeks to 0.
            if (danmuInfo?.pickType == 1) {
                updateSelection(feedInfo, true)
                barrageLibraryViewModel?.barrageLiveData?.setValue(barrage)

                // 预览时间
                val playTime = (danmuInfo!!.startTime - 500).coerceAtLeast(0L)
                PlayerManager.getInstance().let {
                    it.getPlayer()?.let { player ->
                        player.seekTo(playTime)

                        if (player.isPaused()) {
                            player.resume()
                        }
                    }
                }

                return
            }

            // Any other entry goes through enablePickState; only a result of 1 goes on to
            // download, and a missing view model gives 0, which takes the toast branch.
            barrage.pathIndex = DanmuInfo.PREVIEW_PATH_INDEX
            val res = barrageViewModel?.enablePickState(barrage, true) ?: 0

            if (res == 1) {
                if (PlayerManager.getInstance().getPlayer()?.isPaused() == true) {
                    PlayerManager.getInstance().getPlayer()?.resume()
                }

                // The busy flag and spinner stay on until the download callback runs; the row is
                // selected and published only on success, while the flag and spinner are reset
                // either way.
                barrageLibraryViewModel?.isDataLoaded = true

                progressBarrageListLoading.setVisibility(View.VISIBLE)

                barrageViewModel?.downloadBarrage(barrage) { success ->
                    if (success) {
                        updateSelection(feedInfo, true)
                        this@GroupHolder.barrageLibraryViewModel?.barrageLiveData?.setValue(barrage)
                    }

                    this@GroupHolder.barrageLibraryViewModel?.isDataLoaded = false
                    this@GroupHolder.progressBarrageListLoading.setVisibility(View.GONE)
                }
            } else {
                // The toast text comes from the view model for the returned code, using the
                // product-owner role.
                ToastUtil.showToast(
                        barrageViewModel?.getEnablePreviewErrorToastStr(res, WhaleComment.CommentRoleType.PRODUCT_OWNER))
            }
        }

        /**
         * Picks the barrage now in barrageLiveData. The flag is set first so no later bind starts
         * the Pick pulse again.
         */
        private fun pickBarrage(feedInfo: FeedInfo) {
            SharedPreferenceManager.getInstance().setClickedPick(true)

            // Refuses once the picked count has reached the total pickable count, for example 5 of
            // 5, showing that limit in the toast.
            barrageLibraryViewModel?.let {
                val pickedCount = it.pickedCountLiveData?.value

                if (pickedCount!! >= it.totalPickableLiveData?.value!!) {
                    ToastUtil.showToast(
                            "最多可从弹幕库Pick" + it.totalPickableLiveData?.value!! + "个弹幕")
                    return
                }
            }

            val currentBarrage = barrageLibraryViewModel?.barrageLiveData?.value

            // Nothing happens when no barrage is published; the click is logged as pick or unpick
            // before the picked check.
            currentBarrage?.let {
                FeedLogHelper.logPickClick(
                        danmuInfo?.danmuAuthor?.id, feedInfo.itemId, feedInfo.llsid,
                        danmuInfo?.llsid, danmuInfo?.danmuId,
                        if (danmuInfo?.isPicked() == true) "unpick" else "pick", "danmu_card")

                // Goes on only when the bound entry exists and is not yet picked.
                if (danmuInfo?.isPicked() != false) {
                    return
                }

                barrageLibraryViewModel?.isDataLoaded = true
                progressBarrageListLoading.setVisibility(View.VISIBLE)

                // An entry without a comment id (null or 0) goes through acceptBarrage; one with
                // an id is picked directly with the audio config from the service locator.
                if ((danmuInfo?.cmtId ?: 0L) == 0L) {
                    barrageViewModel?.acceptBarrage(it) { picked, commentItem ->
                        val commentId = this@GroupHolder.danmuInfo?.danmuId

                        // After a successful accept, the preview barrage is removed from the
                        // manager. When a comment item comes back, the count goes up, the item is
                        // applied to the view model, the new published barrage is added to the
                        // manager and the change is broadcast.
                        if (picked) {
                            this@GroupHolder.barrageLibraryViewModel?.barrageLiveData?.value?.let {
                                this@GroupHolder.barrageViewModel?.removeFromManager(it.getCommentId())
                            }

                            commentItem?.let {
                                this@GroupHolder.barrageLibraryViewModel?.incrementPickedCount()
                                this@GroupHolder.barrageLibraryViewModel?.applyCommentItem(it)
                                this@GroupHolder.barrageLibraryViewModel?.barrageLiveData?.value?.let {
                                    this@GroupHolder.barrageViewModel?.addBarrage(it)
                                }

                                EventBus.getDefault().post(SyncBarrageInfoEvent(commentId, it.danmuInfo.danmuId, it))
                            }

                            this@GroupHolder.barrageViewModel?.barrageManager?.refreshVoiceBarrages()
                        }

                        // Both callbacks clear the busy flag and hide the spinner whatever the
                        // outcome.
                        this@GroupHolder.barrageLibraryViewModel?.isDataLoaded = false
                        this@GroupHolder.progressBarrageListLoading.setVisibility(View.GONE)
                    }
                } else {
                    barrageViewModel?.pickBarrage(
                            it, ServiceLocator.instance.getService(AudioConfigService::class.java).getConfig()) { success ->
                        if (success) {
                            // Broadcasts that this comment is now picked so other screens can
                            // update.
                            EventBus.getDefault().post(CommentPickUpdateEvent(it.getCommentId(), true))
                            barrageViewModel?.barrageManager?.refreshVoiceBarrages()
                        }

                        this@GroupHolder.barrageLibraryViewModel?.isDataLoaded = false
                        this@GroupHolder.progressBarrageListLoading.setVisibility(View.GONE)
                    }
                }
            }
        }

        /** 去微调 */
        private fun openAdjustment(feedInfo: FeedInfo) {
            // Opens the fine-tune screen for the published barrage, under the same busy check as
            // preview; with no published barrage it only logs the click.
            if (danmuInfo == null) {
                return
            }

            val dataLoaded = barrageLibraryViewModel?.isDataLoaded

            dataLoaded?.let {
                if (it) {
                    ToastUtil.showToast("已经在加载一个弹幕了")
                    return
                }
            }

            FeedLogHelper.logAdjustClick(
                    danmuInfo?.danmuAuthor?.id, feedInfo.itemId, feedInfo.llsid,
                    danmuInfo?.llsid, danmuInfo?.danmuId, "danmu_card")

            val currentBarrage = barrageLibraryViewModel?.barrageLiveData?.value

            currentBarrage?.let {
                WorkOwnerBarrageAdjustFragment.show(DimensionUtils.getActivity(itemView), it, true)
            }
        }

        private fun playAvatarAnimation() {
            lottieBarrageListAvatar.playAnimation()
        }

        /**
         * Hides the follow button when its animation ends; attached on each follow tap after the
         * old listeners are removed.
         */
        private class FollowAnimatorListener constructor(private val holder: GroupHolder) :
                AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                holder.lottieBarrageListFollow.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Backing list; getDataList returns this same instance to the scroll logger, and holders read
     * and change its entries' selection flags.
     */
    private val danmuGroups: ArrayList<DanmuGroup.DanmuInfo> = ArrayList<DanmuGroup.DanmuInfo>()
    /**
     * Set by setOnItemListener; holders call its onFollow when the follow button is tapped.
     */
    private var onItemListener: BarrageLibraryListAdapter.OnItemListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun appendDanmuGroups(danmuGroups: List<DanmuGroup.DanmuInfo>) {
        val startPosition = this.danmuGroups.size
        this.danmuGroups.addAll(danmuGroups)

        if (startPosition != 0) {
            notifyItemRangeInserted(startPosition, danmuGroups.size)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Empties the list without notifying; the next appendDanmuGroups then starts at 0 and calls
     * notifyDataSetChanged.
     */
    fun clearDanmuGroups() {
        danmuGroups.clear()
    }

    fun getListViewModel(): BarrageLibraryListViewModel? {
        return listViewModel
    }

    override fun getDataList(): List<DanmuGroup.DanmuInfo> {
        return danmuGroups
    }

    override fun getItemCount(): Int {
        return danmuGroups.size
    }

    fun setOnItemListener(onItemListener: BarrageLibraryListAdapter.OnItemListener) {
        this.onItemListener = onItemListener
    }

    /**
     * Holders are reused, so the adapter reference is set again on each bind before bind reads it.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is GroupHolder) {
            viewHolder.setAdapter(this)
            viewHolder.bind(danmuGroups[position])
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val inflatedView =
                inflater.inflate(
                        R.layout.item_barrage_library_barrage_list, viewGroup, false)
        return GroupHolder(inflatedView)
    }

    /**
     * Cancels the Pick pulse of a holder leaving the screen so it does not keep running on a
     * reused view.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as GroupHolder).releaseAnimation()
    }
}

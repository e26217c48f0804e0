/*
 * Shows a recycler list of barrage entries from a barrage library and lets the user select one to
 * preview in the player, follow its author, pick it, or open an adjustment screen for it. The
 * adapter owns the list and hands itself to each view holder on bind, so a holder can read the
 * list, reach the item listener and ask for rebinds. Holders share two activity-scoped view
 * models: one holds the currently previewed barrage, the pick counts and a pending flag; the other
 * loads, previews, accepts and picks barrages. Clicks flow from a holder into those view models,
 * and the results come back by rebinding items, so the selection state stored on each item drives
 * what bind draws.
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
import barrage.viewmodel.BarrageCategoryViewModel
import barrage.viewmodel.BarrageLibraryViewModel
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.user.common.view.DecoratedAvatarView
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.barrage.module.feed.barrage.ui.produce.WorkOwnerBarrageAdjustFragment
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.zalmevik.features.feed.main.barrage.module.feed.comment.model.WhaleComment
import com.zalmevik.features.feed.main.barrage_library.event.SyncBarrageInfoEvent
import com.zalmevik.features.feed.main.barrage_library.model.DanmuGroup
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import com.zalmevik.features.feed.main.comment.event.CommentPickUpdateEvent
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.R
import app.bridge6.FeatureFlags
import org.greenrobot.eventbus.EventBus
import app.feed.state.ForegroundTracker
import user.prefs.UserAssistPrefs
import service.ServiceLocator
import app.util6.ClickThrottle
import app.pellelio.ClickEventReporter
import app.ui.util.findViewFragmentActivity

/**
 * The log-helper interface reads visible entries from the same list the adapter binds.
 */
class BarrageListItemAdapter(
    private val context: Context,
    private val feedParams: BarrageLibraryViewModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<DanmuGroup.DanmuInfo> {

    /**
     * Set from outside and read by view holders through the adapter when the follow animation is
     * clicked.
     */
    private var listener: BarrageLibraryListAdapter.OnItemListener? = null
    /**
     * The single backing list; view holders also walk it directly to clear other selections.
     */
    private val dataList = mutableListOf<DanmuGroup.DanmuInfo>()

    @SuppressLint("NotifyDataSetChanged")
    fun appendData(list: List<DanmuGroup.DanmuInfo>) {
        val start = dataList.size
        dataList.addAll(list)
        if (start != 0) {
            notifyItemRangeInserted(start, list.size)
        } else {
            // 第一次加载数据
            notifyDataSetChanged()
        }
    }

    /**
     * Issues no change notification; it only resets the size to zero, so the next appendData does
     * a full refresh.
     */
    fun clearData() {
        dataList.clear()
    }

    fun getFeedParams(): BarrageLibraryViewModel? {
        return feedParams
    }

    /**
     * Returns the live mutable list, not a copy.
     */
    override fun getDataList(): List<DanmuGroup.DanmuInfo> {
        return dataList
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setOnItemListener(listener: BarrageLibraryListAdapter.OnItemListener) {
        this.listener = listener
    }

    /**
     * The adapter is handed over on every bind, so a reused holder always points at this adapter
     * before drawing the item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is BarrageListViewHolder) return
        holder.setAdapter(this)
        val item = dataList[position]
        holder.bind(item)
    }

    /**
     * Every holder is a BarrageListViewHolder, which is what lets onViewRecycled cast without a
     * check.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.item_barrage_library_barrage_list, parent, false)
        return BarrageListViewHolder(view)
    }

    // recycle的时候释放动画
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BarrageListViewHolder).releaseAnimation()
    }

    /**
     * Holds the bound item and draws it from the item's selected, picked and follow flags. Its
     * click handlers write back into those flags and into the shared view models, then trigger
     * rebinds.
     */
    class BarrageListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var adapter: BarrageListItemAdapter? = null
        /**
         * The entry currently bound; the click handlers act on it and no-op while it is null.
         */
        private var item: DanmuGroup.DanmuInfo? = null
        /**
         * The pulse on the Pick button; kept so a rebind or recycle can cancel a running one.
         */
        private var animatorSet: AnimatorSet? = null
        /**
         * Both view models are taken from the hosting activity, so every holder sees the same
         * previewed barrage, pick counts and pending flag.
         */
        private var viewModel: BarrageViewModel? = null
        private var pickViewModel: BarrageCategoryViewModel? = null

        fun setAdapter(adapter: BarrageListItemAdapter?) {
            this.adapter = adapter
        }

        private fun findPickAdjustImage(view: View) =
            view.findViewById<ImageView>(R.id.image_barrage_list_adjustment)

        private fun findPickTipsImage(view: View) =
            view.findViewById<ImageView>(R.id.image_barrage_list_pick_tips)

        private fun findAuthorNameText(view: View) =
            view.findViewById<TextView>(R.id.text_barrage_list_author_name)

        private fun findVipSuffixImage(view: View) =
            view.findViewById<ImageView>(R.id.image_barrage_list_author_name_vip_suffix)

        private fun findRecommendText(view: View) =
            view.findViewById<TextView>(R.id.text_barrage_list_recommend_info)

        private fun findPickOperationText(view: View) =
            view.findViewById<TextView>(R.id.text_barrage_list_pick_operation)

        /**
         * Each view is looked up once, on first access, which the init block triggers when it
         * installs the click listeners.
         */
        private val pickAdjustImage: ImageView by lazy { findPickAdjustImage(itemView) }

        private val pickTipsImage: ImageView by lazy { findPickTipsImage(itemView) }

        private val authorNameText: TextView by lazy { findAuthorNameText(itemView) }

        private val vipSuffixImage: ImageView by lazy { findVipSuffixImage(itemView) }

        private val recommendText: TextView by lazy { findRecommendText(itemView) }

        private val pickOperationText: TextView by lazy { findPickOperationText(itemView) }

        private fun findLoadingBar(view: View) =
            view.findViewById<ProgressBar>(R.id.progress_barrage_list_loading)

        private val loadingBar: ProgressBar by lazy { findLoadingBar(itemView) }

        private fun findLottieFollow(view: View) =
            view.findViewById<KwaiLottieAnimationView>(R.id.lottie_barrage_list_follow)

        private val lottieFollow: KwaiLottieAnimationView by lazy { findLottieFollow(itemView) }

        private fun findLottieAvatar(view: View) =
            view.findViewById<KwaiLottieAnimationView>(R.id.lottie_barrage_list_avatar)

        private val lottieAvatar: KwaiLottieAnimationView by lazy { findLottieAvatar(itemView) }

        private fun findAvatarView(view: View) =
            view.findViewById<DecoratedAvatarView>(R.id.decorated_avatar_barrage_list)
        private val avatarView: DecoratedAvatarView by lazy { findAvatarView(itemView) }

        /**
         * When no activity can be found both view models stay null, and every handler below
         * silently does nothing because of the safe calls.
         */
        init {
            itemView.findViewFragmentActivity()?.let {
                viewModel = ViewModelProvider(it).get(BarrageViewModel::class.java)
                pickViewModel = ViewModelProvider(it).get(BarrageCategoryViewModel::class.java)
            }

            // Every handler first checks ClickThrottle and drops clicks that come too close
            // together.
            pickAdjustImage.setOnClickListener {
                if (ClickThrottle.isShortInterval()) {
                    return@setOnClickListener
                }
                pickViewModel?.feedInfo?.let { feedInfo -> showAdjustDialog(feedInfo) }
            }

            lottieFollow.setOnClickListener {
                if (ClickThrottle.isShortInterval()) {
                    return@setOnClickListener
                }
                // A running animation, or one left at its last frame (progress 1, the followed
                // state set in bind), ignores further taps.
                if (lottieFollow.isAnimating || lottieFollow.progress == 1f) {
                    return@setOnClickListener
                }
                // The listener is told before the animation starts; old listeners are cleared so
                // only this one hides the view when the animation ends.
                item?.let { adapter?.listener?.onFollow(it) }
                lottieFollow.removeAllAnimatorListeners()
                val listener = object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        lottieFollow.visibility = View.GONE
                    }
                }
                lottieFollow.addAnimatorListener(listener)
                lottieFollow.playAnimation()
            }

            pickOperationText.setOnClickListener {
                if (ClickThrottle.isShortInterval()) {
                    return@setOnClickListener
                }
                pickViewModel?.feedInfo?.let { feedInfo -> pickBarrage(feedInfo) }
            }

            // 消费点击，不透传给 itemView
            loadingBar.setOnClickListener {
            }

            // Tapping the row selects or deselects the entry for preview.
            itemView.setOnClickListener {
                if (ClickThrottle.isShortInterval()) {
                    return@setOnClickListener
                }
                pickViewModel?.feedInfo?.let { feedInfo -> selectBarrage(feedInfo) }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: DanmuGroup.DanmuInfo) {
            this.item = item
            // An entry matching the barrage the shared view model is previewing gets its selected
            // flag set on the model itself, so it stays selected on later binds.
            val value = pickViewModel?.voiceBarrage?.value?.barrageInfo?.danmuId
            if (value == item.danmuId) {
                item.isSelected = true
            }
            if (item.isSelected) {
                itemView.isSelected = true
                lottieAvatar.visibility = View.VISIBLE
                lottieAvatar.post {
                    // post 到下一帧再播放
                    playAvatarAnimation()
                }
                pickAdjustImage.visibility = View.VISIBLE
            } else {
                itemView.isSelected = false
                lottieAvatar.visibility = View.GONE
                lottieAvatar.cancelAnimation()
                pickAdjustImage.visibility = View.GONE
            }
            if (item.danmuAuthor.headUrls.isEmpty()) {
                avatarView.setAvatar(0)
            } else {
                avatarView.setAvatar(item.danmuAuthor.headUrls[0].mUrl)
            }
            val followStatus = item.danmuAuthor.followStatus
            // Follow status 1 or 3 counts as already followed. A follow animation still playing is
            // left alone so its end listener can hide the view; otherwise the animation jumps to
            // its last frame and is hidden.
            if (followStatus == 1 || followStatus == 3) {
                if (!lottieFollow.isAnimating) {
                    lottieFollow.progress = 1.0f
                    lottieFollow.visibility = View.GONE
                }
            } else {
                // Any other status resets the follow animation to frame 0 and shows it only on the
                // selected row.
                lottieFollow.cancelAnimation()
                lottieFollow.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                lottieFollow.progress = 0f
            }
            if (item.isPicked) {
                pickTipsImage.visibility = View.VISIBLE
                pickOperationText.text = "取消Pick"
                pickOperationText.isSelected = true
            } else {
                pickTipsImage.visibility = View.GONE
                pickOperationText.text = "Pick"
                pickOperationText.isSelected = false
            }
            // Only the selected, not-yet-picked row shows the Pick button instead of the recommend
            // reason.
            if (item.isSelected && !item.isPicked) {
                recommendText.visibility = View.GONE
                pickOperationText.visibility = View.VISIBLE
                // 点击过Pick后不再播放提示动画
                val shouldShowPickAnim = UserAssistPrefs.getInstance().shouldShowBarrageLibraryPickAnim()
                // The preference is set to true in pickBarrage, so the pulse plays only until the
                // user has tapped Pick once.
                if (!shouldShowPickAnim) {
                    animatorSet?.cancel()
                    animatorSet = AnimatorSet()
                    // Each animator runs 720 ms per pass with 9 repeats in reverse mode: 10
                    // passes, 1 to 1.1 and back five times, about 7.2 s, ending at scale 1.
                    val animator1 = ObjectAnimator.ofFloat(pickOperationText, "scaleX", 1f, 1.1f)
                        .setDuration(360 * 2)
                    val animator2 = ObjectAnimator.ofFloat(pickOperationText, "scaleY", 1f, 1.1f)
                        .setDuration(360 * 2)
                    animator1.repeatCount = 9
                    animator1.repeatMode = ValueAnimator.REVERSE
                    animator2.repeatCount = 9
                    animator2.repeatMode = ValueAnimator.REVERSE
                    animatorSet?.playTogether(animator1, animator2)
                    animatorSet?.start()
                }
            } else {
                recommendText.visibility = View.VISIBLE
                pickOperationText.visibility = View.GONE
                animatorSet?.cancel()
            }
            if (item.danmuAuthor.mvp == 1) {
                vipSuffixImage.visibility = View.VISIBLE
            } else {
                vipSuffixImage.visibility = View.GONE
            }
            authorNameText.text = item.danmuAuthor.nickname
            recommendText.text = item.recoReason
            // Hides a loading bar that a reused holder may still show from an earlier request.
            loadingBar.visibility = View.GONE
        }

        private fun playAvatarAnimation() {
            lottieAvatar.playAnimation()
        }

        /**
         * Called on recycle so a pulse does not keep running on a holder about to show another
         * item.
         */
        fun releaseAnimation() {
            animatorSet?.cancel()
        }

        /**
         * Only one load may be in flight across all rows; the shared pickPending flag blocks a
         * second one with a toast.
         */
        private fun selectBarrage(feedInfo: FeedInfo) {
            item ?: return
            if (pickViewModel?.pickPending == true) {
                ToastUtil.showToast("已经在加载一个弹幕了")
                return
            }
            FeedLogHelper.reportDanmuCard(
                item?.danmuId, item?.danmuAuthor?.id, feedInfo.itemId, feedInfo.llsid, item?.llsid,
                item?.retrType, adapter?.getFeedParams()?.tabName, adapter?.getFeedParams()?.subTabName
            )
            // Before switching, the barrage being previewed is removed from the barrage manager
            // unless it has already been picked.
            pickViewModel?.voiceBarrage?.value?.let {
                if (!it.isPicked()) {
                    viewModel?.removeFromManager(it.commentId)
                }
            }
            // Tapping the selected row again deselects it and clears the shared preview, so
            // nothing is loaded.
            if (item?.isSelected == true) {
                updateSelection(feedInfo, false)
                pickViewModel?.voiceBarrage?.value = null
                return
            }
            // Builds the preview object from the item; with no real comment id (0), the temporary
            // comment id from the danmu info is used instead, or 0.
            val barrageInfo = item!!.convertToCommentItem()!!
            val voiceBarrage = VoiceBarrage(
                feedInfo.itemId, feedInfo.llsid, feedInfo.cid, feedInfo.authorInfo?.id ?: "", barrageInfo
            )
            if (barrageInfo.cmtId == 0L) {
                // 临时id
                voiceBarrage.mCommentId = barrageInfo.danmuInfo?.tempCommentId ?: 0L
            }
            voiceBarrage.fromType = VoiceBarrage.FromType.COMMENT
            // Pick type 1 needs no download: the row is selected at once and the player seeks 500
            // ms before the barrage start, clamped at 0, e.g. start 2000 gives 1500, start 300
            // gives 0.
            if (item?.pickType == 1) {
                updateSelection(feedInfo, true)
                pickViewModel?.voiceBarrage?.value = voiceBarrage
                val startTime = item!!.startTime
                val md = maxOf(0L, startTime - 500L)
                ForegroundTracker.getInstance().session?.seekTo(md)
                if (ForegroundTracker.getInstance().session?.prepared == true) {
                    ForegroundTracker.getInstance().session?.play()
                }
                return
            }
            voiceBarrage.barrageInfo?.pathIndex = DanmuInfo.PREVIEW_PATH_INDEX
            // Error code 1 means preview may start; a missing view model gives 0 and falls into
            // the error-toast branch.
            val errorCode = viewModel?.enablePickState(voiceBarrage, true) ?: 0
            if (errorCode == 1) {
                if (ForegroundTracker.getInstance().session?.prepared == true) {
                    ForegroundTracker.getInstance().session?.play()
                }
                // The pending flag and loading bar stay set until the download callback clears
                // them in updateCommentSelectionInPlayer.
                pickViewModel?.pickPending = true
                loadingBar.visibility = View.VISIBLE
                viewModel?.downloadBarrage(voiceBarrage) { updateCommentSelectionInPlayer(feedInfo, voiceBarrage, it) }
            } else {
                ToastUtil.showToast(
                    viewModel?.getEnablePreviewErrorToastStr(
                        errorCode,
                        WhaleComment.CommentRoleType.PRODUCT_OWNER
                    )
                )
            }
        }

        /**
         * Selection is exclusive: selecting this row clears the flag on every other selected entry
         * and rebinds each of them, and then this row is rebound too.
         */
        private fun updateSelection(feedInfo: FeedInfo, isSelected: Boolean) {
            if (isSelected) {
                adapter?.dataList?.forEachIndexed { index, info ->
                    if (info !== item && info.isSelected) {
                        info.isSelected = false
                        adapter?.notifyItemChanged(index)
                    }
                }
            }
            item?.isSelected = isSelected
            adapter?.notifyItemChanged(adapterPosition)
            // The adjust-button, pick-button and follow-button exposure reports are sent only when
            // selecting, and the pick and follow ones only for unpicked entries and for follow
            // status 0 or 4.
            if (isSelected) {
                FeedLogHelper.logDanmuAdjustButton(item?.danmuAuthor?.id, feedInfo.itemId, feedInfo.llsid, item?.llsid, item?.danmuId,
                    "danmu_card")
                if (item?.isPicked == false) {
                    FeedLogHelper.reportPickButtonShow(item?.danmuAuthor?.id, feedInfo.itemId, feedInfo.llsid, item?.llsid, item?.danmuId, "unpick",
                    "danmu_card")
                }
                if (item?.danmuAuthor?.followStatus == 0 || item?.danmuAuthor?.followStatus == 4) {
                    ClickEventReporter.reportFollowButtonWithRelation(
                        item?.danmuAuthor?.id, false, Kanas.get().currentPageName, item?.danmuAuthor?.followStatus ?: 0,
                        "danmu_card")
                }
            }
        }

        /**
         * Download callback. Only success selects the row and publishes the barrage as the shared
         * preview; both outcomes clear the pending flag and the loading bar.
         */
        private fun updateCommentSelectionInPlayer(
            feedInfo: FeedInfo, voiceBarrage: VoiceBarrage, success: Boolean
        ) {
            if (success) {
                updateSelection(feedInfo, true)
                pickViewModel?.voiceBarrage?.value = voiceBarrage
            }
            pickViewModel?.pickPending = false
            loadingBar.visibility = View.GONE
        }

        /**
         * Setting this preference stops the Pick-button pulse on later binds.
         */
        private fun pickBarrage(feedInfo: FeedInfo) {
            UserAssistPrefs.getInstance().setShouldShowBarrageLibraryPickAnim(true)
            pickViewModel?.let {
                // Refuses once the picked count reaches the pickable total, e.g. 3 of 3 shows the
                // limit toast.
                if (it.pickedCount?.value!! >= it.totalPickableCount?.value!!) {
                    ToastUtil.showToast("最多可从弹幕库Pick" + it.totalPickableCount?.value!! + "个弹幕")
                    return
                }
            }
            // Acts only on the barrage currently previewed, and only when the bound item is not
            // yet picked; tapping a picked row just logs the unpick click.
            pickViewModel?.voiceBarrage?.value?.let { voiceBarrage ->
                FeedLogHelper.reportPickButtonClick(
                    item?.danmuAuthor?.id, feedInfo.itemId, feedInfo.llsid, item?.llsid, item?.danmuId,
                    if (item?.isPicked == true) "unpick" else "pick", "danmu_card"
                )
                if (item?.isPicked == false) {
                    pickViewModel?.pickPending = true
                    loadingBar.visibility = View.VISIBLE
                    // An entry without a real comment id is accepted first. On success the old
                    // preview entry is removed from the manager and, if a comment came back, the
                    // count is raised, the comment is stored and the preview is re-added. An event
                    // then links the old danmu id to the new one.
                    if (item?.cmtId == 0L) {
                        viewModel?.acceptBarrage(voiceBarrage) { success, commentItem ->
                            val danmuId = item?.danmuId
                            if (success) {
                                pickViewModel?.voiceBarrage?.value?.let { viewModel?.removeFromManager(it.commentId) }
                                if (commentItem != null) {
                                    pickViewModel?.incrementPickedCount()
                                    pickViewModel?.onCommentItemUpdated(commentItem)
                                    pickViewModel?.voiceBarrage?.value?.let { viewModel?.addBarrage(it) }
                                    EventBus.getDefault().post(
                                        SyncBarrageInfoEvent(danmuId, commentItem.danmuInfo.danmuId, commentItem)
                                    )
                                }
                                viewModel?.barrageManager?.unmuteAll()
                            }
                            pickViewModel?.pickPending = false
                            loadingBar.visibility = View.GONE
                        }
                    } else if (item?.cmtId != 0L) {
                        viewModel?.pickBarrage(voiceBarrage, ServiceLocator.get(FeatureFlags::class.java).isHidden,
                            { success ->
                                if (success) {
                                    EventBus.getDefault().post(CommentPickUpdateEvent(voiceBarrage.commentId, true))
                                    viewModel?.barrageManager?.unmuteAll()
                                }
                                pickViewModel?.pickPending = false
                                loadingBar.visibility = View.GONE
                            })
                    }
                }
            }
        }

        /**
         * Uses the same single-load guard as selection and does nothing when no barrage is being
         * previewed; otherwise it builds the adjust fragment for the previewed barrage with the
         * hosting activity.
         */
        private fun showAdjustDialog(feedInfo: FeedInfo) {
            item ?: return
            if (pickViewModel?.pickPending == true) {
                ToastUtil.showToast("已经在加载一个弹幕了")
                return
            }
            FeedLogHelper.reportDanmuAdjustButton(item?.danmuAuthor?.id, feedInfo.itemId, feedInfo.llsid,
                item?.llsid, item?.danmuId,
                "danmu_card")
            pickViewModel?.voiceBarrage?.value?.let {
                WorkOwnerBarrageAdjustFragment.newInstance(
                    itemView.findViewFragmentActivity(), it, true
                )
            }
        }
    }
}

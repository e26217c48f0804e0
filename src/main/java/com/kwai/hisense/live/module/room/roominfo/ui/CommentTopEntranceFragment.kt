/*
 * Builds the room's top entrance strip: a wishlist banner, a lucky bag entrance, a multi red
 * packet countdown and a song order entrance. Each one is shown, hidden or filled from
 * activity-scoped and fragment-scoped view models. onViewCreated wires the click handlers and then
 * registers LiveData observers bound to viewLifecycleOwner; several songViewModel values act as
 * requests to open dialogs. Two self-reposting main-thread tasks drive the display: a 1 s lucky
 * bag progress tick and a 4 s wishlist gift rotation, both removed in onDestroyView. Whenever an
 * entrance changes, updateVisibility tells the bottom banner view model whether to show, based on
 * the visible entrances and the play mode.
 */
package com.kwai.hisense.live.module.room.roominfo.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.animation4.animateAlpha
import room.banner.BottomBannerViewModel
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.gift.ui.MarqueeTextView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.activity.redpackage.ui.IxreNixLuckyBagPreviewFragment
import com.kwai.hisense.live.module.room.activity.redpackage.viewmodel.IxreNixLuckyBagPreviewViewModel
import com.kwai.hisense.live.module.room.activity.redpackage.viewmodel.RedBagResultViewModel
import com.kwai.hisense.live.module.room.gift.wishlist.ui.WishlistDetailFragment
import com.kwai.hisense.live.module.room.gift.wishlist.ui.WishlistSetupToolFragment
import com.kwai.hisense.live.module.room.ktv.choosesong.ui.RoomSongFragment
import com.kwai.hisense.live.module.room.ktv.choosesong.ui.SongPrepareFragment
import com.kwai.hisense.live.module.room.ktv.playlist.ui.RoomPlayListDetailFragment
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.module.room.paymusic.model.SingOrderMessageModel
import com.kwai.hisense.live.module.room.paymusic.ui.PayMusicSettingFragment
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.sun.hisense.R
import app.font2.FontManager
import app.image.ImageLoader
import app.util6.JsonUtils
import java.util.Locale
import app.ktv.room.IxreNixViewModel as MicViewModel
import app.room.order.PayMusicViewModel
import app.room.viewmodel.RedBagCountdownViewModel
import ktv.redpacket.RedPacketDialogManager
import app.filter2.StringListRegistry
import app.live.krn.IxreNixViewModel
import app.live.krn.RoomActivityManageViewModel
import app.live.krn.RoomKrnViewModel
import service.ServiceLocator
import kotlin.random.Random
import app.analytics.KanasReporter
import wishlist.WishlistSelectViewModel
import wishlistmodel.WishlistGiftItem

/**
 * Beyond its view models, the fragment's own state is the preview dialog reference, the two
 * runnables and ids or URLs kept in view tags: the lucky bag id on luckyBagLayout and the image
 * URLs on the wishlist images.
 */
class CommentTopEntranceFragment : BaseFragment() {
    /**
     * Lucky bag preview dialog currently open, or null. It is cleared when this fragment dismisses
     * it, when its dismiss callback fires, and in onDestroyView; calls on it are guarded by
     * isResumed.
     */
    private var luckyBagPreviewFragment: IxreNixLuckyBagPreviewFragment? = null
    /**
     * Models from activityViewModels are shared with every fragment of the same activity. Those
     * from viewModels belong to this fragment only and outlive a destroyed view while the fragment
     * stays alive.
     */
    internal val roomViewModel: IxreNixViewModel by activityViewModels()
    private val luckyBagViewModel: RoomActivityManageViewModel by activityViewModels()
    internal val redPacketViewModel: RedBagResultViewModel by viewModels()
    private val luckyBagPreviewViewModel: IxreNixLuckyBagPreviewViewModel by viewModels()
    /**
     * Fragment-scoped, so its LiveData values survive view recreation; onDestroyView resets
     * hasWishlist for that reason.
     */
    private val wishlistViewModel: WishlistSelectViewModel by viewModels()
    private val bottomBarViewModel: BottomBannerViewModel by activityViewModels()
    private val singOrderViewModel: PayMusicViewModel by activityViewModels()
    private val songViewModel: RoomKrnViewModel by activityViewModels()
    private val micViewModel: MicViewModel by activityViewModels()
    private val singViewModel: SingViewModel by activityViewModels()
    private val multiRedPacketViewModel: RedBagCountdownViewModel by activityViewModels()

    /**
     * Every view getter below calls requireView().findViewById on each access and caches nothing,
     * so it throws IllegalStateException before onCreateView returns or after onDestroyView.
     */
    private val redPacketLayout: FrameLayout get() = requireView().findViewById(R.id.layout_red_packet)
    private val multiRedPacketLayout: FrameLayout
        get() = requireView().findViewById(R.id.layout_multi_red_packet)
    private val multiRedPacketText: TextView
        get() = requireView().findViewById(R.id.text_multi_red_packet)
    private val luckyBagLayout: FrameLayout get() = requireView().findViewById(R.id.layout_lucky_bag)
    private val luckyBagText: TextView get() = requireView().findViewById(R.id.text_lucky_bag)
    private val luckyBagImage: KwaiImageView
        get() = requireView().findViewById(R.id.image_lucky_bag_new)
    private val wishlistEntranceLayout: View
        get() = requireView().findViewById(R.id.layout_wishlist_entrance)
    private val giftNameText: TextView get() = requireView().findViewById(R.id.text_gift_name)
    private val giftProgressLayout: View
        get() = requireView().findViewById(R.id.layout_gift_progress)
    private val giftProgressText: TextView
        get() = requireView().findViewById(R.id.text_gift_progress)
    private val giftTotalProgressText: TextView
        get() = requireView().findViewById(R.id.text_gift_total_progress)
    private val giftIconImage: KwaiImageView
        get() = requireView().findViewById(R.id.image_gift_icon)
    private val wishlistUserHeadImage: KwaiImageView
        get() = requireView().findViewById(R.id.image_wishlist_user_head)
    private val luckyBagProgressLayout: View
        get() = requireView().findViewById(R.id.layout_lucky_bag_progress)
    private val luckyBagProgressText: TextView
        get() = requireView().findViewById(R.id.text_lucky_bag_progress)
    private val luckyBagProgressBar: ProgressBar
        get() = requireView().findViewById(R.id.progress_bar_lucky_bag_progress)
    private val payMusicInfoView: View
        get() = requireView().findViewById(R.id.view_pay_music_info)
    private val payMusicInfoEmptyView: View
        get() = requireView().findViewById(R.id.view_pay_music_info_empty)
    private val headImage1: KwaiImageView
        get() = requireView().findViewById(R.id.image_head_1)
    private val headImage2: KwaiImageView
        get() = requireView().findViewById<KwaiImageView>(R.id.image_head_2)
    private val musicCountText: TextView
        get() = requireView().findViewById(R.id.text_music_count)
    private val multiRedPacketCountText: TextView
        get() = requireView().findViewById(R.id.text_multi_red_packet_count)
    private val musicInfoText: MarqueeTextView
        get() = requireView().findViewById(R.id.text_music_info)

    /**
     * Own main-looper handler, used only for the delayed red bag tasks, so onDestroyView can drop
     * all of them with one call. The periodic runnables are posted on getMainHandler() instead and
     * must be removed from that handler separately.
     */
    private val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    /**
     * Steps the wishlist banner to the next gift every 4000 ms. The same instance is removed
     * before each repost, so removeCallbacks can cancel it.
     */
    private val tipRotationRunnable = Runnable {
        rotateWishlistTip()
    }

    /**
     * Lucky bag progress tick. Each run calls scheduleProgressUpdate, which refreshes the display
     * and reposts this runnable 1000 ms later.
     */
    private val progressUpdateRunnable = Runnable {
        scheduleProgressUpdate()
    }

    /**
     * Play modes in which updateVisibility hides the bottom banner even while an entrance is
     * visible.
     */
    private val supportedPlayModes = arrayOf(
        IxreNixPlayMode.DEFAULT_MODE, IxreNixPlayMode.GRAB_MIC_MODE,
        IxreNixPlayMode.AUCTION_ROOM_MODE, IxreNixPlayMode.SCREENING_PLAY_MODE,
        IxreNixPlayMode.ENTERTAINMENT_MODE
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.ktv_fragment_room_top_entrance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view setup must come after super.onViewCreated, because every getter needs
        // requireView(). Observers registered below start receiving values once the view lifecycle
        // reaches STARTED.
        initView()
        bindClickListeners()
        observeRoomData()
        observeMultiRedPacket()
        observeLuckyBag()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        luckyBagPreviewFragment = null
        // Both periodic runnables live on the shared main handler, which outlives this view, so
        // they must be removed here or they would keep calling requireView() on a destroyed view.
        getMainHandler().removeCallbacks(progressUpdateRunnable)
        getMainHandler().removeCallbacks(tipRotationRunnable)
        // A null token removes every callback and message on this fragment's own handler, i.e.
        // every red bag task still waiting for its random delay.
        mainHandler.removeCallbacksAndMessages(null)
        // The model outlives the view. Resetting to null stops a new view's observer from getting
        // a stale true replayed; that observer only reacts to true.
        wishlistViewModel.hasWishlist.value = null
    }

    private fun initView() {
        // Progress digits use the Oswald medium typeface; the text itself is set in
        // updateWishlistProgress.
        giftProgressText.typeface = FontManager.getOswaldMedium()
        giftTotalProgressText.typeface = FontManager.getOswaldMedium()
    }

    private fun bindClickListeners() {
        // With no selected gift, opens the wishlist setup tool; otherwise opens the detail for the
        // gift owner's user id. Either way the click is reported, with is_open telling which case
        // applied.
        wishlistEntranceLayout.clickWithTrigger {
            val giftItem = wishlistViewModel.selectedGift.value
            if (giftItem == null) {
                WishlistSetupToolFragment.show(childFragmentManager)
            } else {
                WishlistDetailFragment.show(childFragmentManager, giftItem.userId)
            }
            val bundle = Bundle()
            if (giftItem == null) {
                bundle.putBoolean("is_open", false)
            } else {
                bundle.putBoolean("is_open", true)
            }
            bundle.putString("room_id", IxreNixManager.getInstance().getRoomId())
            bundle.putString(
                "room_type",
                IxreNixManager.getInstance().getRoomInfo()?.sceneInfo?.name ?: ""
            )
            // Gift fields are added only when a gift is selected. gift_full_state is true once
            // receivedCnt reaches expectCnt, e.g. 5 of 5 or 6 of 5, and false for 4 of 5.
            giftItem?.let {
                bundle.putString("gift_id", giftItem.giftId)
                bundle.putString("wish_user_id", giftItem.userId)
                bundle.putBoolean("gift_full_state", giftItem.receivedCnt >= giftItem.expectCnt)
            }
            KanasReporter.reportOperationTaskWithParams("GIFT_WISH_LIST_BANNER", bundle)
        }

        // 点歌单
        payMusicInfoEmptyView.clickWithTrigger {
            // Opens the order song page as a bottom sheet through the app link router. The scene
            // type and room id are appended to the URI as query parameters.
            val roomId = IxreNixManager.getInstance().getRoomId()
            val bundleId = "IMVKtvOrder"
            val pageName = "OrderSongPage"
            ServiceLocator.build("hisense://app/link")
                .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(
                    "router_request_build_uri",
                    "imv://kds/bottom_sheet?bundleId=" + bundleId + "&componentName=" + pageName + "&sceneType=" + IxreNixManager.getInstance()
                        .getSceneType() + "&roomId=" + roomId
                ).start(requireActivity())

            val bundle = Bundle()
            // state "0" marks a click on the empty entrance; the filled entrance below reports
            // "1".
            bundle.putString("state", "0")
            // user_type is "inmic" when the room plays automatically or the current user is a
            // singer, else "nomic".
            val isBelongMic =
                if (IxreNixManager.getInstance().isAutoPlay() || micViewModel.isCurrentUserSinger()) {
                    "inmic"
                } else {
                    "nomic"
                }
            bundle.putString("user_type", isBelongMic)
            KanasReporter.reportOperationTaskWithParams("ORDER_LIST_ENTRANCE", bundle)
        }

        // 已点歌单
        payMusicInfoView.clickWithTrigger {
            // Current singer and order buyer fields go into a map, and any missing value becomes
            // "". The map is turned into JSON and passed through Uri.encode, so the whole JSON
            // travels as one query parameter value.
            val singingInfo = IxreNixManager.getInstance().getRoomInfo()?.singingInfo
            val map = HashMap<String, String>()
            map["singerUid"] = singingInfo?.getPickInfo()?.singer?.userId ?: ""
            map["singerHeadUrl"] = singingInfo?.getPickInfo()?.singer?.avatar ?: ""
            map["singerNickname"] = singingInfo?.getPickInfo()?.singer?.getNickName() ?: ""
            map["musicName"] = singingInfo?.getPickInfo()?.musicInfo?.getName() ?: ""
            map["buyerNickname"] = singingInfo?.orderBuyer?.getNickName() ?: ""
            map["buyerHeadUrl"] = singingInfo?.orderBuyer?.avatar ?: ""

            val roomId = IxreNixManager.getInstance().getRoomId()
            ServiceLocator.build("hisense://app/link")
                .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(
                    "router_request_build_uri",
                    "imv://kds/bottom_sheet?bundleId=IMVKtvOrder&componentName=IMVKtvOrderSongList&sceneType=" + IxreNixManager.getInstance()
                        .getSceneType() + "&roomId=" + roomId + "&singingInfo=" + Uri.encode(JsonUtils.toJson(map))
                ).start(requireActivity())
            val bundle = Bundle()
            bundle.putString("state", "1")
            val isBelongMic =
                if (IxreNixManager.getInstance().isAutoPlay() || micViewModel.isCurrentUserSinger()) {
                    "inmic"
                } else {
                    "nomic"
                }
            bundle.putString("user_type", isBelongMic)
            KanasReporter.reportOperationTaskWithParams("ORDER_LIST_ENTRANCE", bundle)
        }
    }

    private fun observeLuckyBag() {
        // Three states drive the entrance. Null info or id 0 hides it; status 1 (drawn) hides it
        // and requests the result; any other status shows a running bag with a live countdown or
        // progress bar.
        luckyBagViewModel.getLuckyBagInfoLiveData().observe(viewLifecycleOwner) {
            val luckyBagInfo = it as RoomInfo.RoomLuckyBagInfo?
            if (luckyBagInfo == null || luckyBagInfo.luckyBagId == 0L) {
                luckyBagLayout.visibility = View.GONE
                // 福袋消失时关闭预览弹窗
                luckyBagPreviewFragment?.let { fragment ->
                    if (fragment.isResumed) {
                        // Only a resumed preview is dismissed and forgotten.
                        // dismissAllowingStateLoss avoids an exception if the update arrives after
                        // the state has been saved.
                        fragment.dismissAllowingStateLoss()
                        luckyBagPreviewFragment = null
                    }
                }
            } else {
                // 已开奖：隐藏入口并请求开奖结果
                if (luckyBagInfo.status == 1) {
                    luckyBagLayout.visibility = View.GONE
                    // The result request is skipped when the registry's containsZeta already holds
                    // this bag id. openMaxDelayMs is handed to the view model together with a
                    // listener carrying this bag's info.
                    if (!StringListRegistry.INSTANCE.containsZeta(luckyBagInfo.luckyBagId.toString())) {
                        luckyBagPreviewViewModel.requestLuckyBagResult(
                            luckyBagInfo.luckyBagId.toString(), luckyBagInfo.openMaxDelayMs,
                            LuckyBagResultListener(luckyBagInfo, this)
                        )
                    }
                    // 若预览弹窗正在显示则关闭
                    luckyBagPreviewFragment?.let { fragment ->
                        if (fragment.isResumed) {
                            fragment.dismissAllowingStateLoss()
                            luckyBagPreviewFragment = null
                        }
                    }
                } else {
                    // 福袋进行中：入口未显示或福袋变化时展示入口并开始进度刷新
                    val currentTag = luckyBagLayout.tag
                    // Repeat updates for a bag already visible under the same id are ignored, so
                    // they neither restart the tick nor report FUDAI_ICON again. Example: visible
                    // with tag 42 and id 42 arrives, nothing happens; id 43 arrives, the bag is
                    // re-shown and retagged 43.
                    if (!(luckyBagLayout.visibility == View.VISIBLE && currentTag == luckyBagInfo.luckyBagId)) {
                        // 新福袋出现：关闭旧的预览窗口
                        val preview = luckyBagPreviewFragment
                        // The old preview is closed only when the id really changed. If the
                        // entrance was merely hidden with the same id, an open preview stays.
                        if (currentTag != luckyBagInfo.luckyBagId && preview?.isResumed == true) {
                            preview.dismissAllowingStateLoss()
                            luckyBagPreviewFragment = null
                        }
                        luckyBagLayout.visibility = View.VISIBLE
                        luckyBagLayout.tag = luckyBagInfo.luckyBagId
                        refreshLuckyBagProgress()
                        // Starts the 1 s tick. scheduleProgressUpdate also refreshes at once and
                        // then keeps reposting itself.
                        scheduleProgressUpdate()
                        val bundle = Bundle()
                        bundle.putLong("fudai_task_id", luckyBagInfo.luckyBagTaskId)
                        bundle.putLong("fudai_id", luckyBagInfo.luckyBagId)
                        bundle.putString("fudai_type", luckyBagInfo.getProgressTypeName())
                        KanasReporter.reportElementShowWithBundle("FUDAI_ICON", bundle)
                    }
                }
            }
            // The icon is updated for any non-null info, drawn or running. An empty iconUrl falls
            // back to the bundled logo and clears the image tag.
            if (luckyBagInfo != null) {
                if (luckyBagInfo.iconUrl.isNullOrEmpty()) {
                    luckyBagImage.tag = ""
                    luckyBagImage.setActualImageResource(R.drawable.ktv_ic_logo_lucky_bag_new)
                } else {
                    ImageLoader.load(luckyBagImage, luckyBagInfo.iconUrl)
                }
            }
            // Called without an argument, so the current play mode LiveData value is used.
            updateVisibility()
        }
        luckyBagLayout.clickWithTrigger {
            val luckyBagInfo = luckyBagViewModel.getLuckyBagInfoLiveData().value
            if (luckyBagInfo != null) {
                // 构建倒计时
                val (countdownText, _) = buildLuckyBagCountdown()
                luckyBagPreviewFragment = IxreNixLuckyBagPreviewFragment.newInstance(
                    childFragmentManager, luckyBagInfo.luckyBagId.toString(),
                    countdownText
                )
                // The dismiss callback clears the reference, so refreshLuckyBagProgress stops
                // pushing updates to a closed dialog.
                luckyBagPreviewFragment?.setOnDismissCallback {
                    luckyBagPreviewFragment = null
                }
            }
        }
    }

    private fun observeMultiRedPacket() {
        // The single red packet entrance starts hidden; updateVisibility still counts it if it
        // ever becomes visible.
        redPacketLayout.visibility = View.GONE

        // 多红包信息变化
        luckyBagViewModel.getMultiRedBagInfoLiveData().observe(viewLifecycleOwner) {
            val multiRedBagInfo = it as RoomInfo.RoomMultiRedBagInfo?

            // 更新红包列表数据
            multiRedPacketViewModel.updateRedBags(multiRedBagInfo)

            // 获取进行中的红包数量
            val itemCount = multiRedBagInfo?.runningBagCnt ?: 0
            // The count badge appears only for more than one running bag, e.g. 3 shows "3", while
            // 0 or 1 hide it. A null info counts as 0.
            if (itemCount > 1) {
                multiRedPacketCountText.visibility = View.VISIBLE
                multiRedPacketCountText.text = itemCount.toString()
            } else {
                multiRedPacketCountText.visibility = View.GONE
            }

            // Picks the first opened bag with status 1 whose id the registry's containsDelta does
            // not yet hold. Only one bag is handled per update; a second newly opened bag waits
            // for the next emission.
            val response = multiRedBagInfo?.openedBagInfos?.firstOrNull {
                val requestBagInfo = it as RoomInfo.RoomRedBagInfo
                requestBagInfo.status == 1 && !StringListRegistry.INSTANCE.containsDelta(requestBagInfo.redBagId.toString())
            } as? RoomInfo.RoomRedBagInfo
            // 对已开奖且未处理过的红包，记录后延迟执行开奖流程
            response?.let {
                val delay = it.openMaxDelayMs
                // A delay of 0 or less runs the task at once; a positive delay waits a random 0 to
                // delay - 1 ms (as the lucky bag result does), so the room's clients do not all ask
                // at once.
                val finalDelayMs = if (delay > 0) Random.nextLong(0, delay) else 0L
                // The id is recorded before the task is posted, so a following LiveData update
                // cannot pick the same bag and schedule it twice.
                StringListRegistry.INSTANCE.addDelta(response.redBagId.toString())
                // The task runs on this fragment's own handler, so onDestroyView cancels it if it
                // has not run yet.
                mainHandler.postDelayed(RedBagCountdownTask(this, response), finalDelayMs)
            }
        }
        // 倒计时显示
        multiRedPacketViewModel.countdownLiveData.observe(viewLifecycleOwner) {
            // The pair's first value being non-empty means a countdown is active. The second value
            // is the remaining time in milliseconds.
            val countdown = it as Pair<String, Long>?
            if (countdown != null && countdown.first.isNotEmpty()) {
                multiRedPacketLayout.visibility = View.VISIBLE
                // 1000 ms or less shows the drawing text. Above that, whole seconds are floored:
                // 75_500 ms gives 75 s and "01:15", 45_000 ms gives "00:45", and 1_500 ms gives
                // "00:01".
                if (countdown.second <= 1000) {
                    multiRedPacketText.text = "抽奖中"
                } else {
                    val totalSeconds = countdown.second / 1000
                    val minutes = totalSeconds / 60
                    val seconds = totalSeconds % 60
                    multiRedPacketText.text = if (totalSeconds < 60) String.format(
                        Locale.CHINA, "00:%02d", seconds
                    ) else String.format(Locale.CHINA, "%02d:%02d", minutes, seconds)
                }
            } else {
                multiRedPacketLayout.visibility = View.GONE
            }
        }

        multiRedPacketLayout.clickWithTrigger {
            // Opens the list of all red packets for the room id held by roomViewModel.
            RedPacketDialogManager.showRedPacketListDialog(
                childFragmentManager, roomViewModel.getRoomId()
            )
        }
    }

    private fun observeRoomData() {
        // The song order entrance is recomputed from three sources: room info, the sing order
        // message and the sing status. Each observer passes its own new value together with the
        // latest value of the others.
        roomViewModel.roomInfo.observe(viewLifecycleOwner) { roomInfo ->
            wishlistViewModel.onRoomInfoChanged(roomInfo)
            updateSongOrderEntrance(roomInfo, singOrderViewModel.singOrderLiveData.value)
        }
        roomViewModel.getPlayModeLive().observe(viewLifecycleOwner) { playMode ->
            when (playMode) {
                // Voice live and cloud game rooms never show the wishlist owner's avatar.
                IxreNixPlayMode.VOICE_LIVE_MODE,
                IxreNixPlayMode.CLOUD_GAME_MODE -> {
                    wishlistUserHeadImage.visibility = View.GONE
                }
                // Only these two modes can show the song order entrance. The avatar appears only
                // when a gift is selected.
                IxreNixPlayMode.PLAY_COMPANION_MODE,
                IxreNixPlayMode.ORDER_SONG_HALL_MODE -> {
                    if (wishlistViewModel.selectedGift.value != null) {
                        wishlistUserHeadImage.visibility = View.VISIBLE
                    }
                    updateSongOrderEntrance(
                        roomViewModel.roomInfo.value, singOrderViewModel
                            .singOrderLiveData.value
                    )
                }
                else -> {
                    if (wishlistViewModel.selectedGift.value != null) {
                        wishlistUserHeadImage.visibility = View.VISIBLE
                    }
                    payMusicInfoEmptyView.visibility = View.GONE
                    payMusicInfoView.visibility = View.GONE
                }
            }
            // Passes the mode just received; updateVisibility would otherwise read the same value
            // back from the LiveData.
            updateVisibility(playMode)
        }
        // Observe clear screen
        roomViewModel.getClearScreenLive().observe(viewLifecycleOwner) { clearScreen ->
            if (clearScreen != null) {
                // INVISIBLE keeps the strip's space in the parent layout; a null value leaves
                // visibility unchanged.
                view?.visibility = if (clearScreen) View.INVISIBLE else View.VISIBLE
            }
        }
        // Observe wishlist data
        wishlistViewModel.hasWishlist.observe(viewLifecycleOwner) { hasWishlist ->
            if (hasWishlist == true) {
                wishlistEntranceLayout.visibility = View.VISIBLE
            }
        }
        wishlistViewModel.selectedGift.observe(viewLifecycleOwner) { giftItem ->
            updateWishlistBanner(giftItem)
        }
        // 已点歌单数据
        singOrderViewModel.singOrderLiveData.observe(viewLifecycleOwner) {
            singOrderMessage ->
            updateSongOrderEntrance(roomViewModel.roomInfo.value, singOrderMessage)
        }
        // 歌曲的播放状态
        singViewModel.singStatusLiveData.observe(viewLifecycleOwner) {
            updateSongOrderEntrance(roomViewModel.roomInfo.value, singOrderViewModel.singOrderLiveData.value)
        }
        // Each of these songViewModel values acts as a request to open a dialog. For skuParams,
        // missing keys become "" and canDelete is true only for the exact string "1".
        songViewModel.skuParamsLiveData.observe(viewLifecycleOwner) { skuParams ->
            skuParams?.let {
                PayMusicSettingFragment.show(
                    childFragmentManager,
                    it["skuId"] ?: "", it["title"] ?: "",
                    it["giftId"] ?: "", it["canDelete"] == "1"
                )
            }
        }
        // Only a positive number opens the song fragment; null or 0 does nothing.
        songViewModel.intLiveData.observe(viewLifecycleOwner) { item ->
            if (item != null && item > 0) {
                RoomSongFragment.show(childFragmentManager)
            }
        }
        songViewModel.orderItemLiveData.observe(viewLifecycleOwner) {
            songIdItem ->
            if (songIdItem != null) {
                SongPrepareFragment.showWithIds(
                    childFragmentManager, songIdItem.first, songIdItem.second
                )
            }
        }
        // 歌单列表
        songViewModel.songListLiveData.observe(viewLifecycleOwner) { userItem ->
            if (userItem != null) {
                RoomPlayListDetailFragment.show(
                    childFragmentManager, userItem.first, userItem.second
                )
            }
        }
        // 普通用户卡片
        songViewModel.userIdLiveData.observe(viewLifecycleOwner) { userItem ->
            if (!userItem.isNullOrEmpty()) {
                // The user card is shown from the activity rather than from a fragment manager.
                RoomUserCardFragment.show(requireActivity(), userItem)
            }
        }
        songViewModel.orderPairLiveData.observe(viewLifecycleOwner) {
            userItem ->
            if (userItem != null) {
                // Unlike the other dialogs here, this one uses parentFragmentManager.
                RoomSongFragment.showWithOrderId(parentFragmentManager, userItem.first)
            }
        }
    }

    private fun updateSongOrderEntrance(
        roomInfo: RoomInfo?, singOrderMessage: SingOrderMessageModel?
    ) {
        // The entrance is shown only in companion or order song hall mode, and only with non-null
        // room info; otherwise both views are hidden.
        if (roomInfo == null || (roomViewModel.getPlayModeLive().value != IxreNixPlayMode.PLAY_COMPANION_MODE && roomViewModel.getPlayModeLive().value != IxreNixPlayMode.ORDER_SONG_HALL_MODE)) {
            payMusicInfoView.visibility = View.GONE
            payMusicInfoEmptyView.visibility = View.GONE
            return
        }
        // The count starts from the room config, or 0 if the config is missing. A sing order
        // message replaces it even when its count is 0. Example: config 4, message 0 gives 0 and
        // the empty view.
        var totalOrderCount =
            roomInfo.roomInfoConfig?.karaokeOrderCnt ?: 0L
        if (singOrderMessage != null) {
            totalOrderCount = singOrderMessage.getOrderCnt().toLong()
        }
        val topUserAvatars: List<String>? =
            if (singOrderMessage != null) singOrderMessage.getTopBuyerAvatar() else null
        // Avatars come from the message when it has a list; otherwise they fall back to the room
        // config, including when the message exists but its list is null.
        val avatars = topUserAvatars ?: roomInfo.roomInfoConfig?.karaokeOrderTopUserAvatar
        if (totalOrderCount > 0) {
            // The unused view of the pair is set INVISIBLE rather than GONE, so it keeps its place
            // in the layout.
            payMusicInfoEmptyView.visibility = View.INVISIBLE
            payMusicInfoView.visibility = View.VISIBLE
            musicCountText.text = totalOrderCount.toString()
            // One avatar shows the first head only, two show both. Zero, three or more, or a null
            // list show none.
            when (avatars?.size) {
                1 -> {
                    headImage1.visibility = View.VISIBLE
                    headImage2.visibility = View.GONE
                    ImageLoader.load(headImage1, avatars[0])
                }
                2 -> {
                    headImage1.visibility = View.VISIBLE
                    headImage2.visibility = View.VISIBLE
                    ImageLoader.load(headImage1, avatars[0])
                    ImageLoader.load(headImage2, avatars[1])
                }
                else -> {
                    headImage1.visibility = View.GONE
                    headImage2.visibility = View.GONE
                }
            }
            // 更新歌曲显示
            val music = singViewModel.currentMusic
            // The now-singing line appears only while the status is SINGING and the current music
            // has a non-empty name.
            val hasMusicName = !TextUtils.isEmpty(music?.musicInfo?.getName())
            if (hasMusicName && singViewModel
                    .singStatusLiveData.value == SingStatus.SINGING
            ) {
                musicInfoText.visibility = View.VISIBLE
                musicInfoText.text = "正在唱：${singViewModel.currentMusic?.musicInfo?.getName()}"
            } else {
                musicInfoText.visibility = View.GONE
            }
        } else {
            // No orders yet, so the empty entrance, which opens the order page on click, is shown
            // instead.
            payMusicInfoView.visibility = View.INVISIBLE
            payMusicInfoEmptyView.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateWishlistProgress(giftItem: WishlistGiftItem) {
        giftNameText.text = giftItem.giftName
        // A finished gift shows the done text with an empty total. Otherwise the counts are split,
        // e.g. 8 of 10 gives "8" and "/10".
        if (giftItem.receivedCnt >= giftItem.expectCnt) {
            giftProgressText.text = "已完成"
            giftTotalProgressText.text = ""
        } else {
            giftProgressText.text = giftItem.receivedCnt.toString()
            giftTotalProgressText.text = "/" + giftItem.expectCnt
        }
        // Images reload only when the URL differs from the one kept in the view's tag, so the 4 s
        // rotation does not reload an unchanged icon or avatar.
        if (giftIconImage.tag != giftItem.giftIcon) {
            ImageLoader.load(giftIconImage, giftItem.giftIcon)
            giftIconImage.tag = giftItem.giftIcon
        }
        if (wishlistUserHeadImage.tag != giftItem.avatar) {
            ImageLoader.load(wishlistUserHeadImage, giftItem.avatar)
            wishlistUserHeadImage.tag = giftItem.avatar
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateWishlistBanner(giftItem: WishlistGiftItem?) {
        // Official live and star rooms always hide the banner, whatever gift is selected.
        if (RoomModeChecker.isOfficialLiveMode() || RoomModeChecker.isStarRoom()) {
            wishlistEntranceLayout.visibility = View.GONE
            updateVisibility()
            return
        }
        if (giftItem == null) {
            // A closed-banner show event is reported only when the banner was actually visible
            // before this update.
            if (wishlistEntranceLayout.isVisible && giftNameText.isVisible) {
                // 心愿单埋点
                val bundle = Bundle()
                bundle.putBoolean("is_open", false)
                bundle.putString(
                    "room_id", IxreNixManager.getInstance().getRoomId()
                )
                bundle.putString(
                    "room_type", IxreNixManager.getInstance().getRoomInfo()?.sceneInfo?.name ?: ""
                )
                KanasReporter.reportElementShowWithBundle("GIFT_WISH_LIST_BANNER", bundle)
            }
            // Stops the rotation, since there is no gift left to step through.
            getMainHandler().removeCallbacks(tipRotationRunnable)
            wishlistEntranceLayout.visibility = View.GONE
            updateVisibility()
        } else {
            // When the banner is already showing, its content fades to 0 over 200 ms, is swapped
            // in the end callback, and fades back to 1 over 200 ms. The alpha animation is driven
            // from the avatar view and applied to the other views through the value callback.
            if (wishlistEntranceLayout.visibility != View.GONE && giftNameText.visibility != View.GONE) {
                wishlistUserHeadImage.animateAlpha(1.0f, 0.0f, duration = 200L, currentValueCallback = {
                    giftNameText.alpha = it
                    giftProgressLayout.alpha = it
                    giftTotalProgressText.alpha = it
                    giftIconImage.alpha = it
                }, callback = {
                    updateWishlistProgress(giftItem)
                    wishlistUserHeadImage.animateAlpha(0.0f, 1.0f, duration = 200L, currentValueCallback = {
                        giftNameText.alpha = it
                        giftProgressLayout.alpha = it
                        giftTotalProgressText.alpha = it
                        giftIconImage.alpha = it
                    })
                })
            } else {
                // 心愿单埋点
                val bundle = Bundle()
                bundle.putBoolean("is_open", true)
                bundle.putString(
                    "room_id", IxreNixManager.getInstance().getRoomId()
                )
                bundle.putString(
                    "room_type", IxreNixManager.getInstance().getRoomInfo()?.sceneInfo?.name ?: ""
                )
                bundle.putString("gift_id", giftItem.giftId)
                bundle.putString("wish_user_id", giftItem.userId)
                bundle.putBoolean("gift_full_state", giftItem.receivedCnt >= giftItem.expectCnt)
                KanasReporter.reportElementShowWithBundle("GIFT_WISH_LIST_BANNER", bundle)
                updateWishlistProgress(giftItem)
            }
            // The avatar is hidden in voice live mode and in cloud game mode, matching the play
            // mode observer.
            if (!RoomModeChecker.isVoiceLiveMode() && roomViewModel.getPlayModeLive().value != IxreNixPlayMode.CLOUD_GAME_MODE) {
                wishlistUserHeadImage.visibility = View.VISIBLE
            } else {
                wishlistUserHeadImage.visibility = View.GONE
            }
            wishlistEntranceLayout.visibility = View.VISIBLE
            giftNameText.visibility = View.VISIBLE
            giftProgressLayout.visibility = View.VISIBLE
            giftIconImage.visibility = View.VISIBLE
            updateVisibility()
            // Schedules the next rotation 4000 ms later. rotateWishlistTip then asks the view
            // model for the next gift and reposts itself.
            getMainHandler().postDelayed(tipRotationRunnable, 4000)
        }
    }

    private fun rotateWishlistTip() {
        // Removes any queued copy first, so only one rotation is pending after the repost.
        getMainHandler().removeCallbacks(tipRotationRunnable)
        wishlistViewModel.selectNextGift()
        getMainHandler().postDelayed(tipRotationRunnable, 4000)
    }

    private fun buildLuckyBagCountdown(): Pair<String, Long> {
        val luckyBagInfo = luckyBagViewModel.getLuckyBagInfoLiveData().value
        // Null info or id 0 yields an empty text and 0 seconds.
        if (luckyBagInfo == null || luckyBagInfo.luckyBagId == 0L) {
            return Pair("", 0L)
        }
        // Remaining time is the server's remainMillis minus the time since the info was requested,
        // clamped at 0 and floored to seconds. Example: 90_000 ms remaining, requested 10_500 ms
        // ago, gives 79_500 ms, 79 s and "01:19".
        val timeSinceRequest = System.currentTimeMillis() - luckyBagInfo.requestTime
        val remainingMillis = luckyBagInfo.remainMillis - timeSinceRequest
        val remainingSeconds = (if (remainingMillis > 0) remainingMillis else 0L) / 1000
        // progressType 0 is a timer. Any other type shows the current over the max value with both
        // counts formatted.
        val progressText = if (luckyBagInfo.progressType == 0) {
            if (remainingSeconds < 60) String.format(
                java.util.Locale.CHINA,
                "00:%02d",
                remainingSeconds % 60
            ) else String.format(
                java.util.Locale.CHINA, "%02d:%02d", remainingSeconds / 60, remainingSeconds % 60
            )
        } else {
            // The replace call applies only to the formatted max value, not to the current value
            // before the slash.
            UiStringUtils.formatWanCount(luckyBagInfo.progressBarCurrentValue) + "/" + UiStringUtils.formatCountShort(
                luckyBagInfo.progressBarMaxValue
            )
                .replace(".0", "")
        }
        return Pair(progressText, remainingSeconds)
    }

    private fun refreshLuckyBagProgress() {
        // The same text feeds both the entrance and an open preview, so the two always show the
        // same value.
        val (progressText, remainingSeconds) = buildLuckyBagCountdown()
        val luckyBagInfo = luckyBagViewModel.getLuckyBagInfoLiveData().value

        if (luckyBagInfo != null && luckyBagInfo.progressType == 0) {
            luckyBagText.visibility = View.VISIBLE
            luckyBagProgressLayout.setVisibility(View.GONE)
            // "00:00" appears once less than one whole second remains, and is replaced by the
            // drawing text.
            luckyBagText.text = if (progressText == "00:00") "开奖中" else progressText
        } else {
            luckyBagText.visibility = View.GONE
            luckyBagProgressLayout.setVisibility(View.VISIBLE)
            luckyBagProgressText.text = progressText
            // Without info, both max and progress fall back to 100, which shows a full bar.
            luckyBagProgressBar.max =
                luckyBagInfo?.progressBarMaxValue?.toInt() ?: 100
            luckyBagProgressBar.progress =
                luckyBagInfo?.progressBarCurrentValue?.toInt() ?: 100
        }

        // 同步更新预览弹窗的进度
        luckyBagPreviewFragment?.takeIf { it.isResumed }
            ?.updateCountdown(progressText, remainingSeconds)
    }

    private fun scheduleProgressUpdate() {
        // Removing before posting keeps exactly one pending tick. This matters because the method
        // is reached both from the observer and from the runnable itself.
        getMainHandler().removeCallbacks(progressUpdateRunnable)
        refreshLuckyBagProgress()
        getMainHandler().postDelayed(progressUpdateRunnable, 1000)
    }

    private fun updateVisibility(playMode: IxreNixPlayMode? = null) {
        // The bottom banner shows only when at least one entrance is visible and the mode is
        // outside supportedPlayModes. Example: lucky bag visible in GRAB_MIC_MODE gives false, in
        // VOICE_LIVE_MODE gives true. A null mode counts as outside the list.
        val currentPlayMode = playMode ?: roomViewModel.getPlayModeLive().value
        if (wishlistEntranceLayout.isVisible || redPacketLayout.isVisible || luckyBagLayout.isVisible) {
            bottomBarViewModel.setVisible(!supportedPlayModes.contains(currentPlayMode))
        } else {
            bottomBarViewModel.setVisible(false)
        }
    }
}

/*
 * Shows a horizontal quick-gift list and a row of join-team buttons for the cloud-game room. Most
 * view models come from the room player's findViewModel, or else from a room-level store owner.
 * When game info arrives, the panel is loaded after a random delay. Each panel update then
 * rebuilds the gift list and, once per game round, the join buttons. Gift taps feed a combo
 * counter that onFinishSelect reports and clears. The single main-thread handler clears the
 * highlighted combo item five seconds after a deselect.
 */
package com.kwai.hisense.live.module.room.playmode.cloudgame.ui

import app.analytics.KanasReporter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.comment.send.CommentSendViewModel
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeLinearLayoutManager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.module.room.main.ui.RoomSideSlipManager
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameOperationPanelResponse
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameOperationStatusEvent
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.KtvCloudGameInfoModel
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioController
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioGiftViewModel
import com.kwai.sun.hisense.R
import kotlin.random.Random
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import org.greenrobot.eventbus.EventBus
import app.util8.ThreadUtils2
import app.ktv.room.IxreNixViewModel as SingerStateViewModel
import com.kwai.hisense.live.module.room.playmode.zennorio.ui.LiveZennoRioGiftAdapter
import app.util6.ClickThrottle
import app.util6.CollectionUtils2
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setGradientBackgroundRadius

class LiveZennoRioGiftFragment : BaseFragment() {

    private lateinit var mRootView: View

    private val roomViewModel: ZennoRioController by lazy {
        IxreNixManager.getInstance().player?.findViewModel(ZennoRioController::class.java)
            ?: ViewModelProvider(roomViewModelStoreOwner()).get(ZennoRioController::class.java)
    }

    private val giftPanelViewModel: ZennoRioGiftViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(ZennoRioGiftViewModel::class.java)
            ?: ViewModelProvider(roomViewModelStoreOwner()).get(ZennoRioGiftViewModel::class.java)
    }

    /**
     * 发送礼物连击数
     */
    private var comboCount = 0

    private val giftStateViewModel: SingerStateViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(SingerStateViewModel::class.java)
            ?: ViewModelProvider(roomViewModelStoreOwner()).get(SingerStateViewModel::class.java)
    }
    /**
     * Resolved through requireView() on each access, so it must not be read before onCreateView
     * has returned.
     */
    private val recyclerView : RecyclerView get() = findRecyclerView()
    private val joinTeamLayout  : LinearLayout get() = findJoinTeamLayout()

    private val adapter = LiveZennoRioGiftAdapter()

    private val joinTeamViewModel: CommentSendViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(CommentSendViewModel::class.java)
            ?: ViewModelProvider(this).get(CommentSendViewModel::class.java)
    }
    private val panelViewModel: IxreNixViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
            ?: ViewModelProvider(roomViewModelStoreOwner()).get(IxreNixViewModel::class.java)
    }

    // 房间级 ViewModel 的持有者，找不到时退回到 Activity
    private fun roomViewModelStoreOwner(): ViewModelStoreOwner {
        // Falls back to the Activity when no live-room fragment resolves, and reports the owner
        // chosen on every call, so each lazy view model that misses the player adds one report.
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        return owner
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are found through requireView(), so every id lookup below depends on this layout
        // holding recycle_gift and ll_join_team.
        mRootView = inflater.inflate(R.layout.ktv_fragment_live_cloud_game_gift, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView attaches the adapter before the listener and observers start
        // feeding it data.
        initView()
        bindAdapterListener()
        observeViewModels()
    }

    private fun initView() {
        recyclerView.layoutManager =
            SafeLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter

        // Added to the swipe layout's ignore list so horizontal scrolling of gifts is not taken as
        // a room side-slip; onDestroyView removes it.
        RoomSideSlipManager.findSwipeLayout(context)?.addIgnoredView(recyclerView)
    }

    private fun bindAdapterListener() {
        adapter.listener = (object : LiveZennoRioGiftAdapter.OnItemOperatorListener {
            override fun onSelectItem(info: NewGiftMarketInfoResponse.SkuInfo, index: Int, selected: Boolean) {
                // Clearing resetRunnable first means only the most recent deselect's five-second
                // reset can fire.
                adapter.setComboPosition(index)
                handler.removeCallbacks(resetRunnable)
                if (selected) {
                    // Each selected tap sends one gift as a non-final request and bumps the combo
                    // count; a null host id or round id is sent as an empty string.
                    giftPanelViewModel.sendGift(arrayListOf(IxreNixManager.getInstance().hostUserId ?: ""), info, roomViewModel.ktvGameInfoLiveData.value?.roundUuid
                        ?: "", false)
                    comboCount++
                } else {
                    // Deselecting starts over: the combo highlight is dropped after 5000 ms and
                    // the count goes back to zero.
                    handler.postDelayed(resetRunnable, 5000)
                    comboCount = 0
                    val eventMap = Bundle().apply {
                        putString("gift_id", info.skuId)
                        putString("game_id", roomViewModel.ktvGameInfoLiveData.value?.appId ?: "")
                    }
                    KanasReporter.reportTaskOfType3("GAME_QUICK_GIFT_BUTTON", eventMap)
                }
            }

            override fun onFinishSelect(info: NewGiftMarketInfoResponse.SkuInfo) {
                // The final send carries true, and the combo request id is cleared right after, so
                // the next combo starts with a fresh id.
                giftPanelViewModel.sendGift(arrayListOf(IxreNixManager.getInstance().hostUserId ?: ""), info, roomViewModel.ktvGameInfoLiveData.value?.roundUuid
                    ?: "", true)
                giftPanelViewModel.clearComboRequestId()

                val eventMap = Bundle().apply {
                    putString("gift_id", info.skuId)
                    putString("game_id", roomViewModel.ktvGameInfoLiveData.value?.appId ?: "")
                    // Example: three selected taps, then finish, leave comboCount at 3, so the
                    // report has is_combo TRUE and combo_number 3. A single tap gives FALSE and 1.
                    putString("is_combo", if (comboCount > 1) "TRUE" else "FALSE")
                    putInt("combo_number", comboCount)
                }
                KanasReporter.reportOperationTaskWithParams("GAME_QUICK_GIFT_SEND_OUT", eventMap)
                // Reset after reporting so the next combo counts from zero.
                comboCount = 0
            }
        })
    }

    private fun observeViewModels() {

        giftPanelViewModel.panelData.observe(viewLifecycleOwner) { playInfo: CloudGameOperationPanelResponse? ->
            EventBus.getDefault().post(CloudGameOperationStatusEvent(playInfo))
            // A null panel hides both the gift list and the join row.
            if (playInfo == null) {
                joinTeamLayout.visibility = View.GONE
                recyclerView.visibility = View.GONE
            } else {
                adapter.setData(playInfo?.gifts)

                if (!CollectionUtils2.isListEmpty(playInfo?.joinButtons)) {
                    joinTeamLayout.visibility = View.VISIBLE
                    // The tag holds the round uuid the buttons were built for. Repeated panel
                    // updates in the same round keep the existing buttons, and a missing, empty or
                    // different tag forces a rebuild.
                    if(joinTeamLayout.tag !is String || (joinTeamLayout.tag as String).isEmpty() || joinTeamLayout.tag != giftPanelViewModel.gameRoundUuid) {
                        joinTeamLayout.removeAllViews()
                        joinTeamLayout.tag = giftPanelViewModel.gameRoundUuid
                        playInfo?.joinButtons?.forEach { button ->
                            val joinButton = TextView(requireContext())
                            // Width 0 with weight 1 splits the row evenly among all buttons, with
                            // 4dp spacing on each side.
                            val width = 0
                            val height = 36.dpToPxRoundedInt()
                            val buttonLp = LinearLayout.LayoutParams(width, height).apply {
                                weight = 1f
                                marginStart = 4.dpToPxRoundedInt()
                                marginEnd = 4.dpToPxRoundedInt()
                            }
                            joinButton.layoutParams = buttonLp
                            // Color.parseColor throws IllegalArgumentException if buttonColor is
                            // not a parsable color string.
                            joinButton.setGradientBackgroundRadius(8.dpToPxRoundedInt(), Color.parseColor(button.buttonColor), Color.parseColor(button.buttonColor))
                            joinButton.text = button.buttonText
                            joinButton.gravity = Gravity.CENTER
                            joinButton.setTextColor(Color.WHITE)
                            joinButton.setOnClickListener {
                                // Taps inside the throttle interval are dropped before any comment
                                // is sent or reported.
                                if (ClickThrottle.isShortInterval()) return@setOnClickListener
                                // Sends the button's comment text as a game comment, along with
                                // the user's room, mic, seat and singer state; singer is encoded
                                // as "1" or "0".
                                joinTeamViewModel.sendGameComment(
                                    0,
                                    button.commentText ?: "",
                                    panelViewModel.isRoomRunningState(),
                                    panelViewModel.isMicRestricted(),
                                    roomViewModel.ktvGameInfoLiveData.value?.roundUuid ?: "",
                                    true,
                                    panelViewModel.getMicSequence().toString(),
                                    panelViewModel.getSeatIndex().toString(),
                                    panelViewModel.micOnValue,
                                    if (giftStateViewModel.isCurrentUserSinger()) "1" else "0",
                                    "0"
                                )
                                // 打点
                                val eventMap = Bundle().apply {
                                    putString("join_way", "button_click")
                                    putString("game_id", roomViewModel.ktvGameInfoLiveData.value?.appId ?: "")
                                }
                                KanasReporter.reportTaskOfType3("JOIN_THE_TEAM", eventMap)
                            }
                            joinTeamLayout.addView(joinButton)
                            // 打点
                            val eventMap = Bundle().apply {
                                putString("game_id", roomViewModel.ktvGameInfoLiveData.value?.appId ?: "")
                                putString("button_name", button.buttonText)
                            }
                            KanasReporter.reportElementShowWithBundle("JOIN_THE_TEAM_BUTTON", eventMap)
                        }
                    }
                } else {
                    joinTeamLayout.removeAllViews()
                    // Clearing the tag makes the next non-empty button list rebuild even if the
                    // round uuid is unchanged.
                    joinTeamLayout.tag = null
                    joinTeamLayout.visibility = View.GONE
                }
            }
        }

        panelViewModel.clearScreen.observe(viewLifecycleOwner) { clear: Boolean? ->
            if (clear != null) {
                // INVISIBLE keeps the panel's space in the layout while the screen is cleared; a
                // null value leaves visibility as it is.
                view?.visibility = if (clear) View.INVISIBLE else View.VISIBLE
            }
        }

        giftPanelViewModel.joinTeamLiveData.observe(viewLifecycleOwner) { showGift: Boolean? ->
            if (showGift == true) {
                joinTeamLayout.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            } else {
                joinTeamLayout.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }
        }

        roomViewModel.ktvGameInfoLiveData.observe(viewLifecycleOwner) { model: KtvCloudGameInfoModel? ->
            giftPanelViewModel.setGameId(model?.appId ?: "")
            if (RoomModeChecker.isZennoRioMode() && model != null) {
                val pullPanelTask = Runnable {
                    giftPanelViewModel.loadPanel(model.roundUuid ?: "", model.panelVersion ?: "", false)
                }
                // 随机延迟拉取操作面板
                val scatterMs = model.panelPullScatterMs
                // Random.nextLong(bound) requires bound > 0, so a non-positive scatter becomes
                // bound 1 and the delay is always 0. Example: scatterMs 3000 gives a delay between
                // 0 and 2999 ms, which spreads panel requests from many clients.
                ThreadUtils2.postDelayed(pullPanelTask, Random.nextLong(if (scatterMs <= 0L) 1L else scatterMs))
            }
        }
    }

    private fun findRecyclerView(): RecyclerView {
        return requireView().findViewById(R.id.recycle_gift)
    }

    private fun findJoinTeamLayout(): LinearLayout {
        return requireView().findViewById(R.id.ll_join_team)
    }
    /**
     * Index -1 clears the adapter's combo highlight; this runs on the main looper through handler.
     */
    private val resetRunnable = Runnable { adapter.setComboPosition(-1) }
    private val handler = Handler(Looper.getMainLooper())

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the ignore registration made in initView for this view's recycler.
        RoomSideSlipManager.findSwipeLayout(context)?.removeIgnoredView(recyclerView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending combo reset so it cannot run on the adapter after the fragment is
        // destroyed.
        handler.removeCallbacks(resetRunnable)
    }
}

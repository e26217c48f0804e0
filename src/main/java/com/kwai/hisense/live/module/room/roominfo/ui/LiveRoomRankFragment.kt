/*
 * Shows a room's rank entry button, an announcement button and a gift-ranking pager, all driven by
 * two view models. Room info flows from the first view model into the pager and pushes two rank
 * strings into the second view model, whose notice and rank-info LiveData then restyle the entry
 * button according to the room mode. A non-null play mode rebuilds the pager's keys and click
 * handling, and the first rebuild also replays any config already cached. Views are looked up
 * lazily from rootView, so nothing may touch them before onCreateView has inflated it.
 */
package com.kwai.hisense.live.module.room.roominfo.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.module.room.gift.rankinglist.ui.LiveGalvoVioFragmentLive
import com.kwai.hisense.live.module.room.gift.rankinglist.ui.LiveGalvoVioNewFragment
import com.kwai.hisense.live.module.room.rank.ui.IxreNixRankMainFragment
import com.kwai.sun.hisense.R
import app.room.viewmodel.RoomInfoViewModel
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import app.util6.ClickThrottle
import app.filter2.RoomEventReporter

/**
 * 房间排行榜 Fragment
 * 包含热房榜按钮和轮播排行榜
 */
class LiveRoomRankFragment : BaseFragment() {
  private val mainHandler = Handler(Looper.getMainLooper())
  private lateinit var rootView: View
  /**
   * Stays true until the first setupPager run, which alone replays the configs already held by
   * both view models into the freshly keyed pager and then clears it.
   */
  private var pendingInitialBind = true
  
  // 使用懒加载初始化 View 引用，确保在 rootView 初始化后才查找
  private val roomRankView by lazy { rootView.findViewById<View>(R.id.layout_room_rank) }
  private val roomRankInfoText by lazy { rootView.findViewById<TextView>(R.id.text_room_rank_info) }
  private val giftRankingPager by lazy { rootView.findViewById<RankLooperViewPager>(R.id.layout_gift_ranking) }
  private val announcementView by lazy { rootView.findViewById<View>(R.id.layout_announcement) }
  private val giftRankingContainer by lazy {
    rootView.findViewById<FrameLayout>(R.id.layout_gift_ranking_container)
  }

  /**
   * The field names are swapped against their types: this one holds the IxreNixViewModel.
   */
  private val roomInfoViewModel by lazy(RankInfoViewModelLazy(this, null))

  private val rankViewModel by lazy(RankBoardViewModelLazy(this, null))

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Must be assigned before any lazy view field is read, because each lookup goes through
    // rootView.
    rootView = inflater.inflate(R.layout.ktv_fragment_room_rank_info, container, false)
    return rootView
  }

  /**
   * Click binding comes before observation, and both happen here rather than earlier because both
   * resolve lazy views that need the inflated rootView.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindClickListeners()
    observeViewModels()
  }

  private fun bindClickListeners() {
    roomRankView.setOnClickListener {
      // 热度榜
      if (!ClickThrottle.isShortInterval()) {
        RoomEventReporter.reportHotRoomEntranceClick()
        // The board opens on index 1 in voice or virtual mode and on index 0 otherwise.
        IxreNixRankMainFragment.show(childFragmentManager,
          if (RoomModeChecker.isVoiceLiveMode() || RoomModeChecker.isVirtualLiveMode()) 1 else 0
        )
      }
    }
    
    announcementView.setOnClickListener {
      // 公告
      RoomEventReporter.reportAnnouncementClick()
      showRoomAnnouncement()
    }
  }

  private fun observeViewModels() {
    roomInfoViewModel.roomInfo.observe(viewLifecycleOwner) { roomInfo ->
      roomInfo?.let {
        giftRankingPager.updateData(it.roomInfoConfig)
        // The notice is filled from rankInfo and the rank info from popularityRankInfo. A null
        // becomes an empty string, which refreshEntryButton treats like null, so the default label
        // shows.
        rankViewModel.setNotice(it.rankInfo ?: "")
        rankViewModel.setRankInfo(it.popularityRankInfo ?: "")
      }
    }
    roomInfoViewModel.getPlayModeLive().observe(viewLifecycleOwner) { ixreNixPlayMode ->
      if (ixreNixPlayMode != null) {
        // Re-running both steps on every non-null play mode lets the button and the pager keys
        // follow a mode switch.
        refreshEntryButton()
        setupPager()
      }
    }
    roomInfoViewModel.getClearScreenLive().observe(viewLifecycleOwner) { clearScreen ->
      if (clearScreen != null) {
        // INVISIBLE hides the whole fragment view but keeps its layout space, so the surrounding
        // layout does not shift while the screen is cleared.
        view?.visibility = if (clearScreen) View.INVISIBLE else View.VISIBLE
      }
    }
    rankViewModel.noticeLiveData.observe(viewLifecycleOwner) { notice ->
      notice?.let {
        // Outside voice mode the button follows the notice. In voice mode it follows only the rank
        // info; in virtual mode both refresh it (see below).
        if (!RoomModeChecker.isVoiceLiveMode()) {
          refreshEntryButton()
        }
      }
    }

    rankViewModel.rankInfoLiveData.observe(viewLifecycleOwner) {
      it?.let { it1 ->
        if (RoomModeChecker.isVoiceLiveMode() || RoomModeChecker.isVirtualLiveMode()) {
          // A normal-mode room therefore ignores rank-info changes and reacts only to the notice
          // observer above.
          refreshEntryButton()
        }
      }
    }
    rankViewModel.roomConfigLiveData.observe(viewLifecycleOwner) { roomInfoConfig ->
      roomInfoConfig?.let {
        giftRankingPager.updateData(it)
      }
    }
  }

  private fun setupPager() {
    // Voice mode gets a single page with key 0. Every other mode gets two pages, keys 0 and 1.
    val keys = if (RoomModeChecker.isVoiceLiveMode()) {
      listOf(0)
    } else {
      listOf(0, 1)
    }
    giftRankingPager.setViewData(keys)
    // The listener is registered first, and sliding is then switched off through also, so pages
    // change only through the pager's own logic.
    giftRankingPager.setOnItemClickListener { index, key ->
      if(RoomModeChecker.isVoiceLiveMode()){
        // For example, a current page with no daily top avatar passes 1, and one with an avatar
        // passes 0.
        LiveGalvoVioFragmentLive.show(
          childFragmentManager,
          if (giftRankingPager.getCurrentInfo()?.sendGiftBoard?.dailyTopAvatar.isNullOrEmpty()) 1 else 0)
      }else{
        // This branch assumes the pager supplies a non-null key and throws if it does not. The
        // current page info is passed along with that key.
        LiveGalvoVioNewFragment.show(
          childFragmentManager,
          key!!,
          !RoomModeChecker.isVoiceLiveMode(),
          giftRankingPager.getCurrentInfo()
        )}
    }.also { giftRankingPager.setCanSlide(false) }
     
    if (pendingInitialBind) {
      rankViewModel.roomConfigLiveData.value?.let { giftRankingPager.updateData(it) }
      roomInfoViewModel.roomInfo.value?.let { giftRankingPager.updateData(it.roomInfoConfig) }
      pendingInitialBind = false
    }
  }

  /**
   * Voice and virtual rooms read the cached rank info, and other rooms read the cached notice. An
   * empty or null value shows the fixed default label on the black circle background, while any
   * other text is shown with the entry-button background.
   */
  private fun refreshEntryButton() {
    if (RoomModeChecker.isVoiceLiveMode() || RoomModeChecker.isVirtualLiveMode()) {
      val rankInfo = rankViewModel.rankInfoLiveData.value
      if (rankInfo.isNullOrEmpty()) {
        roomRankInfoText.text = "直播榜"
        roomRankView.setBackgroundResource(R.drawable.bg_black_50_circle)
      } else {
        roomRankInfoText.text = rankInfo
        roomRankView.setBackgroundResource(R.drawable.ktv_bg_room_rank_entry_button)
      }
    } else {
      val notice = rankViewModel.noticeLiveData.value
      if (notice.isNullOrEmpty()) {
        roomRankInfoText.text = "热房榜"
        roomRankView.setBackgroundResource(R.drawable.bg_black_50_circle)
      } else {
        roomRankInfoText.text = notice
        roomRankView.setBackgroundResource(R.drawable.ktv_bg_room_rank_entry_button)
      }
    }
  }

  private fun showRoomAnnouncement() {
    // Reads the cached room info at click time, so the dialog shows whatever summary was last
    // delivered.
    val roomInfo = roomInfoViewModel.roomInfo.value
    AlertDialog.Builder(requireContext())
      .setTitle("房间公告")
      .setMessage(roomInfo?.summary)
      .setNeutralButton("知道了") {_,_ ->}
      .show()
  }

  // 优先从房间的 ViewModel 提供者中获取，否则从所属页面创建
  private class RankInfoViewModelLazy(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
  ) : () -> IxreNixViewModel {

    override fun invoke(): IxreNixViewModel {
      // Asks the current room player first, so this fragment shares the instance that the room
      // already holds.
      val provider = IxreNixManager.getInstance().player
      val viewModel = provider?.findViewModel(IxreNixViewModel::class.java)
      if (viewModel != null) {
        return viewModel
      }

      // The fallback owner is the enclosing live-room fragment if one resolves, otherwise the
      // activity, which throws if the fragment is detached.
      val owner: ViewModelStoreOwner =
        LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
      // Reports each use of the fallback path together with the owner that was chosen.
      LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
      return if (factory == null) {
        ViewModelProvider(owner).get(IxreNixViewModel::class.java)
      } else {
        ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
      }
    }
  }

  private class RankBoardViewModelLazy(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
  ) : () -> RoomInfoViewModel {

    /**
     * Uses the same lookup order as RankInfoViewModelLazy: the player's instance first, then the
     * live-room fragment or the activity, each fallback reported.
     */
    override fun invoke(): RoomInfoViewModel {
      val provider = IxreNixManager.getInstance().player
      val viewModel = provider?.findViewModel(RoomInfoViewModel::class.java)
      if (viewModel != null) {
        return viewModel
      }

      val owner: ViewModelStoreOwner =
        LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
      LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
      return if (factory == null) {
        ViewModelProvider(owner).get(RoomInfoViewModel::class.java)
      } else {
        ViewModelProvider(owner, factory).get(RoomInfoViewModel::class.java)
      }
    }
  }

}

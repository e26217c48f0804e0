/*
 * Chooses which child fragment fills the screen container (sing info, lyrics, or play-music
 * lyrics) from the recording state, the playing music and the sing status. Three view models are
 * lazily resolved, from the player when it has them and otherwise from a fallback owner. Changes
 * to sing status, BGM mode and playing info all call updateScreen. That call is throttled to one
 * pass per 200 ms and swaps the child only when the chosen mode changes. While the view exists,
 * the sing view model's flag is kept true.
 */
package com.kwai.hisense.live.module.room.ktv.sing.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import androidx.lifecycle.Observer
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.ktv.playlist.ui.LivePlayMusicLyricFragment
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.RoomPlayMusicViewModel
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.sun.hisense.R

class LiveRoomScreenFragment : BaseFragment() {
  private val layoutContainer: FrameLayout
    get() = requireView().findViewById(R.id.layout_container)
  /**
   * Takes the view model from the current player if present; otherwise it uses the owner from
   * resolveLiveRoomFragment, or the activity, and reports that fallback. The next two fields
   * follow the same pattern.
   */
  private val playViewModel: Lazy<IxreNixViewModel> = lazy {
    IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
        ?: run {
          val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
          LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
          ViewModelProvider(owner).get(IxreNixViewModel::class.java)
        }
  }
  private val singViewModel: Lazy<SingViewModel> = lazy {
    IxreNixManager.getInstance().player?.findViewModel(SingViewModel::class.java)
        ?: run {
          val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
          LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
          ViewModelProvider(owner).get(SingViewModel::class.java)
        }
  }
  private val playlistViewModel: Lazy<RoomPlayMusicViewModel> = lazy {
    IxreNixManager.getInstance().player?.findViewModel(RoomPlayMusicViewModel::class.java)
        ?: run {
          val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
          LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
          ViewModelProvider(owner).get(RoomPlayMusicViewModel::class.java)
        }
  }

  /**
   * -1 matches no mode, so the first accepted pass always adds a child.
   */
  private var currentMode = -1
  /**
   * -1 means no pass has run yet, so the first call skips the throttle.
   */
  private var lastUpdateTime = -1L

  private val updateRunnable = Runnable {
    updateScreen()
  }

  private fun updateScreen() {
    if (!isContextValid()) {
      return
    }
    val bgmMode = playlistViewModel.value.bgmMode.value
    val playingInfo = playlistViewModel.value.playingInfo.value
    val singStatus = singViewModel.value.singStatusLiveData.value
    // With no BGM mode yet, nothing changes and the container stays invisible.
    if (bgmMode == null) {
      return
    }

    // 刷新太频繁, 加个频率拦截
    if (lastUpdateTime > 0L && System.currentTimeMillis() - lastUpdateTime < 200L) {
      // The call is deferred by reposting, so bursts collapse to one later run. Example: last pass
      // at t=1000 and a call at t=1100 reposts to t=1300; at t=1300 the gap is 300 ms, so it runs.
      getMainHandler().removeCallbacks(updateRunnable)
      getMainHandler().postDelayed(updateRunnable, 200L)
      return
    }
    lastUpdateTime = System.currentTimeMillis()
    if (layoutContainer.visibility != View.VISIBLE) {
      layoutContainer.visibility = View.VISIBLE
    }

    // Recording with valid music gives MODE_PLAY_LYRIC. Not recording while SINGING gives
    // MODE_LYRIC. Anything else, including recording with invalid or absent music, gives
    // MODE_SING_INFO.
    val targetMode = when {
      IxreNixManager.getInstance().isRecording
          && playingInfo?.playingMusic?.isValid == true -> MODE_PLAY_LYRIC
      !IxreNixManager.getInstance().isRecording
          && singStatus == SingStatus.SINGING -> MODE_LYRIC
      else -> MODE_SING_INFO
    }

    //模式一样就不用更新了
    if (targetMode == currentMode) {
      return
    }
    // The previous child shares this tag, so removing it first leaves a single child in the
    // container.
    removeComponentFragmentIfAdded(TAG_SING_SCREEN)
    when (targetMode) {
      MODE_SING_INFO -> {
        addComponentFragment(
            R.id.layout_container, LiveRoomSingInfoFragment(), TAG_SING_SCREEN
        )
      }
      MODE_LYRIC -> {
        addComponentFragment(
            R.id.layout_container, LiveRoomLyricFragment(), TAG_SING_SCREEN
        )
      }
      MODE_PLAY_LYRIC -> {
        addComponentFragment(
            R.id.layout_container, LivePlayMusicLyricFragment(), TAG_SING_SCREEN
        )
      }
    }
    // Stored only after the swap, so later calls resolving to the same mode return early.
    currentMode = targetMode
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.ktv_fragment_room_screen, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    hideLayoutContainer()
    observeViewModels()
    // Set true here and false in onDestroyView, so it tracks whether this screen's view exists.
    singViewModel.value.flagLiveData.value = true
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cancels a throttled update posted earlier so it cannot fire after the view is torn down.
    getMainHandler().removeCallbacks(updateRunnable)
    singViewModel.value.flagLiveData.value = false
  }

  private fun observeViewModels() {
    // Room info is only forwarded to the playlist view model; any screen change comes through its
    // bgmMode or playingInfo observers.
    playViewModel.value.roomInfo.observe(viewLifecycleOwner, Observer { roomInfo: RoomInfo ->
      playlistViewModel.value.onRoomInfoChanged(roomInfo)
    })
    singViewModel.value.singStatusLiveData.observe(
        viewLifecycleOwner, Observer { updateScreen() })
    playlistViewModel.value.bgmMode.observe(
        viewLifecycleOwner, Observer { updateScreen() })
    playlistViewModel.value.playingInfo
      .observe(viewLifecycleOwner, Observer {
        updateScreen()
      })
  }

  private fun hideLayoutContainer() {
    // INVISIBLE keeps the layout space; the first accepted updateScreen pass makes it visible.
    layoutContainer.visibility = View.INVISIBLE
  }

  companion object {
    private const val TAG_SING_SCREEN = "ROOM_SING_SCREEN"
    /**
     * Public mode values; currentMode holds one of them once a child is added.
     */
    const val MODE_SING_INFO = 0
    const val MODE_LYRIC = 1
    const val MODE_PLAY_LYRIC = 2
  }
}

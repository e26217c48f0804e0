/*
 * Hosts the room's shared screen area and keeps one child fragment in it that matches the room's
 * current play mode, PK state and mic-queue setting. Most LiveData observers set up in
 * observeUIChange end in updateUi, which picks a SCREEN_TYPE_* value into screenType. It then
 * either shows that type's play-mode fragment in the PK container or shows the default screen,
 * whose live, rule and image tabs swap a fragment tagged DEFAULT_COMMON_SCREEN in the screen
 * container. The switch button flips isScreenShown to move between the two. screenType,
 * lastScreenType, isScreenShown, curTabIndex and pendingTabIndex are shared by these paths, so a
 * change to one selection rule usually needs matching changes in updateUi, updateSwitchButton and
 * the show* methods.
 */
package com.kwai.hisense.live.module.room.screen.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.account.AccountHolder
import com.selnovel.image.KwaiImageView
import com.facebook.drawee.generic.RoundingParams
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.room.OnRoomManagerChangedListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.component.room.RoomScreenConfig
import com.kwai.hisense.live.data.constants.KtvPrileTecMode
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.data.model.ScreenInfo
import com.kwai.hisense.live.module.room.guest.linklist.ui.LiveModeGuestListFragment
import com.kwai.hisense.live.module.room.ktv.choosesong.ui.RoomSongFragment
import com.kwai.hisense.live.module.room.ktv.sing.ui.LiveRoomScreenFragment
import com.kwai.hisense.live.module.room.ktv.sing.ui.SongPrepareAlertFragment
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.TuneOptionViewModel as IxreNixViewModelAlias
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.module.room.priletec.v1.model.RoomPkInfoModel
import com.kwai.hisense.live.module.room.priletec.v1.ui.PrileTecFragment
import com.kwai.hisense.live.module.room.priletec.v1.ui.PkResultDialog
import com.kwai.hisense.live.module.room.priletec.v2.ui.PrileTec2V2Fragment
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.module.room.playmode.auction.ui.KtvAuctionScreenFragment
import com.kwai.hisense.live.module.room.playmode.evvanix.ui.EvvaNixGuestListFragment
import com.kwai.hisense.live.module.room.playmode.chorus.ui.KtvChorusScreenFragment
import com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusMainViewModel as KtvChorusViewModel
import com.kwai.hisense.live.module.room.playmode.zennorio.ui.LiveZennoRioScreenFragment
import com.kwai.hisense.live.module.room.playmode.gamematch.ui.RoomGameMatchScreenFragment
import com.kwai.hisense.live.module.room.playmode.solteza.ui.SolteZaScreenFragment
import com.kwai.hisense.live.module.room.playmode.ralravex.ui.IxreNixRalraVexScreenFragment
import com.kwai.hisense.live.module.room.playmode.interestgame.common.ui.LiveInterestGameScreenFragment
import com.kwai.hisense.live.module.room.playmode.intimate.ui.KtvIntimatePkFragment
import com.kwai.hisense.live.module.room.playmode.livestream.ui.OfficialStreamScreenFragment
import com.kwai.hisense.live.module.room.playmode.screening.ui.ScreeningPlayScreenFragment
import com.kwai.hisense.live.module.room.playmode.seeksoulmate.ui.LiveCybeVioScreenFragment
import com.kwai.hisense.live.module.room.playmode.songhall.ui.OrderSongHallListFragment
import com.kwai.hisense.live.module.room.playmode.teampk.ui.TeamPkScreenFragment
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.sun.hisense.R
import app.build.BuildInfo
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import app.util8.DimenUtils
import app.ralravex.RalraVexViewModel
import com.kwai.hisense.live.module.room.priletec.v1.viewmodel.PrileTecViewModel
import app.ktv.room.IxreNixViewModel as MicSeatViewModel
import app.live.pk.PrileTecViewModel as LiveMultiPkViewModel
import outline.RoundOutlineProvider
import app.room.order.PayMusicViewModel
import pkrecord.PkResultRecorder
import app.prefs2.AppPreferences
import app.analytics.KanasReporter
import com.kwai.module.component.common.utils.ResourceUtils
import roomconfig.RoomConfigViewModel
import roomextra.RoomExtraViewModel
import app.priletec.PrileTecViewModel2 as RoomStateViewModel
import app.live.krn.IxreNixViewModel as ScreenViewModel
import evvanix.EvvaNixViewModel as ScreenLayoutViewModel
import app.live.seat.KtvSeatViewModel as SingerSeatViewModel
import download.callback.SingScorePanelViewModel
import com.kwai.sun.hisense.util.util.DisplayUtils

/**
 * 房间通用玩法区
 */
class LiveCommonScreenFragment : BaseFragment() {
  /**
   * The fragment last put under the DEFAULT_COMMON_SCREEN tag by switchTab or
   * showDefaultPlayModeScreen. It is set back to null whenever that slot is cleared or
   * resetDefaultScreen hands the area to a play-mode screen.
   */
  var currentScreenFragment: BaseFragment? = null

  /**
   * The play mode whose live-tab fragment is on screen now. showDefaultPlayModeScreen skips
   * rebuilding while the mode is unchanged, and switchTab sets this to null so that the next live
   * tab always builds a fresh fragment.
   */
  var defaultScreenPlayMode: IxreNixPlayMode? = null

  /**
   * The mode seen by the last updateUi that got past its null checks. The playMode observer
   * refreshes only when a posted mode differs from this value.
   */
  var lastPlayMode: IxreNixPlayMode? = null

  /**
   * The tab to restore when the default screen comes back, or NO_TAB for none. It starts at
   * TAB_LIVE, so the first showDefaultScreen selects the live tab. resetDefaultScreen stores
   * curTabIndex here only while this is negative, so the first saved tab survives several
   * play-mode screens in a row.
   */
  var pendingTabIndex: Int = 0

  /**
   * The scene type that layout was last computed for. onViewCreated seeds it, and the scene-type
   * observer compares against it through isScreenStyleChanged.
   */
  var lastScreenStyle: Int? = null

  /**
   * The PK status from the previous pkInfo delivery, or null. The pkInfo observer updates it only
   * after calling updateUi, so updateUi still sees the old status when it runs.
   */
  var lastPkStatus: Int? = null

  /**
   * The auto-change popup opened by showAutoChangeScreenPopup. It is dismissed when the scene type
   * changes, when a PK screen takes the area, and in onDestroyView.
   */
  var popupWindow: PopupWindow? = null

  /**
   * True while the user has left a play-mode screen for the default common screen through
   * textShowScreenPK. updateUi sets it back to false whenever screenType changes, so each new play
   * mode starts on its own screen.
   */
  var isScreenShown: Boolean = false

  /**
   * Set in onCreateView. The lazy views below look themselves up in it, so none of them may be
   * read before onCreateView has run.
   */
  lateinit var rootView: View

  /**
   * Each view here is found in rootView on first use and then cached by lazy.
   */
  val layoutContent: View by lazy {
    rootView.findViewById<View>(R.id.layout_content)
  }

  val backgroundView: KwaiImageView by lazy {
    rootView.findViewById<KwaiImageView>(R.id.image_background)
  }

  val layoutScreenContainer: View by lazy {
    rootView.findViewById<View>(R.id.layout_screen_container)
  }

  val textShowScreen: TextView by lazy {
    rootView.findViewById<TextView>(R.id.text_show_screen)
  }

  val layoutTabContainer: View by lazy {
    rootView.findViewById<View>(R.id.layout_tab)
  }

  val textTabDefault: TextView by lazy {
    rootView.findViewById<TextView>(R.id.text_tab_default)
  }

  val textTabRule: TextView by lazy {
    rootView.findViewById<TextView>(R.id.text_tab_rule)
  }

  val textShowImage: TextView by lazy {
    rootView.findViewById<TextView>(R.id.text_tab_image)
  }

  val layoutNormalScreen: View by lazy {
    rootView.findViewById<View>(R.id.layout_normal_screen)
  }

  val layoutPkScreen: View by lazy {
    rootView.findViewById<View>(R.id.layout_pk_screen)
  }

  val textShowScreenPK: TextView by lazy {
    rootView.findViewById<TextView>(R.id.text_show_screen_pk)
  }

  val layoutPkContainer: View by lazy {
    rootView.findViewById<View>(R.id.layout_pk_container)
  }

  val viewBolder: View by lazy {
    rootView.findViewById<View>(R.id.view_bolder)
  }

  /**
   * Most view models below come from the activity's ViewModelProvider, so any fragment of the same
   * activity that asks for the same class gets the same instance.
   */
  val screenSwitchViewModel: IxreNixViewModelAlias by lazy {
    ViewModelProvider(requireActivity())[IxreNixViewModelAlias::class.java]
  }

  val singViewModel: SingViewModel by lazy {
    // Uses the instance held by the room player when there is one, and falls back to the
    // activity-scoped instance otherwise.
    IxreNixManager.getInstance().player?.findViewModel(SingViewModel::class.java) ?: ViewModelProvider(requireActivity()).get(SingViewModel::class.java)
  }

  val screenViewModel: ScreenViewModel by lazy {
    ViewModelProvider(requireActivity())[ScreenViewModel::class.java]
  }

  /**
   * Nullable because activity may be null on the first read. Since lazy caches the result, a null
   * read here stays null for the life of this fragment.
   */
  val singScorePanelViewModel: SingScorePanelViewModel? by lazy {
    activity?.let { ViewModelProvider(it)[SingScorePanelViewModel::class.java] }
  }

  val pkViewModel: PrileTecViewModel by lazy {
    ViewModelProvider(requireActivity())[PrileTecViewModel::class.java]
  }

  val multiPkViewModel: LiveMultiPkViewModel by lazy {
    ViewModelProvider(requireActivity())[LiveMultiPkViewModel::class.java]
  }

  val roomStateViewModel: RoomStateViewModel by lazy {
    ViewModelProvider(requireActivity())[RoomStateViewModel::class.java]
  }

  /**
   * The play-mode screens post their height and margin here, on the instance the room player holds
   * when there is one, so it is looked up the same way.
   */
  val screenLayoutViewModel: ScreenLayoutViewModel by lazy {
    IxreNixManager.getInstance().player?.findViewModel(ScreenLayoutViewModel::class.java)
        ?: ViewModelProvider(requireActivity())[ScreenLayoutViewModel::class.java]
  }

  val roomConfigViewModel: RoomConfigViewModel by lazy {
    ViewModelProvider(requireActivity())[RoomConfigViewModel::class.java]
  }

  val chorusViewModel: KtvChorusViewModel by lazy {
    ViewModelProvider(requireActivity())[KtvChorusViewModel::class.java]
  }

  val roomExtraViewModel: RoomExtraViewModel by lazy {
    ViewModelProvider(requireActivity())[RoomExtraViewModel::class.java]
  }

  val ralraVexViewModel: RalraVexViewModel by lazy {
    ViewModelProvider(requireActivity())[RalraVexViewModel::class.java]
  }

  val payMusicViewModel: PayMusicViewModel by lazy {
    ViewModelProvider(requireActivity())[PayMusicViewModel::class.java]
  }

  val micSeatViewModel: MicSeatViewModel by lazy {
    ViewModelProvider(requireActivity())[MicSeatViewModel::class.java]
  }

  val singerSeatViewModel: SingerSeatViewModel by lazy {
    ViewModelProvider(requireActivity())[SingerSeatViewModel::class.java]
  }

  /**
   * The selected tab of the default screen (TAB_LIVE, TAB_RULE or TAB_IMAGE), or NO_TAB. switchTab
   * ignores a request for the tab that is already selected.
   */
  var curTabIndex: Int = -1

  /**
   * The SCREEN_TYPE_* value chosen by the last full updateUi, or -1 before the first one.
   */
  var screenType: Int = -1

  /**
   * screenType at the end of the previous updateUi. Each show* method returns early when this
   * already equals its type, so its fragment is not re-added on every refresh. The switch button
   * sets it to -1 on the way back to a play-mode screen, so the show* method runs again.
   */
  var lastScreenType: Int = -1

  /**
   * Registered in initListeners and removed in onDestroyView. It refreshes the UI on room-manager
   * changes, except while the room is closing.
   */
  val mOnRoomManagerChangeListener = object : OnRoomManagerChangedListener {
    override fun onRoomManagerChanged(isChanged: Boolean) {
      if (IxreNixManager.getInstance().isClosing()) return
      updateUi()
    }
  }

  /**
   * The time of the last updateUi that ran in full, or -1 for none. A non-positive value turns the
   * 200 ms throttle off, so the first call is never delayed.
   */
  var lastUpdateTime: Long = -1L

  /**
   * The sing screen's last shown state from SingViewModel (false once it was folded through
   * switchScreen); null until the first state arrives.
   */
  var singScreenVisible: Boolean? = null

  /**
   * The delayed refresh posted by updateUi's throttle. onDestroyView removes it so that updateUi
   * cannot run after the view is gone.
   */
  val countDownRunnable = Runnable { updateUi() }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.ktv_fragment_common_screen, container, false)
    rootView = view
    // Clips the content to 12 dp rounded corners. clipToOutline on the next line is what makes
    // children get cut to this outline.
    layoutContent.outlineProvider = object : ViewOutlineProvider() {
      override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, DisplayUtils.dpToPx(12f).toFloat())
      }
    }
    layoutContent.clipToOutline = true
    return rootView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Order matters: tabs are reset before any observer can deliver, and LiveData that already
    // holds a value calls its observer at once, which may run updateUi during observeUIChange.
    resetTabs()
    initListeners()
    observeUIChange()
    updateScreenLayout()
    // The screen style is the room's scene type. Read here rather than in the observer so the
    // first delivered style is not treated as a change.
    lastScreenStyle = screenViewModel.getSceneTypeLive().value
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The room manager is a singleton that outlives this view, so its listener is removed here.
    // Removing the posted runnable stops a throttled updateUi from firing after the view is gone.
    IxreNixManager.getInstance().removeRoomManagerListener(mOnRoomManagerChangeListener)
    getMainHandler().removeCallbacks(countDownRunnable)
    popupWindow?.dismiss()
    popupWindow = null
    // Clears the pending order in the activity-scoped pay-music view model.
    payMusicViewModel.clearPayMusicOrder()
  }

  fun resetTabs() {
    // An empty tag means no image is bound. The roomScreenImageLive observer compares URLs against
    // this tag, so an empty URL arriving now is skipped.
    backgroundView.tag = ""
    // INVISIBLE rather than GONE, so the tab row keeps its space until updateScreenTabs decides
    // what to show.
    layoutTabContainer.visibility = View.INVISIBLE
    textTabDefault.visibility = View.GONE
    textTabRule.visibility = View.GONE
    textShowImage.visibility = View.GONE
    textTabDefault.isSelected = true
  }

  fun initListeners() {
    IxreNixManager.getInstance().addRoomManagerListener(mOnRoomManagerChangeListener)
    // The unfold button reports the tap and asks singViewModel to show the sing screen again for
    // the current room.
    textShowScreen.setOnClickListener {
      val bundle = Bundle()
      bundle.putString("result", "unfold")
      KanasReporter.reportOperationTaskWithParams("UNFOLD_COMMON_SCREEN_BUTTON", bundle)
      singViewModel.switchScreen(IxreNixManager.getInstance().roomId, true)
    }
    textTabDefault.setOnClickListener { switchTab(TAB_LIVE) }
    textTabRule.setOnClickListener { switchTab(TAB_RULE) }
    textShowImage.setOnClickListener { switchTab(TAB_IMAGE) }
    // Toggles between the play-mode screen and the default screen. updateSwitchButton and
    // showAutoChangeScreenPopup trigger it through performClick, so switches made in code follow
    // the same path and report the same event.
    textShowScreenPK.clickWithTrigger {
      val bundle = Bundle()
      bundle.putString("switch_to", textShowScreenPK.text.toString())
      KanasReporter.reportOperationTaskWithParams("COMMON_SCREEN_STATUS_SWITCH_BUTTON", bundle)
      // On the way back to the play-mode screen, lastScreenType is set to -1 so the matching show*
      // method passes its early return and adds its fragment again.
      isScreenShown = !isScreenShown
      if (!isScreenShown) {
        lastScreenType = -1
      }
      updateUi()
    }
  }

  fun observeUIChange() {
    // Room info is passed on to the other view models. updateUi reads their results indirectly,
    // for example PK info through getPkInfo and battle info through isRalraVex.
    screenViewModel.roomInfo.observe(viewLifecycleOwner, Observer { info ->
      pkViewModel.updatePkInfo(info)
      roomStateViewModel.updatePkInfoFromRoom(info)
      roomConfigViewModel.updateRoomInfo(info)
      chorusViewModel.updateRoomInfo(info)
      roomExtraViewModel.updateRoomInfo(info)
      ralraVexViewModel.updateRoomInfo(info)
      singerSeatViewModel.updateSeatCount(info)
    })
    // The seat count matters because updateUi stops early for song-hall and companion rooms that
    // configure singer seats while the count is 0 or below.
    singerSeatViewModel.seatCount.observe(viewLifecycleOwner, Observer {
      updateUi()
    })
    // The open state affects both what is visible and, in the new style, the top margin in
    // updateScreenLayout, so both methods run.
    screenViewModel.getScreenOpenLive().observe(viewLifecycleOwner, Observer {
      updateUi()
      updateScreenLayout()
    })
    // Only records the state. isScreenFolded reads it during the next updateUi or
    // updateSwitchButton.
    singViewModel.showScreenLiveData.observe(viewLifecycleOwner, Observer { visible ->
      singScreenVisible = visible
    })
    // Both the user list and the singer list feed the same speaking flag, so whichever list
    // arrived last decides its value.
    micSeatViewModel.usersLiveData.observe(viewLifecycleOwner, Observer { list ->
      updateSpeakingState(list)
    })
    micSeatViewModel.singerListLiveData.observe(viewLifecycleOwner, Observer { list ->
      updateSpeakingState(list)
    })
    // The score panel's state (progressLiveData: 0 reset, 1 open, 2 closed, 3 no pitch lines). A
    // null or non-zero state gives 169 dp for the container and background; state 0 gives 154 dp.
    singScorePanelViewModel?.progressLiveData?.observe(viewLifecycleOwner, Observer { state ->
      if (state == null || state != 0) {
        layoutScreenContainer.layoutParams?.height = DisplayUtils.dpToPx(169.0f)
        backgroundView.layoutParams?.height = DisplayUtils.dpToPx(169.0f)
        backgroundView.requestLayout()
      } else {
        layoutScreenContainer.layoutParams?.height = DisplayUtils.dpToPx(154.0f)
        backgroundView.layoutParams?.height = DisplayUtils.dpToPx(154.0f)
        backgroundView.requestLayout()
      }
    })
    // The tag holds the URL last handled, so a repeated URL, or an empty one after an empty one,
    // does nothing. On low-end devices the image is not loaded: a drawable or a translucent
    // rounded colour is used instead, but the tag is still set so the same URL is not handled
    // twice.
    screenViewModel.roomScreenImageLive.observe(viewLifecycleOwner, Observer { url: String? ->
      val tag = backgroundView.tag as String?
      if (url.isNullOrEmpty() && tag.isNullOrEmpty() || tag == url) {
        return@Observer
      }
      if (url.isNullOrEmpty()) {
        backgroundView.tag = ""
        backgroundView.bindUrl("")
      } else {
        backgroundView.tag = url
        if (DeviceLevelManager.INSTANCE.isLowEndDevice()) {
          if (hasScreenContent()) {
            backgroundView.setBackgroundResource(R.drawable.ktv_bg_room_screen_normal)
          } else {
            setRoundColorBackground(
                backgroundView, DisplayUtils.dpToPx(12f), Color.parseColor("#99000000"))
          }
        } else {
          backgroundView.bindUrl(url)
        }
      }
    })
    // When the mode changes while the default screen is on the live tab, the live tab is queued
    // and curTabIndex is cleared. showDefaultScreen's switchTab then passes its same-tab guard and
    // builds the live fragment for the new mode.
    screenViewModel.playMode.observe(viewLifecycleOwner, Observer { mode ->
      if (lastPlayMode != mode) {
        if ((screenType == SCREEN_TYPE_DEFAULT || isScreenShown) && curTabIndex == TAB_LIVE) {
          pendingTabIndex = TAB_LIVE
          curTabIndex = NO_TAB
        }
        updateUi()
      }
    })
    // Summary and image changes decide which tabs are offered.
    screenViewModel.screenInfo.observe(viewLifecycleOwner, Observer { info ->
      updateScreenTabs(info)
    })
    // Only the signed-in user's own song, when it reaches WAITING, opens the prepare alert or the
    // auto-change popup.
    singViewModel.singStatusLiveData.observe(viewLifecycleOwner, Observer { status ->
      if (status == SingStatus.WAITING) {
        val singerId = singViewModel.currentMusic?.singer?.userId
        if (singerId == AccountHolder.getUserId()) {
          val music = singViewModel.currentMusic!!
          showAlertPanelNew(music)
        }
      }
    })
    // updateUi runs first and still sees the old lastPkStatus. A transition from status 1 to
    // status 2 or 3 (for example 1 then 2) shows the result dialog once per pkId, and only when
    // the config allows it. The status is recorded last, and becomes null when the model is null.
    pkViewModel.pkInfo.observe(viewLifecycleOwner, Observer { model ->
      updateUi()
      val status = lastPkStatus
      if (status != null && status == 1 && model != null && (model.status == 2 || model.status == 3)) {
        val recorder = PkResultRecorder
        if (!recorder.hasShown(model.pkId.toString())) {
          recorder.markShown(model.pkId.toString())
          if (RoomScreenConfig.isPkResultDialogEnabled()) {
            PkResultDialog(requireContext()).setPkInfo(model).show()
          }
        }
      }
      lastPkStatus = model?.status
    })
    multiPkViewModel.pkInfo.observe(viewLifecycleOwner, Observer {
      updateUi()
    })
    // lastScreenStyle was seeded in onViewCreated, so only a real change relays out the area. A
    // popup that is showing is dismissed with choice 1 recorded.
    screenViewModel.getSceneTypeLive().observe(viewLifecycleOwner, Observer { style ->
      if (style != null) {
        if (isScreenStyleChanged()) {
          updateScreenLayout()
          lastScreenStyle = style
          if (popupWindow != null) {
            if (popupWindow?.isShowing == true) {
              screenSwitchViewModel.setPkAutoChangeScreen(1)
              popupWindow?.dismiss()
            }
          }
        }
      }
    })
    // The mic-queue flag feeds isMicQueueEnabled, which decides both the null guard and the
    // guest-list screen in updateUi.
    screenViewModel.getEnableMicQueueLive().observe(viewLifecycleOwner, Observer {
      updateUi()
    })
    // Song progress goes to the score panel only while the signed-in user is the singer, the
    // status is SINGING, and the RTC type is ARYA.
    singViewModel.progressLiveData.observe(viewLifecycleOwner, Observer { progress ->
      if (progress != null) {
        val music = singViewModel.currentMusic
        if (music != null) {
          val singer = music.singer
          if (singer?.userId == AccountHolder.getUserId()
              && singViewModel.singStatusLiveData.value == SingStatus.SINGING
              && IxreNixManager.getInstance().getRtcType() == RtcType.ARYA.value) {
            singScorePanelViewModel?.onValbeTec(music)
          }
        }
      }
    })
    // Heights are in px. A height of 0 or below falls back to 289 dp. Outside LiveRoomActivity,
    // that fallback is applied to the container only when the height is not locked, but
    // updateScreenHeight is called either way. A positive height is applied as-is when it differs
    // from the container's measured height.
    screenLayoutViewModel.heightLiveData.observe(viewLifecycleOwner, Observer { height ->
      if (height != null) {
        if (height <= 0) {
          if (layoutPkContainer.height != DisplayUtils.dpToPx(289f)) {
            if (activity is LiveRoomActivity) {
              val view = layoutPkContainer
              val layoutParams = view.layoutParams
              if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams.height = DisplayUtils.dpToPx(289f)
              }
              view.layoutParams = layoutParams
            } else if (!RoomScreenConfig.isScreenHeightLocked()) {
              val view = layoutPkContainer
              val layoutParams = view.layoutParams
              if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams.height = DisplayUtils.dpToPx(289f)
              }
              view.layoutParams = layoutParams
            }
            updateScreenHeight(DisplayUtils.dpToPx(289f))
          }
        } else if (layoutPkContainer.height != height) {
          val view = layoutPkContainer
          val layoutParams = view.layoutParams
          if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.height = height
          }
          view.layoutParams = layoutParams
          updateScreenHeight(height)
        }
      }
    })
    // A margin of 0 or below puts the switch button 8 dp from the top. A positive margin is used
    // directly as a px top margin.
    screenLayoutViewModel.marginLiveData.observe(viewLifecycleOwner, Observer { margin ->
      if (margin != null) {
        if (margin <= 0) {
          val view = textShowScreenPK
          val layoutParams = view.layoutParams
          if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.topMargin = DisplayUtils.dpToPx(8f)
          }
          view.layoutParams = layoutParams
        } else if (layoutPkContainer.height != margin) {
          val view = textShowScreenPK
          val layoutParams = view.layoutParams
          if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.topMargin = margin
          }
          view.layoutParams = layoutParams
        }
      }
    })
    // Battle info decides whether a song-hall room shows the battle screen (isRalraVex).
    ralraVexViewModel.getBattleInfo().observe(viewLifecycleOwner, Observer {
      updateUi()
    })
    payMusicViewModel.payMusicOrderLiveData.observe(viewLifecycleOwner, Observer { order ->
      if (order != null && !order.orderId.isNullOrEmpty()) {
        // The song chooser opens with the order's id, posted to the root view so it opens after
        // the current dispatch; the user picks the song (or, with a related music id, that song's
        // part) for the order there. Orders without an ID are ignored.
        rootView.post {
          if (isAdded) {
            RoomSongFragment.showWithOrderId(requireActivity().supportFragmentManager, order.orderId)
          }
        }
      }
    })
  }

  /**
   * With summary or images, the background gets its image foreground and framed drawable, and the
   * border view shows unless the unfold button is visible. Without them, every corner is 12 dp, a
   * dark translucent foreground is used, and the background becomes a solid rounded colour.
   */
  fun updateScreenBackground() {
    if (hasScreenContent()) {
      layoutContent.outlineProvider = RoundOutlineProvider(DisplayUtils.dpToPx(12f).toFloat())
      val hierarchy = backgroundView.hierarchy
      if (hierarchy != null) {
        val params = RoundingParams()
        // RoundingParams takes radii as x,y pairs for the top-left, top-right, bottom-right and
        // bottom-left corners. The zero second pair leaves the top-right corner square.
        params.setCornersRadii(floatArrayOf(
            DisplayUtils.dpToPx(12f).toFloat(), DisplayUtils.dpToPx(12f).toFloat(), 0.0f, 0.0f,
            DisplayUtils.dpToPx(12f).toFloat(), DisplayUtils.dpToPx(12f).toFloat(),
            DisplayUtils.dpToPx(12f).toFloat(), DisplayUtils.dpToPx(12f).toFloat()))
        hierarchy.setRoundingParams(params)
      }
      backgroundView.setForeground(
          ResourceUtils.getDrawable(R.drawable.ktv_bg_room_screen_image))
      backgroundView.setBackgroundResource(R.drawable.ktv_bg_room_screen_normal)
      if (textShowScreen.visibility != View.VISIBLE) {
        viewBolder.visibility = View.VISIBLE
      }
    } else {
      viewBolder.visibility = View.GONE
      layoutContent.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
          outline.setRoundRect(0, 0, view.width, view.height, DisplayUtils.dpToPx(12f).toFloat())
        }
      }
      backgroundView.setForeground(ColorDrawable(Color.parseColor("#4c000000")))
      val hierarchy = backgroundView.hierarchy
      if (hierarchy != null) {
        val params = RoundingParams()
        params.setCornersRadii(floatArrayOf(
            DisplayUtils.dpToPx(12f).toFloat(), DisplayUtils.dpToPx(12f).toFloat(),
            DisplayUtils.dpToPx(12f).toFloat(), DisplayUtils.dpToPx(12f).toFloat(),
            DisplayUtils.dpToPx(12f).toFloat(), DisplayUtils.dpToPx(12f).toFloat(),
            DisplayUtils.dpToPx(12f).toFloat(), DisplayUtils.dpToPx(12f).toFloat()))
        hierarchy.setRoundingParams(params)
      }
      setRoundColorBackground(
          backgroundView, DisplayUtils.dpToPx(12f), Color.parseColor("#99000000"))
    }
  }

  /**
   * Builds the live-tab fragment only while the live tab is selected, no voice PK screen is up,
   * and the mode is non-null and differs from the one already built. GRAB_MIC_MODE gets its own
   * screen, and every other mode gets LiveRoomScreenFragment.
   */
  fun showDefaultPlayModeScreen(mode: IxreNixPlayMode?) {
    if (curTabIndex == TAB_LIVE && !isPkScreenShowing() && defaultScreenPlayMode != mode && mode != null) {
      defaultScreenPlayMode = mode
      removeComponentFragmentIfAdded("DEFAULT_COMMON_SCREEN")
      val fragment: BaseFragment = when (mode) {
        IxreNixPlayMode.GRAB_MIC_MODE -> SolteZaScreenFragment()
        else -> LiveRoomScreenFragment()
      }
      currentScreenFragment = fragment
      addComponentFragment(R.id.layout_screen_container, fragment, "DEFAULT_COMMON_SCREEN")
    }
  }

  /**
   * Three states. When the screen is open, the image, the container and the tabs show. When it is
   * closed with nothing to unfold, everything hides. When it is folded or hidden with content,
   * only the unfold button shows. A null open state counts as not open.
   */
  fun updateScreenVisibility() {
    if (isScreenOpen() == true) {
      backgroundView.visibility = View.VISIBLE
      layoutScreenContainer.visibility = View.VISIBLE
      updateScreenTabs(screenViewModel.screenInfo.value)
      textShowScreen.visibility = View.GONE
    } else if (!isScreenFolded() && !isScreenHidden()) {
      backgroundView.visibility = View.GONE
      layoutScreenContainer.visibility = View.GONE
      layoutTabContainer.visibility = View.GONE
      textShowScreen.visibility = View.GONE
    } else {
      backgroundView.visibility = View.GONE
      layoutScreenContainer.visibility = View.GONE
      layoutTabContainer.visibility = View.GONE
      textShowScreen.visibility = View.VISIBLE
      viewBolder.visibility = View.GONE
    }
  }

  @SuppressLint("SetTextI18n")
  fun updateSwitchButton() {
    if (currentPlayMode() == IxreNixPlayMode.VOICE_LIVE_MODE
        && (isScreenOpen() == true || isScreenFolded() || isScreenHidden())) {
      if (!isVoicePk() && !isMultiPk() && !isVoiceMicQueue()) {
        textShowScreenPK.visibility = View.GONE
      } else {
        textShowScreenPK.visibility = View.VISIBLE
      }
    } else if (RoomModeChecker.isSpecialPlayMode(currentPlayMode())
        && (isScreenOpen() == true || isScreenFolded() || isScreenHidden())) {
      textShowScreenPK.visibility = View.VISIBLE
    } else {
      if (isScreenShown) {
        textShowScreenPK.performClick()
      }
      textShowScreenPK.visibility = View.GONE
    }
    // The label depends only on isScreenShown and screenType. Types without a case here, such as
    // chorus or screening, keep whatever text and icon were set before.
    if (!isScreenShown) {
      textShowScreenPK.text = "\u663e\u793a\u516c\u5c4f"
      textShowScreenPK.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ktv_icon_show_screen, 0, 0, 0)
    } else {
      val type = screenType
      if (type == SCREEN_TYPE_GUEST_LIST) {
        textShowScreenPK.text = "\u5c55\u793a\u9ea6\u4f4d"
        textShowScreenPK.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ktv_icon_show_mic_view, 0, 0, 0)
      } else if (type == SCREEN_TYPE_BLIND_DATE) {
        textShowScreenPK.text = "\u5c55\u793a\u9ea6\u4f4d"
        textShowScreenPK.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ktv_icon_show_blind_date_view, 0, 0, 0)
      } else if (type == SCREEN_TYPE_AUCTION) {
        textShowScreenPK.text = "\u5c55\u793a\u62cd\u62cd"
        textShowScreenPK.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ktv_icon_show_auction, 0, 0, 0)
      } else if (type != SCREEN_TYPE_PK && type != SCREEN_TYPE_2V2_PK) {
        if (type == SCREEN_TYPE_SONG_HALL) {
          textShowScreenPK.text = "\u5c55\u793a\u9ea6\u4f4d"
          textShowScreenPK.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ktv_icon_show_mic_seat, 0, 0, 0)
        } else if (type == SCREEN_TYPE_TEAM_PK) {
          textShowScreenPK.text = "\u5c55\u793aPK"
          textShowScreenPK.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ktv_icon_show_team_pk, 0, 0, 0)
        } else if (type == SCREEN_TYPE_HALL_BATTLE) {
          textShowScreenPK.text = "\u5c55\u793a\u9ea6\u4f4d"
          textShowScreenPK.setCompoundDrawablesWithIntrinsicBounds(
              R.drawable.ktv_icon_show_battle_seat, 0, 0, 0)
        }
      } else {
        textShowScreenPK.text = "\u5c55\u793aPK"
        textShowScreenPK.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ktv_icon_show_pk, 0, 0, 0)
      }
    }
  }

  fun updateScreenTabs(info: ScreenInfo?) {
    // While a play-mode screen fills the area, the default screen's tabs are left alone.
    if (screenType != SCREEN_TYPE_DEFAULT && !isScreenShown) {
      return
    }
    updateScreenBackground()
    val isRoomActivity = activity is LiveRoomActivity
    // Tabs appear only in LiveRoomActivity, with the screen open and a summary or images to show.
    // A tab's show event is reported only when that tab goes from hidden to visible.
    if (isRoomActivity && isScreenOpen() == true && info != null
        && (!info.summary.isNullOrEmpty() || !info.images.isNullOrEmpty())) {
      if (textTabDefault.visibility != View.VISIBLE) {
        val bundle = Bundle()
        bundle.putString("tab_name", textTabDefault.text.toString())
        KanasReporter.reportElementShowWithBundle("COMMON_SCREEN_TAB_INCREMENT_BUTTON", bundle)
      }
      layoutTabContainer.visibility = View.VISIBLE
      textTabDefault.visibility = View.VISIBLE
      if (info.summary.isNullOrEmpty()) {
        textTabRule.visibility = View.GONE
        // When the selected tab's content disappears, the selection falls back to the live tab.
        if (curTabIndex == TAB_RULE) {
          switchTab(TAB_LIVE)
        }
      } else {
        if (textTabRule.visibility != View.VISIBLE) {
          val bundle = Bundle()
          bundle.putString("tab_name", textTabRule.text.toString())
          KanasReporter.reportElementShowWithBundle("COMMON_SCREEN_TAB_INCREMENT_BUTTON", bundle)
        }
        textTabRule.visibility = View.VISIBLE
      }
      if (info.images.isNullOrEmpty()) {
        // With no image tab after it, the rule tab takes the right-edge background. With an image
        // tab, it takes the centre background on the line below.
        textTabRule.setBackgroundResource(R.drawable.ktv_screen_tab_right_select_state_new)
        textShowImage.visibility = View.GONE
        if (curTabIndex == TAB_IMAGE) {
          switchTab(TAB_LIVE)
        }
        return
      }
      textTabRule.setBackgroundResource(R.drawable.ktv_screen_tab_center_select_state_new)
      if (textShowImage.visibility != View.VISIBLE) {
        val bundle = Bundle()
        bundle.putString("tab_name", textShowImage.text.toString())
        KanasReporter.reportElementShowWithBundle("COMMON_SCREEN_TAB_INCREMENT_BUTTON", bundle)
      }
      textShowImage.visibility = View.VISIBLE
      return
    }
    // The tab row hides. If the info still has a summary or images, the tab buttons and the
    // current tab are kept as they are. Only when there is no content at all are they hidden and
    // the live tab forced.
    layoutTabContainer.visibility = View.GONE
    if (info != null) {
      if (!info.summary.isNullOrEmpty()) {
        return
      }
      if (!info.images.isNullOrEmpty()) {
        return
      }
    }
    textTabDefault.visibility = View.GONE
    textTabRule.visibility = View.GONE
    textShowImage.visibility = View.GONE
    if (curTabIndex != TAB_LIVE) {
      switchTab(TAB_LIVE)
    }
  }

  /**
   * Posts 1 if any user has the mic open and is speaking, and 0 otherwise, including for a null or
   * empty list. For example, one user with an open but silent mic plus one speaking user with a
   * closed mic gives 0.
   */
  fun updateSpeakingState(list: List<IxreNixUser>?) {
    var speaking = 0
    if (list != null) {
      for (user in list) {
        if (user.micOpen && user.isSpeaking) {
          speaking = 1
        }
      }
    }
    screenViewModel.setSpeakingState(speaking)
  }

  /**
   * In the new style, the top margin is 30 dp when the screen is open, otherwise 13 dp outside
   * LiveRoomActivity and 4 dp inside it, with 16 dp sides. In the old style, scene type 8 lifts
   * the switch button by 4 dp and uses a 30 dp top margin inside LiveRoomActivity. Other types use
   * 4 dp there, with a 12 dp left margin and no right margin.
   */
  fun updateScreenLayout() {
    if (RoomScreenConfig.isNewScreenStyle()) {
      textShowScreenPK.translationY = 0.0f
      val view = layoutNormalScreen
      val layoutParams = view.layoutParams
      if (layoutParams is ConstraintLayout.LayoutParams) {
        layoutParams.topMargin = if (isScreenOpen() == true) DisplayUtils.dpToPx(30f)
        else if (activity !is LiveRoomActivity) DisplayUtils.dpToPx(13f)
        else DisplayUtils.dpToPx(4f)
        layoutParams.leftMargin = DisplayUtils.dpToPx(16f)
        layoutParams.rightMargin = DisplayUtils.dpToPx(16f)
      }
      view.layoutParams = layoutParams
    } else {
      val style = screenViewModel.getSceneTypeLive().value
      if (style == null || style != 8) {
        textShowScreenPK.translationY = 0.0f
        val view = layoutNormalScreen
        val layoutParams = view.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
          layoutParams.topMargin = if (activity !is LiveRoomActivity) DisplayUtils.dpToPx(13f)
          else DisplayUtils.dpToPx(4f)
          layoutParams.leftMargin = DisplayUtils.dpToPx(12f)
          layoutParams.rightMargin = DisplayUtils.dpToPx(0f)
        }
        view.layoutParams = layoutParams
      } else {
        textShowScreenPK.translationY = DisplayUtils.dpToPx(-4f).toFloat()
        val view = layoutNormalScreen
        val layoutParams = view.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
          layoutParams.topMargin = if (activity !is LiveRoomActivity) DisplayUtils.dpToPx(13f)
          else DisplayUtils.dpToPx(30f)
          layoutParams.leftMargin = DisplayUtils.dpToPx(12f)
          layoutParams.rightMargin = DisplayUtils.dpToPx(0f)
        }
        view.layoutParams = layoutParams
      }
    }
  }

  /**
   * True when the screen info has a non-empty summary or non-empty images. A missing info gives
   * false.
   */
  fun hasScreenContent(): Boolean {
    val value = screenViewModel.screenInfo.value ?: return false
    if (value.summary.isNullOrEmpty() && value.images.isNullOrEmpty()) {
      return false
    }
    return true
  }

  fun updateUi() {
    if (!isContextValid()) return
    val mode = currentPlayMode()
    val screenOpen = isScreenOpen()
    val micQueueEnabled = isMicQueueEnabled()
    val pkInfo = getPkInfo()
    // Nothing changes until play mode, screen-open state and mic-queue flag are each known, from a
    // view model or from the room info.
    if (mode == null || screenOpen == null || micQueueEnabled == null) {
      return
    }
    val roomInfo = IxreNixManager.getInstance().getRoomInfo()
    // Song-hall and companion rooms without an active battle wait here while singer seats are
    // configured but the seat count is still unknown or 0.
    if ((mode == IxreNixPlayMode.ORDER_SONG_HALL_MODE || mode == IxreNixPlayMode.PLAY_COMPANION_MODE)
        && !isRalraVex()) {
      if (roomInfo?.roomInfoConfig?.enableSetKaraokeRoomSingerSeatCnt == true) {
        val count = singerSeatViewModel.seatCount.value
        if ((count ?: 0) <= 0) {
          return
        }
      }
    }
    // Recorded before the throttle, so a refresh deferred by the throttle still counts as having
    // seen this mode.
    lastPlayMode = mode
    // Calls within 200ms are collapsed into a single delayed refresh
    if (lastUpdateTime > 0L && System.currentTimeMillis() - lastUpdateTime < 200L) {
      getMainHandler().removeCallbacks(countDownRunnable)
      getMainHandler().postDelayed(countDownRunnable, 200L)
      return
    }
    lastUpdateTime = System.currentTimeMillis()
    // Precedence: voice PK, 2v2 PK, voice mic queue, blind date, auction, then the other modes.
    // Song-hall and companion rooms go to the battle screen when isRalraVex is true, and to the
    // song hall otherwise. Most branches reset isScreenShown only when the type actually changes,
    // so the user's choice survives refreshes. The default branch always resets it.
    if (isVoicePk()) {
      if (screenType == SCREEN_TYPE_PK) {
        // While the type is already PK, isScreenShown is reset only on certain PK status
        // transitions, read against lastPkStatus, which the pkInfo observer has not yet updated.
        if (lastPkStatus == 1 || pkInfo?.status != 1) {
          if (lastPkStatus != 0 && pkInfo?.status == 0) {
            screenType = SCREEN_TYPE_PK
            isScreenShown = false
          }
        } else {
          screenType = SCREEN_TYPE_PK
          isScreenShown = false
        }
      } else {
        screenType = SCREEN_TYPE_PK
        isScreenShown = false
      }
    } else if (isMultiPk()) {
      if (screenType != SCREEN_TYPE_2V2_PK) {
        screenType = SCREEN_TYPE_2V2_PK
        isScreenShown = false
      }
    } else if (isVoiceMicQueue()) {
      if (screenType != SCREEN_TYPE_GUEST_LIST) {
        screenType = SCREEN_TYPE_GUEST_LIST
        isScreenShown = false
      }
    } else if (currentPlayMode() == IxreNixPlayMode.BLIND_DATE_MODE) {
      if (screenType != SCREEN_TYPE_BLIND_DATE) {
        screenType = SCREEN_TYPE_BLIND_DATE
        isScreenShown = false
      }
    } else if (currentPlayMode() == IxreNixPlayMode.AUCTION_ROOM_MODE) {
      if (screenType != SCREEN_TYPE_AUCTION) {
        screenType = SCREEN_TYPE_AUCTION
        isScreenShown = false
      }
    } else if (currentPlayMode() != IxreNixPlayMode.ORDER_SONG_HALL_MODE
        && currentPlayMode() != IxreNixPlayMode.PLAY_COMPANION_MODE) {
      if (currentPlayMode() == IxreNixPlayMode.TEAM_PK_MODE) {
        if (screenType != SCREEN_TYPE_TEAM_PK) {
          screenType = SCREEN_TYPE_TEAM_PK
          isScreenShown = false
        }
      } else if (currentPlayMode() == IxreNixPlayMode.INTIMATE_PK_MODE) {
        if (screenType != SCREEN_TYPE_INTIMATE_PK) {
          screenType = SCREEN_TYPE_INTIMATE_PK
          isScreenShown = false
        }
      } else if (currentPlayMode() == IxreNixPlayMode.KTV_CHORUS_MODE) {
        if (screenType != SCREEN_TYPE_CHORUS) {
          screenType = SCREEN_TYPE_CHORUS
          isScreenShown = false
        }
      } else if (currentPlayMode() == IxreNixPlayMode.CLOUD_GAME_MODE) {
        if (screenType != SCREEN_TYPE_CLOUD_GAME) {
          screenType = SCREEN_TYPE_CLOUD_GAME
          isScreenShown = false
        }
      } else if (currentPlayMode() != IxreNixPlayMode.VIRTUAL_LIVE_MODE
          && currentPlayMode() != IxreNixPlayMode.OFFICIAL_LIVE_MODE) {
        if (currentPlayMode() == IxreNixPlayMode.ENTERTAINMENT_MODE) {
          if (screenType != SCREEN_TYPE_INTEREST_GAME) {
            screenType = SCREEN_TYPE_INTEREST_GAME
            isScreenShown = false
          }
        } else if (currentPlayMode() == IxreNixPlayMode.SCREENING_PLAY_MODE) {
          if (screenType != SCREEN_TYPE_SCREENING) {
            screenType = SCREEN_TYPE_SCREENING
            isScreenShown = false
          }
        } else if (currentPlayMode() == IxreNixPlayMode.GAME_MATCH_MODE) {
          if (screenType != SCREEN_TYPE_GAME_MATCH) {
            screenType = SCREEN_TYPE_GAME_MATCH
            isScreenShown = false
          }
        } else if (currentPlayMode() == IxreNixPlayMode.PICK_ROOM) {
          if (screenType != SCREEN_TYPE_PICK_ROOM) {
            screenType = SCREEN_TYPE_PICK_ROOM
            isScreenShown = false
          }
        } else {
          screenType = SCREEN_TYPE_DEFAULT
          isScreenShown = false
        }
      } else if (screenType != SCREEN_TYPE_PLAY_MEDIA) {
        screenType = SCREEN_TYPE_PLAY_MEDIA
        isScreenShown = false
      }
    } else if (isRalraVex()) {
      if (screenType != SCREEN_TYPE_HALL_BATTLE) {
        screenType = SCREEN_TYPE_HALL_BATTLE
        isScreenShown = false
      }
    } else if (screenType != SCREEN_TYPE_SONG_HALL) {
      screenType = SCREEN_TYPE_SONG_HALL
      isScreenShown = false
    }
    // A non-default type that the user has not swapped away from goes into the PK container, and
    // the normal layout hides. Otherwise the normal layout shows the default screen and its
    // visibility rules.
    if (screenType != SCREEN_TYPE_DEFAULT && !isScreenShown) {
      if (isPkScreenShowing()) {
        layoutNormalScreen.visibility = View.GONE
        layoutPkScreen.visibility = View.VISIBLE
        showPk()
      } else {
        val type = screenType
        if (type == SCREEN_TYPE_2V2_PK) {
          layoutNormalScreen.visibility = View.GONE
          layoutPkScreen.visibility = View.VISIBLE
          show2V2Pk()
        } else if (type == SCREEN_TYPE_GUEST_LIST) {
          layoutNormalScreen.visibility = View.GONE
          layoutPkScreen.visibility = View.VISIBLE
          showLiveGuestList()
        } else if (type == SCREEN_TYPE_BLIND_DATE) {
          layoutNormalScreen.visibility = View.GONE
          layoutPkScreen.visibility = View.VISIBLE
          showEvvaNix()
        } else if (type == SCREEN_TYPE_AUCTION) {
          layoutNormalScreen.visibility = View.GONE
          layoutPkScreen.visibility = View.VISIBLE
          showAuction()
        } else if (type == SCREEN_TYPE_SONG_HALL) {
          layoutNormalScreen.visibility = View.GONE
          layoutPkScreen.visibility = View.VISIBLE
          showOrderSong()
        } else if (type == SCREEN_TYPE_TEAM_PK) {
          layoutNormalScreen.visibility = View.GONE
          layoutPkScreen.visibility = View.VISIBLE
          showTeamPk()
        } else if (type == SCREEN_TYPE_INTIMATE_PK) {
          layoutNormalScreen.visibility = View.GONE
          layoutPkScreen.visibility = View.VISIBLE
          showIntimatePk()
        } else if (type == SCREEN_TYPE_CHORUS) {
          layoutNormalScreen.visibility = View.GONE
          layoutPkScreen.visibility = View.VISIBLE
          showChorus()
        } else if (type == SCREEN_TYPE_CLOUD_GAME) {
          layoutNormalScreen.visibility = View.GONE
          layoutPkScreen.visibility = View.VISIBLE
          showZennoRio()
        } else if (type == SCREEN_TYPE_PLAY_MEDIA) {
          layoutNormalScreen.visibility = View.GONE
          layoutPkScreen.visibility = View.VISIBLE
          showOfficialStream()
        } else if (type == SCREEN_TYPE_SCREENING) {
          layoutNormalScreen.visibility = View.GONE
          layoutPkScreen.visibility = View.VISIBLE
          showScreening()
        } else if (type == SCREEN_TYPE_INTEREST_GAME) {
          layoutNormalScreen.visibility = View.GONE
          layoutPkScreen.visibility = View.VISIBLE
          showInterestGame()
        } else if (type == SCREEN_TYPE_GAME_MATCH) {
          layoutNormalScreen.visibility = View.GONE
          layoutPkScreen.visibility = View.VISIBLE
          showGameMatch()
        } else if (type == SCREEN_TYPE_PICK_ROOM) {
          layoutNormalScreen.visibility = View.GONE
          layoutPkScreen.visibility = View.VISIBLE
          showCybeVio()
        } else if (type == SCREEN_TYPE_HALL_BATTLE) {
          layoutNormalScreen.visibility = View.GONE
          layoutPkScreen.visibility = View.VISIBLE
          showRalraVex()
        }
      }
    } else {
      layoutNormalScreen.visibility = View.VISIBLE
      layoutPkScreen.visibility = View.GONE
      showDefaultScreen()
      updateScreenVisibility()
    }
    // The height is reset with -1 only when the screen type changed since the last run.
    if (lastScreenType != screenType) {
      updateScreenHeight(-1)
    }
    lastScreenType = screenType
    if (BuildInfo.debug) {
      addComponentFragmentIfNull(R.id.layout_pk_container, DebugScreenFragment(), "DebugScreenFragment")
    }
    updateSwitchButton()
    val type = screenType
    // Once a PK screen has taken the area, the popup has nothing left to offer, so it is dismissed
    // with choice 1 recorded.
    if ((type == SCREEN_TYPE_PK || type == SCREEN_TYPE_2V2_PK) && !isScreenShown) {
      val window = popupWindow
      if (window != null && window.isShowing) {
        screenSwitchViewModel.setPkAutoChangeScreen(1)
        popupWindow?.dismiss()
      }
    }
  }

  /**
   * Each show* method follows the same steps. It skips if the type was already shown last run,
   * saves the default tab and clears the default fragment through resetDefaultScreen, removes
   * every other tagged screen, and adds its own fragment under its tag.
   */
  fun show2V2Pk() {
    if (lastScreenType == SCREEN_TYPE_2V2_PK) return
    resetDefaultScreen()
    removeOtherScreens("ROOM_LIVE_2V2_PK_SCREEN")
    addComponentFragmentIfNull(R.id.layout_pk_container, PrileTec2V2Fragment(), "ROOM_LIVE_2V2_PK_SCREEN")
  }

  fun showAuction() {
    if (lastScreenType == SCREEN_TYPE_AUCTION) return
    resetDefaultScreen()
    removeOtherScreens("ROOM_AUCTION_SCREEN")
    addComponentFragmentIfNull(R.id.layout_pk_container, KtvAuctionScreenFragment(), "ROOM_AUCTION_SCREEN")
  }

  fun showEvvaNix() {
    if (lastScreenType == SCREEN_TYPE_BLIND_DATE) return
    resetDefaultScreen()
    removeOtherScreens("ROOM_BLIND_MODE_GUEST")
    addComponentFragmentIfNull(R.id.layout_pk_container, EvvaNixGuestListFragment(), "ROOM_BLIND_MODE_GUEST")
  }

  fun showChorus() {
    if (lastScreenType == SCREEN_TYPE_CHORUS) return
    resetDefaultScreen()
    removeOtherScreens("ROOM_KTV_CHORUS_SCREEN")
    addComponentFragmentIfNull(R.id.layout_pk_container, KtvChorusScreenFragment(), "ROOM_KTV_CHORUS_SCREEN")
  }

  fun showZennoRio() {
    if (lastScreenType == SCREEN_TYPE_CLOUD_GAME) return
    resetDefaultScreen()
    removeOtherScreens("ROOM_CLOUD_GAME_SCREEN")
    addComponentFragmentIfNull(R.id.layout_pk_container, LiveZennoRioScreenFragment(), "ROOM_CLOUD_GAME_SCREEN")
  }

  /**
   * Removes every play-mode screen but keeps DEFAULT_COMMON_SCREEN. It then restores the queued
   * tab and clears the queue. For example, if the rule tab (1) was saved when a PK started,
   * switchTab(1) rebuilds the rule fragment when the PK ends.
   */
  fun showDefaultScreen() {
    removeOtherScreens("DEFAULT_COMMON_SCREEN")
    val tabIndex = pendingTabIndex
    if (tabIndex >= 0) {
      switchTab(tabIndex)
    }
    pendingTabIndex = NO_TAB
  }

  fun showGameMatch() {
    if (lastScreenType == SCREEN_TYPE_GAME_MATCH) return
    resetDefaultScreen()
    removeOtherScreens("ROOM_GAME_MATCH_SCREEN")
    // This screen, like the battle, intimate PK and pick screens, is added through
    // addComponentFragment rather than addComponentFragmentIfNull.
    addComponentFragment(R.id.layout_pk_container, RoomGameMatchScreenFragment(), "ROOM_GAME_MATCH_SCREEN")
  }

  fun showRalraVex() {
    if (lastScreenType == SCREEN_TYPE_HALL_BATTLE) return
    resetDefaultScreen()
    removeOtherScreens("ROOM_HALL_BATTLE_SCREEN")
    addComponentFragment(R.id.layout_pk_container, IxreNixRalraVexScreenFragment(), "ROOM_HALL_BATTLE_SCREEN")
  }

  fun showInterestGame() {
    if (lastScreenType == SCREEN_TYPE_INTEREST_GAME) return
    resetDefaultScreen()
    removeOtherScreens("ROOM_SCREENING_INTEREST_GAME")
    addComponentFragmentIfNull(
        R.id.layout_pk_container, LiveInterestGameScreenFragment(), "ROOM_SCREENING_INTEREST_GAME")
  }

  fun showIntimatePk() {
    if (lastScreenType == SCREEN_TYPE_INTIMATE_PK) return
    resetDefaultScreen()
    removeOtherScreens("ROOM_INTIMATE_PK_SCREEN")
    addComponentFragment(R.id.layout_pk_container, KtvIntimatePkFragment(), "ROOM_INTIMATE_PK_SCREEN")
  }

  /**
   * The voice PK screen counts as showing only while the room is in voice PK, the type is PK, and
   * the user has not swapped to the default screen. switchTab and showDefaultPlayModeScreen refuse
   * to work while it is true.
   */
  fun isPkScreenShowing(): Boolean {
    return isVoicePk() && screenType == SCREEN_TYPE_PK && !isScreenShown
  }

  fun showLiveGuestList() {
    if (lastScreenType == SCREEN_TYPE_GUEST_LIST) return
    resetDefaultScreen()
    removeOtherScreens("ROOM_LIVE_GUEST_LIST")
    addComponentFragmentIfNull(R.id.layout_pk_container, LiveModeGuestListFragment(), "ROOM_LIVE_GUEST_LIST")
  }

  /**
   * The view model's value wins. Room info is the fallback, and the result is null when neither
   * has a value, which makes updateUi stop.
   */
  fun isMicQueueEnabled(): Boolean? {
    return screenViewModel.getEnableMicQueueLive().value
        ?: IxreNixManager.getInstance().getRoomInfo()?.enableMicQueue
  }

  fun showCybeVio() {
    if (lastScreenType == SCREEN_TYPE_PICK_ROOM) return
    resetDefaultScreen()
    removeOtherScreens("ROOM_PICK_SCREEN")
    addComponentFragment(R.id.layout_pk_container, LiveCybeVioScreenFragment(), "ROOM_PICK_SCREEN")
  }

  /**
   * Compares with the seeded or last applied style. A null style differs from any stored non-null
   * style.
   */
  fun isScreenStyleChanged(): Boolean {
    return lastScreenStyle != screenViewModel.getSceneTypeLive().value
  }

  fun showPk() {
    if (lastScreenType == SCREEN_TYPE_PK) return
    resetDefaultScreen()
    removeOtherScreens("ROOM_LIVE_PK_SCREEN")
    addComponentFragmentIfNull(R.id.layout_pk_container, PrileTecFragment(), "ROOM_LIVE_PK_SCREEN")
  }

  /**
   * A 2v2 PK needs a voice live room, the 2v2 PK mode and multi-PK info all at once.
   */
  fun isMultiPk(): Boolean {
    if (currentPlayMode() == IxreNixPlayMode.VOICE_LIVE_MODE) {
      val roomInfo = IxreNixManager.getInstance().getRoomInfo()
      if (roomInfo?.prileTecMode?.pkMode == KtvPrileTecMode.PK_MODE_2V2.value) {
        if (IxreNixManager.getInstance().getRoomInfo()?.multiPkInfo != null) {
          return true
        }
      }
    }
    return false
  }

  fun showOfficialStream() {
    if (lastScreenType == SCREEN_TYPE_PLAY_MEDIA) return
    resetDefaultScreen()
    removeOtherScreens("ROOM_PLAY_MEDIA_SCREEN")
    addComponentFragmentIfNull(R.id.layout_pk_container, OfficialStreamScreenFragment(), "ROOM_PLAY_MEDIA_SCREEN")
  }

  /**
   * Only song-hall and companion rooms qualify. Battle info comes from the view model, or from
   * room info when that is null. Missing info or status 0 gives false.
   */
  fun isRalraVex(): Boolean {
    if (currentPlayMode() != IxreNixPlayMode.ORDER_SONG_HALL_MODE
        && currentPlayMode() != IxreNixPlayMode.PLAY_COMPANION_MODE) {
      return false
    }
    val battleInfo = ralraVexViewModel.getBattleInfo().value
        ?: IxreNixManager.getInstance().getRoomInfo()?.roomBattleInfo
        ?: return false
    return battleInfo.status != 0
  }

  fun showScreening() {
    if (lastScreenType == SCREEN_TYPE_SCREENING) return
    resetDefaultScreen()
    removeOtherScreens("ROOM_SCREENING_SCREEN")
    addComponentFragmentIfNull(R.id.layout_pk_container, ScreeningPlayScreenFragment(), "ROOM_SCREENING_SCREEN")
  }

  fun isVoiceMicQueue(): Boolean {
    return currentPlayMode() == IxreNixPlayMode.VOICE_LIVE_MODE && isMicQueueEnabled() == true
  }

  fun showOrderSong() {
    if (lastScreenType == SCREEN_TYPE_SONG_HALL) return
    resetDefaultScreen()
    removeOtherScreens("ROOM_SONG_HALL_SCREEN")
    addComponentFragmentIfNull(R.id.layout_pk_container, OrderSongHallListFragment(), "ROOM_SONG_HALL_SCREEN")
  }

  /**
   * Voice live rooms only. A PK counts when its status is non-zero or a random UI style is being
   * applied; for example, status 0 with style 1 gives true.
   */
  fun isVoicePk(): Boolean {
    if (currentPlayMode() != IxreNixPlayMode.VOICE_LIVE_MODE) {
      return false
    }
    val pkInfo = getPkInfo() ?: return false
    return pkInfo.status != 0 || pkInfo.applyRandomUiStyle != 0
  }

  fun showTeamPk() {
    if (lastScreenType == SCREEN_TYPE_TEAM_PK) return
    resetDefaultScreen()
    removeOtherScreens("ROOM_TEAM_PK_SCREEN")
    addComponentFragmentIfNull(R.id.layout_pk_container, TeamPkScreenFragment(), "ROOM_TEAM_PK_SCREEN")
  }

  /**
   * Prefers the latest PK info from the view model, and falls back to the room info.
   */
  fun getPkInfo(): RoomPkInfoModel? {
    return pkViewModel.pkInfo.value ?: IxreNixManager.getInstance().getRoomInfo()?.pkInfo
  }

  /**
   * The live play mode wins. Otherwise the room info's raw value is mapped with fromValue, and
   * with neither the result is null.
   */
  fun currentPlayMode(): IxreNixPlayMode? {
    if (screenViewModel.playMode.value != null) {
      return screenViewModel.playMode.value
    }
    val playMode = IxreNixManager.getInstance().getRoomInfo()?.playModeInfo?.playMode
    if (playMode != null) {
      return IxreNixPlayMode.fromValue(playMode)
    }
    return null
  }

  /**
   * Holds every screen tag this fragment uses. A new play-mode screen needs its tag added here, or
   * its fragment stays behind when another screen takes over.
   */
  fun removeOtherScreens(tag: String) {
    if (tag != "DEFAULT_COMMON_SCREEN") {
      removeComponentFragmentIfAdded("DEFAULT_COMMON_SCREEN")
    }
    if (tag != "ROOM_LIVE_GUEST_LIST") {
      removeComponentFragmentIfAdded("ROOM_LIVE_GUEST_LIST")
    }
    if (tag != "ROOM_BLIND_MODE_GUEST") {
      removeComponentFragmentIfAdded("ROOM_BLIND_MODE_GUEST")
    }
    if (tag != "ROOM_AUCTION_SCREEN") {
      removeComponentFragmentIfAdded("ROOM_AUCTION_SCREEN")
    }
    if (tag != "ROOM_LIVE_PK_SCREEN") {
      removeComponentFragmentIfAdded("ROOM_LIVE_PK_SCREEN")
    }
    if (tag != "ROOM_SONG_HALL_SCREEN") {
      removeComponentFragmentIfAdded("ROOM_SONG_HALL_SCREEN")
    }
    if (tag != "ROOM_TEAM_PK_SCREEN") {
      removeComponentFragmentIfAdded("ROOM_TEAM_PK_SCREEN")
    }
    if (tag != "ROOM_INTIMATE_PK_SCREEN") {
      removeComponentFragmentIfAdded("ROOM_INTIMATE_PK_SCREEN")
    }
    if (tag != "ROOM_KTV_CHORUS_SCREEN") {
      removeComponentFragmentIfAdded("ROOM_KTV_CHORUS_SCREEN")
    }
    if (tag != "ROOM_CLOUD_GAME_SCREEN") {
      removeComponentFragmentIfAdded("ROOM_CLOUD_GAME_SCREEN")
    }
    if (tag != "ROOM_PLAY_MEDIA_SCREEN") {
      removeComponentFragmentIfAdded("ROOM_PLAY_MEDIA_SCREEN")
    }
    if (tag != "ROOM_SCREENING_SCREEN") {
      removeComponentFragmentIfAdded("ROOM_SCREENING_SCREEN")
    }
    if (tag != "ROOM_SCREENING_INTEREST_GAME") {
      removeComponentFragmentIfAdded("ROOM_SCREENING_INTEREST_GAME")
    }
    if (tag != "ROOM_LIVE_2V2_PK_SCREEN") {
      removeComponentFragmentIfAdded("ROOM_LIVE_2V2_PK_SCREEN")
    }
    if (tag != "ROOM_GAME_MATCH_SCREEN") {
      removeComponentFragmentIfAdded("ROOM_GAME_MATCH_SCREEN")
    }
    if (tag != "ROOM_PICK_SCREEN") {
      removeComponentFragmentIfAdded("ROOM_PICK_SCREEN")
    }
    if (tag != "ROOM_HALL_BATTLE_SCREEN") {
      removeComponentFragmentIfAdded("ROOM_HALL_BATTLE_SCREEN")
    }
  }

  /**
   * The view model's open state wins, with room info as the fallback, and null when neither is
   * known.
   */
  fun isScreenOpen(): Boolean? {
    return screenViewModel.getScreenOpenLive().value ?: IxreNixManager.getInstance().getRoomInfo()?.screenOpen
  }

  fun resetDefaultScreen() {
    // Clears the flag that only the live tab sets to true, as switchTab does when leaving that
    // tab.
    singViewModel.flagLiveData.value = false
    // Remember the selected tab so it can be restored when the default screen returns
    if (pendingTabIndex < 0) {
      pendingTabIndex = curTabIndex
      curTabIndex = NO_TAB
    }
    // The default fragment itself is removed by the show* method's removeOtherScreens call that
    // follows.
    currentScreenFragment = null
  }

  fun switchTab(tabIndex: Int) {
    // Selecting the current tab, or any tab while the voice PK screen is up, does nothing.
    if (curTabIndex == tabIndex || isPkScreenShowing()) {
      return
    }
    // The old default fragment is removed and the mode is forgotten, so the live tab rebuilds for
    // the current mode.
    defaultScreenPlayMode = null
    removeComponentFragmentIfAdded("DEFAULT_COMMON_SCREEN")
    currentScreenFragment = null
    curTabIndex = tabIndex
    val tabName: String
    when (tabIndex) {
      // Only the live tab sets flagLiveData to true. The rule and image tabs put their own
      // fragment under the same DEFAULT_COMMON_SCREEN tag.
      TAB_LIVE -> {
        singViewModel.flagLiveData.value = true
        textTabDefault.isSelected = true
        textTabRule.isSelected = false
        textShowImage.isSelected = false
        tabName = textTabDefault.text.toString()
        showDefaultPlayModeScreen(currentPlayMode())
      }
      TAB_RULE -> {
        singViewModel.flagLiveData.value = false
        textTabDefault.isSelected = false
        textTabRule.isSelected = true
        textShowImage.isSelected = false
        tabName = textTabRule.text.toString()
        val fragment = KtvScreenRuleFragment()
        currentScreenFragment = fragment
        addComponentFragment(R.id.layout_screen_container, fragment, "DEFAULT_COMMON_SCREEN")
      }
      TAB_IMAGE -> {
        singViewModel.flagLiveData.value = false
        textTabDefault.isSelected = false
        textTabRule.isSelected = false
        textShowImage.isSelected = true
        tabName = textShowImage.text.toString()
        val fragment = KtvScreenImageFragment()
        currentScreenFragment = fragment
        addComponentFragment(R.id.layout_screen_container, fragment, "DEFAULT_COMMON_SCREEN")
      }
      else -> tabName = ""
    }
    // An unknown index still sets curTabIndex and reports an empty tab name.
    val bundle = Bundle()
    bundle.putString("tab_name", tabName)
    KanasReporter.reportOperationTaskWithParams("COMMON_SCREEN_TAB_SWITCH_BUTTON", bundle)
  }

  /**
   * Applies only on a play-mode screen of the song hall, team PK, voice PK, 2v2 PK or voice
   * mic-queue guest list. The stored preference decides: 0 opens the popup, where confirm records
   * 1 and cancel records 2.
   */
  fun showAutoChangeScreenPopup() {
    if (isScreenShown) {
      return
    }
    val type = screenType
    if (type == SCREEN_TYPE_SONG_HALL || type == SCREEN_TYPE_TEAM_PK || isPkScreenShowing()
        || screenType == SCREEN_TYPE_2V2_PK || isVoiceMicQueue() && screenType == SCREEN_TYPE_GUEST_LIST) {
      val choice = AppPreferences.getInstance().getInt("ROOM_PK_AUTO_CHANGE_SCREEN", 0)
      if (choice == 0) {
        val window = PopupWindow(-2, -2)
        val view = View.inflate(context, R.layout.ktv_layout_change_screen_popwindow, null)
        val textConfirm = view.findViewById<TextView>(R.id.text_confirm)
        val textCancel = view.findViewById<TextView>(R.id.text_cancel)
        textConfirm.setOnClickListener {
          window.dismiss()
          screenSwitchViewModel.setPkAutoChangeScreen(1)
        }
        textCancel.setOnClickListener {
          window.dismiss()
          screenSwitchViewModel.setPkAutoChangeScreen(2)
        }
        window.contentView = view
        window.isFocusable = false
        window.isOutsideTouchable = false
        // The popup is anchored under the switch button, shifted 180 dp left and 2 dp up, with
        // gravity value 8388613 (Gravity.END).
        PopupWindowCompat.showAsDropDown(
            window, textShowScreenPK, DisplayUtils.dpToPx(-180f), DisplayUtils.dpToPx(-2f), 8388613)
        popupWindow = window
      }
      // For stored choices 0 and 1, the area switches to the default screen right away through the
      // switch button. Choice 2 leaves it alone.
      if (choice < 2) {
        textShowScreenPK.performClick()
      }
    }
  }

  /**
   * Only in LiveRoomActivity. Voice live rooms get the auto-change popup and no prepare alert.
   * Other rooms may get the popup, then always get SongPrepareAlertFragment for the song.
   */
  fun showAlertPanelNew(valbeTec: ValbeTec) {
    if (activity !is LiveRoomActivity) return
    if (IxreNixManager.getInstance().getPlayMode() == IxreNixPlayMode.VOICE_LIVE_MODE) {
      showAutoChangeScreenPopup()
      return
    }
    if (screenSwitchViewModel.getPkAutoChangeScreen().value == true) {
      showAutoChangeScreenPopup()
    }
    if (IxreNixManager.getInstance().getPlayMode() == IxreNixPlayMode.TEAM_PK_MODE) {
      showAutoChangeScreenPopup()
    }
    val fragmentManager = requireActivity().supportFragmentManager
    SongPrepareAlertFragment.show(fragmentManager, valbeTec)
  }

  fun updateScreenHeight(height: Int) {}

  /** The sing screen was folded (closed through switchScreen), so it can be unfolded again. */
  fun isScreenFolded(): Boolean = singScreenVisible == false

  /** The room's screen is closed while it has a summary or images to show again. */
  fun isScreenHidden(): Boolean = isScreenOpen() == false && hasScreenContent()


  /** Fills the view with a solid rounded background of the given corner radius (px) and colour. */
  private fun setRoundColorBackground(view: View, radius: Int, color: Int) {
    view.background = android.graphics.drawable.GradientDrawable().apply {
      cornerRadius = radius.toFloat()
      setColor(color)
    }
  }
  /**
   * screenType takes the SCREEN_TYPE_* values and is compared only against them. The TAB_* values
   * index curTabIndex and pendingTabIndex, with NO_TAB meaning no selection or nothing queued.
   */
  companion object {
    const val NO_TAB = -1
    const val SCREEN_TYPE_DEFAULT = 0
    const val SCREEN_TYPE_PK = 1
    const val SCREEN_TYPE_GUEST_LIST = 2
    const val SCREEN_TYPE_BLIND_DATE = 3
    const val SCREEN_TYPE_AUCTION = 4
    const val SCREEN_TYPE_SONG_HALL = 5
    const val SCREEN_TYPE_TEAM_PK = 6
    const val SCREEN_TYPE_CHORUS = 7
    const val SCREEN_TYPE_CLOUD_GAME = 9
    const val SCREEN_TYPE_PLAY_MEDIA = 10
    const val SCREEN_TYPE_SCREENING = 11
    const val SCREEN_TYPE_INTIMATE_PK = 12
    const val SCREEN_TYPE_INTEREST_GAME = 13
    const val SCREEN_TYPE_2V2_PK = 14
    const val SCREEN_TYPE_GAME_MATCH = 15
    const val SCREEN_TYPE_HALL_BATTLE = 16
    const val SCREEN_TYPE_PICK_ROOM = 17
    const val TAB_LIVE = 0
    const val TAB_RULE = 1
    const val TAB_IMAGE = 2
    const val TAB_WIDTH_MARGIN = 0.7f
  }
}

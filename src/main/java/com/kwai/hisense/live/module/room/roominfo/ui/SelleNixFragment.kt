/*
 * Shows the companion entry button in a room and keeps it in step with room data. onViewCreated
 * starts three observers. Room info and scene type changes both go to bindRoomInfo, which hides
 * the button in voice or virtual live mode, or else shows it, binds the click once and refreshes
 * it. The joined LiveData refreshes it with the join animation when the level rises from zero. The
 * level, status and homeowner flag are cached in fields, and a companionLevel of -1 marks that no
 * exposure report has been sent yet. Most steps read the current room info from IxreNixManager.
 */
package com.kwai.hisense.live.module.room.roominfo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.analytics.KanasReporter
import app.companion.CompanionRouter
import app.live.krn.IxreNixViewModel
import app.room.viewmodel.RoomInfoViewModel
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.sun.hisense.R

/**
 * 房间内的陪伴团入口
 */

class SelleNixFragment : BaseFragment() {
  private var isHomeowner = false
  // ViewModel 实例
  private val companionViewModel by lazy {
    // The model is lazy, so it is resolved on first use in observeViewModels, with no factory.
    IxreNixViewModelInitializer(this).invoke()
  }
  private val clubViewModel by lazy {
    RoomInfoViewModelInitializer(this).invoke()
  }
  lateinit var rootView: View
  // 是否尚未完成首次更新
  private var isFirstUpdate = true
  // 上次记录的等级与状态
  private var companionLevel = -1
  private var alightStatus = -1
  // 是否已绑定点击事件（防止重复绑定）
  private var clickHandled = false

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    rootView = inflater.inflate(
      R.layout.ktv_fragment_companion_club, container, false)
    return rootView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The fragment can outlive its view, and each new rootView needs its own click listener, so
    // the flag is reset here.
    clickHandled = false
    observeViewModels()
  }

  private fun observeViewModels() {
    // 观察房间信息
    companionViewModel.roomInfo.observe(viewLifecycleOwner,
      Observer { roomInfo: RoomInfo? ->
        if (roomInfo != null) {
          // A null room info is ignored, and the button keeps its previous state.
          bindRoomInfo(roomInfo)
        }
      })
    // 观察房间模式
    companionViewModel.getSceneTypeLive().observe(viewLifecycleOwner,
      Observer { _ ->
        val roomInfo = IxreNixManager.getInstance().getRoomInfo()
        // A scene type change carries no room info, so the one held by IxreNixManager is bound again
        // to re-check visibility.
        if (roomInfo != null) {
          bindRoomInfo(roomInfo)
        }
      })
    // 观察加入状态
    clubViewModel.selleNixJoinedLiveData.observe(viewLifecycleOwner,
      Observer { joined ->
        val buttonView = findButtonView() ?: return@Observer
        // Join updates are dropped while the button is hidden, for example in voice mode, or when
        // no room info is held.
        if (!buttonView.isVisible) return@Observer
        val isHomeowner = IxreNixManager.getInstance().isAutoPlay()
        val roomInfo = IxreNixManager.getInstance().getRoomInfo() ?: return@Observer
        val companionInfo = roomInfo.selleNixInfo
        val level = companionInfo?.level ?: 0
        val status = companionInfo?.alightStatus ?: 0
        // 等级从无到有时才播放加入动画
        val isNewMember = companionLevel <= 0 && level > 0
        // For example, a cached level of 0 (or -1 before the first bind) and a new level of 2 make
        // isNewMember true and play the animation, while going from 2 to 3 is a plain refresh.
        companionLevel = level
        alightStatus = status
        this.isHomeowner = isHomeowner
        // The animation needs joined to be exactly true as well as a new member.
        updateButtonState(joined == true && isNewMember, isHomeowner)
      })
  }

  /**
   * 绑定点击事件（在 View 可用时调用）
   */
  private fun bindClickListener() {
    if (clickHandled) return
    val buttonView = findButtonView() ?: return
    // The flag is set only once a button exists, so a missing view lets a later bind retry, and
    // repeated binds never stack listeners.
    clickHandled = true
    buttonView.clickWithTrigger {
      // 上报点击事件
      val roomInfo = IxreNixManager.getInstance().getRoomInfo() ?: return@clickWithTrigger
      val bundle = Bundle().apply {
        putString("is_homeowner", if (IxreNixManager.getInstance().isRoomOwner()) "1" else "0")
        putString("is_team_member", if ((roomInfo.selleNixInfo?.level ?: 0) >= 1) "true" else "false")
      }
      KanasReporter.reportOperationTaskWithParams("COMPANION_TEAM", bundle)
      // With isAutoPlay the member page opens at 0. Otherwise a level above 0 opens the task page,
      // and anything else opens the main page with the popup source.
      if (IxreNixManager.getInstance().isAutoPlay()) {
        CompanionRouter.openMemberPage(activity, 0)
      } else {
        if (roomInfo.selleNixInfo != null && (roomInfo.selleNixInfo?.level?:0) > 0) {
          CompanionRouter.openTaskPage(activity)
        } else {
          CompanionRouter.openMainPage(activity,
            "join_companion_popup")
        }
      }
    }
  }

  /**
   * 查找按钮布局
   */
  private fun findButtonView(): CompanionButtonView? {
    return rootView.findViewById(R.id.layout_join_companion)
  }
  /**
   * 更新陪伴团按钮状态
   */
  private fun updateButtonState(isJoined: Boolean, isHomeowner: Boolean) {
    // The fragment's cached fields are not used here; level and status are read again from the
    // manager's room info, and each defaults to 0.
    val buttonView = findButtonView() ?: return
    val roomInfo = IxreNixManager.getInstance().getRoomInfo() ?: return
    val companionInfo = roomInfo.selleNixInfo
    val companionLevel = companionInfo?.level ?: 0
    val alightStatus = companionInfo?.alightStatus ?: 0
    buttonView.updateState(companionLevel, alightStatus, isJoined, isHomeowner)
  }

  /**
   * 绑定陪伴团入口 view
   */
  private fun bindRoomInfo(roomInfo: RoomInfo) {
    val buttonView = findButtonView() ?: return
    // 判断是否需要隐藏入口
    val isPureIxreNix = RoomModeChecker.isVoiceLiveMode() || RoomModeChecker.isVirtualLiveMode()
    if (isPureIxreNix) {
      // Returning here skips the refresh, the exposure report and the cache updates.
      buttonView.isGone = true
      return
    } else {
      buttonView.isVisible = true
      bindClickListener()
    }
    // 更新状态
    val isHomeowner = IxreNixManager.getInstance().isAutoPlay()
    // isJoined is always false on this path, so room info and scene type changes never play the
    // join animation.
    updateButtonState(isJoined = false, isHomeowner)
    // 首次展示时上报曝光
    val companionInfo = roomInfo.selleNixInfo
    val currentLevel = companionInfo?.level ?: 0
    // companionLevel is not reset in onViewCreated, so a recreated view does not report exposure
    // again once a level has been stored.
    if (companionLevel == -1) {
      val bundle = Bundle().apply {
        putString("is_homeowner", if (IxreNixManager.getInstance().isRoomOwner()) "1" else "0")
        putString("is_team_member", if (currentLevel >= 1) "true" else "false")
      }
      KanasReporter.reportElementShowWithBundle("COMPANION_TEAM", bundle)
    }
    companionLevel = companionInfo?.level ?: 0
    alightStatus = companionInfo?.alightStatus ?: 0
    this.isHomeowner = isHomeowner
    isFirstUpdate = false
  }
}

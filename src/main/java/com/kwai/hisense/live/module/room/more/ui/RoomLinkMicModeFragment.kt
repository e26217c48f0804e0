/*
 * Shows a bottom dialog where the user picks one of two sing-apply modes for a live room, stores
 * the choice in SingApplyViewModel and marks it with a pair of animated or static indicators. Both
 * view models are resolved lazily: first from the current room player, then from a live-room scope
 * fragment or the activity, and they are null when the host is detached or finishing.
 * onViewCreated binds views before clicks and observers, because both touch the lateinit view
 * fields. Room info updates push the mode into SingApplyViewModel and refresh the indicators. A
 * manager-role change or a mode other than 0 or 1 dismisses the dialog, and every dismissal
 * reopens RoomSettingFragment.
 */
package com.kwai.hisense.live.module.room.more.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomManagerChangedListener
import com.kwai.sun.hisense.R
import app.live.krn.IxreNixViewModel
import app.filter2.RoomEventReporter
import app.live.viewmodel2.SingApplyViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class RoomLinkMicModeFragment : BaseDialogFragment() {

  // Prefers the room-scoped instance; otherwise creates one on the scope fragment or the activity.
  private val ixreNixViewModel: IxreNixViewModel? by lazy {
    val activity = activity
    // Kotlin lazy caches its first result, null included, so a first access while the host is
    // unusable leaves this property null for the fragment's lifetime.
    if (!isDetached && context != null && activity != null && !activity.isFinishing && !activity.isDestroyed) {
      val roomViewModel = IxreNixManager.getInstance().getPlayer()
          ?.findViewModel(IxreNixViewModel::class.java) as IxreNixViewModel?
      if (roomViewModel != null) {
        return@lazy roomViewModel as IxreNixViewModel
      }
      var owner: ViewModelStoreOwner = activity
      val scopeFragment = LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
      if (scopeFragment != null) {
        owner = scopeFragment
      }
      // Reached only when the room player has no instance, and it reports whichever owner was
      // chosen, scope fragment or activity.
      LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
      return@lazy ViewModelProvider(owner).get(IxreNixViewModel::class.java)
    }
    return@lazy null
  }

  /**
   * Resolved in the same order and under the same guard as ixreNixViewModel, so it also caches
   * null when first read from an unusable host.
   */
  private val singApplyViewModel: SingApplyViewModel? by lazy {
    val activity = activity
    if (!isDetached && context != null && activity != null && !activity.isFinishing && !activity.isDestroyed) {
      val roomViewModel = IxreNixManager.getInstance().getPlayer()
          ?.findViewModel(SingApplyViewModel::class.java) as SingApplyViewModel?
      if (roomViewModel != null) {
        return@lazy roomViewModel as SingApplyViewModel
      }
      var owner: ViewModelStoreOwner = activity
      val scopeFragment = LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
      if (scopeFragment != null) {
        owner = scopeFragment
      }
      LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
      return@lazy ViewModelProvider(owner).get(SingApplyViewModel::class.java)
    }
    return@lazy null
  }

  private lateinit var mAutoMic: FrameLayout
  private lateinit var mApplyMic: FrameLayout
  private lateinit var mSelectAnim1: KwaiLottieAnimationView
  private lateinit var mSelectAnim2: KwaiLottieAnimationView
  private lateinit var mSelectImage1: ImageView
  private lateinit var mSelectImage2: ImageView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.ktv_fragment_link_mic_mode, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Views must be bound first, because click handlers and observer callbacks call
    // selectFirstOption and selectSecondOption, which read the lateinit fields.
    initViews(view)
    bindClickListeners()
    observeData()
    // Registered here and removed in onDestroyView, so the listener lives only as long as the
    // view.
    IxreNixManager.getInstance().addRoomManagerListener(roomManagerListener)
    RoomEventReporter.reportSimpleEvent("ROOM_WHEAT_POPUP")
  }

  override fun onDestroyView() {
    super.onDestroyView()
    IxreNixManager.getInstance().removeRoomManagerListener(roomManagerListener)
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Runs on every dismissal, including those from a manager change or an unknown mode, so the
    // settings dialog reopens each time.
    RoomSettingFragment.show(activity)
  }

  override fun onStart() {
    super.onStart()
    // The window exists by onStart, so here it is made full width, wrap height, bottom-anchored
    // and transparent.
    dialog?.window?.run {
      setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
      setBackgroundDrawableResource(android.R.color.transparent)
      setGravity(Gravity.BOTTOM)
    }
  }

  private fun bindClickListeners() {
    mAutoMic.clickWithTrigger {
      // Tapping the option that is already selected does nothing: no event, no animation, no
      // update. If the view model is null, the check fails, so the event and animation still run
      // but no mode is written.
      if (singApplyViewModel?.singApplyMode == 1) return@clickWithTrigger
      RoomEventReporter.reportRoomWheatPopupClick("\u81ea\u52a8\u4e0a\u9ea6")
      selectFirstOption(true)
      singApplyViewModel?.updateSingApplyMode(1)
    }
    mApplyMic.clickWithTrigger {
      if (singApplyViewModel?.singApplyMode == 0) return@clickWithTrigger
      RoomEventReporter.reportRoomWheatPopupClick("\u7533\u8bf7\u4e0a\u9ea6")
      selectSecondOption(true)
      singApplyViewModel?.updateSingApplyMode(0)
    }
  }

  private fun observeData() {
    // A null room info or null mode stores -1, which onSingApplyModeChanged treats as unknown and
    // dismisses.
    ixreNixViewModel?.roomInfo?.observe(viewLifecycleOwner, Observer { roomInfo ->
      singApplyViewModel?.singApplyMode = roomInfo?.singApplyMode ?: -1
      onSingApplyModeChanged(roomInfo?.singApplyMode)
    })
    // Only an explicit false redraws the indicators from the stored mode, without animation; true
    // and null are ignored.
    singApplyViewModel?.singApplyState?.observe(viewLifecycleOwner, Observer { state ->
      if (state == false) {
        onSingApplyModeChanged(singApplyViewModel?.singApplyMode)
      }
    })
  }

  private fun initViews(view: View) {
    mAutoMic = view.findViewById(R.id.fl_select_auto_mic)
    mApplyMic = view.findViewById(R.id.fl_select_apply_mic)
    mSelectAnim1 = view.findViewById(R.id.select_view_1)
    mSelectImage1 = view.findViewById(R.id.image_un_select_1)
    mSelectAnim2 = view.findViewById(R.id.select_view_2)
    mSelectImage2 = view.findViewById(R.id.image_un_select_2)
  }

  private val roomManagerListener = object : OnRoomManagerChangedListener {
    override fun onRoomManagerChanged(isManager: Boolean) {
      // Either direction of change, gaining or losing manager rights, closes the dialog.
      dismissAllowingStateLoss()
    }
  }

  /**
   * Mode 0 maps to the second option and 1 to the first; any other value, including null, goes to
   * dismissAllowingStateLoss().
   */
  private fun onSingApplyModeChanged(mode: Int?) {
    when (mode) {
      0 -> selectSecondOption(false)
      1 -> selectFirstOption(false)
      else -> dismissAllowingStateLoss()
    }
  }

  /**
   * Selecting the first option hides its static image, shows its animation, and restores the
   * second option's static image. With animate false, progress 1f jumps straight to the last frame
   * instead of replaying.
   */
  fun selectFirstOption(animate: Boolean = true) {
    mSelectImage1.visibility = View.GONE
    mSelectAnim1.visibility = View.VISIBLE
    if (animate) mSelectAnim1.playAnimation() else mSelectAnim1.progress = 1f
    mSelectAnim2.visibility = View.GONE
    mSelectImage2.visibility = View.VISIBLE
  }

  /**
   * Mirror of selectFirstOption for the second option; calling either before onViewCreated throws,
   * because the view fields are still uninitialised.
   */
  fun selectSecondOption(animate: Boolean = true) {
    mSelectImage2.visibility = View.GONE
    mSelectAnim2.visibility = View.VISIBLE
    if (animate) mSelectAnim2.playAnimation() else mSelectAnim2.progress = 1f
    mSelectAnim1.visibility = View.GONE
    mSelectImage1.visibility = View.VISIBLE
  }

  companion object {
    const val TAG = "MoreActionFragment"

    @JvmStatic
    fun show(manager: FragmentManager?) {
      manager?.let {
        // Showing the dialog commits a fragment transaction, which throws IllegalStateException
        // after state is saved, so the call is skipped silently then.
        if (!it.isStateSaved) {
          val fragment = RoomLinkMicModeFragment().apply {
            arguments = Bundle()
          }
          fragment.show(it, TAG)
        }
      }
    }
  }
}

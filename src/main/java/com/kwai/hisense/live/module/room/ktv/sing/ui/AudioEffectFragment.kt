/*
 * Shows a bottom dialog listing the room's audio effects in a six-column grid and plays an effect
 * when it is tapped. When opened, it shows the cached list right away, then fetches a fresh list
 * and stores it back into the cache for next time. A tap plays the effect only if the user is in
 * their own room or the room is public. The panel closes itself whenever the room manager changes.
 * Each method first asks PatchProxy whether it handled the call, and returns early if it did.
 */
package com.kwai.hisense.live.module.room.ktv.sing.ui

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.async.Async
import com.kwai.hisense.live.component.room.OnRoomManagerChangedListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.IxreNixAudioEffect
import com.kwai.hisense.live.data.model.IxreNixAudioEffectList
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.FragmentEvent
import display.ScreenUtils
import app.room.api2.ServiceRegistry
import app.ktv.audio.KtvAudioSettings
import app.ktv.room2.FloatingViewController
import layout.dimen.DimenConstants
import app.bridge6.UserProfileProvider
import service.ServiceLocator
import ktv.room.logging.KtvRtcStatsReporter
import app.filter2.RoomEventReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AudioEffectFragment : BaseDialogFragment() {

  companion object Launcher {
    fun show(fragmentManager: FragmentManager) {
      if (PatchProxy.applyVoidOneRefs(fragmentManager, this, Launcher::class.java, "1")) {
        return
      }
      // The fragment is tagged with its simple class name when shown, so every instance uses the
      // same tag.
      AudioEffectFragment().also { it.userVisibleHint = true }
        .showDialog(fragmentManager, AudioEffectFragment::class.java.simpleName)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, AudioEffectFragment::class.java, "1")) {
      return
    }
    super.onCreate(savedInstanceState)
    // The full-screen-bottom style is applied in onCreate, because the dialog is built from it
    // later and the style must be set before that.
    setDialogStyle(0, R.style.DialogFullScreenBottom)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val result = PatchProxy.applyThreeRefs(
        inflater,
        container,
        savedInstanceState,
        this,
        AudioEffectFragment::class.java,
        "2"
    )
    if (result != PatchProxyResult::class.java) {
      return result as View
    }
    return inflater.inflate(R.layout.fragment_live_room_audio_effect, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if (PatchProxy.applyVoidTwoRefs(
            view,
            savedInstanceState,
            this,
            AudioEffectFragment::class.java,
            "3"
        )) {
      return
    }
    super.onViewCreated(view, savedInstanceState)
    // The grid and adapter are set up before loadEffects, because loadEffects uses the lateinit
    // adapter and would throw if it ran first.
    initRecyclerView(view)
    loadEffects()
    // The listener is added here and removed in onDestroyView, so it lives only as long as the
    // view and cannot dismiss a fragment whose view is gone.
    IxreNixManager.getInstance().addRoomManagerListener(roomManagerListener)
  }

  override fun onDestroyView() {
    if (PatchProxy.applyVoid(null, this, AudioEffectFragment::class.java, "4")) {
      return
    }
    super.onDestroyView()
    IxreNixManager.getInstance().removeRoomManagerListener(roomManagerListener)
  }

  override fun onStart() {
    if (PatchProxy.applyVoid(null, this, AudioEffectFragment::class.java, "5")) {
      return
    }
    super.onStart()
    // The window exists only once the dialog is created, so sizing is done in onStart, where it is
    // skipped if either one is null.
    val dialog: Dialog? = dialog
    val window: Window? = dialog?.window
    if (dialog != null && window != null) {
      // The window is full width and a fixed 263 dp tall, pinned to the bottom over a transparent
      // background.
      val height = ScreenUtils.dpToPx(263f)
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
      window.setBackgroundDrawableResource(android.R.color.transparent)
      window.setGravity(Gravity.BOTTOM)
    }
  }

  lateinit var rvAudioEffect: RecyclerView
  lateinit var adapter: AudioEffectListAdapter

  fun initRecyclerView(rootView: View) {
    if (PatchProxy.applyVoidOneRefs(rootView, this, AudioEffectFragment::class.java, "6")) {
      return
    }
    rvAudioEffect = rootView.findViewById(R.id.rv_audio_effect)
    rvAudioEffect.layoutManager = GridLayoutManager(requireContext(), 6, RecyclerView.VERTICAL,
        false)
    rvAudioEffect.addItemDecoration(SpacingDecoration())
    adapter = AudioEffectListAdapter().also { it.setOnItemClickListener(ItemClickHandler()) }
    rvAudioEffect.adapter = adapter
  }

  class SpacingDecoration : RecyclerView.ItemDecoration() {

    /**
     * The gap is the screen's short side, minus 22 dp, minus six items of default size, spread
     * over the five gaps between columns. For example, (1080 − 66 − 6·150) / 5 = 22 px, with
     * integer division. The gap goes negative if six items do not fit.
     */
    private val spacing: Int = (ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(22f) -
        DimenConstants.getDefaultSize() * 6) / (6 - 1)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
      if (PatchProxy.applyVoidFourRefs(
              outRect,
              view,
              parent,
              state,
              this,
              SpacingDecoration::class.java,
              "1"
          )) {
        return
      }
      // For a view with no adapter position, getChildAdapterPosition gives -1, and -1 % 6 = -1, so
      // it falls to the else branch and gets no offset.
      val position = parent.getChildAdapterPosition(view)
      // The first five columns get a right offset; the sixth column (position % 6 == 5) gets none.
      outRect.right = when (position % 6) {
        0, 1, 2, 3, 4 -> spacing
        else -> 0
      }
    }
  }

  class ItemClickHandler : AudioEffectListAdapter.OnItemClickListener {
    override fun onItemClick(effect: IxreNixAudioEffect?) {
      if (PatchProxy.applyVoidOneRefs(effect, this, ItemClickHandler::class.java, "1")) {
        return
      }
      // A click on a holder that has not been bound yet sends null, and that click is ignored.
      effect ?: return
      // The effect is blocked only when both are true: the current room is not the user's own room
      // (ownerRoomId from the cached profile), and the room is not public. If the profile is null,
      // the ids never match, so only public rooms allow playback.
      if (IxreNixManager.getInstance().roomId != ServiceLocator.get(UserProfileProvider::class.java)
              .cachedProfile?.ownerRoomId && !IxreNixManager.getInstance().isRoomPublic) {
        KtvRtcStatsReporter.reportExceptionEvent("play_audio_effect")
        FloatingViewController.handleNoPermission(IxreNixManager.getInstance())
      } else {
        RoomEventReporter.reportMikeEffectItemClick(effect.type, effect.name)
        val musicPlayer = IxreNixManager.getInstance().controller
        // The effect's type and audio are passed to the room controller; if there is no
        // controller, the click is reported but nothing plays.
        musicPlayer?.playEffect(effect.type, effect.audio, false)
      }
    }
  }

  // Closes the panel whenever the room manager changes.
  val roomManagerListener = object : OnRoomManagerChangedListener {
    override fun onRoomManagerChanged(changed: Boolean) {
      if (PatchProxy.isSupport(javaClass) &&
          PatchProxy.applyVoidOneRefs(changed, this, javaClass, "1")) {
        return
      }
      // The panel is dismissed whatever value `changed` has.
      dismiss()
    }
  }

  fun loadEffects() {
    if (PatchProxy.applyVoid(null, this, AudioEffectFragment::class.java, "7")) {
      return
    }
    val cacheEffect: IxreNixAudioEffectList? = KtvAudioSettings.audioEffectList
    // A cached list is shown at once only when it is non-null and non-empty. Otherwise the grid
    // stays empty until the request answers.
    if (cacheEffect != null && !cacheEffect.effects.isNullOrEmpty()) {
      adapter.setData(cacheEffect.effects)
    }
    // The request is bound to DESTROY_VIEW, so neither callback runs after the view, and with it
    // the adapter, is torn down.
    ServiceRegistry.getRoomService().getSoundEffects()
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          val result = PatchProxy.applyTwoRefsWithListener(
              this,
              it,
              null,
              AudioEffectFragment::class.java,
              "9"
          )
          if (result != PatchProxyResult::class.java) {
            return@subscribe
          }
          // Every fresh list is written to the cache on a background pool. It replaces the display
          // only when nothing is shown yet, so a list already shown from the cache stays on screen
          // and the fresh one is seen on the next open.
          Async.getCacheThreadPoolExecutor().execute { cacheEffects(it) }
          if (adapter.itemCount == 0) {
            adapter.setData(it.effects)
          }
          PatchProxy.onMethodExit(AudioEffectFragment::class.java, "9")
        }, {
          val result = PatchProxy.applyTwoRefsWithListener(
              this,
              it,
              null,
              AudioEffectFragment::class.java,
              "11"
          )
          if (result != PatchProxyResult::class.java) {
            return@subscribe
          }
          if (adapter.itemCount == 0) {
            // The failure toast appears only when the grid is empty. If a cached list is already
            // showing, the failure is silent.
            ToastUtil.showToast("获取音效列表失败")
          }
          PatchProxy.onMethodExit(AudioEffectFragment::class.java, "11")
        })
  }

  private fun cacheEffects(it: IxreNixAudioEffectList) {
    if (PatchProxy.applyVoidOneRefsWithListener(it, null, AudioEffectFragment::class.java, "8")) {
      return
    }
    // This runs on the cache thread pool, keeping the settings write off the main thread.
    KtvAudioSettings.saveAudioEffectList(it)
    PatchProxy.onMethodExit(AudioEffectFragment::class.java, "8")
  }
}

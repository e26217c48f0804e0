/*
 * Asks the singer to start or give up before a countdown runs out, in a dialog that the back key
 * and outside taps cannot close. show() puts a ValbeTec in the arguments, and initData reads it
 * back and resolves the SingViewModel. onViewCreated then wires both buttons, starts a
 * CountDownTimer over the model's remaining wait time and observes sing status and user role.
 * Start and give-up call the SingViewModel and dismiss only on success, while the timer finishes
 * with TIMEOUT. For songs in a fixed id list, a sound card prompt and toggle are shown when the
 * preset is off.
 */
package com.kwai.hisense.live.module.room.ktv.sing.ui

import app.network3.ErrorManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.FinishReason
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.TuneOptionViewModel
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.sun.hisense.R
import app.audio.soundcard.SoundCardUtils
import app.bridge6.AppFeatureApi
import app.filter2.RoomEventReporter
import app.analytics.KanasReporter
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import app.userinfo2.UserInfoProvider
import app.util6.AppContextHolder
import app.util6.AudioFeatureSwitch
import app.util6.ClickThrottle
import download.callback.ResultCallback
import ktv.room.logging.IxreNixLogger
import service.ServiceLocator

/**
 * 歌曲准备dialog
 */
class SongPrepareAlertFragment : BaseDialogFragment() {
  /**
   * Set in initData and used by the timer, both buttons and the sing status observer.
   */
  private lateinit var roomSingModel: SingViewModel
  private lateinit var valbeTec: ValbeTec
  private lateinit var tvNegative: TextView
  private lateinit var tvPositive: TextView
  private lateinit var textMessage: TextView

  // Prefers the room player's view model, else one scoped to the resolved owner or the activity
  private val soundCardViewModel by lazy {
    val player = IxreNixManager.instance.player
    player?.findViewModel(IxreNixViewModel::class.java) as IxreNixViewModel?
      ?: run {
        val owner: ViewModelStoreOwner =
          LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        ViewModelProvider(owner).get(IxreNixViewModel::class.java)
      }
  }

  /**
   * A TuneOptionViewModel resolved the same way as soundCardViewModel. Its presetEnabled value
   * picks the message text and the sound card prompt case.
   */
  private val roomSingViewModel by lazy {
    val player = IxreNixManager.instance.player
    player?.findViewModel(TuneOptionViewModel::class.java) as TuneOptionViewModel?
      ?: run {
        val owner: ViewModelStoreOwner =
          LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        ViewModelProvider(owner).get(TuneOptionViewModel::class.java)
      }
  }

  /**
   * Each lookup uses requireView, so first access must come after onCreateView has returned a
   * view.
   */
  private val promptTextViewLazy = lazy {
    requireView().findViewById<TextView>(R.id.text_prompt)
  }

  private val soundCardToggleLazy = lazy {
    requireView().findViewById<ToggleButton>(R.id.toggle_button_sound_card)
  }

  private val soundCardOperatorViewLazy = lazy {
    requireView().findViewById<View>(R.id.view_sound_card_operator)
  }

  private val promptView: TextView by promptTextViewLazy

  private val soundCardToggle by soundCardToggleLazy

  private val soundCardOperatorView by soundCardOperatorViewLazy

  /**
   * Song ids that get the sound card prompt when the preset is off. An unlisted id, or an empty
   * one, never matches.
   */
  private val specialSongIds = arrayListOf(
    "5216575749549230040",
    "5209820348344424618",
    "5226427374506812490",
    "5218827548058260561",
    "5226427372880818616",
    "5239093749619061588",
    "5248382422660958867",
    "5256545197511131249",
    "5190680052076543554",
    "5197153975813568234"
  )

  /**
   * Created and started in initViews and cancelled in onDestroyView.
   */
  private lateinit var countDownTimer: CountDownTimer

  override fun initData(arguments: Bundle?) {
    super.initData(arguments)
    // Throws if the arguments lack a ValbeTec; show() always puts one there.
    valbeTec = requireArguments().getSerializable(EXTRA_PICK_MUSIC_KEY) as ValbeTec
    // Uses the room player's SingViewModel if the player has one, and otherwise one scoped to the
    // activity.
    roomSingModel = IxreNixManager.getInstance().player?.findViewModel(SingViewModel::class.java) ?: ViewModelProvider(requireActivity()).get(SingViewModel::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Dialog_Translucent)
    // With this off, only the buttons, the timer or the observers can close the dialog.
    isCancelable = false
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.ktv_fragment_song_prepare_alert_dialog, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initViews(view)
    observeViewModels()
  }

  override fun onStart() {
    super.onStart()
    // Runs on each start and sizes the dialog window to full width and content height, centred.
    val window = dialog?.window
    dialog?.apply {
      window?.run {
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.CENTER)
      }
    }
  }

  private fun initViews(view: View) {
    textMessage = view.findViewById<View>(R.id.text_message) as TextView
    // The text is read once, from presetEnabled as it is when the view is built. Later preset
    // changes do not rewrite it.
    textMessage.setText(if (roomSingViewModel.presetEnabled.value == true) "当前外接声卡优化：开" else "佩戴【有线耳机】演唱效果最佳")
    tvNegative = view.findViewById<View>(R.id.tv_negative) as TextView

    IxreNixLogger.logText("SongPrepareAlertFragment initViews waitingTime:${roomSingModel.getRemainingWaitTime()}")

    // The remaining wait time is in milliseconds, with a tick each second. For 15000 ms the ticks
    // show about 15 down to 1, and onFinish then ends the turn.
    countDownTimer = object :
      CountDownTimer(roomSingModel.getRemainingWaitTime(), 1000) {
      override fun onFinish() {
        tvNegative.post {
          IxreNixLogger.logText("SongPrepareAlertFragment onFinish finishSing:TIMEOUT")
          // No callback is passed, so the dialog closes at once whether or not the finish request
          // succeeds.
          roomSingModel.finishSing(
            IxreNixManager.instance.roomId,
            FinishReason.TIMEOUT,
            null
          )
          this@SongPrepareAlertFragment.dismissAllowingStateLoss()
          //不唱了 。。。
          RoomEventReporter.reportWaitSingOrderPopupClick("timeout")
        }
      }

      override fun onTick(millisUntilFinished: Long) {
        tvNegative.post {
          val secondsUntilFinished = millisUntilFinished / 1000
          // Integer division floors the value, so 14999 ms shows 14.
          tvNegative.text = "不唱了（${secondsUntilFinished}）"
        }
      }
    }
    countDownTimer.start()
    tvNegative.setOnClickListener {
      // Taps in quick succession are dropped, so finishSing is not sent twice.
      if (ClickThrottle.isShortInterval()) {
        return@setOnClickListener
      }
      //准备页-点击取消
      RoomEventReporter.reportWaitSingOrderPopupClick("cancel")
      // Blocks the screen until the callback. On failure only the progress dialog closes, so this
      // dialog stays open and its countdown keeps running.
      this@SongPrepareAlertFragment.showProgressDialog("", false)
      IxreNixLogger.logText("SongPrepareAlertFragment finishSing:GIVE_UP")
      roomSingModel.finishSing(
        IxreNixManager.instance.roomId,
        FinishReason.GIVE_UP, object : ResultCallback {
          override fun onSucceed() {
            this@SongPrepareAlertFragment.dismissProgressDialog()
            this@SongPrepareAlertFragment.dismissAllowingStateLoss()
          }

          override fun onFailed(throwable: Throwable?) {
            ErrorManager.handleError(throwable)
            this@SongPrepareAlertFragment.dismissProgressDialog()
          }
        })
    }
    tvPositive = view.findViewById<View>(R.id.tv_positive) as TextView
    tvPositive.setOnClickListener {
      if (ClickThrottle.isShortInterval()) {
        return@setOnClickListener
      }
      //准备页-点击开始
      RoomEventReporter.reportWaitSingOrderPopupExpose(
        "start",
        roomSingModel.currentMusic?.musicInfo?.id ?: "",
        SoundCardUtils.getSoundCardState(),
        roomSingViewModel.presetEnabled.value == true
      )
      this@SongPrepareAlertFragment.showProgressDialog("", false)
      roomSingModel.startSing(
        IxreNixManager.instance.roomId,
        object : ResultCallback {
          override fun onSucceed() {
            // Mutes only after the room info fetch completes, while the dialog is dismissed right
            // away without waiting for it.
            IxreNixManager.instance.fetchRoomInfo ({
              IxreNixManager.instance.setMuted(true)
            }, null)
            this@SongPrepareAlertFragment.dismissProgressDialog()
            this@SongPrepareAlertFragment.dismissAllowingStateLoss()
          }

          override fun onFailed(throwable: Throwable?) {
            ErrorManager.handleError(throwable)
            this@SongPrepareAlertFragment.dismissProgressDialog()
          }
        })
    }
    // Uses the id from the passed ValbeTec rather than from currentMusic.
    updateSoundCardState(valbeTec.musicInfo?.id ?: "")
  }

  private fun observeViewModels() {
    // LiveData hands a new observer its current value at once. skipFirst drops that first
    // delivery, so only later status changes are acted on.
    roomSingModel.singStatusLiveData.observe(viewLifecycleOwner, object : Observer<SingStatus> {
      private var skipFirst: Boolean = false

      override fun onChanged(t: SingStatus) {
        if (!skipFirst) {
          skipFirst = true
          return
        }
        // After a later status change the dialog closes unless the current music's singer is this
        // user.
        if (roomSingModel.currentMusic?.singer?.userId != UserInfoProvider.getUserId()) {
          dismissAllowingStateLoss()
        }
      }
    })
    // The dialog closes once this user's role becomes audience.
    soundCardViewModel.userRole.observe(viewLifecycleOwner) {
      if (it == IxreNixUserRole.AUDIENCE) {
        dismissAllowingStateLoss()
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Stops the timer so onFinish cannot end the turn after the view is gone.
    countDownTimer.cancel()
    dismissProgressDialog()
  }

  private fun updateSoundCardState(songId: String) {
    // Returns unless the audio feature switch is on or the build is debuggable. The toggle and
    // prompt then keep their layout defaults.
    if (!AudioFeatureSwitch.isEnabled() && !AppContextHolder.isDebuggable()) {
      return
    }
    val isSoundCardMustSong = specialSongIds.contains(songId)
    val presetEnabled = roomSingViewModel.presetEnabled.value ?: false
    // Copies the toggle's state after each click into setPresetEnabled.
    soundCardToggle?.setOnToggleClickListener {
      if (soundCardToggle?.isToggleOn() == true) {
        roomSingViewModel.setPresetEnabled(true)
      } else {
        roomSingViewModel.setPresetEnabled(false)
      }
    }
    soundCardToggle?.setOnToggleChanged(object : ToggleButton.OnToggleChangeListener {
      // Lets every tap flip the toggle. onToggle does nothing, so the click listener above does
      // the work.
      override fun canToggle() = true
      override fun onToggle(isOpen: Boolean) {
      }

    })
    textMessage.visibility = View.VISIBLE
    // A listed song with the preset off shows the prompt and toggle, set off, and hides the
    // message. Every other case hides the prompt and toggle and keeps the message visible.
    if (isSoundCardMustSong && !presetEnabled) {
      soundCardToggle?.setToggleOff()
      promptView.visibility = View.VISIBLE
      soundCardOperatorView?.visibility = View.VISIBLE
      textMessage.visibility = View.GONE
      promptView.text = "建议开启声卡模式，获得更高音质"
    } else {
      // Only an unlisted song with the preset already on sends this stat event.
      if (!isSoundCardMustSong && presetEnabled) {
        KanasReporter.reportCustomStatWithMap(
          "USER_NEED_SHOW_EXIT_SOUND_CARD",
          emptyMap(),
          false
        )
      }
      promptView.visibility = View.GONE
      soundCardOperatorView?.visibility = View.GONE
    }
  }

  companion object {
    /**
     * show() writes this key and initData reads it back. The arguments outlive fragment
     * recreation, so the ValbeTec survives too.
     */
    private const val EXTRA_PICK_MUSIC_KEY = "EXTRA_PICK_MUSIC"
    fun show(
      fragmentManager: FragmentManager,
      valbeTec: ValbeTec
    ) {
      // The tag is the class's simple name.
      val dialog = SongPrepareAlertFragment()
      dialog.arguments = Bundle().also {
        it.putSerializable(EXTRA_PICK_MUSIC_KEY, valbeTec)
      }
      dialog.showDialog(fragmentManager, SongPrepareAlertFragment::class.java.simpleName)
      RoomEventReporter.reportWaitSingOrderPopupDismiss()
    }
  }
}

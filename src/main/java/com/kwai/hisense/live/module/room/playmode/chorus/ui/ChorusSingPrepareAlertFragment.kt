/*
 * Shows a non-cancelable prompt before the user's chorus turn, with a countdown on the negative
 * button that gives up singing when the remaining wait runs out. The other paths are giving up by
 * hand or asking the chorus view model to start. Its view models come from the room player when it
 * has them, else from the activity. The dialog closes itself when LiveData reports a successful
 * start, a finished load, a play mode other than KTV chorus, or a sing-status change while the
 * picked music's singer is not the current user. Open it only through show(), which puts the
 * ValbeTec into the arguments that initData reads.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import app.util6.ClickThrottle
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.FinishReason
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.TuneOptionViewModel
import com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusMainViewModel
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.sun.hisense.R
import io.reactivex.functions.Consumer
import app.live.krn.IxreNixViewModel
import ktv.room.logging.IxreNixLogger
import app.filter2.RoomEventReporter
import app.userinfo2.UserInfoProvider

/** The room's own view model when the room holds one, else the activity's. */
private inline fun <reified T : ViewModel> Fragment.roomActivityVM(): Lazy<T> = lazy {
  // The lookup runs on first access, and these fields are first read from onViewCreated, when
  // requireActivity() has an activity.
  IxreNixManager.getInstance().player?.findViewModel(T::class.java)
      ?: ViewModelProvider(requireActivity()).get(T::class.java)
}

class ChorusSingPrepareAlertFragment : BaseDialogFragment() {
  companion object {
    const val PICK_MUSIC_KEY = "EXTRA_PICK_MUSIC"

    fun show(fragmentManager: FragmentManager, valbeTec: ValbeTec) {
      val dialog = ChorusSingPrepareAlertFragment().apply {
        arguments = Bundle().apply {
          putSerializable(PICK_MUSIC_KEY, valbeTec)
        }
      }
      // commitAllowingStateLoss avoids the exception a plain commit throws after the state is
      // saved, but the add can then be lost on restore.
      fragmentManager.beginTransaction()
          .add(dialog, ChorusSingPrepareAlertFragment::class.java.simpleName)
          .commitAllowingStateLoss()
      RoomEventReporter.reportWaitSingOrderPopupDismiss()
    }
  }

  private val ktvSingViewModel by roomActivityVM<SingViewModel>()
  private val singViewModel by roomActivityVM<TuneOptionViewModel>()
  private val chorusViewModel by roomActivityVM<ChorusMainViewModel>()
  private val playModeViewModel by roomActivityVM<IxreNixViewModel>()
  private var valbeTec: ValbeTec? = null

  private lateinit var textMessage: TextView
  private lateinit var tvNegative: TextView
  private lateinit var tvPositive: TextView
  /**
   * Created and started in initViews and cancelled in onDestroyView.
   */
  private lateinit var timer: CountDownTimer
  override fun initData(savedInstanceState: Bundle?) {
    super.initData(savedInstanceState)
    // The cast throws if the arguments lack a ValbeTec, so open the dialog through show().
    valbeTec = requireArguments().getSerializable(PICK_MUSIC_KEY) as ValbeTec
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.Theme_Dialog_Translucent)
    // Back press and outside touches do nothing, so only the code paths below close the dialog.
    isCancelable = false
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    return inflater.inflate(R.layout.ktv_fragment_song_prepare_alert_dialog, container, false)
  }

  /** 设置dialog宽高 居中展示 */
  override fun onStart() {
    super.onStart()
    val dialogWindow: Window? = dialog?.window
    if (dialog == null || dialogWindow == null) {
      return
    }

    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    dialogWindow.setGravity(Gravity.CENTER)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initViews(view)
    observeViewModels()
  }

  private fun observeViewModels() {
    chorusViewModel.singStatus.observe(viewLifecycleOwner, object : Observer<SingStatus> {
      // LiveData hands a new observer its current value at once, so the first call is the stored
      // status rather than a change.
      var hasSkippedInitial = false
      override fun onChanged(status: SingStatus) {
        if (!hasSkippedInitial) {//跳过默认回调
          hasSkippedInitial = true
          return
        }
        // A null pickedMusic or singer also dismisses, unless getUserId() itself returns null.
        if (chorusViewModel.pickedMusic?.singer?.userId != UserInfoProvider.getUserId()) {
          this@ChorusSingPrepareAlertFragment.dismiss()
        }
      }
    })
    chorusViewModel.startSingResult.observe(viewLifecycleOwner, {
      // Null values are ignored.
      it?.let {
        if (it) {
          // A successful start opens the microphone (setMuted(true) = mic on, as the room manager
          // reads it), then closes the dialog; false only clears the progress spinner.
          IxreNixManager.getInstance().openMic(Consumer {
            IxreNixManager.getInstance().setMuted(true)
          }, null)
          dismissProgressDialog()
          this@ChorusSingPrepareAlertFragment.dismiss()
        } else {
          dismissProgressDialog()
        }
      }
    })
    chorusViewModel.finishLoading.observe(viewLifecycleOwner, {
      it?.let {
        // True closes the dialog; false only clears the spinner, so the buttons can be tapped
        // again.
        if (it) {
          dismissProgressDialog()
          this@ChorusSingPrepareAlertFragment.dismiss()
        } else {
          dismissProgressDialog()
        }
      }
    })
    playModeViewModel.getPlayModeLive().observe(viewLifecycleOwner) {
      it?.let {
        // Any mode other than KTV chorus closes the dialog; a null mode is ignored.
        if (it != IxreNixPlayMode.KTV_CHORUS_MODE) {
          dismissProgressDialog()
          this@ChorusSingPrepareAlertFragment.dismiss()
        }
      }
    }
  }

  private fun initViews(view: View) {
    textMessage = view.findViewById(R.id.text_message)
    // The text shows whether external sound-card optimization is on; false or null gives the
    // wired-headphones hint.
    textMessage.text = if (singViewModel.presetEnabled.value == true)
      "当前外接声卡优化：开" else "佩戴【有线耳机】演唱效果最佳"
    tvNegative = view.findViewById(R.id.tv_negative)
    IxreNixLogger.logText("SongPrepareAlertFragment initViews waitingTime:${chorusViewModel.getLeftWaitingTime()}")
    timer =
        object : CountDownTimer(chorusViewModel.getLeftWaitingTime(), 1 * 1000) {
          override fun onTick(millisUntilFinished: Long) {
            tvNegative.post {
              // Integer division floors, so 9480 ms left shows 9.
              val second = millisUntilFinished / 1000
              tvNegative.text = "不唱了（" + second + "）"
            }
          }
          // When time runs out, the dialog finishes the sing as TIMEOUT and closes at once instead
          // of waiting for an observer.
          override fun onFinish() {
            tvNegative.post {
              IxreNixLogger.logText("SongPrepareAlertFragment onFinish finishSing:TIMEOUT")
              chorusViewModel.finishSing(IxreNixManager.getInstance().roomId, FinishReason.TIMEOUT,
                                         false)
              dismiss()
              RoomEventReporter.reportWaitSingOrderPopupClick(area = "timeout",
                                                         isDoubleAcc = chorusViewModel.chorusInfo.value?.duet)
            }
          }
        }
    timer.start()
    tvNegative.setOnClickListener {
      // 忽略快速重复点击
      if (ClickThrottle.isFastClick()) {
        return@setOnClickListener
      }
      RoomEventReporter.reportWaitSingOrderPopupClick(area = "cancel",
                                                 isDoubleAcc = chorusViewModel.chorusInfo.value?.duet)
      // The dialog stays open here and closes only when one of the observers above reacts.
      showProgressDialog("", false)
      IxreNixLogger.logText("SongPrepareAlertFragment finishSing:GIVE_UP")
      chorusViewModel.finishSing(IxreNixManager.getInstance().roomId, FinishReason.GIVE_UP, true)
    }
    tvPositive = view.findViewById(R.id.tv_positive)
    tvPositive.setOnClickListener {
      if (ClickThrottle.isFastClick()) {
        return@setOnClickListener
      }
      RoomEventReporter.reportWaitSingOrderPopupClick(area = "start",
                                                 isDoubleAcc = chorusViewModel.chorusInfo.value?.duet)
      showProgressDialog("", false)
      // Closing is left to the startSingResult observer once the start request settles.
      chorusViewModel.startSing()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cancelling stops a pending onFinish, so a TIMEOUT finishSing cannot fire after the dialog
    // has closed another way. Clearing the spinner keeps it from outliving the dialog.
    timer.cancel()
    dismissProgressDialog()
  }
}

/*
 * A bottom-sheet dialog for a duet room that controls accompaniment volume, ear-back (headphone
 * monitoring) on/off and its volume, the original-vocal guide toggle, and a horizontal preset
 * list. The init block binds views and then calls refreshEarBackState, which enables or disables
 * the ear-back toggle from engine support and headset state. show() registers for headset EventBus
 * events, seeds both sliders from the view model's LiveData, and attaches observers that dismiss()
 * later removes. Widget changes go into DuetSingViewModel setters and return through the
 * observers, which skip progress writes that would not change the value.
 */
package com.zalmevik.features.ktv.duet.module.room.sing.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.audio.settings.EarbackHelper
import app.task3.EarbackSettings
import display.ScreenUtils
import com.kwai.module.component.common.dialog.BaseDialog
import ktv.stats.NamedCount
import com.zalmevik.features.ktv.duet.module.room.sing.viewmodel.DuetSingViewModel
import com.zalmevik.framework.common.tools.framework.model.produce.HeadSetChangeEvent
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.common.ui.ui.view.seekBar.HisenceSeekBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.video.stannis.Stannis
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DuetEarBackDialog(activity: BaseActivity, private val singViewModel: DuetSingViewModel) :
  BaseDialog(activity, R.style.BottomThemeDialog) {

  /**
   * Holds the same instance as the constructor's singViewModel and is assigned in init; both names
   * are used below.
   */
  private var viewModel: DuetSingViewModel
  private var activity: BaseActivity

  private lateinit var tvEarsBack: TextView
  private lateinit var tbEarsBack: ToggleButton
  private lateinit var tvEarsBackTip: TextView
  private lateinit var vocalBar: HisenceSeekBar
  private lateinit var tvVocalValue: TextView
  private lateinit var rvPreset: RecyclerView

  private lateinit var presetAdapter: DuetMusicEffectAdapter // 音乐预设效果adapter
  /**
   * These lazy lookups run on first access, after setContentView in init has run.
   * Dialog.findViewById can return null, so every use goes through ?.
   */
  private val originSingText by lazy {
    findViewById<TextView>(R.id.text_origin_sing)
  }
  private val originSingToggle by lazy {
    findViewById<ToggleButton>(R.id.tb_origin_sing)
  }
  private val earBackVolumeText by lazy {
    findViewById<TextView>(R.id.text_ear_back_volume)
  }
  private val earBackVoiceBar by lazy {
    findViewById<HisenceSeekBar>(R.id.seekbar_ear_back_voice)
  }
  private val earBackValueText by lazy {
    findViewById<TextView>(R.id.text_ear_back_value)
  }
  /**
   * setContentView must come first, because the lateinit views are found by id.
   * refreshEarBackState needs those views. The observer properties are declared below this block,
   * so they are still uninitialized here; only show() may use them.
   */
  init {
    setContentView(R.layout.duet_bottom_sheet_music_effect)
    this.activity = activity
    this.viewModel = singViewModel
    initViews()
    refreshEarBackState()
  }

  /**
   * Three cases show a tip and disable the toggle: no engine support, a Bluetooth headset, or no
   * headset. Only a supported engine with a wired headset enables the toggle.
   */
  private fun refreshEarBackState() {
    if (isEarBackSupported()) {  // 检查是否支持耳返
      if (isWiredHeadsetConnected()) {  // 检查是否已连接有线耳机
        enableEarBack()
        // When headphoneMonitor has no value yet, the toggle defaults to on. If the value is
        // false, the toggle is turned off.
        viewModel.headphoneMonitor.value?.let {
          updateEarBackToggle(it)
        } ?: run {
          updateEarBackToggle(true)
        }
      } else if (isBluetoothHeadset()) {
        showEarBackTip("无线耳机延时较大，请使用有线耳机")
      } else {
        showEarBackTip("插入耳机可使用耳返功能")
      }
    } else {
      showEarBackTip("十分抱歉，亲亲的手机暂时不支持耳返")
    }
  }

  /**
   * The cached setting for the current engine version is checked first. If it does not report
   * support, EarbackHelper probes the device, and only a positive result is saved for this
   * version. A negative result is not saved, so each call probes again.
   */
  private fun isEarBackSupported(): Boolean {
    return if (EarbackSettings.isHeadphoneMonitorSupported(Stannis.getInstance().stannisVersion)) {
      true
    } else {
      EarbackHelper.isEarbackSupported().apply {
       if (this) {
         EarbackSettings.setHeadphoneMonitorInfo(
           true,
           Stannis.getInstance().stannisVersion
         )
       }
      }
    }
  }

  private fun isWiredHeadsetConnected(): Boolean {
    return HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.WIRED_ON
  }

  private fun isBluetoothHeadset(): Boolean {
    return HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.BLUETOOTH_ON
  }

  /**
   * Headset changes only refresh while the engine reports the muted state. In the other state
   * initViews hid the ear-back controls. A null engine also skips the refresh.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: HeadSetChangeEvent) {
    if (viewModel.singEngine?.isMutedState() == true) {
      refreshEarBackState()
    }
  }

  /**
   * The toggle is forced off and disabled before updateEarBackViews runs. Because
   * updateEarBackViews reads isEnabled, the volume row always ends up dimmed and disabled here.
   */
  private fun showEarBackTip(tip: String) {
    tvEarsBackTip.visibility = View.VISIBLE
    tvEarsBackTip.text = tip
    tbEarsBack.setToggleOff()
    tbEarsBack.isEnabled = false
    tbEarsBack.alpha = 0.3f
    tvEarsBack.alpha = 0.3f
    updateEarBackViews()
  }

  private fun enableEarBack() {
    tvEarsBackTip.visibility = View.INVISIBLE
    tbEarsBack.isEnabled = true
    tbEarsBack.alpha = 1f
    tvEarsBack.alpha = 1f
    updateEarBackViews()
  }

  /**
   * The volume row is active only when the toggle is enabled and headphoneMonitor is true. A null
   * value counts as off.
   */
  private fun updateEarBackViews() {
    val serviceEnable = tbEarsBack.isEnabled
    val isEarsBack = viewModel.headphoneMonitor.value ?: false
    if (serviceEnable && isEarsBack) {
      earBackVolumeText?.alpha = 1f
      earBackVoiceBar?.alpha = 1f
      earBackValueText?.alpha = 1f
      earBackVoiceBar?.isEnabled = true
    } else {
      earBackVolumeText?.alpha = 0.3f
      earBackVoiceBar?.alpha = 0.3f
      earBackValueText?.alpha = 0.3f
      earBackVoiceBar?.isEnabled = false
    }
  }

  /**
   * All three conditions are checked again, so passing true still gives off if the headset was
   * unplugged or support is missing.
   */
  private fun updateEarBackToggle(isEarsBack: Boolean) {
    if (isWiredHeadsetConnected() && isEarBackSupported() && isEarsBack) {
      tbEarsBack.toggleOn()
    } else {
      tbEarsBack.toggleOff()
    }
  }

  /**
   * This undoes each registration that show() makes. useOriginSing uses its own
   * add/removeForeverObserver pair rather than the LiveData methods.
   */
  override fun dismiss() {
    super.dismiss()
    EventBus.getDefault().unregister(this)
    viewModel.musicVolume.removeObserver(vocalObserver)
    viewModel.useOriginSing.removeForeverObserver(earBackStateObserver)
    viewModel.micVolume.removeObserver(earBackVolumeObserver)
  }

  override fun show() {
    super.show()
    EventBus.getDefault().register(this)
    // The !! calls require musicVolume and micVolume to hold values before show(); if either is
    // null, this throws. Text and progress are seeded before the observers attach.
    tvVocalValue.text = viewModel.musicVolume.value!!.toString()
    vocalBar.progress = viewModel.musicVolume.value!!
    earBackValueText?.text = viewModel.micVolume.value!!.toString()
    earBackVoiceBar?.progress = viewModel.micVolume.value!!
    observeEarBackData()
  }

  override fun onStart() {
    super.onStart()
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width sheet of content height
    // anchored at the bottom.
    window?.setLayout(-1, -2)
    window?.setGravity(Gravity.BOTTOM)
  }

  private fun observeEarBackData() {
    viewModel.musicVolume.observeForever(vocalObserver)
    viewModel.useOriginSing.addForeverObserver(earBackStateObserver)
    viewModel.micVolume.observeForever(earBackVolumeObserver)
  }

  private fun initViews() {
    tvEarsBack = findViewById<TextView>(R.id.ears_back_tv)!!
    tvEarsBackTip = findViewById<TextView>(R.id.tv_ears_back_tip)!!
    tbEarsBack = findViewById<ToggleButton>(R.id.tb_ears_back)!!
    // The listener only acts when the new state differs from headphoneMonitor. Programmatic
    // toggles that match the stored value therefore neither report analytics nor write back.
    // Comparing with a null value always counts as a change.
    tbEarsBack.setOnToggleChanged { on ->
      if (on != viewModel.headphoneMonitor.value) {
        val bundle = Bundle()
        bundle.putString("monitor_status", singViewModel.getHeadsetStatusTag())
        bundle.putString("switch_status", if (on) "open" else "close")
        KanasReporter.reportOperationTaskWithParams("MONITOR", bundle)
        viewModel.setHeadphoneMonitor(on)
        updateEarBackViews()
      }
    }
    tbEarsBack.setOnToggleClickListener { }
    originSingToggle?.setOnToggleChanged { on ->
      val bundle = Bundle()
      bundle.putString("guide_open", if (on) "open" else "close")
      KanasReporter.reportOperationTaskWithParams("GUIDE_ACC_SWITCH", bundle)
      viewModel.setUseOriginSing(on)
    }
    // Only an explicit false hides the ear-back controls. With a null engine the comparison is not
    // false, so the controls stay visible.
    if (viewModel.singEngine?.isMutedState() == false) {
      tvEarsBack.visibility = View.GONE
      tvEarsBackTip.visibility = View.GONE
      tbEarsBack.visibility = View.GONE
      earBackVolumeText?.visibility = View.GONE
      earBackVoiceBar?.visibility = View.GONE
      earBackValueText?.visibility = View.GONE
    }

    tvVocalValue = findViewById<TextView>(R.id.tv_sound_value)!!
    vocalBar = findViewById<HisenceSeekBar>(R.id.sound_seekbar)!!
    vocalBar.setMax(100f)
    vocalBar.setOnProgressChangedListener(object : HisenceSeekBar.OnProgressChangedListener {
      override fun onProgressChanged(
        seekbar: HisenceSeekBar?,
        progress: Int,
        progressFloat: Float,
        fromUser: Boolean
      ) {
        // Every progress change goes to the view model, including programmatic ones. vocalObserver
        // writes progress back only when it differs, which stops a feedback loop.
        viewModel.setMusicVolume(progress)
      }

      override fun onStartTrackingTouch(
        seekbar: HisenceSeekBar?,
        progress: Int,
        progressFloat: Float,
        fromUser: Boolean
      ) {

      }

      override fun onStopTrackingTouch(
        seekbar: HisenceSeekBar?,
        progress: Int,
        progressFloat: Float,
        fromUser: Boolean
      ) {

      }
    })

    earBackVoiceBar?.setMax(100f)
    earBackVoiceBar?.setOnProgressChangedListener(object : HisenceSeekBar.OnProgressChangedListener {
      override fun onProgressChanged(
        seekbar: HisenceSeekBar?,
        progress: Int,
        progressFloat: Float,
        fromUser: Boolean
      ) {
        // This follows the same pattern as the music slider, with earBackVolumeObserver guarding
        // the write-back.
        viewModel.setMicVolume(progress)
      }

      override fun onStartTrackingTouch(
        seekbar: HisenceSeekBar?,
        progress: Int,
        progressFloat: Float,
        fromUser: Boolean
      ) {
      }

      override fun onStopTrackingTouch(
        seekbar: HisenceSeekBar?,
        progress: Int,
        progressFloat: Float,
        fromUser: Boolean
      ) {
      }
    })

    rvPreset = findViewById<RecyclerView>(R.id.rv_preset)!!
    rvPreset.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    rvPreset.addItemDecoration(SpacingItemDecoration())

    presetAdapter =
      DuetMusicEffectAdapter(activity, object : DuetMusicEffectAdapter.ItemListener {
        override fun onItemSelect(model: NamedCount) {
          // Ids are compared, so only selecting the current song again is ignored.
          if (viewModel.currentSong?.id != model.id) {
            viewModel.setCurrentSong(model)
            // The highlight only moves after the view model has accepted the new selection.
            presetAdapter.selectById(model.id)
          }
        }

        override fun isCanSelect(model: NamedCount?): Boolean {
          return true
        }

      })

    rvPreset.adapter = presetAdapter
    // A null engine passes null user data to the adapter.
    presetAdapter.setData(viewModel.singEngine?.users)
    // With no current song, id 0 is selected.
    presetAdapter.selectById(viewModel.currentSong?.id ?: 0)
  }

  /**
   * This keeps the label and slider in step with musicVolume. For example, if the value becomes 40
   * while progress is already 40, only the text is set.
   */
  private val vocalObserver = Observer<Int> {
    tvVocalValue.text = it.toString()
    if (vocalBar.progress != it) {
      vocalBar.progress = it
    }
  }

  private val earBackVolumeObserver = Observer<Int> {
    earBackValueText?.text = it.toString()
    if (earBackVoiceBar?.progress != it) {
      earBackVoiceBar?.progress = it
    }
  }

  /**
   * This mirrors useOriginSing onto the guide toggle. If that toggle changes it, setUseOriginSing
   * is called again for the same state.
   */
  private val earBackStateObserver = Observer<Boolean> {
    if (it) {
      originSingToggle?.setToggleOn()
    } else {
      originSingToggle?.setToggleOff()
    }
  }

  class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * The spacing is converted from 10dp once per decoration instance.
     */
    private var spacing: Int = ScreenUtils.dpToPx(10f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      // Only a right offset is added, so every item, including the last, gets 10dp of trailing
      // space.
      outRect.right = spacing
    }
  }
}

/*
 * Bottom-sheet dialog where a duet singer sets the backing-music volume, the headphone monitor
 * switch and its volume, the original-vocal toggle and the duet part preset, all stored in a
 * DuetTuneViewModel. The constructor inflates the layout, wires each control to a viewmodel setter
 * in initViews, then works out whether the monitor section can be used from device support and
 * headset type. show() subscribes to EventBus headset events, seeds both seek bars and attaches
 * LiveData observers so viewmodel changes flow back into the controls; dismiss() removes both.
 */
package com.zalmevik.features.ktv.duet.module.room.sing.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.ktv.duet.module.room.sing.viewmodel.DuetTuneViewModel
import com.zalmevik.framework.common.tools.framework.model.produce.HeadSetChangeEvent
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.common.ui.ui.view.seekBar.HisenceSeekBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.video.stannis.Stannis
import rtc.DuetRtcEngine
import model.DuetPart
import com.kwai.sun.hisense.util.util.DisplayUtils

import config.FactoryConfig
import app.analytics.KanasReporter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import audio.StannisUtil
import com.kwai.module.component.common.dialog.BaseDialog

/**
 * The activity is passed on to the preset adapter; the view model is the single source for every
 * value shown here.
 */
class DuetMusicOptionDialog(activity: BaseActivity, singViewModel: DuetTuneViewModel) : BaseDialog(activity, R.style.BottomThemeDialog) {
    lateinit var tvEarsBack: TextView
    lateinit var tbEarsBack: ToggleButton
    lateinit var tvEarsBackTip: TextView
    lateinit var vocalBar: HisenceSeekBar
    lateinit var tvVocalValue: TextView
    lateinit var rvPreset: RecyclerView
    lateinit var presetAdapter: DuetMusicEffectAdapter
    var activity: BaseActivity = activity
    val singViewModel: DuetTuneViewModel = singViewModel
    /**
     * Resolved by findViewById on first access, so they work only after setContentView in init; a
     * missing id yields null, which is why the getters below are nullable.
     */
    private val textOriginSing = lazy {
        findViewById<TextView>(R.id.text_origin_sing)
    }
    private val tbOriginSing = lazy {
        findViewById<ToggleButton>(R.id.tb_origin_sing)
    }
    private val textEarBackVolumeTitle = lazy {
        findViewById<TextView>(R.id.text_ear_back_volume)
    }
    private val seekBarEarBack = lazy {
        findViewById<HisenceSeekBar>(R.id.seekbar_ear_back_voice)
    }
    private val textEarBackValue = lazy {
        findViewById<TextView>(R.id.text_ear_back_value)
    }
    /**
     * Observers live in fields so that dismiss removes the exact instances that registerObservers
     * attached.
     */
    private var vocalVolumeObserver = Observer<Int> {
        updateVocalValue(it)
    }

    private var earBackVolumeObserver = Observer<Int> {
        updateEarBackVolume(it)
    }

    /**
     * Despite its name, this observes useOriginSingLiveData and drives the original-vocal toggle,
     * not the monitor toggle.
     */
    private var earBackSwitchObserver = Observer<Boolean> {
        updateEarBackSwitch(it)
    }

    private fun updateEarBackSwitch(enabled: Boolean) {
        if (enabled) {
            getTbOriginSing()?.setToggleOn()
        } else {
            getTbOriginSing()?.setToggleOff()
        }
    }

    private fun updateVocalValue(value: Int) {
        tvVocalValue.text = value.toString()
        // The bar is written only when it differs. For example, with the bar at 40 and an incoming
        // 40, only the label text changes.
        if (vocalBar.progress != value) {
            vocalBar.progress = value
        }
    }

    private fun updateEarBackVolume(value: Int) {
        getTextEarBackValue()?.text = value.toString()
        if (getSeekBarEarBack()?.progress != value) {
            getSeekBarEarBack()?.progress = value
        }
    }

    /**
     * Assigned in init from the same singViewModel instance, so both fields point to one object.
     */
    lateinit var tuneViewModel: DuetTuneViewModel

    /**
     * setContentView must come first because initViews looks up views. tuneViewModel must be set
     * before initViews and updateEarBackState, which both read it.
     */
    init {
        setContentView(R.layout.duet_bottom_sheet_music_effect)
        tuneViewModel = singViewModel
        initViews()
        updateEarBackState()
    }

    /**
     * The volume row is fully opaque and draggable only if the monitor toggle is enabled and
     * headphoneMonitorLiveData holds true. A null value counts as false, so a supported device
     * with no stored value still shows the row at 0.3 alpha and disabled.
     */
    private fun updateEarBackAlpha() {
        val isEarBackSupported = this.tbEarsBack.isEnabled
        val isHeadphoneMonitorOn = tuneViewModel.headphoneMonitorLiveData.value ?: false
        if (isEarBackSupported && isHeadphoneMonitorOn) {
            getTextEarBackVolumeTitle()?.alpha = 1F
            getSeekBarEarBack()?.alpha = 1F
            getTextEarBackValue()?.alpha = 1F
            getSeekBarEarBack()?.isEnabled = true
        } else {
            getTextEarBackVolumeTitle()?.alpha = 0.3F
            getSeekBarEarBack()?.alpha = 0.3F
            getTextEarBackValue()?.alpha = 0.3F
            getSeekBarEarBack()?.isEnabled = false
        }
    }

    private fun updateEarBackToggle(enabled: Boolean) {
        val isWiredHeadsetOn = isWiredHeadsetOn()
        // Turns on only when all three hold. For example, a wired headset on a supported device
        // with enabled=false still leaves the toggle off.
        if (isWiredHeadsetOn && isEarBackSupported() && enabled) {
            tbEarsBack.toggleOn()
        } else {
            tbEarsBack.toggleOff()
        }
    }

    /**
     * With support and a wired headset, the toggle is enabled and restored from
     * headphoneMonitorLiveData, defaulting to on when the value is null. A Bluetooth headset, no
     * headset, or an unsupported device each show a different tip through showEarBackTip, which
     * disables the toggle.
     */
    private fun updateEarBackState() {
        if (isEarBackSupported()) {
            if (isWiredHeadsetOn()) {
                enableEarBack()
                val enabled = tuneViewModel.headphoneMonitorLiveData.value
                if (enabled == null) {
                    updateEarBackToggle(true)
                } else {
                    updateEarBackToggle(enabled)
                }
            } else if (isBluetoothHeadsetOn()) {
                showEarBackTip("\u65e0\u7ebf\u8033\u673a\u5ef6\u65f6\u8f83\u5927\uff0c\u8bf7\u4f7f\u7528\u6709\u7ebf\u8033\u673a")
            } else {
                showEarBackTip("\u63d2\u5165\u8033\u673a\u53ef\u4f7f\u7528\u8033\u8fd4\u529f\u80fd")
            }
        } else {
            showEarBackTip("\u5341\u5206\u62b1\u6b49\uff0c\u4eb2\u4eb2\u7684\u624b\u673a\u6682\u65f6\u4e0d\u652f\u6301\u8033\u8fd4")
        }
    }

    /**
     * Reverses show(): unregisters from EventBus and removes the three observers, using
     * removeForeverObserver to pair with addForeverObserver.
     */
    override fun dismiss() {
        super.dismiss()
        EventBus.getDefault().unregister(this)
        tuneViewModel.musicVolumeLiveData.removeObserver(vocalVolumeObserver)
        tuneViewModel.useOriginSingLiveData.removeForeverObserver(earBackSwitchObserver)
        tuneViewModel.micVolumeLiveData.removeObserver(earBackVolumeObserver)
    }

    /**
     * 判断当前的有线耳机是否在
     */
    private fun isWiredHeadsetOn(): Boolean {
        return HeadsetBroadcastReceiver.j() == HeadsetState.WIRED_ON
    }

    /**
     * Returns true at once if the audio engine's version is already marked as supporting
     * monitoring. Otherwise it falls back to the factory config, and when that allows it, passes
     * true with the current engine version to setEarBackSupported.
     */
    private fun isEarBackSupported(): Boolean {
        if (StannisUtil.isEarBackVersion(Stannis.getInstance().stannisVersion)) {
            return true
        }
        val supported = FactoryConfig.isEarBackEnabled()
        if (supported) {
            StannisUtil.setEarBackSupported(true, Stannis.getInstance().stannisVersion)
        }
        return supported
    }

    private fun isBluetoothHeadsetOn(): Boolean {
        return HeadsetBroadcastReceiver.j() == HeadsetState.BLUETOOTH_ON
    }

    /**
     * Forces the toggle off, disables it and dims it to 0.3. The following updateEarBackAlpha call
     * then sees a disabled toggle and dims and locks the volume row too.
     */
    private fun showEarBackTip(text: String) {
        tvEarsBackTip.visibility = View.VISIBLE
        tvEarsBackTip.text = text
        tbEarsBack.setToggleOff()
        tbEarsBack.isEnabled = false
        tbEarsBack.alpha = 0.3f
        tvEarsBack.alpha = 0.3f
        updateEarBackAlpha()
    }

    private fun enableEarBack() {
        // INVISIBLE rather than GONE keeps the tip's layout space, so the controls do not shift
        // when the tip toggles.
        tvEarsBackTip.visibility = View.INVISIBLE
        tbEarsBack.isEnabled = true
        tbEarsBack.alpha = 1f
        tvEarsBack.alpha = 1f
        // The volume row becomes usable here only if the monitor LiveData is already true.
        updateEarBackAlpha()
    }

    /**
     * Delivered on the main thread. The state is recomputed only while the RTC engine exists and
     * has joined; with a null engine or before joining, headset changes are ignored, matching the
     * section hidden in initViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HeadSetChangeEvent) {
        val duetRtcEngine: DuetRtcEngine? = tuneViewModel.rtcManager
        if (duetRtcEngine != null && duetRtcEngine.isJoined()) {
            updateEarBackState()
        }
    }

    /**
     * Full width, content height and bottom gravity make the dialog sit as a bottom sheet.
     */
    override fun onStart() {
        super.onStart()
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }

    fun getSeekBarEarBack(): HisenceSeekBar? {
        return seekBarEarBack.value
    }

    fun getTbOriginSing(): ToggleButton? {
        return tbOriginSing.value
    }

    fun getTextEarBackValue(): TextView? {
        return textEarBackValue.value
    }

    fun getTextEarBackVolumeTitle(): TextView? {
        return textEarBackVolumeTitle.value
    }

    /**
     * Registers for events only once the dialog is showing. Precondition: musicVolumeLiveData and
     * micVolumeLiveData must already hold values, or the !! operators throw NullPointerException
     * before any observer is attached.
     */
    override fun show() {
        super.show()
        EventBus.getDefault().register(this)
        tvVocalValue.text = tuneViewModel.musicVolumeLiveData.value!!.toString()
        vocalBar.progress = tuneViewModel.musicVolumeLiveData.value!!
        getTextEarBackValue()?.text = tuneViewModel.micVolumeLiveData.value!!.toString()
        getSeekBarEarBack()?.progress = tuneViewModel.micVolumeLiveData.value!!
        // Once attached, the LiveData observers redeliver the current values, which the equality
        // guards in the update methods absorb.
        registerObservers()
    }

    private fun registerObservers() {
        tuneViewModel.musicVolumeLiveData.observeForever(vocalVolumeObserver)
        tuneViewModel.useOriginSingLiveData.addForeverObserver(earBackSwitchObserver)
        tuneViewModel.micVolumeLiveData.observeForever(earBackVolumeObserver)
    }

    /**
     * Each !! lookup throws if its id is absent from the layout; the lazily looked-up views are
     * reached through safe calls instead.
     */
    private fun initViews() {
        tvEarsBack = findViewById<TextView>(R.id.ears_back_tv)!!
        tvEarsBackTip = findViewById<TextView>(R.id.tv_ears_back_tip)!!
        tbEarsBack = findViewById<ToggleButton>(R.id.tb_ears_back)!!
        tbEarsBack.setOnToggleChanged { on ->
            if (on != tuneViewModel.headphoneMonitorLiveData.value) {
                val bundle = Bundle()
                // getMonitorStatus is read before setHeadphoneMonitor, so the report carries the
                // status from before the switch.
                bundle.putString("monitor_status", singViewModel.getMonitorStatus())
                bundle.putString("switch_status", if (on) "open" else "close")
                KanasReporter.reportOperationTaskWithParams("MONITOR", bundle)
                tuneViewModel.setHeadphoneMonitor(on)
                // Re-evaluated after the setter so the volume row follows the monitor state now in
                // headphoneMonitorLiveData.
                updateEarBackAlpha()
            }
        }
        tbEarsBack.setOnToggleClickListener { view ->
            onEarBackToggleClick(view)
        }
        // Unlike the monitor toggle, there is no equality check, so every toggle change is
        // reported and forwarded.
        getTbOriginSing()?.setOnToggleChanged { on ->
            val bundle = Bundle()
            bundle.putString("guide_open", if (on) "open" else "close")
            KanasReporter.reportOperationTaskWithParams("GUIDE_ACC_SWITCH", bundle)
            tuneViewModel.setUseOriginSing(on)
        }
        val duetRtcEngine: DuetRtcEngine? = tuneViewModel.rtcManager
        // The whole monitor section is hidden only when an engine exists but has not joined; a
        // null rtcManager leaves it visible.
        if (duetRtcEngine != null && !duetRtcEngine.isJoined()) {
            tvEarsBack.visibility = View.GONE
            tvEarsBackTip.visibility = View.GONE
            tbEarsBack.visibility = View.GONE
            getTextEarBackVolumeTitle()?.visibility = View.GONE
            getSeekBarEarBack()?.visibility = View.GONE
            getTextEarBackValue()?.visibility = View.GONE
        }
        tvVocalValue = findViewById<TextView>(R.id.tv_sound_value)!!
        vocalBar = findViewById<HisenceSeekBar>(R.id.sound_seekbar)!!
        // Progress runs from 0 to 100 and every change is forwarded, whether user-driven or set by
        // updateVocalValue, because isFromUser is not checked.
        vocalBar.max = 100f
        vocalBar.onProgressChangedListener =
                object : HisenceSeekBar.OnProgressChangedListener {
                    override fun onStartTrackingTouch(
                        hisenceSeekBar: HisenceSeekBar?,
                        progress: Int,
                        progressFloat: Float,
                        isFromUser: Boolean
                    ) {

                    }

                    override fun onProgressChanged(
                        hisenceSeekBar: HisenceSeekBar?,
                        progress: Int,
                        progressFloat: Float,
                        isFromUser: Boolean
                    ) {
                        tuneViewModel.setMusicVolume(progress)
                    }

                    override fun onStopTrackingTouch(
                        hisenceSeekBar: HisenceSeekBar?,
                        progress: Int,
                        progressFloat: Float,
                        isFromUser: Boolean
                    ) {

                    }
                }
        // Same 0–100 range for the monitor volume. If the seek bar view is missing, the safe calls
        // skip both the max and the listener.
        getSeekBarEarBack()?.max = 100f
        getSeekBarEarBack()?.onProgressChangedListener =
                object : HisenceSeekBar.OnProgressChangedListener {
                    override fun onStartTrackingTouch(
                        hisenceSeekBar: HisenceSeekBar?,
                        progress: Int,
                        progressFloat: Float,
                        isFromUser: Boolean
                    ) {

                    }

                    override fun onProgressChanged(
                        hisenceSeekBar: HisenceSeekBar?,
                        progress: Int,
                        progressFloat: Float,
                        isFromUser: Boolean
                    ) {
                        tuneViewModel.setMicVolume(progress)
                    }

                    override fun onStopTrackingTouch(
                        hisenceSeekBar: HisenceSeekBar?,
                        progress: Int,
                        progressFloat: Float,
                        isFromUser: Boolean
                    ) {

                    }
                }
        rvPreset = findViewById<RecyclerView>(R.id.rv_preset)!!
        // A single horizontal row of presets, with spacing added after each item.
        rvPreset.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvPreset.addItemDecoration(SpacingItemDecoration())
        presetAdapter = DuetMusicEffectAdapter(activity, object : DuetMusicEffectAdapter.ItemListener {
            override fun onItemSelect(data: DuetPart) {
                val currentParse = tuneViewModel.currentDuetPart
                // Choosing the part that is already current, matched by id, returns early, so the
                // viewmodel is not set twice.
                if (currentParse != null && data.id() == currentParse.id()) {
                    return
                }
                tuneViewModel.setCurrentDuetPart(data)
                // The highlight moves only after the viewmodel accepts the part, using the part's
                // own index rather than its adapter position.
                presetAdapter.setSelectedIndex(data.index())
            }

            override fun isCanSelect(data: DuetPart?): Boolean {
                return true
            }
        })
        rvPreset.adapter = presetAdapter
        // The list comes from the RTC manager; with no manager, setData receives null.
        presetAdapter.setData(tuneViewModel.rtcManager?.getPresetList())
        val currentParse = tuneViewModel.currentDuetPart
        // With no current part, the first item, index 0, is highlighted.
        presetAdapter.setSelectedIndex(currentParse?.index() ?: 0)
    }

    /**
     * Adds a fixed right offset of 10dp, converted to pixels once per decoration, to every item,
     * including the last, and no left offset.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        var spacing: Int = DisplayUtils.dpToPx(10F)
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.right = spacing
        }
    }

    private fun onEarBackToggleClick(view: View?) {}
}

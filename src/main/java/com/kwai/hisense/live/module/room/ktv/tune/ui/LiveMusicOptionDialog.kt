/*
 * Builds a bottom-sheet panel for live karaoke tuning that turns slider, toggle and list input
 * into calls on a shared TuneOptionViewModel and mirrors that view model's LiveData back into the
 * views. The constructor inflates the layout, picks the view model, wires every control in
 * initViews, then sets the ears-back switch from the headset state. show() seeds both volume bars
 * from the view model and only then registers the LiveData observers, the RTC speaker listener and
 * the EventBus subscription; dismiss() removes them all, so the two calls must stay paired.
 * Speaker volumes arrive through an RTC callback, are filtered on a background task and posted
 * back to the UI thread for the sound-card meter.
 */
package com.kwai.hisense.live.module.room.ktv.tune.ui

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.component.ui.record.view.SoundEffectAdjustView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.framework.model.produce.HeadSetChangeEvent
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.common.ui.ui.view.seekBar.HisenceSeekBar
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.async.Async
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import com.kwai.video.stannis.Stannis
import app.userinfo2.UserInfoProvider
import app.util8.ThreadUtils2
import app.task3.EarbackSettings
import androidx.lifecycle.ViewModelProvider
import audio.stats.AudioVolumeInfo
import audio.stats.ChorusSegment
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.TuneOptionViewModel
import com.kwai.module.component.common.dialog.BaseDialog
import app.audio.RtcEventListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import report.LiveMusicReporter

class LiveMusicOptionDialog(
    private val activity: BaseActivity
) : BaseDialog(activity, R.style.BottomThemeDialog) {

    /**
     * The sound-card views are resolved lazily on first access, which only happens after init has
     * called setContentView, and callers reach them through the nullable getters below.
     */
    private val layoutSoundCardOptimize by lazy { findViewById<View>(R.id.layout_sound_card_optimize) }
    private val textSoundCardOptimizeHint by lazy { findViewById<TextView>(R.id.text_sound_card_optimize_hint) }
    private val textSoundCardHint by lazy { findViewById<TextView>(R.id.text_sound_card_hint) }
    private val toggleButtonSoundCard by lazy { findViewById<ToggleButton>(R.id.toggle_button_sound_card) }
    private val layoutSoundCardVolume by lazy { findViewById<View>(R.id.layout_sound_card_volume) }
    private val viewSoundCardVolume by lazy { findViewById<SoundCardVolumeView>(R.id.view_sound_card_volume) }

    /**
     * Assigned in initViews during construction; reading any of them before that throws.
     */
    private lateinit var tvEarsBack: TextView
    private lateinit var tbEarsBack: ToggleButton
    private lateinit var tvEarsBackTip: TextView
    private lateinit var vocalBar: HisenceSeekBar
    private lateinit var tvVocalValue: TextView
    private lateinit var musicBar: HisenceSeekBar
    private lateinit var tvMusicValue: TextView
    private lateinit var tvModifiedTone: TextView
    private lateinit var toneAdjustView: SoundEffectAdjustView
    private lateinit var rvPreset: RecyclerView
    private lateinit var presetAdapter: LiveMusicEffectAdapter
    private lateinit var viewModel: TuneOptionViewModel

    init {
        setContentView(R.layout.bottom_sheet_live_music_effect)
        // Prefers the view model held by the room player so the panel edits the same tuning state
        // the player uses; only when there is no player or it has no such view model does it fall
        // back to one scoped to the activity.
        viewModel = IxreNixManager.getInstance().player?.findViewModel(TuneOptionViewModel::class.java)
            ?: ViewModelProvider(activity).get(TuneOptionViewModel::class.java)
        // initViews must run first because updateEarsBackAvailability writes to tbEarsBack and the
        // tip views it assigns.
        initViews()
        updateEarsBackAvailability()
    }

    /**
     * 初始化视图组件
     */
    private fun initViews() {
        // 耳返相关视图
        tvEarsBack = findViewById<TextView>(R.id.ears_back_tv)!!
        tvEarsBackTip = findViewById<TextView>(R.id.tv_ears_back_tip)!!
        tbEarsBack = findViewById<ToggleButton>(R.id.tb_ears_back)!!.apply {
            setOnToggleChanged(object : ToggleButton.OnToggleChangeListener {
                // Toggling is refused while sound-card optimisation (presetEnabled) is true; a
                // null value counts as off.
                override fun canToggle() = viewModel.presetEnabled.value != true

                override fun onToggle(isOn: Boolean) {
                    viewModel.switchEarMonitor(isOn)
                }
            })
            setOnToggleClickListener {
                // The reported type comes from the current headset and support state, together
                // with the switch state read at click time.
                LiveMusicReporter.reportEarsBackClick(getEarsBackType(), tbEarsBack.isToggleOn)
            }
        }

        // 检查耳返功能是否支持
        if (!isHeadphoneMonitorSupported()) {
            tvEarsBack.visibility = View.GONE
            tvEarsBackTip.visibility = View.GONE
            tbEarsBack.visibility = View.GONE
        }

        // 人声音量调节
        tvVocalValue = findViewById<TextView>(R.id.tv_sound_value)!!
        vocalBar = findViewById<HisenceSeekBar>(R.id.sound_seekbar)!!.apply {
            // With max 100 the integer progress handed to the view model stays in the range 0 to
            // 100.
            max = 100f
            onProgressChangedListener = object : HisenceSeekBar.OnProgressChangedListener {
                override fun onStartTrackingTouch(seekBar: HisenceSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {}
                override fun onProgressChanged(seekBar: HisenceSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                    // Each progress value is pushed to the view model as the bar moves, while
                    // reporting waits for the touch to end so only the final value is logged.
                    viewModel.setVocalVolume(progress)
                }
                override fun onStopTrackingTouch(seekBar: HisenceSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                    LiveMusicReporter.reportVocalVolume(progress)
                }
            }
        }

        // 音乐音量调节
        tvMusicValue = findViewById<TextView>(R.id.tv_music_value)!!
        musicBar = findViewById<HisenceSeekBar>(R.id.music_seekbar)!!.apply {
            max = 100f
            onProgressChangedListener = object : HisenceSeekBar.OnProgressChangedListener {
                override fun onStartTrackingTouch(seekBar: HisenceSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {}
                override fun onProgressChanged(seekBar: HisenceSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                    // Same split as the vocal bar: live updates to the view model, one report on
                    // release.
                    viewModel.setMusicVolume(progress)
                }
                override fun onStopTrackingTouch(seekBar: HisenceSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                    LiveMusicReporter.reportMusicVolume(progress)
                }
            }
        }

        // 音调调节
        toneAdjustView = findViewById<SoundEffectAdjustView>(R.id.tone_adjust_view)!!
        tvModifiedTone = findViewById<TextView>(R.id.modified_tone_tv)!!
        // The tone control is shown only while a sing engine is connected.
        // Otherwise both tone views are GONE.
        viewModel.getEngine()?.let {
            toneAdjustView.setValue(viewModel.getPitchShift())
            toneAdjustView.setListener { value ->
                if (value > viewModel.getPitchShift()) {
                    LiveMusicReporter.reportToneAdjust(value, "add")
                } else {
                    LiveMusicReporter.reportToneAdjust(value, "sub")
                }
                viewModel.changePitchShift(value.toInt())
            }
            toneAdjustView.visibility = View.VISIBLE
            tvModifiedTone.visibility = View.VISIBLE
        } ?: run {
            toneAdjustView.visibility = View.GONE
            tvModifiedTone.visibility = View.GONE
        }

        // 预设效果列表
        rvPreset = findViewById<RecyclerView>(R.id.rv_preset)!!
        // Presets scroll horizontally in one row, spaced by SpacingItemDecoration.
        rvPreset.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvPreset.addItemDecoration(SpacingItemDecoration())
        presetAdapter = LiveMusicEffectAdapter(activity, object : LiveMusicEffectAdapter.ItemListener {
            override fun onItemSelect(model: ChorusSegment) {
                // Segments are told apart by their start; tapping the segment already selected
                // does nothing, so it is neither selected nor reported twice.
                if (model.start != viewModel.getSelectedSegment()?.start) {
                    viewModel.selectSegment(model)
                    // Moves the adapter's highlight to the new segment's start so the list matches
                    // the view model.
                    presetAdapter.selectById(model.start)
                    LiveMusicReporter.reportPresetSelected(model.name)
                }
            }

            override fun isCanSelect(model: ChorusSegment?): Boolean {
                // Preset selection is blocked with a toast while sound-card optimisation is on; a
                // null value allows selection.
                if (viewModel.presetEnabled.value == true) {
                    ToastUtil.showToast("外接声卡优化打开时音效不可用")
                    return false
                }
                return true
            }
        })
        rvPreset.adapter = presetAdapter
        // With no engine connected the adapter receives null instead of a playlist.
        presetAdapter.setData(viewModel.getEngine()?.getPlaylist())
        // When no segment is selected, -1 is passed as the id to highlight.
        presetAdapter.selectById(viewModel.getSelectedSegment()?.start ?: -1)

        // 获取声卡开关
        getSoundCardToggle()?.setOnToggleClickListener {
            // When the switch reads on after the click, the view model is changed only after the
            // user confirms; answering no turns the switch back off and leaves presetEnabled
            // untouched, while a click that leaves it off disables the feature at once.
            if (getSoundCardToggle()?.isToggleOn == true) {
                AlertDialog.Builder(context)
                    .setMessage("你正在使用外接声卡演唱吗？")
                    .setCancelable(false)
                    .setNegativeButton("否", { dialog, which ->
                        // 取消操作，重置 Toggle 状态
                        getSoundCardToggle()?.turnOff()
                    })
                    .setPositiveButton("是", { dialog, which ->
                        // 确认操作，开启声卡功能
                        viewModel.setPresetEnabled(true)
                    })
                    .create()
                    .show()
            } else {
                // 直接关闭声卡功能
                viewModel.setPresetEnabled(false)
            }
        }
        // This listener never blocks and does nothing, so the switch flips freely and every state
        // change goes through the click handler and the presetEnabled observer.
        getSoundCardToggle()?.setOnToggleChanged(NoOpToggleListener())
        // 非 ARYA 通道时隐藏声卡相关视图
        if (IxreNixManager.getInstance().rtcType != RtcType.ARYA.value) {
            getSoundCardLayout()?.setVisibility(View.GONE)
            getSoundCardOptimizeHint()?.setVisibility(View.GONE)
            getSoundCardHint()?.setVisibility(View.GONE)
            getSoundCardToggle()?.setVisibility(View.GONE)
            getSoundCardVolumeLayout()?.setVisibility(View.GONE)
            getSoundCardVolumeView()?.setVisibility(View.GONE)
        }
    }

    private fun getSoundCardHint(): TextView? {
        return textSoundCardHint
    }

    /**
     * 获取声卡优化开关
     */ 
    private fun getSoundCardToggle(): ToggleButton? {
        return toggleButtonSoundCard
    }

    /**
     * 监听VocalVolume变化
     * 监听AudioStatus变化
     * 监听MusicVolume变化
     * 监听声卡优化状态变化
     * 注册RTC事件回调
     */
    private fun attachViewEvents() {
        // observeForever ties these observers to no lifecycle, so they stay active until dismiss
        // removes them, and each one receives the current value at once if one is set.
        viewModel.getVocalVolume().observeForever(vocalVolumeObserver)
        viewModel.getMusicVolume().observeForever(musicVolumeObserver)
        viewModel.presetEnabled.observeForever(soundCardEnabledObserver)
        IxreNixManager.getInstance().rtcManager?.addListener(speakerListener)
        // Registered last; if the status is already finished, the observer dismisses the panel
        // during show.
        viewModel.getAudioStatus().observeForever(audioStatusObserver)
    }

    private val vocalVolumeObserver = Observer<Int> { volume ->
        tvVocalValue.text = volume.toString()
        // The bar is written only when it differs, so a value that came from the bar itself is not
        // set back onto it.
        if (vocalBar.progress != volume) {
            vocalBar.progress = volume ?: 0
        }
    }

    private val musicVolumeObserver = Observer<Int> { volume ->
        tvMusicValue.text = volume.toString()
        if (musicBar.progress != volume) {
            musicBar.progress = volume ?: 0
        }
    }

    private val audioStatusObserver = Observer<AudioStatus> { status ->
        when (status) {
            // A finished, failed or stopped playback closes the panel; any other status is
            // ignored.
            AudioStatus.COMPLETED, AudioStatus.ERROR, AudioStatus.STOPPED -> dismiss()
            else -> {
            }
        }
    }

    private val soundCardEnabledObserver = Observer<Boolean> { enabled ->
        updateSoundCardState(enabled == true)
    }

    private val speakerListener: RtcEventListener = object : RtcEventListener {
        override fun onSpeakersUpdated(speakers: ArrayList<AudioVolumeInfo>, totalVolume: Int) {
            // The RTC callback's work is moved to a background task; the result is posted back to
            // the UI thread in onSpeakersUpdated.
            Async.execute {
                onSpeakersUpdated(speakers)
            }
        }

    }

    /**
     * 处理说话者音量回调，在主线程更新声卡音量
     */
    @Synchronized
    private fun onSpeakersUpdated(speakers: ArrayList<AudioVolumeInfo>) {
        // 过滤出uid为"0"或当前用户的音量信息
        val volumeInfos = speakers.filter { it.uid == "0" || it.uid == UserInfoProvider.getUserId() }
        // Nothing is posted to the UI thread when no entry matches, which also guarantees a
        // non-empty list for updateVolumeFromSpeakers.
        if (volumeInfos.isNotEmpty()) {
            ThreadUtils2.runOnUiThread {
                updateVolumeFromSpeakers(volumeInfos)
            }
        }
    }

    // ==========================================
    // UI Update & Helper Methods
    // ==========================================

    private fun updateSoundCardState(enabled: Boolean) {
        // 控制声卡提示文案和音量调节组件的显示和隐藏
        getSoundCardOptimizeHint()?.visibility = if (enabled) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the volume row's space when off, while the optimise
        // hint above collapses.
        getSoundCardVolumeLayout()?.visibility = if (enabled) View.VISIBLE else View.INVISIBLE

        // 置灰耳返开关和音效列表
        tbEarsBack.alpha = if (enabled) 0.2f else if (tbEarsBack.isEnabled) 1f else 0.3f
        rvPreset.alpha = if (enabled) 0.2f else 1f

        // 更新声卡提示文本
        getSoundCardHint()?.text = if (enabled) "调节声卡使音量适中" else "仅在使用外接声卡时打开，无声卡演唱时效果不佳"

        // The switch is driven from the LiveData value, so the view model stays the source of its
        // on or off state.
        if (enabled) {
            getSoundCardToggle()?.turnOn()
        } else {
            getSoundCardToggle()?.turnOff()
        }
        // The meter restarts at 0 on every state change and stays there until the next matching
        // speaker update.
        getSoundCardVolumeView()?.progress = 0
    }

    /**
     * 更新声卡音量显示
     */
    private fun updateVolumeFromSpeakers(volumeInfos: List<AudioVolumeInfo>) {
        getSoundCardVolumeView()?.apply {
            // Only the first matching entry is shown; the list is never empty here because the
            // caller checks it.
            val volume = volumeInfos.first().volume
            progress = volume
        }
    }

    private fun getSoundCardLayout(): View? {
        return layoutSoundCardOptimize
    }

    private fun getSoundCardOptimizeHint(): TextView? {
        return textSoundCardOptimizeHint
    }

    private fun getSoundCardVolumeLayout(): View? {
        return layoutSoundCardVolume
    }

    override fun dismiss() {
        super.dismiss()

        // Pairs with the registration in show.
        EventBus.getDefault().unregister(this)

        viewModel.run {
            getVocalVolume().removeObserver(vocalVolumeObserver)
            getAudioStatus().removeObserver(audioStatusObserver)
            getMusicVolume().removeObserver(musicVolumeObserver)
            presetEnabled.removeObserver(soundCardEnabledObserver)
        }
        // Removes the listener added in attachViewEvents so speaker callbacks stop updating the
        // meter.
        IxreNixManager.getInstance().rtcManager?.removeListener(speakerListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HeadSetChangeEvent) {
        // Headset changes are acted on only when the phone supports ears-back.
        // Otherwise the views hidden in initViews stay as they are.
        if (isHeadphoneMonitorSupported()) {
            updateEarsBackAvailability()
        }
    }

    /**
     * 更新耳返开关状态
     */
    private fun updateEarsBackState(on: Boolean) {
        val isWiredHeadsetOn = isWiredHeadsetOn()
        // Off wins: the switch turns on only with a wired headset, device support and a requested
        // on state; for example, on=true without a wired headset still turns it off.
        if (!isWiredHeadsetOn || !isHeadphoneMonitorSupported() || !on) {
            tbEarsBack.turnOff()
        } else {
            tbEarsBack.turnOn()
        }
    }

    override fun onStart() {
        super.onStart()
        // The sheet spans the full width, wraps its height and sits at the bottom of the screen.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }

    /**
     * 更新耳返开关的可用性
     *  手机支持耳返且插入有线耳机时，按当前耳返状态设置开关
     *  使用蓝牙耳机或未插耳机时显示对应提示并禁用开关
     *  手机不支持耳返时显示不支持提示
     */
    private fun updateEarsBackAvailability() {
        if (isHeadphoneMonitorSupported()) {
            if (isWiredHeadsetOn()) {
                hideEarsBackTip()
                // When the view model holds no ear-monitor value yet, the switch is assumed on.
                val on = viewModel.getEarMonitorEnabled().value ?: true
                updateEarsBackState(on)
            } else if (isBluetoothHeadsetOn()) {
                showEarsBackTip("无线耳机延时较大，请使用有线耳机")
            } else {
                showEarsBackTip("插入耳机可使用耳返功能")
            }
        } else {
            showEarsBackTip("十分抱歉，亲亲的手机暂时不支持耳返")
        }
    }

    /**
     * 检查当前是否为有线耳机
     */
    private fun isWiredHeadsetOn(): Boolean {
        return HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.WIRED_ON
    }

    /**
     * 检查当前是否为蓝牙耳机
     */
    private fun isBluetoothHeadsetOn(): Boolean {
        return HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.BLUETOOTH_ON
    }

    /**
     * 检查sdk是否支持耳返功能
     */
    private fun isHeadphoneMonitorSupported(): Boolean {
        // A stored answer for the current Stannis version is used first; otherwise the SDK is
        // asked, and only a positive answer is stored, so a negative one is checked again on every
        // call.
        return if (EarbackSettings.isHeadphoneMonitorSupported(Stannis.getInstance().stannisVersion)) {
            true
        } else {
            val supported = Stannis.getInstance().isSupportHeadphoneMonitor
            if (supported) {
                EarbackSettings.setHeadphoneMonitorInfo(true, Stannis.getInstance().stannisVersion)
            }
            supported
        }
    }

    /**
     * 隐藏耳返提示
     */
    private fun hideEarsBackTip() {
        tvEarsBackTip.visibility = View.INVISIBLE
        tbEarsBack.isEnabled = true
        tbEarsBack.alpha = 1f
        tvEarsBack.alpha = 1f
    }

    /**
     * 显示耳返提示，并禁用耳返开关
     */
    private fun showEarsBackTip(tip: String) {
        tvEarsBackTip.visibility = View.VISIBLE
        tvEarsBackTip.text = tip
        tbEarsBack.isEnabled = false // 禁用开关，防止点击
        tbEarsBack.alpha = 0.3f // 设置透明度以指示禁用状态
        tvEarsBack.alpha = 0.3f
    }

    /**
     * 获取当前耳返类型
     */
    private fun getEarsBackType(): String {
        val state = HeadsetBroadcastReceiver.getHeadsetState()
        // Order matters: Bluetooth and no-headset are checked before support, so an unsupported
        // phone without a headset reports "noheadphone", and only other headset states reach the
        // support check.
        return when {
            state == HeadsetState.BLUETOOTH_ON -> "blue_tooth"
            state == HeadsetState.OFF -> "noheadphone"
            !isHeadphoneMonitorSupported() -> "no_factory"
            // A null ear-monitor value falls through to "factory_off".
            viewModel.getEarMonitorEnabled().value == true -> "factory_on"
            else -> "factory_off"
        }
    }

    override fun show() {
        super.show()
        // Registered after super.show; dismiss unregisters it.
        EventBus.getDefault().register(this)
        // Both volume LiveData values must be set before show is called, or the !! throws.
        tvVocalValue.text = viewModel.getVocalVolume().value!!.toString()
        vocalBar.progress = viewModel.getVocalVolume().value!!

        tvMusicValue.text = viewModel.getMusicVolume().value!!.toString()
        musicBar.progress = viewModel.getMusicVolume().value!!

        // The observers are attached after the bars are seeded, so their first delivery finds
        // equal progress and leaves the bars alone.
        attachViewEvents()
    }

    private fun getSoundCardVolumeView(): SoundCardVolumeView? {
        return viewSoundCardVolume
    }

    /**
     * 不做任何操作、始终允许切换的 OnToggleChangedListener
     */
    private class NoOpToggleListener : ToggleButton.OnToggleChangeListener {

        /**
         * Ignores every toggle change; state is handled by the sound-card click listener and
         * observer instead.
         */
        override fun onToggle(b: Boolean) {
        }

        override fun canToggle(): Boolean {
            return true
        }
    }
}

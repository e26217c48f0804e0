/*
 * Holds the tuning state of a duet sing screen (original-sing flag, music and mic volumes,
 * ear-monitor switch and chosen duet part) as LiveData. Each change is pushed to the RTC engine
 * from DuetRoomManager, and the volumes and part id are saved through DuetSettings. The engine is
 * fetched lazily on the first read of rtcManager, and that first read also syncs the monitor
 * switch and picks the current part from the saved id. Construction loads the saved volumes and
 * registers a join listener; on each RTC join the engine is reset through restoreRtcSettings and
 * then given the kept original-sing flag and the volumes. A duet part can force the original off
 * without losing the user's choice, and the listener is removed in onCleared.
 */
package com.zalmevik.features.ktv.duet.module.room.sing.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.music2.StannisUtil
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.component.manager.RtcJoinStateChangedListener
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.stannis.Stannis
import rtc.DuetRtcEngine
import part.DuetPart
import livedata.ObservableValue
import config.FactoryConfig
import app.duet4.DuetRoomLogger
import settings.DuetSettings
import locator.ServiceLocator

class DuetTuneViewModel : ViewModel() {
    /**
     * Runs once, on the first read of rtcManager. Besides resolving the engine, it fills
     * currentDuetPart and may update the monitor LiveData as side effects.
     */
    private val rtcManagerLazy = lazy {
        val rtcManager = DuetRoomManager.getInstance().rtcEngine
        rtcManager?.apply {
            // 如果已经开启耳返，需要把耳返开关同步
            if (isHeadphoneMonitorEnabled()) {
                headphoneMonitorLiveData.postValue(isMonitorSwitchOn())
            }
            val duetPartList = getDuetPartList()
            // The saved part id is compared with every part. If several parts share it, the last
            // one wins; with no match, the first part in the list is chosen.
            val duetPartSelected=ServiceLocator.instanceOf(DuetSettings::class.java).selectedDuetPartId()
            var isSame=false
            for (item in duetPartList) {
                if(item.getId() == duetPartSelected){
                    currentDuetPart =item
                    isSame=true
                }
            }
            if(!isSame)
                currentDuetPart =duetPartList[0]
        }
        rtcManager
    }
    /**
     * Set during the first read of rtcManager and by selectDuetPart; null until then.
     */
    var currentDuetPart: DuetPart? = null
    /**
     * While true, the engine's original track is held off, but useOriginSingLiveData still records
     * the user's choice so it can be applied again later.
     */
    var isCloseOriginSingByDuetPart = false
    var useOriginSingLiveData = ObservableValue(false) // 是否使用伴唱，也就是原唱
    /**
     * Both volumes start at 0 and are replaced with the saved values by loadInitialVolumes during
     * construction.
     */
    var musicVolumeLiveData = MutableLiveData(0)
    var micVolumeLiveData = MutableLiveData(0)
    /**
     * 是否开启耳返，默认关闭
     */
    var headphoneMonitorLiveData = MutableLiveData(false)

    private var defaultsLoaded = false

    /**
     * On joining RTC, restoreRtcSettings runs first. The original-sing flag is kept, and the
     * stored flag and volumes are then pushed over the defaults.
     */
    private val rtcJoinStateListener = object : RtcJoinStateChangedListener {
        override fun onRtcJoinStateChanged(joined: Boolean) {
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidOneRefs(
                    joined,
                    this,
                    javaClass,
                    "1"
                )
            ) {
                return
            }
            if (joined) {
                // Read before restoreRtcSettings, which resets the flag to false; a null value
                // counts as false.
                val useOriginSing = useOriginSingLiveData.getValue() ?: false
                restoreRtcSettings()
                useOriginSingLiveData.setValue(useOriginSing)
                updateDuetUserId()
            }
        }
    }

    init {
        // Loaded before the listener is registered, so a join handled later pushes the saved
        // volumes rather than the initial zeros.
        loadInitialVolumes()
        DuetRoomManager.getInstance().addRtcJoinStateListener(rtcJoinStateListener)
    }

    /**
     * 恢复rtc 设置
     * 比如音量，原唱
     */
    fun restoreRtcSettings() {
        if (PatchProxy.applyVoid(null, this, DuetTuneViewModel::class.java, "17")) {
            return
        }

        // Uses the settings' default music volume, not the saved one in musicVolumeLiveData; after
        // a join, updateDuetUserId then replaces it with the LiveData value.
        rtcManager?.setMusicVolume(
            ServiceLocator.instanceOf(DuetSettings::class.java).getDefaultMusicVolume()
        )
        rtcManager?.setBackOrOriginMusic()
        useOriginSingLiveData.setValue(false)
    }

    fun openEarBack(): Boolean {
        // PatchProxy.apply returns the PatchProxyResult class when it does not take over the call;
        // any other value becomes this method's result and the body is skipped. The other guarded
        // methods here follow the same pattern.
        val result = PatchProxy.apply(null, this, DuetTuneViewModel::class.java, "15")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        val supportHeadphoneMonitor = rtcManager?.isSupportHeadphoneMonitor()
        //只有支持耳返才会开启,其他情况返回FALSE
        if (supportHeadphoneMonitor == true){
            val enableHeadphoneMonitor = rtcManager?.setHeadphoneMonitorOpen()
            DuetRoomLogger.logContent(
                "openEarsBack", "open success >>>>>>>"
                        + "   supportHeadphoneMonitor:" + supportHeadphoneMonitor
                        + "  enableHeadphoneMonitor:" + enableHeadphoneMonitor
            )
            return enableHeadphoneMonitor ?: false
        }else {
            DuetRoomLogger.logContent(
                "openEarsBack",
                "open fail >>>>>>  supportHeadphoneMonitor:" + supportHeadphoneMonitor
            )
            return false

        }


    }

    /**
     * 返回耳机与耳返状态：blue_tooth、noheadphone、factory_on、factory_off 或 no_factory
     */
    fun getHeadsetStatusText(): String? {
        val result = PatchProxy.apply(
            null,
            this,
            DuetTuneViewModel::class.java,
            "13"
        )
        if (result != PatchProxyResult::class.java) {
            return result as String?
        }

        val headset =
            HeadsetBroadcastReceiver.getHeadsetState()
        // Every branch below overwrites this default. For example, a headset state other than
        // BLUETOOTH_ON or OFF, with factory support and the monitor switch on, yields factory_on;
        // the same case with no engine yields factory_off.
        var returnType: String = "noheadphone"
        if (headset == HeadsetState.BLUETOOTH_ON){
            returnType ="blue_tooth"
        }
        else if (headset == HeadsetState.OFF) {
            returnType ="noheadphone"
        }else {
            if (isStannisSupported()) {
                returnType = if (rtcManager?.isMonitorSwitchOn() == true)
                "factory_on" else "factory_off"
            } else returnType = "no_factory"
        }
        return returnType
    }

    private fun isStannisSupported(): Boolean {
        val result = PatchProxy.apply(
            null,
            this,
            DuetTuneViewModel::class.java,
            "14"
        )
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // A positive result is cached per Stannis version through StannisUtil. A negative
        // FactoryConfig result is not stored, so it is checked again on every call.
        if (StannisUtil.isFactorySupported(Stannis.getInstance().stannisVersion)) {
            return true
        }
        val isStannisSupported = FactoryConfig.isSupported()
        if (isStannisSupported) {
            StannisUtil.setFactorySupported(true, Stannis.getInstance().stannisVersion)
        }

        return isStannisSupported
    }

    /**
     * 关闭 耳返
     */
    fun disableHeadphoneMonitor() {
        if (PatchProxy.applyVoid(
                null,
                this,
                DuetTuneViewModel::class.java,
                "16"
            )
        ) {
            return
        }
        rtcManager?.setHeadphoneMonitorClose()
    }

    val rtcManager: DuetRtcEngine?
        get() {
            val result = PatchProxy.apply(null, this, DuetTuneViewModel::class.java, "5")
            if (result != PatchProxyResult::class.java) {
                return result as DuetRtcEngine?
            }
            // Kotlin's lazy keeps its first result for the life of this view model, including null
            // if DuetRoomManager had no engine at that moment.
            return rtcManagerLazy.value
        }

    fun loadInitialVolumes() {
        if (PatchProxy.applyVoid(
                null,
                this,
                DuetTuneViewModel::class.java,
                "6"
            )
        ) {
            return
        }

        // The flag makes repeat calls do nothing, so volumes changed later through the setters are
        // not overwritten by the saved values; setValue must run on the main thread.
        if (!defaultsLoaded) {
            defaultsLoaded = true
            musicVolumeLiveData.value =
                ServiceLocator.instanceOf(DuetSettings::class.java).getMusicVolume()
            micVolumeLiveData.value =
                ServiceLocator.instanceOf(DuetSettings::class.java).getMicVolume()
        }
    }

    /**
     * 加入RTC后同步原唱与音量设置
     */
    private fun updateDuetUserId() {
        if (PatchProxy.applyVoid(
                null,
                this,
                DuetTuneViewModel::class.java,
                "7"
            )
        ) {
            return
        }
        DuetRoomLogger.logContent(
            "DuetSing", "onJoinRoom "
                    + " updateDuetUserId "
                    + " isCloseOriginSingByDuetPart:" + isCloseOriginSingByDuetPart
                    + " mUseOriginSing.value:" + useOriginSingLiveData.getValue().toString()
        )
        // When the part has closed the original, the engine's original setting is left alone and
        // only the volumes are sent. The !! reads depend on the volume LiveData never holding
        // null: they start at 0 and are only ever set to Int values.
        if (!isCloseOriginSingByDuetPart) {
            rtcManager?.setOriginMusic(useOriginSingLiveData.getValue() ?: false)
        }
        rtcManager?.setMusicVolume(musicVolumeLiveData.value!!)
        rtcManager?.setMicVolume(micVolumeLiveData.value!!)
        rtcManager?.setMusicMuteVolume(40)
    }

    /**
     * 切换原唱
     */
    fun useOriginSing(useOriginSing: Boolean) {
        if (PatchProxy.isSupport(DuetTuneViewModel::class.java) && PatchProxy.applyVoidOneRefs(
                useOriginSing,
                this,
                DuetTuneViewModel::class.java,
                "8"
            )
        ) {
            return
        }
        DuetRoomLogger.logContent(
            "DuetSing", "useOriginSing "
                    + " updateDuetUserId "
                    + " isCloseOriginSingByDuetPart:" + isCloseOriginSingByDuetPart
                    + " mUseOriginSing.value:" + useOriginSingLiveData.getValue().toString()
        )
        // The flag is stored even when the engine is not told, so a later
        // closeOriginSingByDuetPart(false) can apply it.
        if (!isCloseOriginSingByDuetPart) {
            rtcManager?.setOriginMusic(useOriginSing)
        }
        useOriginSingLiveData.setValue(useOriginSing)
    }

    /**
     * 设置是否因演唱段落关闭原唱
     */
    fun closeOriginSingByDuetPart(closeOriginSing: Boolean) {
        if (PatchProxy.isSupport(DuetTuneViewModel::class.java) && PatchProxy.applyVoidOneRefs(
                closeOriginSing,
                this,
                DuetTuneViewModel::class.java,
                "21"
            )
        ) {
            return
        }
        DuetRoomLogger.logContent(
            "DuetSing", "closeOriginSingByDuetPart "
                    + " closeOriginSing:" + closeOriginSing
                    + " mUseOriginSing:" + useOriginSingLiveData.getValue().toString()
        )
        // Closing turns the original off in the engine; reopening applies the live value again.
        this.isCloseOriginSingByDuetPart = closeOriginSing
        // For example, close=false with the flag true sends true, while close=true sends false
        // whatever the flag holds.
        rtcManager?.setOriginMusic(!closeOriginSing && (useOriginSingLiveData.getValue() ?: false))
    }

    /**
     * 调整音乐音量
     */
    fun setMusicVolume(progress: Int) {
        if (PatchProxy.isSupport(
                DuetTuneViewModel::class.java
            ) && PatchProxy.applyVoidOneRefs(progress, this, DuetTuneViewModel::class.java, "9")
        ) {
            return
        }
        // postValue delivers the LiveData update to the main thread later, while the engine and
        // the saved setting change at once.
        musicVolumeLiveData.postValue(progress)
        rtcManager?.setMusicVolume(progress)
        ServiceLocator.instanceOf(DuetSettings::class.java)
            .saveMusicVolume(progress)
    }

    /**
     * 调整麦克风音量
     */
    fun setMicVolume(progress: Int) {
        if (PatchProxy.isSupport(DuetTuneViewModel::class.java) && PatchProxy.applyVoidOneRefs(
                progress,
                this,
                DuetTuneViewModel::class.java,
                "10"
            )
        ) {
            return
        }
        micVolumeLiveData.postValue(progress)
        rtcManager?.setMicVolume(progress)
        ServiceLocator.instanceOf(DuetSettings::class.java)
            .saveMicVolume(progress)
    }

    /**
     * 选择演唱段落并保存
     */
    fun selectDuetPart(duetPart: DuetPart?) {
        if (PatchProxy.applyVoidOneRefs(duetPart, this, DuetTuneViewModel::class.java, "11")) {
            return
        }
        // A null part is ignored and nothing is saved, so reselectCurrentDuetPart does nothing
        // before a part exists.
        if (duetPart == null) {
            return
        }
        currentDuetPart = duetPart
        rtcManager?.setDuetPartStreamId(currentDuetPart?.getStreamID() ?: 0)
        // This saved id is what the lazy setup of rtcManager matches against to restore the part
        // in a later view model.
        ServiceLocator.instanceOf(DuetSettings::class.java)
            .saveSelectedDuetPartId(duetPart.getId())
    }

    /**
     * 手动设置耳返
     */
    fun setHeadphoneMonitor(on: Boolean) {
        if (PatchProxy.isSupport(
                DuetTuneViewModel::class.java
            ) && PatchProxy.applyVoidOneRefs(on, this, DuetTuneViewModel::class.java, "12")
        ) {
            return
        }
        if (on) {
            // The LiveData takes the actual result of openEarBack, so a failed attempt leaves the
            // switch off and shows a toast.
            headphoneMonitorLiveData.value = openEarBack()
            if (headphoneMonitorLiveData.value != true) {
                ToastUtil.showToast("耳返开启失败")
            }
        } else {
            headphoneMonitorLiveData.value = false
            disableHeadphoneMonitor()
        }

        // The final switch state is persisted in both branches, and it is true only after a
        // successful open.
        StannisUtil.saveHeadphoneMonitorState(headphoneMonitorLiveData.value ?: false)
    }

    fun onSingStatusChanged(status: SingStatus?) {
    }

    fun applyVolumes() {
        if (PatchProxy.applyVoid(
                null,
                this,
                DuetTuneViewModel::class.java,
                "20"
            )
        ) {
            return
        }
        // Re-sends the current LiveData volumes through the setters, which push them to the engine
        // and save them again.
        setMusicVolume(musicVolumeLiveData.value!!)
        setMicVolume(micVolumeLiveData.value!!)
    }

    fun reselectCurrentDuetPart() {
        if (PatchProxy.applyVoid(
                null,
                this,
                DuetTuneViewModel::class.java,
                "19"
            )
        ) {
            return
        }
        // Re-applies the current part's stream id and saves its id again; nothing happens when no
        // part is set.
        selectDuetPart(currentDuetPart)
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, DuetTuneViewModel::class.java, "18")) {
            return
        }
        super.onCleared()
        // The listener registered in init is removed here, so join events from DuetRoomManager no
        // longer reach this cleared instance.
        DuetRoomManager.getInstance().removeRtcJoinStateListener(rtcJoinStateListener)
    }
}

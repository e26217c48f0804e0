/*
 * Keeps one shared VocalOffset that forwards every call to either a normal or an OpenSL
 * implementation. selectImplementation reads the B-device flag from AudioConfigService, passes it
 * to Stannis and swaps the delegate, so later offset, latency and alignment calls reach the chosen
 * mode. logRecordInfo reports the current mode and alignment value.
 */
package com.kwai.hisense.live.component.controller.impl.arya

import by.AppLogger
import by.LogModule
import com.kwai.hisense.live.component.util.NormalVocalOffset
import com.kwai.hisense.live.component.util.OpenSlVocalOffset
import com.kwai.video.stannis.Stannis
import service.ServiceLocator
import si0.VocalOffset
import uk.AudioConfigService

class AryaVocalBgmOffsetProxy private constructor() : VocalOffset {

    companion object {
        /**
         * Created lazily on first access, so every caller shares the same delegate and flag.
         */
        val instance: AryaVocalBgmOffsetProxy by lazy {
            AryaVocalBgmOffsetProxy()
        }
    }

    /**
     * Only selectImplementation writes this; it stays false until that runs.
     */
    var useBDevice: Boolean = false
        private set

    private val normalMode: NormalVocalOffset = NormalVocalOffset()
    private val openSlMode: OpenSlVocalOffset = OpenSlVocalOffset()

    // Implementation that all VocalOffset calls are forwarded to
    private var delegate: VocalOffset = normalMode

    /**
     * Never reassigned here; it is only read as the scene label in logRecordInfo.
     */
    private var recordScene: String = "record room"

    fun logRecordInfo(volume: Float) {
        val builder = StringBuilder()
        builder.append("录制场景：").append(recordScene)
        // Compares by reference, so it reports the normal mode until selectImplementation picks
        // openSlMode.
        builder.append(" 录制方式:").append(if (delegate == normalMode) "普通模式" else "open SL 模式")
        builder.append(" 采集音量：").append(volume)
        builder.append(" 对齐值：").append(getAlignValue())
        AppLogger.log(LogModule.AUDIO, tag = "vocal_align_info", msg = builder.toString())
    }

    fun selectImplementation() {
        useBDevice =
            ny.ServiceLocator.get(AudioConfigService::class.java).isUseBDevice
        Stannis.getInstance().useToBDeviceImplement(useBDevice)
        // Calls made before this switch went to the other instance and are not passed on to the
        // new one.
        delegate = if (useBDevice) openSlMode as VocalOffset else normalMode

    }

    override fun setOffset(offset: Int) {
        delegate.setOffset(offset)
    }

    override fun getAlignValue(): Int {
        return delegate.getAlignValue()
    }

    override fun getLatency(): Int {
        return delegate.getLatency()
    }


    override fun getCaptureState(): Int {
        return delegate.getCaptureState()
    }

    override fun reset() {
        delegate.reset()
    }

}

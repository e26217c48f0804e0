/*
 * Forwards every vocal-align call to one of two recorders. selectRecorder picks the OpenSL
 * calculator when FeatureFlags reports isShared and the normal helper otherwise, and passes the
 * same flag to Stannis. Until selectRecorder runs, the normal helper is used. One lazily created
 * instance is shared through the companion.
 */
package com.kwai.hisense.live.component.controller.impl.arya

import vocalalign.VocalAlignController
import com.kwai.video.stannis.Stannis
import app.bridge6.FeatureFlags
import app.filter2.IxreNixAlignHelper
import app.filter2.IxreNixOpenSlAlignCalculator
import service.ServiceLocator
import app.logging2.Logger2

class RecordModeController : VocalAlignController {

    private val normalRecorder: IxreNixAlignHelper = IxreNixAlignHelper()
    private val slRecorder: IxreNixOpenSlAlignCalculator = IxreNixOpenSlAlignCalculator()
    /**
     * Every override reads from this field, so after a switch the values come from the newly
     * selected recorder.
     */
    private var currentRecorder: VocalAlignController = normalRecorder
    private var sceneName = "record room"
    private var useToBDevice = false

    override fun correctAutoAlignDiff(sdkPositionMillis: Int) {
        currentRecorder.correctAutoAlignDiff(sdkPositionMillis)
    }

    override fun getAlignOffset(): Int {
        return currentRecorder.getAlignOffset()
    }

    override fun getBluetoothAverage(): Int {
        return currentRecorder.getBluetoothAverage()
    }

    override fun resetAllAutoAlignValue() {
        currentRecorder.resetAllAutoAlignValue()
    }

    override fun getRecordAlignOffset(): Int {
        return currentRecorder.getRecordAlignOffset()
    }

    fun isUseToBDevice() = useToBDevice

    /**
     * The mode label comes from a reference comparison with normalRecorder; the offset is read
     * live from the current recorder.
     */
    fun logRecordInfo(vocal: Float) {
        Logger2.vocalAlignLogger.log(
            "vocal_align_info",
            "录制场景：$sceneName" +
                    " 录制方式:" + (if (currentRecorder == normalRecorder) "普通模式" else "open SL 模式") +
                    " 采集音量：$vocal 对齐值：${getAlignOffset()}"
        )
    }

    /**
     * Rereads the flag on each call, so calling it mid-recording can switch recorders and change
     * the offsets returned.
     */
    fun selectRecorder() {
        useToBDevice = ServiceLocator.getService(FeatureFlags::class.java).isShared
        Stannis.getInstance().useToBDeviceImplement(useToBDevice)
        currentRecorder = if (useToBDevice) slRecorder else normalRecorder
    }

    companion object {
        /**
         * Kotlin's default synchronized lazy creates the controller once, on first access of
         * instance.
         */
        private val instanceHolder = lazy {
            RecordModeController()
        }

        val instance: RecordModeController
            get() = instanceHolder.value
    }
}

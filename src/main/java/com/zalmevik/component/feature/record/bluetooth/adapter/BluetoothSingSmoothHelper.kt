/*
 * Supplies Bluetooth recording offsets for ktv and room modes by forwarding to a DiffAdjuster
 * delegate that it swaps as needed. start registers for headset change events and then syncs with
 * the receiver's current state. Each BLUETOOTH_ON update builds a new delegate, passes it the
 * stored delays and reloads both offsets; any other state drops the delegate and zeroes the
 * offsets. Offsets are cached or returned only while the receiver reports Bluetooth on and the
 * enabled flag is set.
 */
package com.zalmevik.component.feature.record.bluetooth.adapter

import com.zalmevik.framework.common.tools.framework.model.produce.HeadSetChangeEvent
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.video.stannis.Stannis
import li.CapDiffAdjuster
import li.DefaultDiffAdjuster
import li.DiffAdjuster
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import debugconfig.DebugConfig
import app.logging2.Logger2

class BluetoothSingSmoothHelper : DiffAdjuster() {
    companion object {

        /**
         * Lazily created shared instance; the class also has a public constructor, so other
         * instances are possible.
         */
        val instance: BluetoothSingSmoothHelper by lazy { BluetoothSingSmoothHelper() }
    }

    /**
     * Null unless the last headset update was BLUETOOTH_ON, so every forwarding call below falls
     * back to doing nothing or returning 0.
     */
    private var delegate: DiffAdjuster? = null

    /**
     * Last offset loaded from the delegate; it is refreshed on each headset update and each
     * accepted cache call.
     */
    private var ktvOffset: Int = 0

    private var roomOffset: Int = 0

    /**
     * Set through setEnabled and forced to true in debug builds.
     */
    private var enabled: Boolean = false

    private var headsetState: HeadsetState = HeadsetState.UNSET

    /**
     * Name used as the offset lookup key; no shown code changes it from this default.
     */
    private var bluetoothName: String = "BLUETOOTH_NAME_DEFAULT"

    /**
     * Kept here so that a delay set before the delegate exists is handed to the next delegate
     * built in updateForHeadset.
     */
    private var ktvDelay = 600

    private var roomDelay = 600

    override fun cacheKtvOffset(bluetoothName: String, offset: Int) {
        Logger2.logger.log("record", "RecordDiffAdjustProxy cacheRecordOffset bluetoothName$bluetoothName offset:$offset")
        // The range is inclusive: 10 and 800 are stored, while 9 or 801 are dropped without
        // logging a rejection.
        if (isBluetoothRecordActive() && offset in 10..800) {
            delegate?.cacheKtvOffset(bluetoothName, offset)
            // Reloads using the bluetoothName field rather than the parameter, so the cached value
            // is read back under this helper's own key.
            this.ktvOffset = loadKtvOffset(this.bluetoothName)
        }
    }

    override fun cacheRoomOffset(bluetoothName: String, offset: Int) {
        Logger2.logger.log("record", "RecordDiffAdjustProxy cacheRecordOffset room bluetoothName$bluetoothName offset:$offset")
        if (isBluetoothRecordActive() && offset in 10..800) {
            delegate?.cacheRoomOffset(bluetoothName, offset)
            this.roomOffset = loadRoomOffset(this.bluetoothName)
        }
    }

    /**
     * Returns 0 when no delegate exists, that is, when Bluetooth was off at the last update.
     */
    override fun readKtvOffset(): Int {
        return delegate?.readKtvOffset() ?: 0
    }

    override fun readRoomOffset(): Int {
        return delegate?.readRoomOffset() ?: 0
    }

    override fun loadKtvOffset(bluetoothName: String): Int {
        return delegate?.loadKtvOffset(bluetoothName) ?: 0
    }

    /**
     * Stores the delay before forwarding it, so a later delegate swap keeps it.
     */
    override fun setKtvDelay(delayMilliseconds: Int) {
        ktvDelay = delayMilliseconds
        delegate?.setKtvDelay(delayMilliseconds)
    }

    override fun setRoomDelay(delayMilliseconds: Int) {
        roomDelay = delayMilliseconds
        delegate?.setRoomDelay(delayMilliseconds)
    }

    override fun loadRoomOffset(bluetoothName: String): Int {
        return delegate?.loadRoomOffset(bluetoothName) ?: 0
    }

    /**
     * Both save methods key the offset by the bluetoothName field.
     */
    fun saveKtvOffset(offset: Int) {
        cacheKtvOffset(bluetoothName, offset)
    }

    fun saveRoomOffset(offset: Int) {
        cacheRoomOffset(bluetoothName, offset)
    }

    /**
     * Returns 0 when recording is inactive, even if an older loaded offset remains in the field.
     */
    fun getKtvOffset(): Int {
        Logger2.logger.log("record", "ktv offset:$ktvOffset")
        return if (isBluetoothRecordActive()) {
            ktvOffset
        } else {
            0
        }
    }

    fun getRoomOffset(): Int {
        Logger2.logger.log("record", "room offset:$roomOffset")
        return if (isBluetoothRecordActive()) {
            roomOffset
        } else {
            0
        }
    }

    /**
     * EventBus delivers this on the main thread, so delegate swaps triggered by events run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(headSetChangeEvent: HeadSetChangeEvent) {
        headsetState = headSetChangeEvent.headsetState
        updateForHeadset(headSetChangeEvent.headsetState)
    }

    fun updateForHeadset(headsetState: HeadsetState) {
        if (headsetState == HeadsetState.BLUETOOTH_ON) {
            val currentRecordType = Stannis.getInstance().getCurrentUsingCapDeviceType()
            // Capture device type 1 uses its own adjuster
            delegate = if (currentRecordType == 1) {
                CapDiffAdjuster()
            } else {
                DefaultDiffAdjuster()
            }
            // A fresh adjuster does not know earlier delays, so they are pushed before the offsets
            // are loaded.
            delegate?.setKtvDelay(ktvDelay)
            delegate?.setRoomDelay(roomDelay)
            ktvOffset = loadKtvOffset(bluetoothName)
            roomOffset = loadRoomOffset(bluetoothName)
            Logger2.logger.log("record", "RecordDiffAdjustProxy currentRecordType:$currentRecordType  currentDiff:$ktvOffset  currentRoomDiff $roomOffset")
        } else {
            Logger2.logger.log("record", "RecordDiffAdjustProxy not use bluetooth")
            // Dropping the delegate makes later cache and load calls no-ops that return 0.
            delegate = null
            ktvOffset = 0
            roomOffset = 0
        }
    }

    /**
     * Reads the receiver's live state instead of the headsetState field, so it holds even before
     * any event arrives.
     */
    fun isBluetoothRecordActive(): Boolean {
        return HeadsetState.BLUETOOTH_ON == HeadsetBroadcastReceiver.getHeadsetState() && enabled
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        if (DebugConfig.isDebug()) {
            this.enabled = true
        }
    }

    fun start() {

        // EventBus throws if a subscriber registers twice, so repeated start calls are guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Events from before registration are not seen, so the current state is applied directly.
        updateForHeadset(HeadsetBroadcastReceiver.getHeadsetState())
    }

    /**
     * Only unregisters; the delegate and offsets stay as they were until the next update.
     */
    fun stop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}

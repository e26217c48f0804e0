/*
 * Keeps a short history of vocal volumes for record types 0 and 1 under each of three headset
 * states, and suggests a starting volume from it. On first access the object loads six lists from
 * preferences. Each list is stored under a key made of a shared prefix, the record type and the
 * state name. getCachedVocalVolume averages the list for the current headset state, or falls back
 * to RecordOffsetHelper when that list is empty. refreshVocalVolumeAndCache appends a value, trims
 * the list and writes it back under the same key.
 */
package app.recorder

import com.zalmevik.component.feature.record.service.RecordOffsetHelper
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.logging2.Logger2
import app.prefs2.AppPreferences
import utils.StringUtils2

object RecordGuessVocalVolumeHelper {
    /**
     * Keys take the form prefix_recordType_stateName, and both loadHistoryData and
     * refreshVocalVolumeAndCache build them this way.
     */
    private const val vocalValueBaseKey = "SING_VOCAL_VALUE_BASE"

    /**
     * getCachedList hands out these list objects themselves, so appending to a returned list
     * changes this cache directly.
     */
    private var soloBluetoothVolumes: ArrayList<Float> = ArrayList()
    private var soloWiredVolumes: ArrayList<Float> = ArrayList()
    private var soloOffVolumes: ArrayList<Float> = ArrayList()

    private var duetBluetoothVolumes: ArrayList<Float> = ArrayList()
    private var duetWiredVolumes: ArrayList<Float> = ArrayList()
    private var duetOffVolumes: ArrayList<Float> = ArrayList()

    /**
     * In this object, only refreshVocalVolumeAndCache changes the lists after this load.
     */
    init {
        soloBluetoothVolumes = loadHistoryData(0, HeadsetState.BLUETOOTH_ON)
        soloWiredVolumes = loadHistoryData(0, HeadsetState.WIRED_ON)
        soloOffVolumes = loadHistoryData(0, HeadsetState.OFF)

        duetBluetoothVolumes = loadHistoryData(1, HeadsetState.BLUETOOTH_ON)
        duetWiredVolumes = loadHistoryData(1, HeadsetState.WIRED_ON)
        duetOffVolumes = loadHistoryData(1, HeadsetState.OFF)
    }

    fun loadHistoryData(recordType: Int, state: HeadsetState): ArrayList<Float> {
        if (PatchProxy.isSupport(RecordGuessVocalVolumeHelper::class.java)) {
            val proxyResult = PatchProxy.applyTwoRefs(recordType, state, this, RecordGuessVocalVolumeHelper::class.java, "1")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as ArrayList<Float>
            }
        }

        val key = "${vocalValueBaseKey}_${recordType}_${state.name}";
        val history = AppPreferences.getInstance().getString(key, "")
        return ArrayList<Float>().apply {
            if (history.isNotEmpty()) {
                // Stored text ends with a comma, so "3.0,5.0," splits into "3.0", "5.0" and "".
                // The empty piece is skipped, giving [3.0, 5.0]; a missing key gives an empty
                // list.
                history.split(",").forEach {
                    if (it.isNotEmpty()) {
                        add(StringUtils2.parseFloat(it))
                    }
                }
            }
        }
    }

    fun calculateAverage(volumes: ArrayList<Float>): Int {
        val proxyResult = PatchProxy.applyOneRefs(volumes, this, RecordGuessVocalVolumeHelper::class.java, "5")
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }

        // An empty list returns 0 instead of dividing by zero.
        if (volumes.isEmpty()) {
            return 0
        }

        var sum = 0f
        for (volume in volumes) {
            sum += volume
        }

        // The float mean is rounded: [3, 4, 6] gives 13 / 3 ≈ 4.33, which rounds to 4, and [2, 3]
        // gives 2.5, which rounds to 3.
        return Math.round(sum / volumes.size)
    }

    fun getCachedList(recordType: Int, headsetState: HeadsetState): ArrayList<Float> {
        if (PatchProxy.isSupport(RecordGuessVocalVolumeHelper::class.java)) {
            val proxyResult = PatchProxy.applyTwoRefs(recordType, headsetState, this, RecordGuessVocalVolumeHelper::class.java, "2")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as ArrayList<Float>
            }
        }

        // Any other combination gets a new empty list on each call, so values added to it are not
        // kept.
        return when {
            recordType == 0 && headsetState == HeadsetState.BLUETOOTH_ON -> soloBluetoothVolumes
            recordType == 0 && headsetState == HeadsetState.WIRED_ON -> soloWiredVolumes
            recordType == 0 && headsetState == HeadsetState.OFF -> soloOffVolumes
            recordType == 1 && headsetState == HeadsetState.BLUETOOTH_ON -> duetBluetoothVolumes
            recordType == 1 && headsetState == HeadsetState.WIRED_ON -> duetWiredVolumes
            recordType == 1 && headsetState == HeadsetState.OFF -> duetOffVolumes
            else -> ArrayList<Float>()
        }
    }

    fun getCachedVocalVolume(recordType: Int): Int {
        if (PatchProxy.isSupport(RecordGuessVocalVolumeHelper::class.java)) {
            val proxyResult = PatchProxy.applyOneRefs(recordType, this, RecordGuessVocalVolumeHelper::class.java, "4")
            if (proxyResult != PatchProxyResult::class.java) {
                return (proxyResult as Number).toInt()
            }
        }

        // The !! throws NullPointerException if no headset state is available, whereas
        // refreshVocalVolumeAndCache simply does nothing in that case.
        val headsetState = HeadsetBroadcastReceiver.getHeadsetState()!!
        val currentList = getCachedList(recordType, headsetState)
        Logger2.ImLogger.debug("RecordGuessVocalVolumeHelper", "getCacheVocalVolume currentList ${currentList.size} recordType $recordType headsetState $headsetState")
        if (currentList.isEmpty()) {
            // With no history for this type and state, the guess comes from RecordOffsetHelper,
            // using the state name.
            return RecordOffsetHelper.getGuessVocalVolume(recordType, headsetState.name)
        }
        val resultVolume = calculateAverage(currentList)
        Logger2.ImLogger.debug("RecordGuessVocalVolumeHelper", "calculateByHistoryData resultVolume $resultVolume")
        return resultVolume
    }

    fun refreshVocalVolumeAndCache(vocalVolume: Int, recordType: Int) {
        if (PatchProxy.isSupport(RecordGuessVocalVolumeHelper::class.java) && PatchProxy.applyVoidTwoRefs(vocalVolume, recordType, this, RecordGuessVocalVolumeHelper::class.java, "3")) {
            return
        }

        val headsetState = HeadsetBroadcastReceiver.getHeadsetState()
        Logger2.ImLogger.debug("RecordGuessVocalVolumeHelper", "refreshVocalVolumeAndCache vocalVolume $vocalVolume recordType $recordType headsetState $headsetState")
        // Only the three known headset states, record types 0 and 1, and volumes of at least -50
        // are stored; anything else returns without touching the cache or preferences.
        if (headsetState == HeadsetState.BLUETOOTH_ON || headsetState == HeadsetState.WIRED_ON || headsetState == HeadsetState.OFF) {
            if (recordType != 0 && recordType != 1) {
                return
            }
            if (vocalVolume < -50) {
                return
            }

            // Keep only the latest five values per record type and headset state
            val currentList = getCachedList(recordType, headsetState)
            currentList.add(vocalVolume.toFloat())
            // With five values stored, the sixth add makes the size 6, and the oldest value at
            // index 0 is dropped.
            if (currentList.size > 5) {
                currentList.removeAt(0);
            }

            // [3.0, 5.0] becomes "3.0,5.0,", which is the trailing-comma form that loadHistoryData
            // expects.
            var listStr = ""
            currentList.forEach {
                listStr += "$it,"
            }
            val key = "${vocalValueBaseKey}_${recordType}_${headsetState.name}";
            AppPreferences.getInstance().putString(key, listStr)
        }
    }

}

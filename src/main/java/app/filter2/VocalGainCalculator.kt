/*
 * Learns a vocal gain from measured levels, with a separate sorted history and average for the
 * Bluetooth, wired and no-headset states, all persisted to preferences. Loading happens once, when
 * the object is first accessed. applyVolume derives a clamped gain from the average for the
 * current headset state. The matching update method then inserts it, recomputes the average, trims
 * one outlier beyond MAX_HISTORY_SIZE and queues a snapshot write. currentAverage reads back the
 * average for whichever state is active at call time.
 */
package app.filter2

import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.async.Async
import com.kwai.module.component.common.utils.PreferenceUtils
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.pow
import app.util8.AppContextHolder

object VocalGainCalculator {

    const val BLUETOOTH_KEY = "ROOM_SING_AUTO_VOCAL_BLUETOOTH"
    const val WIRED_KEY = "ROOM_SING_AUTO_VOCAL_WIRED"
    const val OFF_KEY = "ROOM_SING_AUTO_VOCAL_OFF"

    /**
     * 最大记录长度
     */
    const val MAX_HISTORY_SIZE = 10
    /**
     * 将音量限制在1~2倍之间
     */
    const val MAX_VOCAL_GAIN = 2F
    const val MIN_VOCAL_GAIN = 1F
    /**
     * 调整后目标分贝
     */
    const val TARGET_VOCAL_DB = -15F
    /**
     * 调整倍数上限[-GAIN_LIMIT_DB, GAIN_LIMIT_DB]，对应[0.25,4]倍。
     */
    const val GAIN_LIMIT_DB = 12F

    private val bluetoothGains = mutableListOf<Float>()
    /**
     * 1.5 stays the average until the history for that state holds at least one parsed value.
     */
    private var bluetoothAverage = 1.5F //默认是1.5

    private val wiredGains = mutableListOf<Float>()
    private var wiredAverage = 1.5F//默认是1.5

    private val offGains = mutableListOf<Float>()
    private var offAverage = 1.5F

    init {
        PreferenceUtils.getDefaultString(AppContextHolder.getAppContext(),BLUETOOTH_KEY,"")?.let {
            if (it.isNotEmpty()){
                // Saved strings end with a comma, so the final empty token fails to parse and is
                // skipped silently, like any malformed entry.
                val split = it.split(",")
                split.forEach {str->
                    try {
                        bluetoothGains.add(str.toFloat())
                    }catch (e:Exception){
                    }
                }
                recalcBluetoothAverage()
            }
        }
        PreferenceUtils.getDefaultString(AppContextHolder.getAppContext(),WIRED_KEY,"")?.let {
            if (it.isNotEmpty()){
                val split = it.split(",")
                split.forEach {str->
                    try {
                        wiredGains.add(str.toFloat())
                    }catch (e:Exception){
                    }
                }
                recalcWiredAverage()
            }
        }
        PreferenceUtils.getDefaultString(AppContextHolder.getAppContext(),OFF_KEY,"")?.let {
            if (it.isNotEmpty()){
                val split = it.split(",")
                split.forEach {str->
                    try {
                        offGains.add(str.toFloat())
                    }catch (e:Exception){
                    }
                }
                recalcOffAverage()
            }
        }
    }

    fun updateLocalCache(averageList:MutableList<Float>,key: String){
        // A copy goes to the one disk thread, so writes land in order and never iterate the live
        // list while later updates change it.
        val ref = Ref.ObjectRef<MutableList<Float>>()
        ref.element = mutableListOf<Float>()
        ref.element.addAll(averageList)

        Async.getDiskIO().execute {
            // Produces text such as 1.2,1.5, which init splits and parses back.
            val str = StringBuilder()
            ref.element.forEach {
                str.append(it)
                str.append(",")
            }
            // 日志内容，未输出
            "updateLocalCache $key $str"
            PreferenceUtils.setDefaultString(AppContextHolder.getAppContext(),key,str.toString())
        }
    }

    /**
     * Worked example with an average of 1.5: a level of -27 dB gives 12 dB, a factor of about 3.98
     * and a product of 5.97, which is clamped to 2. A level of -10 dB gives -5 dB, a factor of
     * 0.56 and a product of 0.84, which is clamped to 1.
     */
    fun applyVolume(volume: Float) {
        val average = currentAverage()
        var gainDB = TARGET_VOCAL_DB - volume
        // 设置增益范围
        gainDB = gainDB.coerceIn(-GAIN_LIMIT_DB, GAIN_LIMIT_DB)
        //db转振幅
        val amplitudeGain = dbToAmplitude(gainDB.toDouble()).toFloat()
        var finalGain = average * amplitudeGain
        finalGain = finalGain.coerceIn(MIN_VOCAL_GAIN, MAX_VOCAL_GAIN)

        // Headset states other than these three record nothing, though currentAverage still reads
        // offAverage for them.
        when(HeadsetBroadcastReceiver.getHeadsetState()){
            HeadsetState.BLUETOOTH_ON -> updateBluetoothGains(finalGain)
            HeadsetState.WIRED_ON -> updateWiredGains(finalGain)
            HeadsetState.OFF -> updateOffGains(finalGain)
            else -> {}
        }
    }

    private fun updateBluetoothGains(finalGain: Float) {
        // One lock per list spans the insert, the average, the trim and the copy taken in
        // updateLocalCache.
        synchronized(bluetoothGains) {
            insertSorted(finalGain,bluetoothGains)
            recalcBluetoothAverage()
            if(trimGains(bluetoothAverage,bluetoothGains)) recalcBluetoothAverage()
            updateLocalCache(averageList = bluetoothGains, key = BLUETOOTH_KEY)
        }
    }

    private fun updateWiredGains(finalGain: Float) {
        synchronized(wiredGains) {
            insertSorted(finalGain,wiredGains)
            recalcWiredAverage()
            if(trimGains(wiredAverage,wiredGains)) recalcWiredAverage()
            updateLocalCache(averageList = wiredGains, key = WIRED_KEY)
        }
    }

    private fun updateOffGains(finalGain: Float) {
        synchronized(offGains) {
            insertSorted(finalGain,offGains)
            recalcOffAverage()
            if(trimGains(offAverage,offGains)) recalcOffAverage()
            updateLocalCache(averageList = offGains, key = OFF_KEY)
        }
    }

    /**
     * Needs an ascending list. When the value is absent, binarySearch returns -(insertion
     * point)-1, so adding 1.3 to [1.0, 1.5] gives -2 and index 1.
     */
    private fun insertSorted(finalGain: Float,list:MutableList<Float>) {
        val index = Collections.binarySearch(list,finalGain)
        if (index < 0) {
            // 负数说明没有找到，返回的是 -(插入点索引) - 1，所以需要取反再减一
            val insertPoint = -index - 1
            // 在插入点位置添加元素，保持升序
            list.add(insertPoint, finalGain)
        } else {
            // 数组中已经存在相同的值，直接插入
            list.add(index, finalGain)
        }
    }

    /**
     * With more than MAX_HISTORY_SIZE values, drops the end farther from the average, and the
     * largest on a tie. With an average of 1.4 and ends 1.0 and 2.0, it removes 2.0. It returns
     * true so the caller recomputes the average.
     */
    private fun trimGains(average: Float,list: MutableList<Float>): Boolean {
        if (list.size > MAX_HISTORY_SIZE) {
            if (abs(list.first() - average) > abs(list.last() - average)) {
                list.removeFirst()
            } else {
                list.removeLast()
            }
            return true
        }
        return false
    }

    /**
     * Computes 10^(db/20), so 12 dB gives about 3.98 and -12 dB about 0.25.
     */
    private fun dbToAmplitude(db: Double): Double {
        return 10.0.pow(db / 20)
    }


    /**
     * Computes 20·log10 and truncates toward zero, so 0.5 gives -6.02 and then -6. Amplitudes
     * under 0.00003 give -90.
     */
    private fun amplitudeToDb(amplitude: Float): Int {
        return if (amplitude >= 0.00003f) {
            (20 * log10(amplitude.toDouble())).toInt()
        } else {
            -90
        }
    }

    /**
     * Chooses by the headset state at call time, and any state other than Bluetooth or wired reads
     * offAverage.
     */
    fun currentAverage(): Float {
        return when(HeadsetBroadcastReceiver.getHeadsetState()){
            HeadsetState.BLUETOOTH_ON -> bluetoothAverage
            HeadsetState.WIRED_ON -> wiredAverage
            else -> offAverage
        }
    }

    /**
     * An empty list keeps the previous average, so the 1.5 default survives.
     */
    private fun recalcBluetoothAverage() {
        if (bluetoothGains.size == 0) return
        synchronized(bluetoothGains){
            bluetoothAverage = bluetoothGains.sum() / bluetoothGains.size
        }
    }

    private fun recalcWiredAverage() {
        if (wiredGains.size == 0) return
        synchronized(wiredGains){
            wiredAverage = wiredGains.sum() / wiredGains.size
        }
    }

    private fun recalcOffAverage() {
        if (offGains.size == 0) return
        synchronized(offGains){
            offAverage = offGains.sum() / offGains.size
        }
    }
}

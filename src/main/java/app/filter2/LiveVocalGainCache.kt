/*
 * Keeps a learned vocal gain for one capture type and headset state, stored across sessions in
 * preferences. The constructor reloads the saved gains and averages them. Each updateGain call
 * turns a measured level into a candidate gain scaled from the current average, inserts it into a
 * sorted list, refreshes the average, trims one outlier past HISTORY_SIZE and writes a snapshot on
 * a background pool. averageVolume is the public result.
 */
package app.filter2

import android.util.Log
import audio.AudioGainUtils
import com.zalmevik.component.feature.record.data.LiveVocalGainInfo
import com.kwai.async.Async
import com.kwai.module.component.common.utils.PreferenceUtils
import java.util.Collections
import kotlin.jvm.internal.Ref
import app.logging2.Logger2
import app.util8.AppContextHolder

class LiveVocalGainCache(val vocalGainInfo: LiveVocalGainInfo) {
    private val gains = mutableListOf<Float>()
    /**
     * Keeps the configured default until the history holds a parsed value, because recalcAverage
     * returns early on an empty list.
     */
    var averageVolume = vocalGainInfo.defaultVocalVolume
        private set

    init {
        val cache = PreferenceUtils.getDefaultString(AppContextHolder.getAppContext(),historyKey(),"")
        if (!cache.isNullOrEmpty()){
            // Saved text ends with a comma, so the last empty token fails to parse and is logged
            // like any other bad entry.
            val split = cache.split(",")
            split.forEach {str->
                try {
                    gains.add(str.toFloat())
                }catch (e:Exception){
                    Logger2.ImLogger.log("LiveVocalGainCache","history value error:" + Log.getStackTraceString(e))
                }
            }

            recalcAverage()
        }
    }

    /**
     * The dB gap to the target is clamped to plus or minus GAIN_LIMIT_DB and converted to a factor
     * that scales the current average. The result is clamped to [0, maxVocalVolume], so repeated
     * calls pull the average toward the gain that lands on the target.
     */
    fun updateGain(volume: Float) {
        var gainDB = vocalGainInfo.targetVocalVolumeDB - volume
        // 设置增益范围
        gainDB = gainDB.coerceIn(-GAIN_LIMIT_DB, GAIN_LIMIT_DB)
       //db转振幅
        val amplitudeGain = AudioGainUtils.dbToAmplitude(gainDB.toDouble()).toFloat()
        var finalGain = averageVolume * amplitudeGain
        finalGain = finalGain.coerceAtLeast(0f).coerceAtMost(vocalGainInfo.maxVocalVolume)
        addGain(finalGain)
    }

    private fun addGain(gain:Float){
        // One lock spans the insert, the average, the trim and the snapshot copy taken in
        // saveHistory.
        synchronized(gains) {
            insertSorted(gain,gains)
            recalcAverage()
            if(trimGains(averageVolume,gains)) recalcAverage()
            saveHistory(gains, historyKey())
        }
    }

    /**
     * Needs an ascending list. For example, adding 1.3 to [1.0, 1.5] gets -2 from binarySearch,
     * which gives insert point 1.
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
     * Past HISTORY_SIZE, drops whichever end lies farther from the average, and the largest on a
     * tie. With an average of 1.4 and ends 1.0 and 2.0, it drops 2.0.
     */
    private fun trimGains(average: Float,list: MutableList<Float>): Boolean {
        if (list.size > HISTORY_SIZE) {
            if (Math.abs(list.first() - average) > Math.abs(list.last() - average)) {
                list.removeFirst()
            } else {
                list.removeLast()
            }
            return true
        }
        return false
    }

    private fun recalcAverage() {
        if (gains.size == 0) return
        synchronized(gains){
            averageVolume = gains.sum() / gains.size
        }
    }

    /**
     * Each pair of capture type and headset state keeps its own history.
     */
    private fun historyKey() = "${KEY_PREFIX}${vocalGainInfo.recordCapType}_${vocalGainInfo.headState}"

    fun clearHistory() {
        PreferenceUtils.setDefaultString(AppContextHolder.getAppContext(),historyKey(),"")
    }

    private fun saveHistory(averageList: MutableList<Float>,key: String){
        val ref = Ref.ObjectRef<MutableList<Float>>()
        ref.element = mutableListOf<Float>()
        ref.element.addAll(averageList)
        Async.getCacheThreadPoolExecutor().execute {
            persistToCache(ref, key)
        }
    }

    companion object {

        const val KEY_PREFIX = "ROOM_SING_AUTO_VOCAL_"

        const val HISTORY_SIZE = 10

        /**
         * 调整倍数上限[-GAIN_LIMIT_DB, GAIN_LIMIT_DB]，对应[0.25,4]倍。
         */
        const val GAIN_LIMIT_DB = 12F

        /**
         * Writes the values in ascending order, each followed by a comma, which is the format the
         * constructor splits.
         */
        private fun persistToCache(ref: Ref.ObjectRef<MutableList<Float>>, key: String) {
            val str = StringBuilder()
            ref.element.forEach {
                str.append(it)
                str.append(",")
            }
            Logger2.ImLogger.log("LiveVocalGainCache","updateLocalCache $key $str")
            PreferenceUtils.setDefaultString(AppContextHolder.getAppContext(),key,str.toString())
        }
    }
}

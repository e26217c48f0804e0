/*
 * Learns a vocal gain factor for each headset output: Bluetooth, wired and off. Each output has a
 * sorted list of factors, their mean, and a copy saved in preferences as comma-separated text.
 * applyVocalFactor turns a measured dB value into an amplitude and scales it by getBaseFactor. It
 * clamps the result to [1, 3] and inserts it into the current output's list. It then recomputes
 * the mean, drops one outlier when the list passes ten entries, and saves a copy on a background
 * thread. getBaseFactor returns that mean, plus the FeatureFlags ratio converted from dB until the
 * output has any factor. The init block reloads all three lists on first access.
 */
package app.filter2

import app.bridge6.FeatureFlags
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.util8.AppContextHolder
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.async.Async
import com.kwai.module.component.common.utils.PreferenceUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import service.ServiceLocator

object VocalFactorManager {
    private const val BLUETOOTH_KEY = "ROOM_SING_AUTO_VOCAL_BLUETOOTH_OPENSL"
    private const val WIRED_KEY = "ROOM_SING_AUTO_VOCAL_WIRED_OPENSL"
    private const val OFF_KEY = "ROOM_SING_AUTO_VOCAL_OFF_OPENSL"

    /**
     * pruneFactors removes at most one element per insert, so this caps the list only when it is
     * at most ten long before the insert.
     */
    private const val MAX_FACTOR_COUNT = 10
    const val MAX_FACTOR = 3.0f
    const val MIN_FACTOR = 1.0f

    private const val MIN_GAIN_DB = -15f

    private const val MAX_GAIN_DB = 12f

    /**
     * Set to true by the matching recalc method once its list is non-empty; while false,
     * getBaseFactor adds the converted default gain to the mean.
     */
    private var bluetoothDefaulted = false
    private var wiredDefaulted = false
    private var offDefaulted = false

    private val bluetoothFactors: MutableList<Float> = ArrayList()
    /**
     * Mean used until a factor is loaded or recorded for this output.
     */
    private var blueToothAverage = 1.5f
    private var wiredFactors: MutableList<Float> = ArrayList()
    private var wiredAverage = 1.5f
    private var offFactors: MutableList<Float> = ArrayList()
    private var offAverage = 1.5f
    /**
     * Read once when the object is initialised; getBaseFactor treats it as decibels, e.g. a ratio
     * of 6 gives 10^(6/20) ≈ 2.0 added to the mean.
     */
    private val defaultGain =
        ServiceLocator.getService(FeatureFlags::class.java)
            .getRatio().toDouble()

    init {
        // 初始化时 读取缓存
        val bluetoothCache = PreferenceUtils.getDefaultString(AppContextHolder.getAppContext(), BLUETOOTH_KEY, "")
        if (!bluetoothCache.isNullOrEmpty()) {
            // writeFactors ends every entry with a comma, so the last piece is empty; its toFloat
            // failure is caught and the piece skipped, as are any other unparsable pieces.
            bluetoothCache.split(",").forEach {
                try {
                    bluetoothFactors.add(it.toFloat())
                } catch (e: Exception) {
                }
            }
            // Besides the mean, this marks Bluetooth as defaulted, so the default gain stops being
            // added once any stored factor loads.
            recalcBluetoothAverage()
        }

        val wiredCache = PreferenceUtils.getDefaultString(AppContextHolder.getAppContext(), WIRED_KEY, "")
        if (!wiredCache.isNullOrEmpty()) {
            wiredCache.split(",").forEach {
                try {
                    wiredFactors.add(it.toFloat())
                } catch (e: Exception) {
                }
            }
            recalcWiredAverage()
        }

        val offCache = PreferenceUtils.getDefaultString(AppContextHolder.getAppContext(), OFF_KEY, "")
        if (!offCache.isNullOrEmpty()) {
            offCache.split(",").forEach {
                try {
                    offFactors.add(it.toFloat())
                } catch (e: Exception) {
                }
            }
            recalcOffAverage()
        }
    }

    private fun dbToAmplitude(db: Double): Double {
        if (PatchProxy.isSupport(
                VocalFactorManager::class.java
            )
        ) {
            val proxyResult = PatchProxy.applyOneRefs(
                db,
                this,
                VocalFactorManager::class.java,
                "3"
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return (proxyResult as Number).toDouble()
            }
        }
        // Standard dB-to-amplitude conversion, 10^(dB/20): -12 dB ≈ 0.251, 0 dB = 1.0, 12 dB ≈
        // 3.98.
        return Math.pow(10.0, db / 20f)
    }

    fun getBaseFactor(): Float {
        val proxyResult = PatchProxy.apply(
            null,
            this,
            VocalFactorManager::class.java,
            "1"
        )
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toFloat()
        }
        var defaultGainDb: Double
        val average: Float
        // Every state other than BLUETOOTH_ON and WIRED_ON falls back to the off list and its
        // flag.
        when (HeadsetBroadcastReceiver.getHeadsetState()) {
            HeadsetState.BLUETOOTH_ON -> {
                defaultGainDb = if (!bluetoothDefaulted) defaultGain else 0.0
                average = blueToothAverage
            }

            HeadsetState.WIRED_ON -> {
                defaultGainDb = if (!wiredDefaulted) defaultGain else 0.0
                average = wiredAverage
            }

            else -> {
                defaultGainDb = if (!offDefaulted) defaultGain else 0.0
                average = offAverage
            }
        }
        // Zero means the output already has factors or the ratio itself is 0; either way only the
        // mean is returned. Otherwise the amplitude is added, not multiplied: ratio 6 with mean
        // 1.5 gives ≈ 3.5.
        if (defaultGainDb != 0.0) {
            defaultGainDb = dbToAmplitude(defaultGainDb)
            return defaultGainDb.toFloat() + average
        }
        return average
    }


    fun applyVocalFactor(db: Float) {
        if (PatchProxy.isSupport(
                VocalFactorManager::class.java
            ) && PatchProxy.applyVoidOneRefs(db, this, VocalFactorManager::class.java, "2")
        ) {
            return
        }
        val baseFactor = getBaseFactor()
        // realDb = clamp(-15 - db, -12, 12). For example, db = -20 gives 5, and db = 0 gives -15,
        // which is clamped to -12.
        val realDb = ((MIN_GAIN_DB.minus(db)).coerceAtLeast(-MAX_GAIN_DB)).coerceAtMost(MAX_GAIN_DB) //[-12,12]
        // The amplitude is scaled by the base factor and kept in [1, 3]: 5 dB ≈ 1.778 × 1.5 ≈
        // 2.67; -12 dB ≈ 0.251 × 1.5 ≈ 0.38, raised to 1.0.
        val factor = (dbToAmplitude(realDb.toDouble()).toFloat() * baseFactor).coerceAtLeast(MIN_FACTOR)
        val newVocalFactor = factor.coerceAtMost(MAX_FACTOR)
        ModuleLogger.log(Logger2.imLogger, "TAG", "opensl vocal newVocalFactor:$newVocalFactor  $baseFactor")
        // 根据输出频道设置缓存键
        when (HeadsetBroadcastReceiver.getHeadsetState()) {
            HeadsetState.BLUETOOTH_ON -> {
                applyBluetoothFactor(newVocalFactor)
            }

            HeadsetState.WIRED_ON -> {
                applyWiredFactor(newVocalFactor)
            }

            HeadsetState.OFF -> {
                applyOffFactor(newVocalFactor)
            }

            else -> {}
        }
    }

    private fun applyBluetoothFactor(factor: Float) {
        if (PatchProxy.isSupport(
                VocalFactorManager::class.java
            ) && PatchProxy.applyVoidOneRefs(factor, this, VocalFactorManager::class.java, "9")
        ) {
            return
        }
        // Insert, average, prune and the copy taken in saveFactors all run under the list's lock.
        // The mean is recomputed before pruning because pruneFactors compares against it, and
        // again after a removal.
        synchronized(bluetoothFactors) {
            insertFactorSorted(factor, bluetoothFactors)
            recalcBluetoothAverage()
            if (pruneFactors(blueToothAverage, bluetoothFactors)) {
                recalcBluetoothAverage()
            }
            saveFactors(bluetoothFactors, BLUETOOTH_KEY)
        }
    }

    private fun insertFactorSorted(factor: Float, sourceList: MutableList<Float>) {
        if (PatchProxy.isSupport(
                VocalFactorManager::class.java
            ) && PatchProxy.applyVoidTwoRefs(
                factor,
                sourceList,
                this,
                VocalFactorManager::class.java,
                "10"
            )
        ) {
            return
        }
        // binarySearch needs the list sorted ascending, which each insert keeps. For [1.0, 2.0],
        // inserting 1.5 returns -2, so it goes at index 1. An equal value is placed at the
        // matching index, which keeps the order.
        val index = Collections.binarySearch(sourceList, factor)
        if (index < 0) {
            // insertionPoint 等于 -index - 1,按照此规则运算
            val insertionPoint = -index - 1
            sourceList.add(insertionPoint, factor)
        } else {
            // 如果数组中已经有一个完全相同的元素,将其插入到找到的索引位置
            sourceList.add(index, factor)
        }
    }

    private fun applyWiredFactor(factor: Float) {
        if (PatchProxy.isSupport(
                VocalFactorManager::class.java
            ) && PatchProxy.applyVoidOneRefs(factor, this, VocalFactorManager::class.java, "8")
        ) {
            return
        }
        synchronized(wiredFactors) {
            insertFactorSorted(factor, wiredFactors)
            recalcWiredAverage()
            if (pruneFactors(wiredAverage, wiredFactors)) {
                recalcWiredAverage()
            }
            saveFactors(wiredFactors, WIRED_KEY)
        }
    }


    private fun applyOffFactor(factor: Float) {
        if (PatchProxy.isSupport(
                VocalFactorManager::class.java
            ) && PatchProxy.applyVoidOneRefs(factor, this, VocalFactorManager::class.java, "7")
        ) {
            return
        }
        synchronized(offFactors) {
            insertFactorSorted(factor, offFactors)
            recalcOffAverage()
            if (pruneFactors(offAverage, offFactors)) {
                recalcOffAverage()
            }
            saveFactors(offFactors, OFF_KEY)
        }
    }


    private fun recalcBluetoothAverage() {
        if (PatchProxy.applyVoid(null, this, VocalFactorManager::class.java, "4")) {
            return
        }
        // An empty list leaves the mean and the defaulted flag untouched, so 1.5 and the default
        // gain still apply.
        if (bluetoothFactors.size == 0) {
            return
        }
        bluetoothDefaulted = true
        // The lock is reentrant, so calling this from applyBluetoothFactor, which already holds
        // it, does not block.
        synchronized(bluetoothFactors) {
            var sum = 0.0f
            for (f: Float in bluetoothFactors) {
                sum += f
            }
            blueToothAverage = sum / bluetoothFactors.size
        }

        ModuleLogger.log(
            Logger2.imLogger, "TAG",
            "opensl vocal resetWiredFactor:$blueToothAverage    $bluetoothFactors"
        )
    }


    private fun recalcOffAverage() {
        if (PatchProxy.applyVoid(null, this, VocalFactorManager::class.java, "6")) {
            return
        }
        // As with Bluetooth, an empty list keeps the 1.5 mean and leaves the default gain in
        // effect.
        if (offFactors.size == 0) {
            return
        }
        offDefaulted = true
        synchronized(offFactors) {
            var sum = 0.0f
            for (f: Float in offFactors) {
                sum += f
            }
            offAverage = sum / offFactors.size
        }
        ModuleLogger.log(
            Logger2.imLogger, "TAG",
            "opensl vocal resetWiredFactor:$offAverage  $offFactors"
        )
    }

    private fun recalcWiredAverage() {
        if (PatchProxy.applyVoid(null, this, VocalFactorManager::class.java, "5")) {
            return
        }
        // As with Bluetooth, an empty list keeps the 1.5 mean and leaves the default gain in
        // effect.
        if (wiredFactors.size == 0) {
            return
        }
        wiredDefaulted = true
        synchronized(wiredFactors) {
            var sum = 0.0f
            for (f: Float in wiredFactors) {
                sum += f
            }
            wiredAverage = sum / wiredFactors.size
        }

        ModuleLogger.log(
            Logger2.imLogger, "TAG",
            "opensl vocal resetWiredFactor:$wiredAverage  $wiredFactors"
        )
    }

    private fun pruneFactors(average: Float, source: MutableList<Float>): Boolean {
        if (PatchProxy.isSupport(
                VocalFactorManager::class.java
            )
        ) {
            val proxyResult = PatchProxy.applyTwoRefs(
                average,
                source,
                this,
                VocalFactorManager::class.java,
                "11"
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return (proxyResult as Boolean)
            }
        }
        // Drops whichever end of the sorted list lies farther from the mean, with ties removing
        // the largest. With first 1.0, last 3.0 and mean 1.8, the gaps are 0.8 and 1.2, so 3.0
        // goes.
        if (source.size > MAX_FACTOR_COUNT) {
            // 超过上限时移除离平均值更远的一端
            if ((abs(source.first() - average)) > (abs(source.last() - average))) {
                source.removeAt(0)
            } else {
                source.removeAt(source.lastIndex)
            }
            return true
        }
        return false
    }

    private fun saveFactors(factors: MutableList<Float>, cacheKey: String) {
        if (PatchProxy.applyVoidTwoRefs(factors, cacheKey, this, VocalFactorManager::class.java, "12")) {
            return
        }
        // Holds a fresh copy taken under the caller's lock, so the background writer never
        // iterates the live list while it changes.
        val list: Ref.ObjectRef<MutableList<Float>> = Ref.ObjectRef<MutableList<Float>>()
        list.element = ArrayList<Float>()
        (list.element as MutableList<Float>).addAll(factors)
        // The preference write happens later on the cache thread pool, not before this method
        // returns.
        Async.getCacheThreadPoolExecutor().execute(Runnable { writeFactors(list, cacheKey) })
    }

    private fun writeFactors(list: Ref.ObjectRef<MutableList<Float>>, cacheKey: String) {
        if (PatchProxy.applyVoidTwoRefsWithListener(list, cacheKey, null, VocalFactorManager::class.java, "13")) {
            return
        }
        val sb = StringBuilder()
        // [1.2, 2.5] is written as "1.2,2.5,"; the init block ignores the trailing empty piece.
        for (f in list.element!!) {
            sb.append(f).append(",")
        }
        StringBuilder().append("updateLocalCache ").append(cacheKey).append(' ').append(sb as Any)
        PreferenceUtils.setDefaultString(AppContextHolder.getAppContext(), cacheKey, sb.toString())
        PatchProxy.onMethodExit(VocalFactorManager::class.java, "13")
    }
}

/*
 * Serializable, Gson-mapped settings for classifying devices: year thresholds separating the level
 * bands, weights for CPU cores, CPU frequency and memory, and the minimum Android version and CPU
 * maximum frequency. Every field starts at its companion default, and getInstance lazily creates
 * one shared instance with default values under synchronization. Equality compares the Gson JSON
 * text of both objects, so it depends on toString.
 */
package com.zalmevik.feed.main.barrage.module.device

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import app.misc.GsonProvider
import java.io.Serializable

class DeviceLevelConfig : Serializable {

    /**
     * 低端机和中端机的划分依据
     */
    @SerializedName("lowYear")
    var lowYear = DEFAULT_LOW_YEAR

    /**
     * 中端机和高端机的划分依据
     */
    @SerializedName("midYear")
    var midYear = DEFAULT_MID_YEAR

    /**
     * 超高端机的划分依据
     */
    @SerializedName("highYear")
    var highYear = DEFAULT_HIGH_YEAR

    /**
     * cpu核心数量的比重
     */
    @SerializedName("cpuWeight")
    var cpuWeight = DEFAULT_CPU_WEIGHT

    /**
     * cpu频率的比重
     */
    @SerializedName("cpuHzWeight")
    var cpuHzWeight = DEFAULT_CPU_HZ_WEIGHT

    /**
     * 内存的比重
     */
    @SerializedName("memoryWeight")
    var memoryWeight = DEFAULT_MEMORY_WEIGHT

    /**
     * 支持的最小Android版本
     */
    @SerializedName("minAndroidVersion")
    var minAndroidVersion = DEFAULT_MIN_ANDROID_VERSION

    /**
     * CPU 最大频率的最低要求
     */
    @SerializedName("minCpuMaxHz")
    var minCpuMaxHz = DEFAULT_MIN_CPU_MAX_HZ

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is DeviceLevelConfig) {
            // Comparing JSON text means equality follows whatever Gson serializes from both
            // objects.
            return TextUtils.equals(other.toString(), this.toString())
        }
        return false
    }

    override fun hashCode(): Int {
       // Combines all eight fields with the multiply-by-31 scheme, with the two Int fields added
       // directly.
       return ((((((lowYear.hashCode() * 31 + midYear.hashCode()) * 31 + highYear.hashCode()) * 31 + cpuWeight.hashCode()) * 31 + cpuHzWeight.hashCode()) * 31 + memoryWeight.hashCode()) * 31 + minAndroidVersion) * 31 + minCpuMaxHz
    }

    override fun toString(): String {
        return GsonProvider.getGson().toJson(this)
    }

    companion object {
        const val DEFAULT_LOW_YEAR = 2015f
        const val DEFAULT_MID_YEAR = 2017f
        const val DEFAULT_HIGH_YEAR = 2018f
        const val DEFAULT_CPU_WEIGHT = 0.2f
        const val DEFAULT_CPU_HZ_WEIGHT = 0.5f
        const val DEFAULT_MEMORY_WEIGHT = 0.3f
        const val DEFAULT_MIN_ANDROID_VERSION = 23
        const val DEFAULT_MIN_CPU_MAX_HZ = 1550000

        /**
         * SYNCHRONIZED lazy creation makes concurrent first calls to getInstance receive the same
         * object.
         */
        private val sharedInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DeviceLevelConfig()
        }

        fun getInstance(): DeviceLevelConfig {
            return sharedInstance
        }
    }
}

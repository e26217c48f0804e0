/*
 * Holds tunable year thresholds, component weights and minimum device requirements as one
 * Gson-serializable config, with each field starting from a companion default and mapped to a JSON
 * key of the same name. One shared instance is exposed. Two configs count as equal when their Gson
 * JSON text matches, and hashCode combines the same eight fields.
 */
package com.zalmevik.features.feed.main.barrage.module.device

import android.text.TextUtils
import app.util6.JsonUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DeviceLevelConfig : Serializable {
    companion object {
        /**
         * Built on first access under a lock, so every caller gets the same object; its fields are
         * mutable vars, so a change made through it is seen by all holders.
         */
        val instance: DeviceLevelConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DeviceLevelConfig()
        }

        const val DEFAULT_LOW_YEAR = 2015.0f
        const val DEFAULT_MID_YEAR = 2017.0f
        const val DEFAULT_HIGH_YEAR = 2018.0f

        /**
         * The three default weights sum to 1.0 (0.2 + 0.5 + 0.3).
         */
        const val DEFAULT_CPU_WEIGHT = 0.2f
        const val DEFAULT_CPU_HZ_WEIGHT = 0.5f
        const val DEFAULT_MEMORY_WEIGHT = 0.3f

        const val DEFAULT_MIN_ANDROID_VERSION = 23
        const val DEFAULT_MIN_CPU_MAX_HZ = 1550000
    }

    constructor()

    /**
     * 低年份
     */
    @SerializedName("lowYear")
    var lowYear = DEFAULT_LOW_YEAR

    /**
     * 中年份
     */
    @SerializedName("midYear")
    var midYear = DEFAULT_MID_YEAR

    /**
     * 高年份
     */
    @SerializedName("highYear")
    var highYear = DEFAULT_HIGH_YEAR

    /**
     * cpu 权重
     */
    @SerializedName("cpuWeight")
    var cpuWeight = DEFAULT_CPU_WEIGHT

    /**
     * cpu频率 权重
     */
    @SerializedName("cpuHzWeight")
    var cpuHzWeight = DEFAULT_CPU_HZ_WEIGHT

    /**
     * 内存权重
     */
    @SerializedName("memoryWeight")
    var memoryWeight = DEFAULT_MEMORY_WEIGHT

    /**
     * 最小的系统版本号
     */
    @SerializedName("minAndroidVersion")
    var minAndroidVersion = DEFAULT_MIN_ANDROID_VERSION

    /**
     * 最小的CPU频率
     */
    @SerializedName("minCpuMaxHz")
    var minCpuMaxHz = DEFAULT_MIN_CPU_MAX_HZ

    /**
     * equals depends on this JSON output, so changing how the config serializes also changes
     * equality.
     */
    override fun toString(): String {
        return JsonUtils.getGson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Compares the serialized strings, so any field difference makes the configs unequal, such
        // as cpuWeight 0.2 against 0.25.
        return other is DeviceLevelConfig && TextUtils.equals(
            other.toString(),
            toString()
        )
    }

    override fun hashCode(): Int {

        // Folds each field into the result with the usual multiply-by-31 step, and adds the Int
        // fields directly.
        var result = lowYear.hashCode()
        result = 31 * result + midYear.hashCode()
        result = 31 * result + highYear.hashCode()
        result = 31 * result + cpuWeight.hashCode()
        result = 31 * result + cpuHzWeight.hashCode()
        result = 31 * result + memoryWeight.hashCode()
        result = 31 * result + minAndroidVersion
        result = 31 * result + minCpuMaxHz

        return result
    }
}

/*
 * Holds the tunable settings for device grading: three year boundaries that split a score into
 * levels, default weights for CPU cores, CPU frequency and memory that sum to 1.0, and a minimum
 * Android version and peak CPU frequency. Each field is bound to a JSON key through
 * @SerializedName. toString serializes the whole object with Gson, and equals reuses that text for
 * comparison. A lazily created shared instance starts with the companion defaults.
 */
package com.kwai.barrage.module.device

import android.os.Build
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.kwai.sun.hisense.util.util.GsonUtils
import java.io.Serializable

class DeviceLevelConfig: Serializable {
  companion object {
    /**
     * Built once on first access under a lock; DeviceLevelChecker keeps this same object, so
     * changes to its fields are seen by the level checks.
     */
    val instance: DeviceLevelConfig by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
      DeviceLevelConfig()
    }
    /**
     * 类型为int 从安卓6.0开始
     */
    const val DEFAULT_MIN_ANDROID_VERSION: Int = Build.VERSION_CODES.M
    /**
     * int 1.55G
     */
    const val DEFAULT_MIN_CPU_MAX_HZ: Int = 1550 * 1000

    const val DEFAULT_LOW_YEAR = 2015F

    const val DEFAULT_MID_YEAR = 2017.0F

    /**
     * With the defaults 2015, 2017 and 2018, a score of 2016 is MIDDLE and 2019 is SUPER, while
     * 2017.0 sits on the shared MIDDLE/HIGH edge.
     */
    const val DEFAULT_HIGH_YEAR = 2018.0F

    /**
     * CPU 核心数的权重
     */
    const val DEFAULT_CPU_WEIGHT = 0.20F

    /**
     * CPU 频率的权重
     */
    const val DEFAULT_CPU_HZ_WEIGHT = 0.50F

    /**
     * 内存的权重
     */
    const val DEFAULT_MEMORY_WEIGHT = 0.30F
  }

  /**
   * 低端机和中端机的分界值
   */
  @SerializedName("lowYear")
  var lowYear: Float = DEFAULT_LOW_YEAR

  /**
   * 中端机和高端机的分界值
   */
  @SerializedName("midYear")
  var midYear: Float = DEFAULT_MID_YEAR

  /**
   * 高端机和超级机的分界值
   */
  @SerializedName("highYear")
  var highYear: Float = DEFAULT_HIGH_YEAR

  /**
   * CPU 核心数的权重
   */
  @SerializedName("cpuWeight")
  var cpuWeight: Float = DEFAULT_CPU_WEIGHT

  /**
   * CPU 频率的权重
   */
  @SerializedName("cpuHzWeight")
  var cpuHzWeight: Float = DEFAULT_CPU_HZ_WEIGHT

  /**
   * 内存的权重
   */
  @SerializedName("memoryWeight")
  var memoryWeight: Float = DEFAULT_MEMORY_WEIGHT

  /**
   * 最小 Android 的版本
   */
  @SerializedName("minAndroidVersion")
  var minAndroidVersion: Int = DEFAULT_MIN_ANDROID_VERSION

  /**
   * 最小设备峰值频率
   */
  @SerializedName("minCpuMaxHz")
  var minCpuMaxHz: Int = DEFAULT_MIN_CPU_MAX_HZ


  /**
   * Two configs are equal when their Gson JSON strings match, so every serialized field takes part
   * and equality follows whatever Gson setup GsonUtils provides.
   */
  override fun equals(other: Any?): Boolean {
    return when {
      other === this -> true
      other is DeviceLevelConfig -> TextUtils.equals(other.toString(),
          toString())
      else -> false
    }
  }

  /**
   * Mixes all eight fields with the multiply-by-31 scheme, so configs with the same field values,
   * and hence the same JSON, get the same hash.
   */
  override fun hashCode(): Int {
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

  /**
   * The same JSON text serves as the readable form and as the basis of equals.
   */
  override fun toString(): String {
    return GsonUtils.getGson().toJson(this)
  }
}

/*
 * Holds the memory snapshots taken at successive stages of one bundle's life, from entry through
 * init, run start, run end, content appearance and pause. It also carries shared log parameters
 * and a sampling ratio, and each field is named for JSON through Gson.
 */
package app.krn.bundle

import com.google.gson.annotations.SerializedName
import com.kuaishou.krn.apm.MemoryEvent
import app.upload.model.KrnErrorEvent

/**
 * 内存快照信息
 */
class MemoryRecord(@SerializedName("bundleId") @JvmField var bundleId: String = "", @SerializedName("loadType") @JvmField val loadType: String? = null) {
  @SerializedName("entryMemory")
  @JvmField
  var entryMemory: MemoryEvent? = null

  @SerializedName("initMemory")
  @JvmField
  var initMemory: MemoryEvent? = null

  @SerializedName("startRunMemory")
  @JvmField
  var startRunMemory: MemoryEvent? = null

  @SerializedName("endRunMemory")
  @JvmField
  var endRunMemory: MemoryEvent? = null

  @SerializedName("contentAppearedMemory")
  @JvmField
  var contentAppearedMemory: MemoryEvent? = null

  @SerializedName("onPauseMemory")
  @JvmField
  var onPauseMemory: MemoryEvent? = null

  @SerializedName("krnLogCommonParams")
  @JvmField
  var commonParams: KrnErrorEvent? = null

  @SerializedName("sample_ratio")
  @JvmField
  var sampleRatio: Double? = null
}

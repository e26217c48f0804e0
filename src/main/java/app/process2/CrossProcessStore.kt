/*
 * Keeps a device id and a last wakeup time in one MMKV instance opened in multi-process mode, so
 * separate app processes share the values; the instance opens on first use.
 */
package app.process2

import com.tencent.mmkv.MMKV

/**
 *
 * 提供跨进程存取数据的能力
 */
object CrossProcessStore {

  private val storage = lazy { createStorage() }

  private fun createStorage(): MMKV {
    return MMKV.mmkvWithID("cross_process_common_data", MMKV.MULTI_PROCESS_MODE)
  }

  val deviceId: String
    get() = storage.value.getString("azerothDeviceId", "") ?: ""

  fun setDeviceId(deviceId: String) {
    storage.value.putString("azerothDeviceId", deviceId)
  }

  fun getLastWakeupTime(): Long {
    return storage.value.getLong("lastWakeupTime", 0)
  }

  fun setLastWakeupTime(lastWakeupTime: Long) {
    storage.value.putLong("lastWakeupTime", lastWakeupTime)
  }

}

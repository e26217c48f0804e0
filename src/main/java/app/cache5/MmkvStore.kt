/*
 * Wraps an MMKV instance and builds one through create, which rejects IDs that MmapIdFilter
 * disallows, appends a default suffix to unprefixed IDs and capitalizes the first letter. getInt
 * falls back to the given default when handle is null.
 */
package app.cache5

import app.mmap.filter.MmapIdFilter
import com.tencent.mmkv.MMKV

/**
 * MMKV 存储封装
 */
class MmkvStore(handle: MMKV) {

  @JvmField
  val handle: MMKV? = handle

  fun getInt(key: String, default: Int): Int = handle?.getInt(key, default) ?: default

  fun putInt(key: String, value: Int): Boolean {
    handle?.putInt(key, value)
    return true
  }

  companion object Factory {
    fun create(
      mmapID: String,
      mode: Int = MMKV.MULTI_PROCESS_MODE,
      cryptKey: String? = null,
      rootPath: String? = null
    ): MmkvStore {
      // 1) 校验 mmapID 是否可用
      require(MmapIdFilter.isAllowedMmapId(mmapID)) { "Invalid mmapID: $mmapID" }

      // 2) 按需追加 _Default 后缀，再将首字母大写
      var id = mmapID
      if (MmapIdFilter.isUnprefixed(id)) {
        id += "_Default"
      }

      // For example, if isUnprefixed accepts "user", it becomes "user_Default" and then
      // "User_Default"; an ID that already starts with an uppercase character keeps its first
      // character.
      if (id.isNotEmpty()) {
        val c = id[0]
        val first = if (c.isLowerCase()) c.titlecase() else c.toString()
        id = first + id.substring(1)
      }

      // 以规范化后的 ID 创建实例，模式固定为多进程
      val store = try {
        MmkvStore(MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE, cryptKey, rootPath))
      } catch (e: RuntimeException) {
        // Any RuntimeException from MMKV is rethrown as IllegalStateException, with the original
        // kept as the cause.
        throw IllegalStateException("Failed to create MMKV instance: ${e.message}", e)
      }

      return store
    }
  }
}

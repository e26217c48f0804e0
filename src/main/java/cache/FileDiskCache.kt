/*
 * Stores string values as UTF-8 files in a core_cache folder under the app's internal files
 * directory, one file per key. The constructor resolves that folder once. putData and getData then
 * map a key to a file named by the resource type plus the key's MD5 hex, so stores built with
 * different types keep separate files. Neither operation throws: bad input, a missing folder or an
 * I/O error is logged, and reads then return an empty string.
 */
package cache

import com.velbeno.utility.TextUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets

import org.apache.commons.io.IOUtils

import app.digest.HashUtils
import app.eventbus.AppLogger
import app.util4.AppEnvironment
import app.util6.AppContextHolder
import com.zalmevik.framework.common.tools.modules.base.log.LogManager

/**
 * 基于File的磁盘缓存实现
 * 实现了CacheStore接口，基于文件系统的缓存实现
 */
public class FileDiskCache(private val resType: String) : CacheStore {

  /**
   * Stays null only if initCacheDir threw. It is assigned before mkdir, so a failed mkdir still
   * leaves it set.
   */
  private var cacheDir: File? = null

  init {
    initCacheDir()
  }

  override fun getData(key: String): String {
    TextUtils.isEmpty(key).also {
      if (it) {
        logError("getData key is empty")
        return ""
      }
      if (cacheDir == null) {
        logError("getData mCacheFileDir is null for key=${key}")
        return ""
      }
      val dTime = System.currentTimeMillis()
      var file = getCacheFile(cacheDir!!, key)
      // An absent file reads as an empty string, so callers cannot tell a missing key from a
      // stored empty value.
      if (!file.exists()) {
        logError("getData is empty for key=${key}")
        return ""
      }
      var ins: FileInputStream? = null

      try {
        ins = FileInputStream(file)
        val data = IOUtils.toString(ins, StandardCharsets.UTF_8)
        return data
      } catch (e: Exception) {
        e.printStackTrace()
        logError("getData err=${e.message}, for key=${key}")
      } finally {
        // closeQuietly accepts the null left behind when opening the stream threw.
        IOUtils.closeQuietly(ins)
      }
      logDebug("getData dTime=${System.currentTimeMillis() - dTime}, key=${key}")
    }
    return ""
  }

  override fun putData(key: String, value: String?) {
    TextUtils.isEmpty(key).also {
      if (it) {
        logError("putData key is empty")
        return
      }
      if (cacheDir == null) {
        logError("getData mCacheFileDir is null for key=${key}")
        return
      }

      val dTime = System.currentTimeMillis()

      var out: FileOutputStream? = null
      var file: File? = null
      try {
        file = getCacheFile(cacheDir!!, key)

        // An existing file is deleted first, then FileOutputStream creates it anew and the write
        // fills it.
        resetFile(file)
        out = FileOutputStream(file)
        // A null value writes nothing, which leaves an empty file that getData later returns as an
        // empty string.
        IOUtils.write(value, out, StandardCharsets.UTF_8)
      } catch (e: Exception) {
        e.printStackTrace()
        logError("putData err=${e.message}, for key=${key}")
      } finally {
        IOUtils.closeQuietly(out)
      }
      logDebug("putData dTime=${System.currentTimeMillis() - dTime},key=${key}")
    }
  }


  private fun getCacheFile(dir: File, key: String): File {
    val file = File(dir, buildFileName(key))
    return file
  }

  /**
   * For example, resType "img" and key "k" give "img_" followed by the MD5 hex of "k".
   */
  private fun buildFileName(key: String): String {
    val md5Key = HashUtils.safeMd5Hex(key)
    val fileName = "${resType}_${md5Key}"
    return fileName
  }

  private fun initCacheDir() {
    try {

      // Any exception while resolving the context or the files directory goes to the catch and
      // leaves cacheDir null.
      val filesPath = AppEnvironment.appContext.applicationContext.filesDir
        .getAbsolutePath()

      val cacheFileDir = File(filesPath, CACHE_DIR_NAME)
      cacheDir = cacheFileDir
      if (!cacheFileDir.exists()) {
        cacheFileDir.mkdir()
        logDebug("initCoreCacheFileDir create dir=${cacheFileDir.absolutePath}")
      }
    } catch (e: Exception) {
      e.printStackTrace()
      logError("initCoreCacheFileDir err=${e.message}")
    }
  }

  fun logError(msg: String) {
    AppLogger.error(TAG, msg)
  }

  private fun logDebug(msg: String) {
    if (AppContextHolder.isDebuggable()) {
      LogManager.getTaggedLogger(TAG).debug(msg)
    }
  }

  /**
   * 重置file文件
   */
  private fun resetFile(file: File) {
    if (file == null) {
      return;
    }
    if (file.exists()) {
      file.delete()
    } else {
      try {
        file.createNewFile()
      } catch (e: IOException) {
        e.printStackTrace()
        logError("resetFile err=${e.message}")
      }
    }
  }

  companion object {
    private const val TAG = "FileDiskCoreCacheImpl"

    private const val CACHE_DIR_NAME = "core_cache"
  }
}

/*
 * Process-wide singleton that holds the active KxbConfig, the application context and one
 * PlatformBundleManager per PlatformType. The config is taken once: either initConfig stores it,
 * or the first read of kxbConfig fetches it from the ServiceLocator provider and passes it to
 * initConfig. initConfig records the version and context, then calls initialize, which queues a
 * cleanup of each platform's bundle manager on a worker thread and flushes the cache. The init
 * block installs context and logger providers that read kxbConfig only when asked, so the config
 * is resolved on first use rather than when the object is created.
 */
package com.kwai.kxb

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import bp0.BundleCenter
import com.kwai.module.component.ContextProvider
import com.google.gson.Gson
import com.kwai.kxb.utils.KxbSchedulers
import com.velbeno.utility.SystemUtil
import dp0.DiskCacheHandler
import java.io.File
import app.cache.CacheManager
import op0.FileHasher
import op0.MetaFileInit
import po0.KxbConfig
import po0.KxbConfigProvider
import po0.PlatformBundleManager
import service.ServiceLocator
import e3.FileUtils
import wo0.ConfigRegistry
import wo0.PlatformConfig
import zo0.KxbBuilder
import zo0.KxbLogger
import zo0.LoggerProvider

public object KxbManager {
  @SuppressLint("StaticFieldLeak")
  private var currentConfig: KxbConfig? = null

  public lateinit var context: Application
    private set

  /**
   * Built on first access with a manager for every PlatformType value, so the !! in
   * getPlatformBundleManager cannot fail for any enum value.
   */
  public val mBundleManagerMap: Map<PlatformType, PlatformBundleManager> by lazy {
    PlatformType.values().associateWith { PlatformBundleManager(it) }
  }

  private val diskCacheHandler: DiskCacheHandler by lazy {
    DiskCacheHandler()
  }

  /**
   * Stays -1 until initConfig runs, then becomes the config's version, or 0 when configInfo or its
   * version is null.
   */
  public var configVersion: Long = -1
    private set

  public val startTime: Long = System.currentTimeMillis()

  public val kxbConfig: KxbConfig by lazy {
    currentConfig ?: ServiceLocator.get(KxbConfigProvider::class.java).getConfig().also {
      initConfig(it)
    }
  }

  init {
    BundleCenter.setContextProvider(object : ContextProvider {
      override fun get(): Context {
        return kxbConfig.context
      }
    })

    KxbBuilder.Builder()
      .setLoggerProvider(object : LoggerProvider {
        override fun get(): KxbLogger {
          return kxbConfig.logger
        }
      })
      .build()
  }

  public fun initialize() {
    scheduleCleanupTask()
    flushCache()
  }

  // 检查目录标记文件中记录的摘要和文件的摘要是否一致，不一致的话，说明该目录已损坏
  public fun isMetaFileValid(metaFile: File): Boolean {
    MetaFileInit.ensureInitialized()
    // A missing meta file counts as valid, not as a damaged directory.
    if (!metaFile.exists()) {
      return true
    }
    try {
      val data = FileUtils.readFile(metaFile)
      val folder = metaFile.parentFile
      // The file is JSON that maps file names in the same folder to their expected hashes; any
      // read, parse or hash failure is caught and reported as invalid.
      val map = Gson().fromJson(data, MutableMap::class.java) as MutableMap<String, String>
      return map.all {
        it.value == FileHasher.computeHash(File(folder, it.key))
      }
    } catch (e: Exception) {
      return false
    }
  }

  public fun initConfig(kxbConfig: KxbConfig) {
    // Only the first config is kept; later calls leave version and context unchanged and do not
    // run initialize again.
    if (currentConfig != null) {
      return
    }
    currentConfig = kxbConfig
    configVersion = kxbConfig.configInfo?.version ?: 0

    context = SystemUtil.getApplication(kxbConfig.context)
    KxbManager.initialize()
  }

  public fun getPlatformBundleManager(platformType: PlatformType): PlatformBundleManager =
    mBundleManagerMap[platformType]!!

  public fun flushCache() {
    CacheManager.flush()
  }

  public fun setPlatformConfig(platformType: PlatformType, config: PlatformConfig) {
    ConfigRegistry.register(platformType, config)
  }

  public fun scheduleCleanupTask() {
    KxbSchedulers.worker().scheduleDirect(PlatformCleanupTask)
  }

  private object PlatformCleanupTask : Runnable {

    /**
     * Runs on the worker scheduler and calls cleanUp on every platform's manager in enum order.
     */
    override fun run() {
      PlatformType.values().forEach { type ->
        getPlatformBundleManager(type).cleanUp()
      }
    }
  }
}

// Stand-in for the performance-monitor SDK's common config (outside code, not served): what the
// monitors learn about the app at start, each value read through the invoker the app hands in.
package com.kwai.performance.monitor.base

import android.app.Application
import java.util.concurrent.ExecutorService

class CommonConfig private constructor(
  @JvmField val application: Application,
  @JvmField val logger: cc1.a_2?,
  @JvmField val versionNameInvoker: () -> String,
  @JvmField val productNameInvoker: () -> String,
  @JvmField val deviceIdInvoker: () -> String,
  @JvmField val apiHostInvoker: () -> String,
  @JvmField val channelInvoker: () -> String,
  @JvmField val loadSoInvoker: (String) -> Unit,
  @JvmField val executorServiceInvoker: () -> ExecutorService,
  @JvmField val romNameInvoker: () -> String,
  @JvmField val romVersionInvoker: () -> String,
  @JvmField val suffixInvoker: () -> String,
  @JvmField val tagInvoker: () -> String
) {

  /** Where a monitor keeps its files: a folder of that name under the app's files. */
  @JvmField val rootDirInvoker: (String) -> java.io.File = { name -> java.io.File(application.filesDir, name) }

  /** A monitor's own private preferences, by name. */
  @JvmField val sharedPreferencesInvoker: (String) -> android.content.SharedPreferences =
    { name -> application.getSharedPreferences(name, android.content.Context.MODE_PRIVATE) }

  fun getApplication(): Application = application

  /** The logger the app handed in, else one that writes to the device log. */
  fun logger(): Logger = logger ?: cc1.a_2()

  /** Where the monitors' own logs go: the default sink, which writes to the device log in debug builds. */
  fun logSink(): app.monitor.LogSink = object : app.monitor.LogSink {}


  class Builder {
    private var application: Application? = null
    private var logger: cc1.a_2? = null
    private var versionNameInvoker: () -> String = { "" }
    private var productNameInvoker: () -> String = { "" }
    private var deviceIdInvoker: () -> String = { "" }
    private var apiHostInvoker: () -> String = { "" }
    private var channelInvoker: () -> String = { "" }
    private var loadSoInvoker: (String) -> Unit = { System.loadLibrary(it) }
    private var executorServiceInvoker: (() -> ExecutorService)? = null
    private var romNameInvoker: () -> String = { "" }
    private var romVersionInvoker: () -> String = { "" }
    private var suffixInvoker: () -> String = { "" }
    private var tagInvoker: () -> String = { "" }

    fun c(application: Application) = apply { this.application = application }
    fun j(logger: cc1.a_2) = apply { this.logger = logger }
    fun o(invoker: () -> String) = apply { versionNameInvoker = invoker }
    fun k(invoker: () -> String) = apply { productNameInvoker = invoker }
    fun f(invoker: () -> String) = apply { deviceIdInvoker = invoker }
    fun n(invoker: () -> String) = apply { apiHostInvoker = invoker }
    fun d(invoker: () -> String) = apply { channelInvoker = invoker }
    fun i(invoker: (String) -> Unit) = apply { loadSoInvoker = invoker }
    fun g(invoker: () -> ExecutorService) = apply { executorServiceInvoker = invoker }
    fun l(invoker: () -> String) = apply { romNameInvoker = invoker }
    fun m(invoker: () -> String) = apply { romVersionInvoker = invoker }
    fun e(invoker: () -> String) = apply { suffixInvoker = invoker }
    fun h(invoker: () -> String) = apply { tagInvoker = invoker }

    /** The application is required; an executor that was not given is a single background thread. */
    fun b(): CommonConfig {
      val executor = executorServiceInvoker
        ?: java.util.concurrent.Executors.newSingleThreadExecutor().let { single -> { single } }
      return CommonConfig(
        checkNotNull(application) { "application is required" }, logger, versionNameInvoker,
        productNameInvoker, deviceIdInvoker, apiHostInvoker, channelInvoker, loadSoInvoker, executor,
        romNameInvoker, romVersionInvoker, suffixInvoker, tagInvoker
      )
    }
  }
}

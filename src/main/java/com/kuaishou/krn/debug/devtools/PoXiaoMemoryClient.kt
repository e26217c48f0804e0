/*
 * Runs a devtools memory-profiling session and sends the result over the websocket. start and
 * startProfiling need a connected socket and a usable KrnContext; they then clear the UI
 * profilers, set up MemoryMonitor with the given interval and record startTime. stop ends
 * collection, makes sure there is a further event beyond the first, and hands the producer to
 * reportCollectedData. reportCollectedData folds the events and the UI profiler lists into a
 * MemoryStats and broadcasts it as a KRNMemory.memory message. startTime and isProfiling are the
 * shared session state, and stop clears both on every exit.
 */
package com.kuaishou.krn.debug.devtools

import androidx.annotation.Keep
import app.krn.context.KrnContext
import app.krn.context.KrnContextHolder
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.uimanager.UIManagerModule
import com.google.gson.annotations.SerializedName
import com.kuaishou.krn.KrnInternalManager
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.apm.KdsApmConfig
import com.kuaishou.krn.apm.MemoryEvent
import com.kuaishou.krn.apm.MemoryEventProducer
import com.kuaishou.krn.apm.MemoryEventTiming
import com.kuaishou.krn.apm.MemoryMonitor
import settings.DebugSettings
import com.google.gson.JsonObject
import kotlin.jvm.JvmStatic
import kotlin.math.max
import logging.KrnLogger

@Suppress("MemberVisibilityCanPrivate", "MemberVisibilityCanBePrivate")
object PoXiaoMemoryClient {

  @Suppress("SpellCheckingInspection")
  const val TAG = "PoXiaoMemoryClient"
  /**
   * Wall-clock milliseconds of the last successful collection start, or 0 when no session is
   * running; the report uses it as its timestamp and to derive duration.
   */
  private var startTime = 0L
  /**
   * Set by start and cleared by stop; startProfiling returns early only when this is true and
   * startTime is nonzero.
   */
  private var isProfiling = false

  @JvmStatic
  @Keep
  fun start(interval: Long) {
    // startTime still holds the previous session's value here, or 0 if none is running.
    KrnLogger.info("${TAG}start ${startTime}")
    isProfiling = true
    startProfiling(interval)
  }

  @JvmStatic
  @Keep
  fun startProfiling(interval: Long) {
    // Returns before touching any state, so a later call can try again once the socket is
    // connected.
    if (!KdsWebsocketManager.hasWebSocketConnected()) {
      KrnLogger.warn("WebSocket disconnected")
      return
    }
    val krnContext = getKrnContext() ?: return
    // A running session is never restarted; a direct startProfiling call leaves isProfiling false
    // and skips this guard.
    if (startTime != 0L && isProfiling) {
      return
    }
    val reactInstanceManager = krnContext.reactInstanceManager
    resetUiProfilers(reactInstanceManager)
    DebugSettings.getInstance().enableLogMemoryInDevelopMode(true)
    // MemoryMonitor is initialised lazily, once, with the application context.
    if (!MemoryMonitor.isInitialized()) {
      MemoryMonitor.init(KdsApmConfig.Builder().setContext(KrnInternalManager.getContext()).build())
    }
    MemoryMonitor.setCollectInterval(interval)
    KrnLogger.info("${TAG} start producer")
    // On failure startTime stays 0, so the guard above does not block a retry.
    if (!MemoryMonitor.startCollecting(krnContext, null, null)) {
      KrnLogger.error(TAG, "start get instance failed", null)
      return
    }
    // Set only after collection has really started.
    startTime = System.currentTimeMillis()
  }

  @JvmStatic
  fun stop() {
    KrnLogger.info("${TAG}stop")
    try {
      // A return from inside this try still runs the finally block below.
      val krnContext = getKrnContext() ?: return
      val producer = MemoryMonitor.getProducer(krnContext, null)
      // The producer is fetched before stopCollecting and reused afterwards for its events.
      val result = MemoryMonitor.stopCollecting(krnContext, null)
      KrnLogger.info("${TAG} stop producer ${producer} ${result}")
      if (!result || producer == null) {
        KrnLogger.error(TAG, "start get instance failed", null)
        return
      }
      val reactContext = krnContext.reactInstance.reactInstanceManager.currentReactContext
      val uiManager = reactContext?.getNativeModule(UIManagerModule::class.java)
      // With fewer than two events, one more is collected with DEVTOOLS timing and appended, and
      // the report runs from that callback instead of here.
      if (producer.events.size < 2) {
        MemoryMonitor.collectMemoryEvent(krnContext.reactInstance, null, "", true, {
          producer.events.add(it)
          reportCollectedData(producer, uiManager)
        }, MemoryEventTiming.DEVTOOLS)
      } else {
        reportCollectedData(producer, uiManager)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      // Runs on every exit path, including early returns and exceptions, so the next start begins
      // a fresh session.
      startTime = 0L
      isProfiling = false
    }
  }

  private fun getKrnContext(): KrnContext? {
    val krnContext = KrnContextHolder.findContext(null)
    // A context counts as usable only when pendingJsCount is nonzero; otherwise the toast is
    // posted to the UI thread and null is returned.
    if (krnContext != null && krnContext.pendingJsCount != 0) {
      return krnContext
    }

    KrnLogger.info("${TAG} no krnContext")
    UiThreadUtil.runOnUiThread(ShowNoPageToast)
    return null
  }

  /**
   * 统计内存数据，上报
   */
  private fun reportCollectedData(instance: MemoryEventProducer, uiManager: UIManagerModule?) {
    val metrics = MemoryStats()
    // The first event is removed from the producer's list and serves as the baseline; count is the
    // number of events left after it.
    val start = instance.events.removeAt(0)
    val count = instance.events.size
    val duration = System.currentTimeMillis() - startTime
    KrnLogger.info("${TAG} onFinishCollectingData ${count} ${duration}")
    // Peaks and sums are seeded from the baseline before the remaining events are folded in.
    metrics.peak.value = (start.getTotalPssStat() as Int).toDouble()
    metrics.average.value = (start.getTotalPssStat() as Int).toDouble()

    metrics.imagePeak.value = getTotalMemory(start)
    metrics.imageAverage.value = getTotalMemory(start)

    metrics.jsHeapPeak.value = getCoreMemoryValue(start)
    metrics.jsHeapAverage.value = getCoreMemoryValue(start)
    // Increase metrics are measured against the baseline, and increasePeak starts at 0, so it
    // never goes below 0. Example: baseline 100000 and events 110000 and 120000 give increasePeak
    // 20000 and an increaseAverage sum of 30000.
    for (data in instance.events) {
      metrics.increasePeak.value =
        max(
          metrics.increasePeak.value.toInt(),
          (data.getTotalPssStat() as Int) - (start.getTotalPssStat() as Int)
        ).toDouble()
      metrics.increaseAverage.value +=
        (data.getTotalPssStat() as Int) - (start.getTotalPssStat() as Int)

      metrics.peak.value = max(metrics.peak.value, (data.getTotalPssStat() as Int).toDouble())
      metrics.average.value += data.getTotalPssStat() as Int

      metrics.imagePeak.value = max(metrics.imagePeak.value, getTotalMemory(data))
      metrics.imageAverage.value += getTotalMemory(data)

      metrics.jsHeapPeak.value = max(metrics.jsHeapPeak.value, getCoreMemoryValue(data))
      metrics.jsHeapAverage.value += getCoreMemoryValue(data)
    }
    // Peaks are divided by 1024 and sums by count*1024 for the MB-named fields. Continuing the
    // example: 20000/1024 ≈ 19.53 and 30000/(2*1024) ≈ 14.65.
    metrics.increasePeak.value = metrics.increasePeak.value / 1024.0f
    metrics.increaseAverage.value = metrics.increaseAverage.value / (count * 1024.0f)

    metrics.peak.value = metrics.peak.value / 1024.0f
    metrics.average.value = metrics.average.value / (count * 1024.0f)

    metrics.imagePeak.value = metrics.imagePeak.value / 1024.0f
    metrics.imageAverage.value = metrics.imageAverage.value / (count * 1024.0f)

    metrics.jsHeapPeak.value = metrics.jsHeapPeak.value / 1024.0f
    metrics.jsHeapAverage.value = metrics.jsHeapAverage.value / (count * 1024.0f)
    // Batch statistics are filled only when the list from c() is non-empty; the times are used as
    // given. layoutFrequency is entries per second of session, for example 30 entries over 15000
    // ms gives 2.0.
    val uiBatchProfiler = uiManager?.uiImplementation?.v()
    if (uiBatchProfiler?.c()?.isNotEmpty() == true) {
      val batchProfiles = uiBatchProfiler.c()
      val batchCount = batchProfiles.size
      for (profile in batchProfiles) {
        metrics.layoutPeakTime.value =
          max(metrics.layoutPeakTime.value, profile.layoutTime.toDouble())
        metrics.layoutAverageTime.value += profile.layoutTime
        metrics.layoutFrequency.value += 1.0
        metrics.batchPeakTime.value =
          max(metrics.batchPeakTime.value, profile.batchTime.toDouble())
        metrics.batchAverageTime.value += profile.batchTime
      }
      metrics.layoutAverageTime.value = metrics.layoutAverageTime.value / batchCount
      metrics.batchAverageTime.value = metrics.batchAverageTime.value / batchCount
      metrics.layoutFrequency.value = metrics.layoutFrequency.value / (duration / 1000.0)
    }
    // e() is called whenever the object exists, even when its list was empty.
    uiBatchProfiler?.e()
    val uiHierarchyProfiler = uiManager?.uiImplementation?.w()
    // Same pattern for the list from l(): the peak and average of treeDepth and viewCount,
    // averaged over the entry count.
    if (uiHierarchyProfiler?.l()?.isNotEmpty() == true) {
      val uiHierarchyInfos = uiHierarchyProfiler.l()
      val hierarchyCount = uiHierarchyInfos.size
      for (uiHierarchy in uiHierarchyInfos) {
        metrics.treePeakDepth.value =
          max(metrics.treePeakDepth.value, uiHierarchy.treeDepth.toDouble())
        metrics.treeAverageDepth.value += uiHierarchy.treeDepth
        metrics.viewsPeakCount.value =
          max(metrics.viewsPeakCount.value, uiHierarchy.viewCount.toDouble())
        metrics.viewsAverageCount.value += uiHierarchy.viewCount
      }
      metrics.treeAverageDepth.value = metrics.treeAverageDepth.value / hierarchyCount
      metrics.viewsAverageCount.value = metrics.viewsAverageCount.value / hierarchyCount
    }
    uiHierarchyProfiler?.n()

    // Message shape: method, then payload.payload holding code 1, the start timestamp, the
    // duration and the serialized metrics under data.
    val jsonObj = JsonObject().apply {
      addProperty("method", "KRNMemory.memory")
      add("payload", JsonObject().apply {
        add("payload", JsonObject().apply {
          addProperty("code", 1)
          addProperty("timestamp", startTime)
          addProperty("duration", duration)
          add("data", KrnManager.get().gson.toJsonTree(metrics))
        })
      })
    }
    // The tree is read back into a HashMap through the type token, because broadcastMessage takes
    // a map rather than a JsonObject.
    val jsonWithTypeAdapter = KrnManager.get().gson
      .fromJson<Map<String, Any>>(jsonObj, MemoryStatsTypeToken().type) as MutableMap<String, Any>
    KdsWebsocketUtils.broadcastMessage(jsonWithTypeAdapter)
    KrnLogger.info("${TAG} broadcast ${KrnManager.get().gson.toJson(jsonWithTypeAdapter)}")
  }

  /**
   * Returns totalPhysicalSize of the JS memory info, or 0.0 when the core or JS info is absent.
   */
  private fun getCoreMemoryValue(data: MemoryEvent): Double {
    val coreMemInfo = data.getCoreMemoryInfo()
    var jsHeapSize = 0.0
    coreMemInfo?.let {
      it.jsMemoryInfo?.let { memData ->
        jsHeapSize = memData.totalPhysicalSize
      }
    }
    return jsHeapSize
  }

  /**
   * Sums every value in the image memorySizes map; it is 0 when any level is absent.
   */
  private fun getTotalMemory(data: MemoryEvent): Double {
    var sum = 0L
    val coreMemInfo = data.getCoreMemoryInfo()
    coreMemInfo?.let {
      it.imageMemoryInfo?.let { memData ->
        memData.memorySizes?.let {
          for (value in it) {
            sum += value.value
          }
        }
      }
    }
    return sum.toDouble()
  }

  /**
   * With a live React context, d() and m() are called at once; before one exists, a
   * ReactInitListener makes the same calls when it initialises.
   */
  private fun resetUiProfilers(reactInstanceManager: ReactInstanceManager) {
    val reactContext = reactInstanceManager.currentReactContext
    if (reactContext != null) {
      val mUIManager = reactContext.getNativeModule(UIManagerModule::class.java)
      val uiImplementation = mUIManager.uiImplementation
      uiImplementation.v().d()
      uiImplementation.w().m()
    } else {
      val listener = ReactInitListener(reactInstanceManager)
      reactInstanceManager.addReactInstanceEventListener(listener)
    }
  }

  /**
   * Each field becomes an object in the report's data, keyed by its SerializedName and carrying a
   * display name.
   */
  class MemoryStats {
    @SerializedName("increasePeakMB")
    var increasePeak = MemoryMetric().apply {
      name = "增量峰值"
    }

    @SerializedName("increaseAverageMB")
    var increaseAverage = MemoryMetric().apply {
      name = "增量平均值"
    }

    @SerializedName("peakMB")
    var peak = MemoryMetric().apply {
      name = "绝对值峰值"
    }

    @SerializedName("averageMB")
    var average = MemoryMetric().apply {
      name = "绝对值平均值"
    }

    @SerializedName("imageMemPeakMB")
    var imagePeak = MemoryMetric().apply {
      name = "图片内存峰值"
    }

    @SerializedName("imageMemAverageMB")
    var imageAverage = MemoryMetric().apply {
      name = "图片内存均值"
    }

    @SerializedName("JSHeapMemPeakMB")
    var jsHeapPeak = MemoryMetric().apply {
      name = "JS内存峰值"
    }

    @SerializedName("JSHeapMemAverageMB")
    var jsHeapAverage = MemoryMetric().apply {
      name = "JS内存平均值"
    }

    @SerializedName("treePeakDepth")
    var treePeakDepth = MemoryMetric().apply {
      name = "最大页面树深度"
    }
    @SerializedName("treeAverageDepth")
    var treeAverageDepth = MemoryMetric().apply {
      name = "平均页面树深度"
    }
    @SerializedName("viewsPeakCount")
    var viewsPeakCount = MemoryMetric().apply {
      name = "最大View数量"
    }
    @SerializedName("viewsAverageCount")
    var viewsAverageCount = MemoryMetric().apply {
      name = "平均View数量"
    }

    @SerializedName("layoutPeakTimeMS")
    var layoutPeakTime = MemoryMetric().apply {
      name = "最大排版耗时"
    }
    @SerializedName("layoutAverageTimeMS")
    var layoutAverageTime = MemoryMetric().apply {
      name = "平均排版耗时"
    }
    @SerializedName("layoutFrequency")
    var layoutFrequency = MemoryMetric().apply {
      name = "排版频率"
    }
    @SerializedName("batchPeakTimeMS")
    var batchPeakTime = MemoryMetric().apply {
      name = "最大UI更新Batch耗时"
    }
    @SerializedName("batchAverageTimeMS")
    var batchAverageTime = MemoryMetric().apply {
      name = "平均UI更新Batch耗时"
    }
  }

  /**
   * One reported figure; reportCollectedData sets only value, and weight and threshold keep their
   * defaults in this code.
   */
  class MemoryMetric {
    @SerializedName("weight")
    var weight: String = ""
    @SerializedName("value")
    var value: Double = 0.0

    @SerializedName("threshold")
    var threshold: Double = 0.0

    @SerializedName("name")
    var name: String = ""
  }
}

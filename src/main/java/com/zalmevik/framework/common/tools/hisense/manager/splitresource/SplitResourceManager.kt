/*
 * Loads split plugin resources through Dva, merging concurrent requests for an equal list of names
 * and passing each load's callbacks on to every listener registered for it. load records a
 * LoadTaskInfo snapshot and a listener list under a key built from the list, then starts the Dva
 * load. On success or failure it notifies the listeners and drops both entries, and on failure it
 * also reports a statistic with an estimated bandwidth. The init, clear and preload hooks start
 * the fixed resource set when it is not loaded, and the other report methods turn install and
 * segment results into string maps for KanasReporter.
 */
package com.zalmevik.framework.common.tools.hisense.manager.splitresource

import android.text.TextUtils
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.logger.KwaiLog
import com.kwai.plugin.dva.Dva
import com.kwai.plugin.dva.work.Task
import pluginresult.InstallResult
import pluginresult.SegmentInfo
import app.util8.NetworkUtils2
import pluginfile.PluginFileHelper
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.LazyThreadSafetyMode
import app.resource3.ResourceManager2
import app.analytics.KanasReporter
import app.util6.AppContextHolder
import xy.NetworkUtil

/**
 * description：功能模块分包资源加载管理器
 */
class SplitResourceManager : ResourceManager2 {


    companion object {
        const val TAG = "SplitResourceManager"

        /**
         * Created once on first access; other instances built through the public constructor keep
         * their own task and listener maps.
         */
        val instance: ResourceManager2 by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SplitResourceManager()
        }
    }

    // 按resourceTypes存储正在加载的任务
    private val loadTasks = hashMapOf<String, LoadTaskInfo>()
    // 按resourceTypes存储加载回调
    private val listenersByKey =
        hashMapOf<String, CopyOnWriteArrayList<Task.TaskListener<List<String>>>>()


    /**
     * True in the "local" environment whatever Dva reports, otherwise only when Dva reports every
     * name as loaded, so an empty list counts as loaded.
     */
    override fun isLoaded2(resourceNames: List<String>): Boolean {
        val needDownload = resourceNames.filter { !Dva.instance().isLoaded(it) }
        return !(AppContextHolder.env != "local" && needDownload.isNotEmpty())
    }

    // init, clear and preload are the names that callers give the preload of the fixed set.
    override fun init() = preloadResources()

    override fun clear() = preloadResources()

    override fun preload() = preloadResources()

    /**
     * Skipped when isLoaded2 already holds; otherwise loads the four fixed resources with a
     * listener that ignores callbacks, and if a load with the same key is running, that listener
     * just joins it.
     */
    fun preloadResources() {
        val resourceList =
            arrayListOf("edit_res", "beautify", "record_res", "frog")
        if (!isLoaded2(resourceList)) {
            KwaiLog.c(TAG, "start proload  resources:$resourceList  ")
            load(resourceList,NoOpTaskListener())
        }
    }
    /**
     * Success and first-install are "0" for true and "1" for false or a null result. A null result
     * also gives an empty resourceType and the text "null" for error code, message and cost,
     * because toString on a null value gives "null". net_state is "0" when the network is
     * available.
     */
    fun reportInstallResult(result: InstallResult?) {
        val map = HashMap<String, String>()
        map["resourceType"] = result?.pluginName ?: ""
        map["isSuccess"] = if (result?.isSuccess == true) "0" else "1"
        map["isFirstInstall"] = if (result?.isFirstInstall == true) "0" else "1"
        map["error_code"] = result?.errorCode.toString()
        map["error_msg"] = result?.errorMsg.toString()
        map["cost"] = result?.cost.toString()
        val top = HisenseActivityManager.instance.getCurrentActivity()
        map["page"] = (top?.javaClass?.simpleName).toString()
        map["net_state"] = if (!NetworkUtil.isNetworkAvailable(AppContextHolder.getContext())) "1" else "0"
        KanasReporter.reportCustomStatWithMap("SPLIT_RESOURCE_INSTALL_RESULT", map, true)
    }

    /**
     * Same encoding as reportInstallResult, for segment load results and without the first-install
     * field.
     */
    fun reportLoadResult(result: SegmentInfo?) {
        val map = HashMap<String, String>()
        map["resourceType"] = result?.pluginName ?: ""
        map["isSuccess"] = if (result?.isSuccess == true) "0" else "1"
        map["error_code"] = result?.errorCode.toString()
        map["error_msg"] = result?.errorMsg.toString()
        map["cost"] = result?.cost.toString()
        val top = HisenseActivityManager.instance.getCurrentActivity()
        map["page"] = (top?.javaClass?.simpleName).toString()
        map["net_state"] = if (!NetworkUtil.isNetworkAvailable(AppContextHolder.getContext())) "1" else "0"
        KanasReporter.reportCustomStatWithMap("SPLIT_RESOURCE_LOAD_RESULT", map, true)
    }

    /**
     * A second call with an equal list only adds its listener and receives the running load's
     * callbacks. The same names in another order give a different key and start a separate load.
     * Both entries are registered before loadPlugins so that a callback delivered at once still
     * finds them.
     */
    override fun load(
        resourceNames: List<String>,
        listener: Task.TaskListener<List<String>>
    ) {
        if (loadTasks.containsKey(buildTaskKey(resourceNames))) {
            KwaiLog.c(TAG, "$resourceNames task  exist")
            addListener(resourceNames, listener)
            return
        }
        addLoadTask(resourceNames)
        addListener(resourceNames, listener)
        Dva.instance().pluginInstallManager.loadPlugins(resourceNames).addListener(object :
            Task.TaskListener<List<String>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSucceed(result: List<String>?) {
                KwaiLog.c(TAG, "onSucceed：$result")
                // Every listener registered under this key is notified. All listeners under this
                // key are then removed.
                listenersByKey[buildTaskKey(resourceNames)]?.forEach {
                    it.onSucceed(result)
                }
                listenersByKey.remove(buildTaskKey(resourceNames))
                // Removing the task entry lets the next load with this key start a fresh Dva
                // request.
                loadTasks.remove(buildTaskKey(resourceNames))
            }

            override fun onFailed(error: Exception?) {
                KwaiLog.c(TAG, "onFailed：${error?.message}")
                listenersByKey[buildTaskKey(resourceNames)]?.forEach {
                    it.onFailed(error)
                }
                listenersByKey.remove(buildTaskKey(resourceNames))
                // The removed LoadTaskInfo holds the start snapshot that the failure report
                // compares against.
                val task = loadTasks.remove(buildTaskKey(resourceNames))
                reportLoadFailure(task, resourceNames, error)
            }

            // Progress removes nothing, so listeners that join mid-load get the later progress
            // values.
            override fun onProgress(progress: Float) {
                listenersByKey[buildTaskKey(resourceNames)]?.forEach {
                    it.onProgress(progress)
                }
            }
        })
    }

    /**
     * Starts no load: it only detaches the given listener from a running task with this key. That
     * task keeps running and notifies the remaining listeners, and when there is no such task
     * nothing happens.
     */
    override fun preload(
        resourceNames: List<String>,
        listener: Task.TaskListener<List<String>>
    ) {
        if (listenersByKey.containsKey(buildTaskKey(resourceNames))) {
            listenersByKey[buildTaskKey(resourceNames)]?.remove(listener)
        }
    }

    /**
     * Creates the list for the key on first use; a listener added twice is kept twice and notified
     * twice.
     */
    private fun addListener(
        resourceTypes: List<String>,
        listener: Task.TaskListener<List<String>>
    ) {
        if (listenersByKey.containsKey(buildTaskKey(resourceTypes))) {
            listenersByKey[buildTaskKey(resourceTypes)]?.add(listener)
        } else {
            val listeners = CopyOnWriteArrayList<Task.TaskListener<List<String>>>()
            listeners.add(listener)
            listenersByKey[buildTaskKey(resourceTypes)] = listeners
        }
    }

    /**
     * Records at load start whether every name is already downloaded, the bytes already on disk if
     * not (0 otherwise), and the current connectivity, for reportLoadFailure.
     */
    private fun addLoadTask(resourceTypes: List<String>) {
        val isAllDownloaded =
            resourceTypes.all { Dva.instance().pluginInstallManager.isDownloaded(it) }
        val totalDownloadedSize = if (!isAllDownloaded) bytesOnDisk(resourceTypes) else 0L
        loadTasks[buildTaskKey(resourceTypes)] =
            LoadTaskInfo(
                buildTaskKey(resourceTypes),
                isAllDownloaded,
                totalDownloadedSize,
                NetworkUtils2.isNetworkConnected()
            )
    }

    /**
     * Bytes of the requested plugin files now on disk.
     */
    private fun bytesOnDisk(resourceTypes: List<String>): Long {
        var total = 0L
        val plugins =
            Dva.instance().pluginInstallManager.pluginConfigs.filter { resourceTypes.contains(it.name) }
        plugins.forEach {
            // Configs whose first URL is empty are skipped; a missing file or a directory adds
            // nothing to the total.
            if (!TextUtils.isEmpty(it.urls[0])) {
                val file = PluginFileHelper.getPluginFile(it.name, it.version)
                if (file.exists() && file.isFile) {
                    total += file.length()
                }
            }
        }
        return total
    }

    private fun buildTaskKey(resourceTypes: List<String>): String {
        // The key is List.toString(), such as "[edit_res, beautify]", so order and repeated names
        // change the key.
        return resourceTypes.toString()
    }

    private fun reportLoadFailure(
        info: LoadTaskInfo?,
        resourceTypes: List<String>,
        error: Exception?
    ) {
        // Without a recorded task there is no start snapshot, so nothing is reported.
        if (info == null) {
            return
        }
        var bandWidth = -1
        val duration = System.currentTimeMillis() - info.startTime
        val isAllDownloaded = info.isAllDownloaded
        var totalRequestedSize = 0L
        if (!isAllDownloaded) {
            totalRequestedSize = bytesOnDisk(resourceTypes)
            // Kilobits per second from bytes gained since the start. For example, 1,048,576 bytes
            // at start, 3,145,728 now and 4000 ms give 2048 KB; times 8 is 16384, and divided by
            // 4.0 s that is 4096. The value stays -1 when everything was downloaded at start.
            bandWidth =
                (((totalRequestedSize - info.totalDownloadedSize) / 1024) * 8 / (duration / 1000.0)).toInt()
        }
        KwaiLog.c(TAG, "onLoadFailed: totalDownloadedSize:$totalRequestedSize  bandWidth:$bandWidth")

        val map = HashMap<String, String>()
        map["resourceType"] = buildTaskKey(resourceTypes)
        // As in the other reports, "0" means true: all downloaded at start here, and connected at
        // start for start_net_state.
        map["isDownloaded"] = if (info.isAllDownloaded) "0" else "1"
        map["isSuccess"] = "1"
        map["error_code"] = "-1"
        map["bandWidth"] = bandWidth.toString()
        map["error_msg"] = error?.message.toString()
        val top = HisenseActivityManager.instance.getCurrentActivity()
        map["page"] = (top?.javaClass?.simpleName).toString()
        map["start_net_state"] = if (info.startNetState) "0" else "1"
        map["net_state"] = if (!NetworkUtil.isNetworkAvailable(AppContextHolder.getContext())) "1" else "0"
        KwaiLog.c(TAG, "onLoadFailed: params:$map")
        KanasReporter.reportCustomStatWithMap("SPLIT_RESOURCE_LOAD_RESULT", map, true)
    }

    /**
     * Used by preloadResources, where a load is started only for its effect and no result is
     * needed.
     */
    class NoOpTaskListener : Task.TaskListener<List<String>> {
        override fun onStart() {
            super.onStart()
        }
        override fun onSucceed(result: List<String>?) {}

        override fun onFailed(error: Exception?) {}

        override fun onProgress(progress: Float) {}
    }


}

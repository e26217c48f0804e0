/*
 * Loads groups of Dva plugin resources and sends load, install and failure statistics through
 * KanasReporter. load keys each request by the list's text: the first request for a key records a
 * ConversationClient snapshot and starts one loadPlugins task, and later requests with that key
 * only join its listener list. The task's callbacks fan out to every listener under the key and,
 * when the task ends, drop both map entries. On failure the snapshot feeds reportLoadFailed, which
 * estimates bandwidth from the bytes gained since the start.
 */
package app.resource3

import android.text.TextUtils
import app.analytics.KanasReporter
import app.util6.AppContextHolder
import app.util8.NetworkUtils2
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.logger.KwaiLog
import com.kwai.plugin.dva.Dva
import com.kwai.plugin.dva.work.Task
import java.util.concurrent.CopyOnWriteArrayList
import xy.NetworkUtil
import loader.CanvasReadyEvent
import pluginevent.PluginInstalledEvent
import pluginfile.PluginFiles

// 预加载 离线包 逻辑
class SplitResourceManager : ResourceManager {

    /**
     * One entry per in-flight key, added by registerLoadTask and removed when the task ends; its
     * presence is what makes load join an existing task instead of starting another.
     */
    private val loadInfos = HashMap<String, ConversationClient>();
    /**
     * Listeners waiting on each key; CopyOnWriteArrayList iterates a snapshot, so adding or
     * removing a listener during a callback loop does not disturb that loop.
     */
    private val listenersByKey = HashMap<String, CopyOnWriteArrayList<Task.TaskListener<List<String>>>>();

    companion object {

        const val TAG = "SplitResourceManager"

        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createInstance() }

        fun getInstance(): ResourceManager {
            return instanceHolder.value
        }


        private fun createInstance(): SplitResourceManager {
            return SplitResourceManager()
        }
    }

    override fun clear() {
        // Despite its name, clear starts loading these four resources unless isLoaded already
        // reports them all loaded, and the listener it passes ignores every callback.
        val DYNAMIC_RESOURCES = listOf<String>("edit_res","beautify","record_res","frog")
        if (!isLoaded(DYNAMIC_RESOURCES)) {
            KwaiLog.c(TAG, "start proload  resources:$DYNAMIC_RESOURCES  ")
            load(DYNAMIC_RESOURCES,DefaultTaskListener())
        }
    }


    class DefaultTaskListener : Task.TaskListener<List<String>> {
        override fun onStart() {
            super.onStart()
        }

        override fun onSucceed(data: List<String>) {

        }

        override fun onFailed(e: Exception?) {

        }

        override fun onProgress(progress: Float) {

        }
    }

    override fun reportLoadResult(event: CanvasReadyEvent?) {
        val params = HashMap<String, String>()
        params["resourceType"] = event?.pluginName?:""
        // Flags use "0" for yes and "1" for no; a null event counts as failure, and its error
        // fields become the text "null", since toString on null yields that.
        params["isSuccess"] = if (event?.succeed==true) "0" else "1"
        params["error_code"] = event?.errorCode.toString()
        params["error_msg"] = event?.errorMessage.toString()
        params["cost"] = event?.cost.toString()
        params["page"] = HisenseActivityManager.instance.getCurrentActivity()?.javaClass?.simpleName.toString()
        params["net_state"]= if( NetworkUtil.isNetworkAvailable(AppContextHolder.getContext())==true) "0" else "1"
        KanasReporter.reportCustomStatWithMap("SPLIT_RESOURCE_LOAD_RESULT", params as MutableMap<String, String>, true)
    }

    override fun reportInstallResult(event: PluginInstalledEvent?) {
        val params = HashMap<String, String>()
        params["resourceType"] = event?.pluginName?:""
        params["isSuccess"] =  if (event?.succeed==true) "0" else "1"
        params["isFirstInstall"] =  if (event?.isNewInstall==true) "0" else "1"
        params["error_code"] = event?.errorCode.toString()
        params["error_msg"] = event?.errorMessage.toString()
        params["cost"] = event?.cost.toString()
        params["page"] = HisenseActivityManager.instance.getCurrentActivity()?.javaClass?.simpleName.toString()
        params["net_state"]= if( NetworkUtil.isNetworkAvailable(AppContextHolder.getContext())==true) "0" else "1"
        KanasReporter.reportCustomStatWithMap("SPLIT_RESOURCE_INSTALL_RESULT", params as MutableMap<String, String>, true)
    }

    override fun isLoaded(resources: List<String>): Boolean {
        // Collects the names Dva does not report as loaded; an empty input list leaves nothing, so
        // it counts as loaded.
        val ret = resources.filter {
            !Dva.instance().isLoaded(it)
        }
        // local 环境下 视为已加载
        if (AppContextHolder.env == "local"){
            return true;
        } else{
            return ret.isEmpty()
        }
    }

    override fun load(resources: List<String>, listener: Task.TaskListener<List<String>>) {
        // Example: load([a, b], L1) then load([a, b], L2) before the task ends only appends L2,
        // and both get onSucceed; [b, a] is a different key and starts a second task.
        if (loadInfos.containsKey(keyOf(resources))) {
            KwaiLog.c(TAG, "$resources task  exist")
            addListener(resources, listener)
            return;
        }
        // The snapshot is taken before loadPlugins starts, so bytes fetched by this task count
        // toward the bandwidth estimate made on failure.
        registerLoadTask(resources)
        addListener(resources, listener)
        Dva.instance().pluginInstallManager.loadPlugins(resources).addListener(object : Task.TaskListener<List<String>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSucceed(pluginNames: List<String>) {
                KwaiLog.c(TAG, "onSucceed：$pluginNames")
                listenersByKey[keyOf(resources)]?.forEach {
                    it.onSucceed(pluginNames)
                }
                listenersByKey.remove(keyOf(resources))
                loadInfos.remove(keyOf(resources))
            }

            override fun onFailed(e: Exception?) {
                KwaiLog.c(TAG, "onFailed：${e?.message}")
                listenersByKey[keyOf(resources)]?.forEach {
                    it.onFailed(e)
                }
                listenersByKey.remove(keyOf(resources))
                // remove hands back the snapshot for the report; if it is already gone,
                // reportLoadFailed reports nothing.
                reportLoadFailed(loadInfos.remove(keyOf(resources)), resources, e)
            }

            override fun onProgress(progress: Float) {
                listenersByKey[keyOf(resources)]?.forEach {
                    it.onProgress(progress)
                }
            }

        })
    }


    /**
     * Despite its name, preload only detaches this listener from the key's waiting list; the task
     * keeps running for the others, and the list stays in the map even when emptied.
     */
    override fun preload(resources: List<String>, listener: Task.TaskListener<List<String>>) {
        if (listenersByKey.containsKey(keyOf(resources))) {
            listenersByKey[keyOf(resources)]?.remove(listener)
        }
    }

    /**
     * Creates the key's list on first use; adding the same listener twice makes it receive each
     * callback twice.
     */
    private fun addListener(resources: List<String>, listener: Task.TaskListener<List<String>>) {
        if (listenersByKey.containsKey(keyOf(resources))) {
            listenersByKey[keyOf(resources)]?.add(listener)
        } else {
            listenersByKey[keyOf(resources)] = CopyOnWriteArrayList()
            listenersByKey[keyOf(resources)]?.add(listener)
        }
    }



    private fun registerLoadTask(resources: List<String>) {
        var isAllDownloaded = resources.all {
            Dva.instance().pluginInstallManager.isDownloaded(it)
        }
        // 计算 文件大小
        var totalDownloadedSize = 0L
        // When everything is already downloaded the byte count stays 0 and nothing is read from
        // disk.
        if (!isAllDownloaded) {
            Dva.instance().pluginInstallManager.pluginConfigs
                .filter { resources.contains(it.name) }
                .forEach {
                    // Every plugin with a first URL counts toward the starting size, as in the
                    // failure-time sum.
                    if (!TextUtils.isEmpty(it.urls[0])) {
                        val file = PluginFiles.getPluginFile(it.name,it.version)
                        if (file.exists() && file.isFile) {
                            totalDownloadedSize += file.length()
                        }
                    }
                }
        }
        // reportLoadFailed later reads this record's bandWidth field as the start time in
        // milliseconds and its downloadedSize as the byte baseline.
        loadInfos[keyOf(resources)] = ConversationClient(
            key = keyOf(resources),
            isDownloaded = isAllDownloaded,
            downloadedSize = totalDownloadedSize,
            netType = NetworkUtils2.isNetworkConnected(),
        )
    }

    private fun keyOf(resources: List<String>): String {
        // The list's text, e.g. listOf("edit_res", "beautify") gives "[edit_res, beautify]", so
        // the order and spelling of names matter.
        return resources.toString()
    }

    private fun reportLoadFailed(
        info: ConversationClient?,
        resources: List<String>,
        exception: Exception?
    ) {
        info ?: return
        val cost = System.currentTimeMillis() - info.bandWidth
        val isAllDownloaded = info.isDownloaded
        var bandwidth = 0
        var totalDownloadedSize = 0L
        if (isAllDownloaded) {
            // -1 marks a load whose files were all on disk at the start, so no download rate
            // applies.
            bandwidth = -1
        } else {
            Dva.instance().pluginInstallManager.pluginConfigs
                .filter { resources.contains(it.name) }
                .forEach {
                    // As in registerLoadTask, files are counted here without the isDownloaded
                    // check.
                    if (!TextUtils.isEmpty(it.urls[0])) {
                        val file = PluginFiles.getPluginFile(it.name,it.version)
                        if (file.exists() && file.isFile) {
                            totalDownloadedSize += file.length()
                        }
                    }
                }
            // Kilobits per second: 2,048,000 new bytes over 4,000 ms give 2048000 / 1024 = 2000
            // (integer division), times 8 = 16000, divided by 4.0 = 4000; a cost of 0 gives an
            // infinite result, which toInt turns into Int.MAX_VALUE.
            bandwidth = (((totalDownloadedSize - info.downloadedSize) / 1024 * 8) / (cost / 1000.0)).toInt()
        }
        KwaiLog.c(TAG, "onLoadFailed: totalDownloadedSize:$totalDownloadedSize  bandWidth:$bandwidth")
        val event = HashMap<String, String>()
        // Here resourceType is the whole key rather than one plugin name, and isSuccess and
        // error_code are fixed failure values.
        event["resourceType"] = keyOf(resources)
        event["isDownloaded"] = if (info.isDownloaded) "0" else "1"
        event["isSuccess"] = "1"
        event["error_code"] = "-1"
        event["bandWidth"] = bandwidth.toString()
        event["error_msg"] = exception?.message.toString()
        event["page"] = HisenseActivityManager.instance.getCurrentActivity()?.javaClass?.simpleName.toString()
        event["start_net_state"] = if (info.netType) "0" else "1"
        event["net_state"]= if( NetworkUtil.isNetworkAvailable(AppContextHolder.getContext())==true) "0" else "1"
        KwaiLog.c(TAG, "onLoadFailed: params:$event")
        KanasReporter.reportCustomStatWithMap("SPLIT_RESOURCE_LOAD_RESULT", event as MutableMap<String, String>, true)
    }

}

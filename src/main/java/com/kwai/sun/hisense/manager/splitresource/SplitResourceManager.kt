/*
 * Loads named groups of split resources through the Dva plugin install manager, merges repeated
 * requests for the same group into one task, and reports results to analytics. load records a
 * LoadInfo and a listener list under a key built from the name list, then passes the names to the
 * install manager. Its callback sends progress, success and failure to every listener under that
 * key, then drops both map entries. On failure, the removed LoadInfo is used to compute cost and
 * bandwidth for the failure event. The two maps are plain HashMaps shared by load and its
 * callbacks, and one instance is reached through getInstance.
 */
package com.kwai.sun.hisense.manager.splitresource

import android.text.TextUtils
import com.kwai.logger.KwaiLog
import com.kwai.plugin.dva.Dva
import com.kwai.plugin.dva.work.Task.TaskListener
import com.kwai.sun.hisense.manager.HisenseActivityManager
import ax.PluginFiles
import com.zalmevik.base.tracker.page.Analytics
import provider.AppContextProvider
import ky.LoadInfo
import ky.ResourceLoader
import oi.Defaults
import com.velbeno.utility.utils.NetworkUtils
import zw.InstallResult
import zw.LoadResult
import java.util.concurrent.CopyOnWriteArrayList

class SplitResourceManager : ResourceLoader {
    /**
     * An entry exists from the start of load until success or failure, and its presence is what
     * marks a task for that key as running.
     */
    private val loadInfos: HashMap<String, LoadInfo> = HashMap<String, LoadInfo>()

    private val taskListeners =
        HashMap<String, CopyOnWriteArrayList<TaskListener<List<String>>>>()


    override fun preload() {
        // Runs only if at least one of these is not loaded yet; if a load for this exact list is
        // already running, the empty listener just joins it.
        val resourceNames = arrayListOf("edit_res", "beautify")
        if (!isLoaded(resourceNames)) {
            KwaiLog.c(
                "SplitResourceManager",
                "start proload  resources:$resourceNames  "
            )
            load(resourceNames, EmptyTaskListener())
        }
    }


    /**
     * True for an empty list; otherwise true only if Dva reports every name as loaded.
     */
    override fun isLoaded(resourceNames: List<String>): Boolean {
        val notLoadedList = mutableListOf<String>()
        for (resourceName in resourceNames) {
            if (!Dva.instance().isLoaded(resourceName)) {
                notLoadedList.add(resourceName)
            }
        }
        return notLoadedList.isEmpty()
    }

    override fun load(resourceNames: List<String>, listener: TaskListener<List<String>>) {
        // A second call with the same names in the same order only joins the running task; [a, b]
        // and [b, a] give different keys and start separate tasks.
        if (loadInfos.containsKey(getResourceKey(resourceNames))) {
            KwaiLog.c("SplitResourceManager", "$resourceNames task  exist")
            addTaskListener(resourceNames, listener)
            return
        }
        // The LoadInfo snapshot is taken before the request is made, so its byte count and wifi
        // state describe the moment the load started.
        addLoadTask(resourceNames)

        addTaskListener(resourceNames, listener)

        Dva.instance().pluginInstallManager.f(resourceNames).d(object :
            TaskListener<List<String>> {
            override fun onSucceed(result: List<String>?) {
                KwaiLog.c("SplitResourceManager", "onSucceed：$result")
                val listeners1 = taskListeners.get(getResourceKey(resourceNames))
                if (listeners1 != null) {
                    for (taskCallback in listeners1) {
                        taskCallback.onSucceed(result)
                    }
                }
                // All listeners for this key are removed, including ones joined later.
                taskListeners.remove(getResourceKey(resourceNames))
                loadInfos.remove(getResourceKey(resourceNames))
            }

            override fun onFailed(e: java.lang.Exception?) {
                KwaiLog.c("SplitResourceManager", "onFailed：${e?.message}")
                val listeners1 = taskListeners.get(getResourceKey(resourceNames))
                if (listeners1 != null) {
                    for (taskCallback in listeners1) {
                        taskCallback.onFailed(e)
                    }
                }
                taskListeners.remove(getResourceKey(resourceNames))
                // The removed LoadInfo is null if no entry was stored for this key;
                // reportLoadFailed then sends nothing.
                val removeInfo = loadInfos.remove(getResourceKey(resourceNames))
                reportLoadFailed(removeInfo, resourceNames, e)
            }

            // Progress leaves both map entries in place, so later progress and the final result
            // still reach every listener.
            override fun onProgress(progress: Float) {
                val listeners1 = taskListeners.get(getResourceKey(resourceNames))
                if (listeners1 != null) {
                    for (taskCallback in listeners1) {
                        taskCallback.onProgress(progress)
                    }
                }
            }
        })
    }

    override fun removeTaskListener(resourceNames: List<String>, listener: TaskListener<List<String>>) {
        // An unknown key is ignored; a list emptied this way stays in the map until the task ends.
        if (taskListeners.containsKey(getResourceKey(resourceNames))) {
            taskListeners.get(getResourceKey(resourceNames))?.remove(listener)
        }
    }

    override fun reportLoadResult(loadRet: LoadResult?) {
        val params = HashMap<String, String>()
        params["resourceType"] = loadRet?.resourceType ?: ""
        params["isSuccess"] = if (loadRet == null || !loadRet.success) "1" else "0"
        // A null loadRet or a null field becomes the text "null" through toString.
        params["error_code"] = loadRet?.errorCode.toString()
        params["error_msg"] = loadRet?.errorMessage.toString()
        params["cost"] = loadRet?.cost.toString()
        params["page"] = HisenseActivityManager.topActivity?.javaClass?.simpleName.toString()
        // net_state is "1" whenever wifi is not connected, whether or not any other network is
        // available.
        val useDataNetWork = NetworkUtils.isWifiConnected(AppContextProvider.getContext()).not()
        params["net_state"] = if (useDataNetWork) "1" else "0"
        Analytics.logEvent("SPLIT_RESOURCE_LOAD_RESULT", params, true)
    }

    override fun reportInstallResult(installRet: InstallResult?) {
        val param = HashMap<String, String>()
        param["resourceType"] = installRet?.resourceType ?: ""
        param["isSuccess"] = if (installRet == null || !installRet.success) "1" else "0"
        param["isFirstInstall"] = if (installRet == null || !installRet.firstInstall) "1" else "0"
        param["error_code"] = installRet?.errorCode.toString()
        param["error_msg"] = installRet?.errorMessage.toString()
        param["cost"] = installRet?.cost.toString()
        param["page"] = HisenseActivityManager.topActivity?.javaClass?.simpleName.toString()
        val useDataNetWork = NetworkUtils.isWifiConnected(AppContextProvider.getContext()).not()
        param["net_state"] = if (useDataNetWork) "1" else "0"
        Analytics.logEvent("SPLIT_RESOURCE_INSTALL_RESULT", param, true)
    }

    /**
     * 记录任务开启情况
     */
    private fun addLoadTask(resourceNames: List<String>) {
        // Bytes on disk are measured only when not every name passes the d check; otherwise 0 is
        // stored, and reportLoadFailed later skips the bandwidth step.
        val isAllDownloaded = resourceNames.all { Dva.instance().pluginInstallManager.d(it) }
        val totalPluginSize = if (!isAllDownloaded) bytesOnDisk(resourceNames) else 0L

        loadInfos[getResourceKey(resourceNames)] = LoadInfo(
            getResourceKey(resourceNames),
            isAllDownloaded,
            totalPluginSize,
            Defaults.isWifiConnected()
        )
    }

    /**
     * Bytes of every listed plugin file now on disk.
     */
    private fun bytesOnDisk(resourceNames: List<String>): Long {
        return Dva.instance().pluginInstallManager.a().filter {
            // Entries are matched by exact name, so entries for other names add nothing to the
            // sum.
            resourceNames.any { name -> it.name.equals(name) }
        }.sumOf {
            // Only entries whose first URL is non-empty are measured; an APK that is missing or is
            // not a regular file counts as 0 bytes.
            if (!TextUtils.isEmpty(it.urls[0])) {
                val apkFile = PluginFiles.getApkFile(it.name, it.version)
                if (apkFile.exists() && apkFile.isFile) {
                    apkFile.length()
                } else {
                    0L
                }
            } else {
                0L
            }
        }
    }

    private fun reportLoadFailed(
        removeInfo: LoadInfo?,
        resourceNames: List<String>,
        e: java.lang.Exception?
    ) {
        val endLoadTime = System.currentTimeMillis()
        if (removeInfo == null) {
            return
        }
        val cost = endLoadTime - removeInfo.startTime
        var bandWidth = -1
        var totalDownloadedSize = 0L
        if (!removeInfo.allDownloaded) {
            // The same sum as at start, so the difference covers bytes written during this load.
            totalDownloadedSize = bytesOnDisk(resourceNames)

            // Bytes become kilobits per second, with integer division by 1024 done first. For
            // example, 2,048,000 new bytes over 4,000 ms gives 2000 KB, then 16000 kilobits,
            // divided by 4.0 seconds, which is 4000. bandWidth stays -1 when everything was
            // downloaded at start.
            bandWidth = ((totalDownloadedSize - removeInfo.downloadedSize) / 1024 * 8 / (cost / 1000.0)).toInt()
            }

        KwaiLog.c(
            "SplitResourceManager",
            "onLoadFailed: totalDownloadedSize:$totalDownloadedSize  bandWidth:$bandWidth"
        )
        val loadRet = HashMap<String, String>()
        loadRet["resourceType"] = getResourceKey(resourceNames)
        // "0" when every name passed the check at load start, "1" otherwise.
        loadRet["isDownloaded"] = if (removeInfo.allDownloaded) "0" else "1"
        loadRet["isSuccess"] = "1"
        loadRet["error_code"] = "-1"
        loadRet["bandWidth"] = bandWidth.toString()
        loadRet["error_msg"] = e?.message.toString()
        loadRet["page"] = HisenseActivityManager.topActivity?.javaClass?.simpleName.toString()
        // start_net_state comes from the wifi state saved at load start and net_state from the
        // current state, so a network change during the load shows up as two different values.
        val startUseNetWork = removeInfo.startOnWifi.not()
        loadRet["start_net_state"] = if (startUseNetWork) "1" else "0"
        val endUseNetWork = NetworkUtils.isWifiConnected(AppContextProvider.getContext()).not()
        loadRet["net_state"] = if (endUseNetWork) "1" else "0"

        KwaiLog.c("SplitResourceManager", "onLoadFailed: params:$loadRet")
        Analytics.logEvent("SPLIT_RESOURCE_LOAD_RESULT", loadRet, true)
    }

    private fun getResourceKey(resourceNames: List<String>): String {
        // The list's toString, e.g. "[edit_res, beautify]", so both element order and spelling
        // change the key.
        return resourceNames.toString()
    }

    private  fun addTaskListener(resourceNames: List<String>, taskListener: TaskListener<List<String>>) {
        // Joining an existing list appends the listener, so one added twice is called twice.
        if (taskListeners.containsKey(getResourceKey(resourceNames))) {
            taskListeners.get(getResourceKey(resourceNames))?.add(taskListener)
        } else {
            val listeners = CopyOnWriteArrayList<TaskListener<List<String>>>()
            listeners.add(taskListener)
            taskListeners[getResourceKey(resourceNames)] = listeners
        }
    }

    /**
     * Lets preload go through load without anyone waiting on the result.
     */
    private class EmptyTaskListener : TaskListener<List<String>> {
        override fun onSucceed(result: List<String>?) {
        }

        override fun onFailed(e: java.lang.Exception?) {
        }

        override fun onProgress(progress: Float) {
        }
    }

    companion object {
        /**
         * Built on the first getInstance call; SYNCHRONIZED means concurrent first calls still
         * create a single instance.
         */
        private val sInstance = kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            return@lazy SplitResourceManager()
        }
        fun getInstance(): ResourceLoader {
            return sInstance.value
        }
    }
}

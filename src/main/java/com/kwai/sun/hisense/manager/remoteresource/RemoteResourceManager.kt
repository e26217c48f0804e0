/*
 * Keeps one shared manager that loads the remote material group list and remembers the latest
 * result. It downloads materials into per-material directories and tells registered listeners
 * about progress, completion and failure. requestResourceList fills lastResult, and
 * findMaterialById, getResourcePath, isResourceReady and requestResource all look materials up in
 * it, so they find nothing until a list has loaded. preload and requestResource chain a list
 * request with downloadResource, which drops repeat requests for an MD5 while a download is
 * pending. Every method first offers its call to PatchProxy and skips its own body when PatchProxy
 * reports that it handled the call.
 */
package com.kwai.sun.hisense.manager.remoteresource

import android.annotation.SuppressLint
import app.account.AccountHolder
import app.analytics.KanasReporter
import app.logging2.Logger2
import app.material.download.MaterialDownloader
import xy.NetworkUtil
import app.util8.AppContextHolder
import com.kwai.middleware.resourcemanager.cache.type.CachePolicy
import com.kwai.middleware.resourcemanager.cache.type.Result
import com.kwai.middleware.resourcemanager.download.idownloader.IDownloadListener
import com.kwai.middleware.resourcemanager.material.cache.model.MaterialDetailInfo
import com.kwai.middleware.resourcemanager.material.cache.model.MaterialGroupInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.utility.Log
import material.cache.MaterialCacheRepo
import resource.ApiEnvironment
import resource.ResourceConfig
import resource.ResourceManager
import resource.material.MaterialResourceUtils
import resource.model.ResourceInfo
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class RemoteResourceManager : ResourceManager {
    private val logTag = "RemoteResourceManager"

    /**
     * One config feeds the cache repository, the downloader's settings and the subBiz used to
     * locate each material's directory.
     */
    private val config = ResourceConfig()

    /**
     * Built on first use, so no repository exists until the first list request.
     */
    private val resourceClient : MaterialCacheRepo by lazy {
        createResourceClient()
    }

    private val downloader: MaterialDownloader by lazy {
        createDownloader()
    }

    /**
     * Holds the latest successful group-list load and stays null until one succeeds; errors leave
     * it unchanged, so lookups keep using the previous list.
     */
    private var lastResult: Result<MaterialGroupInfo>? = null

    /**
     * Copy-on-write, so listeners can be added or removed while a notification loop is iterating.
     */
    private val listeners = CopyOnWriteArrayList<IResourceDownloadListener>()
    /**
     * Holds the MD5s of downloads that have started but not yet completed, failed or been
     * cancelled; a null MD5 is stored as an empty string, so resources without one share a single
     * entry.
     */
    private val pendingMd5s = ArrayList<String>()

    private fun createResourceClient(): MaterialCacheRepo {
        val patched = PatchProxy.applyOneRefsWithListener(this, null, RemoteResourceManager::class.java, "13")
        if (patched != PatchProxyResult::class.java) {
            return patched as MaterialCacheRepo
        }
        return MaterialCacheRepo(config)
            .also {
                PatchProxy.onMethodExit(RemoteResourceManager::class.java, "13");
            }
    }

    private fun createDownloader(): MaterialDownloader {
        val patched = PatchProxy.applyOneRefsWithListener(this, null, RemoteResourceManager::class.java, "14")
        if (patched != PatchProxyResult::class.java) {
            return patched as MaterialDownloader
        }
        return MaterialDownloader(AppContextHolder.getAppContext(), config.downloaderConfig())
            .also {
                PatchProxy.onMethodExit(RemoteResourceManager::class.java, "14");
            }
    }

    /**
     * Runs as preload's success callback, so the scan sees the list that onResourceListLoaded has
     * just stored.
     */
    private fun downloadMissingAfterRequest(){
        if (PatchProxy.applyOneRefsWithListener(this, null, RemoteResourceManager::class.java, "15") != PatchProxyResult::class.java) {
            return;
        }
        downloadMissingResources()
        PatchProxy.onMethodExit(RemoteResourceManager::class.java, "15");
    }
    /**
     * Stores the result before calling onSuccess, because the callbacks passed here look materials
     * up in lastResult.
     */
    private fun onResourceListLoaded(result: Result<MaterialGroupInfo>, onSuccess: (() -> Unit)?){
        if (PatchProxy.applyThreeRefsWithListener(this, onSuccess, result, null, RemoteResourceManager::class.java, "16") != PatchProxyResult::class.java) {
            return;
        }
        Logger2.ImLogger.verboseWithThrowable(logTag,"requestResourceList result start")
        lastResult=result
        onSuccess?.invoke()
        Logger2.ImLogger.verboseWithThrowable(logTag,"requestResourceList result end")
        PatchProxy.onMethodExit(RemoteResourceManager::class.java, "16");
    }

    /**
     * Only logs and runs onError; lastResult keeps any earlier list.
     */
    private fun onResourceListError(e: Throwable, onError: (() -> Unit)?){
        if (PatchProxy.applyThreeRefsWithListener(this, onError, e, null, RemoteResourceManager::class.java, "18") != PatchProxyResult::class.java) {
            return;
        }
        Logger2.ImLogger.error(logTag,"test e=${Log.c(e)}")
        onError?.invoke()
        PatchProxy.onMethodExit(RemoteResourceManager::class.java, "18");
    }


    // The last matching material in the cached group list wins
    private fun findMaterialById(materialId: String): ResourceInfo? {
        val patched = PatchProxy.applyOneRefs(materialId, this, RemoteResourceManager::class.java, "12")
        if (patched != PatchProxyResult::class.java) {
            return patched as ResourceInfo?
        }
        // Returns null when no list has loaded or nothing matches, and a group whose
        // detailInfoList is null counts as empty. For example, groups holding [x, y] and [x]
        // flatten to x, y, x, so id x yields the second group's x.
        return lastResult?.a()?.flatMap {
            it.detailInfoList ?: emptyList()
        }?.fold(null as MaterialDetailInfo?) { found, item ->
            if (item.materialId == materialId) {
                item
            } else {
                found
            }
        }
    }

    /**
     * The subscription is not kept, and the list is loaded with NETWORK_ELSE_CACHE. Both outcomes
     * pass through the private handlers before the caller's callbacks run.
     */
    @SuppressLint("CheckResult")
    fun requestResourceList(onSuccess: (() -> Unit)?, onError: (() -> Unit)?) {
        if (PatchProxy.applyVoidTwoRefs(onSuccess, onError, this, RemoteResourceManager::class.java, "6")) {
            return;
        }
        resourceClient
            .loadMaterialGroups(CachePolicy.NETWORK_ELSE_CACHE)
            .subscribe({ result ->
                onResourceListLoaded(result, onSuccess)
            }, { e ->
                onResourceListError(e, onError)
            })
    }

    private fun downloadMissingResources() {
        if (PatchProxy.applyVoid(null, this, RemoteResourceManager::class.java, "7")) {
            return;
        }
        // Only the material matching both ApiEnvironment.groupId and ApiEnvironment.materialId is
        // handled; a list without it does nothing and notifies nobody.
        lastResult?.a()?.forEach { groupInfo ->
            if (groupInfo.groupId == ApiEnvironment.groupId) {
                groupInfo.detailInfoList?.forEach {
                    if (it.materialId == ApiEnvironment.materialId) {
                        val dir = MaterialResourceUtils.getResourceFile(config.subBiz, it)
                        var isCached = false
                        // A directory counts as cached only if it holds at least one entry, which
                        // is the same test isResourceReady uses; an empty or missing directory
                        // leads to a new download.
                        if (dir.isDirectory && dir.list()?.isNotEmpty() == true) {
                            isCached = true
                        }
                        if (isCached) {
                            // Cached materials report completion at once, sending the directory as
                            // the path and a null materialId as an empty string.
                            listeners.forEach { listener ->
                                listener.onCompleted(it.materialId ?: "", dir.absolutePath)
                            }
                        } else {
                            // The directory is created before the download starts, but
                            // downloadResource may still skip the download if the same MD5 is
                            // pending.
                            if (!dir.exists()) {
                                dir.mkdirs()
                            }
                            downloadResource(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * No error callback is passed, so a failed list request here is only logged.
     */
    override fun preload() {
        if (PatchProxy.applyVoid(null, this, RemoteResourceManager::class.java, "5")) {
            return;
        }
        requestResourceList({
          downloadMissingAfterRequest()
        }, null)
    }

    override fun requestResource(resourceType: String) {
        if (PatchProxy.applyVoidOneRefs(resourceType, this, RemoteResourceManager::class.java, "9")) {
            return;
        }
        // Uses the cached list first; only an unknown id triggers a fresh list request, after
        // which onSingleResourceRequested looks the id up again.
        findMaterialById(resourceType)?.also {
            downloadResource(it)
        } ?: run {
            requestResourceList({
                onSingleResourceRequested(resourceType)
            }, {
                onSingleResourceFailed(resourceType)
            })
        }
    }

    override fun removeListener(listener: IResourceDownloadListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RemoteResourceManager::class.java, "4")) {
            return;
        }
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    override fun addListener(listener: IResourceDownloadListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, RemoteResourceManager::class.java, "3")) {
            return;
        }
        // The contains check keeps each listener in the list at most once, so it receives one call
        // per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }


    override fun getResourcePath(resourceType: String): String? {
        val patched = PatchProxy.applyOneRefs(resourceType, this, RemoteResourceManager::class.java, "11")
        if (patched != PatchProxyResult::class.java) {
            return patched as String?
        }
        // Derives the path from the material even if nothing has been downloaded yet; returns null
        // only when the id is absent from the cached list.
        return findMaterialById(resourceType)?.let {
            MaterialResourceUtils.getResourceFile(config.subBiz, it).absolutePath
        }
    }

    override fun isResourceReady(resourceType: String): Boolean {
        val patched = PatchProxy.applyOneRefs(resourceType, this, RemoteResourceManager::class.java, "10")
        if (patched != PatchProxyResult::class.java) {
            return patched as Boolean
        }
        // True only for a known material whose directory exists and is non-empty, so before any
        // list loads this is false even if files are already on disk.
        return getResourcePath(resourceType)?.let {
            val dir = File(it)
            dir.isDirectory && dir.list()?.isNotEmpty() == true
        } ?: false
    }


    private fun downloadResource(resourceInfo: ResourceInfo) {
        if (PatchProxy.applyVoidOneRefs(resourceInfo, this, RemoteResourceManager::class.java, "8")) {
            return;
        }
        // Skips a second request for an MD5 that is already pending. The entry is removed in
        // onFailed, onCancel and onCompleted, so a failed or cancelled material can be requested
        // again.
        if ((resourceInfo.getMd5() ?: "") in pendingMd5s) {
            return
        }
        pendingMd5s.add(resourceInfo.getMd5() ?: "")
        downloader.download2(resourceInfo, object : IDownloadListener {
            override fun onProgress(id: String, current: Long, total: Long) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidThreeRefs(id, current, total, this, javaClass, "1")) {
                    return;
                }
                // Progress is forwarded with resourceInfo's id rather than the id argument, and a
                // null id is sent as an empty string.
                listeners.forEach { listener ->
                    listener.onProgress(resourceInfo.getId() ?: "", current, total)
                }
            }

            override fun onFailed(id: String, e: Throwable, fallback: String?, downloadUrl :String?) {
                if (PatchProxy.applyVoidFourRefs(id, e, fallback, downloadUrl, this, javaClass, "2")) {
                    return;
                }
                Logger2.ImLogger.error(logTag,"onFailed id=${id} e=${e} fallback=${fallback}  downloadUrl=${downloadUrl}")
                pendingMd5s.remove(resourceInfo.getMd5() ?: "")
                listeners.forEach { listener ->
                    listener.onFailed(resourceInfo.getId() ?: "", e)
                }
                // The failure report sets isSuccess to "1" while onCompleted sets it to "0";
                // net_state is "0" when the network is available and "1" otherwise.
                val map = HashMap<String, String>()
                map["user_id"] = AccountHolder.getUserId() ?: ""
                map["resourceType"] = id
                map["isSuccess"] = "1"
                // Calling toString on a null message yields the text "null".
                map["throwable"] = e.message.toString()
                map["url"] = downloadUrl ?: ""
                map["net_state"] = if (NetworkUtil.isNetworkAvailable(AppContextHolder.getAppContext()))"0" else "1"

                KanasReporter.reportCustomStatWithMap("REMOTE_RESOURCE_DOWNLOAD",map,true)
            }

            override fun onCancel(id: String, downloadUrl : String) {
                if (PatchProxy.applyVoidTwoRefs(id, downloadUrl, this, javaClass, "4")) {
                    return;
                }
                Logger2.ImLogger.error(logTag,"onCancel id=${id} downloadUrl=${downloadUrl}")
                // Cancelling only clears the pending entry; listeners are not told and nothing is
                // reported.
                pendingMd5s.remove(resourceInfo.getMd5() ?: "")
            }

            override fun onCompleted(id: String, path: String, downloadUrl:String) {
                if (PatchProxy.applyVoidThreeRefs(id, path, downloadUrl, this, javaClass, "3")) {
                    return;
                }
                Logger2.ImLogger.verboseWithThrowable(logTag,"onCompleted id=${id} path=${path} downloadUrl=${downloadUrl} ")
                // The entry is cleared before listeners run, so a listener that requests the same
                // resource again starts a new download.
                pendingMd5s.remove(resourceInfo.getMd5() ?: "")
                listeners.forEach { listener ->
                    listener.onCompleted(resourceInfo.getId() ?: "", path)
                }
                val map = HashMap<String, String>()
                map["user_id"] = AccountHolder.getUserId() ?: ""
                map["resourceType"] = id
                map["isSuccess"] = "0"
                map["url"] = downloadUrl
                map["net_state"] = if (NetworkUtil.isNetworkAvailable(AppContextHolder.getAppContext()))"0" else "1"

                KanasReporter.reportCustomStatWithMap("REMOTE_RESOURCE_DOWNLOAD",map,true)
            }
        })
    }

    private fun onSingleResourceRequested(resourceType: String) {
        if (PatchProxy.applyTwoRefsWithListener(this, resourceType, null, RemoteResourceManager::class.java, "20") != PatchProxyResult::class.java) {
            return;
        }
        // This is the second lookup, after the list refresh; if the id is still missing, every
        // listener gets onFailed with a fixed message.
        findMaterialById(resourceType)?.also {
            downloadResource(it)
        } ?: run {
            listeners.forEach {
                it.onFailed(resourceType, Exception("资源为空"))
            }
        }
        PatchProxy.onMethodExit(RemoteResourceManager::class.java, "20");
    }

    private fun onSingleResourceFailed(resourceType: String) {
        if (PatchProxy.applyTwoRefsWithListener(this, resourceType, null, RemoteResourceManager::class.java, "21") != PatchProxyResult::class.java) {
            return;
        }
        // Runs when the list request fails, and listeners get onFailed keyed by the requested id.
        listeners.forEach {
            it.onFailed(resourceType, Exception("资源获取失败"))
        }
        PatchProxy.onMethodExit(RemoteResourceManager::class.java, "21");
    }


    companion object {

        /** Java callers read it as Companion.getInstance(). */
        val getInstance: ResourceManager
            @JvmName("getInstance") get() {
                val patched = PatchProxy.apply(null, this, Companion::class.java, "1")
                if (patched != PatchProxyResult::class.java) {
                    return patched as ResourceManager
                }
                return instanceHolder.value
            }


        /**
         * A SYNCHRONIZED lazy builds one instance even when several threads call getInstance at
         * once, unless PatchProxy supplies the instance instead.
         */
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val patched = PatchProxy.applyWithListener(null, null, RemoteResourceManager::class.java, "22")
            if (patched != PatchProxyResult::class.java) {
                return@lazy patched as RemoteResourceManager
            }
            RemoteResourceManager()
                .also {
                    PatchProxy.onMethodExit(RemoteResourceManager::class.java, "22");
                }
        }
    }
}

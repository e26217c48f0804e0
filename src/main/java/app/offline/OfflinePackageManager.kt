/*
 * Keeps offline web packages on disk in step with a server-provided package list, each identified
 * by a hybrid id. requestPackageInfo sends the installed ids and versions to the server.
 * sendPackagesToHandler runs handlePackageUpdate on every returned entry and then
 * refreshPackagesOnInfoUpdate starts handleNetRequest per package, which downloads a full zip or a
 * patch, unzips into the package directory and records match info. Two concurrent maps are shared
 * state: cachedRequestInfo holds what the server wants plus a download status, and cachedMatchInfo
 * holds what is installed and is mirrored to storage. Subscriptions are collected through
 * addDisposable.
 */
package app.offline

import android.os.Build
import android.os.SystemClock

import androidx.annotation.WorkerThread

import app.api.PackageApi
import app.apicallback.ApiCallback
import app.bus.EventBus2
import app.converter.GsonUtil
import app.logging2.Logger2
import download.DownloadManager2
import app.download.DownloadResult
import com.google.gson.reflect.TypeToken
import app.logging3.HybridLogBatcher
import app.offline.db.OfflinePackageMatchInfoEntity
import app.offline.db.OfflinePackageRequestInfoEntity
import com.kwai.robust2.patchmanager.PatchManager
import threadpool.ThreadPoolFactory
import app.utils.FileUtils2
import app.utils.NetUtils
import com.kwai.common.io.ZipUtils
import app.webcache.ContentItem
import app.webcache.HybridPackage
import app.webcache.PackageListResponse
import app.webcache.PackageUpdateInfo
import hybrid.update.HybridUpdateRecord
import offline.cache.OfflineCacheManager

import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.middleware.azeroth.download.DefaultKwaiDownloadListener
import com.kwai.middleware.azeroth.download.KwaiDownloadRequest
import com.kwai.middleware.azeroth.download.KwaiDownloadTask
import com.kwai.middleware.azeroth.net.response.AzerothApiError
import com.kwai.middleware.azeroth.scheduler.AzerothSchedulers
import com.kwai.middleware.skywalker.ext.c
import com.kwai.middleware.skywalker.utils.NetworkUtils
import com.kwai.middleware.skywalker.utils.c_2
import com.kwai.yoda.Yoda
import com.kwai.yoda.YodaError
import com.kwai.yoda.YodaInitConfig
import com.kwai.yoda.event.d_2
import com.kwai.yoda.kernel.YodaV2
import com.kwai.yoda.offline.OfflinePackageHandlerListener
import com.kwai.yoda.offline.OfflinePackageRequestInfoUpdatedEvent
import com.kwai.yoda.offline.OfflinePackageResponseUpdatedEvent
import com.kwai.yoda.offline.OfflinePackageWebEvent

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * The constructor config supplies the request throttle interval and the cold-start flag.
 * Subclasses can override downloader, packageApi, isNetworkAvailable, getPackageList and the
 * request and clear methods.
 */
open class OfflinePackageManager(config: YodaInitConfig) {

  /**
   * Layout under app files: root is yoda_offline_package, unpacked packages sit in root/<hyId>,
   * zips in root/zip/<hyId> and patches in root/patch/<hyId>. The getters create missing folders
   * or empty files as a side effect. getRootDir, getZipDir and getPatchDir spell out their folder
   * names as literals, so editing these constants alone does not move those folders.
   */
  companion object {
    const val ZIP_DIR_NAME = "zip"
    const val rootDirName = "yoda_offline_package"
    const val DOWNLOAD_BIZ_TYPE = "yoda_offline_package"
    const val PATCH_DIR_NAME = "patch"
    const val MANIFEST_FILE_NAME = "_manifest_.json"
    /**
     * handleNetRequest treats TYPE_FULL as a full download and the literal 2 as a patch. TYPE_NONE
     * and any other value raise PARAMETER_ERROR.
     */
    const val TYPE_NONE = 0
    const val TYPE_FULL = 1
    /**
     * Compared with the integer parsed from a download failure message to pick NETWORK_ERROR over
     * DOWNLOAD_ERROR.
     */
    const val NETWORK_ERROR_CODE = -1911

    @JvmStatic
    fun getManifestFile(hyId: String): File? {
      val packageDir = getPackageDir(hyId)
      // getPackageDir has already tried mkdirs, so null comes back only when creating the
      // directory failed. A non-null result may still name a manifest that does not exist.
      return if (!packageDir.exists()) {
        null
      } else File(packageDir, MANIFEST_FILE_NAME)
    }

    @JvmStatic
    fun getPackageDir(hyId: String): File {
      // Every access creates the directory if missing, so callers testing exists() on this result
      // usually get true even before any unzip.
      val file = File(getRootDir(), hyId)
      if (!file.exists()) {
        file.mkdirs()
      }
      return file

    }

    @JvmStatic
    fun getZipFile(hyId: String): File {
      // An empty file is created when missing, so exists() on the returned zip is true after this
      // call even when nothing was ever downloaded. createNewFile can throw IOException if
      // creation fails.
      val file = File(getZipDir(), hyId)
      if (!file.exists()) {
        file.createNewFile()
      }
      return file
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getPatchFile(hyId: String): File {
      // Same create-if-missing rule as getZipFile. The patch is deleted by patchPackage after each
      // patch attempt.
      val file = File(getPatchDir(), hyId)
      if (!file.exists()) {
        file.createNewFile()
      }
      return file
    }

    @JvmStatic
    fun getRootDir(): File {
      val context = Azeroth2.I.k()
      // The root folder is created on first access inside the filesDir of the value from
      // Azeroth2.I.k(). Every other path in the companion is built from it.
      val file = File(context.filesDir, "yoda_offline_package")
      if (!file.exists()) {
        file.mkdirs()
      }
      return file
    }

    @JvmStatic
    fun getPatchDir(): File {
      val file = File(getRootDir(), "patch")
      if (!file.exists()) {
        file.mkdirs()
      }
      return file
    }

    @JvmStatic
    fun getZipDir(): File {
      val file = File(getRootDir(), "zip")
      if (!file.exists()) {
        file.mkdirs()
      }
      return file
    }
  }

  /**
   * Milliseconds that must pass since lastRequestTime, on the elapsedRealtime clock, before
   * tryRequestPackageInfo sends another request.
   */
  private val requestInterval: Long
  val listeners: MutableList<OfflinePackageHandlerListener> = ArrayList()

  /**
   * Read on each use. downloadFile fails with STATE_ERROR when this is null, and the
   * deprecated-package path skips cancelling.
   */
  open val downloader: DownloadManager2?
    get() = Azeroth2.I.q()

  /**
   * Starts at 0, so the first request is allowed once device uptime exceeds requestInterval. Set
   * at the start of every request, not on success.
   */
  private var lastRequestTime: Long = 0
  /**
   * Stamped on API success and copied into success records together with lastRequestTime.
   */
  var lastSuccessTime: Long = 0

  /**
   * Desired state per hyId from the server, plus status strings such as DOWNLOADING and
   * DOWNLOADED. storeRequestInfo only updates this map and the listeners, while removeRequestInfo
   * also calls storage.removeHyResource.
   */
  val cachedRequestInfo = ConcurrentHashMap<String, OfflinePackageRequestInfoEntity>()
  /**
   * Installed packages per hyId. It is filled from storage.hyInfos at init, and storeMatchInfo and
   * removeMatchInfo keep storage in step.
   */
  val cachedMatchInfo = ConcurrentHashMap<String, OfflinePackageMatchInfoEntity>()

  /**
   * A var because addDisposable swaps in a fresh composite once this one is disposed.
   */
  private var disposables = CompositeDisposable()
  lateinit var storage: OfflineCacheManager

  /**
   * Most background work (download chains, package updates, cache load, clearing) runs on this
   * scheduler.
   */
  private val schedulers: Scheduler =
      Schedulers.from(
          ThreadPoolFactory.create(
              "yoda_offline", 0
          )
      )

  /**
   * initStorage has to run before refreshCacheOnInit, whose callable reads storage.hyInfos.
   * Lifecycle subscription and cache load are both skipped when offline packages are disabled.
   */
  init {
    requestInterval = config.requestConfigTimeInterval
    initStorage()
    subscribeAppLifeEvents()
    refreshCacheOnInit(config)
  }

  private fun readManifest(hyId: String): Map<String, ContentItem> {
    val map = mutableMapOf<String, ContentItem>()
    val manifestFile = getManifestFile(hyId)
    // A missing or empty manifest yields an empty map rather than an error, so loadMatchInfo still
    // stores match info with no manifest entries.
    if (manifestFile == null || !manifestFile.exists()) {
      Logger2.warn("The $hyId manifest file is null or empty.")
      return map
    }
    val contentStr = FileUtils2.readContent(manifestFile)
    if (contentStr.isEmpty()) {
      Logger2.warn("The $hyId manifest file is null or empty.")
      return map
    }
    val typeToken = object : TypeToken<Map<String, ContentItem>>() {}.type
    // Parse failures are logged and swallowed, so malformed JSON also ends in an empty map.
    try {
      map.putAll(
          GsonUtil.fromJson<Map<String, ContentItem>>(
              contentStr, typeToken
          )
      )
    } catch (e: Throwable) {
      Logger2.error(e)
    }
    return map
  }

  /**
   * Get a match info by specify hybridId
   */
  fun getMatchInfo(hyId: String): OfflinePackageMatchInfoEntity? {
    return cachedMatchInfo[hyId]
  }

  /**
   * Get a request info by specify hybridId
   */
  fun getRequestInfo(hyId: String): OfflinePackageRequestInfoEntity? {
    return cachedRequestInfo[hyId]
  }

  /**
   * Get the complete package file
   */
  @WorkerThread
  private fun downloadFullPackage2(info: OfflinePackageRequestInfoEntity): Observable<Boolean> {
    // The final false marks a non-patch install, and handleNetRequest forwards it to
    // handleDownloadSuccess as the isPatch flag.
    return downloadFullPackage(info)
        .flatMap { unzipPackage(info) }
        .flatMap { loadMatchInfo(info, false) }
        .map { false }
  }

  /**
   * trigger the map 'cachedRequestInfo', and handle net request one by one.
   */
  fun refreshPackagesOnInfoUpdate() {
    Logger2.info("Start to refresh package file because info update")
    // Iterating a ConcurrentHashMap while putting back the same key is allowed and does not throw.
    val iterator = cachedRequestInfo.entries.iterator()
    while (iterator.hasNext()) {
      val (_, info) = iterator.next()
      if (info.canDownload(isNetworkAvailable)) {
        // Marked DOWNLOADING before the asynchronous chain starts. The result handlers later
        // overwrite this status with DOWNLOADED or whatever updateStatus sets.
        info.status = "DOWNLOADING"
        cachedRequestInfo.put(info.hyId, info)
          handleNetRequest(info)
      } else {
        Logger2.info("The package ${info.hyId} file do not refresh now.")
      }
    }
  }

  /**
   * @param hyIds ids of the packages to refresh.
   */
  fun refreshPackagesOnLazyLoad(hyIds: List<String>) {
    Logger2.info("Start to refresh package file because network lazy load trigger")
    for (hyId in hyIds) {
      // Ids absent from cachedRequestInfo are skipped silently.
      val info = cachedRequestInfo[hyId] ?: continue
      // This path uses needsDownload instead of canDownload, so network availability is not passed
      // in here.
      if (info.needsDownload()) {
        info.status = "DOWNLOADING"
        cachedRequestInfo.put(info.hyId, info)
        handleNetRequest(info)
      }
    }
  }

  private fun handleNetRequest(config: OfflinePackageRequestInfoEntity) {
    Logger2.info("Start to handle net request info ${config.hyId}")
    // Version captured before downloading, or 0 when nothing is installed. For example, installed
    // 3 and requested 4 leads notifyPackageUpdated to report 3 then 4.
    val currentVersion = cachedMatchInfo[config.hyId]?.version ?: 0
    // No observeOn follows, so the success and error handlers run on the scheduler thread that
    // finished the chain, matching their @WorkerThread marks.
    addDisposable(
        Observable.just(config).flatMap {
          // The exception for an unknown type is raised inside flatMap, so it reaches
          // handleDownloadError like any download failure.
          when (config.packageType) {
            TYPE_FULL -> downloadFullPackage2(config)
            2 -> downloadPatchPackage2(config)
            else -> throw YodaError(
                "PARAMETER_ERROR", "Unknown package type ${config.packageType}"
            )
          }
        }
            .subscribeOn(schedulers)
            .subscribe(
                { isPatch ->
                  handleDownloadSuccess(config, currentVersion, isPatch)
                },
                { throwable ->
                  handleDownloadError(config, throwable)
                }
            )
    )
  }

  /**
   * Same selection as refreshPackagesOnInfoUpdate: each entry for which canDownload accepts the
   * current network state is set to DOWNLOADING and requested.
   */
  fun refreshPackagesOnNetworkChange() {
    Logger2.info("Start to refresh package file because network changed")
    val iterator = cachedRequestInfo.entries.iterator()
    while (iterator.hasNext()) {
      val (_, info) = iterator.next()
      if (info.canDownload(isNetworkAvailable)) {
        info.status = "DOWNLOADING"
        cachedRequestInfo.put(info.hyId, info)
        handleNetRequest(info)
      } else {
        Logger2.info("The package ${info.hyId} file do not refresh now.")
      }
    }
  }

  /**
   * apply patch package to current version, if patch fail,
   * download full package then do unzip & match info store.
   */
  @WorkerThread
  private fun downloadPatchPackage2(c: OfflinePackageRequestInfoEntity): Observable<Boolean> {
    // The flag is captured by the lambdas below and read by loadMatchInfo and the final map only
    // after the fallback has had its chance to flip it.
    var isPatch = true
    return downloadPatchPackage(c)
        .flatMap { patchPackage(c) }
        .onErrorResumeNext { throwable: Throwable ->
          Logger2.error(throwable)
          // Any error in the patch download or patch step lands here, such as kdiff not ready,
          // missing patch info, a patch result other than 1, or a failed check on the patched zip.
          // The install then falls back to a full download, so installMode becomes 1 instead of 2.
          isPatch = false
          downloadFullPackage(c)
        }
        .flatMap { unzipPackage(c) }
        .flatMap { loadMatchInfo(c, isPatch) }
        .map { isPatch }
  }

  fun sendPackagesToHandler(config: PackageListResponse) {
    if (!isOfflineEnabled()) {
      return
    }
    val packages = config.packages
    // A null or empty list returns before anything runs, so no update event is posted and no
    // refresh happens.
    if (packages.isNullOrEmpty()) {
      return
    }
    Logger2.info("Start to send offline package to handler.")
    // Entries are handled in parallel rails on the scheduler. If any handlePackageUpdate throws,
    // the error callback runs instead of the completion block, so the event and refresh are
    // skipped.
    addDisposable(
        Flowable.fromIterable(packages)
            .parallel()
            .runOn(schedulers)
            .map { info ->
              handlePackageUpdate(info)
              info
            }
            .sequential()
            .subscribe(
                { info ->
                  Logger2.info("Update offline package info - ${info.hybridId}")
                },
                { throwable ->
                  Logger2.error(throwable)
                },
                {
                  // Runs once after every entry is processed, so refreshPackagesOnInfoUpdate sees
                  // the complete updated map.
                  EventBus2.post(OfflinePackageRequestInfoUpdatedEvent(cachedRequestInfo.values.toList()))
                  Logger2.info("Update all offline package info over")
                  refreshPackagesOnInfoUpdate()
                }
            )
    )
  }

  private fun subscribeAppLifeEvents() {
    if (!isOfflineEnabled()) {
      return
    }
    addDisposable(
        Azeroth2.I.O().subscribe(
            { event ->
              if (event.type == "ON_START" && NetUtils.isNetworkConnected(Azeroth2.I.k())) {
                // Fires on each ON_START event while connected, and tryRequestPackageInfo still
                // applies the interval throttle.
                tryRequestPackageInfo()
              }
            },
            { throwable ->
              Logger2.error(throwable)
            }
        )
    )
  }

  private fun refreshCacheOnInit(config: YodaInitConfig) {
    if (!isOfflineEnabled()) {
      return
    }
    addDisposable(
        Observable
            .fromCallable {
              // The callable returns Unit, so onNext fires once and logs the size after loading.
              storage.hyInfos.forEach { info ->
                cachedMatchInfo[info.hyId] = info
              }
            }
            .subscribeOn(schedulers)
            .subscribe(
                {
                  Logger2.info("Add offline package match info to cache size-${cachedMatchInfo.size}.")
                },
                { throwable ->
                  Logger2.error(throwable)
                },
                {
                  // Listeners and the optional cold-start request run only after the stored match
                  // info is in the cache. If loading throws, neither happens.
                  listeners.forEach { it.onCacheInit() }
                  if (config.isColdStartRequest) {
                    Logger2.info("Yoda offline cold start request.")
                    tryRequestPackageInfo()
                  }
                }
            )
    )
  }

  private fun initStorage() {
    this.storage = Yoda.get().yodaStorage
  }

  open fun requestPackageInfo() {
    Logger2.info("Start to request offline package info.")
    // Set before the request, so failed requests also wait a full requestInterval before the next
    // try.
    lastRequestTime = SystemClock.elapsedRealtime()
    val initParams = Azeroth2.I.y()
    val debugMode = initParams.isDebugMode()
    val testMode = initParams.isTestMode()
    val observable =
      Observable
          .fromCallable { getPackageList(true) }
        .subscribeOn(schedulers)
          .flatMap { packageList ->
            val packageListJson: String
            // If serialization fails, the server receives an empty JSON array, as if nothing were
            // installed.
            packageListJson = try {
              GsonUtil.toJson(packageList)
            } catch (e: Exception) {
              Logger2.error(e)
              "[]"
            }
            packageApi.fetchPackageInfo(debugMode, testMode, packageListJson)
          }
    // The fromCallable runs on schedulers, since the subscribeOn nearest the source wins, and the
    // callbacks below run on the scheduler given to observeOn.
    val azerothSchedulers = AzerothSchedulers.b
    val observable2 = observable
        .subscribeOn(azerothSchedulers.e())
        .observeOn(azerothSchedulers.d())
      // Success hands the response to sendPackagesToHandler and then posts it on EventBus2.
      // Failures are only logged.
      addDisposable(
          observable2.subscribeWith(object : ApiCallback<PackageListResponse>() {
            override fun onApiStart(d: Disposable) {
              listeners.forEach { it.onStartRequestNetInfo() }
            }

            override fun onApiSuccess(result: PackageListResponse) {
              lastSuccessTime = SystemClock.elapsedRealtime()
              Logger2.info("Request offline package info success.")
              sendPackagesToHandler(result)
              EventBus2.post(OfflinePackageResponseUpdatedEvent(result))
              val yoda = Yoda.get()
              // initSDKInfo.s is written only while it is still null, so later successes keep the
              // first value.
              if (yoda.initSDKInfo.s == null) {
                val yoda2 = Yoda.get()
                yoda2.initSDKInfo.s = System.currentTimeMillis()
              }
            }

            override fun onApiFail(e: AzerothApiError) {
              Logger2.error(e)
            }
          }).disposable
        )
  }

  @WorkerThread
  private fun isPackageValid(hyId: String): Boolean {
    val packageDir = getPackageDir(hyId)
    val manifestFile = getManifestFile(hyId)
    // getPackageDir creates the folder, so validity rests mostly on the manifest check.
    // getPackageList drops match info for ids that fail here.
    return packageDir.exists() && manifestFile?.exists()?.c() == true
  }

  open val isNetworkAvailable: Boolean
    get() = NetworkUtils.h(Azeroth2.I.k())

  /**
   * 加载离线包信息，并更新缓存
   */
  private fun loadMatchInfo(
    config: OfflinePackageRequestInfoEntity, diffPatch: Boolean
  ): Observable<DownloadResult> {
    Logger2.info("Start to load match info ${config.hyId}")
    return Observable
        .fromCallable {
          // Match info starts from the request info, then gets the manifest, install mode and
          // on-disk size and file count of the unpacked folder.
          val matchInfo = OfflinePackageMatchInfoEntity.from(config)
          matchInfo.manifest = readManifest(config.hyId)
          // Mode 2 marks a patched install and 1 a full one.
          matchInfo.installMode = if (diffPatch) 2 else 1
          val packageDir = getPackageDir(config.hyId)
          matchInfo.size = FileUtils2.getSize(packageDir)
          matchInfo.fileCount = FileUtils2.getFileCount(packageDir)
          // storeMatchInfo writes cache and storage and notifies listeners before PatchManager is
          // told the new path and version.
          storeMatchInfo(matchInfo)
          // The emitted DownloadResult is only a completion signal, which downloadFullPackage2 and
          // downloadPatchPackage2 replace with the isPatch flag.
          PatchManager.updatePackage(config.hyId, packageDir.absolutePath, config.version)
          DownloadResult()
        }
        .doOnSubscribe { Logger2.info("download start.") }
        .doOnNext { Logger2.info("download success.") }
        .doOnError { Logger2.info("download error.") }
  }

  /**
   * notify the package is updated while package file download complete.
   */
  private fun notifyPackageUpdated(config: OfflinePackageRequestInfoEntity, version: Int) {
    Logger2.info("Notify ${config.hyId} is updated.")
    // Holds the previously installed version from handleNetRequest, the new version and Yoda's
    // last request timestamp.
    val record =
      PackageVersionRecord(
          config.hyId, version, config.version,
          Yoda.get().lastRequestTimestamp
      )
    // The record goes out as JSON under the name hybrid-updated, then an OfflinePackageWebEvent is
    // posted with the request info.
    d_2.m().j(null, "hybrid-updated", GsonUtil.toJson(record))
    EventBus2.post(OfflinePackageWebEvent(config))
  }

  /**
   * Apply the downloaded patch to the local package zip and verify its md5.
   */
  private fun patchPackage(config: OfflinePackageRequestInfoEntity): Observable<File> {
    Logger2.info("Start to patch package ${config.hyId}")
    return Observable
        .fromCallable {
          // The patch is applied in place: the existing zip path is both the source and the
          // output.
          val packageZip = getZipFile(config.hyId)
          val patchFile = getPatchFile(config.hyId)
          val md5 = config.checksum
          Logger2.info("Start to patch ${config.hyId} with ${patchFile.name}.")
          // A null from YodaV2.g.b().a() gives a null result, which the check below treats as
          // failure.
          val result = YodaV2.g.b().a()?.patch(
              "bsdiff", packageZip.absolutePath, patchFile.absolutePath, packageZip.absolutePath
          )
          // The patch file is deleted before the result is checked, so it is gone after both
          // success and failure.
          FileUtils2.delete(patchFile)
          // Only a result of exactly 1 counts as success. Any other value fails and starts the
          // full-download fallback.
          if (result == null || result != 1) {
            Logger2.info("Patch ${config.hyId} fail.")
            throw YodaError("PATCH_ERROR", "Patch ${config.hyId} fail $result.")
          }
          // A false from c_2.a for the request checksum and the patched zip also fails and
          // triggers the fallback.
          if (!c_2.a(md5, packageZip)) {
            Logger2.info("Patched ${config.hyId} md5 is invalid.")
            throw YodaError("PATCH_ERROR", "The new zip is invalid.")
          }
          Logger2.info("Patched ${config.hyId} success.")
          packageZip
        }
        .doOnSubscribe { Logger2.info("patch start.") }
        .doOnNext { Logger2.info("patch success.") }
        .doOnError { Logger2.warn("patch error.") }
  }

  /**
   * 删除离线包缓存
   */
  @WorkerThread
  private fun removePackage(hyId: String) {
    // Clears cached and stored info only. Callers delete the package folder and zip themselves.
    removeMatchInfo(hyId)
    removeRequestInfo(hyId)
  }

  /**
   * Remove the match info of the package.
   * @param hyId match id
   */
  @WorkerThread
  private fun removeMatchInfo(hyId: String) {
    // Removed from memory and storage, with listeners told the id changed.
    cachedMatchInfo.remove(hyId)
    storage.removeHyInfo(hyId)
    listeners.forEach { listener ->
      listener.onMatchInfoUpdated(hyId)
    }
  }

  /**
   * Remove the request info of the package.
   * @param hyId request id
   */
  @WorkerThread
  private fun removeRequestInfo(hyId: String) {
    cachedRequestInfo.remove(hyId)
    // The request side also clears storage through removeHyResource, although storeRequestInfo
    // never writes there.
    storage.removeHyResource(hyId)
    listeners.forEach { listener ->
      listener.onRequestInfoUpdated(hyId)
    }
  }

  /**
   * Synchronized so concurrent callers cannot both pass the interval check. requestPackageInfo
   * updates lastRequestTime before returning, so a second caller sees the interval unexpired.
   */
  @Synchronized
  open fun tryRequestPackageInfo(): Boolean {
    if (!isOfflineEnabled()) {
      return false
    }
    if (!isRequestIntervalExpired()) {
      return false
    }
    requestPackageInfo()
    return true
  }

  fun isRequestIntervalExpired(): Boolean {
    // With an interval of 60000, a request at 10000 and now at 70000 gives 60000, which is not
    // greater, so false. At 70001 it gives true.
    return (SystemClock.elapsedRealtime() - lastRequestTime) > requestInterval
  }

  private fun isRequestInfoChanged(
    oldConfig: OfflinePackageRequestInfoEntity?,
    newConfig: OfflinePackageRequestInfoEntity
  ): Boolean {
    if (oldConfig == null) {
      return true
    }
    // Only version and throttled count. For example, old version 5 and new version 5 with equal
    // throttled means unchanged even if the URL differs, while a null old entry is always a
    // change.
    return !(oldConfig.version == newConfig.version &&
        oldConfig.throttled == newConfig.throttled)
  }

  fun isOfflineEnabled(): Boolean {
    // Requires API 21 or higher besides the config switch.
    return (Build.VERSION.SDK_INT >= 21 &&
        Yoda.get().config?.enableOfflinePackage().c())
  }

  private fun unzipPackage(config: OfflinePackageRequestInfoEntity): Observable<File> {
    Logger2.info("Start to unzip net package ${config.hyId}")
    return Observable
        .fromCallable {
          val packageZip = getZipFile(config.hyId)
          val packageDir = getPackageDir(config.hyId)
          // The previous unpacked version is deleted before unzipping so stale files cannot
          // survive. getPackageDir has just created the folder, so this branch normally runs.
          if (packageDir.exists()) {
            FileUtils2.delete(packageDir)
          }
          if (!ZipUtils.unzip(packageZip.absolutePath, packageDir.absolutePath)) {
            Logger2.info("Unzip ${packageZip.name} fail.")
            throw YodaError("UNZIP_ERROR", "Unzip package fail.")
          }
          // An unzip that reports success but leaves an empty or missing folder is still an
          // UNZIP_ERROR.
          if (!packageDir.exists() || FileUtils2.getSize(packageDir) <= 0L) {
            Logger2.info("Unzip ${packageZip.name} fail.")
            throw YodaError("UNZIP_ERROR", "Unzip package fail.")
          }
          Logger2.info("Unzip ${packageZip.name} success.")
          packageDir
        }
        .doOnSubscribe { Logger2.info("Unzip start") }
        .doOnNext { Logger2.info("Unzip success") }
        .doOnError { Logger2.warn("Unzip error") }
  }

  @WorkerThread
  private fun storeMatchInfo(matchInfo: OfflinePackageMatchInfoEntity) {
    // Cache, storage and listeners are updated together, and refreshCacheOnInit reloads this state
    // from storage on the next start.
    cachedMatchInfo[matchInfo.hyId] = matchInfo
    storage.saveHyInfo(matchInfo)
    listeners.forEach {
      it.onMatchInfoUpdated(matchInfo.hyId)
    }
  }

  @WorkerThread
  private fun handleDownloadError(config: OfflinePackageRequestInfoEntity, throwable: Throwable) {
    // Errors that are not YodaError are wrapped with code UNKNOWN so the failure record always has
    // a YodaError.
    val error: YodaError = throwable as? YodaError ?: YodaError(
        "UNKNOWN", null, throwable
    )
    // The status is reset by updateStatus in place of DOWNLOADING and stored, so later refresh
    // passes decide again through canDownload or needsDownload.
    config.updateStatus()
    storeRequestInfo(config)
    val record = HybridUpdateRecord.ofFailure(error, config)
    HybridLogBatcher.report(record)
  }

  @WorkerThread
  private fun handleDownloadSuccess(
    config: OfflinePackageRequestInfoEntity, currentVersion: Int, patchPackage: Boolean
  ) {
    // DOWNLOADED is stored before notifying, so listeners and the web event see the final status.
    config.status = "DOWNLOADED"
    storeRequestInfo(config)
    notifyPackageUpdated(config, currentVersion)
    val record = HybridUpdateRecord.ofSuccess(config)
    // The size is measured from the unpacked folder after install.
    record.size = FileUtils2.getSize(getPackageDir(config.hyId))
    record.isPatch = patchPackage
    record.setRequestTimes(lastRequestTime, lastSuccessTime)
    HybridLogBatcher.report(record)
  }

  @WorkerThread
  private fun storeRequestInfo(config: OfflinePackageRequestInfoEntity) {
    // Memory only. The request map is not persisted by this method.
    cachedRequestInfo[config.hyId] = config
    listeners.forEach { listener ->
      listener.onRequestInfoUpdated(config.hyId)
    }
  }

  @WorkerThread
  private fun handlePackageUpdate(info: PackageUpdateInfo) {
    val oldRequestInfo = cachedRequestInfo[info.hybridId]
    val newRequestInfo = OfflinePackageRequestInfoEntity.from(info)
    // An empty package URL marks the package as deprecated and removes everything local for this
    // id.
    if (newRequestInfo.isPackageUrlEmpty()) {
      Logger2.info("The ${info.hybridId} is deprecated.")
      val downloadManager = downloader
      val oldUrl = oldRequestInfo?.packageUrl ?: ""
      // Cancel a download of the old package that may still be running.
      if (oldUrl.isNotEmpty() && downloadManager != null) {
        val taskId = downloadManager.getTaskId(oldUrl)
        // The download manager's task id for the old URL is used only when positive, and that task
        // is cancelled.
        if (taskId > 0) {
          downloadManager.cancel(taskId)
        }
      }
      // Deletion order: cached and stored info, then the folder and zip, then PatchManager's
      // entry. getZipFile creates the zip path just before it is deleted.
      removePackage(info.hybridId)
      FileUtils2.delete(getPackageDir(info.hybridId))
      FileUtils2.delete(getZipFile(info.hybridId))
      PatchManager.removePackage(info.hybridId)
      HybridLogBatcher.report(HybridUpdateRecord.ofDeprecated(newRequestInfo))
      return
    }
    // An unchanged version and throttled flag leaves both the request and installed state
    // untouched.
    if (!isRequestInfoChanged(oldRequestInfo, newRequestInfo)) {
      Logger2.info("The ${info.hybridId} should not updated.")
      return
    }
    // In this mode the installed package is removed right away so the old version stops being
    // served. Otherwise the old install stays until the new download replaces it.
    if (newRequestInfo.isUpdateModeTwo()) {
      Logger2.info("The ${info.hybridId} should update immediately.")
      removeMatchInfo(info.hybridId)
      FileUtils2.delete(getPackageDir(info.hybridId))
    }

    Logger2.info("The ${info.hybridId} update request info.")
    // Only the request info is stored here. Downloading starts later, when sendPackagesToHandler
    // finishes and calls refreshPackagesOnInfoUpdate.
    storeRequestInfo(newRequestInfo)
  }

  fun addDisposable(disposable: Disposable?) {
    if (disposable == null) return
    // A disposed CompositeDisposable disposes anything added to it, so a fresh one is created to
    // keep new subscriptions alive.
    if (disposables.isDisposed) {
      disposables = CompositeDisposable()
    }
    disposables.add(disposable)
  }

  /**
   * Delete all offline package files and clear the cached match and request info.
   */
  open fun clearPackagesAsync() {
    addDisposable(
        Observable
            .fromCallable {
              // Deleting the root removes all unpacked packages, zips and patches before the maps
              // and storage are cleared. Listeners are not notified.
              deleteRootDir()
              clearCache()
            }
            .subscribeOn(schedulers)
            .subscribe(
                {
                  Logger2.info("Clear offline package.")
                },
                { throwable ->
                  Logger2.error(throwable)
                }
            )
    )
  }

  private fun clearCache() {
    cachedRequestInfo.clear()
    cachedMatchInfo.clear()
    storage.clearInfos()
    storage.clearHyInfos()
  }

  @WorkerThread
  fun deleteRootDir() {
    FileUtils2.delete(getRootDir())
  }

  /**
   * Delete every package whose match info is not marked common.
   */
  @WorkerThread
  open fun removeInvalidPackages() {
    // Removing entries while iterating is allowed on a ConcurrentHashMap. Only packages whose
    // isCommon is set are kept.
    for (matchInfo in cachedMatchInfo.values) {
      if (matchInfo.isCommon) {
        continue
      }
      removePackage(matchInfo.hyId)
      FileUtils2.delete(getPackageDir(matchInfo.hyId))
      FileUtils2.delete(getZipFile(matchInfo.hyId))
    }
  }

  /**
   * Download the full package zip file.
   */
  @WorkerThread
  private fun downloadFullPackage(info: OfflinePackageRequestInfoEntity): Observable<File> {
    // The target is the per-id zip file, and the checked result is observed back on the scheduler.
    Logger2.info("Start to download full package ${info.hyId}")
    return Observable
        .fromCallable { getZipFile(info.hyId) }
        .flatMap { targetFile ->
          downloadFile(info.packageUrl, targetFile, info.checksum, info)
              .observeOn(schedulers)
        }
  }

  /**
   * 请求patch版本
   * @param info request info of the package
   */
  private fun downloadPatchPackage(info: OfflinePackageRequestInfoEntity): Observable<File> {
    Logger2.info("Start to download patch package ${info.hyId}")
    return Observable
        .fromCallable {
          // A STATE_ERROR here lands in the fallback of downloadPatchPackage2.
          if (!YodaV2.g.b().a()?.isReady().c()) {
            throw YodaError("STATE_ERROR", "The kdiff has not been ready yet.")
          }
          val packageZip = getZipFile(info.hyId)
          val patch = info.patch
          // getZipFile creates an empty zip when missing, so this exists() test normally passes. A
          // null patch fails with PARAMETER_ERROR.
          if (!packageZip.exists() || patch == null) {
            throw YodaError("PARAMETER_ERROR", "The patch file info is null or empty.")
          }
          patch
        }
        .observeOn(schedulers)
        .flatMap {
          // The patch was non-null in the callable, so the non-null assertion holds when read
          // again here.
          downloadFile(it.url, getPatchFile(info.hyId), info.patch!!.md5, info)
        }
  }

  private fun downloadFile(
    url: String, target: File, md5: String, config: OfflinePackageRequestInfoEntity
  ): Observable<File> {
    // Bridges the callback-based downloader into an Observable that emits one download cost and
    // completes, or errors.
    return Observable.create<Long> { emitter ->
      val parent = target.parentFile?.absolutePath ?: ""
      val zipName = target.name
      // Checks run in order: target path, URL, downloader. Each failure emits an error and returns
      // without enqueuing.
      if (parent.isEmpty() || zipName.isEmpty()) {
        emitter.onError(
            YodaError(
                "PARAMETER_ERROR",
                "The offline package folder or filename is null or empty"
            )
        )
        return@create
      }
      if (url.isEmpty()) {
        emitter.onError(YodaError("PARAMETER_ERROR", "The download url is null or empty"))
        return@create
      }
      val downloadManager = downloader
      if (downloadManager == null) {
        emitter.onError(YodaError("STATE_ERROR", "The downloader hasn't init."))
        return@create
      }
      // The folder is recreated in case it was deleted, for example by clearPackagesAsync.
      target.parentFile?.let {
        if (!it.exists().c()) {
          it.mkdirs()
        }
      }
      // An existing file that passes c_2.a for the checksum skips the download and emits cost 0.
      // Otherwise it is replaced with an empty file before downloading.
      if (target.exists()) {
        if (c_2.a(md5, target)) {
          Logger2.info("The ${config.hyId} md5 is equal, no need to download again.")
          emitter.onNext(0L)
          emitter.onComplete()
          return@create
        }
        FileUtils2.delete(target)
          target.createNewFile()
      }
      val kwaiRequest =  KwaiDownloadRequest()
            .c(url)
            .g(parent, zipName)
            .e(config.common)
            .b("yoda_offline_package")
            .a("com.kwai.middleware:yoda")
          // Important packages use the enqueue mode and all others pre_download.
          if (config.important) {
            kwaiRequest.h("enqueue")
          } else {
            kwaiRequest.h("pre_download")
          }
          kwaiRequest.f("dynamic_yoda")
          kwaiRequest.d("hyid", config.hyId)
          downloadManager.enqueue(
          kwaiRequest,
        object : DefaultKwaiDownloadListener() {
          override fun onStart(task: KwaiDownloadTask) {
            Logger2.info("Start to download $zipName file.")
          }

          override fun onFail(task: KwaiDownloadTask, e: Throwable?) {
            Logger2.info("Download $zipName was failed - ${e?.message}.")
            // The error message is parsed as an integer. For example "-1911" equals
            // NETWORK_ERROR_CODE and gives NETWORK_ERROR, while "timeout" parses to null and gives
            // DOWNLOAD_ERROR.
            val code = (e?.message ?: "").toIntOrNull()
            val yodaError = if (code == NETWORK_ERROR_CODE) {
              YodaError(
                  "NETWORK_ERROR", "The download task $zipName fail", e
              )
            } else {
              YodaError(
                  "DOWNLOAD_ERROR", "The download task $zipName fail", e
              )
            }
            emitter.onError(yodaError)
          }

          override fun onCancel(task: KwaiDownloadTask) {
            Logger2.info("Download $zipName was canceled.")
            emitter.onError(
                YodaError("CANCEL", "The download task $zipName canceled.")
            )
          }

          override fun onComplete(task: KwaiDownloadTask) {
            Logger2.info("Download $zipName complete.")
            // task.b() is emitted as the cost value and stored in config.downloadCostTime by the
            // map below.
            emitter.onNext(task.b())
            emitter.onComplete()
          }
        }
        )
    }
        .observeOn(schedulers)
        .map { downloadCostTime ->
          val name = target.name
          // The check runs again after every download, including the cached-file shortcut. A false
          // result fails the chain even after the downloader reported completion.
          if (!c_2.a(md5, target)) {
            throw YodaError(
                "PARAMETER_ERROR",
                "The downloaded $name md5 check fail"
            )
          }
          Logger2.info("The download task $name cost $downloadCostTime")
          // Written into the request info so the success record built later can carry it.
          config.downloadCostTime = downloadCostTime
          target
        }
        .doOnSubscribe { Logger2.info("The download task start download") }
        .doOnNext { Logger2.info("The download task download success") }
        .doOnError { Logger2.warn("The download task download error") }
  }

  /**
   * Get all match info by kotlin list.
   * @return list
   */
  fun getMatchInfoList(): List<OfflinePackageMatchInfoEntity> {
    // Returns a copy, so callers iterate a snapshot unaffected by later cache changes.
    return cachedMatchInfo.values.toList()
  }

  /**
   * Get all request info by kotlin list.
   * @return list
   */
  fun getRequestInfoList(): List<OfflinePackageRequestInfoEntity> {
    return cachedRequestInfo.values.toList()
  }

  open val packageApi: PackageApi
    get() {
      // Fetched from Yoda on each access, not cached.
      val yoda = Yoda.get()
      return yoda.yodaApi.c()
    }

  @WorkerThread
  open fun getPackageList(report: Boolean): List<HybridPackage> {
    val list = mutableListOf<HybridPackage>()
    val recordList = mutableListOf<HybridUpdateRecord>()

    // Only valid packages are sent to the server. Invalid ones lose their match info, have their
    // request status reset even if DOWNLOADED, and are reported at once.
    cachedMatchInfo.entries.forEach {
      if (isPackageValid(it.key)) {
        list.add(HybridPackage(it.key, it.value.version))
        recordList.add(HybridUpdateRecord.ofValidPackage(it.value))
      } else {
        Logger2.info("The ${it.key} package is invalid.")
        // Removing entries while iterating the ConcurrentHashMap does not throw.
        removeMatchInfo(it.key)
        val requestInfo = getRequestInfo(it.key)
        // The request status is reset whatever it is, downloaded included.
        if (requestInfo != null) {
          requestInfo.updateStatus()
          storeRequestInfo(requestInfo)
        }
        val record = HybridUpdateRecord.ofInvalidPackage(it.value)
        HybridLogBatcher.report(record)
      }
    }
    // Records for valid packages are reported only when report is true. Failure reports for
    // invalid packages were already sent above either way.
    if (report) {
      HybridLogBatcher.reportAll(recordList)
    }
    return list
  }
}

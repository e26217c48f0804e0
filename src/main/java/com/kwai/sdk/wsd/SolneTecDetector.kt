/*
 * Detects pages that render blank by having a renderer sample a root view's bitmap and compare its
 * gray value with a threshold, along two paths. detectAfterCapture waits for a delay and registers
 * the view in a registry shared by all instances; after a timeout a DetectTask lets one randomly
 * chosen registered view proceed. Its DetectCallback passes the verdict to doDetectAfterCapture,
 * which saves bitmaps, may capture the whole activity, and reports. detectAsync instead walks the
 * view tree and takes a screenshot only when no content is found. All instances also share
 * lastDetectTime, which gates both paths through the refresh policy, and the directory used for
 * saved JPEG files.
 */
package com.kwai.sdk.wsd

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import sdk.callback.ActivityProvider
import sdk.callback.BitmapRenderer
import sdk.callback.Logger2
import sdk.callback.ProgressCallback
import api.SaveCallback
import sdk.callback.SdkComponents
import sdk.callback.ThermalChecker
import sdk.callback.TimeProvider
import sdk.callback.WsdReportFactory
import com.google.gson.Gson
import com.kwai.sdk.wsd.model.FrameworkType
import com.kwai.sdk.wsd.model.WsdReportData
import config.RemoteConfig
import config.ViewInfo
import executor.MainHandler
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.Random
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import render.DefaultBitmapRenderer
import render.ViewInfoCollector
import app.monitor2.WsdReporter

/**
 *
 * 屏幕白屏检测能力实现
 */
class SolneTecDetector(
    frameworkType: FrameworkType,
    private val mConfig: RemoteConfig,
    private val mInitParams: SdkComponents,
    private val mT1T3Provider: TimeProvider,
    private val mReportDataFactory: WsdReportFactory,
) {
    /**
     * 是否已经对该 rootView 发起过检测
     */
    private val mDetectAfterCapture: WeakHashMap<View, Boolean> by lazy { WeakHashMap() }

    /**
     * Consulted by captureViewVerify before any screenshot: the thermal level and throttling state
     * can each cancel the capture.
     */
    private val deviceLimits: ThermalChecker = mInitParams.thermalChecker
    /**
     * Taken from mInitParams.cacheStore and used for every log line here; init also hands this
     * same object to the reporter.
     */
    private val logger: Logger2 = mInitParams.cacheStore
    /**
     * Taken from mInitParams.settingsStore; receives every report built by doDetectAfterCapture
     * and doVerify.
     */
    private val reporter: WsdReporter = mInitParams.settingsStore
    /**
     * Marks root views already handled by detectAsync, so each view enters that path at most once;
     * weak keys let discarded views be collected.
     */
    private val mDetectRecord: WeakHashMap<View, Boolean> by lazy { WeakHashMap() }
    /**
     * View info gathered by checkHasContent per root view, serialized to JSON into reports; a view
     * only gets an entry when the configured text view limit is positive.
     */
    private val mViewsInfos: WeakHashMap<View, ArrayList<ViewInfo>> by lazy { WeakHashMap() }


    /**
     * Everything here is shared by all detector instances in the process, so automatic detections
     * from different detectors compete in one registry and one time limit.
     */
    companion object {
        /**
         * Subdirectory under filesDirPath that holds every saved bitmap.
         */
        private const val DIR_NAME = "kdswsd"
        /**
         * Downscale factor passed to the renderer and applied to the full-screen capture, e.g.
         * 1080 by 2340 becomes 216 by 468.
         */
        private const val SAMPLE_SIZE = 5
        /**
         * Threshold used by captureViewVerify when no delta is given, as in doVerify.
         */
        private const val DEFAULT_DELTA = 0.0f

        // 图片质量
        private const val JPEG_QUALITY = 50

        /**
         * Every saved file ends with this suffix, optionally preceded by a -0 or -1 verdict
         * marker.
         */
        private const val FILE_SUFFIX = ".wsd"

        /**
         * Marks full-screen captures, e.g. fs_shop_home.wsd beside shop_home.wsd for the root
         * view.
         */
        private const val FULL_SCREEN_PREFIX = "fs_"

        /**
         * Resolved on the first save and then kept for all instances, so the storage permission at
         * that first save decides internal or external storage from then on.
         */
        private var filesDirPath: String = ""
        private const val EMPTY: String = ""

        /**
         * Fallback for a missing gray value and for missing renderer cancel bits.
         */
        private const val ZERO_VALUE: Double = 0.0
        /**
         * Time in milliseconds of the last finished or failed detection; zero until the first one.
         */
        private val lastDetectTime = AtomicLong(0)
        /**
         * Root views waiting on the automatic path, keyed by View.hashCode with their registration
         * time; filled by scheduleDetect, read by shouldSkipDetect and hasStaleView, and cleared
         * after a run or on overflow.
         */
        private val mNeedDetectViews: ConcurrentHashMap<Int, Long> by lazy { ConcurrentHashMap() }
        /**
         * Position in the registry's key list of the single view allowed to proceed; -1 means none
         * chosen yet, and it returns to -1 whenever the registry is cleared.
         */
        private val mDetectIndices = AtomicInteger(-1)
        /**
         * Guards the registry and index together, since choosing, checking and clearing must not
         * interleave between tasks.
         */
        private val lock: Any = Any()
        /**
         * Last minimum size accepted by detectAsync; readable from outside but only set here, and
         * 2 until then.
         */
        var minViewSize = 2
            private set
    }

    /**
     * Connects the logger to the reporter and passes the framework type to the config before any
     * detection can run.
     */
    init {
        reporter.setLogger(logger)
        mConfig.setFrameworkType(frameworkType)
    }

    /**
     * Automatic path without progress reporting; all results go only to the reporter.
     */
    fun detectAfterCapture(
        rootView: View,
        bundleId: String,
        componentName: String,
        activityProvider: ActivityProvider?
    ) {
        detectAfterCaptureWithCallback(rootView, bundleId, componentName, activityProvider, null)
    }

    /**
     * Each early exit calls callback.onCancel with the same text it logs, so a caller always
     * learns why nothing ran; a collected view later ends silently.
     */
    fun detectAfterCaptureWithCallback(
        rootView: View,
        bundleId: String,
        componentName: String,
        activityProvider: ActivityProvider?,
        callback: ProgressCallback?
    ) {
        // Page key is bundleId and componentName joined by an underscore, e.g. shop and home give
        // shop_home.
        val pageKey = buildPageKey(bundleId, componentName)

        // 已经检测过这个rootview了
        if (mDetectAfterCapture[rootView] == true) {
            // The view is accepted once; its flag is set before the config checks, so a view
            // rejected below is not tried again on later calls.
            logger.warn("detectAfterCapture: give up for already detected for $pageKey")
            return
        }
        // 对应rootView白屏检测标志位
        mDetectAfterCapture[rootView] = true
        //不支持自动截屏，后面的逻辑都不用看了
        if (!mConfig.isAutoShotDetectAllowed()) {
            val reason = "detectAfterCapture: give up for autoShotDetectAllowed is false for $pageKey"
            logger.warn(reason)
            callback?.onCancel(reason)
            return
        }
        // Page enablement is decided per bundle and component by the remote config.
        if (!mConfig.isPageEnabled(bundleId, componentName)) {
            val reason = "detectAfterCapture: give up for page:" + pageKey + " is not enabled"
            logger.warn(reason)
            callback?.onCancel(reason)
            return
        }

        // The default renderer gets this logger so its capture messages join the detector's log.
        val renderer = mInitParams.bitmapRenderer
        if (renderer is DefaultBitmapRenderer) {
            renderer.setLogger(logger)
        }

        // Only weak references cross the delay, so a view or activity destroyed meanwhile is not
        // kept alive; a collected view ends the task without any callback.
        val viewReference = WeakReference(rootView)
        // The activity is looked up now, at call time, not when the delayed task runs.
        val activityRef = WeakReference<Activity?>(activityProvider?.getCurrentActivity())
        // After getAutoShotDelayTime milliseconds the view is registered with the per-bundle
        // detect threshold as its delta.
        MainHandler.executeDelayed(object : Runnable {
            override fun run() {
                val view = viewReference.get()
                if (view == null) {
                    return
                }
                scheduleDetect(
                    view,
                    bundleId,
                    pageKey,
                    mConfig.getDetectThreshold(bundleId),
                    renderer,
                    activityRef,
                    callback
                )
            }
        }, mConfig.getAutoShotDelayTime())
        // Posting time is logged only when isEnabled() returns false, matching the execution-time
        // log in shouldSkipDetect.
        if (!mInitParams.isEnabled()) {
           logger.warn("detectAfterCapture: detect task has been post at:" + System.currentTimeMillis() + " for " + pageKey)
        }
    }

    /**
     * Content-first path: isForced bypasses every gate in shouldSolneTecDetect, and noNeed rejects
     * the request when not forced.
     */
    fun detectAsync(
        rootView: View,
        bundleId: String,
        componentName: String,
        isForced: Boolean,
        noNeed: Boolean
    ) {
        // The view is marked before the size and policy checks, so a view rejected here is not
        // tried again through detectAsync.
        val detected = mDetectRecord[rootView]
        if (detected == true) {
            logger.warn("detectAsync: already detected!")
            return
        }
        mDetectRecord[rootView] = true

        val pageKey = buildPageKey(bundleId, componentName)

        // 小于此尺寸的View忽略
        val size = mConfig.getMinViewSize(rootView.context)
        // Either side below the minimum rejects the view, e.g. with a minimum of 2 a view 1 pixel
        // wide is ignored whatever its height.
        if (rootView.width < size || rootView.height < size) {
            logger.warn("detectAsync: give up for size too small for $pageKey")
            return
        }
        // Updated only for views that pass, so it holds the most recent accepted threshold.
        minViewSize = size

        // Applies the forced, noNeed, page and time-limit gates in that order.
        val shouldDetect = shouldSolneTecDetect(bundleId, componentName, isForced, noNeed)
        logger.info("detectAsync shouldDetect:$shouldDetect with [$isForced,$noNeed] for $pageKey")
        if (!shouldDetect) {
            return
        }

        val renderer = mInitParams.bitmapRenderer
        if (renderer is DefaultBitmapRenderer) {
            renderer.setLogger(logger)
        }

        // Tree walk and capture run on the main handler, where the view hierarchy is accessed.
        MainHandler.execute(object : Runnable {
            override fun run() {
                val reportData = mReportDataFactory.create()
                reportData.setEnableShotScreen(mConfig.isShotScreenEnabled())
                // Check cost holds the start timestamp here; doVerify later replaces it with the
                // elapsed time.
                reportData.setCheckCost(System.currentTimeMillis())
                // 检测是否有内容
                val hasContent = checkHasContent(rootView)
                val gson = Gson()
                // Serialized before the content decision, so the report carries what the tree walk
                // saw.
                reportData.viewsInfos = gson.toJson(mViewsInfos[rootView])
                logger.info("hasContent:$hasContent for $pageKey")
                // When content is found, this path ends without a report.
                if (hasContent) {
                    return
                }
                // No content: mark the scene, optionally screenshot, then report.
                doVerify(rootView, pageKey, reportData, renderer)
            }
        })
    }

    private fun hasStoragePermission(context: Context): Boolean {
        // Below API 23 storage permission is granted at install time, so no runtime check is
        // needed.
        if (Build.VERSION.SDK_INT < 23) {
            return true
        }
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Used for log messages and, through saveBitmapToFile, as the base of file names.
     */
    private fun buildPageKey(bundleId: String, componentName: String): String {
        return "${bundleId}_${componentName}"
    }

    /**
     * Registers the view and schedules its DetectTask after the configured detect timeout.
     */
    private fun scheduleDetect(
        view: View,
        bundleId: String,
        pageKey: String,
        delta: Float,
        renderer: BitmapRenderer,
        activityRef: WeakReference<Activity?>,
        callback: ProgressCallback?
    ) {
        // Timeout in milliseconds, 500 when the config item or its value is missing.
        val timeOut = mConfig.getConfigItem()?.detectTimeout ?: 500L
        // Registry capacity grows with the timeout, e.g. 500 ms allows 25 pending views.
        val maxSize = timeOut / 20
        synchronized(lock) {
            // Registering again overwrites the same view's timestamp, so repeats do not grow the
            // registry.
            mNeedDetectViews[view.hashCode()] = System.currentTimeMillis()
            // The new entry counts, so with 500 ms the 26th pending view cancels; so does any
            // entry older than the auto-shot delay. Either case empties the registry and resets
            // the index, starting a new round.
            if (mNeedDetectViews.size > maxSize || hasStaleView(mNeedDetectViews)) {
                val reason = ": detect view error: size: $maxSize, Indices is $mDetectIndices"
                logger.warn(reason)
                callback?.onCancel(reason)
                mNeedDetectViews.clear()
                mDetectIndices.set(-1)
                return
            }
        }
        // Weak again, so a view discarded during the timeout skips detection.
        val refView = WeakReference(view)
        // The delay equals the same timeout that sized the registry.
        MainHandler.executeDelayed(DetectTask(refView,pageKey,callback,renderer,delta,bundleId,activityRef,),timeOut)
    }
    /**
     * Runs after the timeout; only the view chosen by shouldSkipDetect is captured, and its run
     * then ends the round.
     */
    inner class DetectTask(private val viewReference: WeakReference<View>, private val pageKey: String, private val callback: ProgressCallback?, private val renderer: BitmapRenderer, private val delta: Float, private val bundleId: String,  private val activityReference: WeakReference<Activity?>) : Runnable {
        override fun run() {
            val view: View? = viewReference.get()
            if (view != null) {
                // Any skip has already reported onCancel to the caller, and the registry is left
                // for the remaining tasks.
                if (shouldSkipDetect(view, pageKey, callback)) return
                val reportData = mReportDataFactory.create()
                reportData.setEnableShotScreen(mConfig.isShotScreenEnabled())
                // Marks the report as coming from the automatic delayed screenshot.
                reportData.setWsdScene(WsdReportData.WsdScene.autoShotScreen)
                reportData.setAutoShotDelayTime(mConfig.getAutoShotDelayTime())
                // Start of the interval that becomes shot and check cost in doDetectAfterCapture.
                val detectStartTime = System.currentTimeMillis()
                logger.info("doDetectAfterCapture: start captureViewVerify detect at:" + System.currentTimeMillis())
                // Results arrive through DetectCallback, which reports and notifies the caller.
                captureViewVerify(view, pageKey, reportData, renderer, DetectCallback(reportData, detectStartTime, view), delta)
                // Clearing here ends the round: tasks still pending find an empty registry and
                // cancel, and the next registration chooses a fresh index.
                synchronized(lock) {
                     //被动检测执行到这里
                    mDetectAfterCapture[(view)] = true
                    logger.info("doDetectAfterCapture: mNeedDetectViews before clear: " + mNeedDetectViews.keys + ",mDetectIndices is " + mDetectIndices.get())
                    mNeedDetectViews.clear()
                    mDetectIndices.set(-1)
                }
            }
        }

        /**
         * Turns renderer results into a verdict for doDetectAfterCapture, keeping the report,
         * start time and view of this run.
         */
        inner class DetectCallback(private val reportData: WsdReportData, private val startTime: Long, private val view: View) : BitmapRenderer.ProgressRenderCallback {
            override fun onProgress(d1: Double, bitmap: android.graphics.Bitmap?) {
                reportData.setDetectGrayValue(d1)
                // Both values are compared as whole percentages, e.g. gray 0.953 gives 95 and
                // delta 0.95 gives 95, so 95 >= 95 counts as white.
                val rountGrayValue = Math.rint(d1 * 100).toInt()
                logger.info("doDetectAfterCapture：roundGrayValue: $rountGrayValue")
                val deltaRound = Math.rint((delta * 100).toDouble()).toFloat().toInt()
                val isWhite = rountGrayValue >= deltaRound
                doDetectAfterCapture(
                    isWhite,
                    pageKey,
                    startTime,
                    reportData,
                    renderer,
                    bitmap,
                    view,
                    bundleId,
                    activityReference,
                    callback
                )
            }

            /**
             * The renderer's completion flag is passed on directly as the white verdict.
             */
            override fun onComplete(isComplete: Boolean, bitmap: android.graphics.Bitmap?) {
                doDetectAfterCapture(
                    isComplete,
                    pageKey,
                    startTime,
                    reportData,
                    renderer,
                    bitmap,
                    view,
                    bundleId,
                    activityReference,
                    callback
                )
            }

            /**
             * A cancelled render produces no report, only the caller notification.
             */
            override fun onCancel(cancelMsg: String) {
                val reason = "doDetectAfterCapture: canceled, reason:" + cancelMsg + " for " + pageKey
                logger.warn(reason)
                callback?.onCancel(reason)
            }

            override fun onError(errorMsg: String) {
                // Errors also refresh the time limit, so a failing render does not retry at once.
                lastDetectTime.set(System.currentTimeMillis())
                val reason = "doDetectAfterCapture: got an error:" + errorMsg + " for " + pageKey
                logger.error(reason)
                callback?.onError(reason)
            }
        }
    }


    /**
     * Returns true for content found, and also when no limit is configured or the limit is zero or
     * less, so those configurations never trigger a capture from detectAsync.
     */
    private fun checkHasContent(view: View): Boolean {
        val detectTextViewLimit = mConfig.getDetectTextViewLimit()
        detectTextViewLimit?.let {
            if (it <= 0) {
                return true
            }
            val validIdRes = mConfig.getValidIdRes()
            // Collector gets the limit, the allowed id resources as a list, the logger, the
            // history store and the inverted isEnabled() flag.
            val viewInfoCollector = ViewInfoCollector(it, validIdRes?.toList(), logger, mInitParams.historyStore, !mInitParams.isEnabled()
            )
            val hasContent = viewInfoCollector.hasContent(view, mInitParams.viewInfoProvider)
            // Stored per view even when empty, replacing any earlier collection for the same view.
            mViewsInfos[view] = viewInfoCollector.getViewInfos()
            return hasContent
        }
        return true
    }

    /**
     * Stale when any entry is older than the auto-shot delay, e.g. with a 1000 ms delay a view
     * registered 1200 ms ago triggers a reset.
     */
    private fun hasStaleView(needDetectViews: ConcurrentHashMap<Int, Long>): Boolean {
        val tmpTime = System.currentTimeMillis()
        for (timeStamp in needDetectViews.values) {
            if (tmpTime - timeStamp > mConfig.getAutoShotDelayTime()) {
                logger.warn("mNeedDetectViews contains view that need to abandon, tmpTime: $tmpTime")
                return true
            }
        }
        return false
    }

    /**
     * Finishes an automatic run: records costs, on a white verdict gathers view info and saves
     * images, notifies the caller, and always reports.
     */
    private fun doDetectAfterCapture(
        isWhite: Boolean,
        pageKey: String,
        detectStartTime: Long,
        reportData: WsdReportData,
        renderer: BitmapRenderer,
        bitmap: android.graphics.Bitmap?,
        rootView: View,
        bundleId: String,
        activityRef: WeakReference<Activity?>,
        callback: ProgressCallback?
    ) {
        // lastDetectTime is shared by all instances. It feeds refreshPolicy.isTimeLimited in both
        // shouldSolneTecDetect and shouldSkipDetect.
        lastDetectTime.set(System.currentTimeMillis())
        logger.warn("doDetectAfterCapture: isWhite=$isWhite for $pageKey")

        // Time since DetectTask started, used when the renderer gives no cost of its own.
        val costTime: Long = System.currentTimeMillis() - detectStartTime

        // Only the default renderer reports its own shot cost; other renderers fall back to the
        // elapsed time.
        reportData.setShotCost(
            (renderer as? DefaultBitmapRenderer)?.getShotCost() ?: costTime
        )

        // The safe call leaves a missing reason missing; renderer bits merge only into an existing
        // value, and 0 adds nothing.
        val cancelReason: Long? = reportData.shotCancelReason
        reportData.setShotCancelReason(cancelReason?.or((renderer as? DefaultBitmapRenderer)?.getShotCancelReason() ?: ZERO_VALUE.toLong() )
        )
        // A missing gray value is reported to the caller as 0.0.
        val detectGrayValue: Double = reportData.detectGrayValue ?: ZERO_VALUE

        if (isWhite) {
            // 检测是否有内容
            checkHasContent(rootView)
            val viewInfos = mViewsInfos[rootView]
            val gson = Gson()
            reportData.viewsInfos = gson.toJson(viewInfos)
            // The flags become true when at least one entry has a non-empty image or text, and are
            // left as they were otherwise.
            if (!viewInfos.isNullOrEmpty()) {
                for (info in viewInfos) {
                    if (!info.getImage().isNullOrEmpty()) {
                        reportData.hasValidImage = true
                    }
                    if (!info.getText().isNullOrEmpty()) {
                        reportData.hasValidText = true
                    }
                }
            }

            // The caller's progress carries the saved path on success and the empty string on a
            // save failure.
            val captureCallback = object : SaveCallback {
                override fun onError(errorMsg: String) {
                    logger.warn("saveBitmapToFile error: $errorMsg")
                    callback?.onProgress(isWhite, EMPTY, detectGrayValue)
                }

                override fun onResult(result: String?) {
                    callback?.onProgress(isWhite, result, detectGrayValue)
                }
            }
            // Without a bitmap nothing is saved, and the caller receives no onProgress on this
            // white branch.
            if (bitmap != null) {
                // A null verdict keeps the -0/-1 marker out of the file name.
                saveBitmapToFile(rootView.context, bitmap, pageKey, null, captureCallback)
            }
            // Runs whether or not a bitmap came back.
            doFullScreenCaptureIfEnabled(bundleId, pageKey, reportData, activityRef)
        } else {
            // Non-white verdicts never save a file, so the path is always empty.
            callback?.onProgress(isWhite, EMPTY, detectGrayValue)
        }
        // Total time from DetectTask start until just before reporting.
        reportData.setCheckCost(System.currentTimeMillis() - detectStartTime)
        reporter.report(reportData)
    }

    /**
     * Captures the activity's content view at one fifth size and saves it with the fs_ prefix when
     * the bundle enables it.
     */
    internal fun doFullScreenCaptureIfEnabled(
        bundleId: String,
        pageKey: String,
        reportData: WsdReportData,
        activityRef: WeakReference<Activity?>
    ) {
        if (!mConfig.isFullScreenCaptureEnabled(bundleId)) {
            logger.warn("doFullScreenCaptureIfEnabled: give up for not enable for $pageKey")
            return
        }

        val activity = activityRef.get()
        if (activity == null) {
            logger.warn("doFullScreenCaptureIfEnabled: give up for getCurrentActivity returns null for $pageKey")
            return
        }

        // 全屏截图
        val contentView: View = activity.window.decorView.findViewById<View>(android.R.id.content)
        // Dimensions at this moment; a view not yet laid out gives 0 by 0.
        var width = contentView.width
        var height = contentView.height
        val sampleWidth = width / SAMPLE_SIZE
        val sampleHeight = height / SAMPLE_SIZE
        // Integer division never gives a negative result for laid-out sizes, so the fifth size is
        // what ViewShotTask receives.
        if (sampleWidth >= 0 && sampleHeight >= 0) {
            width = sampleWidth
            height = sampleHeight
        }
        val refView = WeakReference(contentView)
        val viewShotTask =
            ViewShotTask(refView, logger, false, object : ViewShotTask.ViewShotListener {
                override fun onViewShotFinished(bitmap: Bitmap?, resultMsg: String) {
                    // A draw failure of the root view adds its bit to an existing cancel reason.
                    if (ViewShotTask.ShotResultMsg.ROOT_VIEW_DRAW_EXCEPTION.getResult() == resultMsg) {
                        val cancelReason: Long? = reportData.shotCancelReason
                        reportData.setShotCancelReason(cancelReason?.or(WsdReportData.ShotCancelReason.CAPTURE_ROOT_DRAW_ERROR.reason)
                        )
                    }
                    // Success needs no action; only failures are logged.
                    val captureCallback = object : SaveCallback {
                        override fun onError(errorMsg: String) {
                            logger.warn("saveBitmapToFile error: $errorMsg")
                        }

                        override fun onResult(result: String?) {
                        }
                    }
                    if (bitmap != null) {
                        // The context comes from the content view, so a collected view skips the
                        // save.
                        val viewReferenceGet = refView.get()
                        if (viewReferenceGet == null) {
                            return
                        }
                        saveBitmapToFile(
                            viewReferenceGet.context,
                            bitmap,
                            pageKey,
                            null,
                            captureCallback,
                            FULL_SCREEN_PREFIX
                        )
                    }
                }
            }, width, height)

        // Runs on the calling thread, so the cost read next refers to this capture.
        viewShotTask.run()
        reportData.setFullShotCostTime(viewShotTask.getShotCostTime())
    }

    /**
     * Writes the bitmap as JPEG under filesDirPath/kdswsd, named by prefix, page key and verdict,
     * and reports the absolute path or an error message to the callback.
     */
    private fun saveBitmapToFile(
        context: Context,
        bitmap: android.graphics.Bitmap,
        pageKey: String,
        isWhite: Boolean?,
        callback: SaveCallback,
        prefix: String = ""
    ) {
        // 根据存储权限选择保存目录
        if (filesDirPath.isEmpty()) {
            // Without storage permission the app's internal files directory is used.
            filesDirPath = if (!hasStoragePermission(context)) {
                logger.warn("saveBitmapToFile for $pageKey: permission not granted")
                context.filesDir.toString()
            } else {
                // A missing external directory falls back to internal storage.
                context.getExternalFilesDir(null)?.toString() ?: context.filesDir.toString()
            }
        }
        // Writing happens in a runnable posted to the main handler; callbacks fire from that
        // runnable.
        MainHandler.execute(object : Runnable {
            override fun run() {
                try {
                    val sdcarddir = File(filesDirPath, DIR_NAME)
                    // Creating an existing directory is harmless, so this runs on every save.
                    sdcarddir.mkdirs()

                    // true gives -1.wsd, false gives -0.wsd, and null gives just .wsd.
                    val postfix = when (isWhite) {
                        true -> "-1$FILE_SUFFIX"
                        false -> "-0$FILE_SUFFIX"
                        else -> FILE_SUFFIX
                    }

                    // Example: prefix fs_, key shop_home and no verdict give fs_shop_home.wsd; the
                    // same page overwrites its earlier file.
                    val fileName = "$prefix$pageKey$postfix"

                    val file = File(sdcarddir, fileName)
                    val begin = System.currentTimeMillis()
                    val outputStream = BufferedOutputStream(FileOutputStream(file))

                    // use closes the stream even when compression throws.
                    outputStream.use {
                        // Quality 50 of 100 keeps files small.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it)
                        it.flush()
                    }
                    val cost = System.currentTimeMillis() - begin
                    logger.info("saveBitmapToFile: ${file.name} cost: " + cost + "ms for " + pageKey)

                    callback.onResult(file.absolutePath)
                } catch (e: Throwable) {
                    logger.errorWithException(
                        "saveBitmapToFile: $pageKey failed for " + e.localizedMessage, e
                    )
                    callback.onError("saveBitmapToFile: $pageKey failed for " + e.localizedMessage)
                }
            }
        })
    }

    /**
     * Gate for detectAsync: forced requests always pass; otherwise noNeed, page enablement and the
     * shared time limit are checked in that order.
     */
    private fun shouldSolneTecDetect(
        bundleId: String, componentName: String, isForced: Boolean, noNeed: Boolean
    ): Boolean {
        // 不受缓存时间控制
        if (isForced) {
            return true
        }

        val pageKey = buildPageKey(bundleId, componentName)
        if (noNeed) {
            logger.warn("shouldSolneTecDetect: false for noNeed for $pageKey")
            return false
        }

        if (!mConfig.isPageEnabled(bundleId, componentName)) {
            logger.warn("shouldSolneTecDetect: false for page not enabled for $pageKey")
            return false
        }
        // The local name shadows the shared atomic, holding only its current value.
        val lastDetectTime = lastDetectTime.get()
        if (mInitParams.refreshPolicy.isTimeLimited(lastDetectTime,mT1T3Provider, mConfig)) {
            logger.warn("shouldSolneTecDetect: false for time limited for $pageKey lastTime=$lastDetectTime")
            return false
        }
        return true
    }

    /**
     * Returns true when this task must not capture; every true path except a collected view has
     * already called onCancel on the caller.
     */
    private fun shouldSkipDetect(
        view: View, pageKey: String, callback: ProgressCallback?
    ): Boolean {

        if (!mInitParams.isEnabled()) {
            // Execution time is logged under the same isEnabled() condition as the posting log.
            logger.warn("doDetectAfterCapture: detect task is now executed at:" + System.currentTimeMillis() + " for " + pageKey)
        }

        val lastTime = lastDetectTime.get()
        // Time-limited by the shared last detection time, so one recent detection anywhere blocks
        // this one.
        if (mInitParams.refreshPolicy.isTimeLimited(lastTime, mT1T3Provider, mConfig)) {
            val reason = "doDetectAfterCapture: give up for $pageKey because time span limited, lastTime=$lastTime, currentTime=${System.currentTimeMillis()}"
            logger.warn(reason)
            callback?.onCancel(reason)
            return true
        }

        synchronized(lock) {

            // An empty registry means the round was already finished or reset.
            if (!mNeedDetectViews.isEmpty()) {
                if (mDetectIndices.get() < 0) {
                    // 第一次进来生成随机下标
                    mDetectIndices.set(Random().nextInt(mNeedDetectViews.size))
                    logger.info("doDetectAfterCapture: generate index is ${mDetectIndices.get()}")
                }
                // Cancels when the registry has shrunk below the chosen index.
                if (mNeedDetectViews.size < mDetectIndices.get()) {
                    val reason = "doDetectAfterCapture: mNeedDetectViews size lower than ${mDetectIndices.get()}"
                    logger.warn(reason)
                    callback?.onCancel(reason)
                    return true
                }
                // The chosen view is whichever key sits at that position in the key list taken
                // now.
                val viewHashCode: Int = mNeedDetectViews.keys.toList()[mDetectIndices.get()]
                logger.info("doDetectAfterCapture: size of mNeedDetectViews: ${mNeedDetectViews.size}, mDetectIndices is $mDetectIndices, selected view is $viewHashCode")
                // A root view without a parent is detached, so it is not captured.
                if (view.parent == null) {
                    val reason = "doDetectAfterCapture: root view: $view parent is null"
                    logger.warn(reason)
                    callback?.onCancel(reason)
                    return true
                }
                // Any view other than the chosen one cancels, leaving the registry for the chosen
                // view's task.
                if (view.hashCode() != viewHashCode) {
                    val reason = "doDetectAfterCapture: detect View is " + viewHashCode + ", rootView is " + view.hashCode()
                    logger.warn(reason )
                    callback?.onCancel(reason)
                    return true
                }

            } else {
                val reason = "doDetectAfterCapture: mNeedDetectViews is Empty, stop detecting"
                logger.warn(reason)
                callback?.onCancel(reason)
                return true
            }
        }
        return false
    }

    /**
     * 执行截屏检测白屏并将结果回调
     */
    private fun captureViewVerify(
        view: View,
        pageKey: String,
        reportData: WsdReportData,
        renderer: BitmapRenderer,
        callback: BitmapRenderer.RenderCallback,
        delta: Float = DEFAULT_DELTA
    ) {
        // 是否满足截图降载条件，有一项不满足则立即取消截图
        // 判断机型是否满足要求
        if (!deviceLimits.isBelowThermalLevel(2)) {
            val over_heat = WsdReportData.ShotCancelReason.OVER_HEAT.getReason()
            reportData.setShotCancelReason(reportData.shotCancelReason?.or(over_heat))
            logger.warn("captureViewVerify: give up for cannot meet deviceLimits for $pageKey")
            return
        }

        // 判断是否处于低磁盘模式
        if (deviceLimits.isThrottled()) {
            val lowDisk = WsdReportData.ShotCancelReason.LOW_DISK.getReason()
            reportData.setShotCancelReason(reportData.shotCancelReason?.or(lowDisk) )
            logger.warn("captureViewVerify: give up for LowDiskMode for $pageKey")
            return
        }

        val begin = System.currentTimeMillis()
        // Renders with the downscale factor and threshold; results reach the callback, and cost is
        // the time spent inside this call.
        renderer.renderView(view, SAMPLE_SIZE, delta, true, callback)
        val cost = System.currentTimeMillis() - begin
        logger.info("captureViewVerify: verifyWhiteView: cost=${cost}ms for $pageKey")
    }


    /**
     * Verification step of detectAsync after no content was found: optionally captures and saves
     * the view, then always reports.
     */
    private fun doVerify(
        rootView: View,
        pageKey: String,
        reportData: WsdReportData,
        renderer: BitmapRenderer
    ) {
        reportData.wsdScene = WsdReportData.WsdScene.noContentView
        // With screenshots disabled, the report carries only the content result.
        if (mConfig.isShotScreenEnabled()) {
            val begin = System.currentTimeMillis()
            captureViewVerify(
                rootView,
                pageKey,
                reportData,
                renderer,
                object : BitmapRenderer.RenderCallback {
                    override fun onComplete(isVerified: Boolean, bmp: Bitmap?) {
                        reportData.setShotVerifyIsWhite(isVerified)
                        // Completion refreshes the shared time limit used by both paths.
                        lastDetectTime.set(System.currentTimeMillis())
                        logger.info("doVerify: verifyWhiteView isWhite=$isVerified for $pageKey")

                        val captureCallback = object : SaveCallback {
                            override fun onError(errorMsg: String) {
                                logger.warn("saveBitmapToFile error: $errorMsg")
                            }

                            override fun onResult(result: String?) {
                            }
                        }

                        // The verdict picks the -1 or -0 suffix, e.g. shop_home-1.wsd for a white
                        // view.
                        bmp?.let {
                            saveBitmapToFile(
                                rootView.context,
                                it,
                                pageKey,
                                isVerified,
                                captureCallback
                            )
                        }
                    }

                    // Cancellation only logs; the report below is still sent.
                    override fun onCancel(cancelMsg: String) {
                        logger.info("doVerify: verifyWhiteView canceled due to $cancelMsg")
                    }

                    override fun onError(errorMsg: String) {
                        // Errors also refresh the time limit.
                        lastDetectTime.set(System.currentTimeMillis())
                        val logInfo =
                            "doVerify: verifyWhiteView occurred error=$errorMsg for $pageKey"
                        logger.error(logInfo)

                    }
                })

            // Cost measured around captureViewVerify, used when the renderer gives no cost of its
            // own.
            val cost = System.currentTimeMillis() - begin
            reportData.setShotCost(
                (renderer as? DefaultBitmapRenderer)?.getShotCost() ?: cost
            )
            reportData.setShotCancelReason(reportData.shotCancelReason?.or((renderer as? DefaultBitmapRenderer)?.getShotCancelReason() ?: 0L)
            )
        }
        // checkCost still holds the start timestamp from detectAsync, e.g. started at 1000 and now
        // 1180 gives 180 ms.
        reportData.setCheckCost(System.currentTimeMillis() - reportData.checkCost!!)
        reporter.report(reportData)
    }

}

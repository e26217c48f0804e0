/*
 * Implements the KrnHost callbacks for the krn runtime, and most lifecycle queries fall through to
 * the interface defaults. The log and event callbacks write a tagged line to Logger2.krn and
 * forward acceptable key/value pairs to Kanas custom stat events. URLs open through Android view
 * intents, and a non-blank cache string redirects to an H5 page. A single package list is built
 * lazily and shared across getPackages calls.
 */
package app.bridge7

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.bundle.TemplateBundleInfo
import app.canvas.CanvasReadyEvent
import app.common2.CommonParams2
import app.common2.KrnHost
import app.krn.degrade.KrnDegradeHelper
import app.krn.host.KrnActivityHost
import app.krn.listener.RequestListenerProvider
import app.krn.logging.Logger
import app.krn2.KrnLogger
import app.krn2.ReactPackageList
import app.logging2.Logger2
import com.zalmevik.component.krn.module.storage.KrnStoragePackage
import com.kuaishou.krn.model.LaunchModel
import com.kwai.kanas.Kanas
import com.kwai.middleware.azeroth.logger.i_2
import download2.NetworkConfig
import krn.bundle.Interceptor
import videoedit.bridge.VideoEditBridge

class KrnHostImpl(private val application: Application) : KrnHost {
    private val logger = i_2(true)

    /**
     * Created on the first getLogger call, after which the same KrnLogger is returned.
     */
    private val statsHolder = lazy {
        KrnLogger()
    }

    /**
     * Built once on the first getPackages call, in this order: the storage package, then the
     * ReactPackageList packages, then the VideoEditBridge tracks. Later calls return this same
     * mutable list.
     */
    private val lazyStoragePackages = lazy {
        arrayListOf<TemplateBundleInfo>(KrnStoragePackage()).apply {
            addAll(ReactPackageList.getReactPackages())
            addAll(VideoEditBridge.krnKyImpl.getTracks())
        }
    }

    private val statsLogger: KrnLogger
        get() = statsHolder.value

    override fun isInitialized(): Boolean {
        return super.isInitialized()
    }

    override fun isOffline(): Boolean {
        return super.isOffline()
    }

    override fun prepare() {

    }

    override fun getBundleName(): String? {
        return super.getBundleName()
    }

    override fun handleCaughtException(e: Throwable?) {
        // Runs the interface default first, then records the throwable's string form.
        super.handleCaughtException(e)
        Logger2.krn.log("[krn-hisense]: ", "handleCaughtException $e")
    }

    override fun reportError(throwable: Throwable?) {
        // Only logs, and a throwable without a message is logged with a fixed placeholder text.
        Logger2.krn.log("[krn-hisense]: handleException throwable: ", throwable?.message ?: "error message is null")
    }

    override fun clearCache(params: String?) {
        // Every call is logged, and only non-null, non-empty params are then passed on to logger.
        Logger2.krn.log("[krn-hisense]: ", "handleJSInterfaceParams :: params:%s".format(params))
        if (!params.isNullOrEmpty()) {
            logger.m(params)
        }
    }

    override fun setParam(key: String?, value: String?) {
        Logger2.krn.log("[krn-hisense]: ", "handleLogCustomStatEvent :: key:%s value:%s".format(key, value))
        // A null key skips the event; otherwise it is sent unless key and value are both empty.
        // For example, key "" with value "b" is still sent under an empty key.
        if (key != null && (!key.isNullOrEmpty() || !value.isNullOrEmpty())) {
            Kanas.get().addCustomStatEvent(key!!, value)
            // The page-load-time key is also routed through putTag, which here only logs it.
            if (key == "krn_page_load_time") {
                putTag(key, value)
            }
        }
    }

    override fun getLogger(): Logger {
        return statsLogger
    }

    override fun shouldInterceptUrl(context: Context?, url: String?): Boolean {
        // Returns true only when an activity was started for the URL, and a null context or url
        // returns false.
        if (context == null) {
            return false
        }
        if (url == null) {
            return false
        }

        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Starting an activity from a non-Activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK; without it Android throws instead of launching.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun isDebugModeEnabled(): Boolean {
        return true
    }

    override fun reportEvent(name: String?, tag: String?) {
        Logger2.krn.log("[krn-hisense]: ", "handleLogCustomEvent :: key:%s value:%s".format(name, tag))
        // The event is skipped when name is null or when both name and tag are empty.
        if (name == null || (name.isEmpty() && tag.isNullOrEmpty())) {
            return
        }
        Kanas.get().addCustomStatEvent(name!!, tag)
    }

    override fun putTag(profileKey: String?, profileValue: String?) {
        Logger2.krn.log("[krn-hisense]: ", "reportJsEvent :: key:%s value:%s".format(profileKey, profileValue))
    }

    override fun getHeaders(): List<Map<String, String>> {
        return ArrayList()
    }

    override fun getCommonParams(): CommonParams2 {
        // A new AppCommonParams is created on each call, so its lazily built user agent is not
        // shared between calls.
        return AppCommonParams(application)
    }

    override fun getNetworkConfig(): NetworkConfig {
        return CanvasReadyEvent()
    }

    override fun shouldUseCache(host: KrnActivityHost?, launchModel: LaunchModel?, cacheStr: String?): Boolean {
        // Returns true after handing the activity and cache string to KrnDegradeHelper.jumpToH5. A
        // missing host, missing activity, or null or blank string returns false without
        // navigating.
        val activity = host?.activity
        if (activity != null && !cacheStr.isNullOrBlank()) {
            KrnDegradeHelper.jumpToH5(activity, cacheStr)
            return true
        }
        return false
    }

    override fun getInterceptors(): List<Interceptor> {
        return ArrayList<Interceptor>()
    }

    override fun getPreloadModules(): List<RequestListenerProvider> {
        // A single provider, whose listener is created anew on each createRequestListener call.
        return listOf(
            HisenseRequestListenerProvider(),
        )
    }

    override fun release() {

    }

    override fun getRetryCount(): Int {
        return super.getRetryCount()
    }

    override fun getPackages(): List<TemplateBundleInfo> {
        return getStoragePackages()
    }

    private fun getStoragePackages(): ArrayList<TemplateBundleInfo> {
        return lazyStoragePackages.value
    }

    companion object {
        const val EXCEPTION_HAPPENED_KEY = "KRN_EXCEPTION_HAPPENED"

    }
}

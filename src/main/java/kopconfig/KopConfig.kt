package kopconfig

import android.content.Context
import app.kop.service.AppRuntimeInfo
import app.kop.service.BizConfigProvider
import app.kop.service.DownloadLauncher
import app.kop.service.EventLogger
import app.kop.service.ExpConfigProvider
import app.kop.service.KopLogger
import app.kop.service.PreloadFilter
import app.kop.service.PrefsProvider
import app.kop.service.RetrofitProvider
import io.reactivex.Scheduler
import kop.bundle.BundleIdentity

/**
 * What the Kop bundle engine runs with: the app's context, schedulers and providers, and the
 * bundle businesses (one [BundleIdentity] each) it serves. Built once at start by KopInitModule.
 */
class KopConfig private constructor(builder: Builder) {
    val context: Context = builder.context ?: throw IllegalStateException("context is required")
    val appEnvironment: AppRuntimeInfo? = builder.appEnvironment
    val normalScheduler: Scheduler? = builder.normalScheduler
    val highScheduler: Scheduler? = builder.highScheduler
    val eventLogger: EventLogger? = builder.eventLogger
    val logAdapter: KopLogger? = builder.logAdapter
    val switchConfigProvider: ExpConfigProvider? = builder.switchConfigProvider
    val retrofitProvider: RetrofitProvider? = builder.retrofitProvider
    val prefsProvider: PrefsProvider? = builder.prefsProvider
    val bizConfigProvider: BizConfigProvider? = builder.bizConfigProvider
    val downloadAdapter: DownloadLauncher? = builder.downloadAdapter
    val preloadPolicy: PreloadFilter? = builder.preloadPolicy
    val bizConfigs: List<BundleIdentity> = builder.bizConfigs.values.toList()

    /** The business config registered for [bizType], or null. */
    fun getBizConfig(bizType: String): BundleIdentity? = bizConfigs.firstOrNull { it.bizType == bizType }

    class Builder {
        internal var context: Context? = null
        internal var appEnvironment: AppRuntimeInfo? = null
        internal var normalScheduler: Scheduler? = null
        internal var highScheduler: Scheduler? = null
        internal var eventLogger: EventLogger? = null
        internal var logAdapter: KopLogger? = null
        internal var switchConfigProvider: ExpConfigProvider? = null
        internal var retrofitProvider: RetrofitProvider? = null
        internal var prefsProvider: PrefsProvider? = null
        internal var bizConfigProvider: BizConfigProvider? = null
        internal var downloadAdapter: DownloadLauncher? = null
        internal var preloadPolicy: PreloadFilter? = null
        internal val bizConfigs = LinkedHashMap<String, BundleIdentity>()

        fun context(context: Context) = apply { this.context = context }
        fun appEnvironment(env: AppRuntimeInfo) = apply { appEnvironment = env }
        fun normalScheduler(scheduler: Scheduler) = apply { normalScheduler = scheduler }
        fun highScheduler(scheduler: Scheduler) = apply { highScheduler = scheduler }
        fun eventLogger(logger: EventLogger) = apply { eventLogger = logger }
        fun logAdapter(logger: KopLogger) = apply { logAdapter = logger }
        fun switchConfigProvider(provider: ExpConfigProvider) = apply { switchConfigProvider = provider }
        fun retrofitProvider(provider: RetrofitProvider) = apply { retrofitProvider = provider }
        fun prefsProvider(provider: PrefsProvider) = apply { prefsProvider = provider }
        fun bizConfigProvider(provider: BizConfigProvider) = apply { bizConfigProvider = provider }
        fun downloadAdapter(adapter: DownloadLauncher) = apply { downloadAdapter = adapter }
        fun preloadPolicy(filter: PreloadFilter) = apply { preloadPolicy = filter }

        /** One config per business type; a later one for the same type replaces the earlier. */
        fun addConfig(config: BundleIdentity) = apply { bizConfigs[config.bizType] = config }

        fun build() = KopConfig(this)
    }
}

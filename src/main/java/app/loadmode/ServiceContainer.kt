/*
 * Bundles the application context, two RxJava schedulers, the service interfaces and a list of
 * business configs into one read-only holder. Because the constructor is private, the holder can
 * only be made through the nested Builder. Callers chain the setters, each storing one value and
 * returning the same builder, then call build(), which passes every stored value to the
 * constructor. All twelve single-value setters must run before build(), in any order, while
 * addBizConfig may run zero or more times. Every setter and build() first consult PatchProxy and,
 * when it returns something other than the PatchProxyResult class object, return that instead of
 * running their own body.
 */
package app.loadmode

import android.content.Context
import com.kwai.kop.pecan.bizconfig.KskBizConfig
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.Scheduler
import kskservice.AppService
import kskservice.DownloadService
import kskservice.EmbedService
import kskservice.LogService
import kskservice.PreferenceService
import kskservice.PreloadService2
import kskservice.RequestService
import kskservice.StatisticsService
import kskservice.SwitchService

/**
 * 服务列表
 *
 */
class ServiceContainer private constructor(
    val context: Context,
    val appService: AppService,
    val normalIoScheduler: Scheduler,
    val highIoScheduler: Scheduler,
    val statisticsService: StatisticsService,
    val logService: LogService,
    val switchService: SwitchService,
    val preferenceService: PreferenceService,

    val requestService: RequestService,
    val downloadService: DownloadService,
    val embedService: EmbedService,
    val preloadService: PreloadService2,
    val bizConfigs: List<KskBizConfig>
) {

    /**
     * The internal constructor limits creating a builder to code in the same module. The fields
     * are public var, so they can also be assigned directly, skipping both the setters and their
     * patch check.
     */
    class Builder internal constructor() {

        /**
         * Each lateinit field stays unset until its setter runs; build() reads all of them, so
         * skipping any setter makes build() throw UninitializedPropertyAccessException.
         */
        lateinit var mContext: Context
        lateinit var mAppService: AppService
        lateinit var mNormalIoScheduler: Scheduler
        lateinit var mHighIoScheduler: Scheduler
        lateinit var mStatisticsService: StatisticsService
        lateinit var mLogService: LogService
        lateinit var mSwitchService: SwitchService
        lateinit var mPreferenceService: PreferenceService

        lateinit var mEmbedService: EmbedService
        lateinit var mPreloadService: PreloadService2
        lateinit var mRequestService: RequestService
        lateinit var mDownloadService: DownloadService

        /**
         * Starts empty and only grows; build() hands this same list to the container rather than a
         * copy, so configs added after build() also appear in the built container's bizConfigs.
         */
        private val bizConfigs: MutableList<KskBizConfig> = mutableListOf()

        fun setContext(context: Context): Builder {
            // Robust hotfix hook: a loaded patch may supply the result instead
            val result = PatchProxy.applyOneRefs(
                    context,
                    this,
                    Builder::class.java,
                    "1"
                )
            // Any value other than the PatchProxyResult class object means the patch handled the
            // call, so it is cast to Builder and returned and the field below is left unset; the
            // same check opens every method here.
            if (result != PatchProxyResult::class.java) return result as Builder
            // Storing applicationContext instead of the passed context keeps the container from
            // holding an Activity or other shorter-lived context it was handed.
            this.mContext = context.applicationContext
            return this
        }

        fun setAppService(service: AppService): Builder {
            val result = PatchProxy.applyOneRefs(
                    service,
                    this,
                    Builder::class.java,
                    "2"
                )
            // Like every setter after it, this one repeats the patch check, assigns one field and
            // returns this so calls can be chained.
            if (result != PatchProxyResult::class.java) return result as Builder
            this.mAppService = service
            return this
        }

        fun setNormalIoScheduler(scheduler: Scheduler): Builder {
            val result = PatchProxy.applyOneRefs(
                    scheduler,
                    this,
                    Builder::class.java,
                    "3"
                )
            if (result != PatchProxyResult::class.java) return result as Builder
            this.mNormalIoScheduler = scheduler
            return this
        }

        fun setHighIoScheduler(scheduler: Scheduler): Builder {
            val result = PatchProxy.applyOneRefs(
                    scheduler,
                    this,
                    Builder::class.java,
                    "4"
                )
            if (result != PatchProxyResult::class.java) return result as Builder
            this.mHighIoScheduler = scheduler
            return this
        }

        fun setStatisticsService(service: StatisticsService): Builder {
            val result = PatchProxy.applyOneRefs(
                    service,
                    this,
                    Builder::class.java,
                    "5"
                )
            if (result != PatchProxyResult::class.java) return result as Builder
            this.mStatisticsService = service
            return this
        }

        fun setLogService(service: LogService): Builder {
            val result = PatchProxy.applyOneRefs(
                    service,
                    this,
                    Builder::class.java,
                    "6"
                )
            if (result != PatchProxyResult::class.java) return result as Builder
            this.mLogService = service
            return this
        }

        fun setSwitchService(service: SwitchService): Builder {
            val result = PatchProxy.applyOneRefs(
                    service,
                    this,
                    Builder::class.java,
                    "7"
                )
            if (result != PatchProxyResult::class.java) return result as Builder
            this.mSwitchService = service
            return this
        }

        fun setPreferenceService(service: PreferenceService): Builder {
            val result = PatchProxy.applyOneRefs(
                    service,
                    this,
                    Builder::class.java,
                    "8"
                )
            if (result != PatchProxyResult::class.java) return result as Builder
            this.mPreferenceService = service
            return this
        }

        fun setRequestService(service: RequestService): Builder {
            val result = PatchProxy.applyOneRefs(
                    service,
                    this,
                    Builder::class.java,
                    "9"
                )
            if (result != PatchProxyResult::class.java) return result as Builder
            this.mRequestService = service
            return this
        }

        fun setDownloadService(service: DownloadService): Builder {
            val result = PatchProxy.applyOneRefs(
                    service,
                    this,
                    Builder::class.java,
                    "10"
                )
            if (result != PatchProxyResult::class.java) return result as Builder
            this.mDownloadService = service
            return this
        }

        fun setEmbedService(service: EmbedService): Builder {
            val result = PatchProxy.applyOneRefs(
                    service,
                    this,
                    Builder::class.java,
                    "11"
                )
            if (result != PatchProxyResult::class.java) return result as Builder
            this.mEmbedService = service
            return this
        }

        fun setPreloadService(service: PreloadService2): Builder {
            val result = PatchProxy.applyOneRefs(
                    service,
                    this,
                    Builder::class.java,
                    "12"
                )
            if (result != PatchProxyResult::class.java) return result as Builder
            this.mPreloadService = service
            return this
        }

        fun addBizConfig(bizConfig: KskBizConfig): Builder {
            // Duplicates are kept, and configs reach the container in the order they were added;
            // never calling this is allowed and yields an empty list.
            val result = PatchProxy.applyOneRefs(bizConfig, this, Builder::class.java, "13")
            if (result != PatchProxyResult::class.java) return result as Builder
            this.bizConfigs.add(bizConfig)
            return this
        }

        fun build(): ServiceContainer {
            // With no arguments to pass, apply gets null where the setters pass their single
            // argument.
            val result = PatchProxy.apply(null, this, Builder::class.java, "14")
            if (result != PatchProxyResult::class.java) return result as ServiceContainer
            // Arguments are positional and must follow the constructor's parameter order; the two
            // schedulers share the Scheduler type, so swapping normal and high IO would still
            // compile.
            return ServiceContainer(
                mContext,
                mAppService,
                mNormalIoScheduler,
                mHighIoScheduler,

                mStatisticsService,
                mLogService,
                mSwitchService,
                mPreferenceService,

                mRequestService,
                mDownloadService,
                mEmbedService,
                mPreloadService,
                bizConfigs
            )
        }
    }
}

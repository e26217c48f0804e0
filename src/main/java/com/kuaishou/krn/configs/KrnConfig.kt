/*
 * Bundles the application, environment, JS executor prepare strategies, service hooks and a set of
 * boolean flags into one read-only object, assembled through the nested Builder. Callers set the
 * application, environment and ReactInstanceConfig provider on the Builder, may override the
 * optional fields, and then call build(), which fills in defaults for the strategies, the resolver
 * and the view info provider. The built KrnConfig reads its ReactInstanceConfig lazily from the
 * provider on first access. Most methods first ask PatchProxy for a result and run their own body
 * only when they get back the PatchProxyResult class sentinel.
 */
package com.kuaishou.krn.configs

import android.app.Application
import sdk.callback.ViewInfoProvider
import com.kuaishou.krn.jsexecutor.JsExecutorType
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.common2.AppEnvironment
import app.common2.ContextInitializer
import app.common2.CookieProvider
import app.common2.KvStorage
import app.common2.NetworkInterceptHost
import app.common2.ReactPackageListener
import app.common2.ReactPageHost
import app.common2.UrlResolver
import handler.ExceptionHandler
import java.util.Collections
import java.util.HashMap
import javax.inject.Provider
import app.jsengine.prepare.ForcedPrepareStrategy
import app.jsengine.prepare.PrepareStrategy
import app.monitor2.EmptyStringProvider
import reactconfig.ReactInstanceConfig

/**
 * Every value is fixed at construction; the nullable hooks stay null when the Builder never
 * received them, while the strategies, resolver and view info provider are non-nullable.
 */
class KrnConfig(val application: Application,
                val appEnv: AppEnvironment,
                val enableFlagD: Boolean,
                val jsExecutorProvider: PrepareStrategy,
                val jsExecutorLiteProvider: PrepareStrategy,
                val switchManager: KvStorage?,
                val reactInstanceConfigProvider: Provider<ReactInstanceConfig>,
                val tags: Map<String, Any>,
                val config: UrlResolver,
                val enableFlagK: Boolean,
                val enableFlagJ: Boolean,
                val enableFlagL: Boolean,
                val exceptionHandler: ExceptionHandler?,
                val listener: ReactPackageListener?,
                val monitor: ContextInitializer?,
                val loader: ReactPageHost?,
                val logger: NetworkInterceptHost?,
                val imageLoader: ViewInfoProvider,
                val enableFlagT: Boolean,
                val enableFlagU: Boolean,
                val enableFlagV: Boolean,
                val enableFlagW: Boolean,
                val enableFlagX: Boolean,
                val enableFlagY: Boolean,
                val enableFlagZ: Boolean,
                val enableFlagA: Boolean) {

    /**
     * The provider's get() runs at most once, on the first read of reactInstanceConfig rather than
     * at build time; Kotlin's default lazy is synchronized, so concurrent first reads still call
     * the provider once.
     */
    private val reactInstanceConfigLazy = lazy(reactInstanceConfigProvider::get)

    val reactInstanceConfig: ReactInstanceConfig
        get() {
            // Any PatchProxy return other than the PatchProxyResult class object replaces the lazy
            // value, so the provider is reached only on the sentinel path.
            val result = PatchProxy.apply(null, this, KrnConfig::class.java, "1")
            if (result != PatchProxyResult::class.java) return result as ReactInstanceConfig
            return reactInstanceConfigLazy.value
        }

    /**
     * mContext, mAppEnv and mReactInstanceConfig are lateinit with no default, so build() throws
     * UninitializedPropertyAccessException unless application(), appEnv() and
     * reactInstanceConfigProvider() were called first.
     */
    class Builder {

        /**
         * Defaults to true, as does enableFlagL; every other flag starts false.
         */
        var enableFlagD: Boolean = true
        lateinit var mContext: Application
        lateinit var mAppEnv: AppEnvironment
        lateinit var mReactInstanceConfig: Provider<ReactInstanceConfig>

        var switchManager: KvStorage? = null
        var jsExecutorProvider: PrepareStrategy? = null
        var jsExecutorLiteProvider: PrepareStrategy? = null
        var config: UrlResolver? = null
        var enableFlagJ = false
        var enableFlagK = false
        var enableFlagL: Boolean = true
        /**
         * Stays mutable so callers can add tags directly; build() hands KrnConfig an unmodifiable
         * view of this same map, so later puts on the Builder still show through the built config.
         */
        var mTags: MutableMap<String, Any> = HashMap()
        var exceptionHandler: ExceptionHandler? = null
        var listener: ReactPackageListener? = null
        var monitor: ContextInitializer? = null
        var loader: ReactPageHost? = null
        var logger: NetworkInterceptHost? = null
        var imageLoader: ViewInfoProvider? = null
        var enableFlagT: Boolean = false
        var enableFlagU: Boolean = false
        var enableFlagV: Boolean = false
        var enableFlagW: Boolean = false
        var enableFlagX: Boolean = false
        var enableFlagY: Boolean = false
        var enableFlagZ: Boolean = false
        var enableFlagA: Boolean = false

        fun application(context: Application): Builder {
            // A non-sentinel PatchProxy result is returned instead of this Builder; otherwise the
            // field is stored and this is returned for chaining.
            val result = PatchProxy.applyOneRefs(context, this, Builder::class.java, "1")
            if (result != PatchProxyResult::class.java) return result as Builder
            mContext = context
            return this
        }

        fun appEnv(appEnv: AppEnvironment): Builder {
            val result = PatchProxy.applyOneRefs(appEnv, this, Builder::class.java, "2")
            if (result != PatchProxyResult::class.java) return result as Builder
            mAppEnv = appEnv
            return this
        }

        fun reactInstanceConfigProvider(config: Provider<ReactInstanceConfig>): Builder {
            val result = PatchProxy.applyOneRefs(config, this, Builder::class.java, "6")
            if (result != PatchProxyResult::class.java) return result as Builder
            mReactInstanceConfig = config
            return this
        }

        /**
         * These two setters skip PatchProxy and use apply, which returns the Builder itself for
         * chaining.
         */
        fun setEnableFlagK(enableFlagK: Boolean) = apply { this.enableFlagK = enableFlagK }
        fun setEnableFlagJ(enableFlagJ: Boolean) = apply { this.enableFlagJ = enableFlagJ }

        /**
         * Takes a non-null KvStorage, so once set the field cannot be cleared back to null through
         * this method.
         */
        fun switchManager(switchManager: KvStorage): Builder {
            val result = PatchProxy.applyOneRefs(switchManager, this, Builder::class.java, "5")
            if (result != PatchProxyResult::class.java) return result as Builder
            this.switchManager = switchManager
            return this
        }

        /**
         * Only the full strategy has a setter; jsExecutorLiteProvider can be set only through its
         * public field, or else build() supplies its default.
         */
        fun jsExecutorProvider(provider: PrepareStrategy): Builder {
            val result = PatchProxy.applyOneRefs(provider, this, Builder::class.java, "3")
            if (result != PatchProxyResult::class.java) return result as Builder
            jsExecutorProvider = provider
            return this
        }

        /**
         * With only the three required values set, the result holds ForcedPrepareStrategy(V8_JIT)
         * and ForcedPrepareStrategy(V8_LITE) as the two strategies, a new CookieProvider as config
         * and a new EmptyStringProvider as imageLoader, with switchManager, exceptionHandler,
         * listener, monitor, loader and logger null; each call creates fresh default instances.
         */
        fun build(): KrnConfig {
            val result = PatchProxy.apply(null, this, Builder::class.java, "12")
            if (result != PatchProxyResult::class.java) return result as KrnConfig
            return KrnConfig(mContext,
                    mAppEnv, enableFlagD,
                    jsExecutorProvider = jsExecutorProvider
                            ?: ForcedPrepareStrategy(JsExecutorType.V8_JIT),
                    jsExecutorLiteProvider = jsExecutorLiteProvider
                            ?: ForcedPrepareStrategy(JsExecutorType.V8_LITE),
                    switchManager, mReactInstanceConfig,
                    Collections.unmodifiableMap(mTags), config
                    ?: CookieProvider(), enableFlagK, enableFlagJ, enableFlagL, exceptionHandler,
                    listener, monitor, loader, logger, imageLoader
                    ?: EmptyStringProvider(),
                    enableFlagT, enableFlagU,
                    enableFlagV, enableFlagW, enableFlagX, enableFlagY, enableFlagZ, enableFlagA
            )
        }
    }
}

/*
 * Bundles the Application, environment queries and the services for library loading, stats,
 * logging, switches, preferences and clipboard into one holder with read-only properties,
 * assembled through the nested Builder. Each Builder setter stores one dependency and returns the
 * same Builder for chaining, and build() passes them all to the constructor. The library loader is
 * the only optional dependency: when it is unset, build() substitutes a loader that calls
 * System.loadLibrary. Every other dependency must be set before build(), because reading an unset
 * lateinit property throws UninitializedPropertyAccessException.
 */
package app.kds

import android.app.Application

class KdsContext(
    val appContext: Application,
    val appEnv: AppEnvironment,
    val hostAppEnv: HostAppEnv,
    val libraryLoader: LibraryLoader,
    val statService: StatService,
    val logService: LogService,
    val switchService: SwitchService,
    val sharedPreferencesService: SharedPreferencesService,
    val clipboardService: ClipboardService
) {
    /**
     * Holds no locks, and each build() call returns a new KdsContext that shares the same service
     * references.
     */
    class Builder {
        private lateinit var appContext: Application
        /**
         * Nullable rather than lateinit, so build() can test for the unset case and fall back
         * instead of throwing.
         */
        private var libraryLoader: LibraryLoader? = null
        private lateinit var appEnv: AppEnvironment
        private lateinit var hostAppEnv: HostAppEnv
        private lateinit var statService: StatService
        private lateinit var logService: LogService
        private lateinit var switchService: SwitchService
        private lateinit var sharedPreferencesService: SharedPreferencesService
        private lateinit var clipboardService: ClipboardService

        fun setAppContext(appContext: Application): Builder {
            this.appContext = appContext
            return this
        }

        fun setLibraryLoader(libraryLoader: LibraryLoader): Builder {
            this.libraryLoader = libraryLoader
            return this
        }

        fun setAppEnv(appEnv: AppEnvironment): Builder {
            this.appEnv = appEnv
            return this
        }

        fun setHostAppEnv(hostAppEnv: HostAppEnv): Builder {
            this.hostAppEnv = hostAppEnv
            return this
        }

        fun setStatService(statService: StatService): Builder {
            this.statService = statService
            return this
        }

        fun setLogService(logService: LogService): Builder {
            this.logService = logService
            return this
        }

        fun setSwitchService(switchService: SwitchService): Builder {
            this.switchService = switchService
            return this
        }

        fun setSharedPreferencesService(sharedPreferencesService: SharedPreferencesService): Builder {
            this.sharedPreferencesService = sharedPreferencesService
            return this
        }

        fun setClipboardService(
            clipboardService: ClipboardService
        ): Builder {
            this.clipboardService = clipboardService
            return this
        }

        /**
         * Example: set everything except setLibraryLoader and the context gets a loader that calls
         * System.loadLibrary; leave out setLogService and this call throws.
         */
        fun build(): KdsContext {
            return KdsContext(
                appContext,
                appEnv,
                hostAppEnv,
                libraryLoader ?: SystemLibraryLoader(),
                statService,
                logService,
                switchService,
                sharedPreferencesService,
                clipboardService
            )
        }

        // Fallback used when no library loader was set.
        private class SystemLibraryLoader : LibraryLoader {
            /**
             * System.loadLibrary throws UnsatisfiedLinkError when the named library cannot be
             * found.
             */
            override fun loadLibrary(soName: String) {
                System.loadLibrary(soName)
            }
        }
    }
}

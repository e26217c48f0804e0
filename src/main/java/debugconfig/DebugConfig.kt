/*
 * Bundles an application Context, a BizStore and an optional UriHandler into one immutable value,
 * which the nested Builder assembles. Callers chain setContext, setDebugManager and, if they need
 * it, setUriHandler, and then call build. Each Builder step first calls PatchProxy. When the
 * result is anything other than the PatchProxyResult class marker, the step returns that value
 * instead of running its body. The companion reads app-wide values from AppContextHolder and
 * BuildInfo on every access, not from an instance.
 */
package debugconfig

import android.annotation.SuppressLint
import android.content.Context
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import krn.biz.BizStore
import app.build.BuildInfo
import app.util6.AppContextHolder

class DebugConfig(
    val context: Context,
    val debugManager: BizStore,
    val uriHandler: UriHandler?
) {
    class Builder {
        /**
         * setContext must be called before build; otherwise reading this lateinit field in build
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var mContext: Context

        /**
         * The same lateinit rule applies here: build fails unless setDebugManager was called
         * first.
         */
        private lateinit var mDebugManager: BizStore

        /**
         * Optional: it stays null when setUriHandler is never called, and DebugConfig accepts
         * null.
         */
        private var uriHandler: UriHandler? = null

        fun setContext(context: Context): Builder {
            val result = PatchProxy.applyOneRefs(context, this, Builder::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as Builder
            }
            return apply {
                // Only the application context is kept, so passing an Activity does not bind its
                // lifetime to the built config.
                this.mContext = context.applicationContext
            }
        }

        fun setUriHandler(uriHandler: UriHandler): Builder {
            val result = PatchProxy.applyOneRefs(uriHandler, this, Builder::class.java, "2")
            if (result != PatchProxyResult::class.java) {
                return result as Builder
            }
            return apply {
                this.uriHandler = uriHandler
            }
        }

        fun setDebugManager(debugManager: BizStore): Builder {
            val result = PatchProxy.applyOneRefs(debugManager, this, Builder::class.java, "3")
            if (result != PatchProxyResult::class.java) {
                return result as Builder
            }
            return apply {
                this.mDebugManager = debugManager
            }
        }

        @SuppressLint("AvoidRxSchedulers")
        fun build(): DebugConfig {
            val result = PatchProxy.apply(null, this, Builder::class.java, "4")
            if (result != PatchProxyResult::class.java) {
                return result as DebugConfig
            }
            return DebugConfig(mContext, mDebugManager, uriHandler)
        }
    }

    companion object {
        /** The debug pages' check: the app's debuggable flag, as HisenseMemDebugActivity reads it. */
        @JvmStatic
        fun isDebug(): Boolean = AppContextHolder.isDebuggable()

        @JvmStatic
        val versionCode: Int get() = AppContextHolder.appVersionCode

        @JvmStatic
        val applicationId: String get() = BuildInfo.packageName

        @JvmStatic
        fun appContext(): Context = AppContextHolder.getContext()

        fun getContext(): Context = appContext()
    }
}

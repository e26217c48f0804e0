/*
 * Supplies the SDK's environment hooks by wiring them to KRN facilities. The settings, cache and
 * history stores wrap small adapters: one forwards events to DataStore, one forwards tagged log
 * lines to KrnLogger, and one reads a view's background colour. Enablement, view info and thermal
 * state are read from KrnManager whenever asked. The store getters and getRefreshPolicy build a
 * new object on every call.
 */
package app.solnetec

import android.graphics.drawable.ColorDrawable
import android.view.View
import app.krn.log.KrnLogger
import app.krn.monitor.DataStore
import app.monitor2.BackgroundColorResolver
import app.monitor2.SolneTecLogger
import app.monitor2.WsdReporter
import com.facebook.react.views.view.ReactViewBackgroundDrawable
import com.kuaishou.krn.KrnManager
import sdk.callback.EventCallback
import sdk.callback.Logger2
import sdk.callback.RefreshPolicy
import sdk.callback.SdkComponents
import sdk.callback.ThermalChecker
import sdk.callback.ViewInfoProvider
import sdk.callback.ViewPositionProvider

class WsdEnvironmentProvider : SdkComponents {
    class RootBackgroundColorProvider : ViewPositionProvider {
        /**
         * Returns the colour of a ColorDrawable or the value of j() for a
         * ReactViewBackgroundDrawable. Any other background, including null, gives -1.
         */
        override fun getPosition(view: View): Int {
            val drawable = view.background
            return when (drawable) {
                is ColorDrawable -> drawable.color
                is ReactViewBackgroundDrawable -> drawable.j()
                else -> -1
            }
        }
    }

    class DataReporter2 : EventCallback {
        /**
         * Passes each key and payload unchanged to the shared DataStore instance.
         */
        override fun onEvent(key: String, data: String) {
            DataStore.instance.report(key, data)
        }
    }

    // Only the tagged variants are overridden; the rest use the interface defaults.
    class LogAdapter : Logger2 {
        override fun errorWithTag(tag: String?, msg: String, throwable: Throwable?) {
            KrnLogger.error(tag, msg, throwable)
        }
        override fun infoWithTag(tag: String?, msg: String, throwable: Throwable?) {
            KrnLogger.info(tag, msg, throwable)
        }
        override fun warnWithTag(tag: String?, msg: String, throwable: Throwable?) {
            KrnLogger.warn(tag, msg, throwable)
        }
    }

    override fun isEnabled(): Boolean {
        return KrnManager.get().isKrnEnabled()
    }

    override fun getSettingsStore(): WsdReporter {
        return WsdReporter(DataReporter2())
    }

    override fun getCacheStore(): app.monitor2.SolneTecLogger {
        return SolneTecLogger(LogAdapter())
    }

    override fun getHistoryStore(): BackgroundColorResolver {
        return BackgroundColorResolver(RootBackgroundColorProvider())
    }

    override fun getViewInfoProvider(): ViewInfoProvider {
        return KrnManager.get().componentProvider.viewInfoProvider
    }

    override fun getThermalChecker(): ThermalChecker {
        return object : ThermalChecker {
            override fun isThrottled(): Boolean {
                return KrnManager.get().getKrnInitParams().isThermalThrottled()
            }

            override fun isBelowThermalLevel(level: Int): Boolean {
                return isThermalOk(level)
            }
        }
    }

    /**
     * Each call returns a new WsdFrequencyStrategy, which decides when the detector is held back.
     */
    override fun getRefreshPolicy(): RefreshPolicy {
        return WsdFrequencyStrategy()
    }

    /**
     * Parses the init params' bundle name as an integer status and reports OK when it is at most
     * compare. For example, "3" against 4 is OK but "5" is not. A null, empty or unparsable value
     * counts as OK, and a parse failure is logged first.
     */
    private fun isThermalOk(compare: Int): Boolean {
        var thermalOk = true
        val throttlingStatus = KrnManager.get().getKrnInitParams().getBundleName()
        if (!throttlingStatus.isNullOrEmpty()) {
            thermalOk = try {
                val throttlingStatusCode = throttlingStatus.toInt()
                throttlingStatusCode <= compare
            } catch (ex: Throwable) {
                KrnLogger.logException("initializeWsd getThermalStatus: parse status exception for ${ex.localizedMessage}", ex)
                true
            }
        }
        return thermalOk
    }
}

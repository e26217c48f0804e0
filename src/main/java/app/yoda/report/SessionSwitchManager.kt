/*
 * Keeps Azeroth2 switch values that steer hybrid web log reporting: per-key sampling rates, a
 * cookie-report flag, a trace event list and a white list. Each field is read once when the object
 * is built, and falls back to a default when `Azeroth2.I.C()` is null. The `init` block then
 * registers one observer per key, and each later change overwrites the matching field. When the
 * sampling switch changes and the boolean at `SAMPLE_SWITCH_KEY` is true, every live session is
 * checked and its web view gets new sampling params if any rate differs.
 */
package app.yoda.report

import android.net.Uri
import app.util6.JsonUtils
import app.logging2.Logger2
import com.google.gson.reflect.TypeToken
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.middleware.azeroth.kwitch.IKwaiSwitchValueChangeListener
import com.kwai.robust.PatchProxy
import jalnobex.SampleConfig2
import jalnobex.JalnoBexHelper
import switches.SwitchHelper
import java.lang.reflect.Type
import java.util.LinkedHashMap

class SessionSwitchManager {
    companion object {
        private const val TAG = "SessionSwitchManager"
        private const val BATCH_EVENT_RATE_KEY = "yoda_hybird_batch_event_rate"
        private const val COOKIE_SWITCH_KEY = "yoda_webview_all_chain_log_cookie_switch"
        private const val SAMPLE_SWITCH_KEY = "yoda_update_web_sample_switch"
        private const val WHITE_LIST_KEY = "yoda_ks_webview_log_allow_white_list"
        private const val TRACE_LIST_KEY = "yoda_webview_all_chain_log_load_trace_list"

        /**
         * Gson type for a list of strings. The same type is used for the first read and for the
         * observer of `TRACE_LIST_KEY`, so both parse the value the same way.
         */
        private val LIST_TYPE: Type = TypeToken.getParameterized(MutableList::class.java, String::class.java).type

        /**
         * An anonymous `TypeToken` subclass keeps the nested generic arguments at runtime, so the
         * switch value parses as outer string key to inner string key to `SampleConfig2`.
         */
        private val SAMPLE_TYPE: Type = object : TypeToken<Map<String, Map<String, SampleConfig2>>>() {}.type

        /**
         * Lives in the companion, so all instances share it. Nothing in this class writes to it,
         * so it serves as the empty default for `sampleSwitches`, both at read time and when a
         * change delivers null.
         */
        private val sampleCache: Map<String, Map<String, SampleConfig2>> = LinkedHashMap()
    }

    /**
     * Public setter: the sampling listener replaces this value, and null from the switch source
     * becomes `sampleCache`.
     */
    var sampleSwitches: Map<String, Map<String, SampleConfig2>>? = Azeroth2.I.C()
        ?.getValue(null, BATCH_EVENT_RATE_KEY, SAMPLE_TYPE, sampleCache)
        ?: sampleCache
    /**
     * Defaults to true both when the switch source is absent and when it has no value for the key.
     */
    var cookieReportEnabled: Boolean = Azeroth2.I.C()?.getBooleanValue(null, COOKIE_SWITCH_KEY, true) ?: true
        private set
    var traceEventList: List<String> = Azeroth2.I.C()
        ?.getValue(null, TRACE_LIST_KEY, LIST_TYPE, emptyList<String>())
        ?: emptyList()
        private set
    /**
     * Unlike the other fields there is no elvis fallback, so this stays null when `Azeroth2.I.C()`
     * is null, until the first change event arrives.
     */
    var whiteList: Map<String, List<Map<String, String>>>? = Azeroth2.I.C()
        ?.getValue(null, WHITE_LIST_KEY, SwitchHelper.switchType, SwitchHelper.defaultSwitchValue)

    /**
     * Property initializers run before this block, so observers attach only after every field
     * already holds its first value, and the log shows those values.
     */
    init {
        registerListeners()
        Logger2.ImLogger.info(
            TAG,
            "--- init switchWebViewReport:" + sampleSwitches + ",  switchWebViewCookieReport" + cookieReportEnabled + "traceWebViewLoadEventList:" + traceEventList
        )
    }

    fun registerListeners() {
        // When `PatchProxy` reports the call as handled, nothing below runs and no observer is
        // attached.
        if (PatchProxy.applyVoid(null, this, SessionSwitchManager::class.java, "1")) {
            return
        }

        val logReportChangeListener: IKwaiSwitchValueChangeListener<Map<String, Map<String, SampleConfig2>>?> =
            object : IKwaiSwitchValueChangeListener<Map<String, Map<String, SampleConfig2>>?> {
                /**
                 * @param key yoda_hybird_batch_event_rate
                 */
                override fun onChanged(
                    key: String,
                    value: Map<String, Map<String, SampleConfig2>>?
                ) {
                    if (PatchProxy.applyVoidTwoRefs(key, value, this, javaClass, "1")) {
                        return
                    }
                    Logger2.ImLogger.info(TAG, "logReport onChanged, key:$key, value:$value")

                    // A null change resets to the shared empty default instead of storing null.
                    sampleSwitches = value ?: sampleCache

                    try {
                        // `takeIf { it }` yields null when the flag is false, and the elvis
                        // `return` then leaves `onChanged`. So sessions are notified only when
                        // `C()` is non-null and the flag is true. Any exception in this step is
                        // only logged.
                        Azeroth2.I.C()?.let { switchManager ->
                            val isEnable = switchManager
                                .getBooleanValue(null, SAMPLE_SWITCH_KEY, false)
                                .takeIf { it }
                                ?: return
                            notifyAllMatchSession()
                        }
                    } catch (e: Exception) {
                        Logger2.ImLogger.info(TAG, "--- logReport onChanged, exception:$e")
                    }
                }
            }

        val logCookieReportChangeListener = object : IKwaiSwitchValueChangeListener<Boolean?> {
            override fun onChanged(key: String, value: Boolean?) {
                if (PatchProxy.applyVoidTwoRefs(key, value, this, javaClass, "1")) {
                    return
                }
                Logger2.ImLogger.info(TAG, "logCookieReport onChanged, key:$key, value:$value")

                // A cleared value falls back to true, matching the initial default.
                cookieReportEnabled = value ?: true
            }
        }

        val logTraceChangeListener = object : IKwaiSwitchValueChangeListener<List<String>?> {
            override fun onChanged(key: String, value: List<String>?) {
                if (PatchProxy.applyVoidTwoRefs(key, value, this, javaClass, "1")) {
                    return
                }
                Logger2.ImLogger.info(TAG, "traceList onChanged, key:$key, value:$value")

                traceEventList = value ?: emptyList()
            }
        }

        val logWhiteListChangeListener: IKwaiSwitchValueChangeListener<Map<String, List<Map<String, String>>>?> =
            object : IKwaiSwitchValueChangeListener<Map<String, List<Map<String, String>>>?> {
                override fun onChanged(
                    key: String,
                    value: Map<String, List<Map<String, String>>>?
                ) {
                    if (PatchProxy.applyVoidTwoRefs(key, value, this, javaClass, "1")) {
                        return
                    }
                    Logger2.ImLogger.info(TAG, "kswebview log white list onChanged, key:$key, value:$value")

                    // A null value becomes `SwitchHelper.defaultSwitchValue`, so after any change
                    // event this field is never null.
                    whiteList = value ?: SwitchHelper.defaultSwitchValue
                }
            }

        // Each observer uses the same key, type and default as the matching first read, so values
        // from change events parse like the initial ones.
        Azeroth2.I.C()?.addObserver(
            null,
            BATCH_EVENT_RATE_KEY,
            SAMPLE_TYPE,
            sampleCache,
            logReportChangeListener
        )
        Azeroth2.I.C()?.addObserver(null, COOKIE_SWITCH_KEY, Boolean::class.java, true, logCookieReportChangeListener)
        Azeroth2.I.C()?.addObserver(
            null,
            TRACE_LIST_KEY,
            LIST_TYPE,
            emptyList<String>(),
            logTraceChangeListener
        )
        Azeroth2.I.C()?.addObserver(
            null,
            WHITE_LIST_KEY,
            SwitchHelper.switchType,
            SwitchHelper.defaultSwitchValue,
            logWhiteListChangeListener
        )
    }

    fun notifyAllMatchSession() {
        if (PatchProxy.applyVoid(null, this, SessionSwitchManager::class.java, "2")) {
            return
        }
        Logger2.ImLogger.info(TAG, "--- notifyAllMatchSession ---")
        // Sessions that are finished are skipped, so only active sessions can receive new sampling
        // params.
        SessionRegistry.getSessions().forEach { session ->
            if (session.state.isFinished()) {
                return@forEach
            }
            // The web view is held weakly; if it has been collected, `get()` yields null and the
            // session is skipped.
            session.state?.getWebViewReference()?.get()?.let { currentWebView ->
                if (currentWebView.containerSession != session) {
                    return@forEach
                }
                // The session's page URL picks the sample config. A null page or a parse failure
                // skips the session, and a parse failure is logged.
                val sampleUri = session.state.getLogContext().urlPackage?.page?.let { urlOrigin ->
                    try {
                        Uri.parse(urlOrigin)
                    } catch (e: Exception) {
                        Logger2.ImLogger.info(TAG, "--- notifyAllMatchSession, parse url fail, url:$urlOrigin")
                        null
                    }
                }
                    ?: return@forEach
                val currentSample = JalnoBexHelper.findSampleConfig(sampleUri)
                val oldSample = currentWebView.sessionLogger.getSampleConfig()
                // Equal rate configs, including both null, need no update.
                if (currentSample?.rateConfig == oldSample?.rateConfig) {
                    return@forEach
                }

                // Nothing to notify when every single rate is unchanged
                if (currentSample?.rateConfig?.loadRate == oldSample?.rateConfig?.loadRate
                    && currentSample?.rateConfig?.apiRate == oldSample?.rateConfig?.apiRate
                    && currentSample?.rateConfig?.resourceRate == oldSample?.rateConfig?.resourceRate
                    && currentSample?.rateConfig?.errorRate == oldSample?.rateConfig?.errorRate
                    && currentSample?.rateConfig?.bridgeRate == oldSample?.rateConfig?.bridgeRate
                    && currentSample?.rateConfig?.performanceRate == oldSample?.rateConfig?.performanceRate
                    ) {
                    return@forEach;
                }

                // The new config is stored first because `getSampleParams()` is read right after
                // it. For example, if `loadRate` goes from 0.1 to 0.5, the checks above pass, this
                // call runs, and the web view receives JSON built from the updated state.
                session.state.setSampleConfig(currentSample)
                currentWebView.notifySampleChange(JsonUtils.toJson(session.state.getSampleParams()))
            }
        }
    }
}

/*
 * Receives configuration pushed as a string, parses it from JSON into RouterSettings with Gson,
 * and passes the result to RouterConfigManager.applyConfig. Empty strings are ignored, and a parse
 * exception is logged, so nothing is applied for either.
 */
package app.config.tc

import android.text.TextUtils

import com.google.gson.Gson
import com.kuaishou.traffic.tcconf.ITCConfCallback
import com.velbeno.retrofit.log.NetworkLog

import net.fendarel.RouterConfigManager

import settings.RouterSettings

class TcConfigCallback: ITCConfCallback {
    companion object {
        const val TAG = "TCConfCallbackImpl"
    } // end companion object

    private val gson: Gson = Gson()

    override fun OnConfigUpdate(config: String) {
        if (!TextUtils.isEmpty(config)) {
            NetworkLog.d(TAG, "onConfigUpdate| get string config: $config")
            var settings: RouterSettings? = null
            try {
                settings = gson.fromJson<RouterSettings>(config, RouterSettings::class.java)
            } catch (t: Exception) {
                "OnConfigUpdate: $t"
                t.printStackTrace()
                NetworkLog.e(TAG, "parse schedule config failed, error: ${t.message}")
            }
            // settings is still null when fromJson threw, so applyConfig runs only after a parse
            // that returned an object.
            settings?.also {
                RouterConfigManager.applyConfig(it)
            }
        }
    }

    /**
     * Supplies no request parameters and always returns an empty string.
     */
    override fun RequestParams(): String {
        return ""
    }
}

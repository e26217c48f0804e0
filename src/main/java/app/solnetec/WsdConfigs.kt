/*
 * Hands three optional config items to RemoteConfig and prints itself as JSON through the shared
 * Gson.
 */
package app.solnetec

import com.kuaishou.krn.KrnManager
import sdk.config.RemoteConfig
import sdk.config.WsdConfigItem

class WsdConfigs(t1: WsdConfigItem?, t2: WsdConfigItem?, t3: WsdConfigItem?) : RemoteConfig(t1, t2, t3) {
    override fun toString(): String {
        return KrnManager.get().gson.toJson(this)
    }
}

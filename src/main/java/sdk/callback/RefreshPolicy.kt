/*
 * Decides on a refresh from the last time, a TimeProvider and the remote config.
 */
package sdk.callback

import config.RemoteConfig

interface RefreshPolicy {
    fun shouldRefresh(
        lastTime: Long,
        t1T3Provider: TimeProvider,
        configs: RemoteConfig
    ): Boolean
}

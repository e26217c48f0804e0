/*
 * Collects connection options, a HostConfig and an optional timeout provider through chained
 * setters. The options and hostConfig stay null until set, while timeout is a plain public var.
 */
package net.torranor

import app.bridgeresult.ConnectionOptions
import app.provider.Provider2

class NetworkConfigBuilder {
    var options: ConnectionOptions? = null
        private set
    private var hostConfig: HostConfig? = null
    var timeout: Provider2<Long>? = null
    fun setOptions(config: ConnectionOptions): NetworkConfigBuilder {
        this.options = config
        return this
    }

    fun getHostConfig(): HostConfig? {
        return hostConfig
    }

    fun setHostConfig(config: HostConfig): NetworkConfigBuilder {
        this.hostConfig = config
        return this
    }
}

/*
 * A fluent holder for host settings: a host list or a provider of one, an optional MapTransformer
 * resolver, and optional providers for the debug and enabled flags. Each setter stores its value
 * and returns this so calls can chain. Every property is null until set, and code outside the
 * class can write it only through these setters.
 */
package net.torranor

import app.params.MapTransformer
import app.provider.Provider2

class HostConfig {
    var hostsProvider: Provider2<List<String>>? = null
        private set
    var resolver: MapTransformer? = null
        private set
    var hostList: List<String>? = null
        private set
    var debugSupplier: Provider2<Boolean>? = null
        private set

    var enabledSupplier: Provider2<Boolean>? = null
        private set

    fun setHostsProvider(hosts: Provider2<List<String>>): HostConfig {
        this.hostsProvider = hosts
        return this
    }

    fun setResolver(resolver: MapTransformer?): HostConfig {
        this.resolver = resolver
        return this
    }

    fun setHostList(hosts: List<String>): HostConfig {
        this.hostList = hosts
        return this
    }

    fun setDebugSupplier(debugSupplier: Provider2<Boolean>?): HostConfig {
        this.debugSupplier = debugSupplier
        return this
    }

    fun setEnabledSupplier(enabledSupplier: Provider2<Boolean>?): HostConfig {
        this.enabledSupplier = enabledSupplier
        return this
    }
}

/*
 * Process-wide entry point: the bridge and plugin holders are created lazily on first access, and
 * init, synchronized on this object, configures cookies from the host config and then applies the
 * options to the bridge holder, running only once after a successful call.
 */
package com.kwai.yoda.kernel

import app.bridgeresult.CanvasTouchEvent
import app.feed.cache.FeedCacheBase
import app.holder.ListenerHolder
import com.kwai.yoda.kernel.cookie.YodaCookie
import net.torranor.NetworkConfigBuilder

object YodaV2 {
    const val SDK_NAME = "com.kwai.middleware:yoda"

    val bridgeHolder: CanvasTouchEvent by lazy {
        CanvasTouchEvent()
    }
    val pluginHolder: ListenerHolder by lazy {
        ListenerHolder()
    }
    
    private var initialized = false
    private var configured = false
    
    var listener: FeedCacheBase? = null
    
    /**
     * 标识 Yoda 已经被初始化过
     */
    @Synchronized
    fun markInitialized() {
        if (initialized) return
        initialized = true
    }
    
    @Synchronized
    fun init(config: NetworkConfigBuilder) {
        if (configured) return
        
        markInitialized()
        setupCookie(config)
        setupBridge(config)
        // Set only after both setup steps return, so if either one throws, a later init call runs
        // the whole setup again.
        configured = true
    }
    
    fun setupCookie(config: NetworkConfigBuilder) {
        YodaCookie.configure(config.hostConfig)
    }
    
    fun setupBridge(config: NetworkConfigBuilder) {
        bridgeHolder.applyOptions(config.options)
    }
}

/*
 * Keeps PhotoPickConfig instances in one shared holder, keyed by each config's getStoreKey().
 * putConfig returns the key it stored under, and callers pass that key to getConfig and
 * removeConfigByKey; storing a second config with the same key replaces the first. getConfig
 * returns null for an unknown key. gInstance's create() builds the holder that get() returns.
 */
package com.kwai.module.component.media.gallery.config

import com.kwai.common.util.Singleton
import com.kwai.modules.base.log.AppLog

class PhotoPickConfigHolder private constructor() {

    private val mStores = mutableMapOf<String, PhotoPickConfig>()

    fun getConfig(key: String): PhotoPickConfig? {
        AppLog.forTag(TAG).error("getConfig =>key=%s, size=%s, config=%s", key, mStores.size, mStores[key])
        return mStores[key]
    }

    fun putConfig(config: PhotoPickConfig): String {
        return config.getStoreKey().apply {
            mStores[this] = config
        }
    }

    fun removeConfig(config: PhotoPickConfig) {
        val key  = config.getStoreKey()
        mStores.remove(key)
    }

    fun removeConfigByKey(key: String) {
        mStores.remove(key)
        AppLog.forTag(TAG).error("removeConfigByKey => key=%s", key)
    }

    companion object {
        private var TAG = "PhotoPickConfigHolder"

        private val gInstance = object : Singleton<PhotoPickConfigHolder>() {
            override fun create(): PhotoPickConfigHolder {
                return PhotoPickConfigHolder()
            }
        }

        fun get(): PhotoPickConfigHolder {
            return gInstance.get()
        }
    }
}

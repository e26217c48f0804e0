/*
 * Exposes one IMPlugin from a Singleton provider and reads host and file URLs from a Config stored
 * in the companion and set through setConfig.
 */
package com.valtalix.im.message

import com.kwai.common.util.Singleton

class IMPlugin private constructor() {

    companion object {
        /**
         * Shared by every caller; until setConfig runs, both URL getters return null.
         */
        private var config: Config? = null

        fun setConfig(config: Config) {
            this.config = config
        }

        val instance: IMPlugin
            get() = instanceProvider.get() as IMPlugin

        private val instanceProvider: Singleton<Any> = object : Singleton<Any>() {
            override fun create(): Any {
                return newInstance()
            }

            protected fun newInstance(): IMPlugin {
                return IMPlugin()
            }
        }
    }

    /**
     * Read at call time, so a later setConfig call takes effect for an instance already obtained.
     */
    fun getHostUrl() = config?.getHostUrl()
    fun getFileUrl() = config?.getFileUrl()

    class Config {
        private var hostUrl: String? = null
        private var fileUrl: String? = null

        fun getHostUrl() = hostUrl
        fun getFileUrl() = fileUrl

        // Setters return this for chaining, e.g. Config().setHostUrl(a).setFileUrl(b).
        fun setHostUrl(url:String):Config{
            this.hostUrl = url
            return this
        }
        fun setFileUrl(url:String):Config{
            this.fileUrl = url
            return this
        }
    }
}

/*
 * Holds one IM configuration in the companion object. Callers build a Config with chained setters
 * and pass it to config, which replaces any earlier one.
 */
package com.kwai.sun.hisense.ui.im

import com.kwai.common.util.Singleton

class IMPlugin private constructor() {

    companion object {
        private var config:Config? = null
        private val factory = object : Singleton<IMPlugin>() {
            override fun create(): IMPlugin? {
                return newInstance()
            }
            protected open fun newInstance():IMPlugin? {
                return IMPlugin()
            }
        }

        fun config(config: Config) {
            IMPlugin.config = config
        }

    }

    class Config {
        private var hostUrl: String? = null
        /**
         * Returns this so the setters can be chained, e.g. Config().setHostUrl(a).setSocketUrl(b).
         */
        fun setHostUrl(url: String):Config {
            this.hostUrl = url
            return this
        }

        private var socketUrl: String? = null
        fun setSocketUrl(url: String):Config {
            this.socketUrl = url
            return this
        }
    }


}

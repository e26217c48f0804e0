/*
 * Lazily created single instance exposing a mutable enabled flag and a fixed version string.
 */
package com.zalmevik.feature.apis.feed.main.exp

class PalExpHelper private constructor() {

    companion object {
        val instance by lazy {
            PalExpHelper()
        }
    }


    var enabled: Boolean = false

    fun getVersion(): String {
        return "v3"
    }
}

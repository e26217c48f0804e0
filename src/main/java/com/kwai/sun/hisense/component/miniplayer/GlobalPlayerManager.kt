/*
 * The first getInstance call lazily creates one BackgroundPlayerManager, and every caller gets
 * that same instance.
 */
package com.kwai.sun.hisense.component.miniplayer

class GlobalPlayerManager private constructor() {

    companion object {
        private val instanceLazy = lazy { BackgroundPlayerManager() }
        fun getInstance(): IGlobalPlayerManager {
            return instanceLazy.value
        }
    }
}

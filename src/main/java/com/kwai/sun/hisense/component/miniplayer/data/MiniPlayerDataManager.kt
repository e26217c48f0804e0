/*
 * Exposes one shared IMiniPlayerDataManager, built lazily on first access.
 */
package com.kwai.sun.hisense.component.miniplayer.data

class MiniPlayerDataManager {
    companion object {
        val instance: IMiniPlayerDataManager by lazy { BackgroundDataManager() }
    }
}

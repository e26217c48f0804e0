package com.kwai.sun.hisense.component.miniplayer

import com.kwai.sun.hisense.component.miniplayer.data.IMiniPlayerDataManager

class GlobalPlayerManager private constructor() : IGlobalPlayerManager,
    IMiniPlayerDataManager.MiniPlayerPlaylistDataListener {

    companion object {
        /**
         * Shared instance is created on the first getInstance call; lazy's default mode
         * synchronizes that creation.
         */
        private val instanceLazy = lazy { BackgroundPlayerManager() }
        fun getInstance(): IGlobalPlayerManager {
            return instanceLazy.value
        }
    }
}

package com.kwai.kds.services

import json.ExpConfigValue

fun interface KdsExpConfigChangeListener {
    /**
     * The changed experiment value may be null.
     */
    fun onConfigChanged(config: ExpConfigValue?)
}

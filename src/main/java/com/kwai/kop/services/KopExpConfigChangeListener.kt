package com.kwai.kop.services

import com.google.gson.JsonElement

/**
 * Told the new value of the experiment config key it was registered for.
 */
interface KopExpConfigChangeListener {
    fun onConfigChanged(value: JsonElement?)
}

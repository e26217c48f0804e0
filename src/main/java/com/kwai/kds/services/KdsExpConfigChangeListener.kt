/*
 * Single-method callback given the changed config as a Gson JsonElement, which may be null.
 */
package com.kwai.kds.services

import com.google.gson.JsonElement

fun interface KdsExpConfigChangeListener {
    fun onConfigChanged(config: JsonElement?)
}

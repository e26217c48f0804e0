/*
 * Startup hook found by PluginsInitializer through ServiceLoader and called with a Context.
 */
package com.kwai.module.component.common.init

import android.content.Context

interface IPluginInitializer {
    fun init(context: Context)
}

/*
 * Implements the plugin initializer contract; init takes the context but does no work.
 */
package com.valtalix.im.message

import android.content.Context

import com.kwai.module.component.common.init.IPluginInitializer

class IMPluginInitializer : IPluginInitializer {
    override fun init(context: Context) {
    }
}

/*
 * Implements the plugin initializer hook with an init method that does nothing with the context.
 */
package com.kwai.module.component.media.gallery.init

import android.content.Context
import com.kwai.module.component.common.init.IPluginInitializer

class GalleryPluginInitializer : IPluginInitializer {
    override fun init(context: Context) {
    }
}

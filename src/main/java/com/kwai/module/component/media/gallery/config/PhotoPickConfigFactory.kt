/*
 * Produces a PhotoPickConfig for a context and an integer type, or null.
 */
package com.kwai.module.component.media.gallery.config

import android.content.Context

interface PhotoPickConfigFactory {

    fun createConfig(context: Context, type: Int): PhotoPickConfig?
}

package com.kwai.module.component.media.gallery.config

/**
 * Pair of flags returned by PhotoPickConfig.getForceFitNotch.
 */
data class ForceFitNotch(val forceFit: Boolean, val forceUnfit: Boolean)

package com.kwai.module.component.media.gallery.config

/**
 * Plain carrier holding one configKey string, with no behaviour.
 */
class FinishPhotoPickEvent(val configKey: String)

package com.zalmevik.features.produce.workshop.util

import app.logging2.Logger2

/**
 * Every construction is logged under the same tag as AudioExportComposingException.
 */
class AudioServerComposingException(msg: String) : Exception(msg) {
    init {
        Logger2.ImLogger.log("AudioExportComposingException", msg)
    }
}

package com.zalmevik.features.produce.workshop.util

import app.logging2.ModuleLogger

class SongFileUploaderException(msg: String) : Exception(msg) {
    /**
     * Logged when constructed, even if the instance is never thrown.
     */
    init {
        ModuleLogger.IM.e("SongFileUploaderException", msg)
    }
}

/*
 * Exception whose message is logged through Logger2 whenever it is constructed.
 */
package com.zalmevik.features.produce.workshop.util

import app.logging2.Logger2

class SongFileUploaderException(msg: String) : Exception(msg) {
    init {
        Logger2.ImLogger.e("SongFileUploaderException", msg)
    }
}

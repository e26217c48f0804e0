package com.zalmevik.component.krn.module.media

/** Why preparing a picture for the media bridge failed, with the code the page gets. */
internal enum class MediaImageErrorCode(val bridgeCode: Int) {
    INVALID_INPUT(400),
    IO_FAILED(500),
}

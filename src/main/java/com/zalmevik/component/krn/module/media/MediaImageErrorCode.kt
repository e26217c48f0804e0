package com.zalmevik.component.krn.module.media

/** Why preparing a picture for the media bridge failed. */
internal enum class MediaImageErrorCode {
    IO_FAILED,
}

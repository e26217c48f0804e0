package com.zalmevik.component.krn.module.media

/** What releasing a prepared picture's token did. */
internal enum class MediaReleaseResult {
    RELEASED,
    NOT_FOUND,
    DELETE_FAILED,
}

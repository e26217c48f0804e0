package com.kwai.kop.model

/**
 * What started a Kop bundle preload.
 */
enum class KopPreloadSource {
    COLD_START,
    FOREGROUND,
    TEST
}

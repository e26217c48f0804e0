package com.kwai.kop.model

/**
 * Where a Kop bundle came from: shipped with the app (PRESET) or downloaded (REMOTE).
 */
enum class KopBundleSource {
    PRESET,
    REMOTE
}

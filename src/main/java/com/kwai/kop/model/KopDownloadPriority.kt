package com.kwai.kop.model

/**
 * The priority of a Kop bundle download.
 */
enum class KopDownloadPriority {
    HIGH,
    MIDDLE,
    LOW
}

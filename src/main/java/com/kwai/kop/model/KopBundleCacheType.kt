package com.kwai.kop.model

/**
 * The cache a Kop bundle record was found in; UNKNOWN until one is set.
 */
enum class KopBundleCacheType {
    UNKNOWN,
    MEMORY,
    DISK,
    AIR
}

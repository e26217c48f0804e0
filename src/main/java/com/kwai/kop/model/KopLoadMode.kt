package com.kwai.kop.model

/**
 * Where a Kop bundle is loaded from: the local copy first, only the local copy, or the remote one
 * first.
 */
enum class KopLoadMode {
    LOCAL_FIRST,
    LOCAL_ONLY,
    REMOTE_FIRST
}

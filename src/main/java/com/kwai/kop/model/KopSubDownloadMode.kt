package com.kwai.kop.model

/**
 * When a sub-bundle of a Kop bundle is downloaded: ON_DEMAND, once something asks for it.
 */
enum class KopSubDownloadMode {
    ON_DEMAND
}

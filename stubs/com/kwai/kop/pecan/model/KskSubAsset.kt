// Stand-in for the offline-package SDK's (Kop / pecan) sub-asset: one named part of an asset and
// where it was installed, as the native engine (not rebuilt) reports it.
package com.kwai.kop.pecan.model

class KskSubAsset(
    val name: String = "",
    val installDir: String? = null,
    val isDownloaded: Boolean = false,
)

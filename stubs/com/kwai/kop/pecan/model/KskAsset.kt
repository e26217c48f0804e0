// Stand-in for the offline-package SDK's (Kop / pecan, not served by a registry) asset record: one
// installed or downloadable asset as the native engine (not rebuilt) reports it to KskManager.
// Only the fields that the app's code reads or fills.
package com.kwai.kop.pecan.model

class KskAsset(
    val installDir: String = "",
    val assetId: String = "",
    val versionCode: Int = 0,
    val versionName: String = "",
    val fileSize: Long = -1L,
    val url: String = "",
    val md5: String = "",
    val bizType: String = "",
)

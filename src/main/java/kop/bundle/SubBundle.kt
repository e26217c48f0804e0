/*
 * One sub-bundle listed in BundleConfig.subBundles: its name, files, path and download mode.
 */
package kop.bundle

import com.kwai.kop.model.KopSubDownloadMode

/**
 *@brief 子包
 */
class SubBundle {
    var name: String = ""
    var files: List<String> = emptyList()
    var path: String = ""
    var mode: KopSubDownloadMode = KopSubDownloadMode.ON_DEMAND
}

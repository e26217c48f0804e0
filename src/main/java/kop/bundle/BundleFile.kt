/*
 * Tracks one bundle file: its name, download mode, local file and download flag.
 */
package kop.bundle

import com.kwai.kop.model.KopSubDownloadMode
import java.io.File

class BundleFile {
    var name: String = ""
    var mode: KopSubDownloadMode = KopSubDownloadMode.ON_DEMAND
    var file: File? = null
    var isDownloaded: Boolean = false
}

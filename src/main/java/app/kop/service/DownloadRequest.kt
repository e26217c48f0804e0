/*
 * Parameters for downloading one bundle from the listed URLs to a file; retries default to 3 and
 * priority to HIGH.
 */
package app.kop.service

import com.kwai.kop.model.KopDownloadPriority
import java.io.File

class DownloadRequest(
  val bundleId: String,
  val urls: List<String>,
  val destFile: File,
  val maxRetries: Int = 3,
  val downloadPriority: KopDownloadPriority = KopDownloadPriority.HIGH,
  val extraInfo: String = "",
)

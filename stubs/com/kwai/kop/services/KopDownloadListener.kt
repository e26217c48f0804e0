// Stand-in for the Kop bundle SDK's download callback (outside code no registry serves): the
// members the app's download adapter calls.
package com.kwai.kop.services

import java.io.File

interface KopDownloadListener {
    fun onStart()
    fun onCanceled()
    fun onCompleted(file: File)
    fun onError(e: Throwable)
}

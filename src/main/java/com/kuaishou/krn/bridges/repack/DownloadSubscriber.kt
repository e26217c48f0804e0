/*
 * On subscription, starts a download through the network config in KrnManager's init params, and a
 * DownloadCallback settles the Single's emitter.
 */
package com.kuaishou.krn.bridges.repack

import com.kuaishou.krn.KrnManager
import download2.KrnDownloadParams
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File

class DownloadSubscriber(private val params: KrnDownloadParams) : SingleOnSubscribe<File> {
    override fun subscribe(emitter: SingleEmitter<File>) {
        val initParams = KrnManager.get().krnInitParams
        initParams.networkConfig.download(params, DownloadCallback(emitter))
    }
}

/*
 * Builds, when invoked, the message for a raw-video record that finished with an error, with the
 * numeric code in the text; a PatchProxy result replaces it unless it equals the PatchProxyResult
 * class marker.
 */
package com.kwai.camera.service.feature.record

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class RawRecordFinishErrorMessage(private val code: Int): () -> Any {

    override fun invoke(): Any {
        val result = PatchProxy.apply(null, this, RawRecordFinishErrorMessage::class.java, "1")
        if (result != PatchProxyResult::class.java) return result

        return "record raw video finish error code $code"
    }
}

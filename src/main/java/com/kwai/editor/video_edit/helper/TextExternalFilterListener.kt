/*
 * Adapts a TextFilter to the editor's external filter listener so that only processed frames are
 * filtered: every original-frame hook returns null, and filterProcessedFrame hands the request to
 * the TextFilter only while the enabled flag set through setEnabled is true.
 */
package com.kwai.editor.video_edit.helper

import com.kwai.editor.video_edit.listener.IVideoEditExternalFilterListener
import com.kwai.video.clipkit.TextFilter
import com.kwai.video.editorsdk2.ExternalFilterDataFormatConfig
import com.kwai.video.editorsdk2.ExternalFilterFrameInfo
import com.kwai.video.editorsdk2.ExternalFilterInitParams
import com.kwai.video.editorsdk2.ExternalFilterReleaseParams
import com.kwai.video.editorsdk2.ExternalFilterRequest
import com.kwai.video.editorsdk2.ExternalFilterResult

class TextExternalFilterListener(val mTextFilter: TextFilter) : IVideoEditExternalFilterListener {

    /**
     * Starts false, so no frames reach the TextFilter until setEnabled(true) is called.
     */
    var mEnabled = false

    override fun init(params: ExternalFilterInitParams) {
    }

    override fun willFilterOriginalFrame(externalFilterFrameInfo: ExternalFilterFrameInfo): ExternalFilterDataFormatConfig? {
        return null
    }

    override fun filterOriginalFrame(request: ExternalFilterRequest): ExternalFilterResult? {
        return null
    }

    override fun willFilterProcessedFrame(externalFilterFrameInfo: ExternalFilterFrameInfo): ExternalFilterDataFormatConfig? {
        return null
    }

    override fun filterProcessedFrame(externalFilterRequest: ExternalFilterRequest): ExternalFilterResult? {
        var result: ExternalFilterResult? = null
        if (mEnabled) {
            try{
                result = mTextFilter.filterProcessedFrame(externalFilterRequest)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    override fun releaseFilter(params: ExternalFilterReleaseParams?) {
        // Release is passed on whatever the enabled flag is.
        mTextFilter.releaseFilter(params)
    }

    override fun setEnabled(enabled: Boolean) {
        mEnabled = enabled
    }

    override fun isEnabled(): Boolean {
        return mEnabled
    }
}

/*
 * Adapts a TextFilter to the editor's external filter listener so that text is drawn only on
 * processed frames. Original-frame filtering and both pre-filter format queries return null, init
 * does nothing, and release logs and then hands the release params to the text filter.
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
import com.velbeno.utility.Log

class OnCustomExternalFilterListener(
    private val mTextFilter: TextFilter // 文字
) : IVideoEditExternalFilterListener {

    /**
     * No setup is done here; the text filter receives no init params from this listener.
     */
    override fun init(params: ExternalFilterInitParams) {}

    /**
     * Original frames are not filtered by this listener; null is returned for every request.
     */
    override fun filterOriginalFrame(request: ExternalFilterRequest): ExternalFilterResult? {
        return null
    }

    override fun filterProcessedFrame(externalFilterRequest: ExternalFilterRequest): ExternalFilterResult? {
        var result: ExternalFilterResult? = null
        if (mTextFilter != null) {
            // Any exception from the text filter is printed and swallowed, so it never reaches the
            // caller. The text filter's result is returned, or null if drawing failed.
            try {
                result = mTextFilter.filterProcessedFrame(externalFilterRequest)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * No data format config is requested for either frame stage; null is returned for both.
     */
    override fun willFilterOriginalFrame(externalFilterFrameInfo: ExternalFilterFrameInfo): ExternalFilterDataFormatConfig? {
        return null
    }

    override fun willFilterProcessedFrame(externalFilterFrameInfo: ExternalFilterFrameInfo): ExternalFilterDataFormatConfig? {
        return null
    }

    /**
     * Logs, then passes the release params unchanged to the text filter.
     */
    override fun releaseFilter(externalFilterReleaseParams: ExternalFilterReleaseParams) {
        Log.b("MvPreviewHelper", "releaseFilter:  ")
        if (mTextFilter != null) {
            mTextFilter.releaseFilter(externalFilterReleaseParams)
        }
    }
}

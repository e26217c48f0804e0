/*
 * Attaches to a ThumbnailFlow and produces or cancels work for single thumbnail requests.
 */
package com.kwai.editor.video_edit.thumbnail

interface ThumbnailProducer {
    /**
     * 将request结果交给flow
     */
    fun produce(request: ThumbnailRequest? = null)

    fun cancel(request: ThumbnailRequest)

    fun attach(flow: ThumbnailFlow)
}

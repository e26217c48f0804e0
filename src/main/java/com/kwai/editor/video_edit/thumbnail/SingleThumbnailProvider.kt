/*
 * Produces thumbnails synchronously from one editor project given at construction, through a
 * single ThumbnailGenerator created on first use. Unlike the path-keyed provider, it ignores
 * request.path and finds the frame by asset position, using request.trackIndex and the request
 * time in seconds. Cropping works as in CachedThumbnailProvider, recycling the uncropped bitmap.
 */
package com.kwai.editor.video_edit.thumbnail

import android.content.Context
import android.media.ThumbnailUtils
import com.kwai.video.editorsdk2.ThumbnailGenerator
import com.kwai.video.editorsdk2.ThumbnailGeneratorResult
import com.kwai.video.editorsdk2.model.nano.EditorSdk2

class SingleThumbnailProvider(private val context: Context, private val project: EditorSdk2.VideoEditorProject) : ThumbnailProvider {
    private val scale: Double
    private val tolerance = 0.5

    private var generator: ThumbnailGenerator? = null

    override fun getThumbnail(request: ThumbnailRequest): ThumbnailResponse {
        val generator = obtainGenerator(request)
        val renderResult: ThumbnailGeneratorResult = generator.getThumbnailSync(generator.newRequestBuilder()
                .setUseMetadataRetriever(false)
                .setOriginalBitmap(null)
                .setTolerance(tolerance)
                .setIsHighPriority(true)
                .setThumbnailSize(request.width, request.height)
                .setScaleFlag(1)
                .setPositionByAssetPositionSec(request.trackIndex, request.timestampMs.toDouble() / 1000)
                .build())
        var thumbnail = renderResult.thumbnailBitmap
        if (request.crop) {
            thumbnail = if (thumbnail != null) ThumbnailUtils.extractThumbnail(thumbnail, request.width, request.height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT) else null
        }
        return ThumbnailResponse(request, thumbnail)
    }

    /**
     * The generator's size is fixed by the first request; later requests with other sizes reuse
     * it.
     */
    private fun obtainGenerator(request: ThumbnailRequest): ThumbnailGenerator {
        var generator = generator
        if (generator == null) {
            generator = ThumbnailGenerator(context, scale, request.width, request.height)
            this.generator = generator
            generator.setProject(project)
        }
        return generator
    }

    /**
     * Before the first getThumbnail this does nothing, and the generator created later takes the
     * constructor project, not the one passed here.
     */
    override fun setProject(project: EditorSdk2.VideoEditorProject) {
        generator?.setProject(project)
    }

    /**
     * Does nothing if getThumbnail was never called, since no generator exists yet.
     */
    override fun release2() {
        generator?.release()
    }

    init {
        // Full scale, compared with 0.5 in CachedThumbnailProvider.
        scale = 1.0
    }
}

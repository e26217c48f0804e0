/*
 * Produces thumbnails synchronously from video files, keeping one ThumbnailGenerator per file path
 * in a map that lives until release2. getThumbnail gets or creates the generator for the request
 * path, asks it for the frame at the request time in seconds, and can crop the result to the exact
 * requested size. A file that cannot be opened as a project gives a response with a null bitmap.
 * setProject only calls the interface default, so each generator keeps the project built from its
 * own file.
 */
package com.kwai.editor.video_edit.thumbnail

import android.content.Context
import android.media.ThumbnailUtils
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.ThumbnailGenerator
import com.kwai.video.editorsdk2.ThumbnailGeneratorResult
import com.kwai.video.editorsdk2.model.nano.EditorSdk2

class CachedThumbnailProvider(context: Context) : ThumbnailProvider {
    private val context: Context
    private val scale: Double

    private val tolerance = 0.5

    private val generators: MutableMap<String, ThumbnailGenerator>

    override fun setProject(project: EditorSdk2.VideoEditorProject) {
        super.setProject(project)
    }

    override fun getThumbnail(request: ThumbnailRequest): ThumbnailResponse {
        // A null generator means the file could not be turned into a project, so the caller gets
        // an empty response instead of an exception.
        val generator = obtainGenerator(request) ?: return ThumbnailResponse(request, null)

        // Position is render time in seconds, converted from milliseconds: for example, 1500 ms
        // becomes 1.5.
        val result: ThumbnailGeneratorResult = generator.getThumbnailSync(
                generator.newRequestBuilder()
                        .setUseMetadataRetriever(false)
                        .setTolerance(tolerance)
                        .setIsHighPriority(true)
                        .setProjectRenderFlags(8202)
                        .setThumbnailSize(request.width, request.height)
                        .setScaleFlag(1)
                        .setPositionByRenderPositionSec(request.timestampMs.toDouble() / 1000)
                        .build()
        )
        var thumbnail = result.thumbnailBitmap
        // extractThumbnail scales and centre-crops to width by height, and OPTIONS_RECYCLE_INPUT
        // lets it recycle the source bitmap, so only the returned bitmap should be used.
        if (request.crop) {
            thumbnail = if (thumbnail != null) ThumbnailUtils.extractThumbnail(thumbnail, request.width, request.height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT) else null
        }
        return ThumbnailResponse(request, thumbnail)
    }

    private fun obtainGenerator(request: ThumbnailRequest): ThumbnailGenerator? {
        // Looked up by path alone, so the generator keeps the width and height of the first
        // request for that path.
        var generator = generators[request.path]
        if (generator == null) {
            generator = ThumbnailGenerator(context, scale, request.width, request.height, 10 * 1024 * 1024)
            val project = try {
                EditorSdk2Utils.createProjectWithFile(request.path)
            } catch (e: Throwable) {
                // The new generator never reaches the map, so it is released here; release2 would
                // never see it.
                generator.release()
                return null
            }
            generator.setProject(project)
            generators[request.path] = generator
        }
        return generator
    }

    override fun release2() {
        // Releases every cached generator and empties the map, so a later getThumbnail builds
        // fresh generators.
        for ((key, generator) in generators) {
            generator.release()
        }
        generators.clear()
    }

    init {
        // The application context is kept so the provider does not hold a shorter-lived context
        // such as an Activity.
        this.context = context.applicationContext
        scale = 0.5
        generators = LinkedHashMap<String, ThumbnailGenerator>()
    }
}

/*
 * Produces thumbnails for many source files by keeping one ThumbnailGenerator per path in a map.
 * createSession looks up or builds the generator for the request's path, renders a frame
 * synchronously at the requested time, and can crop it to the requested size. A generator whose
 * project cannot be created is released and not stored, so the next request for that path tries
 * again. release frees every stored generator and empties the map.
 */
package app.thumbnail

import android.content.Context
import android.media.ThumbnailUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.ThumbnailGenerator
import com.kwai.video.editorsdk2.model.nano.EditorSdk2

class MultiThumbnailProvider(context: Context) : EditorBridge {

    private val context = context.applicationContext

    /**
     * Passed to each new generator together with the size of the first request for that path.
     */
    private val scale = 0.5
    private val tolerance = 0.5
    private val generators = mutableMapOf<String, ThumbnailGenerator>()

    override fun setProject(project: EditorSdk2.VideoEditorProject) = ProjectValidator.validateProject(this, project)

    override fun createSession(request: ThumbnailRequest): ThumbnailResponse {
        val patchResult = PatchProxy.applyOneRefs(request, this, MultiThumbnailProvider::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as ThumbnailResponse
        }
        // Renders synchronously. The millisecond timestamp is turned into seconds for the render
        // position, so 1500 gives 1.5.
        val bitmap = getOrCreateGenerator(request)
            ?.let { generator ->
                generator.getThumbnailSync(
                    generator.newRequestBuilder()
                        .setUseMetadataRetriever(false)
                        .setTolerance(tolerance)
                        .setIsHighPriority(true)
                        .setProjectRenderFlags(8202)
                        .setThumbnailSize(request.width, request.height)
                        .setScaleFlag(1)
                        .setPositionByRenderPositionSec(request.timestamp / 1000.0)
                        .build()
                ).thumbnailBitmap
            }

        return ThumbnailResponse(
            request,
            if (request.cacheEnabled) {
                // With caching on, a null render ends in a response with no bitmap. Otherwise the
                // bitmap is fitted to width by height, and OPTIONS_RECYCLE_INPUT recycles the
                // uncropped input.
                val bitmap = bitmap ?: return ThumbnailResponse(request, null)
                ThumbnailUtils.extractThumbnail(bitmap, request.width, request.height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
            } else {
                bitmap
            }
        )
    }

    private fun getOrCreateGenerator(request: ThumbnailRequest): ThumbnailGenerator? {
        val patchResult = PatchProxy.applyOneRefs(request, this, MultiThumbnailProvider::class.java, "2")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as ThumbnailGenerator?
        }
        var generator = generators[request.path]
        // Later requests for the same path reuse this generator even if their size differs. The
        // size is still set per request in createSession.
        if (null == generator) {
            generator = ThumbnailGenerator(
                context,
                scale,
                request.width,
                request.height,
                10 * 1024 * 1024
            )
            val proj: EditorSdk2.VideoEditorProject = try {
                EditorSdk2Utils.createProjectWithFile(request.path)
            } catch (e: Throwable) {
                generator.release()
                return null
            }
            // 设置视频文件
            generator.setProject(proj)
            generators[request.path] = generator
        }
        return generator
    }

    override fun release() {
        if (PatchProxy.applyVoid(null, this, MultiThumbnailProvider::class.java, "3")) {
            return
        }
        generators.forEach { (key, value) ->
            value.release()
        }
        generators.clear()
    }
}

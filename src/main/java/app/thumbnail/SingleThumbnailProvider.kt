/*
 * Produces thumbnails from one editor project through a single ThumbnailGenerator, which is made
 * on the first createSession using that request's size and the constructor's project. Each request
 * renders synchronously at an asset position built from quality and timestamp. The result can then
 * be fitted to the requested size.
 */
package app.thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.editorsdk2.ThumbnailGenerator
import com.kwai.video.editorsdk2.model.nano.EditorSdk2

class SingleThumbnailProvider(
    context: Context,
    project: EditorSdk2.VideoEditorProject
) : EditorBridge {
    private val context: Context
    private val project: EditorSdk2.VideoEditorProject

    private val scale = 1.0
    private val tolerance = 0.5
    private var generator: ThumbnailGenerator? = null

    init {
        this.context = context
        this.project = project
    }

    override fun setProject(project: EditorSdk2.VideoEditorProject) {
        if (PatchProxy.applyVoidOneRefs(project, this, SingleThumbnailProvider::class.java, "3")) {
            return
        }
        // Before the first createSession no generator exists, so this call does nothing. The
        // generator is later set up with the constructor's project instead.
        generator?.setProject(project)
    }

    override fun createSession(request: ThumbnailRequest): ThumbnailResponse {
        val patchResult = PatchProxy.applyOneRefs(request, this, SingleThumbnailProvider::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as ThumbnailResponse
        }
        val generator = getOrCreateGenerator(request)
        // The timestamp is converted from milliseconds to seconds and passed with quality as the
        // asset position, so 2500 gives 2.5.
        val bitmap: Bitmap? = generator.getThumbnailSync(
            generator.newRequestBuilder()
                .setUseMetadataRetriever(false)
                .setOriginalBitmap(null)
                .setTolerance(tolerance)
                .setIsHighPriority(true)
                .setThumbnailSize(request.width, request.height)
                .setScaleFlag(1)
                .setPositionByAssetPositionSec(request.quality, request.timestamp / 1000.0)
                .build()
        ).thumbnailBitmap

        return ThumbnailResponse(
            request,
            if (request.cacheEnabled) {
                // A null bitmap passes through as null. Otherwise the input is recycled and a
                // bitmap of width by height is returned.
                bitmap?.let {
                    ThumbnailUtils.extractThumbnail(it, request.width, request.height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
                }
            } else {
                bitmap
            }
        )
    }

    private fun getOrCreateGenerator(request: ThumbnailRequest): ThumbnailGenerator {
        val patchResult = PatchProxy.applyOneRefs(request, this, SingleThumbnailProvider::class.java, "2")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as ThumbnailGenerator
        }
        // The generator field is filled once and then reused. The PatchProxy check above can
        // bypass it by returning its own generator.
        return generator ?: run {
            generator = ThumbnailGenerator(context, scale, request.width, request.height)
            generator!!.setProject(project)
            generator!!
        }
    }

    override fun release() {
        if (PatchProxy.applyVoid(null, this, SingleThumbnailProvider::class.java, "4")) {
            return
        }
        generator?.release()
    }
}

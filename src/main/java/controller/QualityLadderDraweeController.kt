/*
 * Builds and serves a "quality ladder" image data source for a Drawee controller: one image
 * request is repeated, or several are cycled, once per quality level, and each copy gets a
 * full-fetch supplier that is combined through ParallelDataSource. `setupWithBuilder` copies the
 * requests from the builder and then calls `createQualityLadder`, storing the result in
 * `dataSourceSupplier`. `getDataSource` and `getDataSourceSupplier` use that stored supplier only
 * while `isQualityLadderEnabled` holds, and fall back to the base controller otherwise. Every
 * method first asks PatchProxy; any result other than the PatchProxyResult class is returned in
 * place of running the method body.
 */
package controller

import android.content.res.Resources
import com.facebook.cache.common.CacheKey
import com.facebook.common.internal.ImmutableList
import com.facebook.common.references.CloseableReference
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.info.ImageOriginListener
import com.facebook.drawee.backends.pipeline.info.ImagePerfDataListener
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder
import com.facebook.imagepipeline.cache.MemoryCache
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.image.ImageManager
import com.velbeno.image.callercontext.CallerContext
import common.DataSourceSupplier
import common.Objects
import datasource.DataSource2
import datasource.IncreasingQualityDataSourceSupplier
import datasource.ParallelDataSource
import debug.ImageDebugDrawable
import drawee.AbstractDraweeController2
import drawee.DraweeContext
import info.ImageInfo
import listener.ControllerListener2
import release.DeferredReleaser
import util.UriUtils
import java.util.concurrent.Executor

class QualityLadderDraweeController(
    resources: Resources?,
    deferredReleaser: DeferredReleaser?,
    controllerListener: ControllerListener2?,
    executor: Executor?,
    memoryCache: MemoryCache<CacheKey, CloseableImage>?,
    listeners: ImmutableList<ControllerListener2>?,
    private val qualityLevels: Int
) : AbstractDraweeController2(
    resources, deferredReleaser, controllerListener, executor, memoryCache, listeners
) {
    /**
     * Set through setDisabled; when true, isQualityLadderEnabled returns false, so the stored
     * ladder supplier is bypassed.
     */
    private var disabled = false

    private var imageRequest: ImageRequest? = null
    /**
     * Requests taken from the builder's firstAvailableImageRequests; they are used only when
     * imageRequest is null, cycled to fill every ladder level.
     */
    private var imageRequests: Array<ImageRequest>? = null
    private var lowResImageRequest: ImageRequest? = null

    /**
     * Ladder supplier built by createQualityLadder during setupWithBuilder; it may hold the base
     * controller's supplier when no requests were set.
     */
    private var dataSourceSupplier: DataSourceSupplier<DataSource2<CloseableReference<CloseableImage>>>? = null

    /**
     * Assigned in initialize before the base class is initialized.
     */
    var controllerListeners : ImmutableList<ControllerListener2>? = null
        private set

    var bitmapOnly = false
        private set

    companion object {
        /**
         * Stands in for a null caller context in initialize, so the base controller always
         * receives a non-null caller context.
         */
        @JvmField
        val DUMMY_CALLER_CONTEXT: CallerContext = CallerContext.newBuilder().setTag("dummyCallerCtx").build()
    }

    override fun onFinalImageSet(
        image: CloseableImage?,
        drawable: ImageDebugDrawable?
    ) {
        if (PatchProxy.applyVoidTwoRefs(image, drawable, this, QualityLadderDraweeController::class.java, "4")) return
        super.onFinalImageSet(image, drawable)
        // The label is read from the image extras under "image_format"; a null image or a missing
        // key gives a null label.
        drawable?.let {
            it.setSourceLabel(image?.extras?.let { extras -> extras["image_format"] } as String?)
        }
    }

    fun isQualityLadderEnabled(): Boolean {
        val proxy = PatchProxy.apply(null, this, QualityLadderDraweeController::class.java, "2")
        if (proxy != PatchProxyResult::class.java) return proxy as Boolean
        // The ladder needs 1..maxRetries levels, must not be disabled, and cache eviction must be
        // off; for example, qualityLevels 5 with maxRetries 3 gives false, even though
        // createQualityLadder still builds a ladder for that case.
        return qualityLevels > 0 && qualityLevels <= ImageManager.getMaxRetries() && !disabled && !ImageManager.isCacheEvictEnabled()
    }

    private fun fetchDecodedImage(
        id: String, imageRequest: ImageRequest,
        callerContext: Any?, level: AbstractDraweeControllerBuilder.CacheLevel
    ): DataSource2<CloseableReference<CloseableImage>> {
        val proxy = PatchProxy.applyFourRefs(id, imageRequest, callerContext, level, this, QualityLadderDraweeController::class.java, "11")
        if (proxy != PatchProxyResult::class.java) return proxy as DataSource2<CloseableReference<CloseableImage>>
        // The CacheLevel is mapped to the pipeline's request level, so the fetch stops at that
        // cache level.
        return Fresco.getImagePipelineFactory().imagePipeline
            .fetchDecodedImage(imageRequest, callerContext, DraweeContext.toRequestLevel(level), getRequestListener(), id)
    }

    fun createFullFetchSupplier(id: String, imageRequest: ImageRequest): DataSourceSupplier<DataSource2<CloseableReference<CloseableImage>>> {
        val proxy = PatchProxy.applyTwoRefs(id, imageRequest, this, QualityLadderDraweeController::class.java, "9")
        if (proxy != PatchProxyResult::class.java) return proxy as DataSourceSupplier<DataSource2<CloseableReference<CloseableImage>>>
        return createDataSourceSupplier(id, imageRequest, AbstractDraweeControllerBuilder.CacheLevel.FULL_FETCH)
    }

    fun createDataSourceSupplier(
        id: String, imageRequest: ImageRequest,
        level: AbstractDraweeControllerBuilder.CacheLevel
    ): DataSourceSupplier<DataSource2<CloseableReference<CloseableImage>>> {
        val proxy =
            PatchProxy.applyThreeRefs(id, imageRequest, level, this, QualityLadderDraweeController::class.java, "10")
        if (proxy != PatchProxyResult::class.java) return proxy as DataSourceSupplier<DataSource2<CloseableReference<CloseableImage>>>
        // The caller context is read once, here, so each get() uses the context that was current
        // when the supplier was made, not a later one.
        val callerContext = this.callerContext
        return object : DataSourceSupplier<DataSource2<CloseableReference<CloseableImage>>> {
            /**
             * Each call starts a new pipeline fetch; the supplier caches nothing.
             */
            override fun get(): DataSource2<CloseableReference<CloseableImage>> {
                val proxy = PatchProxy.apply(null, this, this::class.java, "1")
                if (proxy != PatchProxyResult::class.java) return proxy as DataSource2<CloseableReference<CloseableImage>>
                return fetchDecodedImage(id, imageRequest, callerContext, level)
            }

            override fun toString(): String {
                val proxy = PatchProxy.apply(null, this, this::class.java, "2")
                if (proxy != PatchProxyResult::class.java) return proxy as String
                return Objects.toStringHelper(this).add("request", imageRequest.toString()).toString()
            }
        }
    }

    fun createMultiDataSourceSupplier(
        id: String, imageRequests: Array<ImageRequest>,
        shouldIncludeBitmapFetch: Boolean
    ): DataSourceSupplier<DataSource2<CloseableReference<CloseableImage>>> {
        if (PatchProxy.isSupport(QualityLadderDraweeController::class.java)) {
            val proxy = PatchProxy.applyThreeRefs(
                id,
                imageRequests, shouldIncludeBitmapFetch, this, QualityLadderDraweeController::class.java, "8"
            )
            if (proxy != PatchProxyResult::class.java) return proxy as DataSourceSupplier<DataSource2<CloseableReference<CloseableImage>>>
        }
        // Bitmap-memory-cache suppliers, when requested, come first in the list, ahead of the
        // full-fetch suppliers, one of each per request; 3 requests give 6 suppliers in all.
        val bitmapFetchSuppliers = if (shouldIncludeBitmapFetch) {
            imageRequests.toList().map {
                createDataSourceSupplier(
                    id,
                    it, AbstractDraweeControllerBuilder.CacheLevel.BITMAP_MEMORY_CACHE
                )
            }
        } else {
            listOf<DataSourceSupplier<DataSource2<CloseableReference<CloseableImage>>>>()
        }
        val fullFetchSuppliers = imageRequests.map { createFullFetchSupplier(id, it) }
        return ParallelDataSource.create(bitmapFetchSuppliers + fullFetchSuppliers)
    }

    fun isNetworkUri(): Boolean {
        val proxy = PatchProxy.apply(null, this, QualityLadderDraweeController::class.java, "12")
        if (proxy != PatchProxyResult::class.java) return proxy as Boolean
        // The requests are checked in the same order createQualityLadder prefers them, with the
        // array first, except that the array is checked before the single imageRequest; false when
        // nothing is set.
        return if (!imageRequests.isNullOrEmpty()) {
            UriUtils.isNetworkUri(imageRequests?.get(0)?.B())
        } else if (imageRequest?.B() != null) {
            UriUtils.isNetworkUri(imageRequest?.B())
        } else if (lowResImageRequest?.B() != null) {
            UriUtils.isNetworkUri(lowResImageRequest?.B())
        } else {
            false
        }
    }

    fun getProgressiveRendering(): Boolean? {
        val proxy = PatchProxy.apply(null, this, QualityLadderDraweeController::class.java, "13")
        if (proxy != PatchProxyResult::class.java) return proxy as Boolean?
        return if (!imageRequests.isNullOrEmpty()) {
            imageRequests?.get(0)?.b()
        } else if (imageRequest != null) {
            imageRequest?.b()
        } else if (lowResImageRequest != null) {
            lowResImageRequest?.b()
        } else {
            false
        }
    }

    // One request per quality level plus one; the low-res request, if any, is chained after them.
    fun createQualityLadder(id: String): DataSourceSupplier<DataSource2<CloseableReference<CloseableImage>>>? {
        val proxy = PatchProxy.applyOneRefs(id, this, QualityLadderDraweeController::class.java, "7")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as DataSourceSupplier<DataSource2<CloseableReference<CloseableImage>>>?
        }
        // qualityLevels outside 1..maxRetries falls back to maxRetries; for example, with
        // maxRetries 3, qualityLevels 2 gives 3 entries and qualityLevels 0 gives 4.
        val qualityCount =
            (if (qualityLevels > 0 && qualityLevels <= ImageManager.getMaxRetries()) qualityLevels else ImageManager.getMaxRetries()) + 1
        val request = imageRequest
        val requests = imageRequests
        // A single imageRequest wins over the array and is repeated without bitmap-cache
        // suppliers; the array is only used when imageRequest is null.
        var start = request?.let {
            createMultiDataSourceSupplier(id,
                Array(qualityCount) { _ -> it }, false)
        } ?: requests?.let { available ->
            createMultiDataSourceSupplier(id,
                Array(qualityCount) { available[it % available.size] }, true)
        }
        val lowResRequest = lowResImageRequest
        // If no requests were set at all, this falls back to the base controller's supplier.
        start = start?.takeIf { lowResRequest != null }?.let {
            IncreasingQualityDataSourceSupplier.create(
                listOf(
                    it, createFullFetchSupplier(id, lowResRequest!!)
                ), false
            )
        } ?: (start ?: super.getDataSourceSupplier())

        return start
    }


    override fun getDataSource(): DataSource2<CloseableReference<CloseableImage>> {
        val proxy = PatchProxy.apply(null, this, QualityLadderDraweeController::class.java, "6")
        if (proxy != PatchProxyResult::class.java)
            return proxy as DataSource2<CloseableReference<CloseableImage>>
        // Even when the ladder is enabled, a null stored supplier makes this defer to the base
        // controller.
        return if (isQualityLadderEnabled()) dataSourceSupplier?.get() ?: super.getDataSource()
        else super.getDataSource()
    }

    override fun getDataSourceSupplier(): DataSourceSupplier<DataSource2<CloseableReference<CloseableImage>>> {
        val proxy = PatchProxy.apply(null, this, QualityLadderDraweeController::class.java, "5")
        if (proxy != PatchProxyResult::class.java)
            return proxy as DataSourceSupplier<DataSource2<CloseableReference<CloseableImage>>>
        // Same gate as getDataSource, so the supplier returned here matches the one getDataSource
        // draws from.
        return if (isQualityLadderEnabled()) dataSourceSupplier ?: super.getDataSourceSupplier()
        else super.getDataSourceSupplier()
    }

    override fun initialize(
        dataSourceSupplier: DataSourceSupplier<DataSource2<CloseableReference<CloseableImage>>>?, id: String?,
        cacheKey: CacheKey?, secondaryCacheKey: CacheKey?,
        callerContext: Any?, controllerListeners: ImmutableList<ControllerListener2>?,
        imageOriginListener: ImageOriginListener?
    ) {
        if (PatchProxy.isSupport(QualityLadderDraweeController::class.java)
            && PatchProxy.applyVoid(
                arrayOf(dataSourceSupplier, id, cacheKey, secondaryCacheKey, callerContext, controllerListeners, imageOriginListener),
                this,
                QualityLadderDraweeController::class.java, "1")) return
        // Stored before super.initialize so the listeners are already set when the base
        // initialization runs.
        this.controllerListeners = controllerListeners
        super.initialize(dataSourceSupplier, id, cacheKey, secondaryCacheKey,
            callerContext ?: DUMMY_CALLER_CONTEXT, controllerListeners, imageOriginListener
        )
    }

    override fun setupWithBuilder(
        imagePerfDataListener: ImagePerfDataListener?,
        builder: AbstractDraweeControllerBuilder<
                DraweeContext, ImageRequest, CloseableReference<CloseableImage>,
                ImageInfo>?,
        impressListener: DataSourceSupplier<Boolean>?
    ) {
        if (PatchProxy.applyVoidThreeRefs(imagePerfDataListener, builder,
                impressListener, this, QualityLadderDraweeController::class.java, "3")) return
        // The base setup runs first, and the request fields are filled next, because
        // createQualityLadder reads those fields and the controller id.
        super.setupWithBuilder(imagePerfDataListener, builder, impressListener)
        // With a null builder the request fields keep their previous values, yet the ladder is
        // still rebuilt from them.
        if (builder != null) {
            imageRequest = builder.s()
            imageRequests = builder.firstAvailableImageRequests
            lowResImageRequest = builder.t()
        }
        // The ladder is rebuilt on every setup, replacing any supplier left from an earlier
        // builder.
        dataSourceSupplier = createQualityLadder(id)
    }

    fun setBitmapOnly(flag: Boolean) {
        bitmapOnly = flag
    }

    fun setDisabled(flag: Boolean) {
        disabled = flag
    }
}

/*
 * Fetches thumbnail bitmaps for TrackController requests and hands them to registered TrackData
 * consumers on the main thread. A request is answered from an in-memory LruCache keyed by
 * computeKey(path, time), then from the decoder, and last from bitmapLoader. Each fetched bitmap
 * is written back to the cache before delivery. addConsumer must come before a
 * requestThumbnail(null) call for that consumer's requests to be included. After release, the
 * subscriptions held in disposables are disposed and the consumer list is emptied. Each method
 * first offers its call to PatchProxy and returns at once if the patch handles it.
 */
package com.kwai.editor.video_edit.thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import com.kwai.module.component.async.rx.RxUtil
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import org.reactivestreams.Publisher
import tc0.ConversationPinFunc
import tc0.DefaultKeyGenerator
import tc0.DefaultThumbnailDecoder
import tc0.DuetRtcListener
import tc0.DuetRtcManager
import tc0.SegmentInfo
import tc0.TrackController
import tc0.TrackData
import tc0.TrackScrollHandler

class VideoThumbnailManager(context: Context) : DuetRtcManager {
    private val context: Context
    /**
     * Created with LruCache(100) and no sizeOf override, so it holds at most 100 bitmaps, counted
     * by entry rather than by bytes; the same instance is shared with every consumer through
     * bindCache.
     */
    private val cache: LruCache<Int, Bitmap>
    private val bitmapLoader: ConversationPinFunc
    /**
     * Null when no decoder exists or its initialize threw; buildPublishFlowable then skips
     * straight to bitmapLoader.
     */
    private var decoder: ThumbnailDecoder? = null
    /**
     * Kept in registration order, which is also the order their produce() streams are concatenated
     * in.
     */
    private val consumers = mutableListOf<TrackData>()
    private val disposables = CompositeDisposable()

    init {
        this.context = context.applicationContext
        cache = LruCache(100)

        bitmapLoader = SegmentInfo(this.context)
        // Runs after bitmapLoader is set, so a decoder failure still leaves a working loader.
        initDecoder()
    }

    private fun notifyConsumers(response: TrackScrollHandler) {
        if (PatchProxy.applyVoidOneRefs(response, this, VideoThumbnailManager::class.java, "7")) {
            return
        }

        consumers.forEach {
            it.onResponse(response)
        }
    }

    private fun buildConcatSource(): Flowable<TrackController> {
        val result = PatchProxy.apply(null, this, VideoThumbnailManager::class.java, "8")
        if (result != PatchProxyResult::class.java) {
            return result as Flowable<TrackController>
        }

        val sources = consumers.map {
            it.produce()
        }
        return Flowable.concat(sources).subscribeOn(RxUtil.mainThread())
    }

    private fun initDecoder() {
        if (PatchProxy.applyVoid(null, this, VideoThumbnailManager::class.java, "1")) {
            return
        }

        val newDecoder = DefaultThumbnailDecoder()
        // Assigned before initialize so that a throw can reset it to null below.
        decoder = newDecoder

        try {
            newDecoder.initialize(context)
        } catch (e: Exception) {
            decoder = null
            return
        }
    }

    fun release() {
        if (PatchProxy.applyVoid(null, this, VideoThumbnailManager::class.java, "4")) {
            return
        }
        // dispose, unlike clear, leaves the composite unusable; any disposable added afterwards is
        // disposed immediately.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }

        consumers.clear()
        bitmapLoader.release()
        decoder?.close()
    }

    // DuetRtcManager implementation
    override fun dispatchRequest(request: TrackController) {
        if (PatchProxy.applyVoidOneRefs(request, this, VideoThumbnailManager::class.java, "5")) {
            return
        }

        // Passing false keeps in-flight work alive and leaves this subscription out of
        // disposables, so it runs alongside the current batch instead of replacing it.
        dispatchProduceRequest(Flowable.just(request), false)
    }

    override fun requestThumbnail(request: TrackController?) {
        if (PatchProxy.applyVoidOneRefs(request, this, VideoThumbnailManager::class.java, "2")) {
            return
        }

        if (request != null) {
            dispatchProduceRequest(Flowable.just(request))
        } else {
            // With no request given, the source becomes every consumer's produce() stream in turn.
            dispatchProduceRequest()
        }
    }

    override fun addConsumer(consumer: TrackData) {
        if (PatchProxy.applyVoidOneRefs(consumer, this, VideoThumbnailManager::class.java, "3")) {
            return
        }

        // Duplicates are found by equals, so attaching and cache binding happen only once per
        // consumer.
        if (!consumers.contains(consumer)) {
            consumer.attach(this)
            consumer.bindCache(cache)
            consumers.add(consumer)
        }
    }

    fun dispatchProduceRequest(
        source: Flowable<TrackController>? = null,
        shouldClearDisposables: Boolean = true
    ) {
        if (PatchProxy.isSupport(VideoThumbnailManager::class.java) && PatchProxy.applyVoidTwoRefs(
                source,
                shouldClearDisposables,
                this,
                VideoThumbnailManager::class.java,
                "6"
            )
        ) {
            return
        }
        // A new batch cancels the previous one, so only the latest full request keeps delivering.
        if (shouldClearDisposables) {
            disposables.clear()
        }

        val flowSource = source ?: buildConcatSource()
        // defer plus onErrorResumeNext makes a failing request emit nothing instead of ending the
        // whole stream; lookups and caching run on the async scheduler, and only delivery returns
        // to the main thread. Responses whose bitmap is null are dropped, and stream errors reach
        // an empty handler.
        val disposable = flowSource
            .observeOn(RxUtil.asyncScheduler())
            .flatMap { request ->
                Flowable.defer<TrackScrollHandler> { buildPublishFlowable(request) }
                    .onErrorResumeNext(Flowable.empty<TrackScrollHandler>())
            }
            .filter { response: TrackScrollHandler -> response.bitmap() != null }
            .doOnNext { response ->
                cache.put(computeKey(response.request().path(), response.request().time()), response.bitmap()!!)
            }
            .observeOn(RxUtil.mainThread())
            .subscribe(
                { response ->
                    notifyConsumers(response) },
                        { error -> }
            )
        if (shouldClearDisposables) {
            disposables.add(disposable)
        }
    }

    /**
     * Lookup order is cache, then decoder, then bitmapLoader; for example, a cache miss with a
     * decoder that returns null for request.key() ends in bitmapLoader.load, whose bitmap is then
     * stored in the decoder.
     */
    private fun buildPublishFlowable(request: TrackController): Publisher<TrackScrollHandler> {
        val result = PatchProxy.applyTwoRefsWithListener(this, request, null, VideoThumbnailManager::class.java, "13")
        if (result != PatchProxyResult::class.java) {
            return result as Publisher<TrackScrollHandler>
        }

        // Check cache first
        val cached = cache[computeKey(request.path(), request.time())]
        // A cache hit is wrapped straight into a response; it is put back into the cache
        // downstream under the same key.
        if (cached != null) {
            val flowable = Flowable.just(TrackScrollHandler(request, cached))
            PatchProxy.onMethodExit(VideoThumbnailManager::class.java, "13")
            return flowable
        }

        // Without a decoder, load straight from the bitmap loader
        val currentDecoder = decoder
        // The loader's response is returned without the null-bitmap filter; the caller's filter
        // removes such responses.
        if (currentDecoder == null) {
            val flowable = Flowable.just(request)
                .map { req: TrackController -> bitmapLoader.load(req) }
            PatchProxy.onMethodExit(VideoThumbnailManager::class.java, "13")
            return flowable
        }

        // Then use decoder
        currentDecoder.decode(request.key())?.let {
            val flowable = Flowable.just(TrackScrollHandler(request, it))
            PatchProxy.onMethodExit(VideoThumbnailManager::class.java, "13")
            return flowable
        }

        // Final fallback to bitmap loader
        val flowable = Flowable.just(request)
            .map { req: TrackController -> bitmapLoader.load(req) }
            .filter { response: TrackScrollHandler -> response.bitmap() != null }
            .doOnNext {
                // The decoder is keyed by request.key(), not by computeKey, so the two stores use
                // separate keys.
                decoder!!.put(it.request().key(), it.bitmap()!!)
            }
        PatchProxy.onMethodExit(VideoThumbnailManager::class.java, "13")
        return flowable
    }


    companion object {
        /**
         * Public and shared by all instances; if unset, computeKey fills it with a
         * DefaultKeyGenerator on first use.
         */
        var keyGenerator: DuetRtcListener<Int>? = null

        fun computeKey(path: String, time: Long): Int {
            if (PatchProxy.isSupport(VideoThumbnailManager.Companion::class.java)) {
                val result = PatchProxy.applyTwoRefs(
                    path, time, this,
                    VideoThumbnailManager.Companion::class.java, "1")
                if (result != PatchProxyResult::class.java)   {
                    return (result as Number).toInt()
                }
            }

            // Creation is lazy and not synchronized, so concurrent first calls may each create a
            // generator.
            if (keyGenerator == null) {
                keyGenerator = DefaultKeyGenerator()
            }
            return keyGenerator!!.generate(path, time)
        }
    }
}

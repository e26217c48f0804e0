/*
 * Loads thumbnails for registered ThumbnailSource consumers and hands every finished response back
 * to all of them. setSource registers a consumer and shares one in-memory LruCache with it.
 * subscribeRequests merges the consumers' request streams and resolves each request on the async
 * scheduler from memory, then disk, then the EditorBridge source. It stores loaded bitmaps in
 * memory and delivers responses on the main thread through notifyConsumers. If the disk store
 * fails to open, requests go straight to the source; release tears down subscriptions, consumers,
 * source and store in that order.
 */
package app.thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import com.kwai.module.component.async.rx.RxUtil
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

class ThumbnailManager(context: Context) : FrameListener {
    private val mContext = context.applicationContext
    /**
     * android.util.LruCache counts each entry as size 1 by default, so this holds at most 100
     * bitmaps.
     */
    private val memoryCache = LruCache<Int, Bitmap>(100)
    private val consumers = ArrayList<ThumbnailSource>()
    /**
     * Holds only the subscriptions made by subscribeRequests with clearFirst true.
     */
    private val disposables = CompositeDisposable()
    private val source: EditorBridge = MultiThumbnailProvider(mContext)
    /**
     * Null when the disk store failed to open; createPublisher then skips the disk entirely.
     */
    private var store: BitmapCache2? = null

    init {
        initStore()
    }

    fun initStore() {
        if (PatchProxy.applyVoid(null, this, ThumbnailManager::class.java, "1")) {
            return
        }
        val diskStore = DiskThumbnailStore()
        store = diskStore
        val appContext = mContext
        try {
            // An exception leaves store null, so later requests never call into an unopened
            // DiskLruCache.
            diskStore.init(appContext)
        } catch (e: Exception) {
            store = null
        }
    }

    fun createRequestFlow(): Flowable<ThumbnailRequest> {
        val o = PatchProxy.apply(null, this, ThumbnailManager::class.java, "8")
        if (o != PatchProxyResult::class.java) {
            return o as Flowable<ThumbnailRequest>
        }
        // With no registered consumers, the merged flow completes at once and nothing is
        // requested.
        val flows = consumers.map { it.observeEvents() }
        // merge subscribes to all the consumers' flows at once, so every consumer's events are
        // read as they arrive. The list is read now, so consumers added later join only on the
        // next call.
        val merged = Flowable.merge(flows)
            .subscribeOn(RxUtil.mainThread())
        return merged
    }

    fun notifyConsumers(response: ThumbnailResponse) {
        if (PatchProxy.applyVoidOneRefs(response, this, ThumbnailManager::class.java, "7")) {
            return
        }
        // No filtering happens here: each consumer receives each response, whichever consumer
        // raised the request.
        for (consumer in consumers) {
            consumer.setListener(response)
        }
    }

    fun release() {
        if (PatchProxy.applyVoid(null, this, ThumbnailManager::class.java, "4")) {
            return
        }
        // A disposed CompositeDisposable stays disposed, so any subscription a later
        // subscribeRequests adds to it is disposed immediately.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        consumers.clear()
        source.release()
        store?.close()
    }

    override fun onFrameAdded(request: ThumbnailRequest) {
        if (PatchProxy.applyVoidOneRefs(request, this, ThumbnailManager::class.java, "5")) {
            return
        }
        // clearFirst false leaves the running merged subscription alive. It starts a separate
        // subscription for this request that is never added to disposables, so clear and release
        // do not cancel it.
        subscribeRequests(Flowable.just(request), false)
    }

    override fun setSource(consumer: ThumbnailSource) {
        if (PatchProxy.applyVoidOneRefs(consumer, this, ThumbnailManager::class.java, "3")) {
            return
        }
        // Duplicates by equals are ignored. A new consumer gets this manager as callback and the
        // shared memory cache, but it joins the merged request flow only on a later
        // subscribeRequests that builds it.
        if (!consumers.contains(consumer)) {
            consumer.setCallback(this)
            consumer.setCache(memoryCache)
            consumers.add(consumer)
        }
    }

    override fun onFrameRemoved(request: ThumbnailRequest?) {
        if (PatchProxy.applyVoidOneRefs(request, this, ThumbnailManager::class.java, "2")) {
            return
        }
        // With a request, all kept subscriptions are cleared and replaced by one for that request
        // alone. With null, the merged flow over all current consumers is subscribed afresh.
        if (request != null) {
            subscribeRequests(Flowable.just(request))
        } else {
            subscribeRequests()
        }
    }

    fun subscribeRequests(flowable: Flowable<ThumbnailRequest>? = null, clearFirst: Boolean = true) {
        if (PatchProxy.isSupport(ThumbnailManager::class.java) && PatchProxy.applyVoidTwoRefs(flowable, clearFirst, this, ThumbnailManager::class.java, "6")) {
            return
        }
        if (clearFirst) {
            disposables.clear()
        }
        val publishFunction = Function<ThumbnailRequest, Publisher<ThumbnailResponse>> { request -> createPublisher(this, request) }
        val requests = flowable ?: createRequestFlow()
        val mapped = requests
            .observeOn(RxUtil.asyncScheduler())
            .flatMap(publishFunction)
        val loadedCheck: (ThumbnailResponse) -> Boolean = { hasLoadedBitmap(it) }
        // In the no-disk path, source loads can carry a null bitmap; they are dropped here, so the
        // bitmap!! in storeBitmap always sees a value.
        val filtered = mapped.filter { testPredicate(loadedCheck, it) }
        val memoryStore: (ThumbnailResponse) -> Unit = { storeBitmap(this, it) }
        val stored = filtered.doOnNext { invokeStore(memoryStore, it) }
        val dispatch: (ThumbnailResponse) -> Unit = { dispatchResponse(this, it) }
        val consumer = Consumer<ThumbnailResponse> { invokeDispatch(dispatch, it) }
        val errorHandler: (Throwable) -> Unit = { ignoreError(it) }
        // Consumers are notified on the main thread. Because an error terminates an Rx stream, the
        // first error is dropped by ignoreError and also ends this subscription.
        val subscription: Disposable = stored.observeOn(RxUtil.mainThread())
            .subscribe(
                consumer,
                Consumer<Throwable> { invokeError(errorHandler, it) }
            )
        if (clearFirst) {
            disposables.add(subscription)
        }
    }

    /**
     * Each helper wraps one pipeline step so PatchProxy can take it over, and reports onMethodExit
     * before returning.
     */
    companion object CacheKeys {
        /**
         * Picks a bitmap source in order: memory, then the source directly when there is no disk
         * store, else disk and, on a disk miss, the source. Only non-null results from that last
         * path are written to disk. Example: a request missing from memory and disk yields one
         * response that is written to disk here and to memory later by subscribeRequests.
         */
        @JvmStatic
        private fun createPublisher(manager: ThumbnailManager, request: ThumbnailRequest): Publisher<ThumbnailResponse> {
            val o = PatchProxy.applyTwoRefsWithListener(manager, request, null, ThumbnailManager::class.java, "17")
            if (o != PatchProxyResult::class.java) {
                return o as Publisher<ThumbnailResponse>
            }
            "publishFunction apply for ${request.timestamp}".toString()
            // The memory key covers only path and timestamp, so requests differing only in width
            // or height share one entry.
            val memory = manager.memoryCache.get(computeKey(request.path, request.timestamp))
            if (memory != null) {
                val flow = Flowable.just(ThumbnailResponse(request, memory))
                PatchProxy.onMethodExit(ThumbnailManager::class.java, "17")
                return flow
            }
            val cacheStore = manager.store
            if (cacheStore == null) {
                val loader: (ThumbnailRequest) -> ThumbnailResponse = { loadFromSource(manager, it) }
                val flow = Flowable.just(request).map { applyLoader(loader, it) }
                PatchProxy.onMethodExit(ThumbnailManager::class.java, "17")
                return flow
            }
            // The disk key also covers file length and modification time, so a changed file misses
            // here while memory can still hit.
            val disk = cacheStore.getBitmap(request.info)
            if (disk != null) {
                val flow = Flowable.just(ThumbnailResponse(request, disk))
                if (flow != null) {
                    PatchProxy.onMethodExit(ThumbnailManager::class.java, "17")
                    return flow
                }
            }
            val fallbackLoader: (ThumbnailRequest) -> ThumbnailResponse = { loadFromSourceFallback(manager, it) }
            val bitmapCheck: (ThumbnailResponse) -> Boolean = { hasBitmap(it) }
            val diskStore: (ThumbnailResponse) -> Unit = { storeToDisk(manager, it) }
            // The disk write runs in doOnNext on the async thread, before the response reaches the
            // memory store.
            val flow = Flowable.just(request)
                .map { applyFallbackLoader(fallbackLoader, it) }
                .filter { filterBitmap(bitmapCheck, it) }
                .doOnNext { invokeDiskStore(diskStore, it) }
            PatchProxy.onMethodExit(ThumbnailManager::class.java, "17")
            return flow
        }

        /**
         * The response from the EditorBridge may carry a null bitmap, which the main pipeline
         * filter later drops.
         */
        @JvmStatic
        private fun loadFromSource(manager: ThumbnailManager, request: ThumbnailRequest): ThumbnailResponse {
            val o = PatchProxy.applyTwoRefsWithListener(manager, request, null, ThumbnailManager::class.java, "9")
            if (o != PatchProxyResult::class.java) {
                return o as ThumbnailResponse
            }
            val response = manager.source.createSession(request)
            PatchProxy.onMethodExit(ThumbnailManager::class.java, "9")
            return response
        }

        @JvmStatic
        private fun loadFromSourceFallback(manager: ThumbnailManager, request: ThumbnailRequest): ThumbnailResponse {
            val o = PatchProxy.applyTwoRefsWithListener(manager, request, null, ThumbnailManager::class.java, "11")
            if (o != PatchProxyResult::class.java) {
                return o as ThumbnailResponse
            }
            val response = manager.source.createSession(request)
            PatchProxy.onMethodExit(ThumbnailManager::class.java, "11")
            return response
        }

        @JvmStatic
        private fun hasBitmap(response: ThumbnailResponse): Boolean {
            val o = PatchProxy.applyOneRefsWithListener(response, null, ThumbnailManager::class.java, "13")
            if (o != PatchProxyResult::class.java) {
                return o as Boolean
            }
            val result = response.bitmap != null
            PatchProxy.onMethodExit(ThumbnailManager::class.java, "13")
            return result
        }

        /**
         * createPublisher adds this step only when store was non-null, and only after filterBitmap
         * has dropped responses without a bitmap.
         */
        @JvmStatic
        private fun storeToDisk(manager: ThumbnailManager, response: ThumbnailResponse) {
            val o = PatchProxy.applyTwoRefsWithListener(manager, response, null, ThumbnailManager::class.java, "15")
            if (o != PatchProxyResult::class.java) {
                return
            }
            manager.store!!.putBitmap(response.request.info, response.bitmap!!)
            PatchProxy.onMethodExit(ThumbnailManager::class.java, "15")
        }

        @JvmStatic
        private fun hasLoadedBitmap(response: ThumbnailResponse): Boolean {
            val o = PatchProxy.applyOneRefsWithListener(response, null, ThumbnailManager::class.java, "18")
            if (o != PatchProxyResult::class.java) {
                return o as Boolean
            }
            val result = response.bitmap != null
            PatchProxy.onMethodExit(ThumbnailManager::class.java, "18")
            return result
        }

        /**
         * Uses the same computeKey as createPublisher's lookup, so the next request for this path
         * and timestamp is served from memory.
         */
        @JvmStatic
        private fun storeBitmap(manager: ThumbnailManager, response: ThumbnailResponse) {
            val o = PatchProxy.applyTwoRefsWithListener(manager, response, null, ThumbnailManager::class.java, "20")
            if (o != PatchProxyResult::class.java) {
                return
            }
            manager.memoryCache.put(computeKey(response.request.path, response.request.timestamp), response.bitmap!!)
            PatchProxy.onMethodExit(ThumbnailManager::class.java, "20")
        }

        /**
         * This helper and the apply, filter, test and invoke helpers below share one shape: patch
         * check, lambda call, then onMethodExit.
         */
        @JvmStatic
        private fun applyLoader(block: (ThumbnailRequest) -> ThumbnailResponse, value: ThumbnailRequest): ThumbnailResponse {
            val o = PatchProxy.applyTwoRefsWithListener(block, value, null, ThumbnailManager::class.java, "10")
            if (o != PatchProxyResult::class.java) {
                return o as ThumbnailResponse
            }
            val response = block(value)
            PatchProxy.onMethodExit(ThumbnailManager::class.java, "10")
            return response
        }

        @JvmStatic
        private fun applyFallbackLoader(block: (ThumbnailRequest) -> ThumbnailResponse, value: ThumbnailRequest): ThumbnailResponse {
            val o = PatchProxy.applyTwoRefsWithListener(block, value, null, ThumbnailManager::class.java, "12")
            if (o != PatchProxyResult::class.java) {
                return o as ThumbnailResponse
            }
            val response = block(value)
            PatchProxy.onMethodExit(ThumbnailManager::class.java, "12")
            return response
        }

        @JvmStatic
        private fun filterBitmap(block: (ThumbnailResponse) -> Boolean, value: ThumbnailResponse): Boolean {
            val o = PatchProxy.applyTwoRefsWithListener(block, value, null, ThumbnailManager::class.java, "14")
            if (o != PatchProxyResult::class.java) {
                return o as Boolean
            }
            val result = block(value)
            PatchProxy.onMethodExit(ThumbnailManager::class.java, "14")
            return result
        }

        @JvmStatic
        private fun invokeStore(block: (ThumbnailResponse) -> Unit, value: ThumbnailResponse) {
            if (PatchProxy.applyVoidTwoRefsWithListener(block, value, null, ThumbnailManager::class.java, "21")) {
                return
            }
            block(value)
            PatchProxy.onMethodExit(ThumbnailManager::class.java, "21")
        }

        /**
         * Runs on the main thread through the final observeOn, so each consumer's setListener is
         * called there.
         */
        @JvmStatic
        private fun dispatchResponse(manager: ThumbnailManager, response: ThumbnailResponse) {
            val o = PatchProxy.applyTwoRefsWithListener(manager, response, null, ThumbnailManager::class.java, "22")
            if (o != PatchProxyResult::class.java) {
                return
            }
            "dispatchResponse ${response.request.timestamp}".toString()
            manager.notifyConsumers(response)
            PatchProxy.onMethodExit(ThumbnailManager::class.java, "22")
        }

        @JvmStatic
        private fun invokeDispatch(block: (ThumbnailResponse) -> Unit, value: ThumbnailResponse) {
            if (PatchProxy.applyVoidTwoRefsWithListener(block, value, null, ThumbnailManager::class.java, "23")) {
                return
            }
            block(value)
            PatchProxy.onMethodExit(ThumbnailManager::class.java, "23")
        }

        // Errors from the thumbnail pipeline are dropped.
        @JvmStatic
        private fun ignoreError(error: Throwable) {
        }

        @JvmStatic
        private fun invokeError(block: (Throwable) -> Unit, value: Throwable) {
            if (PatchProxy.applyVoidTwoRefsWithListener(block, value, null, ThumbnailManager::class.java, "24")) {
                return
            }
            block(value)
            PatchProxy.onMethodExit(ThumbnailManager::class.java, "24")
        }

        @JvmStatic
        private fun invokeDiskStore(block: (ThumbnailResponse) -> Unit, value: ThumbnailResponse) {
            if (PatchProxy.applyVoidTwoRefsWithListener(block, value, null, ThumbnailManager::class.java, "16")) {
                return
            }
            block(value)
            PatchProxy.onMethodExit(ThumbnailManager::class.java, "16")
        }

        @JvmStatic
        private fun testPredicate(block: (ThumbnailResponse) -> Boolean, value: ThumbnailResponse): Boolean {
            val o = PatchProxy.applyTwoRefsWithListener(block, value, null, ThumbnailManager::class.java, "19")
            if (o != PatchProxyResult::class.java) {
                return o as Boolean
            }
            val result = block(value)
            PatchProxy.onMethodExit(ThumbnailManager::class.java, "19")
            return result
        }

        /**
         * Turns path and timestamp into the Int memory key through a DefaultKeyHasher created on
         * first use and then reused.
         */
        fun computeKey(path: String, value: Long): Int {
            if (PatchProxy.isSupport(CacheKeys::class.java)) {
                val o = PatchProxy.applyTwoRefs(path, value, this, CacheKeys::class.java, "1")
                if (o != PatchProxyResult::class.java) {
                    return (o as Number).toInt()
                }
            }
            var holder = hasher
            if (holder == null) {
                val h = DefaultKeyHasher()
                hasher = h
                holder = h
            }
            return holder.load(path, value)
        }

        /**
         * Lives in the companion, so every ThumbnailManager instance shares one hasher.
         */
        private var hasher: Loader2<Int>? = null
    }

}

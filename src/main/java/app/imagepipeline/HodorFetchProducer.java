/*
 * Fetches encoded image bytes for a request, taking them from a local Hodor cache file when one
 * exists and from the network otherwise. produceResults creates one fetch state through
 * networkFetcher.c. That state goes either to tryHodorCache, run on a ThreadPools executor, or to
 * fetchFromNetwork, and the cache path falls back to fetchFromNetwork when the file is missing or
 * reading throws. Both paths stream bytes into l, which buffers them and then calls g to report
 * the outcome. The find_live_gift_in_hodor_cache value, set by tryHodorCache before l runs, is
 * what g reads to choose the producer name it reports.
 */
package app.imagepipeline;

import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.PriorityNetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.producers.q_2;
import com.facebook.imagepipeline.producers.r_2;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.common.log.Log;

import fetch.HodorFetchState;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.annotation.Nullable;

import hodor.HodorUtils;

import executor.ThreadPools;

import u8.g_2;

import ua.f0_2;
import ua.z_2;

public class HodorFetchProducer extends q_2 {
    /**
     * 16 << 10 is 16384 bytes, the size of the array borrowed from byteArrayPool for each read in
     * l.
     */
    public static final int BUFFER_SIZE = 16 << 10;
    public final r_2<z_2> networkFetcher;
    public final u8.a_2 byteArrayPool;

    public HodorFetchProducer(com.facebook.common.memory.b_2 pool, u8.a_2 byteArrayPool0, r_2<z_2> networkFetcher0) {
        super(pool, byteArrayPool0, networkFetcher0);
        networkFetcher = networkFetcher0;
        byteArrayPool = byteArrayPool0;
    }

    /**
     * Called at the end of l with the whole payload. When fetchState.b() is an a_2 whose w()
     * returns true, it reports through notifyCancelled and stops. Otherwise the listener gets
     * finish and ultimate-producer events under either HitHodorCacheTag or NetworkFetchProducer
     * before the bytes go to q_2.i.
     */
    @Override
    public void g(g_2 encodedImageBytes, z_2 fetchState) {
        if (PatchProxy.applyVoidTwoRefs(encodedImageBytes, fetchState, this, HodorFetchProducer.class, "5")) {
            return;
        }
        if (fetchState.b() instanceof com.facebook.imagepipeline.producers.a_2) {
            com.facebook.imagepipeline.producers.a_2 request = (com.facebook.imagepipeline.producers.a_2) fetchState.b();
            if (request.w()) {
                notifyCancelled(fetchState);
                return;
            }
        }

        // The extras use the final byte count, but only the network branch forwards them; the
        // cache branch reports null extras.
        Map<String, String> extraMap = getExtraMap(fetchState, encodedImageBytes.size());

        f0_2 listener = fetchState.d();
        // 先看下是否有HodorCache
        Boolean hitHodor = fetchState.b().e("find_live_gift_in_hodor_cache", false);
        // Only an explicit TRUE selects the cache branch; a missing value or FALSE reports the
        // network name.
        if (hitHodor != null && hitHodor.equals(Boolean.TRUE)){
            listener.onUltimateProducerReached(fetchState.b(), "HitHodorCacheTag", true);
            fetchState.b().l("disk(hodor)");
            listener.onProducerFinishWithSuccess(fetchState.b(), "HitHodorCacheTag", null);
        }else {
            listener.onProducerFinishWithSuccess(fetchState.b(), "NetworkFetchProducer", extraMap);
            listener.onUltimateProducerReached(fetchState.b(), "NetworkFetchProducer", true);
            fetchState.b().l("network");
        }

        // flag 1 marks this as the last result
        q_2.i(encodedImageBytes, fetchState.e() | 1, fetchState.f(), fetchState.a(), fetchState.b());
    }

    /**
     * Nothing is delivered until the stream ends. A positive estimatedTotal presizes the buffer
     * through a.d, while zero or a negative value uses a.b(). After each non-empty chunk, h sees
     * the partial buffer and q_2.d(size, estimatedTotal) goes to onProgressUpdate. Once read
     * returns -1, the total size goes to networkFetcher.e and the buffer goes to g.
     */
    @Override
    public void l(z_2 _fetchState, InputStream inputStream, int estimatedTotal) throws IOException {
        if (PatchProxy.isSupport(HodorFetchProducer.class) && PatchProxy.applyVoidThreeRefs(_fetchState, inputStream, estimatedTotal, this, HodorFetchProducer.class, "4")) {
            return;
        }
        final g_2 pooledOutputStream;
        if (estimatedTotal > 0) {
            pooledOutputStream = a.d(estimatedTotal);
        } else {
            pooledOutputStream = a.b();
        }
        final byte[] ioArray = byteArrayPool.get(BUFFER_SIZE);
        int length;
        try {
            while ((length = inputStream.read(ioArray)) >= 0) {
                // A read may return 0 before the end of the stream; such a pass writes nothing and
                // reports no progress.
                if (length > 0) {
                    pooledOutputStream.write(ioArray, 0, length);
                    h(pooledOutputStream, _fetchState);
                    float progress = q_2.d(pooledOutputStream.size(), estimatedTotal);
                    _fetchState.a().onProgressUpdate(progress);
                }
            }
            networkFetcher.e(_fetchState, pooledOutputStream.size());
            g(pooledOutputStream, _fetchState);
        } finally {
            // Runs on both normal and exceptional exit. An IOException from read still propagates
            // afterwards, and that exception is what sends tryHodorCache into its network
            // fallback.
            byteArrayPool.a(ioArray);
            pooledOutputStream.close();
        }
    }

    /**
     * The fetch state is created once here, so the cache attempt and any network fallback work on
     * the same object. The cache check runs on a ThreadPools executor because it does file I/O;
     * the network fetch otherwise starts on the calling thread.
     */
    @Override
    public void produceResults(Consumer<na.d_2> consumer, ProducerContext context) {
        if (PatchProxy.applyVoidTwoRefs(consumer, context, this, HodorFetchProducer.class, "1")) {
            return;
        }
        final z_2 fetchState = networkFetcher.c(consumer, context);
        ImageRequest request = context.a();
        if (HodorUtils.canUseHodorCache(request)) {
            ThreadPools.getInstance().getExecutor().execute(() -> {
                tryHodorCacheAsync(request, context, fetchState);
            });
        } else {
            fetchFromNetwork(fetchState, context);
        }
    }

    private void tryHodorCacheAsync(ImageRequest request, ProducerContext context, z_2 fetchState) {
        // 检查HodorCache,使用后台线程
        tryHodorCache(request, context, fetchState);
    }

    /**
     * The file path comes from HodorUtils.getHodorCachePath(request.B()), and the stream is read
     * through l with the cache size as the estimate. A missing file, or any exception while
     * opening or reading, stores FALSE under the flag and calls fetchFromNetwork with the same
     * fetch state.
     */
    public final void tryHodorCache(ImageRequest request, ProducerContext context, z_2 fetchState) {
        if (PatchProxy.applyVoidThreeRefs(request, context, fetchState, this, HodorFetchProducer.class, "2")) {
            return;
        }
        String expectedPath = HodorUtils.getHodorCachePath(request.B());
        File file = new File(expectedPath);
        if (file.exists()) {
            Log.i(HODOR_CACHE_TAG, "get live gift image from hodor, path: " + expectedPath);
            j8.a_2 cache = j8.b_2.c(file);
            try (InputStream fileStream = cache.a()) {
                // Must be set before l runs, because g reads it at the end of l.
                context.i("find_live_gift_in_hodor_cache", Boolean.TRUE);
                context.d().onProducerStart(context, HODOR_CACHE_TAG);
                l(fetchState, fileStream, (int) cache.size());
            } catch (Exception ex) {
                Log.e(HODOR_CACHE_TAG, "error hadppend: " + ex.getMessage());
                // Overwrites the earlier TRUE, so g reports NetworkFetchProducer if the fallback
                // succeeds.
                context.i("find_live_gift_in_hodor_cache", Boolean.FALSE);
                fetchFromNetwork(fetchState, context);
            }
        } else {
            context.i("find_live_gift_in_hodor_cache", Boolean.FALSE);
            fetchFromNetwork(fetchState, context);
        }
    }

    /**
     * Same text as the literal g uses on the cache branch, so the start event in tryHodorCache and
     * the finish events in g share one producer name.
     */
    public static final String HODOR_CACHE_TAG = "HitHodorCacheTag";

    /**
     * Stamps the start time on a PriorityNetworkFetcher.c_2 state, then gives networkFetcher.d a
     * callback. Its a(...) streams into l, its onFailure ends in notifyFailed, and its b() ends in
     * notifyCancelled.
     */
    public final void fetchFromNetwork(z_2 fetchState, ProducerContext context){
        if (PatchProxy.applyVoidTwoRefs(fetchState, context, this, HodorFetchProducer.class, "3")) {
            return;
        }
        context.d().onProducerStart(context, "NetworkFetchProducer");
        if (fetchState instanceof PriorityNetworkFetcher.c_2) {
                HodorFetchState hodorFetchState = (HodorFetchState) ((PriorityNetworkFetcher.c_2) fetchState).f;
                hodorFetchState.requestInfo.mHodorTimeStampInfo.fetchStartTime = System.currentTimeMillis();
        }
        networkFetcher.d(fetchState, new r_2.a_2() {
            @Override
            public void a(
                    InputStream responseData,
                    int responseContentLength) throws IOException {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(responseData, responseContentLength, this, getClass(), "1")) {
                    return;
                }
                l(fetchState, responseData, responseContentLength);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (PatchProxy.applyVoidOneRefs(throwable, this, getClass(), "2")) {
                    return;
                }
                handleFailure(HodorFetchProducer.this, fetchState, throwable);
            }

            @Override
            public void b() {
                if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
                    return;
                }
                handleCancellation(HodorFetchProducer.this, fetchState);
            }
        });
    }

    /**
     * Passes -1 as the byte size where g passes the real count. Unlike notifyFailed, it sends no
     * ultimate-producer event.
     */
    private void notifyCancelled(z_2 fetchState) {
        if (PatchProxy.applyVoidOneRefs(fetchState, this, HodorFetchProducer.class, "7")) {
            return;
        }
        Map<String, String> extraMap = getExtraMap(fetchState, -1);
        fetchState.d().onProducerFinishWithCancellation(fetchState.b(), "NetworkFetchProducer", extraMap);

        fetchState.a().b();
    }

    /**
     * The listener hears the failure and a false ultimate-producer event before fetchState.a()
     * gets onFailure.
     */
    private void notifyFailed(z_2 fetchState, Throwable throwable) {
        if (PatchProxy.applyVoidTwoRefs(fetchState, throwable, this, HodorFetchProducer.class, "6")) {
            return;
        }
        Map<String, String> extraMap = getExtraMap(fetchState, -1);
        fetchState.d().onProducerFinishWithFailure(fetchState.b(), "NetworkFetchProducer", throwable, extraMap);
        fetchState.d().onUltimateProducerReached(fetchState.b(), "NetworkFetchProducer", false);
        fetchState.a().onFailure(throwable);
    }

    /**
     * Returns null without calling networkFetcher.b when the listener does not need extras for
     * NetworkFetchProducer; callers pass that null straight on.
     */
    @Nullable
    private Map<String, String> getExtraMap(z_2 fetchState, int byteSize) {
        if (PatchProxy.isSupport(HodorFetchProducer.class)) {
            Object object = PatchProxy.applyTwoRefs(fetchState, byteSize, this, HodorFetchProducer.class, "8");
            if (object != PatchProxyResult.class) {
                return (Map) object;
            }
        }
        if (!fetchState.d().requiresExtraMap(fetchState.b(), "NetworkFetchProducer")) {
            return null;
        }
        return networkFetcher.b(fetchState, byteSize);
    }

    public static void handleFailure(HodorFetchProducer hodorFetchProducer, z_2 fetchState, Throwable throwable) {
        hodorFetchProducer.notifyFailed(fetchState, throwable);
    }

    public static void handleCancellation(HodorFetchProducer hodorFetchProducer, z_2 fetchState) {
        hodorFetchProducer.notifyCancelled(fetchState);
    }
}

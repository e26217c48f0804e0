/*
 * Runs the inherited e_2 producer with the caller's consumer wrapped, so that progress updates
 * also reach a listener carried by a ProgressImageRequest. Results, cancellation and failure pass
 * straight through the wrapper. Before delegating, a HeifImageRequest found through
 * context.a().m() is given the context's id as its unique key.
 */
package app.imagepipeline;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kwai.robust.PatchProxy;

import progress.CollectionUtils2;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import dc1.h_2;

import ua.d0_2;

import app.image2.HeifImageRequest;
import imagerequest.ProgressImageRequest;

public class ProgressReportingProducer extends com.facebook.imagepipeline.producers.e_2 {

    /**
     * Adds no state; every argument goes to the superclass constructor in the same order.
     */
    public ProgressReportingProducer(u8.a_2 byteArrayPool, Executor executor, ka.b_2 configs, ka.d_2 config,
                                     boolean resizeAndRotateEnabled, boolean downsampleEnabled, boolean decodeCancellationEnabled,
                                     d0_2<na.d_2> inputProducer, int threadPoolSize0, ia.a_2 config0, @Nullable Runnable onFinish,
                                     h_2<Boolean> supplier0) {
        super(byteArrayPool, executor, configs, config, resizeAndRotateEnabled, downsampleEnabled, decodeCancellationEnabled,
                inputProducer, threadPoolSize0, config0, onFinish, supplier0);
    }

    @Override
    public void produceResults(Consumer<CloseableReference<com.facebook.imagepipeline.image.a_2>> consumer, ProducerContext context) {
        if (PatchProxy.applyVoidTwoRefs(consumer, context, this, ProgressReportingProducer.class, "1")) {
            return;
        }
        // A new wrapper is made per call, capturing this call's consumer and context. The
        // superclass only ever sees the wrapper, so every callback passes through the overrides
        // below.
        Consumer<CloseableReference<com.facebook.imagepipeline.image.a_2>> cons = new Consumer<CloseableReference<com.facebook.imagepipeline.image.a_2>>() {

            @Override
            public void c(CloseableReference<com.facebook.imagepipeline.image.a_2> newResult, int status) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(newResult, status, this, getClass(), "1")) {
                    return;
                }
                consumer.c(newResult, status);
            }

            @Override
            public void b() {
                if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
                    return;
                }
                consumer.b();
            }

            @Override
            public void onFailure(Throwable t) {
                if (PatchProxy.applyVoidOneRefs(t, this, getClass(), "2")) {
                    return;
                }
                consumer.onFailure(t);
            }

            @Override
            public void onProgressUpdate(float progress) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(progress, this, getClass(), "4")) {
                    return;
                }
                // Requests that are not a ProgressImageRequest, or whose getExtraOptions() is
                // null, skip the extra listener. When it exists, the extra listener hears each
                // value before the wrapped consumer, which always gets it.
                ImageRequest request = context.a();
                if (request instanceof ProgressImageRequest) {
                    CollectionUtils2 listener = ((ProgressImageRequest) request).getExtraOptions();
                    if (listener != null) {
                        listener.onProgressUpdate(progress);
                    }
                }
                consumer.onProgressUpdate(progress);
            }
        };

        // The key is set before super.produceResults, so it is in place for any work that call
        // starts.
        ha.b_2 tags = context.a().m();
        if (tags instanceof HeifImageRequest) {
            String uniqueKey = context.getId();
            ((HeifImageRequest) tags).setUniqueKey(uniqueKey);
        }
        super.produceResults(cons, context);
    }
}

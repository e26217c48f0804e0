package app.producer;

import androidx.annotation.NonNull;

import com.facebook.imagepipeline.producers.ProducerContext;

import com.facebook.imagepipeline.producers.ProducerListener2;

/**
 * Adds request-level callbacks to ProducerListener2. Each one receives the request's
 * ProducerContext, which must not be null. The failure callback's throwable carries no NonNull
 * annotation.
 */
public interface ProducerListener extends ProducerListener2 {

    /**
     * Called when the request starts.
     *
     * @param producerContext the producer context
     */
    void onRequestStart(@NonNull ProducerContext producerContext);

    /**
     * Called when the request is cancelled.
     *
     * @param producerContext the producer context
     */
    void onRequestCancellation(@NonNull ProducerContext producerContext);

    /**
     * Called when the request fails with the given throwable.
     *
     * @param producerContext the producer context
     * @param throwable       the throwable that caused failure
     */
    void onRequestFailure(
            @NonNull ProducerContext producerContext,
            Throwable throwable);

    /**
     * Called when the request completes successfully.
     *
     * @param producerContext the producer context
     */
    void onRequestSuccess(@NonNull ProducerContext producerContext);

}

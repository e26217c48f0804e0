/*
 * Builds a retryWhen handler that numbers each error 1, 2 and so on. Errors up to maxRetries wait
 * exponent^i times initialDelay before resubscribing, and the next error is thrown, wrapped, to
 * end the stream. With 3, 2 and 2 seconds, the waits are 4, 8 and 16 s.
 */
package com.kwai.kanas.services;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryHelper {

  public static Function<Observable<? extends Throwable>, Observable<?>> retryWithBackoff(
      final int maxRetries, final long initialDelay, final long exponent, final TimeUnit timeUnit) {
    return errors ->
        errors
            .zipWith(
                Observable.range(1, maxRetries + 1),
                (throwable, i) -> {
                  if (i > maxRetries) {
                    throw new Exception(throwable);
                  } else {
                    return i;
                  }
                })
            .flatMap(i -> Observable.timer((long) Math.pow(exponent, i) * initialDelay, timeUnit));
  }
}

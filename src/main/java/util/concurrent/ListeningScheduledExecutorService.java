/*
 * Scheduled executor whose four scheduling methods return ScheduledCallbackFuture rather than a
 * plain ScheduledFuture, so callers can attach completion listeners to delayed and periodic tasks.
 */
package util.concurrent;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@GwtIncompatible
public interface ListeningScheduledExecutorService extends ScheduledExecutorService, ListeningExecutorService {
  @Override
  ScheduledCallbackFuture<?> schedule(Runnable command, long delay, TimeUnit unit);

  @Override
  <V> ScheduledCallbackFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit);

  /**
   * For periodic tasks the returned future completes only on cancellation or when a run throws.
   */
  @Override
  ScheduledCallbackFuture<?> scheduleAtFixedRate(
      Runnable command, long initialDelay, long period, TimeUnit unit);

  @Override
  ScheduledCallbackFuture<?> scheduleWithFixedDelay(
      Runnable command, long initialDelay, long delay, TimeUnit unit);
}

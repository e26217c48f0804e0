/*
 * FutureTask that also accepts completion listeners, each run on the executor given with it once
 * the task finishes.
 */
package util.concurrent;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.util.concurrent.ExecutionList;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

@GwtIncompatible
public class ListenableFutureTask<V> extends FutureTask<V> implements CallbackFuture<V> {
  /**
   * Guava ExecutionList; a listener added after it has executed runs immediately.
   */
  public final ExecutionList listeners = new ExecutionList();

  public ListenableFutureTask(Callable<V> callable) {
    super(callable);
  }

  /**
   * Creates a {@code ListenableFutureTask} that will upon running, execute the given {@code
   * Callable}.
   */
  public static <V> ListenableFutureTask<V> create(Callable<V> callable) {
    return new ListenableFutureTask<V>(callable);
  }

  @Override
  public void addListener(Runnable runnable, Executor executor) {
    listeners.add(runnable, executor);
  }

  @Override
  public void done() {
    // FutureTask calls done once on completion, whether by result, exception or cancellation,
    // firing every queued listener.
    listeners.execute();
  }
}

package util.concurrent;

import com.google.errorprone.annotations.DoNotMock;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A Future that can also run listeners once complete; each listener runs through the executor
 * given with it.
 */
@DoNotMock("Use the methods in Futures (like immediateFuture) or SettableFuture")
public interface CallbackFuture<V> extends Future<V> {
  /**
   * Registers a listener to be {@linkplain Executor#execute(Runnable) run} on the given executor.
   *
   * @param listener the listener to run when the computation is complete
   * @param executor the executor to run the listener in
   */
  void addListener(Runnable listener, Executor executor);
}

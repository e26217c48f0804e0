package util.concurrent;

import com.google.common.annotations.GwtCompatible;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.DirectExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import util.base.Preconditions;

@GwtCompatible(emulated = true)
public final class ExecutorUtils {

  /**
   * Creates an executor so that {@code execute()} methods will be skipped once the input {@link
   * Executor} has rejected an execution. This is desirable if the sequence of submitted tasks forms
   * a 2-phase computation, where the first phase schedules the second: by skipping the second
   * phase, one reduces the chance to encounter {@link RejectedExecutionException} in a partially
   * completed computation.
   */
  public static Executor rejectionPropagatingExecutor(
      final Executor delegate, final AbstractFuture<?> future) {
    Preconditions.checkNotNull(delegate);
    Preconditions.checkNotNull(future);

    if (delegate == directExecutor()) {
      // directExecutor() cannot throw RejectedExecutionException
      return delegate;
    }

    return new PropagatingExecutor(delegate, future);
  }

  /**
   * Reports a rejection to the future only while no task it submitted has started; once one has
   * run, later rejections are swallowed, neither rethrown nor reported.
   */
  public static final class PropagatingExecutor implements Executor {
    public final Executor delegate;
    public final AbstractFuture future;
    /**
     * True until the first wrapped task begins running.
     */
    public boolean active;

    public PropagatingExecutor(Executor delegate, AbstractFuture future) {
      this.delegate = delegate;
      this.future = future;
      this.active = true;
    }

    @Override
    public void execute(Runnable command) {
      try {
        // Every task is wrapped so that its start can be observed.
        delegate.execute(new DeactivatingRunnable(this, command));
      } catch (RejectedExecutionException e) {
        // Example: if the first phase is rejected before anything ran, the future fails with this
        // exception; after a task has run, a rejected second phase leaves the future to that task.
        if (active) {
          future.setException(e);
        }
      }
    }

    public class DeactivatingRunnable implements Runnable {
      public final PropagatingExecutor owner;
      public final Runnable task;

      public DeactivatingRunnable(PropagatingExecutor owner, Runnable task) {
        this.owner = owner;
        this.task = task;
      }

      @Override
      public void run() {
        // Cleared before the task runs, so a rejection raised while this task schedules its next
        // phase is not pushed onto the future.
        owner.active = false;
        task.run();
      }
    }
  }

  /**
   * Returns an {@link Executor} that runs each task in the thread that invokes {@link
   * Executor#execute execute}.
   *
   * <p><b>Warning:</b> {@code directExecutor} is not appropriate when you need <i>queued</i>
   * semantics (meaning that only one task will be executed at a time). Each task will be executed
   * inside each call to {@code execute}, so multiple tasks may be active at once.
   *
   * <p>Sample usage:
   *
   * <pre>{@code
   * ListenableFuture<Boolean> operation = ...// initiate (but do not block waiting for) a long
   *
   * Futures.addCallback(operation, new FutureCallback<Boolean>() {
   *   public void onSuccess(Boolean result) {
   *     saySo();
   *   }
   *
   *   public void onFailure(Throwable t) {
   *     error(t);
   *   }
   * }, MoreExecutors.directExecutor());
   * }</pre>
   */
  public static Executor directExecutor() {
    return DirectExecutor.INSTANCE;
  }
}

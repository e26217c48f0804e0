/*
 * Holds the state of one unit of asynchronous work (status, result, exception and progress) and
 * pushes each state change to registered listeners on the executor each one chose. Producers call
 * trySetResult, setProgress, setResult or setException, which write the state under lock and then
 * call notifyListeners. The registry then dispatches to each TaskInvocationListener, which copies
 * the current state and posts the matching callback. awaitResult uses the same path: it registers
 * a latch-backed listener and blocks until a success or failure callback arrives. The factory
 * methods set status and values directly, without notifying any listener.
 */
package com.kwai.plugin.dva.work;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import log.LogUtils2;

import tasks.TaskListenerRegistry;

/**
 * 任务回调，可用于同步/异步调用
 */
public final class Task<T> {

  // 任务创建时生成的标识，用于区分不同任务
  public long createdAt = hashCode() + System.currentTimeMillis();
  /**
   * Guards the state writes in the set methods, which also hold the task's own monitor because
   * they are synchronized.
   */
  public final Object lock = new Object();
  public float progress = 0F;
  /**
   * Holds one of the STATUS codes once a factory or setter has run. A bare new Task starts at 0,
   * which matches no code, so TaskInvocationListener calls nothing for it.
   */
  public int status;
  @Nullable
  public T result;
  @Nullable
  public Exception exception;
  /**
   * addListenerOn registers wrappers here, and notifyListeners dispatches through it with this
   * task.
   */
  public final TaskListenerRegistry<T> listeners = new TaskListenerRegistry<>();

  /**
   * 初始化一个已经失败的任务
   */
  public static <T> Task<T> forException(Exception exception) {
    Object proxyResult = PatchProxy.applyOneRefs(exception, null, Task.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (Task<T>) proxyResult;
    }
    // Built through the plain setters, so no listener is notified. getException then returns the
    // given exception.
    Task<T> task = new Task<>();
    task.setStatus(STATUS.FAILED);
    task.storeException(exception);
    return task;
  }

  /**
   * 初始化一个新的任务状态，用户拼接任务
   */
  public static <T> Task<T> newTask(@Nullable T result) {
    Object proxyResult = PatchProxy.applyOneRefs(result, null, Task.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (Task<T>) proxyResult;
    }
    // Starts in INIT with the result preset. TaskUtils uses such a task as the combined task whose
    // state later setters change.
    Task<T> task = new Task<>();
    task.setStatus(STATUS.INIT);
    task.storeResult(result);
    return task;
  }

  /**
   * 初始化一个已经成功的任务，可以附带成功的结果
   */
  public static <T> Task<T> forResult(@Nullable T result) {
    Object proxyResult = PatchProxy.applyOneRefs(result, null, Task.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (Task<T>) proxyResult;
    }
    Task<T> task = new Task<>();
    task.setStatus(STATUS.SUCCEED);
    task.storeResult(result);
    return task;
  }

  /**
   * 返回任务创建时生成的标识
   *
   * @return 任务标识
   */
  public long getTimestamp() {
    return createdAt;
  }

  /**
   * 任务进度
   *
   * @return 任务进度
   */
  public float getProgress() {
    return progress;
  }

  @Nullable
  public T getResult() {
    return result;
  }

  @Nullable
  public Exception getException() {
    return exception;
  }

  /**
   * 此方法为了让调用方应当被动接收结果返回，不需要主动去轮询
   */
  public synchronized Task<T> addListener(final TaskListener<T> listener) {
    Object proxyResult = PatchProxy.applyOneRefs(listener, this, Task.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (Task<T>) proxyResult;
    }
    // Callbacks for this listener run on WorkExecutors.mainThreadExecutor.
    return addListenerOn(WorkExecutors.mainThreadExecutor, listener);
  }

  public synchronized Task<T> addListenerOn(final Executor executor, final TaskListener<T> listener) {
    Object proxyResult = PatchProxy.applyTwoRefs(executor, listener, this, Task.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (Task<T>) proxyResult;
    }
    // The wrapper pairs the listener with its executor. Its equals compares only the listener, and
    // that is how addListenerNoSync later finds it.
    this.listeners.add(this, new TaskInvocationListener<>(executor, listener));
    return this;
  }

  public Task<T> addListenerNoSync(final TaskListener<T> listener) {
    Object proxyResult = PatchProxy.applyOneRefs(listener, this, Task.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (Task<T>) proxyResult;
    }
    // Unregisters the listener. The wrapper built here equals any registered wrapper around the
    // same listener, because equals and hashCode look only at mListener, so the executor passed
    // has no effect on which entry is removed.
    this.listeners.remove(new TaskInvocationListener<>(WorkExecutors.mainThreadExecutor, listener));
    return this;
  }

  public final void notifyListeners() {
    if (PatchProxy.applyVoid(null, this, Task.class, "12")) {
      return;
    }
    // The registry dispatches with this task, and each wrapper copies the task's state at that
    // moment.
    this.listeners.dispatch(this);
  }

  /**
   * block等待执行结果，耗时操作，不做超时机制
   */
  @Nullable
  public T awaitResult() throws Exception {
    Object proxyResult = PatchProxy.apply(null, this, Task.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (T) proxyResult;
    }
    // A count of one suffices because only onSucceed and onFailed count down; onStart and
    // onProgress callbacks leave the caller blocked.
    final CountDownLatch countDownLatch = new CountDownLatch(1);
    // One-element arrays let the anonymous listener pass values back through captured variables,
    // which must be effectively final.
    final Object[] objResult = new Object[]{null};
    final Exception[] objException = new Exception[]{null};
    // The callback runs on WorkExecutors.singleThreadExecutor and counts down the latch that this
    // thread then waits on.
    addListenerOn(WorkExecutors.singleThreadExecutor, new TaskListener<T>() {
      @Override
      public void onStart() {
        TaskListener.super.onStart();
      }

      @Override
      public void onSucceed(@Nullable T task) {
        if (PatchProxy.applyVoidOneRefs(task, this, getClass(), "1")) {
          return;
        }
        objResult[0] = task;
        countDownLatch.countDown();
      }

      @Override
      public void onFailed(@Nullable Exception error) {
        if (PatchProxy.applyVoidOneRefs(error, this, getClass(), "2")) {
          return;
        }
        objException[0] = error;
        countDownLatch.countDown();
      }

      @Override
      public void onProgress(float progress) {

      }
    });
    LogUtils2.info("[blockGet] wait task finish at " + Thread.currentThread().getName());
    // Waits with no timeout. An InterruptedException from await propagates through the throws
    // clause.
    countDownLatch.await();
    // A non-null result takes priority. A success with a null result, or a failure with a null
    // exception, ends in returning null.
    if (objResult[0] != null) {
      return (T) objResult[0];
    }
    if (objException[0] != null) {
      throw objException[0];
    }
    return null;
  }

  public int getStatus() {
    return status;
  }

  public boolean isFailed() {
    return getStatus() == STATUS.FAILED;
  }

  public final void storeResult(T result) {
    this.result = result;
  }

  public final void storeException(Exception exception) {
    this.exception = exception;
  }

  public final void storeProgress(float progress) {
    this.progress = progress;
  }

  public final void setStatus(int status) {
    this.status = status;
  }

  /**
   * 将任务标记为开始状态，并保存结果
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public synchronized Task<T> trySetResult(@Nullable T result) {
    Object proxyResult = PatchProxy.applyOneRefs(result, this, Task.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (Task<T>) proxyResult;
    }
    synchronized (lock) {
      // START reaches listeners as onStart, which receives no result; the stored value can still
      // be read through getResult.
      setStatus(STATUS.START);
      storeResult(result);
    }
    // Called after the lock block but still inside the synchronized method, so each wrapper's copy
    // of the state sees the new status and value.
    notifyListeners();
    return this;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public synchronized Task<T> setResult(@Nullable T result) {
    Object proxyResult = PatchProxy.applyOneRefs(result, this, Task.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (Task<T>) proxyResult;
    }
    synchronized (lock) {
      setStatus(STATUS.SUCCEED);
      storeResult(result);
    }
    notifyListeners();
    return this;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public synchronized Task<T> setProgress(float progress) {
    if (PatchProxy.isSupport(Task.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(progress, this, Task.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Task<T>) proxyResult;
      }
    }
    synchronized (lock) {
      // Every progress update sets the status to PROCESSING, including after an earlier START.
      setStatus(STATUS.PROCESSING);
      storeProgress(progress);
    }
    notifyListeners();
    return this;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public synchronized Task<T> setException(Exception exception) {
    Object proxyResult = PatchProxy.applyOneRefs(exception, this, Task.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (Task<T>) proxyResult;
    }
    synchronized (lock) {
      // From here on isFailed returns true, and TaskUtils checks it so that only the first failure
      // is reported.
      setStatus(STATUS.FAILED);
      storeException(exception);
    }
    notifyListeners();
    return this;
  }

  /**
   * TaskInvocationListener chooses one of these callbacks by status. onStart has an empty default,
   * so implementers may skip it.
   */
  public interface TaskListener<T> {

    default void onStart() {
    }

    void onSucceed(@Nullable T task);

    void onFailed(@Nullable Exception error);

    void onProgress(float progress);
  }


  /**
   * Source-retention annotation whose int fields serve as the status codes. Code compares them
   * only for equality, never by order.
   */
  @Retention(RetentionPolicy.SOURCE) public @interface STATUS {
    int INIT = 10000;
    int START = 10090;
    int PROCESSING = 10100;
    int SUCCEED = 10200;
    int FAILED = 10500;
  }

  public static class TaskInvocationListener<T> implements InvocationListener<T> {
    public final TaskListener<T> mListener;
    public final Executor mExecutor;

    public TaskInvocationListener(Executor executor, TaskListener<T> listener) {
      mExecutor = executor;
      mListener = listener;
    }

    @Override
    public boolean equals(Object o) {
      Object proxyResult = PatchProxy.applyOneRefs(o, this, TaskInvocationListener.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return (Boolean) proxyResult;
      }
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      // Equality and hashCode depend only on the wrapped listener and ignore the executor, so
      // lookups and removals match on the listener alone.
      return ((TaskInvocationListener) o).mListener.equals(mListener);
    }

    @Override
    public int hashCode() {
      Object proxyResult = PatchProxy.apply(null, this, TaskInvocationListener.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      return mListener.hashCode();
    }

    @Override
    public void invoke(final Task<T> task) {
      if (PatchProxy.applyVoidOneRefs(task, this, TaskInvocationListener.class, "1")) {
        return;
      }
      // The state is read on the dispatching thread and captured in finals, so the posted callback
      // reports the state at dispatch time even if the task changes before the executor runs it.
      final float progress = progressOf(task);
      final T result = resultOf(task);
      final Exception exception = exceptionOf(task);
      final int status = task.getStatus();
      mExecutor.execute(new Runnable() {
        @Override
        public void run() {
          if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
            return;
          }
          // INIT and any other code reach the default branch, so no callback runs for them.
          switch (status) {
            case STATUS.START:
              mListener.onStart();
              break;
            case STATUS.SUCCEED:
              mListener.onSucceed(result);
              break;
            case STATUS.PROCESSING:
              mListener.onProgress(progress);
              break;
            case STATUS.FAILED:
              mListener.onFailed(exception);
              break;
            default:
              break;
          }
        }
      });
    }
  }

  public static <T> float progressOf(Task<T> task) {
    return task.progress;
  }

  public static <T> T resultOf(Task<T> task) {
    return task.result;
  }

  public static <T> Exception exceptionOf(Task<T> task) {
    return task.exception;
  }

}

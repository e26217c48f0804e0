package com.kwai.camerasdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/** Waits that an interrupt does not cut short, for the render and capture threads. */
public final class ThreadUtils {
  private ThreadUtils() {
  }

  /** The current thread's name and id, for log lines. */
  public static String getThreadInfo() {
    Thread thread = Thread.currentThread();
    return "@[name=" + thread.getName() + ", id=" + thread.getId() + "]";
  }

  /** Waits until the latch opens; an interrupt is kept for the caller and the wait goes on. */
  public static void awaitUninterruptibly(CountDownLatch latch) {
    boolean interrupted = false;
    while (true) {
      try {
        latch.await();
        break;
      } catch (InterruptedException e) {
        interrupted = true;
      }
    }
    if (interrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Runs the task on the handler's thread ahead of what is queued there and waits until it has
   * run. On the handler's own thread it runs at once.
   */
  public static void invokeAtFrontUninterruptibly(Handler handler, final Runnable runnable) {
    if (handler.getLooper() == Looper.myLooper()) {
      runnable.run();
      return;
    }
    final CountDownLatch done = new CountDownLatch(1);
    final RuntimeException[] failure = new RuntimeException[1];
    handler.postAtFrontOfQueue(new Runnable() {
      @Override
      public void run() {
        try {
          runnable.run();
        } catch (RuntimeException e) {
          failure[0] = e;
        } finally {
          done.countDown();
        }
      }
    });
    awaitUninterruptibly(done);
    if (failure[0] != null) {
      throw failure[0];
    }
  }
}

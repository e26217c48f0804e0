/*
 * Makes threads named prefix-pool-thread, for example "io-1-1" then "io-1-2" for the first factory
 * built with "io". POOL_NUMBER is shared by all factories and numbers each new one, while
 * threadNumber counts threads within one factory. Each thread is non-daemon at normal Java
 * priority, and its task is wrapped so that on start it lowers its own process-level priority to
 * THREAD_PRIORITY_BACKGROUND before running.
 */
package app.threading;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 指定某个特定名称的线程工厂
 *
 * @see java.util.concurrent.ThreadFactory
 */
public class NamedThreadFactory implements ThreadFactory {

  /** 线程池个数，线程组号 */
  public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
  /** 线程 ID 计数，线程组线程号 */
  public final AtomicInteger threadNumber = new AtomicInteger(1);
  /** 用户线程组，可通过{@link Thread#getThreadGroup()} 获取 */
  public final ThreadGroup group;
  /** 线程名称前缀 */
  public final String namePrefix;

  public NamedThreadFactory(String modulePrefix) {
    SecurityManager s = System.getSecurityManager();
    // Under a SecurityManager its thread group is used; otherwise the creating thread's group.
    group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
    namePrefix = modulePrefix + "-" + POOL_NUMBER.getAndIncrement() + "-";
  }

  @Override
  public Thread newThread(Runnable runnable) {
    if (runnable == null) {
      // Without this a null task would make PriorityRunnable.run throw NullPointerException; the
      // no-op lets the thread start and end at once.
      runnable = NamedThreadFactory::noOp;
    }
    // 以后台线程优先级运行
    PriorityRunnable r = new PriorityRunnable(runnable, Process.THREAD_PRIORITY_BACKGROUND);
    final Thread t =
        new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), /* stackSize */ 0);
    // New threads inherit daemon status and priority from the creating thread, so both are reset
    // here.
    if (t.isDaemon()) {
      t.setDaemon(false);
    }
    if (t.getPriority() != Thread.NORM_PRIORITY) {
      t.setPriority(Thread.NORM_PRIORITY);
    }
    return t;
  }

  public static void noOp() {}

  /**
   * A {@link Runnable} that wraps another {@link Runnable}, with an associated Process (Thread)
   * priority.
   */
  public class PriorityRunnable implements Runnable {

    public final Runnable target;
    public final int priority;

    public PriorityRunnable(Runnable target, int priority) {
      this.target = target;
      this.priority = priority;
    }

    @Override
    public void run() {
      // setThreadPriority without a thread id changes the calling thread, so it must run inside
      // the new thread, which is why it happens here rather than in newThread.
      Process.setThreadPriority(priority);
      target.run();
    }
  }
}

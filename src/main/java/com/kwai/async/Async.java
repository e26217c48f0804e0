package com.kwai.async;

import com.kwai.module.component.async.DefaultThreadFactory;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's shared background executors: a growing cache pool for short tasks, a bounded global
 * pool, a disk-IO thread and a network pool, each also offered as an Rx scheduler.
 */
public final class Async {

    private static final int CPU_COUNT = Math.max(2, Runtime.getRuntime().availableProcessors());

    private static volatile ThreadPoolExecutor sCachePool;
    private static volatile ThreadPoolExecutor sGlobalPool;
    private static volatile ThreadPoolExecutor sNetworkPool;
    private static volatile ExecutorService sDiskIO;
    private static volatile Scheduler sGlobalScheduler;
    private static volatile Scheduler sNetworkScheduler;

    private Async() {
    }

    /** Runs the runnable on the cache pool. */
    public static void execute(Runnable runnable) {
        getCacheThreadPoolExecutor().execute(runnable);
    }

    public static Future<?> submit(Runnable runnable) {
        return getCacheThreadPoolExecutor().submit(runnable);
    }

    public static <T> Future<T> submit(Callable<T> callable) {
        return getCacheThreadPoolExecutor().submit(callable);
    }

    /** Unbounded pool whose idle threads end after a minute. */
    public static ThreadPoolExecutor getCacheThreadPoolExecutor() {
        if (sCachePool == null) {
            synchronized (Async.class) {
                if (sCachePool == null) {
                    sCachePool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                            new SynchronousQueue<>(), new DefaultThreadFactory("async-cache"));
                }
            }
        }
        return sCachePool;
    }

    /** Pool of one thread a core; further tasks wait in its queue. */
    public static ThreadPoolExecutor getGlobalThreadPoolExecutor() {
        if (sGlobalPool == null) {
            synchronized (Async.class) {
                if (sGlobalPool == null) {
                    sGlobalPool = newFixedThreadPoolExecutor("async-global", CPU_COUNT);
                }
            }
        }
        return sGlobalPool;
    }

    /** One thread, so disk writes run in the order they are given. */
    public static Executor getDiskIO() {
        if (sDiskIO == null) {
            synchronized (Async.class) {
                if (sDiskIO == null) {
                    sDiskIO = newSingleThreadExecutor("async-disk-io");
                }
            }
        }
        return sDiskIO;
    }

    public static Scheduler getGlobalScheduler() {
        if (sGlobalScheduler == null) {
            synchronized (Async.class) {
                if (sGlobalScheduler == null) {
                    sGlobalScheduler = Schedulers.from(getGlobalThreadPoolExecutor());
                }
            }
        }
        return sGlobalScheduler;
    }

    public static Scheduler getNetworkScheduler() {
        if (sNetworkScheduler == null) {
            synchronized (Async.class) {
                if (sNetworkScheduler == null) {
                    sNetworkPool = newFixedThreadPoolExecutor("async-network", 2 * CPU_COUNT);
                    sNetworkScheduler = Schedulers.from(sNetworkPool);
                }
            }
        }
        return sNetworkScheduler;
    }

    public static ThreadPoolExecutor newSingleThreadExecutor(String threadName) {
        return newFixedThreadPoolExecutor(threadName, 1);
    }

    /** Threads that are idle for a minute end; the queue is unbounded. */
    public static ThreadPoolExecutor newFixedThreadPoolExecutor(String threadName, int threadCount) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threadCount, threadCount, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new DefaultThreadFactory(threadName));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}

package com.kwai.chat.components.clogic.async;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the chat components' shared task executors (outside code, not served): one pool for
 * short tasks, threads made on demand and dropped after 30 s idle.
 */
public final class AsyncTaskManager {

    private static final int POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());

    private static final ThreadPoolExecutor SHORT_TIME_CONSUMING = newPool("async-short");

    private AsyncTaskManager() {
    }

    public static ThreadPoolExecutor getShortTimeConsumingThreadPoolExecutor() {
        return SHORT_TIME_CONSUMING;
    }

    private static ThreadPoolExecutor newPool(String name) {
        AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        ThreadPoolExecutor pool = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}

/*
 * Stand-in for the maker's async component's pool (com.kwai.module.component.async.KwaiThreadPoolExecutor),
 * which is not in src/main/java and no registry serves: a plain ThreadPoolExecutor with the
 * constructor that the project calls.
 */
package com.kwai.module.component.async;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class KwaiThreadPoolExecutor extends ThreadPoolExecutor {

    public KwaiThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }
}

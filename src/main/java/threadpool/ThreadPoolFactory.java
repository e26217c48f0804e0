package threadpool;

import com.kwai.module.component.async.DefaultThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Named thread pools for the SDK hosts. A core size of 0 gives an IO pool that grows with its work
 * and lets idle threads end after a minute; a positive size gives a fixed pool of that many
 * threads with an unbounded queue.
 */
public final class ThreadPoolFactory {

    private ThreadPoolFactory() {
    }

    public static ThreadPoolExecutor create(String name, int coreSize) {
        ThreadPoolExecutor executor;
        if (coreSize <= 0) {
            executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                    new SynchronousQueue<>(), new DefaultThreadFactory(name));
        } else {
            executor = new ThreadPoolExecutor(coreSize, coreSize, 60L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(), new DefaultThreadFactory(name));
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }
}

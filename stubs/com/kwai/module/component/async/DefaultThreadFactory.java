/*
 * Stand-in for the maker's async component's thread factory
 * (com.kwai.module.component.async.DefaultThreadFactory), which is not in src/main/java and no
 * registry serves: it names each thread after the pool, with a running number.
 */
package com.kwai.module.component.async;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultThreadFactory implements ThreadFactory {

    private final String name;
    private final AtomicInteger count = new AtomicInteger();

    public DefaultThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name + "-" + count.incrementAndGet());
    }
}

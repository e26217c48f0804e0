/*
 * Immutable record of where an async task came from, its thread name and the time spent finding
 * its source.
 */
package com.kwai.module.component.async;

/**
 * Task Runnable信息
 */
public class RunnableInfo {

    /**
     * 调用异步任务的来源
     */
    public final String source;

    /**
     * Runnable执行的线程名字
     */
    public final String threadName;

    /**
     * 找到调用堆栈的耗时
     */
    public final long findSourceCost;

    /**
     * 创建时的时间戳，单位为ms
     */
    public final long startTimestamp;

    public RunnableInfo(String source, String threadName, long findSourceCost) {
        this.source = source;
        this.threadName = threadName;
        this.findSourceCost = findSourceCost;
        // Stamped in wall-clock milliseconds at construction, so it reflects creation time, not
        // execution time.
        this.startTimestamp = System.currentTimeMillis();
    }
}

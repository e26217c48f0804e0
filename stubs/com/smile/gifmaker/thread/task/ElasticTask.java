/*
 * Stand-in for the thread library's elastic pool task (com.smile.gifmaker.thread.task.ElasticTask; not served): the
 * work, its worker's tag, its sequence number and its priority, as ElasticTaskFactory creates it.
 */
package com.smile.gifmaker.thread.task;

public class ElasticTask {
    public final Runnable runnable;
    public final String workerTag;
    public final long sequence;
    public final int priority;

    public ElasticTask(Runnable runnable, String workerTag, long sequence, int priority) {
        this.runnable = runnable;
        this.workerTag = workerTag;
        this.sequence = sequence;
        this.priority = priority;
    }
}

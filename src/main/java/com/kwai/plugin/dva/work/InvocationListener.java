package com.kwai.plugin.dva.work;

/**
 * Receives a task each time its state is dispatched (Task.TaskInvocationListener).
 */
public interface InvocationListener<T> {
    void invoke(Task<T> task);
}

package tasks;

import com.kwai.plugin.dva.work.InvocationListener;
import com.kwai.plugin.dva.work.Task;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of one task. A listener added after the task has finished is told its result at
 * once; dispatch tells every listener the task's current state.
 */
public final class TaskListenerRegistry<T> {
    private final CopyOnWriteArrayList<InvocationListener<T>> listeners = new CopyOnWriteArrayList<>();

    public void add(Task<T> task, InvocationListener<T> listener) {
        listeners.addIfAbsent(listener);
        int status = task.getStatus();
        if (status == Task.STATUS.SUCCEED || status == Task.STATUS.FAILED) {
            listener.invoke(task);
        }
    }

    public void remove(InvocationListener<T> listener) {
        listeners.remove(listener);
    }

    public void dispatch(Task<T> task) {
        for (InvocationListener<T> listener : listeners) {
            listener.invoke(task);
        }
    }
}

/*
 * Creates ElasticTask objects from one lazily created shared instance and tags each task with an
 * increasing sequence number.
 */
package task.elastic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.smile.gifmaker.thread.task.ElasticTask;

public class ElasticTaskFactory {

    public long sequence = 0;

    public static volatile ElasticTaskFactory instance;

    /**
     * Double-checked locking: because the field is volatile, callers can skip the lock once the
     * instance exists.
     */
    public static ElasticTaskFactory getInstance() {
        if (instance == null) {
            synchronized (ElasticTaskFactory.class) {
                if (instance == null) {
                    instance = new ElasticTaskFactory();
                }
            }
        }
        return instance;
    }

    public ElasticTask createTask(@NonNull Runnable runnable, @NonNull String workerTag, int priority) {
        ElasticTask task;
        if (runnable == null || TextUtils.isEmpty(workerTag)) {
            throw new IllegalArgumentException("illegal params");
        }

        // Incrementing under the instance lock gives concurrent callers distinct numbers; the
        // first task gets 1.
        synchronized (this) {
            task = new ElasticTask(runnable, workerTag, ++sequence, priority);
        }
        return task;
    }
}

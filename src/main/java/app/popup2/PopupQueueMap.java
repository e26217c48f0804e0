/*
 * Keeps one queue of values per key, creating each queue lazily through the supplied QueueFactory.
 * Keys are held weakly by a WeakHashMap, so a key's queue can vanish once nothing else references
 * that key.
 */
package app.popup2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

import java.util.Queue;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 管理每个键对应的弹窗队列
 */
@API(level = APIAccessLevel.PUBLIC)
public class PopupQueueMap<K, V> {
    public static final String LOG_TAG = "Popup#PopupQueueMap";

    public final WeakHashMap<K, Queue<V>> queuesByKey = new WeakHashMap<>();

    public final QueueFactory<V> queueFactory;

    public PopupQueueMap(QueueFactory<V> queueFactory) {
        this.queueFactory = queueFactory;
    }

    /**
     * Returns null for keys that were never added or have been collected; otherwise it returns the
     * stored queue itself, not a copy.
     */
    @Nullable
    public Queue<V> queueOf(@NonNull K key) {
        return queuesByKey.get(key);
    }

    public Set<K> keys() {
        return queuesByKey.keySet();
    }

    /**
     * The queue is created and stored on first use. Returns false without inserting when the value
     * is already queued.
     */
    public boolean add(@NonNull K key, @NonNull V value) {
        Queue<V> queue = queuesByKey.get(key);
        if (queue == null) {
            queue = queueFactory.create();
            queuesByKey.put(key, queue);
        }
        if (queue.contains(value)) {
            return false;
        }
        new StringBuilder().append("add key: ").append(key).append(" value: ").append(value);
        queue.add(value);
        return true;
    }

    /**
     * Returns false when the key has no queue or the value is absent. A queue emptied this way
     * stays in the map.
     */
    public boolean remove(@NonNull K key, @NonNull V value) {
        new StringBuilder().append("remove key: ").append(key).append(" value: ").append(value);
        Queue<V> queue = queuesByKey.get(key);
        return queue != null && queue.remove(value);
    }
}

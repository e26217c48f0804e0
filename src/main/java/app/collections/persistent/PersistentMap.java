/*
 * Map type whose entries, keys and values are exposed as persistent set and collection views.
 */
package app.collections.persistent;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import markers.Marker;

public interface PersistentMap<K, V> extends Map<K, V>, Marker {
    @NotNull
    PersistentSet<Map.Entry<K, V>> entries();

    @NotNull
    PersistentSet<K> keys();

    @NotNull
    PersistentCollection<V> valueCollection();
}

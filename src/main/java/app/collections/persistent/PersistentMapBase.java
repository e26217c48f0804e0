/*
 * Map contract in which each put, remove or clear returns a PersistentMapBase, and builder_2 gives
 * a Map whose build_2 returns to this type.
 */
package app.collections.persistent;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import markers.NestingMarker;

public interface PersistentMapBase<K, V> extends PersistentMap<K, V> {

    /**
     * Returned by builder_2; its build_2 is named apart from the collection builders' build().
     */
    public interface Builder<K, V> extends Map<K, V>, NestingMarker {
        @NotNull
        PersistentMapBase<K, V> build_2();
    }

    @NotNull
    Builder<K, V> builder_2();

    @NotNull
    PersistentMapBase<K, V> clear_2();

    @NotNull
    PersistentMapBase<K, V> put_2(K k, V v);

    @NotNull
    PersistentMapBase<K, V> putAll_2(@NotNull Map<? extends K, ? extends V> map);

    @NotNull
    PersistentMapBase<K, V> remove_2(K k);

    /**
     * Takes both the key and the value, unlike the single-key remove_2.
     */
    @NotNull
    PersistentMapBase<K, V> remove_2(K k, V v);
}

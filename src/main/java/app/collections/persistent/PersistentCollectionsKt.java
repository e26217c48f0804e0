/*
 * Static entry points that return the empty persistent map, list and set, each from its
 * implementation package, so callers depend only on the interfaces.
 */
package app.collections.persistent;

import org.jetbrains.annotations.NotNull;

import listimpl.PersistentListImpls;
import mapimpl.PersistentMapImpl;
import setimpl.PersistentSetImpl;

public final class PersistentCollectionsKt {
    @NotNull
    public static final <K, V> PersistentMapBase<K, V> persistentMapOf() {
        return PersistentMapImpl.Companion.empty();
    }

    @NotNull
    public static final <E> PersistentList2<E> persistentListOf() {
        return PersistentListImpls.empty();
    }

    @NotNull
    public static final <E> PersistentSetBase<E> persistentSetOf() {
        return PersistentSetImpl.Companion.empty();
    }
}

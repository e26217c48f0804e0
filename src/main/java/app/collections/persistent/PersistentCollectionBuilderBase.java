/*
 * Contract for a collection whose add, remove, retain, clear and filter operations each return a
 * PersistentCollectionBuilderBase instead of a boolean. It also has a builder round trip:
 * builder() yields a BuilderCollection, and that collection's build() returns this type.
 */
package app.collections.persistent;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

import markers.ExtendedMarker;

public interface PersistentCollectionBuilderBase<E> extends PersistentCollection<E> {

    /**
     * Collection handed out by builder(); its build() returns to the persistent type.
     */
    public interface BuilderCollection<E> extends Collection<E>, ExtendedMarker {
        @NotNull
        PersistentCollectionBuilderBase<E> build();
    }

    @NotNull
    PersistentCollectionBuilderBase<E> add_2(E e);

    @NotNull
    PersistentCollectionBuilderBase<E> addAll_2(@NotNull Collection<? extends E> collection);

    @NotNull
    BuilderCollection<E> builder();

    @NotNull
    PersistentCollectionBuilderBase<E> clear_2();

    /**
     * The predicate is a Kotlin Function1 from element to Boolean.
     */
    @NotNull
    PersistentCollectionBuilderBase<E> filterBuilder(@NotNull Function1<? super E, Boolean> function1);

    @NotNull
    PersistentCollectionBuilderBase<E> remove_2(E e);

    @NotNull
    PersistentCollectionBuilderBase<E> removeAll_2(@NotNull Collection<? extends E> collection);

    @NotNull
    PersistentCollectionBuilderBase<E> retainAll_2(@NotNull Collection<? extends E> collection);
}

/*
 * Set contract that redeclares the builder-base operations with PersistentSetBase return types;
 * builder() yields a Set whose build() returns this type.
 */
package app.collections.persistent;

import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

import markers.WideMarker;

public interface PersistentSetBase<E> extends PersistentSet<E>, PersistentCollectionBuilderBase<E> {

    public interface Builder<E> extends Set<E>, PersistentCollectionBuilderBase.BuilderCollection<E>, WideMarker {
        @NotNull
        PersistentSetBase<E> build();
    }

    /**
     * These keep the base's add_2-family names and parameters, so they are covariant overrides and
     * one implementation serves both interfaces.
     */
    @NotNull
    PersistentSetBase<E> add_2(E e);

    @NotNull
    PersistentSetBase<E> addAll_2(@NotNull Collection<? extends E> collection);

    @NotNull
    Builder<E> builder();

    @NotNull
    PersistentSetBase<E> clear_2();

    @NotNull
    PersistentSetBase<E> filterBuilder(@NotNull Function1<? super E, Boolean> function1);

    @NotNull
    PersistentSetBase<E> remove_2(E e);

    @NotNull
    PersistentSetBase<E> removeAll_2(@NotNull Collection<? extends E> collection);

    @NotNull
    PersistentSetBase<E> retainAll_2(@NotNull Collection<? extends E> collection);
}

/*
 * List contract that narrows the shared builder-base operations to PersistentList2 and adds
 * index-based insert, bulk insert, removeAt and set, each returning a list.
 */
package app.collections.persistent;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

import markers.DeepMarker;

public interface PersistentList2<E> extends PersistentList<E>, PersistentCollectionBuilderBase<E> {

    /**
     * List handed out by builder(); its build() narrows the inherited build() to PersistentList2.
     */
    public interface Builder<E> extends List<E>, PersistentCollectionBuilderBase.BuilderCollection<E>, DeepMarker {
        @NotNull
        PersistentList2<E> build();
    }

    /**
     * add_4, addAll_4, clear_3, remove_3, removeAll_3 and retainAll_3 are named apart from the
     * base's add_2 family. They therefore do not override those methods, and an implementer must
     * supply both sets.
     */
    @NotNull
    PersistentList2<E> add_4(E e);

    @NotNull
    PersistentList2<E> add_3(int i, E e);

    @NotNull
    PersistentList2<E> addAll_4(@NotNull Collection<? extends E> collection);

    @NotNull
    PersistentList2<E> addAll_3(int i, @NotNull Collection<? extends E> collection);

    @NotNull
    PersistentList2.Builder<E> builder();

    @NotNull
    PersistentList2<E> clear_3();

    @NotNull
    PersistentList2<E> filterBuilder(@NotNull Function1<? super E, Boolean> function1);

    @NotNull
    PersistentList2<E> remove_3(E e);

    @NotNull
    PersistentList2<E> removeAll_3(@NotNull Collection<? extends E> collection);

    @NotNull
    PersistentList2<E> removeAt(int i);

    @NotNull
    PersistentList2<E> retainAll_3(@NotNull Collection<? extends E> collection);

    @NotNull
    PersistentList2<E> set_2(int i, E e);
}

/*
 * Two ways to cut a range out of a PersistentList.
 */
package app.collections.persistent;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PersistentListUtilKt {
    /**
     * Delegates to subList_2, so a SubList passed in is flattened onto its source.
     */
    public static <E> List<E> subListOf(@NotNull app.collections.persistent.PersistentList<E> persistentList_this, int i, int i2) {
        return persistentList_this.subList_2(i, i2);
    }

    @NotNull
    public static <E> app.collections.persistent.PersistentList<E> createSubList(app.collections.persistent.PersistentList<? extends E> persistentList, int i, int i2) {
        // Wraps the given list directly; if it is already a SubList, reads pass through both
        // views.
        return new PersistentList.SubList<>(persistentList, i, i2);
    }
}

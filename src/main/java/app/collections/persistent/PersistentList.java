/*
 * List type whose subList_2 returns another PersistentList. SubList is a ready-made range view
 * that reads through to its source by adding an index offset.
 */
package app.collections.persistent;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import checks.IndexChecks;

import kotlin.collections.AbstractList;

import markers.Marker;

public interface PersistentList<E> extends List<E>, PersistentCollection<E>, Marker {

    /**
     * View of the range [fromIndex, toIndex) of another persistent list.
     */
    public static final class SubList<E> extends AbstractList<E> implements PersistentList<E> {

        public final int fromIndex;

        public final int toIndex;

        public int size;

        @NotNull
        public final PersistentList<E> source;

        /**
         * The range is checked against the source size before size is set; size is toIndex minus
         * fromIndex, so (2, 8) over a 10-element list gives 6.
         */
        public SubList(@NotNull PersistentList<? extends E> list, int i, int i4) {
            // The unchecked cast lets a list of a subtype of E serve as PersistentList<E>; SubList
            // only reads from it.
            this.source = (PersistentList<E>) list;
            this.fromIndex = i;
            this.toIndex = i4;
            IndexChecks.checkRangeIndexes(i, i4, list.size());
            this.size = i4 - i;
        }

        @Override // kotlin.collections.AbstractList, java.util.List
        public E get(int i) {
            IndexChecks.checkElementIndex(i, this.size);
            return this.source.get(this.fromIndex + i);
        }

        @Override // kotlin.collections.AbstractCollection
        public int getSize() {
            return this.size;
        }

        @Override // kotlin.collections.AbstractList, java.util.List
        @NotNull
        public List<E> subList(int i, int i4) {
            // Routes the java.util.List call to subList_2, so the result is itself a
            // PersistentList.
            return subList_2(i, i4);
        }

        @Override // app.collections.persistent.PersistentList
        @NotNull
        public PersistentList<E> subList_2(int i, int i4) {
            IndexChecks.checkRangeIndexes(i, i4, this.size);
            PersistentList<E> persistentList = this.source;
            int i5 = this.fromIndex;
            // The new view is built over the original source with the offsets added, not over this
            // view, so nesting never deepens: a view of 2..8 asked for (1, 3) becomes source range
            // 3..5.
            return new SubList<>(persistentList, i + i5, i5 + i4);
        }
    }

    @NotNull
    PersistentList<E> subList_2(int i, int i4);

    @Override
    List<E> subList(int i, int i4);
}

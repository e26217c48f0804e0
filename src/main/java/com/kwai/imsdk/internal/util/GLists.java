/*
 * Splits a list into consecutive chunks of a fixed size, returned as a view whose chunks are
 * subList views of the backing list. The partition count is the list length divided by the chunk
 * size, rounded up, and the view keeps the RandomAccess marker of its input.
 */
package com.kwai.imsdk.internal.util;

import java.math.RoundingMode;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public class GLists {


    public static <T> List<List<T>> partition(List<T> list, int size) {
        // With size 3 and a 2-element list, the result is one partition holding the original list.
        if (size <= 0 || CollectionUtils.size(list) < size) {
            return Collections.singletonList(list);
        }
        return list instanceof RandomAccess
                ? new RandomAccessPartitionList<>(list, size)
                : new PartitionList<>(list, size);
    }

    private static class RandomAccessPartitionList<T>
            extends PartitionList<T> implements RandomAccess {
        RandomAccessPartitionList(List<T> list, int size) {
            super(list, size);
        }
    }

    private static class PartitionList<T> extends AbstractList {
        final List<T> list;
        final int size;

        @Override
        public Object get(int index) {
            return getPartition(index);
        }

        PartitionList(List<T> list, int size) {
            this.list = list;
            this.size = size;
        }

        public List<T> getPartition(int index) {
            // An index at or past the partition count gives an empty list rather than an
            // exception.
            if (isOutOfRange(index, size())) {
                return Collections.emptyList();
            }
            // With 7 elements and size 3, index 2 gives start 6 and end min(9, 7) = 7, so the last
            // chunk holds one element.
            int start = index * size;
            int end = Math.min(start + size, list.size());
            return list.subList(start, end);
        }

        @Override
        public int size() {
            return GIntMath.divide(list.size(), size, RoundingMode.CEILING);
        }

        @Override
        public boolean isEmpty() {
            return list.isEmpty();
        }

        private boolean isOutOfRange(int index, int size) {
            return index >= size;
        }
    }
}

package com.kwai.video.editorsdk2.model;

import java.util.Arrays;

/**
 * Stand-in for the editor SDK's read-only array type (outside SDK, not served by a registry):
 * an unmodifiable view over the elements it was built from, with the members the app calls.
 */
public final class ImmutableArray<T> implements Iterable<T> {

    private final T[] items;

    public ImmutableArray(T[] items) {
        this.items = items;
    }

    public int size() {
        return items.length;
    }

    /** The element count, as the readers of the SDK's number arrays ask for it. */
    public int length() {
        return items.length;
    }

    public boolean isEmpty() {
        return items.length == 0;
    }

    public boolean isNotEmpty() {
        return items.length != 0;
    }

    public T get(int index) {
        return items[index];
    }

    /** A copy of the elements, so writes to the array do not reach this one. */
    public T[] toNormalArray() {
        return Arrays.copyOf(items, items.length);
    }

    /** A new list of the elements, so changes to it do not reach this array. */
    public java.util.ArrayList<T> getArrayList() {
        return new java.util.ArrayList<>(Arrays.asList(items));
    }

    @Override
    public java.util.Iterator<T> iterator() {
        return java.util.Arrays.asList(toNormalArray()).iterator();
    }
}

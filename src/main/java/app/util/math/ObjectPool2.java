/*
 * Fixed-capacity stack pool: release pushes an instance into items, and acquire pops the most
 * recently released one, or returns null when the pool is empty. size counts the filled slots, and
 * slots at index size and above stay null.
 */
package app.util.math;

import org.jetbrains.annotations.Nullable;

public class ObjectPool2<T> implements ResourcePool<T> {
    public int size;
    public final Object[] items;

    /**
     * Capacity is fixed here for good; a zero or negative maxSize throws IllegalArgumentException.
     */
    public ObjectPool2(int maxSize) {
        if (!(maxSize > 0)) {
            throw new IllegalArgumentException("The max pool size must be > 0".toString());
        }
        this.items = new Object[maxSize];
    }

    @Override
    public boolean release(T t) {
        // Releasing the same instance twice throws. isPooled compares by identity, not equals.
        if (!(!isPooled(t))) {
            throw new IllegalStateException("Already in the pool!".toString());
        }
        int capacity = this.items.length;
        int currentSize = this.size;
        // A full pool, such as capacity 2 with size 2, does not store the instance and returns
        // false.
        if (currentSize < capacity) {
            this.items[currentSize] = t;
            this.size = currentSize + 1;
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public T acquire() {
        int currentSize = this.size;
        if (currentSize <= 0) {
            return null;
        }
        int lastIndex = currentSize - 1;
        Object obj = this.items[lastIndex];
        // Nulling the slot stops the pool from keeping a reference to the object it hands out.
        this.items[lastIndex] = null;
        this.size = currentSize - 1;
        return (T) obj;
    }

    public final boolean isPooled(T t) {
        int currentSize = this.size;
        for (int i = 0; i < currentSize; i++) {
            if (this.items[i] == t) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Synchronized list wrapper that rejects null and duplicate items and lets callers walk the items
 * forwards or backwards. Every method locks the instance, and add goes through insert, so both
 * follow the same rules. items is public and may be nulled, so each method checks it and insert
 * rebuilds it.
 */
package app.util7;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class SafeList<T> {

    public static final int DEFAULT_CAPACITY = 6;

    public List<T> items = new ArrayList<>();

    public interface Consumer2<T> {

        void accept(T t);
    }

    public final boolean insert(int position, T item) {
        synchronized (this) {
            if (PatchProxy
                    .isSupport(SafeList.class)) {
                Object result = PatchProxy
                        .applyTwoRefs(position, item, this, SafeList.class, "3");
                if (result != PatchProxyResult.class) {
                    return ((Boolean) result).booleanValue();
                }
            }
            boolean isAdded = false;
            if (item != null) {
                if (items == null) {
                    items = new ArrayList<>(DEFAULT_CAPACITY);
                }
                // Duplicates are found with equals, so an item equal to one already present is
                // refused and false is returned.
                if (!items.contains(item)) {
                    // A position below 0 or past the end appends instead of throwing. For example,
                    // add passes -1, and position 5 on a 3-item list also appends.
                    if (position < 0 || position > items.size()) {
                        items.add(item);
                    } else {
                        items.add(position, item);
                    }
                    isAdded = true;
                }
            }
            return isAdded;
        }
    }

    public synchronized boolean add(T item) {
        Object result = PatchProxy.applyOneRefs(item, this, SafeList.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        return insert(-1, item);
    }

    public synchronized void clear() {
        if (PatchProxy.applyVoid((Object) null, this, SafeList.class, "12")) {
            return;
        }
        if (items != null) {
            items.clear();
        }
    }

    public synchronized boolean contains(T item) {
        Object result = PatchProxy
                .applyOneRefs(item, this, SafeList.class, "11");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // A null query returns false without touching the list.
        return item != null && items != null && items.contains(item);
    }

    public synchronized int size() {
        Object result = PatchProxy
                .apply(null, this, SafeList.class, "6");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return items == null ? 0 : items.size();
    }

    public synchronized boolean remove(T value) {
        Object result = PatchProxy.applyOneRefs(value, this, SafeList.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        boolean ret = false;
        if (value != null && items != null) {
            // List.remove drops the first equal element, and insert never adds a second one.
            ret = items.remove(value);
        }
        return ret;
    }

    public synchronized void forEach(Consumer2<T> consumer) {
        if (PatchProxy.applyVoidOneRefs(consumer, this, SafeList.class, "8")) {
            return;
        }
        if (consumer != null && items != null) {
            // Size is read once before the loop, so the walk covers the items present when it
            // starts. Null slots are skipped.
            int size = items.size();
            for (int i = 0; i < size; i++) {
                T abstractKeyBoardListener = items.get(i);
                if (abstractKeyBoardListener != null) {
                    consumer.accept(abstractKeyBoardListener);
                }
            }
        }
    }

    public synchronized void forEachReversed(Consumer2<T> consumer) {
        if (PatchProxy.applyVoidOneRefs(consumer, this, SafeList.class, "7")) {
            return;
        }
        if (consumer != null && items != null) {
            // Walks from the last item to the first, skipping nulls, so items that add appended
            // later are visited first.
            for (int i = items.size() - 1; i >= 0; i--) {
                T abstractKeyBoardListener = items.get(i);
                if (abstractKeyBoardListener != null) {
                    consumer.accept(abstractKeyBoardListener);
                }
            }
        }
    }
}

/*
 * Wraps an item index as a key whose equality and hash depend only on that index, so two keys
 * built for the same index match in hash-based collections.
 */
package compose.lazy;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LazyIndexKey {
    public final int index;

    public LazyIndexKey(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof LazyIndexKey)) {
            return false;
        }

        LazyIndexKey key = (LazyIndexKey) other;
        return index == key.index;
    }

    @Override
    public int hashCode() {
        // Any result other than the PatchProxyResult class marker is returned instead of the
        // index.
        Object proxyResult = PatchProxy.apply(null, this, LazyIndexKey.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        return index;
    }

    @NotNull
    @Override
    public String toString() {
        Object proxyResult = PatchProxy.apply(null, this, LazyIndexKey.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // The text uses its own label rather than the class name; for example, index 3 gives
        // DefaultLazyKey(index=3).
        return "DefaultLazyKey(index=" + index + ")";
    }
}

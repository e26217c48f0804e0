package coroutine.debug;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

// WeakReference that also stores the hash of the value it references.
public final class HashedWeakReference<T> extends WeakReference<T> {
    @JvmField
    public final int hash;

    public HashedWeakReference(T t, @Nullable ReferenceQueue<T> referenceQueue) {
        super(t, referenceQueue);
        // The hash is taken now so it stays usable after the referent is collected; a null
        // referent hashes to 0.
        this.hash = t != null ? t.hashCode() : 0;
    }
}

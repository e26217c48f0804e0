/*
 * Lets callers supply image data of type T themselves instead of through a URL. Subclasses provide
 * the data plus cancel and cleanup hooks, and may override the source type and the handles flag.
 * An optional id gives equality, so two sources with equal ids count as the same.
 */
package com.kwai.modules.imageloader.customsrc;

import androidx.annotation.RestrictTo;

import com.kwai.modules.imageloader.model.NoProguard;

import java.util.Arrays;

public abstract class CustomSource<T> implements NoProguard {

    public static final int SOURCE_LOCAL = 1;
    public static final int SOURCE_REMOTE = 2;

    /**
     * Defaults to SOURCE_LOCAL; a subclass overrides this to report SOURCE_REMOTE.
     */
    public int getSourceType() {
        return SOURCE_LOCAL;
    }

    public abstract T getSource();

    /**
     * Returns true unless a subclass overrides it.
     */
    public boolean handles() {
        return true;
    }
    public abstract void cancel();
    public abstract void cleanup();

    /**
     * Marked by the androidx annotation for use only within the same library group.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setId(Object id) {
        this.id = id;
    }

    public Object id;
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // With an id set, equality follows the ids of both sources; without one it falls back to
        // identity, even if the other source has an id.
        if (o instanceof CustomSource) {
            CustomSource<?> cs = (CustomSource<?>) o;
            if (this.id != null) {
                return id.equals(cs.id);
            }
            return super.equals(cs);
        }

        return false;
    }

    @Override
    public int hashCode() {
        if (this.id != null) {
            // Hashes the id through a one-element array, giving 31 + id.hashCode(), so equal ids
            // give equal hashes as equals needs; without an id the identity hash is used.
            return Arrays.hashCode(new Object[]{this.id});
        }
        return super.hashCode();
    }
}

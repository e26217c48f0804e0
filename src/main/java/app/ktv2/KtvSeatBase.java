/*
 * Abstract seat model that holds an optional occupying user plus dirty and enabled flags.
 * Subclasses supply status updates and the seat type. isAvailable returns true unless a subclass
 * overrides it.
 */
package app.ktv2;

import com.zalmevik.framework.common.model.ktv.IxreNixUser;

import org.jetbrains.annotations.Nullable;

public abstract class KtvSeatBase {
    @Nullable
    public IxreNixUser user;

    /**
     * transient keeps dirty and enabled out of Java serialization, and Gson skips transient fields
     * by default.
     */
    public transient boolean dirty;

    /**
     * Seats start enabled.
     */
    public transient boolean enabled = true;

    public abstract void update(int status);

    @Nullable
    public final IxreNixUser getUser() {
        return this.user;
    }

    public final void setUser(@Nullable IxreNixUser userVar) {
        this.user = userVar;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract int getSeatType();

    public boolean isAvailable() {
        return true;
    }
}

package state;

import org.jetbrains.annotations.NotNull;

/**
 * An object whose state is kept under its own key (VideoTrackData).
 */
public interface StateOwner {
    @NotNull
    OwnerKey getOwnerKey();
}

/*
 * Looks up an integer setting by key; the result may be null.
 */
package media.player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IntConfigReader {

    @Nullable
    Integer getIntValue(@NotNull final String key);
}

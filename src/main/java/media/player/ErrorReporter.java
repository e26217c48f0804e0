/*
 * Receives a Throwable to report, under a tag that may be null.
 */
package media.player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ErrorReporter {

    void report(@Nullable final String tag, @NotNull final Throwable error);
}

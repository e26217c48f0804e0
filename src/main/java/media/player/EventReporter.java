/*
 * Logging sink with an enabled flag and info, debug and error methods, each taking a tag and
 * message.
 */
package media.player;

import org.jetbrains.annotations.NotNull;

public interface EventReporter {

    boolean isEnabled();

    void info(@NotNull final String tag, @NotNull final String msg);

    void debug(@NotNull final String tag, @NotNull final String msg);

    void error(@NotNull final String tag, @NotNull final String msg);
}

/*
 * Receives events and errors, each as an int code plus arguments.
 */
package app.events;

import org.jetbrains.annotations.NotNull;

public interface EventListener2 {
    void onEvent(int code, @NotNull Object... args);

    void onError(int code, @NotNull Object... args);
}

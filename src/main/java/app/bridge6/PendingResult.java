/*
 * Lets a caller read a non-null result and mark the work complete.
 */
package app.bridge6;

import org.jetbrains.annotations.NotNull;

public interface PendingResult {
    @NotNull Object getResult();
    void complete();
}

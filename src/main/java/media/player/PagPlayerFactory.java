/*
 * Builds a non-null PagView for the given Android Context.
 */
package media.player;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface PagPlayerFactory {

    @NotNull
    PagView create(@NotNull final Context context);
}

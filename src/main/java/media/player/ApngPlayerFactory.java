/*
 * Builds a non-null ApngPlayer bound to the given Android Context.
 */
package media.player;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface ApngPlayerFactory {

    @NotNull
    ApngPlayer create(@NotNull final Context context);
}

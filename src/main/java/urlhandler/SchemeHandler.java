/*
 * Base for handlers that act on a URL string, with an optional Context and an optional arguments
 * string.
 */
package urlhandler;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SchemeHandler {
  public abstract void handle(@NotNull String url, @Nullable Context context,
                              @Nullable String argumentsString);
}

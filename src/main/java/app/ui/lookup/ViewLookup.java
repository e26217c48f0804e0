/*
 * Interface that resolves a View from a string name; the result may be null.
 */
package app.ui.lookup;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ViewLookup {

  @Nullable View findViewByName(@NotNull String name);
}

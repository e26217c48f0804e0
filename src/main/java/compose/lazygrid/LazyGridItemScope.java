/*
 * Gives item code the number of lines and the index of the current line.
 */
package compose.lazygrid;

import com.kwai.kcmp.compose.foundation.lazy.grid.LazyGridScopeMarker;

@LazyGridScopeMarker
public interface LazyGridItemScope {
    public abstract int getLineCount();

    public abstract int getLineIndex();
}

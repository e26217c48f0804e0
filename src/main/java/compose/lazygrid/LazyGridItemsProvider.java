/*
 * Extends LazyLayoutItemProvider with two non-null accessors, one returning a j_2 and one
 * returning a g_2, and is marked with ExperimentalFoundationApi.
 */
package compose.lazygrid;

import com.kwai.kcmp.compose.foundation.ExperimentalFoundationApi;
import com.kwai.kcmp.compose.foundation.lazy.grid.j_2;

import compose.lazy.LazyLayoutItemProvider;

import org.jetbrains.annotations.NotNull;

@ExperimentalFoundationApi
public interface LazyGridItemsProvider extends LazyLayoutItemProvider {
    @NotNull
    public abstract j_2 getSpanLayoutProvider();

    @NotNull
    public abstract com.kwai.kcmp.compose.foundation.lazy.layout.g_2 getLazyItemProvider();
}

/*
 * Read-only contract that hands out three non-null objects: a layout state, a MessageListener as
 * layout context, and a CanvasReadyEvent as prefetch state.
 */
package app.lazy;

import com.kwai.kcmp.compose.foundation.ExperimentalFoundationApi;

import com.kwai.imsdk.query.MessageListener;

import org.jetbrains.annotations.NotNull;

@ExperimentalFoundationApi
public abstract interface LazyLayoutHost extends ky0.u_2 {

    @NotNull
    public abstract com.kwai.kcmp.compose.foundation.lazy.layout.g_2 getLayoutState();

    @NotNull
    public abstract MessageListener getLayoutContext();

    @NotNull
    public abstract CanvasReadyEvent getPrefetchState();
}

/*
 * Declares a host that exposes a non-null item list and one nullable listener, which can be set
 * and read.
 */
package app.plugin;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import listener.PluginListener;

public interface PluginHost {
    @NotNull
    List<Object> getItems();
    void setListener(@Nullable PluginListener l);
    @Nullable
    PluginListener getListener();
}

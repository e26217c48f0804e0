/*
 * Resource manager contract, also Clearable and Preloadable: init, a loaded check over a list of
 * keys, and load and preload that report through a Task.TaskListener of that key list.
 */
package app.resource3;

import com.kwai.plugin.dva.work.Task;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import lifecycle.Clearable;
import lifecycle.Preloadable;

public abstract interface ResourceManager2 extends Clearable, Preloadable
{
    public abstract void init();

    public abstract boolean isLoaded2(@NotNull List<String> var1);

    public abstract void load(@NotNull List<String> var1, @NotNull Task.TaskListener<List<String>> var2);

    public abstract void preload(@NotNull List<String> var1, @NotNull Task.TaskListener<List<String>> var2);
}

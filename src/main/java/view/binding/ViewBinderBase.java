/*
 * Base that creates a ViewBinder and returns an array of path strings.
 */
package view.binding;

import org.jetbrains.annotations.NotNull;

public abstract class ViewBinderBase<T extends ViewBinder<?>> {

    public abstract @NotNull T createBinder();

    public abstract @NotNull String[] getPaths();
}

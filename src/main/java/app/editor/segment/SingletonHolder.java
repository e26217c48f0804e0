/*
 * Exposes one eagerly created DefaultOption, shared through a public field and its getter.
 */
package app.editor.segment;

import org.jetbrains.annotations.NotNull;

public final class SingletonHolder {
    @NotNull
    public static final DefaultOption instance = new DefaultOption();

    @NotNull
    public static final DefaultOption getInstance() {
        return instance;
    }
}

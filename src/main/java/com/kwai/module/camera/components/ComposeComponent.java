/*
 * Declares a contract for adding and removing Component instances from a composite holder.
 */
package com.kwai.module.camera.components;

import org.jetbrains.annotations.NotNull;

public interface ComposeComponent {

    void addComponent(@NotNull Component component);

    void removeComponent(@NotNull Component component);
}

/*
 * Declares a name-keyed component registry: nullable lookup, lookup-or-create annotated non-null,
 * adding a component, and releasing the whole registry.
 */
package com.kwai.module.camera.components;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IComponentManager {

    @Nullable
    <T extends Component> T getComponent(@NotNull String componentName);

    @NotNull
    <T extends Component> T getOrCreateComponent(@NotNull String componentName);

    void addComponent(@NotNull Component component);

    void release();
}

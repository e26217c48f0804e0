/*
 * Declares a component contract: a unique name, a callback on attach to a ComponentManager, and
 * release.
 */
package com.kwai.module.camera.components;

import org.jetbrains.annotations.NotNull;

public interface Component {

    /**
     * 每个子类的组件名不能重复
     *
     * @return 组件名
     */
    @NotNull
    String getComponentName();

    void onAttachComponentManager(@NotNull ComponentManager componentManager);

    void release();
}

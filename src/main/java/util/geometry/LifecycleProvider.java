package util.geometry;

import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;

/**
 * 生命周期提供者
 */
public interface LifecycleProvider {

    /**
     * 获取生命周期拥有者
     */
    @NotNull
    LifecycleOwner getLifecycleOwner();
}

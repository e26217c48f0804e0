/*
 * Declares frame storage looked up by time in milliseconds; getFrame may return null, and contains
 * tests presence.
 */
package app.thumbnail;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 缩略图服务 - 帧缓存接口
 * 用于按时间存储和获取帧
 */
public interface FrameCache
{


    @Nullable
    Frame2 getFrame(long timeMs);


    boolean contains(long timeMs);


    void put(@NotNull Frame2 frame);


    void clear();
}

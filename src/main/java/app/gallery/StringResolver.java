package app.gallery;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 字符串解析回调。
 */
public interface StringResolver {

    /**
     * 根据键返回对应字符串。
     * 找不到时可返回 null，调用方需妥善处理。
     */
    @Nullable
    String resolve(@NotNull String key);
}

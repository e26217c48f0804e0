/*
 * Maps a non-null input string to a non-null processed string.
 */
package app.editor.api;

import org.jetbrains.annotations.NotNull;

/**
 * 通用文本处理器（输入原字符串，输出处理后字符串）。
 */
public interface TextConverter {

    @NotNull
    String convert(@NotNull String text);
}

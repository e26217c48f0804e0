/*
 * Holds one ContentState, made once by copying ContentState's default with fixed arguments, and
 * shared with TextStyles through getDefaultStyle.
 */
package app.ui.tokens;

import org.jetbrains.annotations.NotNull;

import app.compose.measure.ContentState;

/**
 * 默认的文本样式
 *
 * 默认的文本样式(所有的内容都是默认值)
 */
public final class DefaultTextStyle {

    /**
     * 默认的文字样式
     */
    @NotNull
    public static final ContentState defaultStyle = ContentState.copy(ContentState.Companion.getDefault(),
        0L, 0L, null, null, null, 0L, 0L, null, null, 0,
        0L, null, 4095, null);

    /**
     * 默认的文字样式
     *
     */
    @NotNull
    public static final ContentState getDefaultStyle() {
        // Returns the same instance on every call, so every caller shares one object.
        return defaultStyle;
    }

}

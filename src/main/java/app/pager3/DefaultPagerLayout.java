/*
 * Provides one shared PagerMarker instance through INSTANCE; the final class holds no state beyond
 * the $stable constant.
 */
package app.pager3;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * PagerMarker 的默认单例实现
 */
@StabilityInferred(parameters = 1)
public final class DefaultPagerLayout implements PagerMarker {
    public static final int $stable = 0;

    @NotNull
    public static final DefaultPagerLayout INSTANCE = new DefaultPagerLayout();
}

/*
 * Clamps a candidate page index into a window of pages on each side of the shown page; velocity
 * and the last two arguments play no part. PrefetchStrategy.Companion.forPages builds one after
 * rejecting negative counts, but the public constructor does no such check. Two instances are
 * equal, and hash alike, exactly when their pages match.
 */
package app.pager3;

import androidx.compose.runtime.internal.StabilityInferred;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.Nullable;

/**
 * 固定预加载策略实现类，用于指定固定范围的预加载行为
 */
@StabilityInferred(parameters = 1)
public final class FixedPrefetchStrategy implements PrefetchStrategy {
    public static final int $stable = 0;

    public final int pages;

    /**
     * 构造函数
     *
     * @param pages 需要预加载的页面数量
     */
    public FixedPrefetchStrategy(int pages) {
        this.pages = pages;
    }

    /**
     * 将 count 限制在 pageForShow 前后 pages 页的范围内
     *
     * @param pageForShow 当前显示的页面索引
     * @param count 候选页面索引
     * @param velocity 此处未使用
     * @param index 此处未使用
     * @param totalSize 此处未使用
     * @return 需要预加载的页面索引
     */
    @Override
    public int calculatePrefetch(int pageForShow, int count, float velocity, int index, int totalSize) {
        // A patched result replaces the computation.
        if (PatchProxy.isSupport(FixedPrefetchStrategy.class)) {
            Object result = PatchProxy.apply(
                new Object[]{pageForShow, count, velocity, index, totalSize}, this, FixedPrefetchStrategy.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number)result).intValue();
            }
        }

        // The bounds are computed in long so pageForShow + pages cannot wrap. The upper bound is
        // capped at Integer.MAX_VALUE and the lower one floored at 0. With pages 2 and pageForShow
        // 5 the window is 3..7, so count 10 gives 7, count 1 gives 3, and count 4 stays 4.
        // coerceIn throws IllegalArgumentException when the lower bound exceeds the upper, as with
        // pageForShow -5 and pages 2.
        return RangesKt.coerceIn(count, (int)RangesKt.coerceAtLeast((long)pageForShow - (long)this.pages, 0L), (int)RangesKt.coerceAtMost((long)pageForShow + (long)this.pages, 2147483647L));
    }

    /**
     * 比较两个预加载策略是否相等
     *
     * @param other 待比较的对象
     * @return 如果两个策略相等返回true，否则返回false
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (!(other instanceof FixedPrefetchStrategy)) {
            return false;
        } else {
            // Only pages is compared, which keeps equality consistent with hashCode returning
            // pages.
            return this.pages == ((FixedPrefetchStrategy)other).pages;
        }
    }

    /**
     * 计算哈希值
     *
     * @return 页面数量作为哈希值
     */
    @Override
    public int hashCode() {
        Object result = PatchProxy.apply((Object[])null, this, FixedPrefetchStrategy.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number)result).intValue();
        }

        return this.pages;
    }
}

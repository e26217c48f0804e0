/*
 * Defines how a pager picks the page index to prefetch from the shown page and a candidate index.
 * Companion.forPages builds a FixedPrefetchStrategy. The interface field Companion is implicitly
 * static and refers to Companion.INSTANCE.
 */
package app.pager3;

import androidx.compose.runtime.Stable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

/**
 * 预加载策略接口，用于控制分页组件的预加载行为
 */
@Stable
public interface PrefetchStrategy {
    /**
     * 获取预加载策略的伴生对象
     */
    @NotNull
    Companion Companion = PrefetchStrategy.Companion.INSTANCE;

    /**
     * 计算需要预加载的页面索引
     *
     * @param pageForShow 当前显示的页面索引
     * @param count 候选页面索引
     * @return 需要预加载的页面索引
     */
    int calculatePrefetch(int pageForShow, int count, float velocity, int pageSize, int visibleRange);

    /**
     * 预加载策略的伴生对象，提供预加载策略的创建方法
     */
    final class Companion {
        public static final Companion INSTANCE = new Companion();

        /**
         * 创建固定预加载范围的预加载策略
         *
         * @param pages 需要预加载的页面数量
         * @return 预加载策略实例
         * @throws IllegalArgumentException 如果页面数量小于0
         */
        @NotNull
        public final PrefetchStrategy forPages(final int pages) {
            // A patched result replaces the factory.
            if (PatchProxy.isSupport(Companion.class)) {
                Object result = PatchProxy.applyOneRefs(pages, this, Companion.class, "1");
                if (result != PatchProxyResult.class) {
                    return (PrefetchStrategy)result;
                }
            }

            // Zero is accepted: forPages(0) yields a window of just pageForShow, so
            // calculatePrefetch(5, 9, …) returns 5. A negative value such as -1 throws with a
            // message that includes it.
            if (!(pages >= 0)) {
                String message = "pages should be greater than or equal to 0. You have used " + pages + ".";
                throw new IllegalArgumentException(message.toString());
            } else {
                return new FixedPrefetchStrategy(pages);
            }
        }
    }
}

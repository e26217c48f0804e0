/*
 * Captures the arguments of a lazy-layout Pager call and replays them through
 * LazyLayoutPagerKt.recomposeLazyLayoutPager whenever invoke receives a Composer and an Integer.
 * Compared with PagerComposable, it also carries orientation, flingEnabled, pageSpacing,
 * horizontalAlignment and layoutDirection. It has no snapThreshold and puts modifier before
 * pagerState. All eighteen values are final and set once, so every replay uses the same inputs.
 */
package app.pager3;

import androidx.compose.runtime.Composer;

import com.kwai.kcmp.compose.foundation.gestures.Orientation;
import com.kwai.kcmp.compose.foundation.pager.CanvasReadyEvent;
import com.kwai.kcmp.compose.foundation.pager.LazyLayoutPagerKt;
import com.kwai.kcmp.compose.foundation.pager.PagerState;
import com.kwai.kcmp.compose.ui.Modifier;

import app.anim2.Arrangement;
import app.compose.flow.FlowSpacing;
import app.ui.layout.Alignment;

import functions.Callback4;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 懒加载分页组件的Composable实现类，实现了Function2接口
 * 用于在Compose中渲染支持懒加载的分页组件
 */
public final class PagerLazyComposable implements Function2 {
    /**
     * 分页组件的修饰符，用于调整组件的外观和布局
     */
    public final Modifier modifier;

    /**
     * 懒加载页面状态对象，用于管理懒加载分页组件的状态
     */
    public final PagerState pagerState;

    /**
     * 页面滑动行为，定义用户如何滑动切换页面
     */
    public final FlowSpacing flingBehavior;

    /**
     * 是否反转布局顺序
     */
    public final boolean reverseLayout;

    /**
     * 页面组件的方向，通常用于区分水平和垂直分页
     */
    public final Orientation orientation;

    /**
     * 是否启用用户滚动
     */
    public final boolean userScrollEnabled;

    /**
     * 是否启用滑动
     */
    public final boolean flingEnabled;

    /**
     * 总页数
     */
    public final int pageCount;

    /**
     * 页面之间的间距
     */
    public final float pageSpacing;

    /**
     * 页面对齐位置，定义页面的对齐方式
     */
    public final CanvasReadyEvent snapPosition;

    /**
     * 提供页面内容的函数
     */
    public final Function1 itemProvider;

    /**
     * 水平对齐设置，控制页面在水平方向上的位置
     */
    public final Alignment.HorizontalBias horizontalAlignment;

    /**
     * 垂直对齐设置，控制页面在垂直方向上的位置
     */
    public final Alignment.VerticalBias verticalAlignment;

    /**
     * 页面排列方向，控制页面的排列顺序
     */
    public final Arrangement layoutDirection;

    /**
     * 测量策略，定义如何测量和布局页面内容
     */
    public final Callback4 measurePolicy;

    /**
     * 初始加载的页面索引
     */
    public final int initialPage;

    /**
     * Forwarded unchanged as the seventeenth recomposeLazyLayoutPager argument; this class does
     * nothing else with it.
     */
    public final int LazyLayoutPagerKtKtbeyondBoundsPages;

    /**
     * Forwarded unchanged as the eighteenth argument, immediately before the Composer and the
     * Integer.
     */
    public final int LazyLayoutPagerKtKtflags;

    /**
     * 构造函数，用于初始化懒加载分页组件的各项属性
     */
    public PagerLazyComposable(final Modifier modifier,
                                final PagerState pagerState,
                                final FlowSpacing flingBehavior,
                                final boolean reverseLayout,
                                final Orientation orientation,
                                final boolean userScrollEnabled,
                                final boolean flingEnabled,
                                final int pageCount,
                                final float pageSpacing,
                                final CanvasReadyEvent snapPosition,
                                final Function1 itemProvider,
                                final Alignment.HorizontalBias horizontalAlignment,
                                final Alignment.VerticalBias verticalAlignment,
                                final Arrangement layoutDirection,
                                final Callback4 measurePolicy,
                                final int initialPage,
                                final int LazyLayoutPagerKtKtbeyondBoundsPages,
                                final int LazyLayoutPagerKtKtflags) {

        // Only Object's constructor runs before the plain field stores.
        super();
        // Values are stored without checks, so a null pagerState or a pageCount below zero is kept
        // and passed on as is. Declaration order, parameter order and recomposeLazyLayoutPager
        // argument order match one to one. A new parameter must therefore be added in all three
        // places at the same position.
        this.modifier = modifier;
        this.pagerState = pagerState;
        this.flingBehavior = flingBehavior;
        this.reverseLayout = reverseLayout;
        this.orientation = orientation;
        this.userScrollEnabled = userScrollEnabled;
        this.flingEnabled = flingEnabled;
        this.pageCount = pageCount;
        this.pageSpacing = pageSpacing;
        this.snapPosition = snapPosition;
        this.itemProvider = itemProvider;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        this.layoutDirection = layoutDirection;
        this.measurePolicy = measurePolicy;
        this.initialPage = initialPage;
        this.LazyLayoutPagerKtKtbeyondBoundsPages = LazyLayoutPagerKtKtbeyondBoundsPages;
        this.LazyLayoutPagerKtKtflags = LazyLayoutPagerKtKtflags;
    }

    /**
     * 调用LazyLayoutPagerKt方法来渲染懒加载分页组件
     */
    @Override
    public final Object invoke(Object var1, Object var2) {
        // Casts var1 to Composer and var2 to Integer, throwing ClassCastException on other types,
        // and returns whatever recomposeLazyLayoutPager returns. Watch the same-typed arguments:
        // reverseLayout, userScrollEnabled and flingEnabled are all boolean, and pageCount,
        // initialPage and the two trailing values are all int. A swap among them compiles cleanly
        // yet changes behaviour. For example, exchanging userScrollEnabled and flingEnabled would
        // put each flag in the other's slot with no error.
        return LazyLayoutPagerKt.recomposeLazyLayoutPager(this.modifier,
                this.pagerState,
                this.flingBehavior,
                this.reverseLayout,
                this.orientation,
                this.userScrollEnabled,
                this.flingEnabled,
                this.pageCount,
                this.pageSpacing,
                this.snapPosition,
                this.itemProvider,
                this.horizontalAlignment,
                this.verticalAlignment,
                this.layoutDirection,
                this.measurePolicy,
                this.initialPage,
                this.LazyLayoutPagerKtKtbeyondBoundsPages,
                this.LazyLayoutPagerKtKtflags,
                (Composer)var1,
                (Integer)var2);
    }
}

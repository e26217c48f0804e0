/*
 * Captures every argument of a Pager call and replays it through PagerKt.recomposePager each time
 * invoke receives a Composer and an Integer. The fields are final and set once in the constructor,
 * so every replay uses the same values. Field order, constructor order and recomposePager argument
 * order are identical. PagerLazyComposable follows the same pattern for LazyLayoutPagerKt with a
 * different set of inputs.
 */
package app.pager3;

import androidx.compose.runtime.Composer;

import com.kwai.kcmp.compose.foundation.pager.CanvasReadyEvent;
import com.kwai.kcmp.compose.foundation.pager.PagerKt;
import com.kwai.kcmp.compose.foundation.pager.PagerState;
import com.kwai.kcmp.compose.ui.Modifier;

import app.compose.flow.FlowSpacing;
import app.ui.layout.Alignment;

import functions.Callback4;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 分页组件的 Composable 实现类，实现了 Function2 接口
 * 用于在 Compose 中渲染分页组件
 */
public final class PagerComposable implements Function2 {
    /**
     * 页面状态对象，用于管理分页组件的状态
     */
    public final PagerState pagerState;

    /**
     * 分页组件的修饰符，用于调整组件的外观和布局
     */
    public final Modifier modifier;

    /**
     * 页面滑动行为，定义用户如何滑动切换页面
     */
    public final FlowSpacing flingBehavior;

    /**
     * 页面对齐位置，定义页面的对齐方式
     */
    public final CanvasReadyEvent snapPosition;

    /**
     * 初始加载的页面索引
     */
    public final int initialPage;

    /**
     * 页面对齐的阈值，决定何时触发页面对齐
     */
    public final float snapThreshold;

    /**
     * 垂直对齐设置，控制页面在垂直方向上的位置
     */
    public final Alignment.VerticalBias verticalAlignment;

    /**
     * 是否反转布局顺序
     */
    public final boolean reverseLayout;

    /**
     * 是否启用用户滚动
     */
    public final boolean userScrollEnabled;

    /**
     * 提供页面内容的函数
     */
    public final Function1 itemProvider;

    /**
     * 测量策略，定义如何测量和布局页面内容
     */
    public final Callback4 measurePolicy;

    /**
     * 总页数
     */
    public final int pageCount;

    /**
     * Passed through unchanged as the thirteenth recomposePager argument; nothing else in this
     * class reads it.
     */
    public final int PagerKtKtbeyondBoundsPages;

    /**
     * Passed through unchanged as the fourteenth recomposePager argument, just before the
     * Composer.
     */
    public final int PagerKtKtflags;

    /**
     * 构造函数，用于初始化分页组件的各项属性
     */
    public PagerComposable(final PagerState pagerState,
                            final Modifier modifier,
                            final FlowSpacing flingBehavior,
                            final CanvasReadyEvent snapPosition,
                            final int initialPage,
                            final float snapThreshold,
                            final Alignment.VerticalBias verticalAlignment,
                            final boolean reverseLayout,
                            final boolean userScrollEnabled,
                            final Function1 itemProvider,
                            final Callback4 measurePolicy,
                            final int pageCount,
                            final int PagerKtKtbeyondBoundsPages,
                            final int PagerKtKtflags) {

        // Only Object's constructor runs. The stores below do no validation, so null or negative
        // values reach recomposePager exactly as given.
        super();
        this.pagerState = pagerState;
        this.modifier = modifier;
        this.flingBehavior = flingBehavior;
        this.snapPosition = snapPosition;
        this.initialPage = initialPage;
        this.snapThreshold = snapThreshold;
        this.verticalAlignment = verticalAlignment;
        this.reverseLayout = reverseLayout;
        this.userScrollEnabled = userScrollEnabled;
        this.itemProvider = itemProvider;
        this.measurePolicy = measurePolicy;
        this.pageCount = pageCount;
        this.PagerKtKtbeyondBoundsPages = PagerKtKtbeyondBoundsPages;
        this.PagerKtKtflags = PagerKtKtflags;
    }

    /**
     * 调用 Pager 方法来渲染分页组件
     */
    @Override
    public final Object invoke(Object var1, Object var2) {
        // var1 must be a Composer and var2 an Integer, or the casts throw ClassCastException.
        // Several arguments share a type: reverseLayout and userScrollEnabled are both boolean,
        // and initialPage, pageCount and the two trailing values are all int. Reordering them
        // would still compile but pass wrong values, so keep this list aligned with the
        // constructor.
        return PagerKt.recomposePager(this.pagerState,
                this.modifier,
                this.flingBehavior,
                this.snapPosition,
                this.initialPage,
                this.snapThreshold,
                this.verticalAlignment,
                this.reverseLayout,
                this.userScrollEnabled,
                this.itemProvider,
                this.measurePolicy,
                this.pageCount,
                this.PagerKtKtbeyondBoundsPages,
                this.PagerKtKtflags,
                (Composer)var1,
                (Integer)var2);
    }
}

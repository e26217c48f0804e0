package app.bridge;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.gardatro.v8.V8Function;

import core.BaseCommentViewHolder;

/**
 * 滚动视图桥接接口
 */
public interface ScrollViewBridge extends BaseCommentViewHolder {
    /**
     * 创建滚动视图
     * @param context Android上下文
     * @return 创建的View对象
     */
    View createScrollView(@NonNull Context context);

    /**
     * 设置滚动事件监听器
     * @param view 目标View
     * @param context 滚动回调函数
     */
    void setScrollListener(@NonNull View view, V8Function context);

    /**
     * 设置滚动触摸事件监听器
     * @param view 目标View
     * @param context 触摸回调函数
     */
    void setScrollTouchHandler(@NonNull View view, V8Function context);

    /**
     * 启用嵌套滚动支持
     * @param view 目标View
     * @param enabled 是否启用嵌套滚动
     */
    void setScrollNested(@NonNull View view, boolean enabled);

    /**
     * 设置滚动事件处理器
     * @param view 目标View
     * @param context 滚动回调函数
     */
    void setScrollHandler(@NonNull View view, V8Function context);

    /**
     * 设置滚动速度
     * @param view 目标View
     * @param velocityY 速度值
     */
    void setScrollVelocity(@NonNull View view, float velocityY);

    /**
     * 滚动到指定位置
     * @param view 目标View
     * @param scrollTop 滚动位置X
     * @param scrollListener 滚动位置Y
     */
    void scrollTo(@NonNull View view, int scrollTop, int scrollListener);

    /**
     * 设置滚动结束事件监听器
     * @param view 目标View
     * @param context 滚动回调函数
     */
    void setScrollEndHandler(@NonNull View view, V8Function context);

    /**
     * 获取滚动偏移量
     * @param view 目标View
     * @return 滚动偏移量
     */
    int getScrollOffset(@NonNull View view);

    /**
     * 设置滚动开始事件监听器
     * @param view 目标View
     * @param context 滚动回调函数
     */
    void setScrollStartHandler(@NonNull View view, V8Function context);

    /**
     * 滚动到指定子视图
     * @param view 目标容器
     * @param childView 目标子视图
     */
    void scrollToView(@NonNull View view, View childView);

    /**
     * 设置滚动回弹效果
     * @param view 目标滚动视图
     * @param enabled 是否启用回弹
     */
    void setScrollBounce(@NonNull View view, boolean enabled);

    /**
     * 设置滚动内边距
     * @param view 目标滚动视图
     * @param padding 内边距值
     */
    void setScrollPadding(@NonNull View view, int padding);

    /**
     * 开始自动滚动
     * @param view 目标滚动视图
     */
    void startScroll(@NonNull View view);

    /**
     * 设置滚动速度
     * @param speed 滚动速度
     */
    void setScrollSpeed(int speed);

    /**
     * 停止滚动
     * @param view 目标滚动视图
     */
    void stopScroll(@NonNull View view);

    /**
     * 设置滚动位置
     * @param position 滚动位置索引
     */
    void setScrollPosition(int position);

    /**
     * 设置视图按压状态
     * @param view 目标滚动视图
     * @param listener 是否按压
     */
    void setViewPressed(@NonNull View view, boolean listener);

    /**
     * 滚动到底部
     * @param view 目标滚动视图
     */
    void scrollToBottom(@NonNull View view);

    /**
     * 滚动到顶部
     * @param view 目标滚动视图
     */
    void scrollToTop(@NonNull View view);

    /**
     * 设置滚动持续时间
     * @param view 目标滚动视图
     * @param duration 持续时间
     */
    void setScrollDuration(@NonNull View view, int duration);

    /**
     * 设置是否允许滚动
     * @param view 目标滚动视图
     * @param enabled 是否允许滚动
     */
    void setScrollEnabled(@NonNull View view, boolean enabled);

    /**
     * 滚动指定视图
     * @param view 目标滚动视图
     * @param deltaY 第一个偏移量
     * @param listener 第二个偏移量
     */
    void scrollViewBy(@NonNull View view, float deltaY, float listener);
}

package app.bridge;

import android.view.View;

import core.BaseCommentViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * 手势桥接接口
 */
public interface GestureBridge extends BaseCommentViewHolder {
    /**
     * 绑定手势
     * @param gestureName 手势名称
     * @param gestureType 手势类型
     * @param targetView 绑定的视图
     */
    void bindGesture(@NotNull String gestureName, @NotNull String gestureType, @NotNull View targetView);

    /**
     * 评估表达式
     * @param expressionName 表达式名称
     * @param expressionType 表达式类型
     * @param expressionValue 表达式值
     * @param callback 结果回调函数
     */
    void evaluateExpression(@NotNull String expressionName, @NotNull String expressionType,
                           @NotNull String expressionValue, @NotNull Function1<? super String, Unit> callback);

    /**
     * 启动拖拽操作
     * @param tagName 标签名称
     * @param tagType 标签类型
     * @param targetView 目标视图
     * @param startX 开始X坐标
     * @param startY 开始Y坐标
     */
    void startDrag(@NotNull String tagName, @NotNull String tagType, @NotNull View targetView, float startX, float startY);

    /**
     * 设置视图边界
     * @param boundaryId 边界ID
     * @param left 左边界
     * @param top 上边界
     * @param right 右边界
     * @param bottom 下边界
     */
    void setViewBounds(@NotNull String boundaryId, int left, int top, int right, int bottom);

    /**
     * 移动拖拽操作
     * @param index 索引
     * @param labelName 标签名称
     * @param targetView 目标视图
     * @param currentX 当前X坐标
     * @param currentY 当前Y坐标
     */
    void moveDrag(@NotNull String index, @NotNull String labelName, @NotNull View targetView, float currentX, float currentY);
    
}

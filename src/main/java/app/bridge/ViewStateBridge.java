package app.bridge;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import core.BaseCommentViewHolder;

/**
 * 视图状态桥接接口
 */
public interface ViewStateBridge extends BaseCommentViewHolder {
    
    /**
     * 设置视图顺序
     * @param view 目标View
     * @param order 顺序值
     */
    void setViewOrder(@NonNull View view, int order);

    /**
     * 设置视图选中状态
     * @param view 目标View
     * @param state 是否选中
     */
    void setViewSelected(@NonNull View view, boolean state);

    /**
     * 创建视图
     * @param context Android上下文
     * @return 创建的View对象
     */
    View createView(@NonNull Context context);

    /**
     * 显示视图
     * @param view 目标View
     */
    void showView(@NonNull View view);

    /**
     * 布局视图
     * @param view 目标View
     */
    void layoutView(@NonNull View view);

    /**
     * 设置视图附加数据
     * @param view 目标View
     * @param payload 附加数据对象
     */
    void setViewPayload(@NonNull View view, Object payload);

    /**
     * 设置视图是否可获取焦点
     * @param view 目标View
     * @param focus 是否可获取焦点
     */
    void setViewFocusable(@NonNull View view, boolean focus);

    /**
     * 销毁视图
     * @param view 目标View
     */
    void destroyView(@NonNull View view);

    /**
     * 设置视图层级
     * @param view 目标View
     * @param level 层级值
     */
    void setViewZIndex(@NonNull View view, int level);

    /**
     * 设置视图边距
     * @param view 目标View
     * @param spacing 边距值
     */
    void setViewMargin(@NonNull View view, int spacing);

    /**
     * 移除视图
     * @param view 要移除的View
     */
    void removeView(@NonNull View view);
    
}

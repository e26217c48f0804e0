package app.bridge;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import core.BaseCommentViewHolder;

/**
 * 视图属性桥接接口
 */
public interface ViewPropertyBridge extends BaseCommentViewHolder {
    /**
     * 设置视图内边距
     * 
     * @param view 目标视图对象
     * @param padding 内边距大小
     */
    void setViewPadding(@NonNull View view, int padding);

    /**
     * 设置视图可见性
     * 
     * @param view 目标视图对象
     * @param visibility 可见性状态
     */
    void setViewVisibility(@NonNull View view, int visibility);

    /**
     * 创建视图实例
     * 
     * @param context Android上下文对象
     * @return 创建的视图实例
     */
    View createView(@NonNull Context context);

    /**
     * 重置视图状态
     * 
     * @param view 目标视图对象
     */
    void resetView(@NonNull View view);

    /**
     * 清除视图内容
     * 
     * @param view 目标视图对象
     */
    void clearView(@NonNull View view);

    /**
     * 设置视图动画时长
     * 
     * @param view 目标视图对象
     * @param duration 动画时长
     */
    void setViewDuration(@NonNull View view, long duration);

    /**
     * 设置视图动画延迟
     * 
     * @param view 目标视图对象
     * @param delay 动画延迟时间
     */
    void setViewDelay(@NonNull View view, long delay);
}

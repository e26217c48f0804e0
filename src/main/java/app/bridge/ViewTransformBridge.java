package app.bridge;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import core.BaseCommentViewHolder;

/**
 * 视图变换桥接接口
 */
public interface ViewTransformBridge extends BaseCommentViewHolder {
    /**
     * 创建视图
     * @param context Android上下文
     * @return 创建的View对象
     */
    View createView(@NonNull Context context);

    /**
     * 设置视图权重
     * @param view 目标View
     * @param weight 权重值
     */
    void setViewWeight(@NonNull View view, float weight);

    /**
     * 设置视图宽度
     * @param view 目标View
     * @param width 宽度值
     */
    void setViewWidth(@NonNull View view, int width);

    /**
     * 设置视图阴影高度
     * @param view 目标View
     * @param spacing 阴影高度
     */
    void setViewElevation(@NonNull View view, int spacing);
}

package app.bridge;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import core.BaseCommentViewHolder;

/**
 * 视图组容器桥接接口
 */
public interface ViewGroupBridge extends BaseCommentViewHolder {
    /**
     * 创建视图组
     * @param context 上下文环境
     * @return 创建的视图组
     */
    ViewGroup createGroup(@NonNull Context context);

    /**
     * 获取子视图数量
     * @param viewGroup 目标视图组
     * @return 子视图数量
     */
    int getChildCount(@NonNull ViewGroup viewGroup);

    /**
     * 设置视图组样式
     * @param viewGroup 目标视图组
     * @param styleType 样式类型
     * @param styleValue 样式值
     */
    void setGroupStyle(@NonNull ViewGroup viewGroup, String styleType, String styleValue);
}

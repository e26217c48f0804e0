package app.bridge;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import core.BaseCommentViewHolder;

/**
 * 元素桥接接口
 */
public interface ElementBridge extends BaseCommentViewHolder {
    /**
     * 创建视图
     * @param context Android上下文
     * @return 创建的View对象
     */
    View createView(@NonNull Context context);

    /**
     * 元素聚焦
     * @param view 目标View
     */
    void focusElement(@NonNull View view);

    /**
     * 设置元素延迟
     * @param view 目标View
     * @param value 延迟值
     */
    void setElementDelay(@NonNull View view, long value);

    /**
     * 设置元素文本
     *
     * @param view 目标View
     * @param text 文本
     * @param description 描述
     */
    void setElementText(@NonNull View view, String text, String description);

    /**
     * 设置元素大小
     * @param view 目标View
     */
    void setElementSize(@NonNull View view, String value, int label, int animated);

    /**
     * 设置元素属性
     *
     * @param view 目标View
     */
    void setElementAttributes(@NonNull View view, String text, int label, int body, String description, String value, String animated);
}

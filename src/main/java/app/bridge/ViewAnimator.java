package app.bridge;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.gardatro.v8.V8Function;

import core.BaseCommentViewHolder;

/**
 * 视图动画器接口
 */
public interface ViewAnimator extends BaseCommentViewHolder {
    
    /**
     * 设置视图透明度
     * @param view 目标View
     * @param alpha 透明度值
     */
    void setViewAlpha(View view, float alpha);

    /**
     * 添加子视图
     * @param parentView 父视图
     * @param childView 子视图
     */
    void addChildView(View parentView, View childView);

    /**
     * 设置视图缩放
     * @param view 目标View
     * @param scale 缩放比例
     */
    void setViewScale(View view, float scale);

    /**
     * 创建视图
     * @param context Android上下文
     * @return 创建的View对象
     */
    View createView(@NonNull Context context);

    /**
     * 设置视图监听器
     * @param view 目标View
     * @param listener V8Function类型的监听器
     */
    void setViewListener(View view, V8Function listener);
}

package app.bridge;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import core.BaseCommentViewHolder;

/**
 * 视图工厂接口
 */
public interface ViewFactory extends BaseCommentViewHolder {
    
    /**
     * 创建视图
     * @param context Android上下文
     * @return 创建的View对象
     */
    View createView(@NonNull Context context);
}

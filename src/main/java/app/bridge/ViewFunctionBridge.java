package app.bridge;

import android.content.Context;
import android.view.View;

import com.gardatro.v8.V8Function;

import core.BaseCommentViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 视图函数桥接接口
 */
public interface ViewFunctionBridge extends BaseCommentViewHolder {
    
    /**
     * 设置生命周期回调函数
     * 
     * @param callback 生命周期回调函数对象
     */
    void setLifecycleCallback(@NotNull V8Function callback);
    
    /**
     * 设置视图回调函数
     * 
     * @param view 视图View对象
     * @param callback 视图回调函数对象
     */
    void setViewCallback(@NotNull View view, @NotNull V8Function callback);
    
    /**
     * 检查视图是否准备完成
     * 
     * @param view 视图View对象
     * @return 是否准备完成
     */
    boolean isViewReady(@NotNull View view);
    
    /**
     * 创建视图
     * 
     * @param context 执行环境上下文
     * @return 创建的View对象
     */
    @NotNull
    View createView(@NotNull Context context);
    
    /**
     * 设置视图标签
     * 
     * @param view 视图View对象
     * @param tag 标签字符串
     */
    void setViewTag(@NotNull View view, @Nullable String tag);
    
    /**
     * 设置视图索引
     * 
     * @param view 视图View对象
     * @param index 索引位置
     */
    void setViewIndex(@NotNull View view, int index);
}

package app.bridge;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardatro.v8.V8Function;
import com.gardatro.v8.V8Object;

import core.BaseCommentViewHolder;

import java.util.Map;

/**
 * 帧容器桥接接口
 */
public interface FrameContainerBridge extends BaseCommentViewHolder {
    
    /**
     * 创建帧容器
     * @param context 上下文
     * @return 创建的帧容器视图
     */
    @NonNull
    FrameLayout createContainer(@NonNull Context context);
    
    /**
     * 显示容器
     * @param container 容器视图
     */
    void showContainer(@NonNull FrameLayout container);
    
    /**
     * 清空容器
     * @param container 容器视图
     */
    void clearContainer(@NonNull FrameLayout container);
    
    /**
     * 释放容器
     */
    void releaseContainers();
    
    /**
     * 设置容器参数
     * @param container 容器视图
     * @param params 参数对象
     */
    void setContainerParams(@NonNull FrameLayout container, @Nullable Map params);
    
    /**
     * 设置容器数据
     * @param container 容器视图
     * @param data 数据对象
     */
    void setContainerData(@NonNull FrameLayout container, @Nullable V8Object data);

    /**
     * 设置容器监听器
     * @param container 容器视图
     * @param listener 监听器函数
     */
    void setContainerListener(@NonNull FrameLayout container, @Nullable V8Function listener);

    /**
     * 设置容器选项
     * @param container 容器视图
     * @param props 选项对象
     */
    void setContainerOptions(@NonNull FrameLayout container, @Nullable V8Object props);

    /**
     * 刷新容器
     * @param container 容器视图
     */
    void refreshContainer(@NonNull FrameLayout container);

    /**
     * 设置容器状态
     * @param container 容器视图
     * @param state 状态对象
     */
    void setContainerState(@NonNull FrameLayout container, @Nullable V8Object state);

    /**
     * 设置容器错误处理
     * @param container 容器视图
     * @param callback 错误回调
     */
    void setContainerError(@NonNull FrameLayout container, @Nullable V8Function callback);

    /**
     * 设置容器滚动处理器
     * @param container 容器视图
     * @param listener 滚动监听器
     */
    void setContainerScroll(@NonNull FrameLayout container, @Nullable V8Function listener);

    /**
     * 设置容器回调
     * @param container 容器视图
     * @param callback 回调函数
     */
    void setContainerCallback(@NonNull FrameLayout container, @Nullable V8Function callback);
}

package app.bridge;

import com.kuaishou.tk.api.plugin.SPBEventListener;

import core.BaseCommentViewHolder;

import org.jetbrains.annotations.NotNull;

/**
 * 事件桥接接口
 */
public interface EventBridge extends BaseCommentViewHolder {

    /**
     * 注册事件监听器
     * @param eventType 事件类型
     * @param eventListener 事件监听器
     * @return 注册结果
     */
    @NotNull
    String registerListener(@NotNull String eventType, @NotNull SPBEventListener eventListener);

    /**
     * 清除事件类型通道下所有的监听者
     * @param eventType 事件类型
     */
    void clearListeners(@NotNull String eventType);

    /**
     * 事件分发
     * @param eventType 事件类型
     */
    void dispatchEvent(@NotNull String eventType);

    /**
     * 注销监听器
     * @param eventType 事件类型
     * @param eventListener 事件监听器
     * @return 注销结果
     */
    @NotNull
    String unregisterListener(@NotNull String eventType, @NotNull SPBEventListener eventListener);
}

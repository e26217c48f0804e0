package app.history;

import org.jetbrains.annotations.NotNull;

/**
 * Parent side of the history tree; children register and unregister themselves here.
 */
public interface HistoryOwner {
    /**
     * 注册一个子历史记录，通常由子实例调用
     * @param item 子历史记录
     */
    void addChild(@NotNull HistoryItem item);

    /**
     * 注销一个子历史记录，通常由子实例调用
     * @param item 子历史记录
     */
    void removeChild(@NotNull HistoryItem item);

    @NotNull
    HistoryListener getListener();
}

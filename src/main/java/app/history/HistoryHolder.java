/*
 * Provides one process-wide root HistoryOwner for top-level history items. Registering and
 * unregistering children is handed to ManagerHooks, and the root's listener is a no-op.
 */
package app.history;

import org.jetbrains.annotations.NotNull;

/**
 * 历史记录管理单例
 */
public final class HistoryHolder {
    // 根节点
    @NotNull
    public static final HistoryOwner root = new HistoryOwner() {
        @Override
        public void addChild(@NotNull HistoryItem item) {
            ManagerHooks.onRegister(this, item);
        }

        @Override
        public void removeChild(@NotNull HistoryItem item) {
            ManagerHooks.onUnregister(this, item);
        }

        @NotNull
        @Override
        public HistoryListener getListener() {
            // Undo/redo notifications that reach the root are discarded.
            return NoOpHistory.getNoOp();
        }
    };

    @NotNull
    public static final HistoryOwner getRoot() {
        return root;
    }
}

/*
 * Receives undo/redo notifications: one when the current history node changes and one when the
 * active history type changes.
 */
package app.history;

import com.kwai.sun.hisense.ui.new_editor.history.HistoryNode;
import com.kwai.sun.hisense.ui.new_editor.history.HistoryType;

import org.jetbrains.annotations.NotNull;

/**
 * 撤销重做回调监听
 */
public interface HistoryListener {
    void onNodeChanged(@NotNull HistoryNode history);

    void onTypeChanged(@NotNull HistoryType history);
}

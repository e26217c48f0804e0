/*
 * Describes one node of the undo/redo history tree. It can own children itself, knows its parent
 * owner, and offers undo, redo, save and clearing, plus a name and a type.
 */
package app.history;

import com.kwai.sun.hisense.ui.new_editor.history.HistoryType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HistoryItem extends HistoryOwner {
    void clearHistory();

    /**
     * 撤销操作，注意不要关联对应parent释放引用
     */
    void reset();

    @Nullable
    HistoryOwner getParent();

    boolean canUndo();

    void undo();

    boolean canRedo();

    void redo();

    void save();

    @NotNull
    String getName();

    /*
    type2用新的HistoryType接口规范
     */
    @NotNull
    HistoryType getType2();
}

/*
 * Single callback for undo state changes, called with no arguments.
 */
package com.kwai.sun.hisense.ui.new_editor.history;

public interface HistoryStateChangeListener {
    void onUndoStateChanged();

}

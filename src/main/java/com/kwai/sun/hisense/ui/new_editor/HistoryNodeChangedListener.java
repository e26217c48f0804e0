/*
 * Callback invoked with a history node when that node changes.
 */
package com.kwai.sun.hisense.ui.new_editor;

public interface HistoryNodeChangedListener<T> {
    void onHistoryNodeChanged(T node);
}

/*
 * Editor fragment base that ties a subclass implementing HistoryNodeChangedListener to its history
 * manager for the life of its view. The fragment is added as a listener after the view is created
 * and removed when the view is destroyed.
 */
package com.kwai.sun.hisense.ui.new_editor;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper;

import app.editor.history.AbstractRecordEditor;

public abstract class BaseHistoryEditorFragment<T extends AbstractRecordEditor> extends BaseEditorFragment {
    public BaseHistoryEditorFragment(ImportVideoEditorHelper editorHelper) {
        super(editorHelper);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, BaseHistoryEditorFragment.class, "1")) {
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        if (getHistoryManager() != null && this instanceof HistoryNodeChangedListener) {
            getHistoryManager().addListener((HistoryNodeChangedListener) this);
        }
    }

    @Override
    public void onDestroyView() {

        if (PatchProxy.applyVoid(null, this, BaseHistoryEditorFragment.class, "2")) {
            return;
        }

        super.onDestroyView();
        if (getHistoryManager() != null && this instanceof HistoryNodeChangedListener) {
            getHistoryManager().removeListener((HistoryNodeChangedListener) this);
        }
    }

    /**
     * Called in both onViewCreated and onDestroyView, so it must return the same manager each
     * time, or the listener added first won't be removed.
     */
    public abstract T getHistoryManager();
}

package com.kwai.sun.hisense.ui.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.sun.hisense.ui.base.fragment.BaseFragment;

/**
 * A page of the old editor (filter, crop, sound effect): its host hands it the project, the preview
 * player and the thumbnails through the caller context.
 */
public class BaseEditorFragment extends BaseFragment {
    protected EditorCallerContext callerContext;

    public BaseEditorFragment setCallerContext(EditorCallerContext callerContext) {
        this.callerContext = callerContext;
        return this;
    }

    /** A page without a view of its own (its host shows the panel): a view lets it be told it is shown. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }
}

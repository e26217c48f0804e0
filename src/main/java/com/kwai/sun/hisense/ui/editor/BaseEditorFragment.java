package com.kwai.sun.hisense.ui.editor;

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
}

/*
 * Editor fragment base that also takes the subtitle track controller from a host implementing
 * SubtitleHost.
 */
package com.kwai.sun.hisense.ui.new_editor;

import android.content.Context;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper;

import app.editor.transform.MultiTrackOpController;

import org.jetbrains.annotations.NotNull;

import app.editor.history.SubtitleHost;

public class BaseSubtitleEditorFragment extends BaseEditorFragment  {
    public MultiTrackOpController subtitleHelper;

    public BaseSubtitleEditorFragment(ImportVideoEditorHelper editorHelper) {
        super(editorHelper);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, BaseSubtitleEditorFragment.class, "1")) {
            return;
        }

        // super.onAttach runs first and can throw when the callback is missing; subtitleHelper
        // stays null for any host that is not a SubtitleHost.
        super.onAttach(context);
        if (context instanceof SubtitleHost) {
            subtitleHelper = ((SubtitleHost) context).getSubtitleInteractHelper();
        }
    }
}

package com.kwai.editor.video_edit.api;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

/**
 * What every edit service offers its screens: the project it edits, that project's length in
 * seconds, and its release.
 */
public interface EditApi {
    EditorSdk2.VideoEditorProject getProject();

    double getDuration();

    void release();
}

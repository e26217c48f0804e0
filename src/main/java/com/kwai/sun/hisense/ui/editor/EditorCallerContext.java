/*
 * Declares what an editor host shares with its parts: the current project, a call to signal
 * project changes, and its thumbnail generator, bitmap cache, preview player and preview view.
 */
package com.kwai.sun.hisense.ui.editor;

import com.kwai.sun.hisense.ui.editor.BitmapCache.BitmapCache;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.ThumbnailGenerator;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public interface EditorCallerContext {
    EditorSdk2.VideoEditorProject getEditorProject();

    void updateProject();

    ThumbnailGenerator getThumbnailGenerator();

    BitmapCache getBitmapCache();

    PreviewPlayer getPreviewPlayer();

    DemoPreviewTextureView getDemoPreviewTextureView();
}

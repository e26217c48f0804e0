package com.kwai.editor.video_edit.listener;

import com.kwai.video.editorsdk2.PreviewEventListener;

/**
 * A listener an edit service keeps (EditService.addListener); the service's preview handler hands
 * each preview event on to every one of them.
 */
public interface VideoEditListener extends PreviewEventListener {
}

package com.kwai.editor.video_edit.helper;

import com.kwai.video.editorsdk2.AudioExternalProcessor;

/**
 * The MV preview's helper. So far only its audio filter type is needed: the filter an edit session
 * hands to the export (ExportSessionState.audioFilterListener), which the SDK calls with each PCM
 * buffer it mixes.
 */
public class MvPreviewHelper {

    /** An audio filter the edit SDK runs the exported PCM through. */
    public interface HisenseEditSDKAudioFilterListener extends AudioExternalProcessor {
    }
}

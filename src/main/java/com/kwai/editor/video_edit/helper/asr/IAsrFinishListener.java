package com.kwai.editor.video_edit.helper.asr;

/**
 * Single no-argument callback, onAsrFinish, carrying no result data.
 */
public interface IAsrFinishListener {
    public void onAsrFinish();
}

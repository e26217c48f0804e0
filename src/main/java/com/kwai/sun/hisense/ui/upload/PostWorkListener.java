/*
 * Callback for post work keyed by PostWorkInfo, reporting start, status and progress; each method
 * is marked for the UI thread.
 */
package com.kwai.sun.hisense.ui.upload;

import androidx.annotation.UiThread;

public interface PostWorkListener {

    @UiThread
    void onStatusChanged(NoteUploader.Status status, PostWorkInfo draftInfo);

    @UiThread
    void onProgressChanged(float progress, PostWorkInfo draftInfo);


    @UiThread
    void onUploadStart(PostWorkInfo draftInfo);
}

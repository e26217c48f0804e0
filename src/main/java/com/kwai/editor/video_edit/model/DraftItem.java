/*
 * Contract for a draft entry: id, title, thumbnail, last modification time and upload state.
 */
package com.kwai.editor.video_edit.model;

public interface DraftItem {
    long lastModifyTime();

    String getDraftId();

    String getTitle();

    String getThumbnail();

    boolean isUploading();

    void clearUploadingState();
}

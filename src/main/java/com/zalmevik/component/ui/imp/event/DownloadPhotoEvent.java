/*
 * Status-change event identified by a String id rather than by a model object.
 */
package com.zalmevik.component.ui.imp.event;

/**
 * 下载照片的状态改变事件。
 *
 */
public class DownloadPhotoEvent extends DownloadStatusChangedEvent<String> {

    public DownloadPhotoEvent(String photoId, int status) {
        super(photoId, status);
    }

    /**
     * The id passed here is stored as data, the same field the two-argument constructor fills with
     * photoId.
     */
    public DownloadPhotoEvent(String musicId, int status, String reason, String url) {
        super(musicId, status, reason, url);
    }
}

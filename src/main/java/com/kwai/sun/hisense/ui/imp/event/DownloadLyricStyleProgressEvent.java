/*
 * Carries the download progress of one lyric's style, keyed by lyric id.
 */
package com.kwai.sun.hisense.ui.imp.event;

public class DownloadLyricStyleProgressEvent {

    public long lyricId;
    public float progress;

    public DownloadLyricStyleProgressEvent(long lyricId, float progress) {
        this.lyricId = lyricId;
        this.progress = progress;
    }
}

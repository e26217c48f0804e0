/*
 * Reports a lyric style download's status for one lyric id, with an optional local font path and
 * font-style flag; the two-argument form sets null and false.
 */
package com.kwai.sun.hisense.ui.imp.event;

public class DownloadLyricStyleEvent {

    public long lyricId;
    public int downloadStatus;
    public String localFontPath;
    public boolean useFontStyle;

    public DownloadLyricStyleEvent(long lyricId, int downloadStatus) {
        this(lyricId, downloadStatus, null, false);
    }

    public DownloadLyricStyleEvent(long lyricId, int downloadStatus, String localFontPath, Boolean useFontStyle) {
        this.lyricId = lyricId;
        this.downloadStatus = downloadStatus;
        this.localFontPath = localFontPath;
        this.useFontStyle = useFontStyle;
    }
}

/*
 * Event carrying a numeric lyricId, built directly from a long or parsed from a string.
 */
package com.kwai.editor.video_edit.event;

import android.text.TextUtils;

public class LyricStyleChangedEvent {

    public long lyricId;

    public LyricStyleChangedEvent(String lyricString) {
        // Null or empty text gives 0; unparsable text such as "12a" is logged and leaves lyricId
        // at Java's default of 0.
        if (TextUtils.isEmpty(lyricString)) {
            this.lyricId = 0;
        } else {
            try {
                this.lyricId = Long.parseLong(lyricString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public LyricStyleChangedEvent(long lyricId) {
        this.lyricId = lyricId;
    }
}

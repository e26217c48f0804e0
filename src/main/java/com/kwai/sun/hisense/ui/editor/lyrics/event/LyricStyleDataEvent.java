/*
 * Event that passes one selected lyric style object to whoever receives it.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.event;

import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricStyle;

public class LyricStyleDataEvent {
    public LyricStyle data;

    public LyricStyleDataEvent(LyricStyle data) {
        this.data = data;
    }
}

/*
 * Event that carries the new title show type as an int.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.event;

public class LyricTitleTypeEvent {
    public int type = 1;

    public LyricTitleTypeEvent(int type) {
        this.type = type;
    }
}

// Stand-in for the ClipKit editor SDK's TRCX (KTV lyric) parser (outside code, not served). It parses
// nothing: every text gives a Lyrics with no lines, which callers treat as "no lyrics".
package com.kwai.video.clipkit.utils;

import com.kwai.sun.hisense.ui.record.model.Lyrics;

public final class TrcxParser {
    private TrcxParser() {
    }

    public static Lyrics parse(String text) {
        return new Lyrics();
    }
}

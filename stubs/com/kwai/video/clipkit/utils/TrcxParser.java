// Stand-in for the ClipKit editor SDK's TRCX (KTV lyric) parser (outside code, not served). It reads the plain timed
// line form "[mm:ss.xx]text", one line a row: a line lasts until the next time tag (a last tag with no text ends the
// song), and its characters share the line's time evenly (one Meta each, timed from the line's start).
package com.kwai.video.clipkit.utils;

import com.kwai.sun.hisense.ui.record.model.Lyrics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TrcxParser {
    private static final Pattern TIMED_LINE = Pattern.compile("\\[(\\d+):(\\d+(?:\\.\\d+)?)](.*)");

    private TrcxParser() {
    }

    public static Lyrics parse(String text) {
        Lyrics lyrics = new Lyrics();
        Lyrics.Line previous = null;
        for (String row : text == null ? new String[0] : text.split("\\r?\\n")) {
            Matcher matcher = TIMED_LINE.matcher(row.trim());
            if (!matcher.matches()) {
                continue;
            }
            int start = (int) Math.round((Integer.parseInt(matcher.group(1)) * 60
                    + Double.parseDouble(matcher.group(2))) * 1000);
            if (previous != null) {
                previous.mDuration = start - previous.mStart;
                int share = previous.mDuration / previous.mMeta.size();
                for (int i = 0; i < previous.mMeta.size(); i++) {
                    previous.mMeta.get(i).mStart = i * share;
                    previous.mMeta.get(i).mDuration = share;
                }
            }
            lyrics.mDuration = start;
            previous = null;
            if (!matcher.group(3).trim().isEmpty()) {
                previous = new Lyrics.Line();
                previous.mStart = start;
                previous.mText = matcher.group(3).trim();
                for (int i = 0; i < previous.mText.length(); i++) {
                    previous.mMeta.add(new Lyrics.Meta(i));
                }
                lyrics.mLines.add(previous);
            }
        }
        return lyrics;
    }
}

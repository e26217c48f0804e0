/*
 * Trims lyrics to the lines that overlap the window from start to start + len, working on a copy
 * and keeping whole lines.
 */
package app.lyrics;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import java.util.Iterator;

public final class LyricsClipper {
    public static Lyrics clipLyrics(Lyrics lyrics, long start, long len) {
        if (PatchProxy.isSupport(LyricsClipper.class)) {
            Object ret = PatchProxy.applyThreeRefs(lyrics, start, len, null, LyricsClipper.class, "1");
            if (ret != PatchProxyResult.class) {
                return (Lyrics)ret;
            }
        }
        // Null or line-less input is returned as is, not copied.
        if (lyrics != null && !lyrics.mLines.isEmpty()) {
            Lyrics value = new Lyrics(lyrics);
            Iterator<Lyrics.Line> iterator = value.mLines.iterator();

            while(iterator.hasNext()) {
                Lyrics.Line line = iterator.next();
                // A line is dropped when it starts at or after the window end or ends at or before
                // start; overlapping lines are kept untrimmed. Example: start 1000 and len 2000
                // remove a line starting at 3000 and a line at 500 lasting 500, but keep a line at
                // 500 lasting 600.
                if (line.mStart >= start + len) {
                    iterator.remove();
                } else if (line.mStart + line.mDuration <= start) {
                    iterator.remove();
                }
            }

            return value;
        } else {
            return lyrics;
        }
    }
}

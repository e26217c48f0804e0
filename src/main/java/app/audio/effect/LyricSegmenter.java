/*
 * Pairs the parsed lyric lines of an edit with auto-tune sentences and splits each line into
 * TuneWord spans that carry a tune level. createSegments loads the lyrics and trims them to the
 * selected range, and buildSegments finds the starting sentence with locateSentences. It then
 * walks lyric lines and sentences in lockstep through one shared Cursor2, with fillTuneLine
 * building one TuneLine per step. markTuned finally flags every line that holds a TINY or NORMAL
 * word. Sentence positions are sample counts, turned into milliseconds at 44100 samples per
 * second.
 */
package app.audio.effect;

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.kwai.editor.video_edit.model.tune.TuneLevel;
import com.kwai.editor.video_edit.model.tune.TuneLine;
import com.kwai.editor.video_edit.model.tune.TuneSegments;
import com.kwai.editor.video_edit.model.tune.TuneWord;
import com.kwai.hisense.autotune.model.AutotuneSentence;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import app.calsavo.LyricsLoader;

import java.util.Iterator;
import java.util.List;

public class LyricSegmenter {
    /**
     * Shared walk state: index is the current sentence, and tuneLine is the line fillTuneLine
     * built for it, cleared by advance.
     */
    public static class Cursor2 {
        public int index;
        public TuneLine tuneLine;

        public Cursor2() {
        }

        public void advance() {
            this.index++;
            this.tuneLine = null;
        }
    }

    /**
     * Returns null when the lyrics fail to load or no line is left after trimming.
     */
    public static TuneSegments createSegments(BrileDexData editData, List<AutotuneSentence> sentences) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(editData, sentences, null, LyricSegmenter.class, "1");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (TuneSegments) applyTwoRefs;
        }
        Lyrics lyrics = loadLyrics(editData);
        if (lyrics == null || lyrics.mLines.isEmpty()) {
            return null;
        }
        TuneSegments segments = buildSegments(editData, lyrics, sentences);
        markTuned(segments);
        return segments;
    }

    /**
     * Only ever sets the flag to true; a line with only ORIGIN or other levels keeps whatever flag
     * it had.
     */
    public static void markTuned(TuneSegments segments) {
        if (PatchProxy.applyVoidOneRefs(segments, null, LyricSegmenter.class, "4")) {
            return;
        }
        if (segments == null || segments.getTuneLines() == null) {
            return;
        }
        for (TuneLine tuneLine : segments.getTuneLines()) {
            List<TuneWord> tuneWords = tuneLine.getTuneWords();
            if (tuneWords == null) {
                continue;
            }
            for (TuneWord tuneWord : tuneWords) {
                if (tuneWord.getTuneLevel() == TuneLevel.TINY || tuneWord.getTuneLevel() == TuneLevel.NORMAL) {
                    tuneLine.setLineTuned(true);
                }
            }
        }
    }

    public static Lyrics loadLyrics(BrileDexData editData) {
        Object applyOneRefs = PatchProxy.applyOneRefs(editData, null, LyricSegmenter.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Lyrics) applyOneRefs;
        }
        try {
            Lyrics parseLyrics = LyricsLoader.INSTANCE.parseLyrics(editData.lyricPath, editData.musicId);
            if (parseLyrics != null) {
                long recordEnd = editData.getRecordEnd();
                long selectedEnd = editData.getSelectedEnd();
                Iterator<Lyrics.Line> it = parseLyrics.mLines.iterator();
                long j = editData.selectedStart;
                // drop lines that fall outside the selected recording range
                while (it.hasNext()) {
                    Lyrics.Line next = it.next();
                    // A line is dropped when it starts before selectedStart or after recordEnd,
                    // or, when recording stopped before the selected end, when it starts within
                    // 1100 ms before recordEnd and runs to or past it. Example: recordEnd 10000,
                    // selectedEnd 12000, a line at 9500 lasting 2000 is dropped, while a line at
                    // 8000 is kept.
                    if (((long) next.mStart) < j || recordEnd < ((long) next.mStart) || (recordEnd != selectedEnd && recordEnd < next.mStart + 1100 && next.mStart + next.mDuration >= recordEnd)) {
                        it.remove();
                    }
                }
            }
            return parseLyrics;
        } catch (Exception e2) {
            return null;
        }
    }

    /**
     * Searches the freshly parsed, untrimmed lines, so the index refers to the full lyric list; a
     * start must match exactly, and no match or an error gives -1.
     */
    public static int findLineIndex(BrileDexData editData, int startMs) {
        if (PatchProxy.isSupport(LyricSegmenter.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(editData, Integer.valueOf(startMs), null, LyricSegmenter.class, "3");
            if (applyTwoRefs != PatchProxyResult.class) {
                return ((Number) applyTwoRefs).intValue();
            }
        }
        try {
            Lyrics parseLyrics = LyricsLoader.INSTANCE.parseLyrics(editData.lyricPath, editData.musicId);
            if (parseLyrics == null || parseLyrics.mLines == null) {
                return -1;
            }
            for (int i = 0; i < parseLyrics.mLines.size(); i++) {
                if (startMs == parseLyrics.mLines.get(i).mStart) {
                    return i;
                }
            }
            return -1;
        } catch (Exception e2) {
            return -1;
        }
    }

    /**
     * Expects at least one sentence and one lyric line; there are at most as many lines as there
     * are sentences from the starting index on.
     */
    public static TuneSegments buildSegments(BrileDexData editData, Lyrics lyrics, List<AutotuneSentence> sentences) {
        Object applyThreeRefs = PatchProxy.applyThreeRefs(editData, lyrics, sentences, null, LyricSegmenter.class, "5");
        if (applyThreeRefs != PatchProxyResult.class) {
            return (TuneSegments) applyThreeRefs;
        }
        TuneSegments segments = new TuneSegments();
        Cursor2 cursor2 = new Cursor2();
        locateSentences(editData, lyrics, sentences, cursor2);
        for (Lyrics.Line line : lyrics.mLines) {
            fillTuneLine(cursor2, sentences, line);
            if (cursor2.tuneLine != null) {
                segments.getTuneLines().add(cursor2.tuneLine);
            }
            cursor2.advance();
            // Stops once sentences run out, so later lyric lines get no TuneLine.
            if (cursor2.index >= sentences.size()) {
                break;
            }
        }
        return segments;
    }

    /**
     * Stops at the first sentence that is no closer than the previous one, which suits sentences
     * in time order; on a tie the earlier one is kept.
     */
    public static void locateSentences(BrileDexData editData, Lyrics lyrics, List<AutotuneSentence> sentences, Cursor2 cursor2) {
        if (PatchProxy.applyVoidFourRefs(editData, lyrics, sentences, cursor2, null, LyricSegmenter.class, "6")) {
            return;
        }
        long j = lyrics.mLines.get(0).mStart;
        long j2 = Long.MAX_VALUE;
        // pick the sentence whose start is closest to the first lyric line
        for (int i = 0; i < sentences.size(); i++) {
            // The sentence start in milliseconds is shifted by editData.start to place it on the
            // lyric timeline. Example: starts 0, 88200 and 176400 samples with start 1000 give
            // 1000, 3000 and 5000 ms; against a first line at 5000 the distances fall 4000, 2000,
            // 0, so index 2 is chosen.
            long abs = Math.abs(((long) (sentences.get(i).start_sample_num / 44100.0 * 1000.0)) + editData.start - j);
            if (j2 != Long.MAX_VALUE && abs >= j2) {
                return;
            }
            cursor2.index = i;
            j2 = abs;
        }
    }

    /**
     * The line's timing comes from the current sentence, and its words come from matching the
     * sentence's lyric_info words, case-insensitively, in order within the lyric text.
     */
    public static void fillTuneLine(Cursor2 cursor2, List<AutotuneSentence> sentences, Lyrics.Line line) {
        if (PatchProxy.applyVoidThreeRefs(cursor2, sentences, line, null, LyricSegmenter.class, "7")) {
            return;
        }
        TuneLine tuneLine = new TuneLine();
        AutotuneSentence autotuneSentence = sentences.get(cursor2.index);
        tuneLine.setText(line.mText);
        tuneLine.setStartSampleNum(autotuneSentence.start_sample_num);
        tuneLine.setEndSampleNum(autotuneSentence.end_sample_num);
        // sample numbers are at 44.1 kHz, converted to milliseconds
        tuneLine.setStart((int) (autotuneSentence.start_sample_num / 44100.0 * 1000.0));
        tuneLine.setDuration((int) ((autotuneSentence.end_sample_num - autotuneSentence.start_sample_num) / 44100.0 * 1000.0));
        // i is the lyric_info position, i2 the start of the last match and i3 its length, so each
        // search resumes just past that match.
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        while (i < autotuneSentence.lyric_info.size()) {
            String word = autotuneSentence.lyric_info.get(i).first;
            String lowerCase = word.toLowerCase();
            String lowerCase2 = line.mText.toLowerCase();
            int i4 = i2 + i3;
            int indexOf = lowerCase2.indexOf(lowerCase, i4);
            // Words not found are skipped and leave i2 and i3 as they were. Example: "Hello big
            // world" with "hello" and "world" gives the span 0+5, then an ORIGIN span from 5 of
            // length 5 for " big ", then the span 10+5.
            if (indexOf >= 0) {
                int i5 = indexOf - i2;
                // A gap before the match becomes an ORIGIN span only if it holds non-whitespace
                // text; the span starts right after the previous match, so it keeps the
                // surrounding spaces.
                if (i5 - i3 > 0 && !line.mText.substring(i4, indexOf).trim().isEmpty()) {
                    TuneWord tuneWord = new TuneWord();
                    tuneWord.setStartTextIndex(i4);
                    tuneWord.setLength(i5 - i3);
                    tuneWord.setTuneLevel(TuneLevel.ORIGIN);
                    tuneLine.getTuneWords().add(tuneWord);
                }
                TuneWord tuneWord2 = new TuneWord();
                tuneWord2.setStartTextIndex(indexOf);
                tuneWord2.setLength(word.length());
                tuneWord2.setTuneLevel(TuneLevel.Companion.fromLevel(autotuneSentence.lyric_info.get(i).second.intValue()));
                tuneLine.getTuneWords().add(tuneWord2);
                i3 = word.length();
                i2 = indexOf;
            }
            i++;
        }
        // Any text after the last match becomes an ORIGIN span, with no whitespace check here.
        if (i2 + i3 < line.mText.length()) {
            TuneWord tuneWord3 = new TuneWord();
            int i6 = i2 + i3;
            tuneWord3.setStartTextIndex(i6);
            tuneWord3.setLength((line.mText.length() - i2) - i3);
            tuneWord3.setTuneLevel(TuneLevel.ORIGIN);
            tuneLine.getTuneWords().add(tuneWord3);
        }
        cursor2.tuneLine = tuneLine;
    }
}

/*
 * Stand-in for the Stannis engine's singing-score callback (outside native SDK, not served): the
 * engine scores each lyric line it hears against the song's MIDI. With no native engine nothing
 * calls it.
 */
package com.kwai.video.stannis.observers;

import com.kwai.video.stannis.KaraokeScore;

public interface KaraokeScoreObserver {
    void onScore(String songId, int lineIndex, int lineScore, int totalScore);

    void onScore(String songId, int voice, int pronunciation, int intonation, int rawScore, int lineIndex);

    void onScore(KaraokeScore score);
}

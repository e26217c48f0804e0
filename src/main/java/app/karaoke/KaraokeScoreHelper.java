/*
 * Its single static method takes an observer, a room ID and score values and returns without
 * acting on them.
 */
package app.karaoke;

import com.kwai.video.stannis.observers.KaraokeScoreObserver;

public final class KaraokeScoreHelper {

    public static void reportKaraokeScore(
            KaraokeScoreObserver scoreObserver,
            String roomId,
            int score,
            int totalScore,
            int pitchAccuracy,
            int startTimeOffset,
            int endTimeOffset
    ) {
    }
}

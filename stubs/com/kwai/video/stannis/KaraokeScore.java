/*
 * Stand-in for the Stannis engine's per-line score record (outside native SDK, not served).
 */
package com.kwai.video.stannis;

public class KaraokeScore {
    public String songId;
    public int lineIndex;
    public int lineScore;
    public int totalScore;
}

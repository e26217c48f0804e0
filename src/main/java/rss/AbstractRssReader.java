/*
 * Holds shared scratch arrays and helpers for reading RSS-style one-dimensional barcodes.
 * Subclasses fill counts and pairCounts with module widths, checks finder candidates with
 * isFinderPattern, and match them against known patterns with findBestPattern. decrementLowest and
 * incrementHighest nudge a count by one, using its per-element score, when the widths do not add
 * up to the expected total.
 */
package rss;

import com.google.zxing.NotFoundException;
import com.google.zxing.oned.OneDReader;

public abstract class AbstractRssReader extends OneDReader {

  public static final float MAX_AVG_VARIANCE = 0.2f;
  public static final float MAX_INDIVIDUAL_VARIANCE = 0.45f;

  public static final float MIN_FINDER_PATTERN_RATIO = 9.5f / 12.0f;
  public static final float MAX_FINDER_PATTERN_RATIO = 12.5f / 14.0f;

  public final int[] counts;
  public final int[] pairCounts;
  public final float[] counts2;
  public final float[] pairScores;
  public final int[] evenCounts;
  public final int[] oddCounts;

  public AbstractRssReader() {
    // pairCounts has eight slots, so evenCounts and oddCounts get four slots each.
    counts = new int[4];
    pairCounts = new int[8];
    counts2 = new float[4];
    pairScores = new float[4];
    evenCounts = new int[pairCounts.length / 2];
    oddCounts = new int[pairCounts.length / 2];
  }

  public static void decrementLowest(int[] mPairCounts, float[] mPairScores) {
    int minPosition = 0;
    float minOrigin = mPairScores[0];
    // Ties keep the earliest index, and the loop runs over the counts length, so the score array
    // must be at least that long. An empty score array throws on index 0.
    for (int i = 1; i < mPairCounts.length; i++) {
      if (mPairScores[i] < minOrigin) {
        minOrigin = mPairScores[i];
        minPosition = i;
      }
    }
    mPairCounts[minPosition]--;
  }

  public static void incrementHighest(int[] pairCounts, float[] pairError) {
    int position = 0;
    float origin = pairError[0];
    for (int i = 1; i < pairCounts.length; i++) {
      if (pairError[i] > origin) {
        origin = pairError[i];
        position = i;
      }
    }
    pairCounts[position]++;
  }

  /**
   * Determines if a list of counters is a finder pattern
   * or not.
   */
  public static boolean isFinderPattern(int[] startLoc) {
    int firstTwoCounts = startLoc[0] + startLoc[1];
    // For counts {9,3,1,1}, the first two sum to 12 of 14, a ratio of about 0.857, which lies
    // within the band of about 0.792 to 0.893.
    float ratio = (float) firstTwoCounts / (firstTwoCounts + startLoc[2] + startLoc[3]);
    if (ratio >= MIN_FINDER_PATTERN_RATIO && ratio <= MAX_FINDER_PATTERN_RATIO) {
      int minOrigin = Integer.MAX_VALUE;
      int maxOrigin= Integer.MIN_VALUE;
      for (int counter : startLoc) {
        if (counter > maxOrigin) {
          maxOrigin= counter;
        }
        if (counter < minOrigin) {
          minOrigin = counter;
        }
      }
      // Continuing the example, 9 < 10*1 gives true; for {10,2,1,1}, 10 < 10 fails, so a pattern
      // whose widest element is ten times its narrowest is rejected.
      return maxOrigin < 10 * minOrigin;
    }
    return false;
  }

  public static int findBestPattern(int[] counters, int[][] startLoc) throws NotFoundException {
    for (int i = 0; i < startLoc.length; i++) {
      // Returns the first pattern whose average variance is under 0.2, not the lowest one; any
      // element off by more than 0.45 makes the match fail.
      float averageVariance = OneDReader.patternMatchVariance(counters, startLoc[i], MAX_INDIVIDUAL_VARIANCE);
      if (averageVariance < MAX_AVG_VARIANCE) {
        return i;
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }

  public final int[] getPairCounts() {
    return pairCounts;
  }

  public final int[] getCounts() {
    return counts;
  }

  public final int[] getOddCounts() {
    return oddCounts;
  }

  public final float[] getPairScores() {
    return pairScores;
  }

  public final int[] getEvenCounts() {
    return evenCounts;
  }

  public final float[] getScores() {
    return counts2;
  }

}

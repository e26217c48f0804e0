package barcode.detect;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import geometry.ResultPoint2;

public final class PatternFinder {

    public static final int[] START_PATTERN = {};
    public static final int[] END_PATTERN = {};
    public static final int[] LEFT_PATTERN = {};
    public static final int[] RIGHT_PATTERN = {};

    public static final int MAX_MISSES = 25;
    public static final float VARIANCE_LIMIT = 0.42f;
    public static final float SCALE_FACTOR = 0.8f;
    public static final int ROW_STEP = 5;
    public static final int SKIP_STEP = 5;
    public static final int MIN_STATES = 3;
    public static final int MIN_SPAN = 10;

    public static void copyPoints(ResultPoint2[] points,
                                  ResultPoint2[] found,
                                  int[] sources) {
        for (int i = 0; i < sources.length; i++) {
            points[sources[i]] = found[i];
        }
    }

    public static List<ResultPoint[]> findCandidates(boolean upside, BitMatrix image) {
        List foundPatternSets = new ArrayList<>();
        int height = image.getHeight();
        boolean foundInRow = false;

        for (int y = 0, x = 0; y < height; ) {
            // Try this line.
            ResultPoint2[] points = findPatternSet(image, y, x);
            if (points[0] != null || points[3] != null) {
                foundInRow = true;
                foundPatternSets.add(points);
                if (!upside) {
                    break;
                }
                if (points[2] != null) {
                    x = (int) points[2].x();
                    y = (int) points[2].y();
                } else {
                    x = (int) points[4].x();
                    y = (int) points[4].y();
                }
                continue;
            }

            // Stop when nothing was found since the last hit.
            if (!foundInRow) {
                break;
            }
            foundInRow = false;

            // If we did not find the whole pattern on this line,
            // check some lines below.
            x = 0;
            for (ResultPoint2[] points2 : (List<ResultPoint2[]>) foundPatternSets) {
                if (points2[1] != null) {
                    y = (int) Math.max(y, points2[1].y());
                }
                if (points2[3] != null) {
                    y = Math.max(y, (int) points2[3].y());
                }
            }
            y += ROW_STEP;
        }

        return foundPatternSets;
    }

    public static DetectorResult detect(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean upside) throws NotFoundException {
        BitMatrix image2 = image.getBlackMatrix();
        List<ResultPoint[]> candidates = findCandidates(upside, image2);

        if (candidates.isEmpty()) {
            // Try again with the image rotated by 180 degrees
            image2 = image2.clone();
            image2.rotate180();
            candidates = findCandidates(upside, image2);
        }

        return new DetectorResult(image2, candidates);
    }

    public static int[] scanRun(BitMatrix image,
                                int x,
                                int y,
                                int limit,
                                boolean color,
                                int[] pattern,
                                int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);
        int misses = 0;
        while (image.get(x, y) && x > 0) {
            if (misses++ >= MIN_STATES) {
                break;
            }
            x--;
        }

        int left = x;
        int counterLength = pattern.length;
        int i = 0;
        for (; x < limit; x++) {
            if (image.get(x, y) != color) {
                counters[i]++;
                continue;
            } else {
                if (i == counterLength - 1) {
                    float variance = computeVariance(counters, pattern, SCALE_FACTOR);
                    if (variance < VARIANCE_LIMIT) {
                        return new int[]{left, x};
                    }
                    left += counters[0] + counters[1];

                    System.arraycopy(counters, 2, counters, 0, counterLength - 2);
                    counters[counterLength - 2] = 0;
                    counters[counterLength - 1] = 0;
                    i--;
                } else {
                    i++;
                }
                counters[i] = 1;
                color = !color;
            }
        }

        if (i == counterLength - 1 && computeVariance(counters, pattern, SCALE_FACTOR) < VARIANCE_LIMIT) {
            return new int[]{left, x - 1};
        }

        return null;
    }

    public static ResultPoint2[] findCorners(BitMatrix image,
                                             int height,
                                             int width,
                                             int startRow,
                                             int startColumn,
                                             int[] pattern) {
        ResultPoint2[] points = new ResultPoint2[4];
        boolean found = false;
        int[] counters = new int[pattern.length];
        for (; startRow < height; startRow += ROW_STEP) {
            int[] limits = scanRun(image, startColumn, startRow, width, false, pattern, counters);
            if (limits == null) {
                continue;
            }

            // Walk up while the pattern still matches.
            while (startRow > 0) {
                startRow--;
                int[] tmp = scanRun(image, startColumn, startRow, width, false, pattern, counters);
                if (tmp == null) {
                    startRow++;
                    break;
                }
                limits = tmp;
            }

            float row = startRow;
            points[0] = new ResultPoint2(limits[0], row);
            points[1] = new ResultPoint2(limits[1], row);
            found = true;
            break;
        }
        int stopRow = startRow + 1;

        // Couldn't find anything.
        if (!found) {
            return points;
        }

        // Scan down for the second corner.
        int[] limits = {(int) points[0].x(), (int) points[1].x()};
        int count = 0;
        for (; stopRow < height; stopRow++) {
            int[] limit = scanRun(image, limits[0], stopRow, width, false, pattern, counters);
            if (limit != null
                    && Math.abs(limits[0] - limit[0]) < SKIP_STEP
                    && Math.abs(limits[1] - limit[1]) < SKIP_STEP) {
                limits = limit;
                count = 0;
            } else {
                if (count > MAX_MISSES) {
                    break;
                }
                count++;
            }
        }
        stopRow -= count + 1;

        float row = stopRow;
        points[2] = new ResultPoint2(limits[0], row);
        points[3] = new ResultPoint2(limits[1], row);

        // Check for enough space.
        if (stopRow - startRow < MIN_SPAN) {
            Arrays.fill(points, null);
        }

        return points;
    }

    public static ResultPoint2[] findPatternSet(BitMatrix image, int row, int column) {
        int height = image.getHeight();
        int width = image.getWidth();
        ResultPoint2[] points = new ResultPoint2[8];

        copyPoints(points, findCorners(image, height, width, row, column, LEFT_PATTERN), START_PATTERN);

        if (points[4] != null) {
            column = (int) points[4].x();
            row = (int) points[4].y();
        }
        copyPoints(points, findCorners(image, height, width, row, column, RIGHT_PATTERN), END_PATTERN);

        return points;
    }

    public static float computeVariance(int[] counters, int[] pattern, float scaleFactor) {
        int length = counters.length;
        int total = 0;
        int target = 0;
        for (int i = 0; i < length; i++) {
            total += counters[i];
            target += pattern[i];
        }
        if (total < target) {
            return Float.POSITIVE_INFINITY;
        }

        float size = total / (float) target;
        float maxDevn = scaleFactor * size;

        float devn = 0.0f;
        for (int i = 0; i < length; i++) {
            int us = counters[i];
            float them = pattern[i] * size;
            float d = us;
            d = d > them ? d - them : them - d;
            if (d > maxDevn) {
                return Float.POSITIVE_INFINITY;
            }
            devn += d;
        }

        return devn / total;
    }
}

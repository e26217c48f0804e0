/*
 * Mutable holder of a single long offset, which starts at zero.
 */
package app.lyric.model;

public final class TimedOffset {
    public long offset = 0;
}

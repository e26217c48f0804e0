package app.perf;

/**
 * Holder for two primitive long values.
 */
public class LongPair {
    /**
     * the first primitive long in a pair.
     */
    public long first;
    /**
     * the second primitive long in a pair.
     */
    public long second;

}

package app.perf;

/**
 * Holder for three primitive long values.
 */
public class LongTriple{
    /**
     * the first primitive long.
     */
    public long first;
    /**
     * the second primitive long.
     */
    public long second;

    /**
     * The third primitive long, alongside first and second.
     */
    public long third;

}

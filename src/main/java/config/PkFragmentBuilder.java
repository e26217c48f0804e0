package config;

/**
 * Switches of the TK image plugin.
 */
public class PkFragmentBuilder {
    /** Reports decoded image sizes to ResourceTracker and logs warmup hits; off unless a debug build turns it on. */
    public static boolean roomImage;
}

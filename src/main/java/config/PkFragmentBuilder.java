package config;

/**
 * Switches of the TK image plugin.
 */
public class PkFragmentBuilder {
    /** Reports decoded image sizes to ResourceTracker and logs warmup hits; off (nothing in the app sets it). */
    public static boolean roomImage;
}

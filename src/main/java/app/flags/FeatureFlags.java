/*
 * Holds two global static switches; writes to enabled are volatile, while ready is a plain field.
 */
package app.flags;

public class FeatureFlags {
    public static volatile boolean enabled;
    public static boolean ready;
}

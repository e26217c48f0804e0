/*
 * Process-wide mutable switch, false by default, shared through a static field.
 */
package app.util7;

public class DebugFlags {

    public static boolean enabled = false;
}

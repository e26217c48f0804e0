/*
 * Integer constants for three processing modes, numbered 0 to 2.
 */
package camera3;

public class ProcessingMode {

    public static final int MODE_NORMAL = 0;

    public static final int MODE_FAST = 1;

    public static final int MODE_HIGH_QUALITY = 2;
}

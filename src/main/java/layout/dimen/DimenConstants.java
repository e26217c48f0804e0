/*
 * Holds a count of 6 and a default size of 50 dp converted to pixels, which is computed once when
 * the class initializes.
 */
package layout.dimen;

import display.ScreenUtils;

public final class DimenConstants {
    public static final int DEFAULT_COUNT = 6;
    public static final int DEFAULT_SIZE_DP = ScreenUtils.dpToPx(50.0f);

    public static final int getDefaultSize() {
        return DEFAULT_SIZE_DP;
    }
}

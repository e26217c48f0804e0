/*
 * Paddings are converted from dp to pixels at class load, while SIZE_DEFAULT is a raw 40.
 */
package app.ui.dimens;

import display.ScreenUtils;

public class Dimens {
    public static int PADDING_LARGE = ScreenUtils.dpToPx(30.0F);
    public static int SIZE_DEFAULT = 40;
    public static int PADDING_SMALL = ScreenUtils.dpToPx(3.0F);
}

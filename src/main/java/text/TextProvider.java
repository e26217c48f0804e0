/*
 * Both lookups ignore type and context and return an empty string.
 */
package text;

import android.content.Context;

public final class TextProvider {

    public static String getPrimaryText(int type, Context context) {
        return "";
    }

    public static String getSecondaryText(int type, Context context) {
        return "";
    }
}

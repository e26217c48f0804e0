/*
 * Provides a static lookup of a label for a share target; the target is not read.
 */
package app.share;

public final class ShareTargetUtil {
    public static String getTargetLabel(ShareTarget target) {
        return "";
    }
}

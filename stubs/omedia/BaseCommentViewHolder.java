/*
 * Stand-in for OPPO's camera media-extension manager (the vendor's OMedia SDK, class name as the
 * tree imports it), which only OPPO devices carry and no registry serves. This build runs on no such
 * device: getInstance answers null (no manager), so OppoCamera2Extend reports no vendor feature.
 */
package omedia;

public class BaseCommentViewHolder {
    private BaseCommentViewHolder() {
    }

    /** The device's manager; null, as no OPPO media extension is present. */
    public static BaseCommentViewHolder getInstance() {
        return null;
    }

    /** Whether the vendor feature keyName supports this preview size on cameraId; never here. */
    public static boolean isSizeSupported(String cameraId, String keyName, android.util.Size size) {
        return false;
    }

    public String getVersion(String key) {
        return null;
    }

    public String getSupportedCameraIds() {
        return null;
    }

    public String getCapability(String cameraId) {
        return null;
    }

    public boolean updateParams(String params) {
        return false;
    }
}

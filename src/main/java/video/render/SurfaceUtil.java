/*
 * Creates and releases Surface objects for a SurfaceTexture. Any exception is printed and
 * absorbed, so callers get null or nothing rather than a throw.
 */
package video.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class SurfaceUtil {
    public static final String TAG = "SurfaceUtil";

    /**
     * Returns null when the Surface constructor throws, so callers must check the result.
     */
    public static Surface createSurface(SurfaceTexture texture) {
        Object applyResult = PatchProxy.applyOneRefs(texture, null, SurfaceUtil.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return (Surface) applyResult;
        }
        try {
            Surface surface = new Surface(texture);
            // log text is built but not printed
            new StringBuilder().append("create ").append(surface);
            return surface;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null is ignored, and a failing release is printed and not rethrown.
     */
    public static void releaseSurface(Surface surface) {
        if (PatchProxy.applyVoidOneRefs(surface, null, SurfaceUtil.class, "2")) {
            return;
        }
        if (surface != null) {
            try {
                surface.release();
                // log text is built but not printed
                new StringBuilder().append("release ").append(surface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

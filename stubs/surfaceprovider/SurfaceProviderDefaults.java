/*
 * Stand-in for the live player SDK's default bodies of LivePlayTextureView.SurfaceProvider (not
 * served): what a provider does for the calls its backend has no use for. Release, layer type,
 * opacity, transform and the frame/animation hooks change nothing; a provider with no bitmap
 * gives none, and getBitmapInto hands back the bitmap it was given, unchanged.
 */
package surfaceprovider;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.velbeno.drabelia.live.widget.LivePlayTextureView;

public final class SurfaceProviderDefaults {
    private SurfaceProviderDefaults() {
    }

    public static void release(LivePlayTextureView.SurfaceProvider provider) {
    }

    public static void setLayerType(LivePlayTextureView.SurfaceProvider provider, int layerType, Paint paint) {
    }

    public static void setOpaque(LivePlayTextureView.SurfaceProvider provider, boolean opaque) {
    }

    public static Bitmap getBitmapInto(LivePlayTextureView.SurfaceProvider provider, Bitmap into) {
        return into;
    }

    public static Bitmap getBitmap(LivePlayTextureView.SurfaceProvider provider) {
        return null;
    }

    public static void setTransform(LivePlayTextureView.SurfaceProvider provider, Matrix transform) {
    }

    public static void onFirstFrameRender(LivePlayTextureView.SurfaceProvider provider) {
    }

    public static void onVideoSizeChanged(LivePlayTextureView.SurfaceProvider provider, int videoWidth, int videoHeight) {
    }

    public static void prepareForStartAnim(LivePlayTextureView.SurfaceProvider provider) {
    }

    public static void prepareForStopAnim(LivePlayTextureView.SurfaceProvider provider) {
    }
}

package device;

import android.media.projection.MediaProjection;

/** Keeps the screen-capture grant that StartScreenshotActivity obtains, until the system stops it. */
public class ScreenCaptureManager {
    private static final ScreenCaptureManager INSTANCE = new ScreenCaptureManager();

    private MediaProjection mediaProjection;

    public static ScreenCaptureManager getInstance() {
        return INSTANCE;
    }

    public boolean isCapturing() {
        return mediaProjection != null;
    }

    public void setMediaProjection(MediaProjection projection) {
        mediaProjection = projection;
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                if (mediaProjection == projection) {
                    mediaProjection = null;
                }
            }
        }, null);
    }
}

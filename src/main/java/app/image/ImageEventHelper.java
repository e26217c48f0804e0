package app.image;

import com.selnovel.image.ImageLoader;

public final class ImageEventHelper {
    // Intentionally empty: events are not logged.
    public static void logEvent(ImageLoader.Event event, String eventName) {
    }
}

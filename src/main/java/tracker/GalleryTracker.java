package tracker;

import android.os.Bundle;

import app.analytics.KanasReporter;
import app.tracking.EventKeys;

/** Show events of the image picker's featured-photo gallery. */
public class GalleryTracker {

    /** One card of the featured-photo gallery came into view. */
    public static void logImageShow(long imageId) {
        Bundle params = new Bundle();
        params.putString("photo_id", String.valueOf(imageId));
        KanasReporter.reportElementShowWithBundle(EventKeys.featurePhotoCard, params);
    }
}

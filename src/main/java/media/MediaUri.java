package media;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.camera.view.video.ExperimentalVideo;

import com.google.auto.value.AutoValue;

/**
 * Data class to represent a media Uri.
 */
@RequiresApi(21)
@ExperimentalVideo
@AutoValue
public abstract class MediaUri {

    /**
     * Gets the media uri.
     */
    @Nullable
    public abstract Uri getUri();
}

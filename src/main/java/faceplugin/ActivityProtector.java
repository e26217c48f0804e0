package faceplugin;

import android.app.Activity;

/**
 * Plugin that keeps the face page from being destroyed when memory runs low; true when it did.
 */
public interface ActivityProtector {
    boolean protectActivity(Activity activity);
}

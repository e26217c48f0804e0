package media.client;

import android.content.Context;

/**
 * Media Client Provider
 *
 */
public class MediaClientProvider {

    /**
     * Get media client
     * @return client
     */
    public static MediaClient getClient(Context context) {
        // Delegates to the lazily built singleton, so every caller shares one MediaClient.
        return MediaClient.getInstance(context);
    }
}

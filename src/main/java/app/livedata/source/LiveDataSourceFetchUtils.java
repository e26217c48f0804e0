/*
 * Offers two static hooks that take a fetch callback and a live data source: one for a successful
 * fetch and one, with a URL, for a failed fetch. As written, both return without acting on their
 * arguments.
 */
package app.livedata.source;

import com.kwai.video.waynelive.datasource.LiveDataSource;
import com.kwai.video.waynelive.datasource.LiveDataSourceFetcher;

public final class LiveDataSourceFetchUtils {
    public static void notifySourceFetched(LiveDataSourceFetcher.DataSourceFetchCallback callback, LiveDataSource source) {
    }

    public static void notifySourceFetchFailed(LiveDataSourceFetcher.DataSourceFetchCallback callback, LiveDataSource source, String url) {
    }
}

/*
 * Offers two static predicates that ask whether a resolver should resolve a plain URL or a raven
 * parameter. As written, both return false for any input, so a caller branching on them takes the
 * no-resolve path.
 */
package app.livedata.source;

import com.kwai.video.waynelive.datasource.LiveDataSourceResolver;
import com.kwai.video.waynelive.datasource.LiveRavenParam;

public final class LiveDataSourceResolverUtils {
    public static boolean shouldResolveUrl(LiveDataSourceResolver resolver, String url) {
        return false;
    }

    public static boolean shouldResolveWithRaven(LiveDataSourceResolver resolver, LiveRavenParam raven) {
        return false;
    }
}

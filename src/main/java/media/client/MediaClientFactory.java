/*
 * Builds the media API's transport: each create call returns a new MediaServiceClient on the given
 * looper and ignores the feature config and the extra object.
 */
package media.client;

import android.content.Context;
import android.os.Looper;

import apiclient.Api;

import feature.FeatureConfig;

/**
 * Media Client Factory
 *
 */

public final class MediaClientFactory extends Api.ClientBuilder {


    @Override
    public final Api.Client create(Context context, Looper looper, FeatureConfig feature, Object object) {
        return new MediaServiceClient(context, looper);
    }
}

/*
 * Exposes a lazily created singleton ApiClient for the media service, built on an API descriptor
 * whose factory makes MediaServiceClient instances. Construction hands the context and the client
 * itself to a MediaClientListener delegate, and getInstance supplies a KaraokeMediaUnit as that
 * delegate. startMedia and stopMedia forward one call each to the delegate and return 0 whatever
 * it reports. release drops the connection first and then disconnects.
 */
package media.client;

import android.content.Context;

import apiclient.Api;
import apiclient.ApiClient;

import feature.FeatureConfig;

import media.unit.KaraokeMediaUnit;

import java.util.ArrayList;

/**
 * Media Client
 *
 */
public final class MediaClient extends ApiClient<Object, MediaClient> {

    /**
     * Unique identifier
     */
    public static final Api.ClientKey<MediaServiceClient> CLIENT_KEY = new Api.ClientKey<>();

    /**
     * Factory for this client
     */
    public static final Api.ClientBuilder<MediaServiceClient, Object> FACTORY = new MediaClientFactory();

    /**
     * Media client api
     */
    public static final Api<Object> API =
            new Api<>(
                    "MediaClient.API", FACTORY, CLIENT_KEY
            );

    /**
     * Media Client Delegate
     */
    public MediaClientListener delegate = null;

    /**
     * Singleton instance
     */
    public static volatile MediaClient instance = null;

    /**
     * Constructor
     *
     * @param context context
     */
    public MediaClient(Context context, MediaClientListener delegate) {
        super(context, API, null, new FeatureConfig(context.getPackageName(), 1, new ArrayList()));
        this.delegate = delegate;
        // The delegate must be non-null, because it is dereferenced here right after being stored.
        delegate.attachContext(context);
        this.delegate.bindClient(this);
    }

    /**
     * Get MediaClient instance
     *
     * @param context context
     * @return singleton instance of MediaClient
     */
    public static MediaClient getInstance(Context context) {
        // Double-checked locking: the volatile field and the recheck inside the lock mean only one
        // client is built, and later calls return it whatever context they pass.
        if (instance == null) {
            synchronized (MediaClient.class) {
                if (instance == null) {
                    KaraokeMediaUnit delegate = new KaraokeMediaUnit(context);
                    instance = new MediaClient(context, delegate);
                }
            }
        }
        return instance;
    }

    @Override
    public final boolean isPackageAllowed(String s) {
        // Every package name is accepted.
        return true;
    }

    @Override
    public final int getApiVersion() {
        return 10004;
    }

    @Override
    public final void onDisconnect() {

    }

    // -------------------MediaClient 对外提供的API -------
    public final int startMedia() {
        // The delegate's version value is discarded, so the caller always gets 0.
        this.delegate.getVersion();
        return 0;
    }

    public final int stopMedia() {
        this.delegate.getStatus();
        return 0;
    }

    // ------------------ End of api ---------------------


    /**
     * Releases the client
     */
    public final void release() {
        releaseConnection();
        disconnect();
    }
}

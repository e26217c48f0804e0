/*
 * Remote service client for the media API that binds under the name from getServiceName, passing
 * the context and looper unchanged to its base class.
 */
package media.client;

import android.content.Context;
import android.os.Looper;

import apiclient.RemoteServiceClient;

public class MediaServiceClient extends RemoteServiceClient {

    public MediaServiceClient(Context context, Looper looper) {
        super(context, looper);
    }

    @Override
    public String getServiceName() {
        return "MEDIA_CLIENT";
    }
}

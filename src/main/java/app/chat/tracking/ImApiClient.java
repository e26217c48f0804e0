/*
 * Lazily builds one Retrofit implementation of ImApi through RetrofitClientManager and exposes it
 * as the public api field of a holder-idiom singleton.
 */
package app.chat.tracking;

import analytics.tracker.RetrofitClientManager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ImApiClient {

    public ImApi api;

    public static ImApiClient getInstance() {
        Object apply = PatchProxy.apply(null, null, ImApiClient.class, "1");
        if (apply != PatchProxyResult.class) {
            return (ImApiClient) apply;
        }
        return InstanceHolder.getInstance();
    }

    private static class InstanceHolder {
        private static final ImApiClient instance = new ImApiClient();

        public static ImApiClient getInstance() {
            return instance;
        }
    }


    private ImApiClient() {
        // Runs once, when InstanceHolder is first loaded, so every caller shares this service.
        this.api = RetrofitClientManager.getInstance().createService(ImApi.class);
    }
}

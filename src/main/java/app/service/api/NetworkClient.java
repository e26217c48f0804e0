package app.service.api;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import analytics.tracker.RetrofitClientManager;
import app.network3.ErrorToastPathFilter;

/**
 * @Reason: 封装的网络访问客户端
 */
public class NetworkClient {

    public static final String TAG = "RetrofitOkHi";

    public HeyApiService apiService = RetrofitClientManager.getInstance().createService(HeyApiService.class);

    public static NetworkClient getInstance() {
        Object result = PatchProxy.apply(null, null, NetworkClient.class, "1");
        if (result != PatchProxyResult.class) {
            return (NetworkClient) result;
        }
        return SingletonHolder.getInstance();
    }

    private NetworkClient() {
        ErrorToastPathFilter.getInstance().registerAnnotatedPaths(HeyApiService.class);
    }

    public static class SingletonHolder {

        public static final NetworkClient INSTANCE = new NetworkClient();

        public static NetworkClient getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }
}

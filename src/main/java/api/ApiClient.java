package api;

import com.velbeno.retrofit.BaseRetrofitConfig;
import com.velbeno.retrofit.RetrofitFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds the biometric request service once for each retrofit config it is asked with, through
 * RetrofitFactory (the config's base url, client, Gson, call hooks and scheduler).
 */
public final class ApiClient {

    private static final ApiClient INSTANCE = new ApiClient();

    private final Map<BaseRetrofitConfig, BiometricApiService> mServices = new ConcurrentHashMap<>();

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public BiometricApiService getService(BaseRetrofitConfig config) {
        BiometricApiService service = mServices.get(config);
        if (service == null) {
            service = RetrofitFactory.newBuilder(config)
                    .build()
                    .create(BiometricApiService.class);
            mServices.put(config, service);
        }
        return service;
    }
}

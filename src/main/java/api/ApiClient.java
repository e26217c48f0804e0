package api;

import com.velbeno.retrofit.BaseRetrofitConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the biometric request service once for each retrofit config it is asked with.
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
            service = new Retrofit.Builder()
                    .baseUrl(config.buildBaseUrl())
                    .client(config.buildClient())
                    .addConverterFactory(GsonConverterFactory.create(config.buildGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(config.getExecuteScheduler()))
                    .build()
                    .create(BiometricApiService.class);
            mServices.put(config, service);
        }
        return service;
    }
}

/*
 * One Retrofit client for the message module, built once with the account Retrofit config. Callers
 * get the shared instance and ask it for service proxies such as ApiService.
 */
package com.valtalix.im.message.net;

import com.kwai.module.component.network.RetrofitManager;
import com.valtalix.im.message.account.login.AccountRetrofitConfig;

import retrofit2.Retrofit;

public class ApiClient {
    private Retrofit retrofit;

    /**
     * The JVM initializes the holder on the first getInstance call, so the client is built once
     * without explicit locking.
     */
    private static class SingletonHolder {
        private static final ApiClient instance = new ApiClient();
    }

    public static ApiClient getInstance() {
        return SingletonHolder.instance;
    }

    private ApiClient() {
        initRetrofit();
    }

    private void initRetrofit() {
        retrofit = RetrofitManager.buildRetrofit(new AccountRetrofitConfig());
    }

    /**
     * Each call returns a Retrofit proxy for serviceClass, all sharing the one underlying client.
     */
    public <T> T createService(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

}
